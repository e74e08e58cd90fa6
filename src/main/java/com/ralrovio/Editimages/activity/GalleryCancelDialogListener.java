/*
 * Dialog button listener that finishes the gallery activity; the dialog and the button index it
 * receives are ignored, so every button closes it.
 */
package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;

final class GalleryCancelDialogListener
        implements DialogInterface.OnClickListener
{
    GalleryCancelDialogListener(GalleryActivity paramGalleryActivity){
        activity = paramGalleryActivity;
    }
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        activity.finish();
    }
    private GalleryActivity activity;
}
