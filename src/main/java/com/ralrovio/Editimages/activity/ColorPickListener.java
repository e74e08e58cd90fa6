/*
 * Routes a colour from the inline colour selector by currentColorTarget, much like the dialog path
 * but with no dialog to close. The preview swatch is always updated. A brush target sets the brush
 * colour and resets the transparency bar to 100, then falls through to the sticker checks. For a
 * sticker, the colour goes to its text, shadow, background or shape, and each of these except
 * shadow resets the bar to 100.
 */
package com.ralrovio.Editimages.activity;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.color.OnColorSelectedListener;
import com.ralrovio.Editimages.widgets.sticker.StickerView;

final class ColorPickListener implements OnColorSelectedListener {
    private PhotoEditActivity activity;

    ColorPickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorSelected(int color) {
        this.activity.mColorPreview.setBackgroundColor(color);
        if(this.activity.currentColorTarget == R.id.brush) {
            this.activity.mWorkSpace.setBrushColor(color);
            this.activity.transparencySeekBar.setProgress(100);
        }

        StickerView sticker;
        // Brush mode also reaches this lookup. None of the targets below equal brush, so in that
        // mode nothing further changes.
        if((sticker = this.activity.mWorkSpace.getSelectedSticker()) == null) {
            return;
        }

        if(this.activity.currentColorTarget == R.id.color_font) {
            sticker.setColor(color);
            this.activity.transparencySeekBar.setProgress(100);
        } else if(this.activity.currentColorTarget == R.id.shadow_font) {
            this.activity.applyShadowColor(color);
        } else if(this.activity.currentColorTarget == R.id.fill_bg_color_font) {
            sticker.applyBackgroundDrawable(color);
            this.activity.transparencySeekBar.setProgress(100);
        } else if(this.activity.currentColorTarget == R.id.color_shape_id) {
            // Full alpha is restored first, so a shape faded earlier takes the new tint at full
            // strength.
            sticker.setAlpha(1.0F);
            this.activity.mWorkSpace.applyStickerColor(color);
            this.activity.transparencySeekBar.setProgress(100);
        }

    }
}
