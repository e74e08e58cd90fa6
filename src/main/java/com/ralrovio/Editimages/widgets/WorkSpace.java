/*
 * Hosts the photo being edited and the layers drawn over it: image and text stickers, one freehand
 * drawing layer, an optional grid, a color picker and two floating controls (an option control and
 * a hand control). Sticker callbacks and touches arrive here, and each user edit is recorded as an
 * operation in the UndoManager singleton. UndoManager calls back into the undo and redo methods
 * here, which replay an operation on the view whose id equals the operation id. Photo sizes per
 * orientation are shared with UndoManager through its static fields, and scaled photos go into
 * BitmapCache under the keys "o" and "n". A photo must be loaded through setPhotoBitmap, loadPhoto
 * or loadOriginalBitmap before stickers can be attached.
 */
package com.ralrovio.Editimages.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.action.ActionApplier;
import com.ralrovio.Editimages.action.BitmapCache;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.EditOperation;
import com.ralrovio.Editimages.action.model.PathOperation;
import com.ralrovio.Editimages.action.model.StickerOperation;
import com.ralrovio.Editimages.action.model.TextOperation;
import com.ralrovio.Editimages.activity.PreviewActivity;
import com.ralrovio.Editimages.list.StickerListAdapter;
import com.ralrovio.Editimages.list.StickerListListener;
import com.ralrovio.Editimages.util.Logger;
import com.ralrovio.Editimages.widgets.drawing.DrawView;
import com.ralrovio.Editimages.widgets.sticker.BitmapSticker;
import com.ralrovio.Editimages.widgets.sticker.GridSticker;
import com.ralrovio.Editimages.widgets.sticker.HandleCallback;
import com.ralrovio.Editimages.widgets.sticker.ImageSticker;
import com.ralrovio.Editimages.widgets.sticker.SimpleBitmapSticker;
import com.ralrovio.Editimages.widgets.sticker.StickerType;
import com.ralrovio.Editimages.widgets.sticker.StickerView;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;
import com.ralrovio.Editimages.widgets.sticker.gesture.RotationGestureDetector;
import com.ralrovio.Editimages.widgets.sticker.gesture.RotationGestureListener;
import com.ralrovio.Editimages.util.AppUtils;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Receives sticker callbacks as a HandleCallback and sticker-list callbacks as a
 * StickerListListener. As the ActionApplier it is the target UndoManager replays operations on, so
 * each sticker view id must match the id of its operation for findViewById to reach it.
 */
public class WorkSpace extends FrameLayout implements View.OnTouchListener, ActionApplier, StickerListListener, HandleCallback {

    /**
     * Passed to the selected sticker's showControls while the hand control is pressed, so that
     * sticker shows the controls this code selects for hand dragging.
     */
    private static final int SHOW_HAND_BTN = 10;

    // callback
    StrokeListener strokeListener;
    /**
     * Told about selection changes through onStickerReplaced, about double taps through
     * onStickerAdded and about hand moves through onStickerRemoved; the last call has no null
     * check, so it must be set before a hand move arrives.
     */
    private StickerChangeListener stickerChangeListener;
    /**
     * Receives the sticker saved by showColorPicker together with the picked color; onModeChanged
     * calls it without a null check.
     */
    private StickerColorListener stickerColorListener;

    // view
    ImageView photoView;

    // track
    private StickerView selectedSticker;
    /**
     * Stays false until a photo is loaded; while false, attachSticker, restoreSticker and
     * addNewSticker return without adding the view, so stickers made before a photo never appear
     * or enter the stickers list.
     */
    private boolean canAddStickers;
    private ScaleGestureDetector scaleDetector;
    private RotationGestureDetector rotationDetector;
    /**
     * When true, onHandleTouch ignores sticker touches and onSelect turns edit mode off instead of
     * selecting; resetTouchLock clears it.
     */
    private boolean touchLocked;

    private int screenWidth;
    private int screenHeight;

    /**
     * Floating menu placed next to the option control by positionControls and shown or hidden
     * together with that control.
     */
    private FloatingActionMenu actionMenu;

    /**
     * When true, a single-finger lift on the workspace does not deselect or leave brush mode.
     */
    public boolean suppressControls = false;

    // stickers
    private List<StickerView> stickers = new ArrayList<>();
    List<DrawView> drawViews = new ArrayList<>();
    float pinchScale = 1;
    /**
     * The drawing layer, always given id 999 so undo, hiding and clearing can find it;
     * startDrawing drops this reference when no view with that id is attached any more.
     */
    DrawView drawView = null;
    boolean restoreOnLayout = false;
    private boolean gridVisible = false;
    /**
     * The sticker that was selected when the color picker opened, kept because opening the picker
     * clears the selection.
     */
    private StickerView savedSticker = null;
    /**
     * The color picker view while it is shown, or null; removeColorPicker clears it.
     */
    private SimpleBitmapSticker colorPicker = null;
    /**
     * The grid overlay while it is shown, or null; setGridVisible creates and removes it.
     */
    private GridSticker gridView = null;
    /**
     * True while the drawing layer takes touches; a single-finger lift on the workspace ends it
     * through disableDraw.
     */
    private boolean brushMode = false;
    private RotationGestureListener rotationListener = new RotateGestureHandler(this);
    /**
     * Set to true whenever a photo is loaded and cleared through clearLayoutPending.
     */
    boolean layoutPending = true;
    /**
     * Ids of stickers that were locked before lockStickers ran, so unlockStickers can lock them
     * again.
     */
    private List<Integer> lockedStickerIds = new ArrayList<>();
    /**
     * Guards lockStickers and unlockStickers so repeated calls of either one run only once per
     * lock cycle.
     */
    private boolean stickersLocked = false;
    /**
     * Sticker position when a hand-control drag started; onMove measures the drag from here and
     * stores it as the previous position of the move operation.
     */
    private float lastHandPosX = 0;
    private float lastHandPosY = 0;
    /**
     * Set when a second finger goes down, so the lift that ends a pinch does not count as a tap
     * that deselects.
     */
    private boolean isMultiTouch = false;

    /**
     * All three constructors run init, which casts the context to Activity, so the view must be
     * created with an Activity context.
     */
    public WorkSpace(Context context) {
        super(context);
        init();
    }

    public WorkSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkSpace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Scales the bitmap to fit inside the bounds while keeping its aspect ratio, using the smaller
     * of the two ratios. Example: 4000x3000 into 1080x1920 gives min(0.27, 0.64) = 0.27, so
     * 1080x810. A null bitmap gives null, a bound of zero or less returns the bitmap unchanged,
     * and any error while scaling also returns the original.
     */
    private static Bitmap scaleBitmap(final Bitmap bm, final int maxWidth, final int maxHeight) {
        if (bm == null) {
            return null;
        }
        if (maxHeight > 0 && maxWidth > 0) {
            try {
                final float width = bm.getWidth();
                final float height = bm.getHeight();
                float scale = Math.min(maxWidth / width, maxHeight / height);
                int finalWidth = (int) (width * scale);
                int finalHeight = (int) (height * scale);
                Logger.log("DImeadfd::", finalWidth + ", " + finalHeight);
                return Bitmap.createScaledBitmap(bm, finalWidth, finalHeight, true);
            } catch (Throwable t) {
                t.printStackTrace();
                return bm;
            }
        }
        return bm;
    }

    // applies the 3d rotation of a sticker instantly
    private static void animFlip(View view, float horizontalRotation, float verticalRotation, float lastRotation, float rotation) {
        float centerX = view.getWidth() / 2.0F;
        float centerY = view.getHeight() / 2.0F;
        FlipAnimation animation = new FlipAnimation(0.0F, rotation, centerX, centerY, 0.0F, horizontalRotation, verticalRotation, true);
        animation.setDuration(0L);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        view.startAnimation(animation);
    }

    /**
     * Rebuilds an image sticker from a saved StickerOperation for restoreStickers, undo of a
     * delete and redo of an add. The view takes the operation id, so later undo steps reach it by
     * findViewById. Size is applied before layout; the layout listener finishes the rest once the
     * view is measured.
     */
    private void createImageStickerFromAction(StickerOperation appAction, boolean fromRotation) {
        Log.d("HandlePosition", "createImageStickerFromActionWithoutSave --------------------");
        Log.d("customTrac", "createImageStickerFromActionWithoutSave--------->");
        ImageSticker stickerView = new ImageSticker(getContext());
        stickerView.setStickerTag(appAction.getImagePath());
        if (appAction.getImagePath() != null) {
            // A path containing "/low" is read from the app assets with that segment removed, for
            // example "stickers/low/a.png" opens "stickers/a.png"; any other path is treated as a
            // file on storage and the sticker type is set to 1.
            if (appAction.getImagePath().indexOf("/low") != -1) {
                String s = appAction.getImagePath().replace("/low", "");
                try {
                    InputStream in = getContext().getAssets().open(s);
                    Bitmap b = BitmapFactory.decodeStream(in);
                    in.close();
                    Log.d("savedYaSaved", "bitmap==null " + (b == null));
                    stickerView.setBitmap(b);
                    attachSticker(stickerView, appAction);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                String path = appAction.getImagePath();
                Log.d("savedYaSaved", "rotate|| " + path);
                stickerView.setStickerType(1);
                // ARGB_8888 keeps the alpha channel, and inScaled false keeps the file's own pixel
                // size instead of scaling by screen density.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inJustDecodeBounds = false;
                options.inScaled = false;
                Log.d("MhMhg", "is exist : " + (new File(path).exists()));
                Bitmap bitmap = BitmapFactory.decodeFile(new File(path).getAbsolutePath(), options);
                // A file that cannot be decoded gives null, and then the sticker is never
                // attached.
                if (bitmap != null) {
                    bitmap.setHasAlpha(true);
                    stickerView.setBitmap(bitmap);
                    attachSticker(stickerView, appAction);
                }
            }
        }
        stickerView.setId(appAction.getId());
        Log.d("HandlePosition", "ID: " + appAction.getId());
        // Only scale type 0 is kept as 0; every other stored value becomes 1.
        if (appAction.getScaleType() == 0) {
            stickerView.setScaleType(0);
        } else {
            stickerView.setScaleType(1);
        }
        stickerView.updateSizeAuto(appAction.getScale(), appAction.getSizeX(), appAction.getSizeY());
        stickerView.getViewTreeObserver().addOnGlobalLayoutListener(new ActionRestoreLayoutListener(this, fromRotation, appAction, stickerView));
    }

    /**
     * Rebuilds a text sticker from a saved TextOperation. The view is attached before its text
     * attributes are set, and the layout listener finishes placing it once measured, with
     * fromRotation passed through.
     */
    private void createTextStickerFromAction(TextOperation appAction, boolean fromRotation) {
        Log.d("HandlePosition", "createTxtStickerFromActionWithoutSave --------------------");
        Log.d("customTrac", "createTxtStickerFromAction--------->" +
                "\n\n  Id:" + appAction.getId() +
                "\n  getActionType:" + appAction.getOrder() +
                "\n  getType:" + appAction.getId() +
                "\n  text:" + appAction.getContent() +
                "\n  Size:" + appAction.getScale() +
                "\n  filled_g_Size:" + appAction.getBackgroundScale() +
                "\n  position x:" + appAction.getPosition().x +
                "\n  ShadowDirection :" + appAction.getShadowType() +
                "\n  isBoldEnable :" + appAction.isBold() +
                "\n  isStrikeThroughEnable :" + appAction.isStrikethrough() +
                "\n  isUnderlineEnable :" + appAction.isUnderline() +
                "\n  isItalicEnable :" + appAction.isItalic() +
                "\n  angleX3d :" + appAction.getOffsetX() +
                "\n  angleX3d :" + appAction.getOffsetY());
        TextSticker stickerView = new TextSticker(getContext());
        stickerView.setText(appAction.getContent());
        stickerView.setId(appAction.getId());
        Log.d("HandlePosition", "ID: " + appAction.getId());
        restoreSticker(stickerView, appAction);
        stickerView.setRotation(appAction.getRotation());
        stickerView.applyAutoSize(appAction.getScale(), appAction.getSizeX(), appAction.getSizeY());
        Log.d("editeText", "create text auto:: textsize:" + appAction.getScale() + "  size " + appAction.getSizeX() + ":" + appAction.getSizeY());
        // A stored Typeface object is used as is. Without one, a non-empty font path is loaded
        // from assets and the result is stored back into the operation so later restores reuse it;
        // an empty path keeps the default font.
        if (appAction.getTypeface() == null) {
            Log.d("fxfxfx", "Null Type face : " + appAction.getFontPath());
            if (!appAction.getFontPath().equals("")) {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), appAction.getFontPath());
                stickerView.setTypeface(typeface);
                appAction.setTypeface(typeface);
            }
        } else {
            stickerView.setTypeface(appAction.getTypeface());
        }
        stickerView.setLineSpacing(appAction.getLineSpacing());
        stickerView.setLetterSpacing(appAction.getLetterSpacing());
        stickerView.setGravity(appAction.getAlign());
        stickerView.getViewTreeObserver().addOnGlobalLayoutListener(new RestoreLayoutListener(this, stickerView, appAction, fromRotation));
    }

    // fits the work space to the scaled photo and remembers its size for the current orientation
    static void adjustToPhoto(WorkSpace space, Bitmap bitmap) {
        if (space.photoView != null) {
            Logger.log("DIMENS:pHOTO:", "WidthXheight" + space.photoView.getWidth() + "X" + space.photoView.getHeight());
            Logger.log("DIMENS:pHOTO:", "wok width:" + space.getWidth() + "wok height:" + space.getHeight());
            Drawable drawable = space.photoView.getDrawable();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) space.photoView.getLayoutParams();
            Logger.log("DIMENS:pHOTO:", space.photoView.getMeasuredWidth() + "X" + space.photoView.getMeasuredWidth());
            Log.d("IsRotate", "Bess:" + UndoManager.rotateRequested);
            // Before measurement the measured sizes are 0, and scaleBitmap then returns the bitmap
            // unscaled.
            Bitmap scaled = scaleBitmap(bitmap, space.photoView.getMeasuredWidth(), space.photoView.getMeasuredHeight());
            if (drawable != null) {
                // The scaled copy replaces any earlier one under the key "n".
                BitmapCache.getInstance().removeBitmap("n");
                BitmapCache.getInstance().putBitmap("n", scaled);
                int width = scaled.getWidth();
                int height = scaled.getHeight();
                Logger.log("DIMENS::", "My Bitmap new   " + width + "X" + height);
                layoutParams.width = width;
                layoutParams.height = height;
                ViewGroup.LayoutParams spaceParams = space.getLayoutParams();
                if (spaceParams != null) {
                    spaceParams.width = width;
                    spaceParams.height = height;
                    space.setLayoutParams(spaceParams);
                    // Portrait writes only the portrait size and returns; otherwise only the
                    // landscape size is written.
                    if (UndoManager.getInstance().portrait) {
                        UndoManager.portraitWidth = width;
                        UndoManager.portraitHeight = height;
                        return;
                    }
                    UndoManager.landscapeWidth = width;
                    UndoManager.landscapeHeight = height;
                }
            }
        }
    }

    /**
     * Adds angle to the current rotation and wraps it with Java's remainder, which keeps the sign:
     * 350 + 20 gives 10, while -30 stays -30. A null sticker is ignored.
     */
    static void rotateSticker(WorkSpace space, StickerView sticker, float angle) {
        if (sticker != null) {
            float rotation = sticker.getRotation() + angle;
            rotation %= 360.0F;
            Matrix matrix = new Matrix();
            matrix.set(sticker.getMatrix());
            matrix.postRotate(rotation);
            sticker.setRotation(rotation);
        }
    }

    /**
     * Records a text color change as operation type 7 holding the previous color; undoText type 7
     * puts that color back. The sticker must be a TextSticker.
     */
    public static void saveStrokeColor(StickerView stickerView, int color) {
        TextOperation textOperation = new TextOperation((TextSticker) stickerView, 7);
        textOperation.setLastColor(color);
        UndoManager.getInstance().recordAction(textOperation);
    }

    /**
     * Records an image color change as type 7 with the previous color and alpha. Nothing is
     * recorded when the sticker already has that non-zero color, or when it has no color (0) and
     * its alpha equals the given one. Example: color 0 and alpha 1.0 with alpha 1.0 passed records
     * nothing. The sticker must be an ImageSticker.
     */
    public static void saveColorAction(StickerView imageSticker, int color, float alpha) {
        Log.d("alphaX", "lastAlpha:" + alpha + "  alpha:" + imageSticker.getAlpha());
        if (color == imageSticker.getColor() && imageSticker.getColor() != 0) {
            return;
        }
        if (imageSticker.getColor() == 0 && ((ImageSticker) imageSticker).getAlpha() == alpha) {
            return;
        }
        StickerOperation stickerOperation = new StickerOperation((ImageSticker) imageSticker, 7);
        stickerOperation.setLastColor(color);
        stickerOperation.setLastAlpha(alpha);
        Log.d("alphaX", "colorAction  lastAlpha:" + stickerOperation.getLastAlpha() + "  alpha:" + stickerOperation.getAlpha());
        UndoManager.getInstance().recordAction(stickerOperation);
    }

    /**
     * Records a text background change as type 8 with the previous color, padding scale and corner
     * type; undoText type 8 restores all three.
     */
    public static void saveBackgroundAction(StickerView stickerView, int backgroundColor, float padding, int rounding) {
        Log.d("ssssssssss", "save backGround:" + padding);
        TextOperation textOperation = new TextOperation((TextSticker) stickerView, 8);
        textOperation.setLastBackgroundColor(backgroundColor);
        textOperation.setLastBackgroundScale(padding);
        textOperation.setLastCornerType(rounding);
        UndoManager.getInstance().recordAction(textOperation);
    }

    /**
     * Records a text shadow change as type 9 with the previous color, direction, offset and
     * radius; undoText type 9 restores them.
     */
    public static void saveShadowAction(StickerView stickerView, int shadowColor, int direction, float size, float radius) {
        TextSticker textSticker;
        TextOperation textOperation = new TextOperation(textSticker = (TextSticker) stickerView, 9);
        textOperation.setLastShadowColor(shadowColor);
        Log.d("ssssssssss", "save lastShadow:" + textSticker.getShadowColor());
        textOperation.setLastShadowType(direction);
        textOperation.setLastShadowOffset(size);
        textOperation.setLastShadowRadius(radius);
        Log.d("ssssssssss", "colorAction Shadow direction:" + textOperation.getLastShadowType());
        UndoManager.getInstance().recordAction(textOperation);
    }

    /**
     * Sets this as the sticker's callback so its gestures reach the HandleCallback methods here,
     * adds it with its own layout params, tracks it in stickers and gives it the operation's id.
     */
    private void attachSticker(StickerView stickerView, EditOperation appAction) {
        if (!canAddStickers) {
            return;
        }
        stickerView.setCallback(this);
        addView(stickerView, stickerView.getLayoutParams());
        stickers.add(stickerView);
        stickerView.setId(appAction.getId());
    }

    /**
     * Clears layoutPending and returns false whatever value is passed.
     */
    static boolean clearLayoutPending(WorkSpace space, boolean pending) {
        space.layoutPending = false;
        return false;
    }

    // maps a sticker position between the portrait and landscape photo sizes
    static float[] mapPosition(WorkSpace space, float x, float y, float width, float height) {
        Log.d("HandlePosition", "width:" + width + "   height:" + height);
        if (UndoManager.getInstance().portrait) {
            Log.d("ScreenPosition", "Screen oriantation is Portal");
            Log.d("ScreenPosition", "Screen Portal Width:" + UndoManager.portraitWidth);
            Log.d("ScreenPosition", "Screen Portal Height:" + UndoManager.portraitHeight);
            Log.d("ScreenPosition", "Screen LandScape Width:" + UndoManager.landscapeWidth);
            Log.d("ScreenPosition", "Screen LandScape Height:" + UndoManager.landscapeHeight);
            float halfWidth = width / 2.0F;
            float newX = (x + halfWidth) / UndoManager.landscapeWidth * UndoManager.portraitWidth - halfWidth;
            float halfHeight = height / 2.0F;
            return new float[]{newX, (y + halfHeight) / UndoManager.landscapeHeight * UndoManager.portraitHeight - halfHeight};
        }
        Log.d("ScreenPosition",
                "(oldPosX:" + x + "/ActionsCache.PortalWidth:" + UndoManager.portraitWidth
                + ")*ActionsCache.landScapeWidth:" + UndoManager.landscapeWidth);
        float halfWidth = width / 2.0F;
        float newX = (x + halfWidth) / UndoManager.portraitWidth * UndoManager.landscapeWidth - halfWidth;
        Log.d("ScreenPosition", "newPosX:" + newX);
        float halfHeight = height / 2.0F;
        float newY = (y + halfHeight) / UndoManager.portraitHeight * UndoManager.landscapeHeight - halfHeight;
        float[] position = new float[2];
        Log.d("ScreenPosition", "Screen oriantation is LandScape");
        Log.d("ScreenPosition", "Screen Portal Width:" + UndoManager.portraitWidth);
        Log.d("ScreenPosition", "Screen Portal Height:" + UndoManager.portraitHeight);
        Log.d("ScreenPosition", "Screen LandScape Width:" + UndoManager.landscapeWidth);
        Log.d("ScreenPosition", "Screen LandScape Height:" + UndoManager.landscapeHeight);
        position[0] = newX;
        position[1] = newY;
        return position;
    }

    // same as mapPosition, for a sticker whose size changed with the orientation
    static float[] mapResizedPosition(WorkSpace space, float x, float y, float oldWidth, float oldHeight, float width, float height) {
        Log.d("HandlePosition", "width:" + width + "   height:" + height);
        if (UndoManager.getInstance().portrait) {
            Log.d("ScreenPosition", "Screen oriantation is Portal");
            Log.d("ScreenPosition", "Screen Portal Width:" + UndoManager.portraitWidth);
            Log.d("ScreenPosition", "Screen Portal Height:" + UndoManager.portraitHeight);
            Log.d("ScreenPosition", "Screen LandScape Width:" + UndoManager.landscapeWidth);
            Log.d("ScreenPosition", "Screen LandScape Height:" + UndoManager.landscapeHeight);
            return new float[]{(x + oldWidth / 2.0F) / UndoManager.landscapeWidth * UndoManager.portraitWidth
                    - width / 2.0F,
                    (y + oldHeight / 2.0F) / UndoManager.landscapeHeight * UndoManager.portraitHeight - height / 2.0F};
        }
        Log.d("ScreenPosition",
                "(oldPosX:" + x + "/ActionsCache.PortalWidth:" + UndoManager.portraitWidth
                + ")*ActionsCache.landScapeWidth:" + UndoManager.landscapeWidth);
        float newX = (x + oldWidth / 2.0F) / UndoManager.portraitWidth * UndoManager.landscapeWidth - width / 2.0F;
        Log.d("ScreenPosition", "newPosX:" + newX);
        float newY = (y + oldHeight / 2.0F) / UndoManager.portraitHeight * UndoManager.landscapeHeight - height / 2.0F;
        float[] position = new float[2];
        Log.d("ScreenPosition", "Screen oriantation is LandScape");
        Log.d("ScreenPosition", "Screen Portal Width:" + UndoManager.portraitWidth);
        Log.d("ScreenPosition", "Screen Portal Height:" + UndoManager.portraitHeight);
        Log.d("ScreenPosition", "Screen LandScape Width:" + UndoManager.landscapeWidth);
        Log.d("ScreenPosition", "Screen LandScape Height:" + UndoManager.landscapeHeight);
        position[0] = newX;
        position[1] = newY;
        return position;
    }

    /**
     * Returns 20dp in pixels whatever scale is; at 480 dpi that is 20 * 3 = 60.
     */
    static int baseTextSize(WorkSpace space, float scale) {
        return space.dpToPx(20.0F);
    }

    /**
     * Records a rotation change (operation type 5) holding the previous rotation r. Stickers that
     * are neither text nor image record nothing.
     */
    private static void saveRotationAction(StickerView sticker, float r) {
        if (sticker == null) {
            return;
        }
        if (sticker.getType() == StickerType.TEXT) {
            TextSticker stickerText = (TextSticker) sticker;
            TextOperation textOperation = new TextOperation(stickerText, 5);
            textOperation.setLastRotation(r);
            UndoManager.getInstance().recordAction(textOperation);
            return;
        }
        if (sticker.getType() == StickerType.IMAGE) {
            ImageSticker imageSticker = (ImageSticker) sticker;
            StickerOperation stickerOperation = new StickerOperation(imageSticker, 5);
            stickerOperation.setLastRotation(r);
            UndoManager.getInstance().recordAction(stickerOperation);
        }
    }

    /**
     * Records a 3d rotation change as type 10 with the previous horizontal and vertical values;
     * stickers that are neither text nor image record nothing.
     */
    public static void save3dAction(StickerView sticker, float horizontalRotation, float verticalRotation) {
        Log.d("yesWeCan", "3d save --- Add action");
        if (sticker.getType() == StickerType.TEXT) {
            TextOperation textOperation = new TextOperation((TextSticker) sticker, 10);
            textOperation.setLastOffsetX(horizontalRotation);
            textOperation.setLastOffsetY(verticalRotation);
            UndoManager.getInstance().recordAction(textOperation);
            return;
        }
        if (sticker.getType() == StickerType.IMAGE) {
            StickerOperation stickerOperation = new StickerOperation((ImageSticker) sticker, 10);
            stickerOperation.setLastOffsetX(horizontalRotation);
            stickerOperation.setLastOffsetY(verticalRotation);
            UndoManager.getInstance().recordAction(stickerOperation);
        }
    }

    /**
     * Does the same steps as attachSticker: callback, add as child, track in stickers and take the
     * operation id.
     */
    private void restoreSticker(StickerView stickerView, EditOperation appAction) {
        if (!canAddStickers) {
            return;
        }
        stickerView.setCallback(this);
        addView(stickerView, stickerView.getLayoutParams());
        stickers.add(stickerView);
        stickerView.setId(appAction.getId());
    }

    /**
     * Converts with densityDpi / 160 and rounds. Example: 9dp at 420 dpi is 9 * 2.625 = 23.625,
     * which rounds to 24.
     */
    int dpToPx(float dp) {
        return Math.round(dp * (getContext().getResources().getDisplayMetrics().densityDpi / 160.0F));
    }

    /**
     * Removes the drawing found by the operation id; nothing happens when no such view exists.
     * With save, a type 1 PathOperation sharing the same paths list is recorded, so undoPlain type
     * 1 can rebuild the drawing from it.
     */
    private void removeDrawAction(EditOperation appAction, boolean save) {
        View view = findViewById(appAction.getId());
        if (view == null) {
            return;
        }
        if (save) {
            PathOperation pathOperation = new PathOperation(1);
            pathOperation.paths = ((PathOperation) appAction).paths;
            UndoManager.getInstance().recordAction(pathOperation);
        }
        removeView(view);
    }

    /**
     * The inverse of dpToPx: 1080 pixels at 480 dpi are 1080 / 3 = 360dp.
     */
    private int pxToDp(int px) {
        return Math.round(px / (getContext().getResources().getDisplayMetrics().densityDpi / 160.0F));
    }

    /**
     * Makes the stored operation whose id equals the sticker's id the last action in UndoManager.
     */
    public static void rememberSticker(StickerView sticker) {
        UndoManager.getInstance();
        UndoManager.setLastAction(UndoManager.getInstance().getAction(sticker.getId()));
    }

    /**
     * Adds a new sticker with a fresh id from UndoManager's id seed, then leaves the rest of the
     * setup to a listener that runs after the first layout. Nothing happens before a photo is
     * loaded.
     */
    private void addNewSticker(StickerView stickerView) {
        if (!canAddStickers) {
            return;
        }
        stickerView.setCallback(this);
        addView(stickerView, stickerView.getLayoutParams());
        stickers.add(stickerView);
        UndoManager.getInstance();
        int id = UndoManager.nextIdSeed();
        Log.d("NewIdd", "new Object Id : " + id);
        stickerView.setId(id);
        stickerView.getViewTreeObserver().addOnGlobalLayoutListener(new StickerLayoutListener(this, stickerView));
    }

    /**
     * Needs an Activity context for the display metrics. Screen size in pixels and dp is handed to
     * UndoManager, and this view registers itself with StickerListAdapter and as UndoManager's
     * action applier, so both must be created per workspace in this order.
     */
    private void init() {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        screenWidth = mDisplayMetrics.widthPixels;
        screenHeight = mDisplayMetrics.heightPixels;
        UndoManager.getInstance().screenWidthDp = pxToDp(screenWidth);
        UndoManager.getInstance().screenHeightDp = pxToDp(screenHeight);
        UndoManager.getInstance().screenWidth = screenWidth;
        UndoManager.getInstance();
        Log.d("rotateTest", "init WorkSpace");

        StickerListAdapter.setListener(this);

        rotationDetector = new RotationGestureDetector(getContext(), rotationListener);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener(this));

        photoView = new ImageView(getContext());
        LayoutParams imageParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        imageParams.gravity = Gravity.CENTER;
        photoView.setAdjustViewBounds(true);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Index 0 puts the photo below every sticker, drawing and control added later.
        addView(photoView, 0, imageParams);

        // The workspace takes its own touches; onAttachedToWindow also makes it the touch listener
        // of every ancestor.
        setOnTouchListener(this);

        // no selection at this point
        setSelectedSticker(null);

        UndoManager.getInstance().setActionApplier(this);

        // The option control starts hidden and is found later by its tag, so the tag must stay
        // unique among children.
        BitmapSticker optionSticker = new BitmapSticker(getContext());
        optionSticker.setTag("OptionSticker");
        optionSticker.setVisibility(GONE);
        optionSticker.applyColor(Color.RED);
        optionSticker.onScaled(18);
        addView(optionSticker);
        // Only the hand control gets this view as callback, so its touches and drags arrive in
        // onHandleTouch and onMove.
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.ic_hand);
        BitmapSticker handSticker = new BitmapSticker(getContext());
        handSticker.setBitmap(b);
        handSticker.setTag("HandSticker");
        handSticker.setVisibility(GONE);
        handSticker.onScaled(18);
        addView(handSticker);
        handSticker.setCallback(this);
    }

    /**
     * Asks UndoManager to undo only when there is something to undo; UndoManager then calls back
     * into the undo methods here.
     */
    public final void undo() {
        if (UndoManager.getInstance().getUndoCount() > 0) {
            UndoManager.getInstance().undo();
        }
    }

    /**
     * Same guard for redo; it works on the singleton, so it needs no workspace instance.
     */
    public static void redo() {
        if (UndoManager.getInstance().getRedoCount() > 0) {
            UndoManager.getInstance().redo();
        }
    }

    /**
     * Only sets the restoreOnLayout flag.
     */
    public final void restoreStickersOnLayout() {
        restoreOnLayout = true;
    }

    public final void setBrushSize(float size) {
        if (drawView != null) {
            drawView.setStrokeWidth(size);
        }
    }

    @Override
    public final void onMove(float x, float y, boolean first, boolean last) {
        if (selectedSticker == null) {
            return;
        }
        if (first) {
            Log.d("harabanDiear", "isFirstTime touch hand  posX:" + selectedSticker.getX());
            lastHandPosX = selectedSticker.getX();
            lastHandPosY = selectedSticker.getY();
        } else {
            float diffX = selectedSticker.getX() - lastHandPosX;
            float diffY = selectedSticker.getY() - lastHandPosY;
            x = x - diffX;
            Log.d("stickerHandds", "(diffX-newX)" + x);
            y = y - diffY;
            selectedSticker.setX(selectedSticker.getX() + x);
            selectedSticker.setY(selectedSticker.getY() + y);
        }
        if (last) {
            if (selectedSticker.getType() == StickerType.TEXT) {
                Log.d("HandlePosition", "fingur Up  " + selectedSticker.getX() + ":" + selectedSticker.getY());
                TextOperation appAction = new TextOperation((TextSticker) selectedSticker, 2);
                appAction.setLastPosition(new PointF(lastHandPosX, lastHandPosY));
                appAction.setPosition(new PointF(selectedSticker.getX(), selectedSticker.getY()));
                UndoManager.getInstance().recordAction(appAction);
            } else if (selectedSticker.getType() == StickerType.IMAGE) {
                StickerOperation appAction = new StickerOperation((ImageSticker) selectedSticker, 2);
                appAction.setLastPosition(new PointF(lastHandPosX, lastHandPosY));
                appAction.setPosition(new PointF(selectedSticker.getX(), selectedSticker.getY()));
                UndoManager.getInstance().recordAction(appAction);
            }
        }
    }

    /**
     * Sets one axis, then replays the flip with both stored offsets and progress as the rotation
     * argument.
     */
    public final void applyOffsetValue(float progress, boolean isX) {
        StickerView sticker = selectedSticker;
        if (sticker != null) {
            sticker.setOffsetValue(progress, isX);
            animFlip(sticker, sticker.getOffsetX(), sticker.getOffsetY(), 0.0F, progress);
            invalidate();
        }
    }

    public final void setBrushColor(int color) {
        if (drawView != null) {
            Log.d("BrushRsh", "not null ya rajel");
            drawView.setColor(color);
        }
    }

    // loads the photo to edit
    public final void setPhotoBitmap(Bitmap bitmap) {
        if (photoView != null) {
            this.layoutPending = true;
            this.canAddStickers = true;
            Log.d("mapMap", "nBitmap.width:" + bitmap.getWidth());
            photoView.setImageBitmap(bitmap);
            if (layoutPending) {
                photoView.getViewTreeObserver().addOnGlobalLayoutListener(new BitmapLayoutListener(this, bitmap));
            }
        }
    }

    /**
     * A path without "/low" marks the sticker as file-based (type 1), matching the branch
     * createImageStickerFromAction takes when it is restored later.
     */
    public final void addStickerFromBitmap(Bitmap bitmap, String path) {
        ImageSticker stickerView = new ImageSticker(getContext());
        stickerView.setBitmap(bitmap);
        Log.d("StickerOperationX", "Image path from add:" + path);
        stickerView.setStickerTag(path);
        if (path.indexOf("/low") == -1) {
            stickerView.setStickerType(1);
        }
        addNewSticker(stickerView);
    }

    // sticker interactions

    @Override
    public final void onItemAdded(EditOperation appAction) {
        if (appAction instanceof PathOperation) {
            return;
        }
        StickerView sticker = (StickerView) findViewById(appAction.getId());
        if (sticker == null) {
            return;
        }
        if (selectedSticker != null) {
            if (selectedSticker.getId() == sticker.getId()) {
                deselectAll();
            } else {
                sticker.setEditMode(true);
                setSelectedSticker(sticker);
            }
        } else {
            sticker.setEditMode(true);
            setSelectedSticker(sticker);
        }
    }

    @Override
    public final void onItemHiddenChanged(EditOperation appAction, boolean hide) {
        deselectAll();
        if (appAction instanceof PathOperation) {
            View v = findViewById(999);
            Log.d("XDCDX", "Hide Draw Object:" + appAction.getId());
            if (v == null) {
                return;
            }
            Log.d("XDCDX", "Draw Not draw");
            if (hide) {
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.VISIBLE);
            }
            return;
        }
        StickerView sticker = (StickerView) findViewById(appAction.getId());
        deselectAll();
        if (sticker == null) {
            return;
        }
        Log.d("XmlHiddentrack", "setHide sdas saf // isHidden: " + hide);
        if (hide) {
            sticker.setVisibility(INVISIBLE);
            appAction.setHidden(true);
            UndoManager.getInstance().getAction(sticker.getId()).setHidden(true);
        } else {
            appAction.setHidden(false);
            sticker.setVisibility(VISIBLE);
            UndoManager.getInstance().getAction(sticker.getId()).setHidden(false);
        }
        sticker.invalidate();
        invalidate();
    }

    /**
     * Duplicates an image sticker from an existing operation: the operation is copied, the image
     * is loaded the same way as in createImageStickerFromAction, and the copy gets a new id.
     */
    public final void addStickerAction(StickerOperation oldAppAction) {
        Log.d("stickerWeBas", "oldAppAction:" + oldAppAction.getColor());
        StickerOperation appAction = new StickerOperation(oldAppAction);
        ImageSticker stickerView = new ImageSticker(getContext());
        stickerView.setStickerTag(appAction.getImagePath());
        if (appAction.getImagePath() != null) {
            if (appAction.getImagePath().indexOf("/low") != -1) {
                String s = appAction.getImagePath().replace("/low", "");
                try {
                    InputStream in = getContext().getAssets().open(s);
                    Bitmap b = BitmapFactory.decodeStream(in);
                    in.close();
                    Log.d("savedYaSaved", "bitmap==null " + (b == null));
                    stickerView.setBitmap(b);
                    attachSticker(stickerView, appAction);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                String path = appAction.getImagePath();
                Log.d("savedYaSaved", "rotate|| " + path);
                stickerView.setStickerType(1);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inJustDecodeBounds = false;
                options.inScaled = false;
                Log.d("MhMhg", "is exist : " + (new File(path).exists()));
                Bitmap bitmap = BitmapFactory.decodeFile(new File(path).getAbsolutePath(), options);
                if (bitmap != null) {
                    bitmap.setHasAlpha(true);
                    stickerView.setBitmap(bitmap);
                    attachSticker(stickerView, appAction);
                }
            }
        }
        // attachSticker has already given the view the copied id; the fresh id replaces it on both
        // the view and the copy so the duplicate does not share the original's id.
        UndoManager.getInstance();
        int id = UndoManager.nextIdSeed();
        appAction.setId(id);
        stickerView.setId(id);
        if (appAction.getScaleType() == 0) {
            stickerView.setScaleType(0);
        } else {
            stickerView.setScaleType(1);
        }
        stickerView.updateSizeAuto(appAction.getScale(), appAction.getSizeX(), appAction.getSizeY());
        stickerView.getViewTreeObserver().addOnGlobalLayoutListener(new StickerRestoreLayoutListener(this, appAction, stickerView));
    }

    /**
     * Duplicates a text sticker. The fresh id is set before restoreSticker, so the view is
     * attached under the new id; text attributes are applied by the layout listener.
     */
    public final void addTextAction(TextOperation oldAppAction) {
        EditOperation appAction = new TextOperation(oldAppAction);
        int id = appAction.getId();
        int actionType = appAction.getOrder();
        TextOperation textOperation = (TextOperation) appAction;
        Log.d("customTrac", "createTxtStickerFromAction--------->" +
                "\n\n  Id:" + id +
                "\n  getActionType:" + actionType +
                "\n  getType:" + textOperation.getId() +
                "\n  text:" + textOperation.getContent() +
                "\n  Size:" + appAction.getScale() +
                "\n  filled_g_Size:" + textOperation.getBackgroundScale() +
                "\n  position x:" + appAction.getPosition().x +
                "\n  ShadowDirection :" + textOperation.getShadowType() +
                "\n  isBoldEnable :" + textOperation.isBold() +
                "\n  isStrikeThroughEnable :" + textOperation.isStrikethrough() +
                "\n  isUnderlineEnable :" + textOperation.isUnderline() +
                "\n  isItalicEnable :" + textOperation.isItalic() +
                "\n  angleX3d :" + textOperation.getOffsetX() +
                "\n  angleX3d :" + textOperation.getOffsetY());
        TextSticker stickerView = new TextSticker(getContext());
        stickerView.setText(textOperation.getContent());
        UndoManager.getInstance();
        int newId = UndoManager.nextIdSeed();
        stickerView.setId(newId);
        appAction.setId(newId);
        restoreSticker(stickerView, appAction);
        stickerView.getViewTreeObserver().addOnGlobalLayoutListener(new TextLayoutListener(this, appAction, stickerView));
    }

    public final void setStickerColorListener(StickerColorListener stickerColorListener) {
        this.stickerColorListener = stickerColorListener;
    }

    /**
     * Tells the new listener about the current selection at once, with null as the previous
     * sticker.
     */
    public final void setStickerChangeListener(StickerChangeListener stickerChangeListener) {
        this.stickerChangeListener = stickerChangeListener;
        if (this.stickerChangeListener != null) {
            this.stickerChangeListener.onStickerReplaced(null, selectedSticker);
        }
    }

    public final void setStrokeListener(StrokeListener strokeListener) {
        this.strokeListener = strokeListener;
    }

    // places the option and hand controls around the sticker
    public final void positionControls(StickerView sticker) {
        BitmapSticker v = (BitmapSticker) findViewWithTag("OptionSticker");
        if (v == null) return;
        BitmapSticker v2 = (BitmapSticker) findViewWithTag("HandSticker");
        if (v2 == null) return;
        Rect rectfWorkSpace = new Rect();
        getGlobalVisibleRect(rectfWorkSpace);

        float x2 = rectfWorkSpace.left + (rectfWorkSpace.right - rectfWorkSpace.left) / 2;
        float y2 = rectfWorkSpace.top + (rectfWorkSpace.bottom - rectfWorkSpace.top) / 2;

        Rect rect = new Rect();
        sticker.getGlobalVisibleRect(rect);

        Log.d("stickerPostion2", "this.mScreenWidth:" + screenWidth + " height:" + screenHeight);
        Log.d("stickerPostion2", "  rectfWorkSpace.top:" + rectfWorkSpace.top + " rectfWorkSpace.bottom:" + rectfWorkSpace.bottom);
        boolean isYCenter = false;
        boolean isXCenter = false;
        float x, y;
        // Horizontal cases: the sticker wholly left of the center puts the hand control to its
        // right, wholly right puts it to the left, and a sticker across the center puts it
        // centered over the sticker.
        if (rect.right <= x2) {
            x = (rect.right - rectfWorkSpace.left) + v2.getWidth();
            v2.setX(x);
            x = v2.getX() + v2.getWidth();
            x -= v2.getWidth() / 2;
            v.setX(x);
        } else if (!(rect.left <= x2)) {
            x = rect.left - rectfWorkSpace.left - 2 * v2.getWidth();
            v2.setX(x);
            x = v2.getX() - (2 * v2.getWidth());
            x -= v2.getWidth() / 3;
            v.setX(x);
        } else {
            x = ((rect.left + (rect.right - rect.left) / 2) - rectfWorkSpace.left) - (v2.getWidth() / 2);
            v2.setX(x);
            x = v2.getX() - (v2.getWidth() / 2);
            x -= dpToPx(9);
            v.setX(x);
            isXCenter = true;
        }

        // Vertical cases: a sticker below the center puts the controls above it, one across the
        // center keeps them vertically centered, and one wholly above the center puts them below
        // it.
        if (rect.top >= y2) {
            y = (rect.top - rectfWorkSpace.top) - (2 * v2.getHeight());
            v2.setY(y);
            y = v2.getY() - dpToPx(10);
            y -= v2.getHeight();
            v.setY(y);
            v.setX(v.getX() - dpToPx(3));
        } else if (!(rect.bottom < y2)) {
            y = ((rect.top + (rect.bottom - rect.top) / 2) - rectfWorkSpace.top) - (v2.getHeight() / 2);
            v2.setY(y);
            y = v2.getY() - dpToPx(6);
            v.setY(y);
            isYCenter = true;
        } else {
            y = (rect.bottom - rectfWorkSpace.top) + v2.getHeight();
            v2.setY(y);
            y = v2.getY() + v2.getHeight();
            v.setY(y);
            v.setX(v.getX() - dpToPx(3));
        }

        // Centered on both axes the controls would sit over the sticker, so the side with the most
        // free room is chosen. Example: gaps top 50, left 300, bottom 600, right 200 pick bottom;
        // at 420 dpi 100dp is 263 pixels, and 600 is enough to move there. Ties keep the earlier
        // side, since each check uses a strict less-than.
        if (isXCenter && isYCenter) {
            Log.d("stickerPostionX", "yes center");
            // pick the side with the most free space
            int dis = 0;
            int dir = 0;
            if (rect.top - rectfWorkSpace.top > 0) {
                dis = rect.top - rectfWorkSpace.top;
            }
            if (dis < rect.left - rectfWorkSpace.left) {
                dis = rect.left - rectfWorkSpace.left;
                dir = 1;
            }
            if (dis < rectfWorkSpace.bottom - rect.bottom) {
                dis = rectfWorkSpace.bottom - rect.bottom;
                dir = 2;
            }
            if (dis < rectfWorkSpace.right - rect.right) {
                dis = rectfWorkSpace.right - rect.right;
                dir = 3;
            }

            if (dis >= dpToPx(100)) {
                switch (dir) {
                    case 0:
                        y = (rect.top - rectfWorkSpace.top) - (2 * v2.getHeight());
                        v2.setY(y);
                        y = v2.getY() - v2.getHeight() - dpToPx(9);
                        v.setY(y);
                        break;
                    case 1:
                        x = rect.left - rectfWorkSpace.left - 2 * v2.getWidth();
                        v2.setX(x);
                        x = v2.getX() - v2.getWidth() + dpToPx(3);
                        v.setX(x);
                        y = v2.getY() + v2.getHeight();
                        v.setY(y);
                        break;
                    case 2:
                        y = (rect.bottom - rectfWorkSpace.top) + v2.getHeight();
                        v2.setY(y);
                        y = v2.getY() - v2.getHeight() + v.getHeight();
                        v.setY(y);
                        x = v2.getX() + v2.getWidth() / 2;
                        v.setX(x);
                        y = v2.getY() - dpToPx(4);
                        v.setY(y);
                        break;
                    case 3:
                        x = (rect.right - rectfWorkSpace.left) + v2.getWidth();
                        v2.setX(x);
                        x = v2.getX() - v2.getWidth() + dpToPx(3);
                        v.setX(x);
                        y = v2.getY() + v2.getHeight();
                        v.setY(y);
                        break;
                    default:
                        break;
                }
            } else {
                v2.setX(v2.getX() - v2.getWidth());
                v.setX(v.getX() + v.getWidth());
            }
        }

        // The action menu follows the option control's window position, moved left by its own
        // width and back right by 60dp.
        int[] sticker_location = new int[2];
        int[] control_location = new int[2];
        sticker.getLocationInWindow(sticker_location);
        v.getLocationInWindow(control_location);

        if (actionMenu != null) {
            actionMenu.setX(control_location[0] - actionMenu.getWidth() + dpToPx(60));
            actionMenu.setY(control_location[1]);
            actionMenu.invalidate();
        } else {
            Log.d("yesWeCan", " null");
        }

        v.invalidate();
        v2.invalidate();
    }

    @Override
    public final void onRotate(StickerView sticker, float rotation) {
        saveRotationAction(sticker, rotation);
    }

    /**
     * Sets both 3d offsets first, then replays one flip with a rotation of 0.
     */
    public final void applyOffset(StickerView sticker, float horizontal, float vertical) {
        sticker.setOffsetValue(horizontal, true);
        sticker.setOffsetValue(vertical, false);
        animFlip(sticker, sticker.getOffsetX(), sticker.getOffsetY(), 0.0F, 0.0F);
        invalidate();
    }

    @Override
    public final void onScaleTextSize(StickerView sticker, float scale, boolean first, boolean last) {
        ((TextSticker) sticker).scaleTextSize(scale, first, last);
    }

    @Override
    public final void onHandleTouch(StickerView sticker, MotionEvent event) {
        if (touchLocked) {
            return;
        }
        Log.d("yesWeCan", "sticker Touch");
        if (event.getPointerCount() > 1) {
            scaleDetector.onTouchEvent(event);
        }

        if (sticker instanceof BitmapSticker) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    Log.d("HandlePosition_Hand", "TouchDown Hand ----->");
                    hideOptionSticker();
                    if (selectedSticker != null) {
                        selectedSticker.showControls(SHOW_HAND_BTN);
                    }
                    Log.d("HideButtons", "set Hide Buttons on Sticker");
                    return;
                }
                case MotionEvent.ACTION_UP: {
                    if (sticker.isLocked2()) {
                        return;
                    }
                    StickerView current = selectedSticker;
                    if (current == null) {
                        hideHandSticker();
                        hideOptionSticker();
                    } else {
                        positionControls(current);
                        showOptionSticker();
                        showHandSticker();
                        Log.d("harabanDiear", "touch up  hand  posX:" + lastHandPosX);
                        current.restoreViews();
                    }
                    Log.d("HideButtons", "set Show Buttons on Sticker");
                    return;
                }
                default:
                    return;
            }
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hideOptionSticker();
                hideHandSticker();
                return;
            case MotionEvent.ACTION_UP:
                if (sticker.isLocked2()) {
                    return;
                }
                positionControls(sticker);
                showOptionSticker();
                showHandSticker();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSelectionChanged(StickerView sticker, boolean selected) {
        Log.d("RedOUndeO", "OnDeleteSticker");
        deselectAll();
        if (sticker == null) {
            return;
        }

        if (selected) {
            // The text snapshot keeps typeface, color, background color, alignment, line spacing,
            // position and orientation, which createTextStickerFromAction reads back.
            if (sticker.getType() == StickerType.TEXT) {
                TextSticker stickerText = (TextSticker) sticker;
                TextOperation textOperation = new TextOperation(stickerText, 1);
                textOperation.setTypeface(stickerText.getTypeface());
                textOperation.setLastColor(stickerText.getColor());
                textOperation.setLastBackgroundColor(stickerText.getBgColor());
                textOperation.setAlign(stickerText.getGravity());
                Log.d("OsOsOSOsOs", "onDeleteSticker--->aligment: " + stickerText.getGravity());
                textOperation.setLineSpacing(stickerText.getLineSpacing());
                textOperation.setPosition(new PointF(sticker.getX(), sticker.getY()));
                textOperation.setPortrait(UndoManager.getInstance().portrait);
                UndoManager.getInstance().recordAction(textOperation);
            } else if (sticker.getType() == StickerType.IMAGE) {
                Log.d("gasdfg", "onDeleteSticker--->: image id " + sticker.getId());
                ImageSticker stickerImage = (ImageSticker) sticker;
                StickerOperation stickerOperation = new StickerOperation(stickerImage, 1);
                stickerOperation.setPosition(new PointF(sticker.getX(), sticker.getY()));
                Log.d("FlipSticker", " Delete sticker: " + stickerImage.isFlipX() + ":" + stickerImage.isFlipY());
                Log.d("FlipSticker", "deleteAction after created: " + stickerOperation.hasHorizontalFlip() + ":" + stickerOperation.hasVerticalFlip());
                // Width and height come from the view, so the size is only right once the sticker
                // has been laid out.
                stickerOperation.setSizeX(stickerImage.getWidth());
                stickerOperation.setSizeY(stickerImage.getHeight());
                stickerOperation.setPortrait(UndoManager.getInstance().portrait);
                UndoManager.getInstance().recordAction(stickerOperation);
            }
        }

        removeView(sticker);
        for (Iterator<StickerView> iter = stickers.iterator(); iter.hasNext(); ) {
            StickerView sOther = iter.next();
            if (sOther != null && sOther == sticker) {
                iter.remove();
                break;
            }
        }

        if (selectedSticker == sticker) {
            setSelectedSticker(null);
        }
    }

    /**
     * Takes a type 11 snapshot of the sticker as it is now, before the listener applies appAction
     * after layout; keepHistory is passed through to the listener.
     */
    public final void restoreImageSticker(ImageSticker stickerView, StickerOperation appAction, boolean keepHistory) {
        StickerOperation layoutOperation = new StickerOperation(stickerView, 11);
        stickerView.getViewTreeObserver().addOnGlobalLayoutListener(new StickerItemRestoreLayoutListener(this, stickerView, appAction, layoutOperation, keepHistory));
    }

    /**
     * Applies every stored attribute to the sticker and then sizes it with scale only (size 0, 0).
     * Style flags are only switched on: a false flag leaves the current bold, italic, underline or
     * strike-through state as it is. The listener finishes after the next layout.
     */
    public final void restoreTextSticker(TextSticker sticker, TextOperation attrs, boolean keepHistory) {
        // Snapshots the sticker as a type 11 operation before any attribute changes.
        TextOperation layoutOperation = new TextOperation(sticker, 11);
        Log.d("FontPath", "aaa FontPath:" + layoutOperation.getFontPath());
        Log.d("FontPath", "aaa Last FontPath:" + layoutOperation.getLastFontPath());
        Log.d("FontPath", "aaa  TypeFace:" + (attrs.getTypeface() == null));

        sticker.setTypeface(attrs.getTypeface());
        sticker.setFontPath(attrs.getFontPath());
        sticker.setLineSpacing(attrs.getLineSpacing());
        sticker.setLetterSpacing(attrs.getLetterSpacing());
        sticker.setGravity(attrs.getAlign());

        if (attrs.isBold()) {
            sticker.enableBold();
        }
        if (attrs.isItalic()) {
            sticker.enableItalic();
        }
        if (attrs.isUnderline()) {
            sticker.enableUnderline();
        }
        if (attrs.isStrikethrough()) {
            sticker.enableStrikeThrough();
        }
        sticker.applyBackgroundDrawable(attrs.getBackgroundColor());
        sticker.setSizeRatio(attrs.getBackgroundScale());
        sticker.setCornerType(attrs.getCornerType());
        sticker.setColor(attrs.getColor());

        sticker.setRotation(attrs.getRotation());
        sticker.onItemChanged(attrs.getShadowColor());
        sticker.setShadowType(attrs.getShadowType());
        sticker.onScaled(attrs.getShadowRadius());
        sticker.setShadowOffset(attrs.getShadowOffset());

        applyOffset(sticker, attrs.getOffsetX(), attrs.getOffsetY());

        sticker.applyAutoSize(attrs.getScale(), 0.0F, 0.0F);

        sticker.getViewTreeObserver().addOnGlobalLayoutListener(new DelayedSaveLayoutListener(this, sticker, layoutOperation, keepHistory));
    }

    public final void setActionMenu(FloatingActionMenu actionMenu) {
        this.actionMenu = actionMenu;
    }

    /**
     * Decodes the file, copies it as a PNG into the preview temp folder named from a
     * yyyyMMdd_HHmmss time stamp, and adds the sticker with the copy's path, so later restores
     * read the copy. Nothing is added when the file cannot be decoded or the folder cannot be
     * made. If saving fails, the sticker is still added with a fixed tag instead of a path.
     */
    public final void addImageSticker(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inJustDecodeBounds = false;
        options.inScaled = false;
        Log.d("MhMhg", "path : " + path);
        Log.d("MhMhg", "is exist : " + new File(path).exists());
        Bitmap bitmap = BitmapFactory.decodeFile(new File(path).getAbsolutePath(), options);
        if (bitmap != null) {
            bitmap.setHasAlpha(true);
            File tempDir = PreviewActivity.tempDir;
            getContext();
            File file;
            if (AppUtils.makeDir(tempDir.getAbsolutePath()) == null) {
                file = null;
            } else {
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                file = new File(tempDir, "temp_img_" + timeStamp + ".png");
            }
            if (file == null) {
                return;
            }
            boolean saved = AppUtils.savePng(bitmap, file);
            Log.d("savedYaSaved", "isSaved:" + saved + " " + file.getAbsolutePath());
            if (saved) {
                addStickerFromBitmap(bitmap, file.getAbsolutePath());
                return;
            }
            addStickerFromBitmap(bitmap, "FROM MOON");
            return;
        }
        Log.d("MhMhg", "Bitmap not store");
    }

    @Override
    public final void onItemsReordered(List<EditOperation> items) {
        UndoManager.getInstance().sortedIds.clear();
        for (int s = items.size() - 1; s >= 0; s--) {
            View v = findViewById(items.get(s).getId());
            if (v != null) {
                v.bringToFront();
            }
        }
        for (int s = 0; s < items.size(); s++) {
            UndoManager.getInstance().sortedIds.add(Integer.valueOf(items.get(s).getId()));
        }
    }

    // rebuilds drawings and stickers in their saved order
    public final void restoreStickers(boolean fromRotation) {
        // Ids are walked from last to first, so the bottom item is added first and the top item
        // last. An id with no stored operation gives null, which matches no instanceof check and
        // is skipped.
        List<EditOperation> list = new ArrayList<>();
        list.clear();
        for (int i = UndoManager.getInstance().sortedIds.size() - 1; i >= 0; i--) {
            list.add(UndoManager.getInstance().getAction(UndoManager.getInstance().sortedIds.get(i).intValue()));
        }
        for (int i = 0; i < list.size(); i++) {
            EditOperation appAction = list.get(i);
            // Each drawing operation builds a new layer with id 999 from its saved paths, and
            // drawView ends up pointing at the last one built.
            if (appAction instanceof PathOperation) {
                drawView = new DrawView(getContext(), ((PathOperation) appAction).paths);
                drawView.setId(999);
                addView(drawView);
                drawView.getViewTreeObserver().addOnGlobalLayoutListener(new DrawActionListener(this, appAction));
            } else {
                if (appAction instanceof TextOperation) {
                    createTextStickerFromAction((TextOperation) appAction, fromRotation);
                } else {
                    if (!(appAction instanceof StickerOperation)) {
                        continue;
                    }
                    createImageStickerFromAction((StickerOperation) appAction, fromRotation);
                }
                // The id seed advances once per restored sticker; the value is discarded because
                // the sticker keeps its stored id.
                UndoManager.getInstance();
                UndoManager.nextIdSeed();
            }
        }
        deselectAll();
    }

    /**
     * Shows the original photo kept under the key "o" and enables stickers;
     * MainPhotoLayoutListener finishes after layout.
     */
    public final void loadOriginalBitmap() {
        if (photoView != null) {
            layoutPending = true;
            canAddStickers = true;
            Bitmap bitmap = BitmapCache.getInstance().getBitmap("o");
            photoView.setImageBitmap(bitmap);
            if (layoutPending) {
                photoView.getViewTreeObserver().addOnGlobalLayoutListener(new MainPhotoLayoutListener(this, bitmap));
            }
        }
    }

    public final void setBrushAlpha(float alpha) {
        if (drawView != null) {
            drawView.setBrushAlpha(alpha);
        }
    }

    /**
     * Reuses the existing drawing layer when one is attached, so the color is only applied when a
     * new layer is made. It then turns on brush mode with the layer taking touches, eraser off,
     * and a listener on this workspace.
     */
    public final void startDrawing(int color) {
        if (findViewById(999) == null) {
            drawView = null;
        }
        String tag;
        String message;
        if (drawView == null) {
            Log.d("BrushRsh", "null ya shibshib");
            drawView = new DrawView(getContext());
            drawView.setId(999);
            drawView.setColor(color);
            addView(drawView);
            tag = "XDCDX";
            message = "Id set : " + drawView.getId();
        } else {
            tag = "BrushRsh";
            message = "not null ya shibshib";
        }
        Log.d(tag, message);
        drawView.setFocusable(true);
        drawView.setOnTouchListener(drawView);
        brushMode = true;
        drawView.setEraser(false);
        drawView.setCallback(new DrawStateListener(this));
    }

    @Override
    public final void onItemRemoved(EditOperation appAction) {
        if (appAction instanceof PathOperation) {
            removeDrawAction(appAction, true);
            return;
        }
        StickerView stickerView = (StickerView) findViewById(appAction.getId());
        if (stickerView != null) {
            onSelectionChanged(stickerView, true);
        }
    }

    @Override
    public final void onItemLockChanged(EditOperation appAction, boolean locked) {
        if (appAction instanceof PathOperation) {
            return;
        }
        StickerView sticker = (StickerView) findViewById(appAction.getId());
        if (sticker == null) {
            return;
        }
        sticker.setLocked(locked);
        appAction.setLocked(locked);
        UndoManager.getInstance().getAction(sticker.getId()).setLocked(locked);
        if (locked) {
            sticker.setEditMode(false);
            setSelectedSticker(null);
        }
    }

    @Override
    public final void onSelect(StickerView sticker) {
        if (touchLocked && sticker != null) {
            sticker.setEditMode(false); // always deselect in lock mode
            return;
        }
        if (sticker instanceof BitmapSticker) {
            Log.d("mosebaa", "hhahahahh mosh 3alya");
            return;
        }
        // deselect all other stickers
        for (int i = 0; i < stickers.size(); i++) {
            StickerView otherSticker = stickers.get(i);
            if (otherSticker != null && sticker != otherSticker) {
                otherSticker.setEditMode(false);
            }
        }
        setSelectedSticker(sticker);
        positionControls(sticker);
        Log.d("mosebaa", "hahahahhahah mesh 3alya");
        showOptionSticker();
        showHandSticker();
    }

    @Override
    public final void onScaleUniform(StickerView sticker, float scale, boolean first, boolean last) {
        if (sticker instanceof ImageSticker) {
            ((ImageSticker) sticker).updateZoom(scale, first, last);
            return;
        }
        if (sticker instanceof TextSticker) {
            ((TextSticker) sticker).scaleTextAndHeight(scale, first, last);
        }
    }

    @Override
    public final void onDragChanged(StickerView sticker, boolean dragging) {
        if (dragging) {
            positionControls(sticker);
            showOptionSticker();
            showHandSticker();
            return;
        }
        hideHandSticker();
        hideOptionSticker();
    }

    /**
     * Decodes the photo at full size and stores it as "o". If decoding fails, the earlier "o"
     * photo is shown again, and with none cached the host Activity is finished.
     */
    public final void loadPhoto(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inJustDecodeBounds = false;
        options.inScaled = false;
        Log.d("MhMhg", "path : " + path);
        Bitmap bitmap = BitmapFactory.decodeFile(new File(path).getAbsolutePath(), options);
        if (bitmap != null) {
            Log.d("MhMhg1", "Bitmap store");
            BitmapCache.getInstance().removeBitmap("o");
            BitmapCache.getInstance().putBitmap("o", bitmap);
            loadOriginalBitmap();
            return;
        }
        if (BitmapCache.getInstance().getBitmap("o") != null) {
            loadOriginalBitmap();
        } else {
            ((Activity) getContext()).finish();
        }
        Log.d("MhMhg", "Bitmap not store");
    }

    /**
     * Clears touchLocked whatever isInDragMode is.
     */
    public final void resetTouchLock(boolean isInDragMode) {
        touchLocked = false;
    }

    /**
     * Returns the live list, so changes by the caller change what this view tracks.
     */
    public final List<StickerView> getStickers() {
        return stickers;
    }

    @Override
    public final void onModeChanged(int color) {
        // Assumes a StickerColorListener has been set. It receives the sticker saved by
        // showColorPicker.
        stickerColorListener.onStickerColorPicked(savedSticker, color);
        removeColorPicker();
    }

    @Override
    public final void undoPlain(EditOperation appAction) {
        Log.d("DrawActions", "onUndoDraw occurs");
        if (appAction == null) {
            return;
        }
        PathOperation pathOperation = (PathOperation) appAction;
        Log.d("DrawActions", "ID:" + pathOperation.getId());
        Log.d("DrawActions", "Type:" + pathOperation.getId());
        switch (pathOperation.getIndex()) {
            case 0: {
                DrawView drawing = (DrawView) findViewById(pathOperation.getId());
                if (drawing != null) {
                    drawing.undo();
                }
                return;
            }
            case 1: {
                Log.d("DrawActions", "size :" + pathOperation.paths.size());
                drawView = new DrawView(getContext(), pathOperation.paths);
                drawView.setId(999);
                addView(drawView);
                drawView.getViewTreeObserver().addOnGlobalLayoutListener(new DrawActionBatchListener(this, pathOperation));
                return;
            }
            default:
                return;
        }
    }

    /**
     * Reports the previous and new sticker to the listener even when they are the same.
     */
    public final void setSelectedSticker(StickerView sticker) {
        StickerView previous = selectedSticker;
        selectedSticker = sticker;
        if (stickerChangeListener != null) {
            stickerChangeListener.onStickerReplaced(previous, sticker);
        }
    }

    @Override
    public final void onScaleWidth(StickerView sticker, float scale, boolean first, boolean last) {
        if (sticker instanceof ImageSticker) {
            ((ImageSticker) sticker).updateWidth(scale, first, last);
            return;
        }
        if (sticker instanceof TextSticker) {
            ((TextSticker) sticker).scaleWidth(scale, first, last);
        }
    }

    /**
     * Null or whitespace-only text adds nothing. The font path comes from the default
     * SharedPreferences key "SELECTED_FONT"; when the font cannot be loaded the error is dropped
     * and the sticker keeps the default font.
     */
    public final void addTextSticker(String text) {
        if (text != null) {
            if (TextUtils.isEmpty(text.trim())) {
                return;
            }
            TextSticker textSticker = new TextSticker(getContext());
            textSticker.setText(text);
            String path = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("SELECTED_FONT", "");
            try {
                if (!path.equals("")) {
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), path);
                    Log.d("fxfxfx", "typeface:" + path);
                    textSticker.setTypeface(typeface);
                    textSticker.setFontPath(path);
                }
            } catch (Exception e) {
            }
            addNewSticker(textSticker);
        }
    }

    /**
     * The grid is made at the workspace's current size. Showing it twice or hiding it when absent
     * does nothing, and in those cases gridVisible keeps its value.
     */
    public final void setGridVisible(boolean gridVisible) {
        if (gridVisible) {
            if (this.gridView != null) {
                return;
            }
            this.gridView = new GridSticker(getContext(), getWidth(), getHeight());
            addView(this.gridView);
        } else {
            if (this.gridView == null) {
                return;
            }
            Log.d("GridVieww", "0=false=0");
            removeView(this.gridView);
            this.gridView = null;
        }
        this.gridVisible = gridVisible;
    }

    public final void setGridColor(int color) {
        if (gridView == null) {
            return;
        }
        gridView.setGridColor(color);
    }

    @Override
    public final void redoPlain(EditOperation appAction) {
        Log.d("RedOUndeO", "onRedoDraw occurs");
        if (appAction == null) {
            return;
        }
        PathOperation pathOperation = (PathOperation) appAction;
        switch (pathOperation.getIndex()) {
            case 0:
                if (findViewById(pathOperation.getId()) != null) {
                    this.drawView.addPath(pathOperation.currentPath);
                }
                return;
            case 1:
                removeDrawAction(appAction, false);
                UndoManager.getInstance().applyAction(1, appAction);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onDoubleTap(StickerView sticker) {
        if (stickerChangeListener != null) {
            stickerChangeListener.onStickerAdded(sticker);
        }
    }

    @Override
    public final void onScaleHeight(StickerView sticker, float scale, boolean first, boolean last) {
        if (sticker instanceof ImageSticker) {
            ((ImageSticker) sticker).updateHeight(scale, first, last);
            return;
        }
        if (sticker instanceof TextSticker) {
            ((TextSticker) sticker).scaleHeight(scale, first, last);
        }
    }

    // clears rotation and 3d rotation of the selected sticker, saving undo steps for what changed
    public final void resetTransform() {
        StickerView sticker = selectedSticker;
        if (sticker == null) {
            return;
        }
        // Each part is recorded only if it changed. Example: a rotation of 45 records 45 as the
        // previous value, while 0 records nothing. The offsets are read before they are reset so
        // the record keeps the old values.
        float rotation = sticker.getRotation();
        sticker.setRotation(0.0F);
        if (rotation != sticker.getRotation()) {
            saveRotationAction(sticker, rotation);
        }
        float horizontalRotation = sticker.getOffsetX();
        float verticalRotation = sticker.getOffsetY();
        applyOffsetValue(0.0F, true);
        applyOffsetValue(0.0F, false);
        if (horizontalRotation != sticker.getOffsetX() || verticalRotation != sticker.getOffsetY()) {
            save3dAction(sticker, horizontalRotation, verticalRotation);
        }
    }

    /**
     * Changes the color without recording an undo step; saveColorAction does the recording.
     */
    public final void applyStickerColor(int color) {
        StickerView sticker = selectedSticker;
        if (sticker == null) {
            return;
        }
        sticker.setColor(color);
    }

    @Override
    public final void undoText(EditOperation appAction) {
        Log.d("RedOUndeO", "on Undo Text");
        TextOperation editOperation = (TextOperation) appAction;
        TextSticker item = (TextSticker) findViewById(editOperation.getId());
        if (item == null) {
            Log.d("RedOUndeO", "ID:" + editOperation.getId() + " nulllllllllllllllllllllllllllllllllllll");
        }
        Log.d("RedOUndeO", "ID:" + editOperation.getId());
        switch (editOperation.getTextType()) {
            case 0:
                // Undoing an add first copies the sticker's current styling into the operation, so
                // a later redo can rebuild it, then removes the view without recording a delete.
                Log.d("yessss", " ------------------------------\n" +
                        "undo Add color:" + item.getColor() + "  text:" + item.getText());
                editOperation.setTypeface(item.getTypeface());
                editOperation.setLastColor(item.getColor());
                editOperation.setLastBackgroundColor(item.getBgColor());
                editOperation.setAlign(item.getGravity());
                Log.d("txtTtT", "Undo--Add--  lineSpace:" + item.getLineSpacing());
                editOperation.setLineSpacing(item.getLineSpacing());
                onSelectionChanged(item, false);
                UndoManager.getInstance().applyAction(1, editOperation);
                return;
            case 1:
                createTextStickerFromAction(editOperation, false);
                UndoManager.getInstance().applyAction(0, appAction);
                return;
            case 2:
                item.setX(appAction.getLastPosition().x);
                item.setY(appAction.getLastPosition().y);
                editOperation.setPosition(editOperation.getLastPosition());
                UndoManager.getInstance().applyAction(2, appAction);
                return;
            case 3:
                item.setText(editOperation.getPreviousContent());
                editOperation.setContent(editOperation.getPreviousContent());
                UndoManager.getInstance().applyAction(2, appAction);
                return;
            // The previous size is applied, and the rest waits for the layout listener; no
            // applyAction call is made in this type.
            case 4:
                Log.d("SSdSSdSS", "updateSize:" + editOperation.getLastSizeX());
                item.applyAutoSize(appAction.getLastScale(), editOperation.getLastSizeX(), editOperation.getLastSizeX());
                item.getViewTreeObserver().addOnGlobalLayoutListener(new TextSizeLayoutListener(this, appAction, item));
                return;
            case 5:
                item.setRotation(appAction.getLastRotation());
                editOperation.setRotation(editOperation.getLastRotation());
                UndoManager.getInstance().applyAction(2, appAction);
                return;
            case 6:
                item.setTypeface(editOperation.getLastTypeface());
                item.setFontPath(editOperation.getLastFontPath());
                this.invalidate();
                editOperation.setTypeface(editOperation.getLastTypeface());
                editOperation.setFontPath(editOperation.getLastFontPath());
                UndoManager.getInstance().applyAction(2, appAction);
                return;
            case 7:
                item.setColor(editOperation.getLastColor());
                editOperation.setColor(editOperation.getLastColor());
                UndoManager.getInstance().applyAction(2, appAction);
                return;
            case 8:
                item.applyBackgroundDrawable(editOperation.getLastBackgroundColor());
                item.setSizeRatio(editOperation.getLastBackgroundScale());
                item.setCornerType(editOperation.getLastCornerType());
                editOperation.setBackgroundColor(editOperation.getLastBackgroundColor());
                editOperation.setBackgroundScale(editOperation.getLastBackgroundScale());
                editOperation.setCornerType(editOperation.getLastCornerType());
                UndoManager.getInstance().applyAction(2, appAction);
                return;
            case 9:
                item.onItemChanged(editOperation.getLastShadowColor());
                item.setShadowType(editOperation.getLastShadowType());
                item.onScaled(editOperation.getLastShadowRadius());
                item.setShadowOffset(editOperation.getLastShadowOffset());
                editOperation.setShadowType(editOperation.getLastShadowType());
                editOperation.setShadowRadius(editOperation.getLastShadowRadius());
                editOperation.setShadowOffset(editOperation.getLastShadowOffset());
                UndoManager.getInstance().applyAction(2, appAction);
                return;
            case 10:
                applyOffset(item, editOperation.getLastOffsetX(), editOperation.getLastOffsetY());
                editOperation.setOffsetX(editOperation.getLastOffsetX());
                editOperation.setOffsetY(editOperation.getLastOffsetY());
                UndoManager.getInstance().applyAction(2, appAction);
                return;
            // The listener restores the stored state after layout; the copy with its current and
            // previous values swapped is what UndoManager keeps for the opposite direction.
            case 11: {
                item.getViewTreeObserver().addOnGlobalLayoutListener(new TextRestoreLayoutListener(this, item, editOperation));
                TextOperation newEditAppAction = new TextOperation(editOperation);
                newEditAppAction.swapTextState();
                UndoManager.getInstance().applyAction(2, newEditAppAction);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onHandleMoved(StickerView sticker) {
        stickerChangeListener.onStickerRemoved(sticker);
    }

    @Override
    public final void redoText(EditOperation operation) {
        Log.d("RedOUndeO", "on Redo Text");
        TextOperation editAppAction = (TextOperation) operation;
        TextSticker item = (TextSticker) findViewById(editAppAction.getId());
        Log.d("RedOUndeO", "txtObject is null :" + (item == null));
        Log.d("RedOUndeO", "appAction ID :" + editAppAction.getId());
        switch (editAppAction.getTextType()) {
            case 0:
                createTextStickerFromAction(editAppAction, false);
                UndoManager.getInstance().applyAction(0, operation);
                return;
            case 1:
                onSelectionChanged(item, false);
                UndoManager.getInstance().applyAction(1, operation);
                return;
            case 2:
                item.setX(operation.getPosition().x);
                item.setY(operation.getPosition().y);
                UndoManager.getInstance().applyAction(2, operation);
                return;
            case 3:
                item.setText(editAppAction.getContent());
                UndoManager.getInstance().applyAction(2, operation);
                return;
            // Size is reapplied before layout, and the listener places the sticker once measured.
            case 4:
                item.applyAutoSize(operation.getScale(), editAppAction.getSizeX(), editAppAction.getSizeX());
                item.getViewTreeObserver().addOnGlobalLayoutListener(new TextPositionLayoutListener(this, operation, item));
                return;
            case 5:
                item.setRotation(operation.getRotation());
                UndoManager.getInstance().applyAction(2, operation);
                return;
            case 6:
                item.setTypeface(editAppAction.getTypeface());
                item.setFontPath(editAppAction.getFontPath());
                UndoManager.getInstance().applyAction(2, operation);
                return;
            case 7:
                item.setColor(editAppAction.getColor());
                UndoManager.getInstance().applyAction(2, operation);
                return;
            case 8:
                item.applyBackgroundDrawable(editAppAction.getBackgroundColor());
                item.setSizeRatio(editAppAction.getBackgroundScale());
                item.setCornerType(editAppAction.getCornerType());
                UndoManager.getInstance().applyAction(2, operation);
                return;
            case 9:
                Log.d("ssssssssss", "redo getmLastShadowDirection():" + editAppAction.getShadowType());
                Log.d("ssssssssss", "redo setShadowDistance():" + editAppAction.getShadowOffset());
                item.onItemChanged(editAppAction.getShadowColor());
                item.setShadowType(editAppAction.getShadowType());
                item.onScaled(editAppAction.getShadowRadius());
                item.setShadowOffset(editAppAction.getShadowOffset());
                UndoManager.getInstance().applyAction(2, operation);
                return;
            case 10:
                applyOffset(item, editAppAction.getOffsetX(), editAppAction.getOffsetY());
                UndoManager.getInstance().applyAction(2, operation);
                return;
            case 11:
                restoreTextSticker(item, editAppAction, false);
                UndoManager.getInstance().applyAction(2, operation);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onHandleDown(StickerView sticker) {
        if (sticker instanceof ImageSticker) {
            ((ImageSticker) sticker).resetScale();
        }
    }

    /**
     * Erasing uses the same layer as drawing; the 0 color only takes effect when a new layer has
     * to be made.
     */
    public final void startErasing() {
        startDrawing(0);
        if (drawView != null) {
            drawView.setEraser(true);
        }
    }

    @Override
    public final void undoSticker(EditOperation appAction) {
        Log.d("RedOUndeO", "on Undo Text");
        StickerOperation editAppAction = (StickerOperation) appAction;
        ImageSticker item = (ImageSticker) findViewById(editAppAction.getId());
        if (item == null) {
            Log.d("RedOUndeO", "ID:" + editAppAction.getId() + " nulllllllllllllllllllllllllllllllllllll");
        }
        switch (editAppAction.getIndex()) {
            case 0:
                Log.d("StickerOperationX", "UnDo Add:" + editAppAction.getImagePath());
                onSelectionChanged(item, false);
                UndoManager.getInstance().applyAction(1, editAppAction);
                return;
            case 1:
                Log.d("FlipSticker", "flip When unDo Delete sticker: " + editAppAction.hasHorizontalFlip() + ":" + editAppAction.hasVerticalFlip());
                createImageStickerFromAction(editAppAction, false);
                UndoManager.getInstance().applyAction(0, appAction);
                return;
            case 2:
                if (item == null) {
                    return;
                }
                item.setX(appAction.getLastPosition().x);
                item.setY(appAction.getLastPosition().y);
                editAppAction.setPosition(editAppAction.getLastPosition());
                UndoManager.getInstance().applyAction(2, appAction);
                return;
            case 4:
                if (item == null) {
                    return;
                }
                if (editAppAction.getLastScaleType() == 0) {
                    item.setScaleType(0);
                } else {
                    item.setScaleType(1);
                }
                item.updateSizeAuto(appAction.getLastScale(), editAppAction.getLastSizeX(), editAppAction.getLastSizeY());
                item.getViewTreeObserver().addOnGlobalLayoutListener(new StickerActionLayoutListener(this, appAction, item));
                return;
            case 5:
                item.setRotation(appAction.getLastRotation());
                editAppAction.setRotationAngle(editAppAction.getLastRotation());
                UndoManager.getInstance().applyAction(2, appAction);
                return;
            case 7:
                // A previous color of 0 means the sticker had no tint, so the tint is cleared and
                // the previous alpha restored instead.
                Log.d("without_color", "undo lastColor:" + editAppAction.getLastColor());
                if (editAppAction.getLastColor() != 0) {
                    item.setColor(editAppAction.getLastColor());
                } else {
                    Log.d("alphaX", "Undo lastAlpha:" + editAppAction.getLastAlpha() + "  alpha:" + editAppAction.getAlpha());
                    item.resetColorFilter();
                    item.setAlpha(editAppAction.getLastAlpha());
                }
                editAppAction.setColor(editAppAction.getLastColor());
                UndoManager.getInstance().applyAction(2, appAction);
                return;
            case 10:
                applyOffset(item, editAppAction.getLastOffsetX(), editAppAction.getLastOffsetY());
                editAppAction.setOffsetX(editAppAction.getLastOffsetX());
                editAppAction.setOffsetY(editAppAction.getLastOffsetY());
                UndoManager.getInstance().applyAction(2, appAction);
                return;
            case 11: {
                Log.d("TTTTs", "--------------undo layout-------------");
                Log.d("TTTTs", "size:" + editAppAction.getLastScale());
                Log.d("TTTTs", "last size:" + editAppAction.getLastScale());
                item.getViewTreeObserver().addOnGlobalLayoutListener(new StickerStateLayoutListener(this, item, editAppAction));
                StickerOperation appActionx = new StickerOperation(editAppAction);
                appActionx.swapLayers();
                UndoManager.getInstance().applyAction(2, appActionx);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Children added without params, such as the controls, grid, color picker and drawing layer,
     * are wrap-content and centered.
     */
    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * Stops the drawing layer from taking touches and leaves brush mode; the strokes stay on
     * screen.
     */
    public final void disableDraw() {
        if (drawView != null) {
            brushMode = false;
            drawView.setFocusable(false);
            drawView.setOnTouchListener(null);
        }
    }

    @Override
    public final void redoSticker(EditOperation appAction) {
        Log.d("RedOUndeO", "on Undo Text");
        StickerOperation editAppAction = (StickerOperation) appAction;
        ImageSticker item = (ImageSticker) findViewById(editAppAction.getId());
        if (item == null) {
            Log.d("RedOUndeO", "ID:" + editAppAction.getId() + " nulllllllllllllllllllllllllllllllllllll");
        }
        switch (editAppAction.getIndex()) {
            case 0:
                Log.d("StickerOperationX", "Image path:" + editAppAction.getImagePath());
                createImageStickerFromAction(editAppAction, false);
                UndoManager.getInstance().applyAction(0, appAction);
                return;
            case 1:
                onSelectionChanged(item, false);
                UndoManager.getInstance().applyAction(1, appAction);
                return;
            case 2:
                if (item == null) {
                    return;
                }
                item.setX(appAction.getPosition().x);
                item.setY(appAction.getPosition().y);
                UndoManager.getInstance().applyAction(2, appAction);
                return;
            case 4:
                if (editAppAction.getScaleType() == 0) {
                    item.setScaleType(0);
                } else {
                    item.setScaleType(1);
                }
                item.updateSizeAuto(appAction.getScale(), editAppAction.getSizeX(), editAppAction.getSizeY());
                item.getViewTreeObserver().addOnGlobalLayoutListener(new StickerPositionLayoutListener(this, appAction, item));
                return;
            case 5:
                item.setRotation(appAction.getRotation());
                UndoManager.getInstance().applyAction(2, appAction);
                return;
            case 7:
                Log.d("without_color", "undo lastColor:" + editAppAction.getLastColor());
                // A color of 0 means no tint, so the tint is cleared and the stored alpha used.
                if (editAppAction.getColor() != 0) {
                    item.setColor(editAppAction.getColor());
                } else {
                    item.resetColorFilter();
                    item.setAlpha(editAppAction.getAlpha());
                }
                UndoManager.getInstance().applyAction(2, appAction);
                return;
            case 10:
                applyOffset(item, editAppAction.getOffsetX(), editAppAction.getOffsetY());
                UndoManager.getInstance().applyAction(2, appAction);
                return;
            case 11:
                Log.d("TTTTs", "--------------redo layout-------------");
                Log.d("TTTTs", "size:" + editAppAction.getLastScale());
                Log.d("TTTTs", "last size:" + editAppAction.getLastScale());
                restoreImageSticker(item, editAppAction, false);
                UndoManager.getInstance().applyAction(2, appAction);
                return;
            default:
                return;
        }
    }

    /**
     * Without a drawing layer, the brush getters return 0.
     */
    public final float getBrushAlpha() {
        if (drawView != null) {
            return drawView.getBrushAlpha();
        }
        return 0.0F;
    }

    public final float getBrushSize() {
        if (drawView != null) {
            Log.d("BrushRsh", "Draw Size :" + drawView.getStrokeWidth());
            return drawView.getStrokeWidth();
        }
        return 0.0F;
    }

    public final int getBrushColor() {
        if (drawView != null) {
            return drawView.getColor();
        }
        return 0;
    }

    // locks all stickers, remembering which ones were locked already
    public final void lockStickers() {
        // Stickers that were already locked are listed so unlockStickers can lock them again
        // afterwards. A pinch starts both the scale and the turn: the second save, which would
        // list every sticker, and the second restore are skipped.
        if (stickersLocked) return;
        stickersLocked = true;
        lockedStickerIds.clear();
        for (int i = 0; i < stickers.size(); i++) {
            if (stickers.get(i).isLocked2()) {
                lockedStickerIds.add(Integer.valueOf(stickers.get(i).getId()));
            } else {
                stickers.get(i).setLocked(true);
            }
        }
    }

    public final void unlockStickers() {
        if (!stickersLocked) return;
        stickersLocked = false;
        int i = 0;
        // Unlocks everything, then relocks only the stickers that were locked before
        // lockStickers. Ids whose view is gone are skipped by the catch.
        for (int j = 0; j < stickers.size(); j++) {
            stickers.get(j).setLocked(false);
        }
        for (; i < lockedStickerIds.size(); i++) {
            try {
                ((StickerView) findViewById(lockedStickerIds.get(i).intValue())).setLocked(true);
            } catch (Exception e) {
            }
        }
        lockedStickerIds.clear();
    }

    /**
     * Also hides the action menu and its button at once, without animation.
     */
    public final void hideOptionSticker() {
        BitmapSticker v = (BitmapSticker) findViewWithTag("OptionSticker");
        if (v == null) return;
        v.setVisibility(GONE);
        v.invalidate();
        if (actionMenu != null) {
            if (!actionMenu.isMenuHidden()) {
                actionMenu.hideMenu(false);
            }
            if (!actionMenu.isMenuButtonHidden()) {
                actionMenu.hideMenuButton(false);
            }
        }
    }

    public final void hideHandSticker() {
        BitmapSticker v2 = (BitmapSticker) findViewWithTag("HandSticker");
        if (v2 == null) return;
        v2.setVisibility(GONE);
        v2.invalidate();
    }

    /**
     * Every ancestor view gets this workspace as its touch listener, so touches outside the photo
     * area also reach onTouch and can deselect.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View view;
        for (ViewParent parent = getParent(); parent != null && parent instanceof View; parent = view.getParent()) {
            view = (View) parent;
            view.setOnTouchListener(this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.log("testTouchX", "workSpace:" + "onTouch");
        Logger.log("onMove::", "OnTouch--------------------workSpace-----------------");
        scaleDetector.onTouchEvent(event);
        rotationDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (brushMode) {
                    Log.d("DIMENS", "New DOWN DOWN DOWn BOOOM");
                    return true;
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (brushMode) {
                    Log.d("DIMENS", "New MOVE MOVE MOVE BOOOM");
                    return true;
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (!isMultiTouch) {
                    if (suppressControls) {
                        return true;
                    }
                    deselectAll();
                    if (brushMode) {
                        Log.d("MMohammed", "action up --> isMultiTouch:" + isMultiTouch);
                        disableDraw();
                        return true;
                    }
                } else if (event.getPointerCount() == 1) {
                    isMultiTouch = false;
                }
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                Log.d("MMohammed", "event:" + event.getPointerCount());
                isMultiTouch = true;
                return true;
            }
        }
        return true;
    }

    public final void showHandSticker() {
        // Controls stay hidden while the brush is drawing.
        if (UndoManager.getInstance().drawing) {
            return;
        }
        BitmapSticker v2 = (BitmapSticker) findViewWithTag("HandSticker");
        if (v2 == null) return;
        v2.setVisibility(View.VISIBLE);
        Log.d("StickerHand", "ShowHandSticker : " + v2.getVisibility());
        // Bringing the control to the front keeps it above stickers added after it.
        v2.bringToFront();
        v2.invalidate();
    }

    /**
     * Only the action menu and its button are shown, with animation; the option control is just
     * redrawn. Nothing shows while drawing.
     */
    public final void showOptionSticker() {
        if (UndoManager.getInstance().drawing) {
            return;
        }
        BitmapSticker v = (BitmapSticker) findViewWithTag("OptionSticker");
        if (v == null) return;
        v.invalidate();
        if (actionMenu != null) {
            actionMenu.showMenu(true);
            actionMenu.showMenuButton(true);
        }
    }

    /**
     * Removes every tracked sticker and the drawing layer, then clears UndoManager's history.
     */
    public final void clearAll() {
        for (int i = 0; i < stickers.size(); i++) {
            removeView(stickers.get(i));
        }
        stickers.clear();
        DrawView drawing = (DrawView) findViewById(999);
        if (drawing != null) {
            removeView(drawing);
            drawViews.clear();
        }
        UndoManager.getInstance().clear();
    }

    public final StickerView getSelectedSticker() {
        return selectedSticker;
    }

    /**
     * Takes every tracked sticker out of edit mode and reports an empty selection.
     */
    public final void deselectAll() {
        for (int i = 0; i < stickers.size(); i++) {
            StickerView sticker = stickers.get(i);
            if (sticker != null) {
                sticker.setEditMode(false);
            }
        }
        setSelectedSticker(null);
    }

    public final void removeColorPicker() {
        if (colorPicker == null) {
            return;
        }
        removeView(colorPicker);
        colorPicker = null;
        invalidate();
    }

    /**
     * The picker is added on top of the other children and reports back through this view's
     * callbacks.
     */
    public final void showColorPicker() {
        // Keeps the selection so onModeChanged can report it after the picker has cleared it.
        savedSticker = selectedSticker;
        deselectAll();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.color_picker_n);
        colorPicker = new SimpleBitmapSticker(getContext());
        colorPicker.setBitmap(bitmap);
        addView(colorPicker);
        colorPicker.setCallback(this);
    }

    /**
     * Brings the grid above any stickers added after it; nothing happens while it is hidden.
     */
    public final void bringGridToFront() {
        Log.d("gridView", "getGridToFront()");
        if (gridVisible) {
            if (gridView == null) return;
            gridView.bringToFront();
            invalidate();
        }
    }
}
