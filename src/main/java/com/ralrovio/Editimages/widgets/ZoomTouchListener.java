/*
 * Feeds touch events to ZoomLayout's scale detector only while canHandleTouch is true. handleTouch
 * sees every event, and its result decides whether the touch is consumed.
 */
package com.ralrovio.Editimages.widgets;

import android.view.MotionEvent;
import android.view.View;
import com.ralrovio.Editimages.util.Logger;

final class ZoomTouchListener implements View.OnTouchListener {
    private ZoomLayout zoomLayout;

    ZoomTouchListener(ZoomLayout zoomLayout){
        this.zoomLayout = zoomLayout;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Logger.log("testTouchX", "initTouch");
        if (zoomLayout.canHandleTouch()){
            zoomLayout.scaleDetector.onTouchEvent(event);
        }
        return zoomLayout.handleTouch(event);
    }
}
