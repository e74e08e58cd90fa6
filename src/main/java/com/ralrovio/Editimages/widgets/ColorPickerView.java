/*
 * Vertical color strip that the user drags along to pick a color. onSizeChanged gives each pixel
 * row of the padded height one color: a gray ramp, then white shading into red, then the hue
 * circle. draw paints each row as a horizontal line margin pixels wide, against the left padding,
 * or against the right padding in right-to-left locales. A touch must start within twice the
 * margin of that edge. Each event then takes the color under the finger's row and reports it to
 * the listener. It also maps the finger's horizontal position into position, between start and
 * range.
 */
package com.ralrovio.Editimages.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.util.Logger;

public class ColorPickerView extends View {
    private final Paint paint = new Paint();
    private ColorChangeListener listener;
    private int selectedColor = Color.RED;
    /**
     * Width in pixels of the drawn strip; the touch zone is twice this wide.
     */
    private int margin;
    private int[] colors;
    /**
     * Padded height, one color per pixel row.
     */
    private int pickerHeight;
    private int start;
    /**
     * Last horizontal value mapped from a touch, between start and range.
     */
    private int position;
    /**
     * start and range come from dimension attributes, so they are pixel values, truncated to int.
     */
    private int range;

    public ColorPickerView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(21)
    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        paint.setStrokeWidth(1f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorPickerView);
            // Without attributes, margin, start and range stay 0.
            margin = (int) a.getDimension(0, 1f);
            start = (int) a.getDimension(2, 1f);
            range = (int) a.getDimension(1, 1f);
            position = start;
            a.recycle();
        }
    }

    /**
     * On API 17+ this returns true when the locale direction is RTL. Otherwise it checks the
     * language codes.
     */
    private boolean isRtl() {
        if (Build.VERSION.SDK_INT >= 17
                && TextUtils.getLayoutDirectionFromLocale(
                getResources().getConfiguration().locale) ==
                View.LAYOUT_DIRECTION_RTL) {
            return true;
        }
        String language = getResources().getConfiguration().locale.getLanguage();
        return "ar".equals(language)
                || "fa".equals(language)
                || "iw".equals(language)
                || "he".equals(language);
    }

    public final void setColorChangeListener(ColorChangeListener colorChangeListener) {
        listener = colorChangeListener;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        final int top = this.getPaddingTop();
        final int bottom = this.getHeight() - this.getPaddingBottom();
        final int start;
        final int stop;
        if (this.isRtl()) {
            stop = this.getWidth() - this.getPaddingRight();
            // In right-to-left layouts the strip hugs the right padding edge.
            start = stop - margin;
        } else {
            start = this.getPaddingLeft();
            stop = start + margin;
        }
        // Draws no more rows than there are colors or than the padded height allows, and none
        // before the first size change.
        int max = Math.min(colors == null ? 0 : colors.length, getHeight() - top - this.getPaddingBottom());
        int i = 0;
        for (; i < max; i++) {
            paint.setColor(colors[i]);
            // Each line is offset by the top padding, matching the row index that onTouchEvent
            // computes.
            canvas.drawLine(start, i + top, stop, i + top, paint);
        }
        final int d = (int) getY();

        this.paint.setColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pickerHeight = h - getPaddingTop() - getPaddingBottom();
        // The array is sized to the padded height but is reallocated only when it is missing or
        // shorter than the full height h.
        if (this.colors == null || colors.length < h) {
            this.colors = new int[pickerHeight];
        }
        // A gray ramp, then a white-to-red saturation ramp, then the full hue spectrum
        int grays = pickerHeight / 10;
        // Example: a padded height of 300 gives 30 gray rows, 30 saturation rows and 240 hue rows.
        int rgbs = this.pickerHeight / 10;
        int hues = this.pickerHeight - rgbs - grays;

        int gray;
        for (int i = 0; i < grays; ++i) {
            // gray runs from 0 up to just under 255, so the ramp stops short of the white that the
            // next ramp starts with.
            gray = 255 * i / grays;
            // Packs opaque alpha and the same value into red, green and blue.
            this.colors[i] = 0 | 255 << 24 | gray << 16 | gray << 8 | gray;
        }

        float[] hsv = new float[]{0.0F, 0.0F, 1.0F};

        for (int i = 0; i < rgbs; ++i) {
            // Saturation climbs from 0 toward 1 at hue 0 and full value.
            hsv[1] = (float) i / (float) rgbs;
            this.colors[grays + i] = Color.HSVToColor(hsv);
        }

        hsv[1] = 1.0F;
        hsv[2] = 1.0F;

        for (int i = 0; i < hues; ++i) {
            // Hue steps from 0 toward 360 degrees, one step per row.
            hsv[0] = 360.0F * (float) i / (float) hues;
            this.colors[grays + rgbs + i] = Color.HSVToColor(hsv);
        }

        Logger.log("COlors::", "" + colors.length);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int i;
        if (Build.VERSION.SDK_INT >= 8) {
            i = event.getActionMasked();
        } else {
            i = event.getAction();
        }
        // Multi-touch is refused, so only a single finger drives the picker.
        if (event.getPointerCount() > 1) {
            return false;
        }

        // Ignore touches that start away from the color strip
        if ((i == MotionEvent.ACTION_POINTER_DOWN || i == MotionEvent.ACTION_DOWN)
                && ((event.getX() < getWidth() - getPaddingRight() - (margin << 1) && isRtl())
                || (event.getX() > getPaddingLeft() + (margin << 1) && !isRtl()))) {
            // Example: left padding 8 and margin 20 accept a down event only at x ≤ 48 in
            // left-to-right layouts; returning false on a down event also drops the rest of the
            // gesture.
            return false;
        }
        // Any other action, such as CANCEL, skips straight to the redraw.
        switch (i) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Without a listener, neither selectedColor nor position changes.
                if (listener != null) {
                    final int j = (int) event.getY() - getPaddingTop();
                    // Rows above or below the strip keep the previous color, but the listener is
                    // still called.
                    if (j >= 0 && j < pickerHeight) {
                        selectedColor = colors[j];
                    }
                    final int s = this.start;
                    final int rng = this.range - this.start;
                    // Example: start 0, range 100, width 200 and x 50 give position 0 + 100·50/200
                    // = 25; in right-to-left layouts, x is measured from the right edge.
                    this.position = s + rng * (isRtl() ? this.getWidth() - (int) event.getX() : (int) event.getX()) / this.getWidth();
                    if (listener != null) {
                        listener.onColorChanged(selectedColor);
                    }
                }
                break;
        }
        // Redraws after every accepted event, even one that changed nothing.
        this.invalidate();
        return true;
    }
}
