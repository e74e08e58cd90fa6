/*
 * One seek bar sets several sizes, chosen by the activity's currentColorTarget. In brush mode the
 * progress becomes the workspace brush size. Otherwise it acts on the selected sticker: the shadow
 * scale for shadow_font, or the background size ratio for fill_bg_color_font. Other targets, or no
 * selection, do nothing.
 */
package com.ralrovio.Editimages.activity;

import android.util.Log;
import android.widget.SeekBar;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.widgets.sticker.StickerView;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

final class BrushWidthSeekListener implements SeekBar.OnSeekBarChangeListener {
    private PhotoEditActivity activity;

    BrushWidthSeekListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(this.activity.currentColorTarget != R.id.brush) {
            StickerView sticker;
            if((sticker = this.activity.mWorkSpace.getSelectedSticker()) == null) {
                return;
            }

            // Shadow progress is divided by 4, so 20 passes 5.0 to onScaled. The cast requires a
            // TextSticker.
            if(this.activity.currentColorTarget == R.id.shadow_font) {
                ((TextSticker)sticker).onScaled(progress / 4.0F);
            } else if(this.activity.currentColorTarget == R.id.fill_bg_color_font) {
                // The background ratio is progress / 100, so 150 gives 1.5.
                sticker.setSizeRatio(progress / 100.0F);
            }
        } else {
            Log.d("BrushRsh", "mSeekBarWidthColorPanel");
            // The brush size is the raw progress as a float, so 12 gives 12.0.
            this.activity.mWorkSpace.setBrushSize((float)progress);
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
