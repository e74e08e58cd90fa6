package com.ralrovio.Editimages.widgets;

/**
 * Called when the index changes to i.
 */
public interface IndexListener {
	void onIndexChanged(int i);
}
