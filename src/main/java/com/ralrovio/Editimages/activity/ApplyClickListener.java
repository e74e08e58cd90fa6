package com.ralrovio.Editimages.activity;

import android.util.Log;
import android.view.View;

import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.widgets.sticker.StickerView;

/**
 * Locks the selected sticker in place, updates its undo entry, notifies the update listener and
 * then deselects it.
 */
final class ApplyClickListener implements View.OnClickListener {
    private PhotoEditActivity activity;

    ApplyClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StickerView sticker;
        if((sticker = this.activity.mWorkSpace.getSelectedSticker()) != null) {
            // The sticker is locked before the listener is notified, so the listener sees the
            // final state.
            sticker.setLocked(true);
            UndoManager.getInstance().getAction(sticker.getId()).setLocked(true);
            this.activity.resetPanels();
            String message = " null listener";
            if(this.activity.itemsUpdateListener != null) {
                this.activity.itemsUpdateListener.onItemChanged(sticker, true);
                message = "not null listener";
            }

            Log.d("mOnUpdateList", message);
            // Selection is cleared last, after the listener has been given the sticker.
            this.activity.mWorkSpace.deselectAll();
        }

    }
}
