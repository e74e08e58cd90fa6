package com.ralrovio.Editimages.widgets;

import com.ralrovio.Editimages.widgets.sticker.StickerView;

/**
 * Called when a sticker moves to the index i.
 */
public interface StickerIndexListener {
	void onStickerIndexChanged(StickerView stickerView, int i);
}
