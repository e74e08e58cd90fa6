package com.ralrovio.Editimages.widgets.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.action.BitmapCache;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.EditOperation;
import com.ralrovio.Editimages.action.model.StickerOperation;
import com.ralrovio.Editimages.action.model.TextOperation;
import com.ralrovio.Editimages.util.Logger;
import com.ralrovio.Editimages.widgets.ZoomLayout;

/**
 * Base view for a sticker placed over the edited image: a content view from the subclass, a
 * background view sized to it, and corner and edge handles whose listeners and visibility depend
 * on getType().
 */
public abstract class StickerView extends ZoomLayout implements View.OnTouchListener {

    private ImageView deleteButton;
    private ImageView rotateButton;
    private ImageView restSizeButton;
    private ImageView resizeButton;
    private ImageView flipButton;
    private ImageView extraButton;
    private ImageView squareButton;
    private ImageView moveButton;
    private ImageView rightBorder;
    private ImageView leftBorder;
    private ImageView bottomBorder;
    private ImageView topBorder;

    int touchState;
    private float parentCenterX;
    private float parentCenterY;

    private float centerX;
    private float centerY;

    private float touchOffsetX;
    private float touchOffsetY;

    HandleCallback callback;

    boolean editMode;
    boolean locked;
    private boolean pendingLock;

    private float lastX;
    private float horizontalOffset;

    private float lastY;
    private float verticalOffset;
    private float scale;

    private View backgroundView;
    View contentView;

    private int cornerType;
    private int backgroundColor;
    private boolean backgroundApplied;

    private Paint paint;
    private Rect bounds;

    private GestureDetector gestureDetector;
    private int pointerId;
    private boolean moved;

    private CountDownTimer hideTimer;
    private int timeoutSeconds = 1;

    int parentWidth;
    int parentHeight;
    private boolean dragging;
    private boolean scaling;
    private int pickedColorIndex;
    private int buttonSize;
    private int color;
    private int unusedMode;
    private int[] screenLocation;

    public float scaleFactor;

    private View.OnClickListener clickListener;
    private View.OnTouchListener moveListener;
    private View.OnTouchListener flipListener;
    private View.OnTouchListener rotateListener;
    private View.OnTouchListener resizeListener;
    private View.OnTouchListener diagonalScaleListener;

    float offset;

    /**
     * Builds every child in a fixed order: background first, then content, then handles, so the
     * handles are drawn above the content and take touches first.
     */
    public StickerView(Context context) {
        super(context);
        this.buttonSize = this.dpToPx(24.0f);
        this.horizontalOffset = 0.0f;
        this.verticalOffset = 0.0f;
        this.cornerType = 0;
        this.editMode = true;
        this.locked = false;
        this.pendingLock = false;
        this.unusedMode = 0;
        this.backgroundColor = 0;
        this.scale = 1.0f;
        this.clickListener = new StickerClickListener(this);
        this.screenLocation = new int[2];
        this.moveListener = new VerticalScaleTouchListener(this);
        this.flipListener = new HorizontalScaleTouchListener(this);
        this.rotateListener = new RotateTouchListener(this);
        this.resizeListener = new UniformScaleTouchListener(this);
        new ProportionalScaleTouchListener(this);
        this.diagonalScaleListener = new DiagonalScaleTouchListener(this);
        this.touchState = -1;
        this.gestureDetector = new GestureDetector(this.getContext(), new TapGestureListener(this));
        this.pointerId = -1;
        this.moved = false;
        this.parentWidth = 0;
        this.parentHeight = 0;
        this.dragging = false;
        this.scaling = false;
        this.pickedColorIndex = -1;

        // FULL stickers skip this and keep color at 0, the int default; BASIC starts opaque black
        // (-16777216 is 0xFF000000) and any other type starts transparent.
        final int type = this.getType();
        if (type != StickerType.FULL) {
            if (type == StickerType.BASIC) {
                this.color = -16777216;
            } else {
                this.color = 0;
            }
        }


        // larger control buttons on large screens
        this.buttonSize = this.dpToPx((Math.min(UndoManager.getInstance().lastAddedType, UndoManager.getInstance().lastUpdatedType) >= 600.0f) ? 36.0f : 24.0f);
        (this.backgroundView = new View(this.getContext())).setTag("mBackground");
        // Width and height are forced to 0 here; applyBackgroundDrawable and
        // updateBackgroundLayout later size this view to match the content.
        final FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(-2, -2);
        viewParams.gravity = 17;
        viewParams.setMargins(this.dpToPx(16.0f), this.dpToPx(16.0f), this.dpToPx(16.0f), this.dpToPx(16.0f));
        viewParams.width = 0;
        viewParams.height = 0;
        this.addView(this.backgroundView, viewParams);

        this.deleteButton = new ImageView(this.getContext());
        this.deleteButton.setImageResource(R.drawable.ic_s_delete);
        this.rotateButton = new ImageView(this.getContext());
        this.rotateButton.setImageResource(R.drawable.ic_s_rotate);
        this.restSizeButton = new ImageView(this.getContext());
        ImageView imageView;
        int drawableId;
        if (this.getType() == StickerType.BASIC) {
            imageView = this.restSizeButton;
            drawableId = R.drawable.ic_rest_size;

        } else {
            imageView = this.restSizeButton;
            drawableId = R.drawable.ic_rest_size_w;

        }
        imageView.setImageResource(drawableId);
        this.resizeButton = new ImageView(this.getContext());
        this.resizeButton.setImageResource(R.drawable.ic_s_change_size);
        this.flipButton = new ImageView(this.getContext());
        this.flipButton.setImageResource(R.drawable.ic_s_squre);
        this.squareButton = new ImageView(this.getContext());
        this.squareButton.setImageResource(R.drawable.ic_s_squre);
        this.extraButton = new ImageView(this.getContext());
        this.moveButton = new ImageView(this.getContext());
        (this.rightBorder = new ImageView(this.getContext())).setBackgroundColor(-1);
        (this.leftBorder = new ImageView(this.getContext())).setBackgroundColor(-1);
        (this.bottomBorder = new ImageView(this.getContext())).setBackgroundColor(-1);
        (this.topBorder = new ImageView(this.getContext())).setBackgroundColor(-1);

        this.rightBorder.setVisibility(View.INVISIBLE);
        this.leftBorder.setVisibility(View.INVISIBLE);
        this.bottomBorder.setVisibility(View.INVISIBLE);
        this.topBorder.setVisibility(View.INVISIBLE);
        // NO_CONTROLS stickers get no listeners and, below, no handles added, so only handleTouch
        // reacts to them.
        if (this.getType() != StickerType.NO_CONTROLS) {
            this.deleteButton.setOnClickListener(this.clickListener);
            this.rotateButton.setOnTouchListener(this.rotateListener);
            this.resizeButton.setOnTouchListener(this.resizeListener);
            if (this.getType() != StickerType.BASIC) {
                // BASIC stickers never wire this handle, and the handle is also never added to
                // them below.
                this.restSizeButton.setOnTouchListener(this.diagonalScaleListener);
            }
            this.extraButton.setOnTouchListener(this.flipListener);
            this.moveButton.setOnTouchListener(this.moveListener);
        }

        final FrameLayout.LayoutParams topLeftParams = this.generateDefaultLayoutParams();
        // 51 is top|left, 53 top|right, 83 bottom|left, 85 bottom|right; the four corner handles
        // each take one corner.
        topLeftParams.gravity = 51;
        topLeftParams.width = this.buttonSize;
        topLeftParams.height = this.buttonSize;

        final FrameLayout.LayoutParams topRightParams = this.generateDefaultLayoutParams();
        topRightParams.gravity = 53;
        topRightParams.width = this.buttonSize;
        topRightParams.height = this.buttonSize;

        final FrameLayout.LayoutParams bottomLeftParams = this.generateDefaultLayoutParams();
        bottomLeftParams.gravity = 83;
        bottomLeftParams.width = this.buttonSize;
        bottomLeftParams.height = this.buttonSize;

        final FrameLayout.LayoutParams bottomRightParams = this.generateDefaultLayoutParams();
        bottomRightParams.gravity = 85;
        bottomRightParams.width = this.buttonSize;
        bottomRightParams.height = this.buttonSize;

        final FrameLayout.LayoutParams rightParams1 = this.generateDefaultLayoutParams();
        rightParams1.gravity = 21;
        // Sits 10dp in from the right edge and is 11dp square; 21 is center_vertical|right.
        rightParams1.setMargins(0, 0, this.dpToPx((float)(7+3)), 0);
        rightParams1.width = this.dpToPx((float)(8+3));
        rightParams1.height = this.dpToPx((float)(8+3));

        final FrameLayout.LayoutParams rightParams1Extra = this.generateDefaultLayoutParams();
        rightParams1Extra.gravity = 21;
        // A 30dp-wide, full-height touch strip on the right edge, inset 30dp top and bottom so it
        // stays clear of the corner handles.
        rightParams1Extra.width = this.dpToPx(30f);
        rightParams1Extra.height = -1;
        rightParams1Extra.setMargins(0, this.dpToPx(30f), this.dpToPx(0f), this.dpToPx(30f));


        final FrameLayout.LayoutParams rightParams1Extra2 = this.generateDefaultLayoutParams();
        rightParams1Extra2.gravity = 81;
        rightParams1Extra2.setMargins(0, 0, 0, this.dpToPx(10f));
        rightParams1Extra2.width = this.dpToPx(8 + 3);
        rightParams1Extra2.height = this.dpToPx(8 + 3);

        final FrameLayout.LayoutParams bottomParams1Extra2 = this.generateDefaultLayoutParams();
        bottomParams1Extra2.gravity = 81;
        bottomParams1Extra2.width = -1;
        // A 30dp-high, full-width touch strip on the bottom edge, inset 30dp left and right so it
        // stays clear of the corner handles.
        bottomParams1Extra2.height = this.dpToPx(30f);
        bottomParams1Extra2.setMargins(this.dpToPx(30f), 0, this.dpToPx(30f), this.dpToPx(0f));

        final FrameLayout.LayoutParams bottomParams = this.generateDefaultLayoutParams();
        bottomParams.gravity = 81;
        bottomParams.width = -1;
        bottomParams.height = this.dpToPx(3f);
        // Guide lines are 3dp thick and inset 15dp (12+3) from each edge, placing them inside the
        // handle zone.
        bottomParams.setMargins(this.dpToPx(12f+3f), 0, this.dpToPx(12f+3f), this.dpToPx(12f+3f));

        final FrameLayout.LayoutParams topParams = this.generateDefaultLayoutParams();
        topParams.gravity = 49;
        topParams.width = -1;
        topParams.height = this.dpToPx(3f);
        topParams.setMargins(this.dpToPx(12f+3f), this.dpToPx(12f+3f), this.dpToPx(12f+3f), 0);

        final FrameLayout.LayoutParams rightParams = this.generateDefaultLayoutParams();
        rightParams.gravity = 21;
        rightParams.width = this.dpToPx(3f);
        rightParams.height = -1;
        rightParams.setMargins(0, this.dpToPx(12f+3f), this.dpToPx(12f+3f), this.dpToPx(12f+3f));

        final FrameLayout.LayoutParams leftParams = this.generateDefaultLayoutParams();
        leftParams.gravity = 19;
        leftParams.width = this.dpToPx(3f);
        leftParams.height = -1;
        leftParams.setMargins(this.dpToPx(12f + 3f), this.dpToPx((float)(12 + 3)), 0, this.dpToPx(12f + 3f));

        // The subclass supplies the content view here and then sets it up; both calls run inside
        // this constructor, before any subclass field initializers have run.
        this.contentView = this.createContentView();
        this.addView(this.contentView);
        this.setupContent();
        // skipRedraw is true because the view is not attached yet, so invalidate is not needed.
        this.setColorAndRefresh(true, this.color);
        if (this.getType() != StickerType.NO_CONTROLS) {
            this.addView(this.deleteButton, topLeftParams);
            this.addView(this.rotateButton, bottomRightParams);
            this.addView(this.resizeButton, bottomLeftParams);

            this.addView(this.flipButton, rightParams1);
            this.addView(this.extraButton, rightParams1Extra);
            this.addView(this.squareButton, rightParams1Extra2);
            this.addView(this.moveButton, bottomParams1Extra2);
            if (this.getType() != StickerType.BASIC) {
                // The names cross over: topBorder is given the bottom-edge params and bottomBorder
                // the top-edge params. showControls(1) shows both lines together, so the swap has
                // no visible effect.
                this.addView(this.restSizeButton, topRightParams);
                this.addView(this.topBorder, bottomParams);
                this.addView(this.bottomBorder, topParams);
                this.addView(this.leftBorder, leftParams);
                this.addView(this.rightBorder, rightParams);
            }
        }
        (this.paint = new Paint()).setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
        // -16711681 is 0xFF00FFFF, opaque cyan, drawn as a 4px round-capped stroke.
        this.paint.setColor(-16711681);
        this.paint.setAlpha(255);
        this.paint.setStrokeWidth(4.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.bounds = new Rect();
    }

    /**
     * Subclass applyColor runs before the redraw, so invalidate shows the new color.
     */
    private void setColorAndRefresh(boolean skipRedraw, int color) {
        this.color = color;
        this.applyColor(color);
        if (!skipRedraw) {
            this.invalidate();
        }
    }

    /**
     * densityDpi / 160 is the dp scale; for example 24dp at 480dpi gives round(24 * 3) = 72px.
     */
    private int dpToPx(float dp) {
        return Math.round(dp * (this.getContext().getResources().getDisplayMetrics().densityDpi / 160.0f));
    }

    public final void resetBackground() {
        this.contentView.setBackgroundColor(0);
        this.backgroundApplied = false;
        this.invalidate();
    }

    public final float getOffset(final boolean b) {
        if (b) {
            return this.horizontalOffset;
        }
        return this.verticalOffset;
    }

    protected abstract void setupContent();

    public abstract void applyColor(final int p0);

    public abstract void applyMode(final boolean p0, final boolean p1);

    public abstract void setSize(final float p0, final boolean p1);

    public abstract View createContentView();

    public void onItemChanged(final int n) {
    }

    public abstract int getType();

    /**
     * Only cornerType 0, 1 or 2 sets a radius: 2 gives 10dp, 1 gives 50dp and 0 gives none; any
     * other value keeps the drawable's default radius.
     */
    public final void applyBackgroundDrawable(final int backgroundColor) {
        this.backgroundColor = backgroundColor;
        final GradientDrawable background = new GradientDrawable();
        switch (this.cornerType) {
            case 2:
                final int typedValue = (int)TypedValue.applyDimension(1, 10.0f, this.getResources().getDisplayMetrics());
                background.setCornerRadius((float)typedValue);
                break;
            case 1:
                final int round = (int)TypedValue.applyDimension(1, 50.0f, this.getResources().getDisplayMetrics());
                background.setCornerRadius((float)round);
                break;
            case 0:
                final int typedValue2 = 0;
                background.setCornerRadius((float)typedValue2);
                break;
        }
        background.setColor(backgroundColor);
        if (this.backgroundView == null) {
            return;
        }
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(this.dpToPx(16.0f), this.dpToPx(16.0f), this.dpToPx(16.0f), this.dpToPx(16.0f));
        layoutParams.width = this.contentView.getWidth();
        // This reduces to height * scale: with height 200 and scale 0.8 the result is 160, and the
        // Y shift of (200-160)/2 = 20 keeps it centered vertically on the content.
        final float scale = (float)this.contentView.getHeight() - (float)this.contentView.getHeight() * (1.0f - this.scale);
        layoutParams.height = Math.round(scale);
        this.backgroundView.setLayoutParams(layoutParams);
        this.backgroundView.setBackgroundDrawable(background);
        this.backgroundView.setX(this.contentView.getX());
        this.backgroundView.setY(this.contentView.getY() + (this.contentView.getHeight() - scale) / 2.0f);
        this.backgroundView.invalidate();
        this.backgroundApplied = true;
        this.invalidate();
    }

    /**
     * Same geometry as applyBackgroundDrawable, but it leaves the drawable and backgroundApplied
     * unchanged; it is used when only the scale changes.
     */
    public final void updateBackgroundLayout() {
        if (this.backgroundView == null) {
            return;
        }
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.width = this.contentView.getWidth();
        final float n = (float)this.contentView.getHeight() - (float)this.contentView.getHeight() * (1.0f - this.scale);
        layoutParams.height = Math.round(n);
        layoutParams.setMargins(this.dpToPx(16.0f), this.dpToPx(16.0f), this.dpToPx(16.0f), this.dpToPx(16.0f));
        this.backgroundView.setLayoutParams(layoutParams);
        this.backgroundView.setX(this.contentView.getX());
        this.backgroundView.setY(this.contentView.getY() + (this.contentView.getHeight() - n) / 2.0f);
        this.backgroundView.invalidate();
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 48;
        return layoutParams;
    }

    public final float getOffsetX() {
        return this.horizontalOffset;
    }

    public final float getOffsetY() {
        return this.verticalOffset;
    }

    public final float getScale() {
        return this.scale;
    }

    /**
     * Also redraws the content view, which can be drawn independently of this layout. Because
     * contentView is used here, any invalidate before it is created would throw.
     */
    @Override
    public void invalidate() {
        super.invalidate();

        this.contentView.invalidate();

    }

    protected final Paint getPaint() {
        return this.paint;
    }

    public final Rect getBounds() {
        return this.bounds;
    }

    public final boolean isLocked2() {
        return this.locked;
    }

    @Override
    public final boolean canHandleTouch() {
        return this.editMode && this.getType() == StickerType.FULL;
    }

    public int getColor() {
        return this.color;
    }

    /**
     * The controls are hidden at once, not when the timer ends; the timer, timeoutSeconds long and
     * ticking each second, restarts on every call, so repeated calls never stack.
     */
    public final void startHideTimer() {
        final int timeoutSeconds = this.timeoutSeconds;
        // 99 hides every control
        this.showControls(99);
        if (this.hideTimer != null) {
            this.hideTimer.cancel();
        }
        this.hideTimer = (CountDownTimer)new AutoHideTimer(this, (long)timeoutSeconds * 1000L, 1000L);
        this.hideTimer.start();
    }

    /**
     * Shows every handle again and hides all four guide lines.
     */
    public final void restoreViews() {
        Log.d("HideButtons", " restViews():");
        this.deleteButton.setVisibility(View.VISIBLE);
        this.restSizeButton.setVisibility(View.VISIBLE);
        this.resizeButton.setVisibility(View.VISIBLE);
        this.rotateButton.setVisibility(View.VISIBLE);
        this.flipButton.setVisibility(View.VISIBLE);
        this.extraButton.setVisibility(View.VISIBLE);
        this.squareButton.setVisibility(View.VISIBLE);
        this.moveButton.setVisibility(View.VISIBLE);
        this.bottomBorder.setVisibility(View.INVISIBLE);
        this.topBorder.setVisibility(View.INVISIBLE);
        this.leftBorder.setVisibility(View.INVISIBLE);
        this.rightBorder.setVisibility(View.INVISIBLE);
    }

    public final void setCallback(final HandleCallback callback) {
        this.callback = callback;
    }

    public final void setOffsetValue(final float n, final boolean b) {
        if (b) {
            this.horizontalOffset = n;
            return;
        }
        this.verticalOffset = n;
    }

    public final void setSizeRatio(final float n) {
        this.scale = n;
        this.updateBackgroundLayout();
    }

    /**
     * An explicit lock clears pendingLock, so a later setVisibility(VISIBLE) will not undo this
     * lock.
     */
    public final void setLocked(final boolean b) {
        final boolean b2 = false;
        this.locked = b;
        this.pendingLock = b2;
    }

    public void onScaled(final float n) {
    }

    /**
     * BASIC stickers notify the callback after a resize. callback must be set first or this
     * throws.
     */
    public final void changeSize(final float n, final boolean b) {
        Log.d("TextSave", "decreaseIncreaseSize    isFingerRelase:" + b);
        this.setSize(n, b);
        if (StickerType.BASIC == this.getType()) {
            this.callback.onHandleMoved(this);
        }
    }

    /**
     * Leaving edit mode hides all handles but does not notify the callback; only entering edit
     * mode does.
     */
    public final void setEditMode(final boolean editMode) {
        this.editMode = editMode;
        ImageView imageView;
        int visibility;
        if (editMode) {
            Log.d("HideButtons", "inEditMode:");
            imageView = this.deleteButton;
            visibility = View.VISIBLE;
        } else {
            imageView = this.deleteButton;
            visibility = View.INVISIBLE;
        }
        imageView.setVisibility(visibility);
        this.restSizeButton.setVisibility(visibility);
        this.resizeButton.setVisibility(visibility);
        this.rotateButton.setVisibility(visibility);
        this.flipButton.setVisibility(visibility);
        this.extraButton.setVisibility(visibility);
        this.squareButton.setVisibility(visibility);
        this.moveButton.setVisibility(visibility);
        if (this.editMode && this.callback != null) {
            this.callback.onSelect(this);
        }
        this.invalidate();
    }

    public final boolean isEditing() {
        return this.editMode;
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final void setColor(final int n) {
        this.setColorAndRefresh(false, n);
    }

    /**
     * Hides the controls, applies mode flag true, and for BASIC stickers reports the change to the
     * callback.
     */
    public final void applyBackgroundStyle(final boolean b) {
        this.startHideTimer();
        this.applyMode(true, b);
        if (StickerType.BASIC == this.getType()) {
            this.callback.onHandleMoved(this);
        }
    }

    public final void setVerticalMode(final boolean b) {
        this.startHideTimer();
        this.applyMode(false, b);
        if (StickerType.BASIC == this.getType()) {
            this.callback.onHandleMoved(this);
        }
    }

    public final void applyBackgroundColor() {
        this.setBackgroundColor(this.backgroundColor);
    }

    public final void setCornerType(final int cornerType) {
        this.cornerType = cornerType;
        this.applyBackgroundDrawable(this.backgroundColor);
    }

    /**
     * Hides every handle, then shows only the one tied to n (0 to 5) and, for 0 and 1, its pair of
     * guide lines. Any other n, such as 99, leaves all handles hidden. Guide lines already shown
     * are not hidden here.
     */
    public final void showControls(final int n) {
        this.deleteButton.setVisibility(View.INVISIBLE);
        this.restSizeButton.setVisibility(View.INVISIBLE);
        this.resizeButton.setVisibility(View.INVISIBLE);
        this.rotateButton.setVisibility(View.INVISIBLE);
        this.flipButton.setVisibility(View.INVISIBLE);
        this.extraButton.setVisibility(View.INVISIBLE);
        this.squareButton.setVisibility(View.INVISIBLE);
        this.moveButton.setVisibility(View.INVISIBLE);
        Log.d("HideButtons", "mRemoveImage:" + this.deleteButton.getVisibility() + "  v:4");
        if (n == 0) {
            this.flipButton.setVisibility(View.VISIBLE);
            this.rightBorder.setVisibility(View.VISIBLE);
            this.leftBorder.setVisibility(View.VISIBLE);
        } else if (n == 1) {
            this.squareButton.setVisibility(View.VISIBLE);
            this.bottomBorder.setVisibility(View.VISIBLE);
            this.topBorder.setVisibility(View.VISIBLE);
        } else if (n == 2) {
            this.resizeButton.setVisibility(View.VISIBLE);
        } else if (n == 3) {
            this.deleteButton.setVisibility(View.VISIBLE);
        } else if (n == 4) {
            this.restSizeButton.setVisibility(View.VISIBLE);
        } else if (n == 5) {
            this.rotateButton.setVisibility(View.VISIBLE);
        }
        this.invalidate();
    }

    public final int getCornerType() {
        return this.cornerType;
    }

    public final int getBgColor() {
        return this.backgroundColor;
    }

    public final boolean isBackgroundSet() {
        return this.backgroundApplied;
    }

    public float getShadowRadius() {
        return -1.0f;
    }

    public int getGravity() {
        return -1;
    }

    public int getShadowColor() {
        return 0;
    }

    /**
     * Left empty on purpose, so alpha changes to this view have no effect.
     */
    @Override
    public void setAlpha(float alpha) {
    }

    /**
     * Colors the content view instead of this layout and counts as an applied background.
     */
    @Override
    public void setBackgroundColor(int color) {
        contentView.setBackgroundColor(color);
        this.backgroundColor = color;
        backgroundApplied = true;
        this.invalidate();
    }

    /**
     * Hiding an unlocked sticker locks it and sets pendingLock, so showing it again unlocks it. A
     * sticker that was already locked stays locked across hide and show.
     */
    @Override
    public void setVisibility(final int visibility) {
        final boolean b = false;
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (this.pendingLock) {
                this.locked = b;
            }
        }
        else if (this.locked) {
            this.pendingLock = false;
        }
        else {
            final boolean b2 = true;
            this.pendingLock = b2;
            this.locked = b2;
        }
        this.backgroundView.setVisibility(visibility);
        this.contentView.setVisibility(visibility);
        this.deleteButton.setVisibility(visibility);
        this.rotateButton.setVisibility(visibility);
        this.restSizeButton.setVisibility(visibility);
        this.resizeButton.setVisibility(visibility);
        this.flipButton.setVisibility(visibility);
        this.extraButton.setVisibility(visibility);
        this.squareButton.setVisibility(visibility);
        this.moveButton.setVisibility(visibility);
    }

    /**
     * Clears the stored color and paints a transparent drawable, then marks the background as not
     * applied, because applyBackgroundDrawable sets that flag to true.
     */
    public final void resetAll() {
        this.backgroundColor = 0;
        this.applyBackgroundDrawable(0);
        this.backgroundApplied = false;
        this.invalidate();
    }

    /**
     * Every touch is passed to the callback, even when locked. A BitmapSticker is always unlocked
     * here and calls the callback twice when its type is not NO_CONTROLS.
     */
    @Override
    public final boolean handleTouch(final MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);

        final boolean b = this instanceof BitmapSticker;


        if (b) {
            Logger.log("testTouchXy", "yes it;s is");
            Logger.log("testTouchXy", "isLocked():" + this.locked);
            this.locked = false;
            this.callback.onHandleTouch(this, event);
        }

        Logger.log("onMove::", "out, " + event.getPointerCount());
        if (this.getType() != StickerType.NO_CONTROLS) {
            this.callback.onHandleTouch(this, event);
        }
        if (this.locked) {
            Logger.log("testTouchX", "Sticker:is lock return false");
            return false;
        }

        Logger.log("onMove::", "JJJJjj, " + event.getPointerCount());

        // Action 0 is DOWN, 2 is MOVE and 1 is UP. The DOWN offsets are the view position minus
        // the raw touch point, so later setX and setY keep the finger's grip point fixed.
        switch (event.getActionMasked()) {
            case 0:
                this.pointerId = event.getPointerId(event.getActionIndex());
                Log.d("isInEditeMod", "Sticker touch down isInEditeMode:" + this.editMode);
                if (this.editMode && this.touchState != 0) {
                    this.touchOffsetX = this.getX() - event.getRawX();
                    this.touchOffsetY = this.getY() - event.getRawY();
                    Log.d("ScreenPosition", "touch Down getX():" + this.getX() + " getY()" + this.getY());
                    this.lastX = this.getX();
                    this.lastY = this.getY();
                    this.parentCenterX = ((View)this.contentView.getParent()).getX() + ((View)this.contentView.getParent()).getWidth() / 2;
                    this.parentCenterY = ((View)this.contentView.getParent()).getY() + ((View)this.contentView.getParent()).getHeight() / 2;


                    // Only NO_CONTROLS stickers take part in the dragging and scaling modes.
                    // GridSticker turns down the gesture, so it gets no further events.
                    if (this.getType() == StickerType.NO_CONTROLS) {

                        if (this instanceof GridSticker) {
                            return false;
                        }


                        this.parentWidth = ((View)this.contentView.getParent().getParent()).getWidth();
                        this.parentHeight = ((View)this.contentView.getParent().getParent()).getHeight();
                        Log.d("paxasel", "width:" + this.parentWidth + " height:" + this.parentHeight);

                        ((View)this.contentView.getParent().getParent()).getLocationOnScreen(this.screenLocation);
                        Log.d("paxasel", "1+(((View)mView.getParent()).getHeight()/2)---- " + (((View)this.contentView.getParent()).getHeight() / 2 + 1));

                        if (b) {
                            this.scaling = true;
                            this.callback.onMove(this.centerX - this.parentCenterX, this.centerY - this.parentCenterY, true, false);
                        } else {
                            this.dragging = true;
                        }
                        return true;
                    }
                    break;
                }
                Logger.log("onMove::2", "not edit");
                return true;
            case 2:
                if (this.editMode && this.touchState != 0) {
                    Logger.log("onMove::", "true, " + event.getPointerCount());
                    // Multi-touch and foreign pointers are ignored for moving.
                    if (event.getPointerCount() <= 1 && this.pointerId == event.getPointerId(event.getActionIndex())) {
                        if (this.scaling) {
                            this.moved = true;
                            this.setY(event.getRawY() + this.touchOffsetY);
                            this.setX(event.getRawX() + this.touchOffsetX);
                            // Y is clamped so the sticker's center stays within the grandparent's
                            // height, where the height was measured on DOWN.
                            if (this.getY() < 0.0f - this.getHeight() / 2 + 1.0f) {
                                this.setY(0.0f - this.getHeight() / 2);
                            } else if (this.getY() + this.getHeight() / 2 + 1.0f > this.parentHeight) {
                                this.setY(this.parentHeight - this.getHeight() / 2);
                            }
                            this.centerX = ((View)this.contentView.getParent()).getX() + ((View)this.contentView.getParent()).getWidth() / 2;
                            this.centerY = ((View)this.contentView.getParent()).getY() + ((View)this.contentView.getParent()).getHeight() / 2 - 1.0f;
                            // Only reports while the center lies in 0..parentWidth and
                            // 0..parentHeight-1; the drag below samples only inside the bitmap,
                            // which matches the parent's size.
                            if ((int)Math.floor(this.centerX) >= 0 && (int)Math.floor(this.centerX) <= this.parentWidth && (int)Math.floor(this.centerY) >= 0 && (int)Math.floor(this.centerY) <= this.parentHeight - 1) {
                                this.callback.onMove(this.centerX - this.parentCenterX, this.centerY - this.parentCenterY, false, false);
                            }
                        } else if (this.dragging) {
                            this.moved = true;
                            this.setY(event.getRawY() + this.touchOffsetY);
                            this.setX(event.getRawX() + this.touchOffsetX);
                            if (this.getY() < 0.0f - this.getHeight() / 2 + 1.0f) {
                                this.setY(0.0f - this.getHeight() / 2);
                            } else if (this.getY() + this.getHeight() / 2 + 1.0f > this.parentHeight) {
                                this.setY(this.parentHeight - this.getHeight() / 2);
                            }
                            this.centerX = ((View)this.contentView.getParent()).getX() + ((View)this.contentView.getParent()).getWidth() / 2;
                            this.centerY = ((View)this.contentView.getParent()).getY() + ((View)this.contentView.getParent()).getHeight() / 2 - 1.0f;


                            if ((int)Math.floor(this.centerX) >= 0 && (int)Math.floor(this.centerX) <= this.parentWidth - 1 && (int)Math.floor(this.centerY) >= 0 && (int)Math.floor(this.centerY) <= this.parentHeight - 1) {

                                // pick the color under the sticker's center
                                if (BitmapCache.getInstance().getBitmap("n") != null) {
                                    this.applyColor(BitmapCache.getInstance().getBitmap("n").getPixel((int)Math.floor(this.centerX), (int)Math.floor(this.centerY)));
                                    this.pickedColorIndex = BitmapCache.getInstance().getBitmap("n").getPixel((int)Math.floor(this.centerX), (int)Math.floor(this.centerY));
                                }
                            }

                        } else {
                            this.moved = true;
                            this.setY(event.getRawY() + this.touchOffsetY);
                            this.setX(event.getRawX() + this.touchOffsetX);
                        }
                    }
                    this.invalidate();
                    ((View)this.getParent()).invalidate();
                    return true;
                }
                break;
            case 1:
                if (this.pointerId == event.getPointerId(event.getActionIndex())) {
                    this.pointerId = -1;
                    // An undo entry is recorded only when the sticker actually moved from its DOWN
                    // position. It stores both the start and end points so the move can be undone
                    // and redone.
                    if (this.moved && (this.getX() != this.lastX || this.getY() != this.lastY)) {
                        Log.d("RecctRect", this.getX() + ":" + this.getY());
                        Log.d("RedOUndeO", "getX():" + this.getX() + "  lastX:" + this.lastX + "  getY():" + this.getY() + "  lastY:" + this.lastY);
                        Log.d("RedOUndeO", "ID OF MOVE :" + this.getId());
                        EditOperation action;
                        if (this instanceof TextSticker) {
                            Log.d("RedOUndeO22", "this is TmpText instance:" + this.getId());

                            action = new TextOperation ((TextSticker) this, 2);
                            ((TextOperation)action).setAnchor(new PointF(this.lastX, this.lastY));
                            ((TextOperation)action).setPosition(new PointF(this.getX(), this.getY()));
                            UndoManager.getInstance().recordAction(action);

                        } else if (this instanceof ImageSticker) {
                            Log.d("RedOUndeO22", "this is TmpText instance:" + this.getId());
                            action = new StickerOperation((ImageSticker)this, 2);
                            ((StickerOperation)action).setAnchor(new PointF(this.lastX, this.lastY));
                            ((StickerOperation)action).setPosition(new PointF(this.getX(), this.getY()));
                            Log.d("ScreenPosition", "touch Up getX():" + this.getX() + " Sticker.getY()" + this.getY());
                            Log.d("ScreenPosition", "touch Up size:" + this.getWidth());
                            UndoManager.getInstance().recordAction(action);
                        } else {
                            // The dragging and scaling modes are finished only here. Text and
                            // image stickers never reach this branch, which is safe because those
                            // modes are only set for NO_CONTROLS stickers.
                            if (this.dragging) {
                                this.callback.onModeChanged(this.pickedColorIndex);
                                if (this.dragging) {
                                    this.dragging = false;
                                }
                            } else if (this.scaling) {
                                this.callback.onMove(this.centerX - this.parentCenterX, this.centerY - this.parentCenterY, false, true);
                                this.scaling = false;
                            }
                        }
                    }
                    this.moved = false;
                }
                // The state is reset on every UP, even for a foreign pointer.
                this.touchState = -1;
                return true;
        }
        return true;
    }


    /**
     * A plain drag used as a handle listener. It returns false for actions other than DOWN, MOVE
     * and UP.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.d("mmmmmmmmmm", "yes do it");
        boolean dep = true;
        this.gestureDetector.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (this.editMode) {
                    this.touchOffsetX = this.getX() - event.getRawX();
                    this.touchOffsetY = this.getY() - event.getRawY();
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:

                if (this.editMode) {
                    this.setY(event.getRawY() + this.touchOffsetY);
                    this.setX(event.getRawX() + this.touchOffsetX);
                    this.invalidate();

                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                dep = false;
                break;
        }
        return dep;
    }

    /**
     * Never intercepts, so the child handles get their own touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
