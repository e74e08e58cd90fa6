/*
 * Fills AboutActivity's five bound TextView fields from the inflated layout when
 * ButterKnife.bind(this) runs. ButterKnife finds this class by adding _ViewBinding to the
 * activity's class name.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralrovio.Editimages.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if the id is missing or the view is not a TextView, and the quoted field
     * name appears in that error. The fields are assigned directly, so they must stay non-private.
     */
    public AboutActivity_ViewBinding(AboutActivity aboutActivity, View view) {
        aboutActivity.mIconsFrom = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.icons_from, "field 'mIconsFrom'", TextView.class);
        aboutActivity.mFreepick = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.freepick, "field 'mFreepick'", TextView.class);
        aboutActivity.mSmashicons = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.smashicons, "field 'mSmashicons'", TextView.class);
        aboutActivity.mGregorCresnar = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.gregor_cresnar, "field 'mGregorCresnar'", TextView.class);
        aboutActivity.mEmailUs = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.email_us, "field 'mEmailUs'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
