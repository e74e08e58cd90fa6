/*
 * Dialog button listener that only closes its dialog; the MainActivity passed to the constructor
 * is accepted but not kept.
 */
package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;

final class MainDismissListenerThree implements DialogInterface.OnClickListener {
    MainDismissListenerThree(MainActivity activity) {
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
