/*
 * Opens the guide screen from the about screen by starting the guide activity with an explicit
 * intent built on the about activity.
 */
package com.ralrovio.Editimages.activity;

import android.content.Intent;
import android.view.View;

final class OpenGuideListener implements View.OnClickListener {

    private AboutActivity_v2 activity;

    OpenGuideListener(AboutActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AboutActivity_v2  aboutActivity = this.activity;
        aboutActivity.startActivity(new Intent(aboutActivity, GuideAppu650Activity.class));
    }
}
