/*
 * Receives the color int of the swatch the user tapped in MyColorPicker.
 */
package com.ralrovio.Editimages.color;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
