/*
 * Opens a saved project. In the background it checks that both the project's .xml file and its
 * companion "_o.pjpg" file exist, then reads the edit operations through AppUtils.readProject. On
 * the UI thread it loads them into the shared UndoManager and calls ProjectsActivity.openProject
 * with the file's path. A non-cancelable ProgressDialog, stored in the activity's progressDialog
 * field, spans the work.
 */
package com.ralrovio.Editimages.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import com.ralrovio.Editimages.util.AppUtils;
import android.util.Log;
import android.widget.Toast;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.EditOperation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class OpenProjectTask extends AsyncTask<Void, Void, List<EditOperation>> {
    private ProjectsActivity activity;
    private File projectFile;

    private OpenProjectTask(ProjectsActivity projectsActivity, File projectFile) {
        this.activity = projectsActivity;
        File projectDirectory = new File(Environment.getExternalStorageDirectory(), "ArabicDesigner/Projects");
        this.projectFile = projectFile;
    }

    OpenProjectTask(ProjectsActivity projectsActivity, File projectFile, byte unused) {
        this(projectsActivity, projectFile);
    }

    /**
     * The companion path replaces ".xml" in the full path, so "/p/pro_3.xml" gives
     * "/p/pro_3_o.pjpg"; the result is true only if both files exist.
     */
    private boolean isProjectFilePresent() {
        File xmlFile = this.projectFile;
        boolean result = xmlFile.exists();
        Log.d("MyTestS", "isXMLFileExist :" + result);
        String xmlFilePath = xmlFile.getAbsolutePath();
        File origFile = new File(xmlFilePath.replace(".xml", "_o.pjpg"));
        result &= origFile.exists();
        return result;
    }

    @Override
    protected final List<EditOperation> doInBackground(Void... params) {

        boolean isFilesExist = isProjectFilePresent();
        Log.d("MyTestS", "is files exist: " + isFilesExist);

        List<EditOperation> editOperations = null;

        // Whatever readProject returns, null included, goes to onPostExecute; when either file is
        // missing the result is null too.
        if (isProjectFilePresent()) {
            editOperations = new ArrayList<EditOperation>();
            editOperations.clear();

            editOperations = AppUtils.readProject(this.projectFile);

            return editOperations;
        }
        return null;
    }

    @Override
    protected final void onPostExecute(List<EditOperation> editOperations) {
        this.activity.progressDialog.dismiss();
        // Missing or unreadable files open nothing and leave the undo history as it was.
        if (editOperations == null) {
            Toast.makeText(this.activity.getApplicationContext(), R.string.failed, Toast.LENGTH_LONG).show();
            return;
        }
        // Operations are added from last to first, so for a list [a, b, c] the UndoManager
        // receives c, then b, then a. The history is cleared only when there is something to load.
        if (!editOperations.isEmpty()) {
            UndoManager.getInstance().clear();
            for (int i = editOperations.size() - 1; i >= 0; i--) {
                UndoManager.getInstance().addAction((EditOperation) editOperations.get(i));
            }
        }

        // Runs even when the list was empty, so the project's photo is opened either way.
        this.activity.openProject(this.projectFile.getAbsolutePath());
    }

    /**
     * The dialog is created even when the activity is finishing, so the dismiss in onPostExecute
     * always has a dialog.
     */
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
