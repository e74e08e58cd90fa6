/*
 * Dialog listener for choosing an image source. Position 0 opens the system image picker on
 * external media, position 1 opens the camera through PhotoEditActivity, and other positions do
 * nothing.
 */
package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

final class PhotoEditImageSourceListener implements DialogInterface.OnClickListener {
    private PhotoEditActivity activity;
    PhotoEditImageSourceListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(which) {
            case 0:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The picked image comes back in onActivityResult under this request code.
                activity.startActivityForResult(intent, PhotoEditActivity.REQ_CODE_PICK_PHOTO);
                break;
            case 1:
                PhotoEditActivity.openCamera(activity);
        }
    }
}
