/*
 * Project slot click listener that hands the File at the clicked slot's index in projectFiles to
 * runProjectTask.
 */
package com.ralrovio.Editimages.activity;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import java.io.File;

final class ProjectSlotClickListener implements View.OnClickListener {
    private ProjectsActivity activity;

    ProjectSlotClickListener(ProjectsActivity projectsActivity) {
        this.activity = projectsActivity;
    }

    @Override
    @SuppressLint({"ResourceType"})
    public final void onClick(View v) {
        // A view with id 403 opens project 3; slot ids must be 400 plus a valid index.
        int slotIndex = v.getId() - 400;
        Log.d("slotslot", "PreviewActivity slot on seletc :" + slotIndex);
        this.activity.runProjectTask((File) this.activity.projectFiles.get(slotIndex));
    }
}
