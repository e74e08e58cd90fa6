/*
 * Base activity whose setContentView override finds the shared toolbar and the undo, redo,
 * delete-all, back, done and rotate buttons in each inflated layout. Subclasses can use these
 * fields only after calling setContentView. Every layout passed in must contain R.id.toolbar; any
 * button missing from a layout stays null.
 */
package com.ralrovio.Editimages.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import com.ralrovio.Editimages.R;

public class ToolBarActivity extends AppCompatActivity {
	private CharSequence titleText;
	Toolbar toolbar;
	LinearLayout undoButton, redoButton, deleteAllButton, backButton,
			doneButton, rotateButton;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public void setContentView(int layoutResID) {

		super.setContentView(layoutResID);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		// parseColor reads the eight-digit form as alpha followed by red, green and blue.
		toolbar.setBackgroundColor(Color.parseColor("#646D7E00"));

		findViewById(R.id.title);
		rotateButton = (LinearLayout) findViewById(R.id.rotateScreenBtnV);

		findViewById(R.id.home_icon);
		undoButton = (LinearLayout) findViewById(R.id.undoBtnV);
		redoButton = (LinearLayout) findViewById(R.id.redoBtnV);
		deleteAllButton = (LinearLayout) findViewById(R.id.deleteAll);
		backButton = (LinearLayout) findViewById(R.id.back);
		doneButton = (LinearLayout) findViewById(R.id.doneTop);

		// The zero inset removes the gap before the toolbar content when a navigation icon is
		// present.
		toolbar.setContentInsetStartWithNavigation(0);

		setSupportActionBar(toolbar);

		// The support action bar's up arrow, title and home icon are all hidden, so the toolbar
		// shows only the layout's own views.
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayShowHomeEnabled(false);
		}

		titleText = getString(R.string.back);
		setTitle(titleText);

	}

	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}

}
