package com.ralrovio.Editimages.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralrovio.Editimages.action.BitmapCache;
import com.ralrovio.Editimages.action.PositionListener;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.EditOperation;
import com.ralrovio.Editimages.action.model.StickerOperation;
import com.ralrovio.Editimages.widgets.sticker.ImageSticker;
import com.ralrovio.Editimages.widgets.sticker.StickerView;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WorkSpaceTest {
    private WorkSpace workSpace;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BitmapCache.getInstance().init();
        UndoManager.getInstance().init();
        UndoManager.getInstance().clear();
        // The layer list's adapter and the editor's listeners, as the editor screen sets them.
        UndoManager.getInstance().setPositionListener(new PositionListener() {
            public void onActionRemoved(EditOperation action) { }
            public void onActionAdded(EditOperation action) { }
        });
        workSpace = new WorkSpace(activity);
        workSpace.setStickerChangeListener(new StickerChangeListener() {
            public void onStickerRemoved(StickerView sticker) { }
            public void onStickerReplaced(StickerView sticker, StickerView replacement) { }
            public void onStickerAdded(StickerView sticker) { }
        });
        workSpace.setToggleListener(new ToggleListener() {
            public void onEnabledChanged(boolean z) { }
            public void onActiveChanged(boolean z) { }
        });
        activity.setContentView(workSpace, new ViewGroup.LayoutParams(600, 600));
        workSpace.setPhotoBitmap(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            float f = Math.min(i, 2) / 2f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], fromX + (toX - fromX) * f, fromY + (toY - fromY) * f, 0));
            idle();
        }
    }

    private TextSticker addText() {
        workSpace.addTextSticker("hello");
        idle();
        return (TextSticker) workSpace.getStickers().get(0);
    }

    @Test
    public void textStickerAddedMovedAndUndoneRedone() {
        TextSticker text = addText();
        int id = text.getId();
        float startX = text.getX();
        float startY = text.getY();

        drag(text, 100, 100, 160, 140);
        assertEquals(startX + 60, text.getX(), 0.5);

        workSpace.undo();
        assertEquals(startX, text.getX(), 0.5);
        assertEquals(startY, text.getY(), 0.5);
        WorkSpace.redo();
        assertEquals(startX + 60, text.getX(), 0.5);
        assertEquals(startY + 40, text.getY(), 0.5);

        workSpace.undo();
        workSpace.undo();
        assertNull(workSpace.findViewById(id));
        WorkSpace.redo();
        idle();
        assertEquals("hello", ((TextSticker) workSpace.findViewById(id)).getText());
    }

    @Test
    public void imageStickerAddedScaledAndUndone() {
        workSpace.addStickerFromBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), "stickers/low/a.png");
        idle();
        ImageSticker image = (ImageSticker) workSpace.getStickers().get(0);
        int width = image.getLayoutParams().width;

        // The bottom-left handle scales both sides: dragging it twice as far from the centre
        // doubles the size.
        Rect sticker = new Rect();
        Rect handle = new Rect();
        image.getGlobalVisibleRect(sticker);
        image.getChildAt(4).getGlobalVisibleRect(handle);
        drag(image.getChildAt(4), handle.centerX(), handle.centerY(),
                2 * handle.centerX() - sticker.centerX(), 2 * handle.centerY() - sticker.centerY());
        assertEquals(2 * width, image.getLayoutParams().width, 2);

        workSpace.undo();
        idle();
        assertEquals(width, image.getLayoutParams().width);
        assertEquals(width, ((StickerOperation) UndoManager.getInstance().getAction(image.getId())).getBaseWidth(), 0);
    }

    @Test
    public void formatAppliedToImageAndUndone() {
        workSpace.addStickerFromBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), "stickers/low/a.png");
        idle();
        ImageSticker image = (ImageSticker) workSpace.getStickers().get(0);
        int width = image.getLayoutParams().width;
        StickerOperation format = new StickerOperation(image, 0);
        format.setRotationAngle(45);
        format.setScale(2 * width);
        format.setBaseWidth(2 * width);
        format.setBaseHeight(2 * width);

        // Applying a format waits for the next layout pass, as undoing it does.
        workSpace.restoreImageSticker(image, format, true);
        image.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(45, image.getRotation(), 0);
        assertEquals(2 * width, image.getLayoutParams().width);

        workSpace.undo();
        image.requestLayout();
        idle();
        assertEquals(0, image.getRotation(), 0);
        assertEquals(width, image.getLayoutParams().width);
    }

    @Test
    public void strokeDrawnAndUndone() {
        workSpace.startDrawing(Color.RED);
        workSpace.setBrushAlpha(0.5f);
        idle();
        View drawing = workSpace.findViewById(999);
        drag(drawing, 100, 100, 300, 100);
        int stroke = pixel(drawing, 200, 100);
        assertEquals(128, Color.alpha(stroke), 2);
        assertEquals(255, Color.red(stroke), 2);

        workSpace.undo();
        assertEquals(Color.TRANSPARENT, pixel(drawing, 200, 100));
    }

    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    private static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void twoFingerRotationRecordedAndUndone() {
        TextSticker text = addText();
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        workSpace.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 500));
        workSpace.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, 100, 500, 200, 500));
        workSpace.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 500, 100, 600));
        workSpace.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | second, 100, 500, 100, 600));
        workSpace.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 500));
        idle();
        // The second finger turned a quarter clockwise around the first.
        assertEquals(90, text.getRotation(), 0.5);

        workSpace.undo();
        assertEquals(0, text.getRotation(), 0.5);
    }

    @Test
    public void rotation3dShadowAndFillRecordedAndUndone() {
        TextSticker text = addText();
        text.onItemChanged(Color.GREEN);
        text.applyBackgroundDrawable(Color.RED);

        workSpace.applyOffsetValue(30, true);
        WorkSpace.save3dAction(text, 0, 0);
        int shadow = text.getShadowColor();
        text.onItemChanged(Color.BLUE);
        WorkSpace.saveShadowAction(text, shadow, text.getShadowType(), text.getShadowOffset(), text.getShadowRadius());
        text.applyBackgroundDrawable(Color.YELLOW);
        WorkSpace.saveBackgroundAction(text, Color.RED, text.getScale(), text.getCornerType());
        assertEquals(30, text.getOffsetX(), 0);

        workSpace.undo();
        assertEquals(Color.RED, text.getBgColor());
        assertEquals(Color.BLUE, text.getShadowColor());
        workSpace.undo();
        assertEquals(shadow, text.getShadowColor());
        workSpace.undo();
        assertEquals(0, text.getOffsetX(), 0);
        assertNotNull(UndoManager.getInstance().getAction(text.getId()));
    }
}
