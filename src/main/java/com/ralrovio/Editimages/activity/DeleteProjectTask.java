/*
 * Deletes one saved project in the background and then reloads the project list. The project id is
 * parsed from the file name and passed to ProjectsActivity.deleteProject. A non-cancelable
 * ProgressDialog, stored in the activity's progressDialog field, covers the work from onPreExecute
 * until onPostExecute dismisses it and starts a ProjectsLoadTask.
 */
package com.ralrovio.Editimages.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;

import com.ralrovio.Editimages.R;

import java.io.File;

final class DeleteProjectTask extends AsyncTask<Void, Void, Void> {
    private ProjectsActivity activity;
    private File projectFile;

    private DeleteProjectTask(ProjectsActivity projectsActivity, File projectFile) {
        this.activity = projectsActivity;
        File projectDirectory = new File(Environment.getExternalStorageDirectory(), "ArabicDesigner/Projects");
        this.projectFile = projectFile;
    }

    DeleteProjectTask(ProjectsActivity projectsActivity, File projectFile, byte unused) {
        this(projectsActivity, projectFile);
    }

    @Override
    protected final Void doInBackground(Void... params) {
        int projectId;
        String filename = this.projectFile.getName();
        filename = filename.replace("pro_", "");
        filename = filename.replace(".xml", "");
        // A name like "pro_12.xml" becomes 12; a name whose remainder is not a number makes
        // parseInt throw NumberFormatException on the background thread.
        projectId = Integer.parseInt(filename);

        this.activity.deleteProject(projectId);

        return null;
    }

    @Override
    protected final void onPostExecute(Void object) {
        super.onPostExecute(object);

        this.activity.progressDialog.dismiss();

        // The reload runs only after the dialog is dismissed, so the list reflects the deletion.
        new ProjectsLoadTask(this.activity, (byte) 0).execute(new Void[0]);
    }

    @Override
    protected final void onPreExecute() {
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setMessage(this.activity.getString(R.string.loading));
        this.activity.progressDialog.setTitle(null);
        this.activity.progressDialog.setCancelable(false);
        if (!this.activity.isFinishing()) {
            this.activity.progressDialog.show();
        }
    }
}
