/*
 * Applies a colour picked in the dialog to whatever currentColorTarget names, then closes the
 * activity's activeDialog. The preview swatch is set first in every case. In brush mode the colour
 * goes to the workspace brush. Otherwise a selected sticker is needed, and the colour goes to its
 * text, shadow, background or shape. The text, background and shape branches also put the
 * transparency bar back to 100.
 */
package com.ralrovio.Editimages.activity;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.dialog.ColorPickerListener;
import com.ralrovio.Editimages.widgets.sticker.StickerView;

final class ColorDialogListener implements ColorPickerListener {
    private PhotoEditActivity activity;

    ColorDialogListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorPicked(int color) {
        this.activity.mColorPreview.setBackgroundColor(color);
        if(this.activity.currentColorTarget != R.id.brush) {
            StickerView sticker;
            if((sticker = this.activity.mWorkSpace.getSelectedSticker()) != null) {
                if(this.activity.currentColorTarget == R.id.color_font) {
                    sticker.setColor(color);
                    this.activity.transparencySeekBar.setProgress(100);
                } else if(this.activity.currentColorTarget == R.id.shadow_font) {
                    // Shadow colour goes through the activity and leaves the transparency bar
                    // where it is.
                    this.activity.applyShadowColor(color);
                } else if(this.activity.currentColorTarget == R.id.fill_bg_color_font) {
                    sticker.applyBackgroundDrawable(color);
                    this.activity.transparencySeekBar.setProgress(100);
                } else if(this.activity.currentColorTarget == R.id.color_shape_id) {
                    // Alpha returns to full before tinting, so a shape faded by the alpha bar
                    // shows the new colour at full strength.
                    sticker.setAlpha(1.0F);
                    this.activity.mWorkSpace.applyStickerColor(color);
                    this.activity.transparencySeekBar.setProgress(100);
                }
            }
        } else {
            this.activity.mWorkSpace.setBrushColor(color);
        }

        // This runs even with no selected sticker or an unmatched target, so the dialog closes
        // after any pick. activeDialog must be set.
        this.activity.activeDialog.dismiss();
    }
}
