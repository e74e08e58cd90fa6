/*
 * Records the slider position on each change and, when the drag ends, converts it for the
 * fragment's edit type and calls the matching callback method once. Types it does not list, such
 * as "blur", are ignored here.
 */
package com.ralrovio.Editimages.Image;

import android.util.Log;
import android.widget.SeekBar;

final class ValueSeekListener implements SeekBar.OnSeekBarChangeListener {
    private int progress;
    private ChangeValueFragment fragment;
    ValueSeekListener(ChangeValueFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        progress = i;
        Log.d("Drawing","i:"+i);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Log.d("Drawing","value:"+progress);
        int value = progress;
        switch (fragment.editType){
            case "brightness":
                // Brightness, contrast and saturation centre the progress on zero: progress 150
                // sends 50, and progress 30 sends -70.
                value = value - 100;
                Log.d("Drawing","value-100 :"+value);
                fragment.callback.setBrightness(value);
                break;
            case "contrast":
                value = value - 100;
                Log.d("Drawing","value-100 :"+value);
                fragment.callback.setContrast(value);
                break;
            case "saturation":
                value = value - 100;
                Log.d("Drawing","value-100 :"+value);
                fragment.callback.setSaturation(value);
                break;

            case "hue":
                // Hue passes the raw progress through without the offset.
                progress = value;
                Log.d("Drawing","value-100 :"+value);
                fragment.callback.setHue(value);
                break;

        }
    }
}
