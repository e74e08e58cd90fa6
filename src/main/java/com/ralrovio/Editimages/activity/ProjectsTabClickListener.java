package com.ralrovio.Editimages.activity;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Tab click handler; each tab view id is 100 plus its slot index.
 */
final class ProjectsTabClickListener implements View.OnClickListener {
    private ProjectsActivity activity;

    ProjectsTabClickListener(ProjectsActivity projectsActivity) {
        this.activity = projectsActivity;
    }

    @Override
    @SuppressLint({"ResourceType"})
    public final void onClick(View v) {
        // A view with id 102, for example, selects slot 2.
        int slotIndex = v.getId() - 100;
        ProjectsActivity.switchTab(activity, this.activity, slotIndex);
    }
}
