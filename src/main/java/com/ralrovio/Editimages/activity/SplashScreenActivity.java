/*
 * Shows the splash layout under the app theme and starts a SplashLoadTask from the window-focus
 * callback, with a flag so it runs only once.
 */
package com.ralrovio.Editimages.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ralrovio.Editimages.R;

public class SplashScreenActivity extends AppCompatActivity {
	private boolean started = false;

	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so that it applies to the window being created.
		setTheme(R.style.AppTheme);
		getWindow().getDecorView().setSystemUiVisibility(1536);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
	}

	/**
	 * The load task starts the first time the window gains focus only.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!hasFocus || started) {
			return;
		}
		started = true;
		new SplashLoadTask(this, (byte) 0).execute(new String[] { "" });
		super.onWindowFocusChanged(hasFocus);
	}
}
