/*
 * Fills a stickers dialog's grid field from the inflated view. findRequiredViewAsType throws when
 * the grid id is missing or is not a GridView.
 */
package com.ralrovio.Editimages.dialog;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrovio.Editimages.R;

public class StickersDialog_ViewBinding implements Unbinder {
  public StickersDialog_ViewBinding(StickersDialog dialog, View view) {
    dialog.mStickersGrid = Utils.findRequiredViewAsType(view, R.id.grid_view, "field 'mStickersGrid'", GridView.class);
  }

  @Override
  public void unbind() {}
}
