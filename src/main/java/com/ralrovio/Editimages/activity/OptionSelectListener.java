package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;

/**
 * Selects the option fixed by the index given at creation, ignoring which button was clicked.
 */
final class OptionSelectListener implements DialogInterface.OnClickListener {

    private int index;
    private PhotoEditActivity activity;

    OptionSelectListener(PhotoEditActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.requestStoragePermissions(this.index);
    }
}
