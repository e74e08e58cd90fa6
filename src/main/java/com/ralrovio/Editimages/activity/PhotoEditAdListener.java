package com.ralrovio.Editimages.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Ad callback listener; onAdClosed and onAdOpened call super first, then act on the activity.
 */
final class PhotoEditAdListener extends AdListener {
    private PhotoEditActivity activity;
    PhotoEditAdListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        // Loads the edited image from tmpFile, so tmpFile must be set before this callback fires.
        PhotoEditActivity.openPreview(activity, activity.tmpFile.getAbsolutePath());
    }
    
    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        PhotoEditActivity.setAdShown(activity, true);
    }
}
