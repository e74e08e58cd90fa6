/*
 * Finger-painting view that keeps its strokes both as a list of path and paint pairs and as pixels
 * in an offscreen ARGB bitmap sized to the view. Touch events build the current path. On lift, the
 * path is painted into the bitmap and stored with a copy of the paint, and the callback is told
 * when a stroke starts and ends. onDraw shows the bitmap plus the live path, while eraser strokes
 * are painted into the bitmap as the finger moves. Undo, redraw and addPath all clear the bitmap
 * and replay every stored pair in order, so they need onSizeChanged to have run first.
 */
package com.ralrovio.Editimages.widgets.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v4.util.Pair;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public final class DrawView extends View implements View.OnTouchListener {

    //draw variables
    private float lastX, lastY;
    /**
     * The stroke under the finger. A fresh Path is made on each lift, because the finished one is
     * kept in paths and must not be reset by the next touch.
     */
    private Path currentPath;
    private Paint paint;
    private Canvas drawCanvas;
    private Bitmap bitmap;
    /**
     * Defaults to 0, so until setColor is called the brush colour is fully transparent and its
     * computed alpha is 0.
     */
    private int color;
    private boolean erasing = false;
    private float strokeWidth = 20, eraserWidth = 30;
    /**
     * Brush opacity from 0 to 1, multiplied into the paint's alpha.
     */
    private float brushAlpha = 1;
    /**
     * Stored strokes in draw order, each with its own Paint copy, so later brush changes leave
     * earlier strokes alone. Eraser strokes are stored too, with their CLEAR mode, so every replay
     * erases again.
     */
    public ArrayList<Pair<Path, Paint>> paths = new ArrayList<>();
    private ArrayList<Pair<Path, Paint>> undonePaths = new ArrayList<>();

    private DrawCallback callback;

    public DrawView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);

        this.setOnTouchListener(this);
        initPaint();

    }

    /**
     * Uses the given list itself as the stroke store, so strokes added here also appear in the
     * caller's list.
     */
    public DrawView(Context context, ArrayList<Pair<Path, Paint>> paths) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);

        this.setOnTouchListener(this);
        this.paths=paths;
        initPaint();
    }

    // Paint Methods
    private void initPaint() {
        // Rebuilds the brush from color, brushAlpha and strokeWidth with no transfer mode, and
        // starts an empty current path. Leaving eraser mode relies on this to drop the CLEAR mode
        // and the eraser width.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setAlpha(Math.round(brushAlpha * Color.alpha(color)));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setXfermode(null);
        currentPath = new Path();
    }

    public final int getColor() {
        return color;
    }

    public final void setStrokeWidth(float px) {

        strokeWidth = px;
        paint.setStrokeWidth(px);
    }

    public final void setColor(int color) {
        this.color = color;
        this.paint.setColor(color);
        // The brush alpha applies on top of the colour's own (the transparency bar's) alpha.
        this.paint.setAlpha(Math.round(brushAlpha * Color.alpha(color)));
    }

    /**
     * Sets the paint alpha against full opacity, not the colour's own alpha: 0.5 gives
     * Math.round(127.5) = 128. setColor instead combines brushAlpha with the colour alpha.
     */
    public final void setBrushAlpha(float alpha) {
        brushAlpha = alpha;
        paint.setAlpha(Math.round(alpha * 255));
    }

    public final float getBrushAlpha() {
        return brushAlpha;
    }

    /**
     * Appends a stroke, then clears the bitmap and replays every stored pair, the same replay that
     * undo and redraw use. drawCanvas is null until onSizeChanged, so call this only after the
     * view is sized.
     */
    public final void addPath(Pair<Path, Paint> stroke) {
        paths.add(stroke);

        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (int i = 0; i < paths.size(); i++) {
            drawCanvas.drawPath(paths.get(i).first, paths.get(i).second);
        }
        invalidate();
    }

    public final void setCallback(DrawCallback callback) {
        this.callback = callback;
    }

    /**
     * Eraser mode switches the paint to CLEAR at eraserWidth. Switching off calls initPaint, which
     * restores the brush and also drops any unfinished current path.
     */
    public final void setEraser(boolean erasing) {
        this.erasing = erasing;
        if (erasing) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            Log.d("erserDebugger", "insideErser:" + eraserWidth);
            paint.setStrokeWidth(eraserWidth);
            paint.setColor(Color.TRANSPARENT);
        } else
            initPaint();
    }

    public final float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Stores the width and turns eraser mode on, so changing the eraser width always switches to
     * erasing.
     */
    public final void setEraserWidth(float width) {

        eraserWidth = width;
        setEraser(true);
    }

    public final float getEraserWidth() {
        return eraserWidth;
    }

    /**
     * Removes only the newest stroke, whether drawn or erased, then repaints the rest. With no
     * strokes it does nothing.
     */
    public final void undo() {

        if (paths.size() > 0) {


            paths.remove(paths.size()-1);
            drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            for (int i = 0; i < paths.size(); i++) {
                drawCanvas.drawPath(paths.get(i).first, paths.get(i).second);
            }

            invalidate();

        }

    }

    public final void redraw() {
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (int i = 0; i < paths.size(); i++) {
            drawCanvas.drawPath(paths.get(i).first, paths.get(i).second);
        }
        invalidate();
    }

    public final boolean isDrawing() {
        return !erasing;
    }

    // Overrides
    @Override
    protected final void onDraw(Canvas canvas) {

        // bitmap holds every finished stroke.
        canvas.drawBitmap(bitmap, 0, 0, null);

        // While erasing, the live path is skipped here; ACTION_MOVE paints it straight into the
        // bitmap instead.
        if (!erasing)
            canvas.drawPath(currentPath, paint);

    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
        // A resize makes a new blank bitmap, and the stored paths are drawn on it again.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(bitmap);
        redraw();

    }

    @Override
    public final boolean onTouch(View arg0, MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {

            // A new stroke starts at the touch point. The callback fires before any state changes.
            case MotionEvent.ACTION_DOWN:
                if (callback != null)
                    callback.onStrokeStart();

                undonePaths.clear();
                currentPath.reset();
                currentPath.moveTo(x, y);

                lastX = x;
                lastY = y;

                break;
            case MotionEvent.ACTION_UP:

                // Ends the stroke at the last accepted point, since the path so far stops at the
                // midpoint before it.
                currentPath.lineTo(lastX, lastY);

                // The stroke is painted into the bitmap before the pair is stored, so the view
                // shows it without a full replay.
                drawCanvas.drawPath(currentPath, paint);
                // A copy, so later setColor, setStrokeWidth or setEraser calls on paint do not
                // change the stored stroke.
                Paint newPaint = new Paint(paint);
                paths.add(new Pair<>(currentPath, newPaint));

                currentPath = new Path();
                invalidate();

                if (callback != null)
                    callback.onStrokeEnd();

                // Returns early, skipping the shared invalidate below, which has already run
                // above.
                return true;

            case MotionEvent.ACTION_MOVE:

                // Moves under 4 px on both axes are dropped, which also keeps lastX and lastY at
                // the older point.
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                if (dx >= 4 || dy >= 4) {

                    // Curves with the previous point as control and the midpoint as end: last
                    // (10,10) and touch (20,14) give quadTo(10,10,15,12), which smooths the line.
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                    // Erasing shows only in the bitmap, so each move repaints the growing path
                    // into it.
                    if (erasing)
                        drawCanvas.drawPath(currentPath, paint);
                }
                break;

            default:
                // Other actions, such as cancel, are consumed without a redraw.
                return true;
        }

        invalidate();
        return true;
    }

}
