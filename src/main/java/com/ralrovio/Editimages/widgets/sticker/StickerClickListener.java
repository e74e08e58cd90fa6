/*
 * Forwards a click on the sticker's delete button to the sticker's callback as
 * onSelectionChanged(sticker, true), and does nothing when no callback is set.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.view.View;

final class StickerClickListener implements View.OnClickListener {
    private StickerView outer;

    StickerClickListener(final StickerView outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(final View view) {
        if (this.outer.callback != null) {
            this.outer.callback.onSelectionChanged(this.outer, true);
        }
    }
}
