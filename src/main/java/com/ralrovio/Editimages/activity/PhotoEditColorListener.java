/*
 * Receives colour picks and applies them to the sticker selected in the workspace. Depending on
 * which colour control is active, the pick sets either the sticker's text colour or its background
 * colour.
 */
package com.ralrovio.Editimages.activity;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.widgets.ColorChangeListener;
import com.ralrovio.Editimages.widgets.sticker.StickerView;

final class PhotoEditColorListener implements ColorChangeListener {
    private PhotoEditActivity activity;
    PhotoEditColorListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onColorChanged(int index) {
        StickerView sticker = activity.mWorkSpace.getSelectedSticker();
        // With nothing selected, the pick is dropped.
        if (sticker == null) {
            return;
        }
        // Any other target id leaves the sticker unchanged.
        if (activity.currentColorTarget == R.id.color_font) {
            sticker.setColor(index);
        }
        else if (activity.currentColorTarget == R.id.fill_bg_color_font) {
            sticker.setBackgroundColor(index);
        }
    }
}
