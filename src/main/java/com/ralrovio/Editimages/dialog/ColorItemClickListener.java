/*
 * Reports a tapped swatch's color to the picker's listener, looking it up by grid position in the
 * same list the dialog gave the grid's adapter.
 */
package com.ralrovio.Editimages.dialog;

import android.view.View;
import android.widget.AdapterView;

final class ColorItemClickListener implements AdapterView.OnItemClickListener {
  private ColorPickerDialog dialog;
  
  ColorItemClickListener(ColorPickerDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.dialog.listener.onColorPicked(this.dialog.colors.get(position).getColor());
  }
}
