/*
 * Forwards each of the three image-source choices from the dialog callback interface (gallery,
 * camera and plain color) to the matching method of the held MainActivity.
 */
package com.ralrovio.Editimages.activity;

import com.ralrovio.Editimages.dialog.ImageSourceListener;

class MainDialogListener implements ImageSourceListener {
	private MainActivity mainActivity;

	MainDialogListener(final MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onGalleryPick() {
		mainActivity.openGallery();
	}

	@Override
	public void onCameraPick() {
		mainActivity.openCameraByPreference();
	}

	@Override
	public void onColorPick() {
		mainActivity.startWriteOnColor();
	}
}
