/*
 * List dialog listener that maps item positions to MainActivity actions. Position 0 opens
 * MainActivity.projectsFolder with a true flag, position 1 opens the gallery, and any other
 * position is ignored.
 */
package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;

final class MainOptionsDialogListener implements DialogInterface.OnClickListener {
    private MainActivity activity;
    MainOptionsDialogListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                activity.openProjectFolder(MainActivity.projectsFolder, true);
                break;
            case 1:
                activity.openGallery();
                break;
        }
    }
}
