package com.ralrovio.Editimages.activity;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Delete corner of a project's tile; each corner's view id is 100 plus the project's index.
 */
final class ProjectDeleteClickListener implements View.OnClickListener {
    private ProjectsActivity activity;

    ProjectDeleteClickListener(ProjectsActivity projectsActivity) {
        this.activity = projectsActivity;
    }

    @Override
    @SuppressLint({"ResourceType"})
    public final void onClick(View v) {
        // A view with id 102, for example, asks to delete project 2.
        int slotIndex = v.getId() - 100;
        activity.showDeleteDialog(this.activity, slotIndex);
    }
}
