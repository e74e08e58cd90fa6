package com.ralrovio.Editimages.activity;

import android.view.View;

import com.ralrovio.Editimages.widgets.WorkSpace;
import com.ralrovio.Editimages.widgets.sticker.StickerView;
import com.github.clans.fab.FloatingActionMenu;

/**
 * Copies the selected sticker's format for a later paste and closes the floating menu if it is
 * open.
 */
final class CopyFormatListener implements View.OnClickListener {

    private PhotoEditActivity activity;
    private FloatingActionMenu menu;

    CopyFormatListener(PhotoEditActivity activity, FloatingActionMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        StickerView workItem = this.activity.mWorkSpace.getSelectedSticker();
        // Nothing happens when no sticker is selected.
        if (workItem != null) {
            this.activity.hidePanels();
            // -1 matches no tool id, so the brush and eraser checks against lastSelectedId no
            // longer match.
            this.activity.lastSelectedId = -1;
            WorkSpace workSpace = this.activity.mWorkSpace;
            // rememberSticker is static and is called on the class, so the local workSpace is not
            // what it acts on.
            WorkSpace.rememberSticker(workItem);
            // close(true) animates the menu shut; a menu that is already closed is left alone.
            if (this.menu.isOpened()) {
                this.menu.close(true);
            }
        }
    }
}
