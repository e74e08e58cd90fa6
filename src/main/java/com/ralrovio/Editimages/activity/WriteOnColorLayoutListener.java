/*
 * One-shot layout listener: after the preview is laid out it measures the visible rectangle, makes
 * the preview square, selects the first color and the 1:1 aspect, then unregisters itself so later
 * layouts do not resize it again.
 */
package com.ralrovio.Editimages.activity;

import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.ralrovio.Editimages.R;

final class WriteOnColorLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener
{
    WriteOnColorLayoutListener(WriteOnColorActivity paramWriteOnColorActivity){
        activity = paramWriteOnColorActivity;
    }
    public final void onGlobalLayout()
    {
        final ViewGroup.LayoutParams layoutParams = activity.previewView.getLayoutParams();
        Log.d("ParmeterX", "after width :" + layoutParams.width);
        final Rect rect = new Rect();
        activity.previewView.getGlobalVisibleRect(rect);
        Log.d("ParmeterX", "rectt[0] :" + rect.width());
        Log.d("ParmeterX", "height[0] :" + rect.height());
        activity.viewSize = rect.height();
        activity.viewWidth = rect.width();
        // Both sides take the visible height: a 900 x 600 visible area gives a 600 x 600 preview,
        // while viewWidth still records 900.
        layoutParams.width = rect.height();
        layoutParams.height = rect.height();
        activity.previewView.setLayoutParams(layoutParams);
        // colors must hold at least one entry here, or get(0) throws.
        activity.selectedColor = activity.colors.get(0).getColor();
        activity.selectAspect(R.id.asp1to1);
        activity.setPreviewColor(activity.selectedColor);
        activity.screenColorShow.invalidate();
        // removeOnGlobalLayoutListener exists from API 16; older versions fall back to the
        // deprecated removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= 16) {
            activity.previewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            activity.previewView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    private WriteOnColorActivity activity;
}
