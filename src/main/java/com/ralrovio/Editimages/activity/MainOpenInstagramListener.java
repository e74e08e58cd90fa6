/*
 * Click listener that hands one fixed Instagram profile address to MainActivity.openUrl, which
 * decides how the page is opened.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

final class MainOpenInstagramListener implements View.OnClickListener {
    private MainActivity activity;
    MainOpenInstagramListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.openUrl("https://www.instagram.com/example_account");
    }
}
