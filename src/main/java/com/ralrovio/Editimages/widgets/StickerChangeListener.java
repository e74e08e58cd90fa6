/*
 * Callback interface for sticker removal, replacement and addition; a replacement passes both the
 * old sticker and the new one.
 */
package com.ralrovio.Editimages.widgets;

import com.ralrovio.Editimages.widgets.sticker.StickerView;

public interface StickerChangeListener {
	
	void onStickerRemoved(StickerView stickerView);
	
	void onStickerReplaced(StickerView stickerView, StickerView replacement);
	
	void onStickerAdded(StickerView stickerView);

}
