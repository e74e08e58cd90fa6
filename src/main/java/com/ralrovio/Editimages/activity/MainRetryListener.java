/*
 * Dialog button listener that retries the storage permission request through
 * MainActivity.requestStoragePermissions with the choice captured at construction, ignoring which
 * button was pressed.
 */
package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;

final class MainRetryListener implements DialogInterface.OnClickListener {
    private MainActivity activity;
    private int choice;
    MainRetryListener(MainActivity activity, int choice) {
        this.activity = activity;
        this.choice = choice;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.requestStoragePermissions(choice);
    }
}
