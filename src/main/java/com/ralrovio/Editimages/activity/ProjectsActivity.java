/*
 * Shows the saved projects, which live under projectsDir, and lets the user delete or reopen one.
 * Each onResume starts a fresh ProjectsLoadTask, and onDestroy cancels it if it is still running.
 * Deletion is confirmed through showDeleteDialog, whose positive button carries the project index
 * to DeleteProjectConfirmListener. Opening hands the project's "_o.pjpg" image path to
 * PhotoEditActivity and finishes this screen. The progress dialog is shared by both paths and is
 * closed in onStop and onDestroy.
 */
package com.ralrovio.Editimages.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.util.AppUtils;

import java.io.File;
import java.util.List;

public class ProjectsActivity extends ToolBarActivity {
	View.OnClickListener deleteClickListener = new ProjectDeleteClickListener(this);
	View.OnClickListener openClickListener = new ProjectSlotClickListener(this);
	public RelativeLayout projectsContainer;
	List<File> projectFiles;
	ProgressDialog progressDialog;
	private ProjectsLoadTask projectLoadTask;
	OpenProjectTask openTask;
	float screenWidth = 0;
	float screenHeight = 0;
	/**
	 * Resolved against the external storage root, so every project file sits in its
	 * "ArabicDesigner/Projects" subfolder.
	 */
	final File projectsDir = new File(
			Environment.getExternalStorageDirectory(),
			"ArabicDesigner/Projects");

	/**
	 * Scales by densityDpi / 160; at 480 dpi, 10 dp gives round(10 * 3.0) = 30 px.
	 */
	int dpToPx(float dp) {
		return Math.round(dp * (getResources().getDisplayMetrics().densityDpi / 160.0f));
	}

	/**
	 * Appends ".pjpg" to the name only after makeDir returns non-null for the folder; otherwise it
	 * shows the failure toast and returns null.
	 */
	final File getProjectFile(File f, String name) {
		if (AppUtils.makeDir(f.getAbsolutePath()) != null) {
			return new File(f, name + ".pjpg");
		}
		Toast.makeText(getApplicationContext(), R.string.failed,
				Toast.LENGTH_LONG).show();
		return null;
	}

	/**
	 * Builds the three file paths of project index (XML "pro_<index>.xml", thumbnail
	 * "pro_<index>.pjpg", image "pro_<index>_o.pjpg") and logs what the helper returns for each.
	 * When the directory check fails, only the failure toast is shown.
	 */
	void deleteProject(int index) {
		File xmlFile;
		if (AppUtils.makeDir(projectsDir.getAbsolutePath()) == null) {
			Toast.makeText(getApplicationContext(), R.string.failed,
					Toast.LENGTH_LONG).show();
			return;
		} else {
			xmlFile = new File(projectsDir, "pro_" + index + ".xml");
		}
		// For "pro_3.xml" the bare name "pro_3" becomes the thumbnail "pro_3.pjpg", and the "_o"
		// variant below becomes "pro_3_o.pjpg".
		File thumbFile = getProjectFile(projectsDir, xmlFile.getName().replace(".xml", ""));
		File imageFile = getProjectFile(projectsDir, xmlFile.getName().replace(".xml", "_o"));
		Log.d("DeleteProject", "thum:" + AppUtils.deleteFile(thumbFile.getPath()));
		Log.d("DeleteProject", "img:" + AppUtils.deleteFile(imageFile.getPath()));
		// The XML file is deleted after both images, and each helper result is only logged, never
		// checked.
		Log.d("DeleteProject", "xml:" + AppUtils.deleteFile(xmlFile.getPath()));
	}

	void showDeleteDialog(Context context, int index) {
		final boolean[] confirmed = {false};
		AlertDialog.Builder builder;
		// From API 21 the dialog uses the Material alert theme; older devices get the builder's
		// default theme.
		if (Build.VERSION.SDK_INT >= 21) {
			builder = new AlertDialog.Builder(context,
					android.R.style.Theme_Material_Dialog_Alert);
		} else {
			builder = new AlertDialog.Builder(context);
		}
		builder.setTitle("\u062d\u0630\u0641 \u0627\u0644\u0645\u0634\u0631\u0648\u0639")
				.setMessage("\u0647\u0644 \u0627\u0646\u062a \u0645\u062a\u0623\u0643\u062f \u0645\u0646 \u062d\u0630\u0641 \u0627\u0644\u0645\u0634\u0631\u0648\u0639 \u0646\u0647\u0627\u0626\u064a\u0627\u061f")
				.setPositiveButton(android.R.string.yes, new DeleteProjectConfirmListener(this, index))
				.setNegativeButton(android.R.string.no, new DismissDialogListener(this))
				.setIcon(android.R.drawable.ic_dialog_alert)
				.show();
	}

	void runProjectTask(File file) {
		// Keeps the task in openTask so the activity holds a reference to the running open.
		openTask = new OpenProjectTask(this, file, (byte) 0);
		openTask.execute(new Void[0]);
	}

	/**
	 * Swaps the ".xml" suffix for "_o.pjpg", so "pro_2.xml" opens "pro_2_o.pjpg". The dialog
	 * cannot be cancelled by the user, and finish() drops this screen from the back stack.
	 */
	void openProject(String xmlPath) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.setTitle(null);
		progressDialog.setCancelable(false);
		progressDialog.show();
		Intent intent = new Intent(this, PhotoEditActivity.class);
		intent.putExtra("isOldProject", "yes");
		intent.putExtra("path", xmlPath.replace(".xml", "_o.pjpg"));
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the slide animation pair when the activity pops back.
		overridePendingTransition(R.anim.slide_left_to_right,
				R.anim.slide_right_to_left);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title request must come before setContentView, which Android requires for window
		// features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// This goes through ToolBarActivity.setContentView, which looks up backButton, so the
		// listener set below depends on this call coming first.
		setContentView(R.layout.activity_projects_v2);
		projectsContainer = (RelativeLayout) findViewById(R.id.projectsContainer);

		DisplayMetrics metrics = new DisplayMetrics();
		// Screen size is stored in raw pixels, not dp.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		backButton.setOnClickListener(new ProjectsBackClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null)
			progressDialog.dismiss();

		// Only a task still in the RUNNING state is cancelled; a finished or pending one is left
		// alone.
		if ((projectLoadTask != null)
				&& projectLoadTask.getStatus().equals(
						android.os.AsyncTask.Status.RUNNING)) {
			projectLoadTask.cancel(true);
		}

		AppUtils.clearImageMemory(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new task is built on each resume because an AsyncTask instance can execute only once,
		// and this reloads the list after returning to the screen.
		projectLoadTask = new ProjectsLoadTask(this, (byte) 0);
		projectLoadTask.execute(new Void[0]);
	}

	@Override
	protected void onStop() {
		// The loading dialog is cancelled before stopping so it does not outlive the visible
		// screen.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
		super.onStop();
	}
}
