/*
 * Dialog button listener that ends the gallery activity with finish, whatever dialog or button
 * index is reported to it.
 */
package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;

final class GalleryFinishDialogListener
        implements DialogInterface.OnClickListener
{
    GalleryFinishDialogListener(GalleryActivity paramGalleryActivity){
        activity = paramGalleryActivity;
    }
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        activity.finish();
    }
    private GalleryActivity activity;
}
