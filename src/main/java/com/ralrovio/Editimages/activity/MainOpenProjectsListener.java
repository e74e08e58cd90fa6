/*
 * Click listener that launches ProjectsActivity from MainActivity with a plain explicit intent;
 * MainActivity is not finished, so it stays on the back stack.
 */
package com.ralrovio.Editimages.activity;

import android.content.Intent;
import android.view.View;

final class MainOpenProjectsListener implements View.OnClickListener {
    private MainActivity activity;
    MainOpenProjectsListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, ProjectsActivity.class);
        activity.startActivity(intent);
    }
}
