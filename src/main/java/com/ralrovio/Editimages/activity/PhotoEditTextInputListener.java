/*
 * Text input callback that adds the entered text as a new text sticker in the workspace, then
 * requests a redraw of the workspace.
 */
package com.ralrovio.Editimages.activity;

import com.ralrovio.Editimages.dialog.TextInputCallback;

final class PhotoEditTextInputListener implements TextInputCallback {
    private PhotoEditActivity activity;
    PhotoEditTextInputListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTextEntered(String txt) {
        activity.mWorkSpace.addTextSticker(txt);
        activity.mWorkSpace.invalidate();
    }
}
