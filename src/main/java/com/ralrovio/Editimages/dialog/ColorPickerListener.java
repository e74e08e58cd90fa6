/*
 * Callback that receives the color int of a tapped palette swatch.
 */
package com.ralrovio.Editimages.dialog;

public abstract interface ColorPickerListener {
  public abstract void onColorPicked(int color);
}
