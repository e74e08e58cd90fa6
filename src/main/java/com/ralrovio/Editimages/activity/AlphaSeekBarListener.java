/*
 * Turns seek bar progress into opacity for the selected sticker: progress is divided by 100, so
 * 0..100 becomes alpha 0.0..1.0 and 50 gives 0.5. If nothing is selected, nothing changes.
 */
package com.ralrovio.Editimages.activity;

import android.widget.SeekBar;

import com.ralrovio.Editimages.widgets.sticker.ImageSticker;
import com.ralrovio.Editimages.widgets.sticker.StickerView;

final class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private PhotoEditActivity activity;

    AlphaSeekBarListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        StickerView sticker;
        // The cast below requires the selected sticker to be an ImageSticker.
        if((sticker = this.activity.mWorkSpace.getSelectedSticker()) == null) {
            return;
        }

        ((ImageSticker)sticker).setAlpha(progress / 100.0F);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
