/*
 * Dialog listener that finishes the MainActivity on any button press, without checking which
 * button or dismissing the dialog itself.
 */
package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;

final class MainFinishListener implements DialogInterface.OnClickListener {
    private MainActivity activity;
    MainFinishListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
