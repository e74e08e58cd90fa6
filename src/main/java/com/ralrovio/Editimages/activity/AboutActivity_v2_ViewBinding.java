/*
 * Assigns AboutActivity_v2's twelve bound views, nine TextViews and three LinearLayout rows, from
 * the inflated layout when ButterKnife.bind(this) runs in onCreate. ButterKnife finds this class
 * by adding _ViewBinding to the activity's class name and calls this constructor with the activity
 * and its root view.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralrovio.Editimages.R;

public class AboutActivity_v2_ViewBinding implements Unbinder {
    public AboutActivity_v2_ViewBinding(AboutActivity_v2 aboutActivity, View view) {
        aboutActivity.mIconsFrom = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.icons_from, "field 'mIconsFrom'", TextView.class);
        aboutActivity.mFreepick = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.freepick, "field 'mFreepick'", TextView.class);
        aboutActivity.mSmashicons = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.smashicons, "field 'mSmashicons'", TextView.class);
        aboutActivity.mGregorCresnar = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.gregor_cresnar, "field 'mGregorCresnar'", TextView.class);
        aboutActivity.mEmailUs = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.email_us, "field 'mEmailUs'", TextView.class);
        aboutActivity.mFree_pick = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.free_pick, "field 'mFree_pick'", TextView.class);
        aboutActivity.mWinkimages = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.winkimages, "field 'mWinkimages'", TextView.class);
        aboutActivity.mIbrandify = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ibrandify, "field 'mIbrandify'", TextView.class);
        aboutActivity.mUCroptxt = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.uCroptxt, "field 'mUCroptxt'", TextView.class);
        aboutActivity.mRateApp = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rateApp, "field 'mRateApp'", LinearLayout.class);
        aboutActivity.mShareApp = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.shareApp, "field 'mShareApp'", LinearLayout.class);
        aboutActivity.mOurApps = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ourApp, "field 'mOurApps'", LinearLayout.class);
    }

    /**
     * unbind does nothing, so the activity's fields keep their view references after it is called.
     */
    @Override
    public void unbind() {
    }
}
