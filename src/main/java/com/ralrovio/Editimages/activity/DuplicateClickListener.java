/*
 * On click with a selected sticker, it hides the panels and sets the activity's last selected id
 * to -1. It then looks up the undo record stored under the sticker's id and hands it to the
 * workspace's text or image add method, chosen by sticker type. When nothing is selected it does
 * nothing.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.EditOperation;
import com.ralrovio.Editimages.action.model.StickerOperation;
import com.ralrovio.Editimages.action.model.TextOperation;
import com.ralrovio.Editimages.widgets.WorkSpace;
import com.ralrovio.Editimages.widgets.sticker.StickerType;
import com.ralrovio.Editimages.widgets.sticker.StickerView;

/**
 * Adds a copy of the selected sticker, built from the operation recorded under its id.
 */
final class DuplicateClickListener implements View.OnClickListener {

    private PhotoEditActivity activity;

    DuplicateClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        StickerView workItem = this.activity.mWorkSpace.getSelectedSticker();
        if (workItem != null) {
            activity.hidePanels();
            this.activity.lastSelectedId = -1;
            WorkSpace workSpace = this.activity.mWorkSpace;
            // The record is keyed by the sticker's view id. The cast below must match the type:
            // text records go with text stickers, sticker records with image stickers.
            EditOperation action = UndoManager.getInstance().getAction(workItem.getId());
            if (workItem.getType() == StickerType.TEXT) {
                workSpace.addTextAction((TextOperation) action);
            } else if (workItem.getType() == StickerType.IMAGE) {
                workSpace.addStickerAction((StickerOperation) action);
            }
        }
    }
}
