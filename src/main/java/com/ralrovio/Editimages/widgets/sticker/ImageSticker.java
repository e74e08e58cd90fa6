/*
 * Shows a picture as a resizable sticker and records finished resizes for undo. The content is a
 * StickerImageView that fills the sticker inside a 16dp margin. Every resize works by rewriting
 * the sticker's own layout params. Gesture methods (setSize, applyMode, updateZoom, updateWidth,
 * updateHeight) are called repeatedly: each captures a base size on the first call of a gesture,
 * scales from that base, and on a call with doSave passes old and new sizes to saveScaleAction.
 * Width and height drags defer that save to a one-shot layout listener, which reads the
 * package-visible saved* and size fields.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.StickerOperation;

public final class ImageSticker extends StickerView {

    /**
     * Size and scale type at the start of the current gesture; they become the "last" values of
     * the undo record, including when the layout listeners build it.
     */
    float savedWidth, savedHeight;
    int savedScaleType;
    private ImageView imageView;
    /**
     * -1 means the size has not yet been taken from the layout params; several methods fill it
     * lazily on first use.
     */
    private float mSize = -1;
    float mSizeX = -1, mSizeY = -1;
    private float zoomedWidth, zoomedHeight;
    private int colorFilter = 0;
    /**
     * 0 shows the image with FIT_CENTER and 1 stretches it with FIT_XY, as updateSizeAuto maps
     * them.
     */
    int scaleType = 0;
    private boolean flipX = false, flipY = false;
    private int stickerType = 0;
    private String tag = "";
    /**
     * Gesture bases: baseHeight/baseHeightScale serve updateHeight, baseWidth/baseWidthScale serve
     * updateWidth, and the start/zoom pairs serve updateZoom.
     */
    private float baseHeight = 0, baseHeightScale = 0, baseWidth = 0, baseWidthScale = 0, startWidthZoom = 0, startHeightZoom = 0, baseZoom = 0, zoomStart = 0;
    /**
     * While true, the next applyMode or setSize call starts a new gesture and captures its base; a
     * saving call sets the flag back to true.
     */
    private boolean scaleBaseSaved = true, zoomBaseSaved = true;
    /**
     * The setSize argument seen at gesture start; later sizes are divided by it.
     */
    private float baseScaleFactor = 0;

    public ImageSticker(Context context) {
        super(context);
    }

    public boolean isFlipX() {
        return flipX;
    }

    public boolean isFlipY() {
        return flipY;
    }

    public int getScaleType() {
        return scaleType;
    }

    public int getStickerType() {
        return stickerType;
    }

    public String getStickerTag() {
        return tag;
    }

    /**
     * Works only while the drawable is a BitmapDrawable, as setImageBitmap produces; any other
     * drawable makes the cast throw.
     */
    public Bitmap getBitmap2() {
        return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }

    /**
     * Re-reads the current layout params into the size fields; mSize takes the width.
     */
    public void initCustomSize() {
        Log.d("HandlePosition", "init Custom size Sticker mSize:" + mSize + "  mSizeX:" + mSizeX);
        final ViewGroup.LayoutParams myParams = getLayoutParams();
        mSize = myParams.width;
        mSizeX = myParams.width;
        mSizeY = myParams.height;
        Log.d("HandlePosition", "After init Custom size Sticker mSize:" + mSize + "  mSizeX:" + mSizeX);


    }

    public void resetColorFilter() {
        colorFilter = 0;
        imageView.setColorFilter(null);
    }


    /**
     * Restores FIT_CENTER and makes the sticker square by copying width into height, e.g. 300x200
     * becomes 300x300, recording the old scale type in the undo entry.
     */
    public void resetScale() {
        ViewGroup.LayoutParams imgLayoutParams = imageView.getLayoutParams();
        ViewGroup.LayoutParams myParams = getLayoutParams();
        int lastScaleType = scaleType;
        scaleType = 0;
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ((StickerImageView) imageView).disableAutoResize(false);


        float lastSizeX = myParams.width;
        float lastSizeY = myParams.height;
        myParams.height = myParams.width;
        setLayoutParams(myParams);

        saveScaleAction(lastSizeX, myParams.width, lastSizeY, myParams.height, lastScaleType, scaleType);
        invalidate();
    }

    public float getSize() {
        Log.d("HandlePosition", "msize from get Size" + mSize);
        return mSize;
    }
    public float getSizeX() {
        return mSizeX;
    }
    public float getSizeY() {
        return mSizeY;
    }

    @Override
    public void applyScale(float scale) {
    }

    // Records the size change in the undo history.
    void saveScaleAction(float lastSizeX, float newSizeX, float lastSizeY, float newSizeY, int lastScaleType, int newScaleType) {
        // The StickerOperation field names are reused here: the z-index holds the old scale
        // type, the source type holds the new one, and the offsets hold the previous width and
        // height, the base size the new one.
        StickerOperation action = new StickerOperation(this, 4);
        // The operation of type 4 carries this sticker, the old and new scale types, and the old
        // and new sizes before UndoManager stores it.
        action.setLastScaleType(lastScaleType);
        action.setScaleType(newScaleType);

        Log.d("scaleProblem", "saveScale scaleType? lastScaleType:" + lastScaleType + "  new: " + newScaleType);

        action.setLastSizeX(lastSizeX);
        action.setLastSizeY(lastSizeY);

        action.setSizeX(newSizeX);
        action.setSizeY(newSizeY);

        // The current x/y is stored with the sizes, so the record holds where the sticker sat at
        // save time.
        action.setPosition(new PointF(this.getX(), this.getY()));

        Log.d("saveActions", "scaleAction save"
                + "\n lastSizeX:" + lastSizeX
                + "\nnewSizeX:" + newSizeX
                + "\nlastSizeY:" + lastSizeY
                + "\nnewSizeY:" + newSizeY);


        UndoManager.getInstance().recordAction(action);
    }

    /**
     * Applies a given size directly with no gesture base, choosing the image scale type from the
     * current scaleType.
     */
    public void updateSizeAuto(final float size, final float sizeX, float sizeY) {

        Log.d("scaleProblem","undo updateSizeAuto FIT_XY=0 === " + scaleType);
        // scale type 1 stretches the image over the whole sticker
        if (scaleType == 1) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Log.d("ScaleTypes", "ImageView.ScaleType.FIT_XY");
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Log.d("ScaleTypes", "ImageView.ScaleType.FIT_CENTER");
        }

        ((StickerImageView) imageView).disableAutoResize(false);

        Log.d("SizeStickerX", "auto update size ---->" + "\n sizeX:" + sizeX + "   sizeY:" + sizeY);
        ViewGroup.LayoutParams imgLayoutParams = imageView.getLayoutParams();
        ViewGroup.LayoutParams myParams = getLayoutParams();
        mSize = size;
        mSizeX = sizeX;
        mSizeY = sizeY;
        // Only size is checked: when it is -1, sizeX and sizeY are ignored and the current layout
        // size is kept.
        if (mSize == -1) {
            mSize = myParams.width;
            mSizeX = myParams.width;
            mSizeY = myParams.height;
        }

        myParams.width = (int) mSizeX;
        myParams.height = (int) mSizeY;
        setLayoutParams(myParams);


        invalidate();
    }

    /**
     * Scales both sides by size/baseScaleFactor from the width and height captured on the
     * gesture's first call, e.g. 300x200 with a first size of 2.0 and a current size of 3.0 gives
     * 450x300.
     */
    @Override
    public void setSize(final float size, final boolean doSave) {
        ViewGroup.LayoutParams imgLayoutParams = imageView.getLayoutParams();
        final ViewGroup.LayoutParams myParams = getLayoutParams();

        if (zoomBaseSaved) {
            baseScaleFactor = size;
            zoomBaseSaved = false;
            if (mSize == -1) {
                mSize = myParams.width;
            }
            mSizeX = myParams.width;
            mSizeY = myParams.height;
            savedWidth = myParams.width;
            savedHeight = myParams.height;
            savedScaleType = scaleType;
        }

        // These locals shadow the fields; this.savedWidth and this.savedHeight keep the gesture's
        // start size for the undo record.
        final float savedWidth = mSizeX * size / baseScaleFactor;
        final float savedHeight = size * mSizeY / baseScaleFactor;

        myParams.width = (int) savedWidth;
        myParams.height = (int) savedHeight;
        setLayoutParams(myParams);

        if (doSave) {

            Log.d("SizeStickerX", "before Save sizeX:" + savedWidth + "  sizeY:" + savedHeight);
            saveScaleAction(this.savedWidth, savedWidth, this.savedHeight, savedHeight, scaleType, scaleType);
            // Re-arms the latch, so the next call captures a fresh base.
            zoomBaseSaved = true;
        }

        Log.d("SizeStickerX", "after Save TmpImageSticker.this.getWidth():" + ImageSticker.this.getWidth() + "   myParams.width:" + myParams.width);
        invalidate();

    }

    /**
     * Stretches only the height, as base height times height/baseHeightScale, e.g. base 300 with a
     * start argument of 100 and a current argument of 150 gives 450. The save waits for the next
     * layout pass.
     */
    public void updateHeight(final float height, final boolean first, final boolean doSave) {

        final FrameLayout.LayoutParams imgLayoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        final ViewGroup.LayoutParams myParams = getLayoutParams();

        if (mSize == -1) {
            mSize = myParams.height;
            mSizeY = myParams.height;
        }
        // The first call switches to FIT_XY (scaleType 1) so the image follows the new height,
        // remembering the previous type for undo.
        if (first) {
            final float yStrt = getY();
            savedScaleType = scaleType;
            scaleType = 1;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ((StickerImageView) imageView).disableAutoResize(false);

            baseHeight = myParams.height;
            baseHeightScale = height;
            savedHeight = myParams.height;
        }

        final float savedHeight = baseHeight * (height / baseHeightScale);

        mSizeY = savedHeight;


        myParams.height = (int) mSizeY;
        setLayoutParams(myParams);

        // Each call adds a listener that removes itself after one layout pass; only a listener
        // added with doSave records an entry.
        getViewTreeObserver().addOnGlobalLayoutListener(new StickerLayoutListener(this, doSave, myParams, imgLayoutParams));
        invalidate();
    }

    /**
     * A color of 0 is ignored and the current tint stays. SRC_IN paints the color over the image's
     * opaque pixels while keeping its transparency.
     */
    @Override
    public void applyColor(final int toColor) {
        if (toColor != 0) {
            colorFilter = toColor;
            imageView.setColorFilter(toColor, PorterDuff.Mode.SRC_IN);
        }


    }

    /**
     * A new bitmap always starts in FIT_CENTER, but the scaleType field is left as it was.
     */
    public void setBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ((StickerImageView) imageView).disableAutoResize(false);
        super.invalidate();
    }

    public void setStickerTag(String tag) {
        this.tag = tag;
    }

    /**
     * Each call moves all three sizes by one dp, e.g. at 480 dpi by 3px, so 300x300 becomes
     * 303x303. The base comes from the first call after a save.
     */
    @Override
    public void applyMode(final boolean ScaleUp, final boolean doSave) {

        ViewGroup.LayoutParams imgLayoutParams = imageView.getLayoutParams();
        final ViewGroup.LayoutParams myParams = getLayoutParams();

        if (mSize == -1) {
            mSize = myParams.width;
            mSizeX = myParams.width;
            mSizeY = myParams.height;
        }

        if (scaleBaseSaved) {
            scaleBaseSaved = false;
            mSizeX = myParams.width;
            mSizeY = myParams.height;
            savedWidth = myParams.width;
            savedHeight = myParams.height;
        }

        Log.d("scaleUpX", "ScaleUp:" + ScaleUp);
        if (ScaleUp) {
            mSize += dpToPx(1.0f);
            mSizeX += dpToPx(1.0f);
            mSizeY += dpToPx(1.0f);
        } else {
            mSize -= dpToPx(1.0f);
            mSizeX -= dpToPx(1.0f);
            mSizeY -= dpToPx(1.0f);
        }

        myParams.width = (int) mSizeX;
        myParams.height = (int) mSizeY;
        setLayoutParams(myParams);

        if (doSave) {
            saveScaleAction(savedWidth, mSizeX, savedHeight, mSizeY, scaleType, scaleType);
            scaleBaseSaved = true;
        }

        invalidate();
    }

    /**
     * Multiplies by densityDpi/160 and rounds, e.g. 16dp at 320 dpi gives 32px.
     */
    private int dpToPx(final float dp) {
        final DisplayMetrics displayMetrics = getContext()
                .getResources().getDisplayMetrics();
        final int pixel = Math.round(dp
                * (displayMetrics.densityDpi / 160.0F));
        return pixel;
    }


    /**
     * Width counterpart of updateHeight; the base is taken when first is true, and
     * ResizeLayoutListener records the save after layout.
     */
    public void updateWidth(final float width, final boolean first, final boolean doSave) {

        final FrameLayout.LayoutParams imgLayoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        final ViewGroup.LayoutParams myParams = getLayoutParams();

        if (mSize == -1) {
            mSize = myParams.width;
            mSizeX = myParams.width;
        }
        if (first) {
            savedScaleType = scaleType;
            scaleType = 1;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ((StickerImageView) imageView).disableAutoResize(false);

            baseWidth = myParams.width;
            baseWidthScale = width;
            savedWidth = myParams.width;
        }

        final float savedWidth = baseWidth * (width / baseWidthScale);


        mSizeX = savedWidth;

        myParams.width = (int) mSizeX;
        setLayoutParams(myParams);


        getViewTreeObserver().addOnGlobalLayoutListener(new ResizeLayoutListener(this, doSave, myParams));


        invalidate();
    }

    /**
     * Stores the value only; the image view's scale type changes when a method such as
     * updateSizeAuto applies it.
     */
    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Scales both sides from the size captured when first is true, e.g. 300x200 at zoom 1.0
     * becomes 450x300 at zoom 1.5. The first call of a gesture must pass first=true, because no
     * latch sets the base.
     */
    public void updateZoom(final float zoom, final boolean first, final boolean doSave) {

        ViewGroup.LayoutParams imgLayoutParams = imageView.getLayoutParams();
        final ViewGroup.LayoutParams myParams = getLayoutParams();

        if (mSize == -1) {
            mSize = myParams.width;
        }

        if (first) {
            startWidthZoom = myParams.width;
            baseZoom = zoom;

            startHeightZoom = myParams.height;
            zoomStart = zoom;
        }

        zoomedWidth = startWidthZoom * (zoom / baseZoom);
        zoomedHeight = startHeightZoom * (zoom / zoomStart);
        myParams.width = (int) zoomedWidth;
        myParams.height = (int) zoomedHeight;
        setLayoutParams(myParams);

        if (doSave) {
            // A saving call moves mSize to the zoomed width, while mSizeX and mSizeY stay as they
            // were.
            mSize = zoomedWidth;
            saveScaleAction(startWidthZoom, zoomedWidth, startHeightZoom, zoomedHeight, scaleType, scaleType);
        }
        invalidate();
    }

    /**
     * Sizes the sticker to 150dp square, centered, with the image inset 16dp on each side, and
     * seeds the size fields from it. It relies on imageView already being set by
     * createContentView.
     */
    @Override
    protected void setupContent() {

        final FrameLayout.LayoutParams imParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imParams.leftMargin = dpToPx(16.0f);
        imParams.rightMargin = dpToPx(16.0f);
        imParams.topMargin = dpToPx(16.0f);
        imParams.bottomMargin = dpToPx(16.0f);

        final FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(dpToPx(150), dpToPx(150));
        mParams.gravity = Gravity.CENTER;


        imageView.setLayoutParams(imParams);
        ((StickerImageView) imageView).disableAutoResize(false);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        imageView.invalidate();
        setLayoutParams(mParams);
        this.mSize = mParams.width;
        mSizeX = mParams.width;
        mSizeY = mParams.height;
        invalidate();
        Log.d("HandlePosition", "init size Sticker mSize:" + mSize + "  mSizeX:" + mSizeX);
    }

    @Override
    public View createContentView() {
        this.imageView = new StickerImageView(this, getContext());
        return this.imageView;
    }

    @Override
    public int getType() {
        return StickerType.IMAGE;
    }

    /**
     * Mirrors only the image view through a negative scale, and keeps the state for isFlipX.
     */
    public void flipX(boolean flipV) {
        if (flipV) {
            this.imageView.setScaleX(-1);
        } else {
            this.imageView.setScaleX(1);
        }
        this.flipX = flipV;
    }

    public void flipY(boolean flipH) {
        if (flipH) {
            this.imageView.setScaleY(-1);
        } else {
            this.imageView.setScaleY(1);
        }
        this.flipY = flipH;
    }

    /**
     * Alpha is read from and applied to the image view, not the sticker frame.
     */
    @Override
    public float getAlpha() {
        return this.imageView.getAlpha();
    }

    public void setStickerType(int stickerType) {
        this.stickerType = stickerType;
    }

    @Override
    public int getColor() {
        return this.colorFilter;
    }

    @Override
    public void setAlpha(float toAlpha) {
        this.imageView.setAlpha(toAlpha);
    }

}
