package com.ralrovio.Editimages.widgets;

import com.ralrovio.Editimages.widgets.sticker.StickerView;

/**
 * Called with the colour picked from the photo, for the sticker that was selected when picking began.
 */
public interface StickerColorListener {
	void onStickerColorPicked(StickerView stickerView, int color);
}
