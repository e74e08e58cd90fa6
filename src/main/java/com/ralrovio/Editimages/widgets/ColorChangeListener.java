package com.ralrovio.Editimages.widgets;

/**
 * Called with the colour picked on the colour strip.
 */
public interface ColorChangeListener {
	void onColorChanged(int color);
}
