/*
 * Dialog listener that calls the activity's requestStoragePermissions again, ignoring which dialog
 * and button index were reported.
 */
package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;

final class GalleryRetryDialogListener
        implements DialogInterface.OnClickListener
{
    GalleryRetryDialogListener(GalleryActivity paramGalleryActivity){
        activity = paramGalleryActivity;
    }
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        activity.requestStoragePermissions();
    }
    private GalleryActivity activity;
}
