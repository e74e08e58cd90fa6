/*
 * Dialog button listener that reports the choice given at construction back to
 * MainActivity.onPermissionChoice, whichever button was pressed.
 */
package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;

final class MainPermissionResultListener implements DialogInterface.OnClickListener {
    private MainActivity activity;
    /**
     * Passed unchanged to onPermissionChoice; the button index is not used.
     */
    private int choice;
    MainPermissionResultListener(MainActivity activity, int choice) {
        this.activity = activity;
        this.choice = choice;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.onPermissionChoice(choice);
    }
}
