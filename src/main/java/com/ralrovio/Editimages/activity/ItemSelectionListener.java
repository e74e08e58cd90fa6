/*
 * Callback interface; implementers receive the changed StickerView and a repaintBackground flag.
 */
package com.ralrovio.Editimages.activity;

import com.ralrovio.Editimages.widgets.sticker.StickerView;

public interface ItemSelectionListener {
    void onItemChanged(StickerView item, boolean repaintBackground);
}
