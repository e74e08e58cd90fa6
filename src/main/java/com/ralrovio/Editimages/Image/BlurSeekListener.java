/*
 * Keeps the latest slider position and, only when the drag ends and the fragment's edit type is
 * "blur", rescales it and sends it once to the fragment's callback as a blur value.
 */
package com.ralrovio.Editimages.Image;

import android.widget.SeekBar;

final class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
    private int progress;
    private ChangeValueFragment fragment;
    BlurSeekListener(ChangeValueFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        progress = i;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (fragment.editType){
            case "blur":
                // Integer scaling to a quarter of the progress: 60 gives 1500/100 = 15, and 100
                // gives 25.
                int blurValue = (progress*25)/100;
                fragment.callback.setBlur(blurValue);
                break;
        }
    }
}
