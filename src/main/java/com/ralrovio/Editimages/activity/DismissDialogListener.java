/*
 * Dialog button listener that only dismisses the dialog; the ProjectsActivity passed to its
 * constructor is not kept.
 */
package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(ProjectsActivity projectsActivity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
