/*
 * Finishes a one-step text size change that the sticker's applyMode starts, once the text view has
 * been laid out. It remeasures the text and sets the sticker height to fit. When the caller asked
 * to save, it also records an undo step from the size captured at the start of the run to the
 * current one, and sets the first-adjust flag so the next run captures a new base. It removes
 * itself so it fires only once per registration.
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

final class MeasureHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private boolean resizeRequested;
    private ViewGroup.LayoutParams layoutParams;
    private TextSticker sticker;

    MeasureHeightListener(TextSticker sticker, ViewGroup.LayoutParams layoutParams, boolean resizeRequested) {
        this.sticker = sticker;
        this.layoutParams = layoutParams;
        this.resizeRequested = resizeRequested;
    }

    @Override
    public final void onGlobalLayout() {
        // Measure the text within the shared maximum width to fit the sticker height
        UndoManager undoManager = UndoManager.getInstance();
        // Width is capped at the shared screen width from UndoManager and height is unbounded, so
        // the text wraps at that width and reports its full wrapped height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(undoManager.screenWidth, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.sticker.textView.measure(widthSpec, heightSpec);
        int measuredHeight = this.sticker.textView.getMeasuredHeight();
        // Adds 32 dp to the text height for the sticker's frame; at 480 dpi a 200 px text height
        // becomes 200 + 96 = 296 px.
        this.layoutParams.height = measuredHeight + this.sticker.dpToPx2(32.0F);
        this.sticker.requestLayout();
        this.sticker.textView.invalidate();
        Log.d("heightText", "height:" + measuredHeight);
        // Without a save request only the height is refitted, and the base values applyMode
        // captured stay in place for a later step.
        if (this.resizeRequested) {
            TextOperation resizeAction = new TextOperation(this.sticker, 4);
            Log.d("TextSave", "new :" + this.sticker.savedTextSize + "  last:" + this.sticker.initialTextSize);
            // The undo step spans from the text size at the start of the run (initialTextSize) to
            // the size applyMode just set (savedTextSize).
            resizeAction.setLastScale(this.sticker.initialTextSize);
            resizeAction.setScale(this.sticker.savedTextSize);
            Log.d("HandlePositionTXT", "save scale TmpText.Width :" + this.sticker.getWidth() + "  TmpText.Height:" + this.sticker.getHeight());
            // These read the size from the layout that fired this callback; the height set above
            // takes effect only in a later layout pass.
            this.sticker.sizeX = (float) this.sticker.getWidth();
            this.sticker.sizeY = (float) this.sticker.getHeight();
            resizeAction.setSizeX(this.sticker.sizeX);
            resizeAction.setSizeY(this.sticker.sizeY);
            // The previous size is the base that applyMode captured on the first call of the run.
            resizeAction.setLastSizeX(this.sticker.baseWidth);
            resizeAction.setLastSizeY(this.sticker.baseHeight);
            Log.d("SSdSSdSS", "mSizeX :" + this.sticker.sizeX + "  mSizeY:" + this.sticker.sizeY);
            Log.d("positionss", "scaleAction SavePosition:" + this.sticker.getX() + ":" + this.sticker.getY());
            resizeAction.setPosition(new PointF(this.sticker.getX(), this.sticker.getY()));
            Log.d("HandlePositionTXT", "save scale setPosition   getX() :" + this.sticker.getX() + "  getY:" + this.sticker.getY());
            UndoManager.getInstance().recordAction(resizeAction);
            // Re-arms applyMode so its next call captures a fresh base width, height and text
            // size.
            this.sticker.firstWidthAdjust = true;
            this.sticker.updateBackgroundLayout();
        }

        this.sticker.invalidate();
        // removeOnGlobalLayoutListener exists from API 16; older versions only offer
        // removeGlobalOnLayoutListener under the earlier name.
        if (Build.VERSION.SDK_INT >= 16) {
            this.sticker.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.sticker.textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
