/*
 * Dialog listener that requests the gallery's storage permissions with request code 1; the
 * activity's onRequestPermissionsResult later receives that same code with the user's answer.
 */
package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class GalleryPermissionDialogListener
        implements DialogInterface.OnClickListener
{
    GalleryPermissionDialogListener(GalleryActivity paramGalleryActivity){
        activity = paramGalleryActivity;
    }
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        ActivityCompat.requestPermissions(activity, GalleryActivity.STORAGE_PERMISSIONS, 1);
    }
    private GalleryActivity activity;
}
