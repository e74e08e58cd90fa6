/*
 * Click listener that calls showOurApps on the AboutActivity_v2 it was built with, passing that
 * same activity as the argument.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

final class AboutOurAppsClickListener implements View.OnClickListener {
    private AboutActivity_v2 activity;

    AboutOurAppsClickListener(AboutActivity_v2 aboutActivity_v2) {
        this.activity = aboutActivity_v2;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showOurApps(this.activity);
    }
}
