/*
 * Finishes a text size change from the sticker's setSize once the text view has been laid out. It
 * remeasures the wrapped text and sets the sticker height to the text height plus a 32 dp frame.
 * When saving was requested, it records an undo step from the text size captured at the start of
 * the setSize run to the size just applied, together with the old and new sticker size and
 * position. It then sets firstResize so the next setSize call starts a new run, and it removes
 * itself so it fires once.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.graphics.PointF;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.TextOperation;

final class MeasureResizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private boolean resizeRequested;
    /**
     * Pixel text size that setSize just applied; it becomes the new scale of the recorded undo
     * step.
     */
    private float newTextSize;
    private ViewGroup.LayoutParams layoutParams;
    private TextSticker sticker;

    MeasureResizeListener(TextSticker sticker, ViewGroup.LayoutParams layoutParams, boolean resizeRequested, float newTextSize) {
        this.sticker = sticker;
        this.layoutParams = layoutParams;
        this.resizeRequested = resizeRequested;
        this.newTextSize = newTextSize;
    }

    @Override
    public final void onGlobalLayout() {
        // Measure the text within the shared maximum width to fit the sticker height
        UndoManager undoManager = UndoManager.getInstance();
        // Caps the width at the shared screen width and leaves height unbounded, so the measured
        // height is that of the text wrapped at that width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(undoManager.screenWidth, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.sticker.textView.measure(widthSpec, heightSpec);
        int measuredHeight = this.sticker.textView.getMeasuredHeight();
        // At 480 dpi the 32 dp frame adds 96 px, so a 150 px text height gives a 246 px sticker.
        this.layoutParams.height = measuredHeight + this.sticker.dpToPx2(32.0F);
        this.sticker.requestLayout();
        this.sticker.textView.invalidate();
        Log.d("heightText", "height:" + measuredHeight);
        // Steps with saveAction false only refit the height and keep the base from the first
        // setSize call, so a later saved step covers the whole run.
        if (this.resizeRequested) {
            TextOperation resizeAction = new TextOperation(this.sticker, 4);
            Log.d("TextSave", "new :" + this.newTextSize + "  last:" + this.sticker.savedTextSize);
            // The previous scale is savedTextSize, which setSize captured on the first call of the
            // run, not the size of the step before.
            resizeAction.setLastScale(this.sticker.savedTextSize);
            resizeAction.setScale(this.newTextSize);
            Log.d("HandlePositionTXT", "save scale TmpText.Width :" + this.sticker.getWidth() + "  TmpText.Height:" + this.sticker.getHeight());
            // Read from the layout that fired this callback; the height set above applies only on
            // a later pass.
            this.sticker.sizeX = (float) this.sticker.getWidth();
            this.sticker.sizeY = (float) this.sticker.getHeight();
            resizeAction.setSizeX(this.sticker.sizeX);
            resizeAction.setSizeY(this.sticker.sizeY);
            // The previous size is the width and height that setSize stored on the first call of
            // the run.
            resizeAction.setLastSizeX(this.sticker.baseWidth);
            resizeAction.setLastSizeY(this.sticker.baseHeight);
            Log.d("SSdSSdSS", "mSizeX :" + this.sticker.sizeX + "  mSizeY:" + this.sticker.sizeY);
            Log.d("positionss", "scaleAction SavePosition:" + this.sticker.getX() + ":" + this.sticker.getY());
            resizeAction.setPosition(new PointF(this.sticker.getX(), this.sticker.getY()));
            Log.d("HandlePositionTXT", "save scale setPosition   getX() :" + this.sticker.getX() + "  getY:" + this.sticker.getY());
            UndoManager.getInstance().recordAction(resizeAction);
            // Lets the next setSize call capture a new base width, height, scale and text size.
            this.sticker.firstResize = true;
        }

        this.sticker.invalidate();
        // API 16 renamed the removal method; the older name is used below that level.
        if (Build.VERSION.SDK_INT >= 16) {
            this.sticker.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.sticker.textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
