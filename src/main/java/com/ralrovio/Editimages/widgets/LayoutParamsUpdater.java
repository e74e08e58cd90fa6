/*
 * Runnable that applies saved layout params to an AutoResizeImageView; AutoResizeImageView posts
 * it 200 ms after changing its height.
 */
package com.ralrovio.Editimages.widgets;

import android.view.ViewGroup;

final class LayoutParamsUpdater implements Runnable {
    private AutoResizeImageView view;
    private ViewGroup.LayoutParams params;

    LayoutParamsUpdater(AutoResizeImageView owner, AutoResizeImageView view, ViewGroup.LayoutParams params) {
        this.view = view;
        this.params = params;
    }

    @Override
    public final void run() {
        this.view.setLayoutParams(this.params);
    }
}
