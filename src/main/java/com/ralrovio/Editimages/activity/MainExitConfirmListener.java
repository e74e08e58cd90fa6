/*
 * Dialog listener for an exit prompt. Only the positive button calls MainActivity.exitApp; the
 * negative, neutral or any other button falls through and does nothing.
 */
package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;

final class MainExitConfirmListener implements DialogInterface.OnClickListener {
    private MainActivity activity;
    MainExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.exitApp();
                break;
        }
    }
}
