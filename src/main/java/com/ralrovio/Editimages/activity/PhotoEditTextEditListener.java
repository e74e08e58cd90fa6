/*
 * Applies text typed for an existing text sticker. When the new text differs from the text before
 * editing, it schedules a layout listener that records the change for undo.
 */
package com.ralrovio.Editimages.activity;

import android.util.Log;

import com.ralrovio.Editimages.dialog.TextInputCallback;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

final class PhotoEditTextEditListener implements TextInputCallback {
    /**
     * Package-visible so that PhotoEditLayoutListener can read these fields after layout.
     */
    final PhotoEditActivity activity;
    final TextSticker textItem;
    final String originalText;
    PhotoEditTextEditListener(PhotoEditActivity activity, TextSticker attachedTextSticker, String originText) {
        this.activity = activity;
        textItem = attachedTextSticker;
        originalText = originText;
    }
    
    @Override
    public void onTextEntered(String txt) {
        Log.d("editeText", "before--->position " + textItem.getX() + ":" + textItem.getY());
        textItem.setText(txt);
        textItem.applyLineSpacing();
        textItem.applyLetterSpacing();
        // Spacing and auto size are applied again because the new text can change the sticker's
        // measured size.
        textItem.applyAutoSize(textItem.getTextSizePx(), 0.0f, 0.0f);
        // Unchanged text records nothing; equals is called on originalText, so that value must not
        // be null.
        if (!originalText.equals(txt)) {
            textItem.getViewTreeObserver().addOnGlobalLayoutListener(new PhotoEditLayoutListener(this));
        }
    }
}
