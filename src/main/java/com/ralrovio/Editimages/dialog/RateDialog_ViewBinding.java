/*
 * Fills a rate dialog's close button and its rate, share, our-apps and about rows from the
 * inflated view by id. findRequiredViewAsType throws when any of these views is missing or has
 * another type, so the layout must contain all five with the expected classes.
 */
package com.ralrovio.Editimages.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrovio.Editimages.R;

public class RateDialog_ViewBinding implements Unbinder {
  public RateDialog_ViewBinding(RateDialog dialog, View view) {
    dialog.mClose = Utils.findRequiredViewAsType(view, R.id.close, "field 'mClose'", ImageButton.class);
    dialog.mRateApp = Utils.findRequiredViewAsType(view, R.id.rate_app, "field 'mRateApp'", LinearLayout.class);
    dialog.mShareApp = Utils.findRequiredViewAsType(view, R.id.share_app, "field 'mShareApp'", LinearLayout.class);
    dialog.mOurApps = Utils.findRequiredViewAsType(view, R.id.our_apps, "field 'mOurApps'", LinearLayout.class);
    dialog.mAbout = Utils.findRequiredViewAsType(view, R.id.about, "field 'mAbout'", LinearLayout.class);
  }

  @Override
  public void unbind() {}
}
