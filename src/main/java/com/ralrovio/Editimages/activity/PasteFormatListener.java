/*
 * Applies the last saved text or image format to the selected sticker. It first checks the undo
 * manager for a stored format of the sticker's kind, and shows a toast and stops when there is
 * none. A new operation built from the stored one is handed to the workspace restore method. After
 * that, the floating menu is closed, the panels are reset, and the sticker is selected again and
 * put back into edit mode.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;
import android.widget.Toast;

import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.StickerOperation;
import com.ralrovio.Editimages.action.model.TextOperation;
import com.ralrovio.Editimages.widgets.WorkSpace;
import com.ralrovio.Editimages.widgets.sticker.ImageSticker;
import com.ralrovio.Editimages.widgets.sticker.StickerType;
import com.ralrovio.Editimages.widgets.sticker.StickerView;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;
import com.github.clans.fab.FloatingActionMenu;

final class PasteFormatListener implements View.OnClickListener {

    private PhotoEditActivity activity;
    private FloatingActionMenu menu;

    PasteFormatListener(PhotoEditActivity activity, FloatingActionMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        StickerView workItem = this.activity.mWorkSpace.getSelectedSticker();
        // With no selected sticker the click does nothing.
        if (workItem != null) {
            if (workItem.getType() == StickerType.TEXT) {
                // getLastAction(true) gives the saved text format and false the image format,
                // matching the casts to text and sticker operations below.
                if (UndoManager.getInstance().getLastAction(true) == null) {
                    Toast.makeText(this.activity, "لا يوجد تنسيق نص محفوظ !", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (workItem.getType() == StickerType.IMAGE && UndoManager.getInstance().getLastAction(false) == null) {
                Toast.makeText(this.activity, "لا يوجد تنسيق صورة محفوظ !", Toast.LENGTH_SHORT).show();
                return;
            }
            WorkSpace workSpace = this.activity.mWorkSpace;
            if (workItem.getType() == StickerType.TEXT) {
                workSpace.restoreTextSticker((TextSticker) workItem, new TextOperation((TextOperation) UndoManager.getInstance().getLastAction(true)), true);
            } else {
                workSpace.restoreImageSticker((ImageSticker) workItem, new StickerOperation((StickerOperation) UndoManager.getInstance().getLastAction(false)), true);
            }
            // Closing the menu is animated and only happens when it is open.
            if (this.menu.isOpened()) {
                this.menu.close(true);
            }
            this.activity.resetPanels();
            // Selection and edit mode are set after the panels are reset, so the pasted sticker
            // ends up selected and editable.
            this.activity.mWorkSpace.setSelectedSticker(workItem);
            workItem.setEditMode(true);
        }
    }
}
