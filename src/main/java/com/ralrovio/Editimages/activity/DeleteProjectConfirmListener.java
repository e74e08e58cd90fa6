/*
 * Dialog button listener that starts a DeleteProjectTask for the File at projectIndex in the
 * activity's projectFiles list.
 */
package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;

import java.io.File;

final class DeleteProjectConfirmListener implements DialogInterface.OnClickListener {
    private ProjectsActivity activity;
    private int projectIndex;

    DeleteProjectConfirmListener(ProjectsActivity projectsActivity, int projectIndex) {
        this.activity = projectsActivity;
        this.projectIndex = projectIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // projectIndex must still be a valid position in projectFiles when the button is pressed.
        new DeleteProjectTask(this.activity, (File) this.activity.projectFiles.get(this.projectIndex),
                (byte) 0).execute(new Void[0]);
    }
}
