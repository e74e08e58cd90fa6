/*
 * Seek bar that draws its own thin track and highlights the span between the bar's midpoint and
 * the thumb, so values read as signed offsets from the center. Each draw first paints the full
 * track in the configured color. It then paints a cyan segment to the right or left of the middle,
 * depending on which side of max/2 the progress lies. Finally it lets the parent draw over it.
 */
package com.ralrovio.Editimages.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import com.ralrovio.Editimages.R;

public class CustomSeekBar extends AppCompatSeekBar {
    /**
     * Reused for every rectangle drawn, so onDraw allocates nothing.
     */
    private Rect trackRect;
    private Paint trackPaint;
    /**
     * Track thickness in pixels; with 4, the track spans from height/2 − 2 to height/2 + 2.
     */
    private int trackHeight;
    private int trackColor;

    public CustomSeekBar(Context context) {
        super(context);
        trackRect = new Rect();
        trackPaint = new Paint();
        trackHeight = 4;
        trackColor = ContextCompat.getColor(context, R.color.white);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackRect = new Rect();
        trackPaint = new Paint();
        trackHeight = 4;
        trackColor = ContextCompat.getColor(context, R.color.white);
    }


    public CustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        trackRect = new Rect();
        trackPaint = new Paint();
        trackHeight = 4;
        trackColor = ContextCompat.getColor(context, R.color.white);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The base track is inset by the thumb offset at both ends.
        trackRect.set(getThumbOffset(), getHeight() / 2 - trackHeight / 2,
                getWidth() - getThumbOffset(), getHeight() / 2 + trackHeight / 2);
        trackPaint.setColor(trackColor);
        canvas.drawRect(trackRect, trackPaint);
        // Highlight the part of the track between the center and the current progress
        if (getProgress() > getMax() / 2) {
            // getMax() must be above zero. For example, width 300 and max 200 give 1.5 px per step,
            // so progress 140 fills from 150 to 210.
            trackRect.set(getWidth() / 2, getHeight() / 2 - trackHeight / 2,
                    getWidth() / 2 + getWidth() * (getProgress() - getMax() / 2) / getMax(), getHeight() / 2 + trackHeight / 2);
            trackPaint.setColor(Color.CYAN);
            canvas.drawRect(trackRect, trackPaint);
        }
        // Mirror case: width 300, max 200 and progress 60 fill from 150 − 300·40/200 = 90 to 150.
        // At exactly max/2, neither branch highlights anything.
        if (getProgress() < getMax() / 2) {
            trackRect.set(getWidth() / 2 - getWidth() * (getMax() / 2 - getProgress()) / getMax(), getHeight() / 2 - trackHeight / 2,
                    getWidth() / 2, getHeight() / 2 + trackHeight / 2);
            trackPaint.setColor(Color.CYAN);
            canvas.drawRect(trackRect, trackPaint);
        }
        // Called last so the parent's progress and thumb drawables land on top of the custom
        // track.
        super.onDraw(canvas);
    }
}
