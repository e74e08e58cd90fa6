/*
 * Click listener that forwards every click to the ProjectsActivity's onBackPressed, so the view
 * acts like the system back button.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

final class ProjectsBackClickListener implements View.OnClickListener {
    private ProjectsActivity activity;

    ProjectsBackClickListener(ProjectsActivity projectsActivity) {
        this.activity = projectsActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
