/*
 * Runnable that sets the stored layout params on the image view when it runs, so a caller can put
 * the change off until later.
 */
package com.ralrovio.Editimages.widgets;

import android.view.ViewGroup;

final class LayoutParamsSetter implements Runnable {

	private AutoResizeImageView imageView;
	private ViewGroup.LayoutParams params;

	LayoutParamsSetter(AutoResizeImageView parent, AutoResizeImageView imageView, ViewGroup.LayoutParams params){
		this.imageView = imageView;
		this.params = params;
	}

	@Override
	public final void run() {
		imageView.setLayoutParams(params);
	}
}
