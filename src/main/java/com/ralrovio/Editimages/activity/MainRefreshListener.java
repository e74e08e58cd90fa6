package com.ralrovio.Editimages.activity;

import android.view.View;

/**
 * Restarts the guide flow from MainActivity when the refresh view is tapped.
 */
final class MainRefreshListener implements View.OnClickListener {
    private MainActivity activity;
    MainRefreshListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.startGuide(activity);
    }
}
