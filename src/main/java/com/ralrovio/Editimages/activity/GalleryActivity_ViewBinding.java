/*
 * Uses ButterKnife to look up the grid view by its id and assign it to the activity's field;
 * findRequiredViewAsType throws if the view is missing or of the wrong type.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrovio.Editimages.R;

public class GalleryActivity_ViewBinding implements Unbinder {
  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    // The binding keeps no references to release.
  }
}
