/*
 * Receives the gesture reports from a sticker's handles. In the listeners shown, each handle drag
 * opens with onDragChanged(false) and closes with onDragChanged(true). Each scale method is called
 * with started true at touch-down, with both flags false on every move, and with finished true on
 * up or cancel.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.view.MotionEvent;

public interface HandleCallback {
    void onDoubleTap(StickerView handleView);

    void onDragChanged(StickerView handleView, boolean finished);

    void onSelectionChanged(StickerView handleView, boolean enabled);

    void onHandleDown(StickerView handleView);

    void onHandleMoved(StickerView handleView);

    void onHandleTouch(StickerView handleView, MotionEvent motionEvent);

    void onModeChanged(int mode);

    void onRotate(StickerView handleView, float rotation);

    void onMove(float dx, float dy, boolean started, boolean finished);

    void onScaleHeight(StickerView handleView, float scale, boolean started, boolean finished);

    void onScaleUniform(StickerView handleView, float scale, boolean started, boolean finished);

    void onScaleTextSize(StickerView handleView, float scale, boolean started, boolean finished);

    void onScaleWidth(StickerView handleView, float scale, boolean started, boolean finished);

    void onSelect(StickerView handleView);

}
