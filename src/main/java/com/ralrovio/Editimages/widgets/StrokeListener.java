package com.ralrovio.Editimages.widgets;

/**
 * Called when a stroke on the drawing starts and ends; drawing is false while erasing.
 */
public interface StrokeListener {
	void onStrokeStarted(boolean drawing);
	
	void onStrokeEnded(boolean drawing);
}
