package com.ralrovio.Editimages.activity;

import android.os.Bundle;

import com.ralrovio.Editimages.R;

/**
 * The full version's offer, opened from the locked "save as project" dialog of the preview. Nothing
 * is sold or unlocked here: the button only tells that the full version comes soon.
 */
public class FullVersionApp extends ToolBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById looks up btn_full_version.
        setContentView(R.layout.activity_full_version);
        backButton.setOnClickListener(new FullVersionBackClickListener(this));
        findViewById(R.id.btn_full_version).setOnClickListener(new FullVersionSoonClickListener(this));
    }
}
