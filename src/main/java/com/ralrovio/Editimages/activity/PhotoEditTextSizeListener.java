/*
 * Text input callback that sets the sp size of the selected text sticker from the typed text and
 * shows the rounded value in the size label.
 */
package com.ralrovio.Editimages.activity;

import com.ralrovio.Editimages.dialog.TextInputCallback;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

final class PhotoEditTextSizeListener implements TextInputCallback {
    private PhotoEditActivity activity;
    PhotoEditTextSizeListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTextEntered(String txt) {
        // Null or empty input is ignored; other input must parse as a float. For example, 12.6
        // sets 12.6 sp and shows 13.
        if (txt == null || txt.equals("")) {
            return;
        }
        ((TextSticker) activity.mWorkSpace.getSelectedSticker()).setTextSizeSp(Float.parseFloat(txt));
        activity.mTextSizeTv.setText(Math.round(Float.parseFloat(txt)) + "");
    }
}
