package com.ralrovio.Editimages.activity;

import android.view.View;

/**
 * Opens the guide screen from MainActivity when the guide view is tapped.
 */
final class MainGuideListener implements View.OnClickListener {
    private MainActivity activity;
    MainGuideListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        // The activity is passed as the context that starts the guide screen.
        activity.startGuide(activity);
    }
}
