package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;
import android.graphics.PointF;
import android.util.Log;

import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.StickerOperation;
import com.ralrovio.Editimages.action.model.TextOperation;
import com.ralrovio.Editimages.widgets.WorkSpace;
import com.ralrovio.Editimages.widgets.sticker.ImageSticker;
import com.ralrovio.Editimages.widgets.sticker.StickerType;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

/**
 * Copies each sticker's current on-screen geometry into its stored undo operation, then saves the
 * project.
 */
final class SaveProjectListener implements DialogInterface.OnClickListener {

    private PhotoEditActivity activity;

    SaveProjectListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WorkSpace item = this.activity.mWorkSpace;
        Log.d("isFlip", "Save Project ---------------------------------------------");
        // The undo manager's sticker list is replaced by the workspace's current list before it is
        // walked.
        UndoManager.getInstance().stickers = item.getStickers();
        // Each sticker's id is the key for its operation, so every text or image sticker must
        // already have an operation recorded under that id.
        for (int i = 0; i < UndoManager.getInstance().stickers.size(); i++) {
            int actionId = UndoManager.getInstance().stickers.get(i).getId();
            // OTHER stickers keep whatever their operation already holds.
            if (UndoManager.getInstance().stickers.get(i).getType() != StickerType.OTHER) {
                Log.d("isFlip", "----------------new save---------------------------");
                if (UndoManager.getInstance().stickers.get(i).getType() == StickerType.TEXT) {
                    UndoManager.getInstance().getAction(actionId).setPosition(new PointF(UndoManager.getInstance().stickers.get(i).getX(), UndoManager.getInstance().stickers.get(i).getY()));
                    // For text, the scale field holds the text size in pixels, and the offsets
                    // hold the laid-out width and height.
                    UndoManager.getInstance().getAction(actionId).setScale(((TextSticker) UndoManager.getInstance().stickers.get(i)).getTextSizePx());
                    ((TextOperation) UndoManager.getInstance().getAction(actionId)).setSizeX((float) ((TextSticker) UndoManager.getInstance().stickers.get(i)).getWidth());
                    ((TextOperation) UndoManager.getInstance().getAction(actionId)).setSizeY((float) ((TextSticker) UndoManager.getInstance().stickers.get(i)).getHeight());
                    ((TextOperation) UndoManager.getInstance().getAction(actionId)).setRotation(((TextSticker) UndoManager.getInstance().stickers.get(i)).getRotation());
                } else if (UndoManager.getInstance().stickers.get(i).getType() == StickerType.IMAGE) {
                    UndoManager.getInstance().getAction(actionId).setPosition(new PointF(UndoManager.getInstance().stickers.get(i).getX(), UndoManager.getInstance().stickers.get(i).getY()));
                    // For images, the scale field holds the width, which is also written as the
                    // base width.
                    UndoManager.getInstance().getAction(actionId).setScale((float) ((ImageSticker) UndoManager.getInstance().stickers.get(i)).getWidth());
                    ((StickerOperation) UndoManager.getInstance().getAction(actionId)).setSourceType(((ImageSticker) UndoManager.getInstance().stickers.get(i)).getScaleType());
                    ((StickerOperation) UndoManager.getInstance().getAction(actionId)).setBaseWidth((float) ((ImageSticker) UndoManager.getInstance().stickers.get(i)).getWidth());
                    ((StickerOperation) UndoManager.getInstance().getAction(actionId)).setBaseHeight((float) ((ImageSticker) UndoManager.getInstance().stickers.get(i)).getHeight());
                    ((StickerOperation) UndoManager.getInstance().getAction(actionId)).setRotationAngle(((ImageSticker) UndoManager.getInstance().stickers.get(i)).getRotation());
                    ((StickerOperation) UndoManager.getInstance().getAction(actionId)).setVerticalFlip(((ImageSticker) UndoManager.getInstance().stickers.get(i)).isFlipY());
                    ((StickerOperation) UndoManager.getInstance().getAction(actionId)).setHorizontalFlip(((ImageSticker) UndoManager.getInstance().stickers.get(i)).isFlipX());
                }
            }
        }
        Log.d("isFlip", "--------------- ---------------------------------------------");
        // Geometry is written back before saving so the saved project matches what is on screen.
        this.activity.saveProject();
        PhotoEditActivity.onProjectSaved(this.activity, true);
        // History is kept from this point on for the saved project.
        UndoManager.getInstance().keepHistory = true;
    }
}
