/*
 * Passes a click to the about screen's onBackPressed, so the view acts like the system back
 * button.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    private AboutActivity_v2 activity;

    BackClickListener(AboutActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
