package com.ralrovio.Editimages.activity;

/**
 * Ad callback listener; the a and b overrides call super first, then act on the activity.
 */
final class PhotoEditAdListener extends com.google.android.gms.ads.a_2 {
    private PhotoEditActivity activity;
    PhotoEditAdListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void a() {
        super.a();
        // Loads the edited image from tmpFile, so tmpFile must be set before this callback fires.
        activity.loadEditedImage(activity.tmpFile.getAbsolutePath());
    }
    
    @Override
    public final void b() {
        super.b();
        activity.setAdClosed(true);
    }
}
