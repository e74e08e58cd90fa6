/*
 * The transparency bar changes a different property for each currentColorTarget. For text,
 * background, shape and brush it rebuilds the current colour with the progress through
 * PhotoEditActivity.withAlpha. For shadow_font it sets the shadow offset from the progress
 * instead. If no sticker is selected, every sticker target does nothing.
 */
package com.ralrovio.Editimages.activity;

import android.widget.SeekBar;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.widgets.sticker.ImageSticker;
import com.ralrovio.Editimages.widgets.sticker.StickerView;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

final class ColorSeekListener implements SeekBar.OnSeekBarChangeListener {
    private PhotoEditActivity activity;

    ColorSeekListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(this.activity.currentColorTarget != R.id.brush) {
            StickerView sticker;
            if((sticker = this.activity.mWorkSpace.getSelectedSticker()) == null) {
                return;
            }

            // The current colour is read back on each move, so the new alpha is applied to the
            // colour the sticker holds now. The cast requires a TextSticker.
            if(this.activity.currentColorTarget == R.id.color_font) {
                ((TextSticker)sticker).setColor(PhotoEditActivity.withAlpha(sticker.getColor(), progress));
            } else if(this.activity.currentColorTarget == R.id.shadow_font) {
                ((TextSticker)sticker).setShadowOffset(progress);
            } else if(this.activity.currentColorTarget == R.id.fill_bg_color_font) {
                // Starts from getBgColor, the background colour, rather than the text colour.
                sticker.applyBackgroundDrawable(PhotoEditActivity.withAlpha(sticker.getBgColor(), progress));
            } else if(this.activity.currentColorTarget == R.id.color_shape_id) {
                // A shape whose colour is 0 is faded as a whole image with progress / 100, so 40
                // gives 0.4. The return then skips the tint path below.
                if(sticker.getColor() == 0) {
                    ((ImageSticker)sticker).setAlpha(progress / 100.0F);
                    return;
                }

                ((ImageSticker)sticker).setColor(PhotoEditActivity.withAlpha(sticker.getColor(), progress));
            }
        } else {
            // The brush colour is read from the workspace each time, so the alpha is applied to
            // whatever brush colour is current.
            this.activity.mWorkSpace.setBrushColor(PhotoEditActivity.withAlpha(this.activity.mWorkSpace.getBrushColor(), progress));
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
