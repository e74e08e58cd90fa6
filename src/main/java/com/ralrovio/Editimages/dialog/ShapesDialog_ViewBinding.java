/*
 * Fills a shapes dialog's grid field from the inflated view. findRequiredViewAsType throws when
 * the grid id is missing or is not a GridView.
 */
package com.ralrovio.Editimages.dialog;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrovio.Editimages.R;

public class ShapesDialog_ViewBinding implements Unbinder {
  public ShapesDialog_ViewBinding(ShapesDialog dialog, View view) {
    dialog.mShapesGrid = Utils.findRequiredViewAsType(view, R.id.grid_view, "field 'mShapesGrid'", GridView.class);
  }

  @Override
  public void unbind() {}
}
