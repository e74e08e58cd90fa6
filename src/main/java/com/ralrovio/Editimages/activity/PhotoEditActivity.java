/*
 * Runs the photo editor screen: a photo is loaded into the WorkSpace, and text, image and shape
 * stickers, drawing and filters are layered over it. Almost every tool button ends up in
 * onActionClicked, which shows the matching panel, changes the selected sticker and records the
 * change in the UndoManager singleton. The WorkSpace reports selection, eyedropper picks and
 * strokes back through the StickerChangeListener, StickerColorListener and StrokeListener methods,
 * and these keep the panels in step with the selected sticker. Color and 3D-rotate edits follow a
 * fixed pattern: opening the panel snapshots the sticker's values, and closing it through
 * resetColorTarget or commitRotation turns that snapshot into one undo entry. Camera and gallery
 * images pass through UCrop before becoming image stickers, and saveProject with onProjectSaved
 * writes a design to disk and reopens it.
 */
package com.ralrovio.Editimages.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.common.util.permission.PermissionUtil;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrovio.Editimages.Image.EditFragment;
import com.ralrovio.Editimages.Image.filters.OnFilterSelectedListener;
import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.action.BitmapCache;
import com.ralrovio.Editimages.action.TextFont;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.EditOperation;
import com.ralrovio.Editimages.action.model.StickerOperation;
import com.ralrovio.Editimages.action.model.TextOperation;
import com.ralrovio.Editimages.color.MyColorPicker;
import com.ralrovio.Editimages.color.OnColorSelectedListener;
import com.ralrovio.Editimages.dialog.AddTextDialog;
import com.ralrovio.Editimages.dialog.ChangeTextSizeDialog;
import com.ralrovio.Editimages.dialog.ColorPickerDialog;
import com.ralrovio.Editimages.dialog.FontLanguage;
import com.ralrovio.Editimages.dialog.FontsDialog;
import com.ralrovio.Editimages.dialog.ImageSourceDialog;
import com.ralrovio.Editimages.dialog.StickersDialog;
import com.ralrovio.Editimages.list.ListItemsFragment;
import com.ralrovio.Editimages.list.StickerHorizontalFragment;
import com.ralrovio.Editimages.list.StickersLoader;
import com.ralrovio.Editimages.util.Logger;
import com.ralrovio.Editimages.widgets.ColorPickerView;
import com.ralrovio.Editimages.widgets.ColorChangeListener;
import com.ralrovio.Editimages.widgets.StickerChangeListener;
import com.ralrovio.Editimages.widgets.StickerColorListener;
import com.ralrovio.Editimages.widgets.StrokeListener;
import com.ralrovio.Editimages.widgets.TypefaceTextView;
import com.ralrovio.Editimages.widgets.WorkSpace;
import com.ralrovio.Editimages.widgets.drawing.DrawView;
import com.ralrovio.Editimages.widgets.sticker.ImageSticker;
import com.ralrovio.Editimages.widgets.sticker.StickerType;
import com.ralrovio.Editimages.widgets.sticker.StickerView;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;
import com.ralrovio.Editimages.util.AppUtils;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.yalantis.ucrop.UCrop;
import com.zomato.photofilters.imageprocessors.Filter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 主编辑Activity
 */
public class PhotoEditActivity extends ToolBarActivity implements OnFilterSelectedListener,
        StickerColorListener, StickerChangeListener, StrokeListener {
    /**
     * Request code for a gallery pick. onActivityResult passes the returned URI straight to
     * startCrop.
     */
    static final int REQ_CODE_PICK_PHOTO = 10;
    /**
     * UCrop.start(Activity) reports back under UCrop's own request code, and this value matches
     * it, so the crop result lands in the REQ_CODE_CROP_PHOTO case of onActivityResult.
     */
    private static final int REQ_CODE_CROP_PHOTO = 69;

    /**
     * Ids of the fill-mode, shadow-direction, color-tablet and no-color buttons inside the color
     * panel. onActionClicked skips its writing-options tint reset for these ids, so a click inside
     * the open color panel does not close that panel or repaint the text tool tints.
     */
    private static final int[] panelButtonIds;
    static final int[] presetColors;
    /**
     * Static lists, so they outlive any one activity instance and are shared by every instance in
     * the process.
     */
    public static List<TextFont> arabicFonts;
    public static List<TextFont> englishFonts;
    /**
     * A fixed file under external storage, resolved once when the class is loaded. onCreate copies
     * its path into tmpFile.
     */
    private static final File tempImageFile;

    static {
        // Loads the native image-processing library that the com.zomato photofilters Filter calls
        // need. It runs in the static initializer, so it is loaded before onFilterSelected can run
        // any filter.
        System.loadLibrary("NativeImageProcessor");
        panelButtonIds = new int[]{
                R.id.fill_mode_circle, R.id.fill_mode_rect, R.id.fill_mode_reounded,
                R.id.shadow_di_bottom, R.id.shadow_di_center, R.id.shadow_di_leftBottom,
                R.id.shadow_di_leftTop, R.id.shadow_di_rightBottom, R.id.shadow_di_rightTop,
                R.id.shadow_di_top, R.id.colorTablet_btn, R.id.without_color};
        presetColors = new int[]{Color.WHITE, Color.CYAN, Color.RED};
        arabicFonts = new ArrayList<>();
        englishFonts = new ArrayList<>();
        tempImageFile = new File(Environment.getExternalStorageDirectory(), "ArabicDesigner/img.tmp");
    }

    Dialog imageSourceDialog;
    ItemSelectionListener itemsUpdateListener;

    private SeekBar shadowLengthSeekBar;
    private SeekBar rotateSeekBar;
    private SeekBar opacitySeekBar;

    /**
     * Snapshot of the edited sticker's values, taken by showColorPanel before a color edit begins.
     * resetColorTarget passes it to the matching WorkSpace save method, so the undo entry holds
     * the state from before the edit. It then resets these fields to 0, 1 or -1.
     */
    private int originalColor;
    private float originalFillValue;
    private int originalFillMode;
    private float originalAlpha;
    private float originalShadowValue;
    private float originalShadowSize;
    private int originalShadowDirection;

    /**
     * The selected sticker's 3D offsets at the moment showRotatePanel opened. When rotateSaved is
     * set, commitRotation hands them to WorkSpace.save3dAction as the state from before the
     * rotation.
     */
    private float savedRotateX;
    private float savedRotateY;

    InterstitialAd interstitialAd;
    boolean adShown;
    /**
     * The one dialog slot shared by the font, sticker, text, text-size and color-picker dialogs.
     * Each opener dismisses the dialog held here before storing its own, so only the newest of
     * these dialogs stays on screen.
     */
    Dialog activeDialog;
    /**
     * Id of the last control handled by onActionClicked, or -1 after resetPanels. It is compared
     * against a new click to tell a repeated click from a new one: a repeated tab click closes the
     * tab's panels, and a repeated color or rotate button does nothing.
     */
    int lastSelectedId;
    /**
     * Which property the color panel is editing: R.id.color_font, R.id.shadow_font,
     * R.id.fill_bg_color_font, R.id.color_shape_id or R.id.brush. onStickerReplaced sets it to -1
     * when a text sticker is selected.
     */
    int currentColorTarget;
    /**
     * currentColorTarget as it was when the eyedropper (colorizeBtn) started. onStickerColorPicked
     * restores it, because resetPanels cleared the panels in between.
     */
    private int previousColorTarget;
    /**
     * Which right-side and left-side option panel a hide button collapsed. restoreOptionPanel
     * reads these to reopen the right one.
     */
    private int lastHiddenPanelId;
    private int lastHiddenLeftPanelId;

    /**
     * Dismissed in onDestroy if it is set, so a dialog is not left attached to a destroyed window.
     */
    ProgressDialog loadingDialog;

    /**
     * The sticker loader tasks are kept here so that onDestroy can cancel any that are still
     * running.
     */
    private LoadStickersTask myStickersTask;
    private LoadShapesTask shapesTask;
    private AbaratStickerLoadTask phrasesTask;
    private LoadTashkelTask tashkeelTask;

    private boolean isOldProject;
    /**
     * Built on the first click of an image or text button by createOptionsDialog and reused
     * afterwards. Each further click toggles it between shown and dismissed.
     */
    private AlertDialog optionsDialog;
    private FrameLayout layersButton;
    private FrameLayout gridButton;

    @BindView(R.id.alignment_s_image)
    ImageView alignmentImage;

    @BindView(R.id.alignment_s_tap)
    View alignmentTap;

    /**
     * Created once by setupStickerFragment. showStickerPanel uses it to show the loaded sticker
     * bitmaps.
     */
    StickerHorizontalFragment stickerFragment;
    EditFragment imageEditFragment;
    /**
     * Bound by showColorPanel. onStickerColorPicked sets its progress, so showColorPanel must
     * already have run once for this field to be non-null.
     */
    SeekBar transparencySeekBar;
    File tmpFile;

    @BindView(R.id.line_space_value_tv)
    TextView lineSpaceValueTV;


    @BindView(R.id.adds_options)
    LinearLayout mAddsOptions;

    @BindView(R.id.below_panels_container)
    FrameLayout mBelow_panels_container;

    @BindView(R.id.bold_font)
    ImageView mBoldIV;

    @BindView(R.id.mCharSpaceIV)
    ImageView mCharSpaceIV;

    @BindView(R.id.colorPanel)
    LinearLayout mColorPanel;

    @BindView(R.id.color_picker_lay)
    LinearLayout mColorPicker;

    @BindView(R.id.value_color_btn)
    LinearLayout mColorPreview;

    @BindView(R.id.saturation_bar)
    ColorPickerView mColorSlider;

    @BindView(R.id.image_filters_panel)
    RelativeLayout mEffectsPanel;

    @BindView(R.id.fill_mode_bar)
    RelativeLayout mFillModeBar;

    @BindView(R.id.grid_btn_iv)
    ImageView mGridIcon;

    @BindView(R.id.handasiat_options)
    RelativeLayout mHandaseat_panel_id;

    @BindView(R.id.hide_left_options)
    LinearLayout mHide_left_options;

    @BindView(R.id.hide_right_options)
    LinearLayout mHide_right_options;

    @BindView(R.id.update_pic_id)
    LinearLayout mImagePanel;

    @BindView(R.id.italic_font)
    ImageView mItalicIV;

    @BindView(R.id.leftListFragmentContainer)
    LinearLayout mLeftListFragmentContainer;

    @BindView(R.id.mLineSpaceIV)
    ImageView mLineSpaceIV;

    @BindView(R.id.line_space_bar)
    LinearLayout mLine_space_bar;

    @BindView(R.id.move_sticker_options)
    LinearLayout mMoveSOption;

    @BindView(R.id.move_sticker_id)
    LinearLayout mMove_Sticker_container;

    @BindView(R.id.painting_pan_option)
    LinearLayout mPaintOptions;

    @BindView(R.id.rotate_3d_option_panel)
    LinearLayout mRotate3DPanel;

    @BindView(R.id.rotate_3d_shapes)
    LinearLayout mRotate_3d_shapes;

    @BindView(R.id.shadow_direction_bar)
    RelativeLayout mShadowDirectionBar;

    @BindView(R.id.color_shape_panel)
    LinearLayout mShapeColor;

    @BindView(R.id.stickers_panel_id)
    LinearLayout mStickerPanel;

    @BindView(R.id.strikeThrough_font)
    ImageView mStrikeThroughIV;

    @BindView(R.id.text_panel)
    LinearLayout mTextOption;

    @BindView(R.id.textSizeSP)
    TextView mTextSizeSpTv;

    @BindView(R.id.textSize)
    TextView mTextSizeTv;

    @BindView(R.id.underlined_font)
    ImageView mUnderlinedIV;

    @BindView(R.id.without_color)
    LinearLayout mWithout_color;

    @BindView(R.id.mWorkSpace)
    WorkSpace mWorkSpace;

    @BindView(R.id.add_text_ly)
    LinearLayout mWritingOptions;

    @BindView(R.id.zoom_options)
    LinearLayout mZoomOptions;

    @BindView(R.id.addImage)
    ImageView maddImage_iv;

    @BindView(R.id.add_font)
    ImageView madd_font_iv;

    @BindView(R.id.adds_tab)
    ImageView madds_tab_iv;

    @BindView(R.id.ashkal)
    ImageView mashkal_iv;

    @BindView(R.id.brush_iv)
    ImageView mbrush_iv;

    @BindView(R.id.color_font)
    ImageView mcolor_font_iv;

    @BindView(R.id.eraser_brush_iv)
    ImageView meraser_brush_iv;

    @BindView(R.id.fill_bg_color_font)
    ImageView mfill_bg_color_font_iv;

    @BindView(R.id.fill_mode_circle)
    ImageView mfill_mode_circle_iv;

    @BindView(R.id.fill_mode_rect)
    ImageView mfill_mode_rect_iv;

    @BindView(R.id.fill_mode_reounded)
    ImageView mfill_mode_reounded_iv;

    @BindView(R.id.filters_iv)
    ImageView mfilters_tab_iv;

    @BindView(R.id.handasiat_iv)
    ImageView mhandasiat_tab_iv;

    @BindView(R.id.mySticker)
    ImageView mmySticker_iv;

    @BindView(R.id.paint_tab)
    ImageView mpaint_tab_iv;

    @BindView(R.id.rotate_z_increase)
    ImageView mrotate_z_increase_iv;

    @BindView(R.id.s3barat)
    ImageView ms3barat_iv;

    @BindView(R.id.shadow_di_bottom)
    ImageView mshadow_di_bottom_iv;

    @BindView(R.id.shadow_di_center)
    ImageView mshadow_di_center_iv;

    @BindView(R.id.shadow_di_leftBottom)
    ImageView mshadow_di_leftBottom_iv;

    @BindView(R.id.shadow_di_leftTop)
    ImageView mshadow_di_leftTop_iv;

    @BindView(R.id.shadow_di_rightBottom)
    ImageView mshadow_di_rightBottom_iv;

    @BindView(R.id.shadow_di_rightTop)
    ImageView mshadow_di_rightTop_iv;

    @BindView(R.id.shadow_di_top)
    ImageView mshadow_di_top_iv;

    @BindView(R.id.shadow_font)
    ImageView mshadow_font_iv;

    @BindView(R.id.tashkeel)
    ImageView mtashkeel_iv;

    @BindView(R.id.txt_new_iv)
    ImageView mtxt_new_iv;

    @BindView(R.id.write_tab)
    ImageView mwrite_tab_iv;

    /**
     * The MediaStore row that openCameraApp creates for the camera's output. It is saved in
     * onSaveInstanceState and restored in onCreate, so the 888 result can still find the row if
     * the activity was recreated while the camera app was in front.
     */
    private Uri cameraOutputUri;
    boolean isEdited;
    /**
     * True while the brush or eraser was the last control. It lets onActionClicked call
     * disableDraw once when the user leaves those tools, and not on every later click.
     */
    private boolean brushModeEnabled = false;
    /**
     * Which spacing the line-space bar is editing: R.id.lineSpace_font, R.id.charSpace_font, or -1
     * when the bar is closed.
     */
    private int activeTextOption = -1;
    /**
     * The bitmaps and names of the last sticker category that was loaded. showStickerPanel reuses
     * them when the same category is opened again, so the category is not reloaded.
     */
    ArrayList<Bitmap> stickerBitmaps = new ArrayList<>();
    ArrayList<String> stickerNames = new ArrayList<>();
    /**
     * Set by selectTab to whatever id it was given, which includes non-tab ids. onStickerReplaced
     * reads it to reopen the paint options after a deselect.
     */
    private int currentTabId = -1;
    int gridColorIndex = 0;
    /**
     * One-shot flag. When it is set, the next image-sticker selection skips resetPanels, and
     * onStickerReplaced clears it straight away.
     */
    boolean skipPanelReset = false;
    /**
     * The category last opened in the sticker panel (0, 1, 3 or 4), or -1 before any category was
     * opened. The all_stickers_button case picks its loader task from this value.
     */
    private int lastStickerPanelId = -1;
    /**
     * True from showColorPanel until resetColorTarget. resetColorTarget records an undo entry only
     * while this is set, so closing a panel that never captured a snapshot records nothing.
     */
    private boolean colorChangeActive = false;
    /**
     * The sticker whose original values were captured by showColorPanel or showRotatePanel. The
     * commit in resetColorTarget or commitRotation is written against this sticker even if the
     * selection has changed since.
     */
    private StickerView editedSticker = null;
    /**
     * Set by showRotatePanel once offsets are captured, and cleared by commitRotation after it
     * records them, so each rotate session yields at most one undo entry.
     */
    private boolean rotateSaved = false;
    Fragment itemsListFragment = null;
    private ColorChangeListener colorSliderListener = new PhotoEditColorListener(this);
    private Runnable hideTextSizeRunnable = new PhotoEditHighlightRunnable(this);
    /**
     * isFirstMove, savedX and savedY hold the start of a run of moveSelected calls. The final call
     * of the run records one move from this point to the sticker's position at that time.
     */
    private boolean isFirstMove = true;
    private float savedX = 0.0F;
    private float savedY = 0.0F;
    private OnColorSelectedListener colorPickerListener = new ColorPickListener(this);
    long longClickStartTime = 0L;
    int elapsedTicks = 0;
    int lastTick = 0;
    int tickInterval = 700;
    Runnable pendingTask;
    /**
     * A Handler bound to the thread that builds the activity, the main thread. onStickerRemoved
     * posts hideTextSizeRunnable on it.
     */
    Handler handler = new Handler();
    /**
     * Runnables handed to ZoomRepeatTouchListener for the zoom buttons. zoomOutStep and zoomInStep
     * are their static entry points into zoomOut and zoomIn.
     */
    Runnable zoomOutTask = new ZoomOutRepeatTask(this);
    Runnable zoomInTask = new ZoomInRepeatTask(this);

    /**
     * Returns true when the CAMERA permission is already granted. Otherwise it asks for it with
     * request code 22122 and returns false, so the caller stops. onRequestPermissionsResult then
     * resumes through openCameraByPreference if the permission is granted.
     */
    private boolean checkCameraPermission() {
        int CameraPermissionCheck = ContextCompat.checkSelfPermission(PhotoEditActivity.this, android.Manifest.permission.CAMERA);
        List<String> mPermissionList = new ArrayList<>();
        if (CameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(android.Manifest.permission.CAMERA);
            ActivityCompat.requestPermissions(PhotoEditActivity.this, mPermissionList.toArray
                    (new String[mPermissionList.size()]), 22122);
            return false;
        }
        return true;
    }

    /**
     * Scales by densityDpi / 160, which is the factor from dp to px. For example, 30 dp at 480 dpi
     * is 30 × 3 = 90 px, and 1 dp at 240 dpi is round(1.5) = 2 px.
     */
    private int dpToPx(float dp) {
        return Math.round(dp * (getResources().getDisplayMetrics().densityDpi / 160.0F));
    }

    /**
     * Turns a 0–100 percentage into an alpha value of 0–255 and keeps the RGB channels. For
     * example, 50 gives round(127.5) = 128, and 100 gives 255.
     */
    public static int withAlpha(int color, float percent) {
        return Color.argb(Math.round(percent * 255.0F / 100.0F), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Closes the 3D-rotate panel. For any id other than R.id.eraser_brush it also records the
     * pending rotation, if showRotatePanel captured one, through save3dAction with the offsets
     * from before the rotation, and then clears the capture. The eraser id only hides the panel,
     * because that panel then holds the eraser size bar and there is no rotation to commit.
     */
    private void commitRotation(int id) {
        mRotate3DPanel.setVisibility(View.INVISIBLE);
        if (id != R.id.eraser_brush) {
            if (rotateSaved && editedSticker != null) {
                WorkSpace.save3dAction(editedSticker, savedRotateX, savedRotateY);
            }
            rotateSaved = false;
            savedRotateX = 0.0F;
            savedRotateY = 0.0F;
        }
    }

    /**
     * Moves the selected sticker. moveTo 0 centres it on both axes; 1, 2, 3 and 4 step it 1 dp up,
     * right, down and left; 5 centres it horizontally and 6 vertically. The first call of a run
     * stores the start position and hides the handles. A call with b true ends the run: it records
     * one undo entry from the start to the current position and reselects the sticker, so calls
     * with b false before it all fold into that single entry.
     */
    private void moveSelected(int moveTo, boolean b) {
        StickerView sticker = mWorkSpace.getSelectedSticker();
        if (sticker == null) {
            return;
        }
        Log.d("isInEditeMod", "isInEditeMode:" + sticker.isInEditMode());
        if (isFirstMove) {
            savedX = sticker.getX();
            savedY = sticker.getY();
            isFirstMove = false;
            mWorkSpace.hideHandSticker();
            mWorkSpace.hideOptionSticker();
        }
        float value;
        switch (moveTo) {
            case 0:
                // getWidth() returns an int, so both halvings truncate. For example, a workspace
                // 1080 px wide and a sticker 301 px wide give 540 − 150 = 390.
                sticker.setX(mWorkSpace.getWidth() / 2 - sticker.getWidth() / 2);
                value = mWorkSpace.getHeight() / 2 - sticker.getHeight() / 2;
                sticker.setY(value);
                break;
            case 1:
                // Each step is dpToPx(1). At a density of 3 the sticker moves 3 px per call.
                value = sticker.getY() - dpToPx(1);
                sticker.setY(value);
                break;
            case 2:
                value = sticker.getX() + dpToPx(1);
                sticker.setX(value);
                break;
            case 3:
                value = sticker.getY() + dpToPx(1);
                sticker.setY(value);
                break;
            case 4:
                value = sticker.getX() - dpToPx(1);
                sticker.setX(value);
                break;
            case 5:
                value = mWorkSpace.getWidth() / 2 - sticker.getWidth() / 2;
                sticker.setX(value);
                break;
            case 6:
                value = mWorkSpace.getHeight() / 2 - sticker.getHeight() / 2;
                sticker.setY(value);
                break;
            default:
                break;
        }

        if (b) {
            Log.d("isInEditeMod", "isInEditeMode:" + sticker.isInEditMode());
            EditOperation operation = null;
            // For a sticker that is neither text nor image, no entry is recorded, but the run
            // still ends and the handles come back.
            if (sticker.getType() == StickerType.TEXT) {
                TextOperation to = new TextOperation((TextSticker) sticker, 2);
                operation = to;
                to.setLastPosition(new PointF(savedX, savedY));
                to.setPosition(new PointF(sticker.getX(), sticker.getY()));
                UndoManager.getInstance().recordAction(operation);
            } else if (sticker.getType() == StickerType.IMAGE) {
                StickerOperation so = new StickerOperation((ImageSticker) sticker, 2);
                operation = so;
                so.setLastPosition(new PointF(savedX, savedY));
                so.setPosition(new PointF(sticker.getX(), sticker.getY()));
                UndoManager.getInstance().recordAction(operation);
            }
            isFirstMove = true;
            mWorkSpace.onSelect(sticker);
            mWorkSpace.showHandSticker();
            mWorkSpace.showOptionSticker();
        }
    }

    /**
     * Launches the editor for a photo. The URI goes in as the intent data, which the last branch
     * of onCreate reads back with getData().getPath().
     */
    public static void start(Context c, Uri u) {
        Intent i = new Intent(c, PhotoEditActivity.class);
        i.setData(u);
        c.startActivity(i);
    }

    /**
     * Crops the image into one fixed file in the cache directory, so each crop overwrites the
     * previous result. The output is limited to 800×800, uses PNG at quality 100 and allows a
     * free-style crop box. The result comes back to onActivityResult under REQ_CODE_CROP_PHOTO.
     */
    private void startCrop(Uri uri) {
        String fileName = "SampleCropImage2" + ".jpg";
        UCrop crop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), fileName))).useSourceImageAspectRatio()
                .withMaxResultSize(800, 800);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(ContextCompat.getColor(this, R.color.white));
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.black));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorTatusBar));
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.colorAppDarkBlue));
        crop.withOptions(options).start(this);
    }

    /**
     * Static entry point for other classes. It passes -1, which commitRotation treats like any
     * non-eraser id, so a pending rotation is recorded.
     */
    static void saveRotateChange(PhotoEditActivity activity, int id) {
        activity.commitRotation(-1);
    }

    static void moveSelectedItem(PhotoEditActivity activity, int moveTo, boolean commit) {
        activity.moveSelected(moveTo, commit);
    }

    /**
     * Opens the preview only when the path is non-empty and names an existing file. The path
     * travels as Intent.EXTRA_TEXT.
     */
    static void openPreview(PhotoEditActivity activity, String path) {
        if (!TextUtils.isEmpty(path)) {
            if (!new File(path).exists()) {
                return;
            }
            Intent intent = new Intent(activity, PreviewActivity.class);
            Log.d("SavedProject", "path:" + path);
            intent.putExtra(Intent.EXTRA_TEXT, path);
            activity.startActivity(intent);
        }
    }

    /**
     * Sizes the font dialog to the full screen in pixels, after dismissing any dialog in the
     * shared slot. Showing a dialog on the window of a finishing activity can throw, so show() is
     * skipped in that case.
     */
    static void showFontsDialog(PhotoEditActivity activity, String category, String language) {
        if (activity.activeDialog != null) {
            activity.activeDialog.dismiss();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        int widthPixels = metrics.widthPixels;
        activity.activeDialog = new FontsDialog(activity, new FontSelectHandler(activity), category, language,
                widthPixels, heightPixels);
        if (!activity.isFinishing()) {
            activity.activeDialog.show();
        }
    }

    /**
     * Works like showFontsDialog, but for the sticker picker. The chosen bitmap comes back through
     * BitmapCallbackHandler.
     */
    static void showStickersDialog(PhotoEditActivity activity, List stickers, String folder) {
        if (activity.activeDialog != null) {
            activity.activeDialog.dismiss();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        int widthPixels = metrics.widthPixels;
        activity.activeDialog = new StickersDialog(activity, stickers, folder, new BitmapCallbackHandler(activity),
                widthPixels, heightPixels);
        if (!activity.isFinishing()) {
            activity.activeDialog.show();
        }
    }

    /**
     * Shows the text size in sp rounded to a whole number. For example, 23.6 sp is shown as "24".
     */
    private void setTextSizeLabel(TextSticker s) {
        mTextSizeTv.setText("" + Math.round(s.getTextSizeSp()));
    }

    static boolean setAdShown(PhotoEditActivity activity, boolean shown) {
        activity.adShown = true;
        return true;
    }

    static int resetGridColorIndex(PhotoEditActivity activity, int count) {
        activity.gridColorIndex = 0;
        return 0;
    }

    /**
     * 设置行间距
     */
    private void applyLineSpacing(float value) {
        StickerView sm = mWorkSpace.getSelectedSticker();
        if (sm != null && sm.getType() == StickerType.TEXT) {
            TextSticker sticker = (TextSticker) sm;
            sticker.setLineSpacing(value);
            sticker.getViewTreeObserver().addOnGlobalLayoutListener(new LineSpacingLayoutListener(this, sm, value));
        }
    }

    /**
     * Only LEFT, RIGHT and CENTER change the icon. Any other value leaves it as it was, including
     * the -1 that the alignment_font case passes when no text sticker is selected.
     */
    private void setAlignmentIcon(int gravity) {
        switch (gravity) {
            case Gravity.LEFT:
                alignmentImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_align_left));
                break;
            case Gravity.RIGHT:
                alignmentImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_align_right));
                break;
            case Gravity.CENTER:
                alignmentImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_align_center));
                break;
        }
    }

    static void zoomOutStep(PhotoEditActivity activity, boolean saveAction) {
        activity.zoomOut(false);
    }

    /**
     * 修改字符间距
     */
    private void applyCharSpacing(float value) {
        StickerView sm = mWorkSpace.getSelectedSticker();
        if (sm != null && sm.getType() == StickerType.TEXT) {
            TextSticker sticker = (TextSticker) sm;
            sticker.setLetterSpacing(value);
            sticker.getViewTreeObserver().addOnGlobalLayoutListener(new CharSpacingLayoutListener(this, sm, value));
        }
    }

    /**
     * Sets every fill-mode icon back to white, then highlights one with the accent color. The
     * codes match setFillMode: 0 is rectangle, 1 is circle and 2 is rounded.
     */
    private void updateFillModeIcons(int mode) {
        mfill_mode_circle_iv.setColorFilter(Color.argb(255, 255, 255, 255));
        mfill_mode_reounded_iv.setColorFilter(Color.argb(255, 255, 255, 255));
        mfill_mode_rect_iv.setColorFilter(Color.argb(255, 255, 255, 255));
        switch (mode) {
            case 0:
                mfill_mode_rect_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                break;
            case 1:
                mfill_mode_circle_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                break;
            case 2:
                mfill_mode_reounded_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                break;
        }
    }

    static void zoomInStep(PhotoEditActivity activity, boolean saveAction) {
        activity.zoomIn(false);
    }

    /**
     * saveAction false marks an in-between step of a held button, and only hides the handles.
     * saveAction true marks the final step: it reselects the sticker and shows the handles again.
     * The flag is also passed on to sticker.zoomOut, which decides from it whether to record the
     * change.
     */
    private void zoomOut(boolean saveAction) {
        StickerView sticker = mWorkSpace.getSelectedSticker();
        if (sticker == null) {
            return;
        }
        if (!saveAction) {
            mWorkSpace.hideHandSticker();
            mWorkSpace.hideOptionSticker();
        } else {
            mWorkSpace.onSelect(sticker);
            mWorkSpace.showHandSticker();
            mWorkSpace.showOptionSticker();
        }
        Log.d("scaleUpX", "handleDecreaseClick:");
        sticker.zoomOut(saveAction);
    }

    /**
     * Sets all seven direction icons back to white, then highlights one. The codes are 0 center, 1
     * left-top, 2 right-top, 3 left-bottom, 4 right-bottom, 5 top and 6 bottom, the same codes the
     * shadow_di_* cases pass to setShadowType.
     */
    private void updateShadowIcons(int type) {
        mshadow_di_leftTop_iv.setColorFilter(Color.argb(255, 255, 255, 255));
        mshadow_di_top_iv.setColorFilter(Color.argb(255, 255, 255, 255));
        mshadow_di_rightTop_iv.setColorFilter(Color.argb(255, 255, 255, 255));
        mshadow_di_center_iv.setColorFilter(Color.argb(255, 255, 255, 255));
        mshadow_di_leftBottom_iv.setColorFilter(Color.argb(255, 255, 255, 255));
        mshadow_di_bottom_iv.setColorFilter(Color.argb(255, 255, 255, 255));
        mshadow_di_rightBottom_iv.setColorFilter(Color.argb(255, 255, 255, 255));
        switch (type) {
            case 0:
                mshadow_di_center_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                break;
            case 1:
                mshadow_di_leftTop_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                break;
            case 2:
                mshadow_di_rightTop_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                break;
            case 3:
                mshadow_di_leftBottom_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                break;
            case 4:
                mshadow_di_rightBottom_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                break;
            case 5:
                mshadow_di_top_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                break;
            case 6:
                mshadow_di_bottom_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                break;
        }
    }

    /**
     * The zoom-in counterpart of zoomOut, with the same handling of saveAction.
     */
    private void zoomIn(boolean saveAction) {
        StickerView sticker = mWorkSpace.getSelectedSticker();
        if (sticker == null) {
            return;
        }
        if (!saveAction) {
            mWorkSpace.hideHandSticker();
            mWorkSpace.hideOptionSticker();
        } else {
            mWorkSpace.onSelect(sticker);
            mWorkSpace.showHandSticker();
            mWorkSpace.showOptionSticker();
        }
        sticker.zoomIn(saveAction);
    }

    static boolean isTouchHandled(PhotoEditActivity activity, boolean handled) {
        return true;
    }

    /**
     * Creates the horizontal sticker fragment only once, but sets the listener and replaces the
     * fragment in content_stickers_frame on every call.
     */
    private void setupStickerFragment() {
        if (stickerFragment == null) stickerFragment = new StickerHorizontalFragment();
        stickerFragment.setListener(new PhotoEditImageSelectListener(this));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_stickers_frame, stickerFragment).commit();
    }

    /**
     * Reopens the panel that a hide button collapsed and hides the matching restore strip. Write,
     * paint and adds use the right strip, and zoom uses the left strip. An id it does not know,
     * such as the initial 0, changes nothing.
     */
    private void restoreOptionPanel(int currentPanelId) {
        switch (currentPanelId) {
            case R.id.write_options:
                mWritingOptions.setVisibility(View.VISIBLE);
                mHide_right_options.setVisibility(View.GONE);
                break;
            case R.id.paint_options:
                mPaintOptions.setVisibility(View.VISIBLE);
                mHide_right_options.setVisibility(View.GONE);
                break;
            case R.id.adds_options:
                mAddsOptions.setVisibility(View.VISIBLE);
                mHide_right_options.setVisibility(View.GONE);
                break;
            case R.id.zoom_options:
                mZoomOptions.setVisibility(View.VISIBLE);
                mHide_left_options.setVisibility(View.GONE);
                break;
        }
    }

    private void setEditButtonsEnabled(boolean enabled) {
        findViewById(R.id.add_font).setEnabled(enabled);
        findViewById(R.id.color_font).setEnabled(enabled);
        findViewById(R.id.fill_bg_color_font).setEnabled(enabled);
        findViewById(R.id.shadow_font).setEnabled(enabled);
        findViewById(R.id.rotate_z_increase).setEnabled(enabled);
    }

    /**
     * The list dialog's item clicks go to PhotoEditImageSourceListener, with the items taken from
     * R.array.select_photo_options.
     */
    private void createOptionsDialog() {
        optionsDialog = new AlertDialog.Builder(this)
                .setItems(R.array.select_photo_options, new PhotoEditImageSourceListener(this))
                .setTitle(R.string.options).create();
    }

    /**
     * Changes the corner type only for a selected text sticker, so the icons never highlight a
     * mode that was not applied.
     */
    private void setFillMode(int newMode) {
        StickerView sticker = mWorkSpace.getSelectedSticker();
        if (sticker != null && sticker.getType() == StickerType.TEXT) {
            sticker.setCornerType(newMode);
            updateFillModeIcons(newMode);
        }
    }

    /**
     * Explains the need first when Android says a rationale should be shown, leaving the OK and
     * Cancel listeners to continue. Otherwise it asks directly for MainActivity.cameraPermissions.
     */
    static void requestCameraPermission(PhotoEditActivity activity, int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.CAMERA)) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setMessage(R.string.permission_camera_rationale)
                    .setPositiveButton(R.string.OK, new CameraPermissionListener(activity, requestCode))
                    .setNegativeButton(R.string.cancel, new CancelDismissListener(activity))
                    .setCancelable(false);
            builder.create().show();
            return;
        }
        ActivityCompat.requestPermissions(activity, MainActivity.cameraPermissions, requestCode);
    }

    /**
     * Closes the color panel. If a color edit was open, it records one undo entry with the values
     * captured by showColorPanel, through the save method for the current target. It must run
     * while currentColorTarget still names the old target, which is why callers call it before
     * they assign a new one.
     */
    final void resetColorTarget() {
        mColorPanel.setVisibility(View.INVISIBLE);

        Log.d("colorTest", "txt color newColorActionStart:" + colorChangeActive);
        if (colorChangeActive && editedSticker != null) {
            Log.d("colorTest", "txt color  stickerForListenChange!=null:");

            if (currentColorTarget == R.id.color_font) {
                Log.d("colorTest", "txt color change finished:");
                WorkSpace.saveStrokeColor(editedSticker, originalColor);
            } else if (currentColorTarget == R.id.shadow_font) {
                WorkSpace.saveShadowAction(editedSticker, originalColor, originalShadowDirection,
                        originalShadowSize, originalShadowValue);
            } else if (currentColorTarget == R.id.fill_bg_color_font) {
                WorkSpace.saveBackgroundAction(editedSticker, originalColor, originalFillValue, originalFillMode);
            } else if (currentColorTarget == R.id.color_shape_id) {
                WorkSpace.saveColorAction(editedSticker, originalColor, originalAlpha);
            }
        }

        // Clears the snapshot so that a later resetColorTarget without a new showColorPanel
        // records nothing.
        colorChangeActive = false;
        originalColor = 0;
        originalAlpha = 1;
        originalFillValue = -1;
        originalFillMode = -1;

        originalShadowDirection = -1;
        originalShadowSize = -1;
        originalShadowValue = -1;
    }

    /**
     * Only text stickers have a shadow type. For other selections neither the sticker nor the
     * icons change.
     */
    private void setShadowType(int type) {
        StickerView sticker = mWorkSpace.getSelectedSticker();
        if (sticker != null && sticker.getType() == StickerType.TEXT) {
            TextSticker sm = (TextSticker) sticker;
            sm.setShadowType(type);
            updateShadowIcons(type);
        }
    }

    /**
     * On Lollipop and later the AppCompat alert theme is used. The positive button continues in
     * SaveProjectListener, and the negative button only dismisses.
     */
    static void showRotateDialog(PhotoEditActivity activity) {
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Dialog_Alert)
                : new AlertDialog.Builder(activity))
                .setTitle("\u062a\u0646\u0628\u064a\u0647")
                .setMessage("\u0639\u0646\u062f \u0627\u0644\u062f\u0648\u0631\u0627\u0646 \u062a\u062a\u063a\u064a\u0631 \u0627\u062d\u062c\u0627\u0645 \u0627\u0644\u0639\u0646\u0627\u0635\u0631 \u0625\u0644\u0627 \u0641\u064a \u062d\u0627\u0644 \u0643\u0627\u0646\u062a \u0627\u0644\u062e\u0644\u0641\u064a\u0629 \u0628\u0646\u0633\u0628\u0629 1:1 \u0648\u0639\u0646\u062f \u0627\u0644\u0631\u062c\u0648\u0639 \u0645\u0646 \u0627\u0644\u062f\u0648\u0631\u0627\u0646 \u064a\u0631\u062c\u0639 \u0627\u0644\u0639\u0645\u0644 \u0643\u0645\u0627 \u0643\u0627\u0646")
                .setPositiveButton("\u062f\u0648\u0631\u0627\u0646", new SaveProjectListener(activity))
                .setNegativeButton("\u0627\u0644\u063a\u0627\u0621", new NoOpDismissListener(activity))
                .setIcon(R.drawable.ic_rotate).show();
    }

    /**
     * Puts the image panel back to its default layout, with the opacity bar hidden and the
     * add-with-text views shown, and then hides the panel.
     */
    private void hideImagePanel() {
        findViewById(R.id.image_panel_opacity).setVisibility(View.GONE);
        findViewById(R.id.image_add_with_text).setVisibility(View.VISIBLE);
        findViewById(R.id.add_image_cover_view).setVisibility(View.VISIBLE);
        mImagePanel.setVisibility(View.INVISIBLE);
    }

    /**
     * Passes the new shadow color to the selected text sticker's onItemChanged. Other selections
     * are left alone.
     */
    final void applyShadowColor(int color) {
        StickerView sticker = mWorkSpace.getSelectedSticker();
        if (sticker != null && sticker.getType() == StickerType.TEXT) {
            ((TextSticker) sticker).onItemChanged(color);
        }
    }

    /**
     * The positive button continues in NewSessionListener. There is no negative button, so backing
     * out only dismisses the dialog.
     */
    static void showNewSessionDialog(PhotoEditActivity activity) {
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Dialog_Alert)
                : new AlertDialog.Builder(activity))
                .setTitle("\u062c\u0644\u0633\u0629 \u0639\u0645\u0644 \u062c\u062f\u064a\u062f\u0629")
                .setMessage("\u0633\u062a\u0641\u0642\u062f \u062c\u0644\u0633\u0629 \u0627\u0644\u0639\u0645\u0644 \u0627\u0644\u062d\u0627\u0644\u064a\u0629 \u0645\u0627 \u0644\u0645 \u064a\u062a\u0645 \u062d\u0641\u0638\u0647\u0627.")
                .setPositiveButton("\u062d\u0633\u0646\u0627\u064b", new NewSessionListener(activity))
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Locks the screen to the opposite of the current orientation. Rotation 0 or 180, which is
     * portrait on a device whose natural orientation is portrait, requests landscape and stores
     * portrait = false. Rotation 90 or 270 requests portrait and stores true. onCreate calls this
     * when a rotation was requested, so the reopened project appears turned.
     */
    final void lockOrientation() {
        WindowManager windowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                UndoManager.getInstance().portrait = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                UndoManager.getInstance().portrait = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }

    private void setTextGravity(int gravity) {
        StickerView sticker = mWorkSpace.getSelectedSticker();
        if (sticker != null && sticker.getType() == StickerType.TEXT) {
            ((TextSticker) sticker).setGravity(gravity);
        }
    }

    /**
     * The positive button continues in DeleteAllListener, and the negative button in
     * SaveDismissListener.
     */
    static void showClearDialog(PhotoEditActivity activity) {
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Dialog_Alert)
                : new AlertDialog.Builder(activity))
                .setTitle("\u062a\u0646\u0638\u064a\u0641 \u0645\u0633\u0627\u062d\u0629 \u0627\u0644\u0639\u0645\u0644")
                .setMessage("\u0633\u064a\u062a\u0645 \u062d\u0630\u0641 \u062c\u0645\u064a\u0639 \u0627\u0644\u0639\u0646\u0627\u0635\u0631 \u0648 \u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u0644\u062a\u0631\u0627\u062c\u0639 \u0639\u0646 \u0630\u0644\u0643! ")
                .setPositiveButton("\u0646\u0638\u0641", new DeleteAllListener(activity))
                .setNegativeButton("\u0627\u0644\u063a\u0627\u0621", new SaveDismissListener(activity))
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Binds the second bar of the rotate panel. In rotate mode it is the Y bar, with progress =
     * the Y offset + 85, so an offset of −20 shows as 65 and 0 as 85. In eraser mode it is the
     * eraser size bar, filled from the drawing's eraser width, so 12.6 shows as 13. Both modes
     * then get EraserSeekBarListener with the mode id.
     */
    private void bindRotateSeekBar(int id) {
        rotateSeekBar = (SeekBar) findViewById(R.id.rotate3d_seekbar_y);
        if (id != R.id.eraser_brush) {
            StickerView sticker = mWorkSpace.getSelectedSticker();
            if (sticker == null) {
                return;
            }
            rotateSeekBar.setProgress((int) (sticker.getOffset(false) + 85));
        } else {
            rotateSeekBar = (SeekBar) findViewById(R.id.erserSize_seekBar);
            // The drawing has the fixed id 999 in the workspace.
            DrawView drawing = (DrawView) mWorkSpace.findViewById(999);
            if (drawing != null) {
                rotateSeekBar.setProgress(Math.round(drawing.getEraserWidth()));
            }
        }

        rotateSeekBar.setOnSeekBarChangeListener(new EraserSeekBarListener(this, id));
    }

    /**
     * Rotation 0 or 180 counts as portrait, and anything else as landscape. lockOrientation uses
     * the same mapping, inverted.
     */
    final boolean isPortrait() {
        switch (((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                return true;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                return false;
        }
        return false;
    }

    /**
     * Collapses the move pad only if it is open. hideMoveContainer and hideLineSpaceBar are called
     * before the other bar opens, so the move pad and the spacing bar are not shown together.
     */
    private void hideMoveContainer() {
        if (mMove_Sticker_container.getVisibility() == View.VISIBLE) {
            mMove_Sticker_container.setVisibility(View.INVISIBLE);
            final ImageView ivAddBoard = (ImageView) findViewById(R.id.iv_move_s);
            // White marks the move button as off.
            ivAddBoard.setColorFilter(Color.WHITE);
        }
    }

    /**
     * Shows the bottom 3D panel in one of two layouts. For rotation it shows the X and Y bars,
     * captures the selected sticker's offsets as the state before the edit, and sets rotateSaved
     * so that commitRotation later records one entry. For the eraser it shows only the size bar
     * and captures nothing.
     */
    private void showRotatePanel(int id) {
        hidePanels();
        mRotate3DPanel.setVisibility(View.VISIBLE);

        if (id != R.id.eraser_brush) {
            rotateSeekBar = (SeekBar) findViewById(R.id.erserSize_seekBar);
            rotateSeekBar.setVisibility(View.GONE);

            rotateSeekBar = (SeekBar) findViewById(R.id.rotate3d_seekbar_x);
            rotateSeekBar.setVisibility(View.VISIBLE);

            rotateSeekBar = (SeekBar) findViewById(R.id.rotate3d_seekbar_y);
            rotateSeekBar.setVisibility(View.VISIBLE);

            ((TypefaceTextView) findViewById(R.id.left_3d_panel_tv)).setVisibility(View.VISIBLE);
            ((TypefaceTextView) findViewById(R.id.right_3d_panel_tv)).setVisibility(View.VISIBLE);

            ((TypefaceTextView) findViewById(R.id.left_3d_panel_tv)).setText("رأسي");
            ((TypefaceTextView) findViewById(R.id.right_3d_panel_tv)).setText("أفقي");

            ((ImageView) findViewById(R.id.rotate_panel_center_iv)).setVisibility(View.GONE);
            ((TypefaceTextView) findViewById(R.id.rotate_panel_center_tv)).setVisibility(View.VISIBLE);
            ((TypefaceTextView) findViewById(R.id.left_3d_panel_tv)).invalidate();
            ((TypefaceTextView) findViewById(R.id.right_3d_panel_tv)).invalidate();

            // Without a selected sticker it returns here. The X and Y bars are then visible but
            // get no listener.
            editedSticker = mWorkSpace.getSelectedSticker();
            if (editedSticker == null)
                return;

            Log.d("yesWeCan", "3d save --- stickerForListenChange!=null");
            rotateSaved = true;
            savedRotateX = editedSticker.getOffsetX();
            savedRotateY = editedSticker.getOffsetY();

            rotateSeekBar = (SeekBar) findViewById(R.id.rotate3d_seekbar_x);
            if (id != R.id.eraser_brush) {
                StickerView sticker = mWorkSpace.getSelectedSticker();
                if (sticker == null) {
                    bindRotateSeekBar(id);
                    return;
                }
                // The X bar uses the same mapping as the Y bar: progress = the X offset + 85.
                rotateSeekBar.setProgress((int) (sticker.getOffset(true) + 85));
            }

            rotateSeekBar.setOnSeekBarChangeListener(new RotateXSeekListener(this, id));
            bindRotateSeekBar(id);
        } else {
            rotateSeekBar = (SeekBar) findViewById(R.id.rotate3d_seekbar_x);
            rotateSeekBar.setVisibility(View.INVISIBLE);

            rotateSeekBar = (SeekBar) findViewById(R.id.rotate3d_seekbar_y);
            rotateSeekBar.setVisibility(View.GONE);

            rotateSeekBar = (SeekBar) findViewById(R.id.erserSize_seekBar);
            rotateSeekBar.setVisibility(View.VISIBLE);

            bindRotateSeekBar(id);

            ((TypefaceTextView) findViewById(R.id.rotate_panel_center_tv)).
                    setVisibility(View.GONE);

            ((ImageView) findViewById(R.id.rotate_panel_center_iv)).setVisibility(View.VISIBLE);

            ((TypefaceTextView) findViewById(R.id.left_3d_panel_tv)).setVisibility(View.INVISIBLE);
            ((TypefaceTextView) findViewById(R.id.right_3d_panel_tv)).setVisibility(View.VISIBLE);

            ((TypefaceTextView) findViewById(R.id.left_3d_panel_tv)).setText("شفاف");
            ((TypefaceTextView) findViewById(R.id.right_3d_panel_tv)).setText("الحجم");
            ((TypefaceTextView) findViewById(R.id.left_3d_panel_tv)).invalidate();
            ((TypefaceTextView) findViewById(R.id.right_3d_panel_tv)).invalidate();
        }
    }

    private void hideLineSpaceBar() {
        if (mLine_space_bar.getVisibility() == View.VISIBLE) {
            mLine_space_bar.setVisibility(View.INVISIBLE);
            mLineSpaceIV.setColorFilter(Color.argb(255, 255, 255, 255));
            mCharSpaceIV.setColorFilter(Color.argb(255, 255, 255, 255));
        }
    }

    /**
     * 载入贴纸
     *
     * @param id 贴纸Id
     */
    private void showStickerPanel(int id) {
        mWorkSpace.removeColorPicker();
        hidePanels();
        mAddsOptions.setVisibility(View.VISIBLE);
        mStickerPanel.setVisibility(View.VISIBLE);

        if (stickerFragment == null) setupStickerFragment();
        if (lastStickerPanelId != id) {
            new StickersLoader(this, id, new ImageListCallback(this));
        } else stickerFragment.showStickers(stickerBitmaps, stickerNames);

        lastStickerPanelId = id;
    }

    /**
     * Shows the active spacing multiplied by 10 and rounded. For example, a line spacing of 1.2
     * shows as 12, and a letter spacing of 0.05 shows as round(0.5) = 1.
     */
    private void updateLineSpaceValue() {
        StickerView sticker = mWorkSpace.getSelectedSticker();
        if (sticker != null && sticker.getType() == StickerType.TEXT) {
            if (activeTextOption == R.id.lineSpace_font) {
                float result = ((TextSticker) sticker).getLineSpacing() * 10.0f;
                lineSpaceValueTV.setText("" + Math.round(result));
            } else if (activeTextOption == R.id.charSpace_font) {
                float result = ((TextSticker) sticker).getLetterSpacing() * 10.0f;
                lineSpaceValueTV.setText("" + Math.round(result));
            }
        }
    }

    /**
     * 调色板颜色选项
     */
    private void showColorPanel(int id) {
        hidePanels();
        mColorPanel.setVisibility(View.VISIBLE);

        Log.d("mCurrentTabIdSelected", "currentId:" + id);
        if (id == R.id.brush) {
            mWithout_color.setVisibility(View.GONE);
            mShadowDirectionBar.setVisibility(View.GONE);
            mFillModeBar.setVisibility(View.GONE);
            ((TypefaceTextView) findViewById(R.id.left_color_panel_tv)).setVisibility(View.VISIBLE);
            ((TypefaceTextView) findViewById(R.id.right_color_panel_tv)).setVisibility(View.VISIBLE);

            ((TypefaceTextView) findViewById(R.id.left_color_panel_tv)).setText("شفاف");
            ((TypefaceTextView) findViewById(R.id.right_color_panel_tv)).setText("الحجم");
            ((TypefaceTextView) findViewById(R.id.left_color_panel_tv)).invalidate();
            ((TypefaceTextView) findViewById(R.id.right_color_panel_tv)).invalidate();

            findViewById(R.id.shadow_length_color_seekbar).setVisibility(View.VISIBLE);
            setupShadowSeek();
        }

        if (id != R.id.brush) {
            editedSticker = mWorkSpace.getSelectedSticker();
            if (editedSticker == null)
                return;
        }
        colorChangeActive = true;
        Log.d("colorTest", "start new txt color change operation ");

        if (id == R.id.color_font) {
            updateColorPreview();
            mWithout_color.setVisibility(View.GONE);
            mShadowDirectionBar.setVisibility(View.GONE);
            mFillModeBar.setVisibility(View.GONE);
            ((TypefaceTextView) findViewById(R.id.left_color_panel_tv)).setVisibility(View.VISIBLE);
            ((TypefaceTextView) findViewById(R.id.right_color_panel_tv)).setVisibility(View.GONE);

            ((TypefaceTextView) findViewById(R.id.left_color_panel_tv)).setText("شفاف");

            findViewById(R.id.shadow_length_color_seekbar).setVisibility(View.GONE);

            originalColor = editedSticker.getColor();
            mRotate_3d_shapes.setVisibility(View.GONE);
        } else if (id == R.id.shadow_font) {
            // The shadow controls cast the selection to TextSticker, so this branch expects a text
            // sticker to be selected.
            TextSticker sm = (TextSticker) mWorkSpace.getSelectedSticker();
            updateShadowIcons(sm.getShadowType());
            try {
                StickerView st = mWorkSpace.getSelectedSticker();
                if (st != null) {
                    int color = st.getShadowColor();
                    mColorPreview.setBackgroundColor(color);
                }
            } catch (Exception e) {
            }
            mWithout_color.setVisibility(View.VISIBLE);
            mShadowDirectionBar.setVisibility(View.VISIBLE);
            mFillModeBar.setVisibility(View.GONE);
            ((TypefaceTextView) findViewById(R.id.left_color_panel_tv)).setVisibility(View.VISIBLE);
            ((TypefaceTextView) findViewById(R.id.right_color_panel_tv)).setVisibility(View.VISIBLE);

            ((TypefaceTextView) findViewById(R.id.left_color_panel_tv)).setText("البعد");
            ((TypefaceTextView) findViewById(R.id.right_color_panel_tv)).setText("الحدة");

            findViewById(R.id.shadow_length_color_seekbar).setVisibility(View.VISIBLE);
            setupShadowSeek();

            originalColor = editedSticker.getShadowColor();
            originalShadowDirection = ((TextSticker) editedSticker).getShadowType();
            Log.d("ssssssssss", "direction:" + originalShadowDirection);
            originalShadowSize = ((TextSticker) editedSticker).getShadowOffset();
            originalShadowValue = editedSticker.getShadowRadius();
            mRotate_3d_shapes.setVisibility(View.GONE);
        } else if (id == R.id.fill_bg_color_font) {
            // Highlights the fill-mode icon that matches the sticker's current corner type before
            // any change is made.
            updateFillModeIcons(mWorkSpace.getSelectedSticker().getCornerType());

            try {
                StickerView st = mWorkSpace.getSelectedSticker();
                if (st != null) {
                    int defaultColor = st.getBgColor();
                    if (defaultColor == Color.TRANSPARENT) {
                        Log.d("colorCorrect", "defaultColor==Color.TRANSPARENT");
                    }
                    Log.d("colorCorrect", "defaultColor=" + defaultColor);

                    mColorPreview.setBackgroundColor(defaultColor);
                }
            } catch (Exception e) {
            }
            mWithout_color.setVisibility(View.VISIBLE);
            mShadowDirectionBar.setVisibility(View.GONE);
            mFillModeBar.setVisibility(View.VISIBLE);
            ((TypefaceTextView) findViewById(R.id.left_color_panel_tv)).setVisibility(View.VISIBLE);
            ((TypefaceTextView) findViewById(R.id.right_color_panel_tv)).setVisibility(View.VISIBLE);

            ((TypefaceTextView) findViewById(R.id.left_color_panel_tv)).setText("شفاف");
            ((TypefaceTextView) findViewById(R.id.right_color_panel_tv)).setText("الحجم");
            ((TypefaceTextView) findViewById(R.id.left_color_panel_tv)).invalidate();
            ((TypefaceTextView) findViewById(R.id.right_color_panel_tv)).invalidate();

            findViewById(R.id.shadow_length_color_seekbar).setVisibility(View.VISIBLE);
            setupShadowSeek();

            originalColor = editedSticker.getBgColor();
            originalFillValue = editedSticker.getScale();
            // saveBackgroundAction takes the fill mode as its third argument.
            originalFillMode = editedSticker.getCornerType();
            mRotate_3d_shapes.setVisibility(View.INVISIBLE);
        } else if (id == R.id.color_shape_id) {
            try {
                StickerView st = mWorkSpace.getSelectedSticker();
                if (st != null) {
                    int defaultColor = st.getColor();
                    if (defaultColor == Color.TRANSPARENT) {
                        Log.d("colorCorrect", "defaultColor==Color.TRANSPARENT");
                    }
                    Log.d("colorCorrect", "defaultColor=" + defaultColor);

                    mColorPreview.setBackgroundColor(defaultColor);
                }
            } catch (Exception e) {
            }
            mRotate_3d_shapes.setVisibility(View.VISIBLE);

            mWithout_color.setVisibility(View.VISIBLE);
            mShadowDirectionBar.setVisibility(View.GONE);
            mFillModeBar.setVisibility(View.GONE);

            ((TypefaceTextView) findViewById(R.id.left_color_panel_tv)).setVisibility(View.VISIBLE);
            ((TypefaceTextView) findViewById(R.id.right_color_panel_tv)).setVisibility(View.GONE);

            ((TypefaceTextView) findViewById(R.id.left_color_panel_tv)).setText("شفاف");

            findViewById(R.id.shadow_length_color_seekbar).setVisibility(View.GONE);

            originalColor = editedSticker.getColor();
            originalAlpha = editedSticker.getAlpha();
        }
        // The transparency part reads currentColorTarget, not id. Callers therefore assign it
        // before the call, as onActionClicked does with showColorPanel(currentColorTarget = ...).
        transparencySeekBar = (SeekBar) findViewById(R.id.transparency_color_seekbar);
        // The listener is only attached when there is something to apply the transparency to
        boolean bindTransparency = true;
        if (currentColorTarget != R.id.brush) {
            StickerView sticker = mWorkSpace.getSelectedSticker();
            if (sticker == null) {
                bindTransparency = false;
            } else if (currentColorTarget == R.id.shadow_font) {
                // For the shadow target this bar shows the shadow offset, not an alpha value.
                float progress = ((TextSticker) sticker).getShadowOffset();
                transparencySeekBar.setProgress((int) progress);
            } else if (currentColorTarget == R.id.color_font) {
                int color = ((TextSticker) sticker).getColor();
                int alpha = Color.alpha(color);
                // Alpha is turned into a percentage with integer division. For example, an alpha
                // of 128 gives 12800 / 255 = 50.
                int value = (alpha * 100) / 255;
                transparencySeekBar.setProgress(Math.round(value));
            } else if (currentColorTarget == R.id.fill_bg_color_font) {
                int color = sticker.getBgColor();
                int alpha = Color.alpha(color);
                int value = (alpha * 100) / 255;
                transparencySeekBar.setProgress(Math.round(value));
            } else if (currentColorTarget == R.id.color_shape_id) {
                ImageSticker im = (ImageSticker) sticker;
                int color = im.getColor();
                // A shape with no color filter (color 0) has no alpha channel to read, so the view
                // alpha is used instead. For example, an alpha of 0.4 gives a progress of 40.
                if (color != 0) {
                    int alpha = Color.alpha(color);
                    int value = (alpha * 100) / 255;
                    transparencySeekBar.setProgress(Math.round(value));
                } else {
                    int progressValue = (int) (im.getAlpha() * 100);
                    transparencySeekBar.setProgress(progressValue);
                }
            }
        } else {
            int color = mWorkSpace.getBrushColor();
            int alpha = Color.alpha(color);
            int value = (alpha * 100) / 255;
            transparencySeekBar.setProgress(Math.round(value));
        }
        if (bindTransparency) {
            transparencySeekBar.setOnSeekBarChangeListener(new ColorSeekListener(this));
        }
        // Records any pending rotation before the color panel takes the place of the rotate panel.
        commitRotation(1);
        mEffectsPanel.setVisibility(View.INVISIBLE);
        mStickerPanel.setVisibility(View.INVISIBLE);
        hideImagePanel();
        mEffectsPanel.setVisibility(View.GONE);
        mHandaseat_panel_id.setVisibility(View.GONE);
    }

    /**
     * 显示文本编排选项
     */
    private void showWritingOptions() {
        resetPanels();
        updateFontTint();
        mWorkSpace.disableDraw();

        mWritingOptions.setVisibility(View.VISIBLE);
        mEffectsPanel.setVisibility(View.INVISIBLE);
        mHandaseat_panel_id.setVisibility(View.INVISIBLE);

        resetColorTarget();

        mPaintOptions.setVisibility(View.INVISIBLE);
        mAddsOptions.setVisibility(View.INVISIBLE);
        mShapeColor.setVisibility(View.GONE);
        mRotate_3d_shapes.setVisibility(View.INVISIBLE);
    }

    /**
     * Only the five tab ids repaint the tab tints. Note that resetTabTints also calls resetPanels,
     * so switching tabs closes the open panels. currentTabId is overwritten for any id, including
     * buttons that are not tabs.
     */
    private void selectTab(int selectedId) {
        if (selectedId == R.id.write_tab || selectedId == R.id.paint_tab || selectedId == R.id.adds_tab
                || selectedId == R.id.filters_tab || selectedId == R.id.handasiat_tab) {
            resetTabTints();
        }

        switch (selectedId) {
            case R.id.write_tab:
                mwrite_tab_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                ((TypefaceTextView) findViewById(R.id.write_tab_tv)).setTextColor
                        (Color.argb(255, 16, 210, 240));
                break;
            case R.id.paint_tab:
                mpaint_tab_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                ((TypefaceTextView) findViewById(R.id.paint_tab_tv)).setTextColor
                        (Color.argb(255, 16, 210, 240));
                break;
            case R.id.filters_tab:
                mfilters_tab_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                ((TypefaceTextView) findViewById(R.id.filters_tab_tv)).setTextColor
                        (Color.argb(255, 16, 210, 240));
                break;
            case R.id.adds_tab:
                madds_tab_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                ((TypefaceTextView) findViewById(R.id.adds_tab_tv)).setTextColor(Color.argb(255, 16, 210, 240));
                break;
            case R.id.handasiat_tab:
                // The handasiat tab is highlighted with its own gold color, where the other tabs
                // use the accent color.
                mhandasiat_tab_iv.setColorFilter(Color.parseColor("#DDBD36"));
                ((TypefaceTextView) findViewById(R.id.handasiat_tab_tv)).setTextColor(Color.parseColor("#DDBD36"));
                break;
        }

        currentTabId = selectedId;
    }

    /**
     * Clears the layer list, then the whole undo history and the bitmap cache, and so discards the
     * current session.
     */
    static void clearSession(PhotoEditActivity activity) {
        if (activity.itemsListFragment != null) {
            ((ListItemsFragment) activity.itemsListFragment).clearAll();
        }
        UndoManager.getInstance().clear();
        BitmapCache.getInstance().clear();
    }

    /**
     * 显示画笔选项
     */
    private void showPaintOptions() {
        resetPaintTint();
        resetColorTarget();
        mPaintOptions.setVisibility(View.VISIBLE);

        mWritingOptions.setVisibility(View.INVISIBLE);
        mEffectsPanel.setVisibility(View.INVISIBLE);
        mHandaseat_panel_id.setVisibility(View.INVISIBLE);
        mAddsOptions.setVisibility(View.INVISIBLE);
        mShapeColor.setVisibility(View.GONE);
        mRotate_3d_shapes.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the rationale when Android asks for one for either storage permission, and otherwise
     * asks directly for MainActivity.storagePermissions. The result arrives in
     * onRequestPermissionsResult under the given code.
     */
    final void requestStoragePermissions(int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(PhotoEditActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(PhotoEditActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(PhotoEditActivity.this);
            builder
                    .setMessage(R.string.permission_storage_rationale)
                    .setPositiveButton(R.string.OK, new RequestAlternatePermissionListener(this, requestCode))
                    .setNegativeButton(R.string.cancel, new ErrorDismissListener(this))
                    .setCancelable(false);
            builder.create().show();
        } else ActivityCompat.requestPermissions(PhotoEditActivity.this, MainActivity.storagePermissions, requestCode);
    }

    /**
     * Chooses the capture path from the camera_id preference. −1 shows an error toast and stops, 0
     * (the default) uses openCameraByPreference, and 1 uses openCameraApp. Any other value does
     * nothing.
     */
    static void openCamera(PhotoEditActivity activity) {
        int cameraId = PreferenceManager.getDefaultSharedPreferences(activity).getInt("camera_id", 0);
        if (cameraId == -1) {
            Toast.makeText(activity,
                    " \u0646\u0639\u062a\u0630\u0631 \u0647\u0646\u0627\u0643 \u0645\u0634\u0643\u0644\u0629 \u0628\u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u062a\u0637\u0628\u064a\u0642 \u0627\u0644\u0643\u0627\u0645\u064a\u0631\u0627 \u0627\u0644\u062e\u0627\u0635 \u0628\u0643",
                    Toast.LENGTH_LONG).show();
            return;
        }
        if (cameraId == 0) {
            activity.openCameraByPreference();
            return;
        }
        if (cameraId == 1) {
            activity.openCameraApp();
        }
    }

    /**
     * Opens the adds panel with its item tints cleared. The writing, paint, filter and handasiat
     * panels are hidden.
     */
    private void showAddsOptions() {
        resetPanels();
        resetAddsTint();

        mWorkSpace.disableDraw();
        mAddsOptions.setVisibility(View.VISIBLE);
        resetColorTarget();
        mShapeColor.setVisibility(View.GONE);
        mRotate_3d_shapes.setVisibility(View.INVISIBLE);
        mPaintOptions.setVisibility(View.INVISIBLE);
        mWritingOptions.setVisibility(View.INVISIBLE);
        mEffectsPanel.setVisibility(View.INVISIBLE);
        mHandaseat_panel_id.setVisibility(View.INVISIBLE);
    }

    /**
     * 重置编辑选项面板
     */
    final void resetPanels() {
        mBelow_panels_container.setVisibility(View.GONE);
        updateFontTint();
        lastSelectedId = -1;
        mWorkSpace.disableDraw();
        StickerView sticker = mWorkSpace.getSelectedSticker();

        hideLineSpaceBar();
        commitRotation(1);
        hideImagePanel();
        resetColorTarget();
        mAddsOptions.setVisibility(View.INVISIBLE);
        mShapeColor.setVisibility(View.GONE);
        mRotate_3d_shapes.setVisibility(View.INVISIBLE);
        mPaintOptions.setVisibility(View.INVISIBLE);
        mWritingOptions.setVisibility(View.INVISIBLE);
        // With nothing selected, the zoom, move and text option bars are hidden and the method
        // returns.
        if (sticker == null) {
            mZoomOptions.setVisibility(View.INVISIBLE);
            mAddsOptions.setVisibility(View.INVISIBLE);
            mMoveSOption.setVisibility(View.INVISIBLE);
            mTextOption.setVisibility(View.INVISIBLE);
            return;
        }
        mZoomOptions.setVisibility(View.VISIBLE);
        mMoveSOption.setVisibility(View.VISIBLE);
        if (sticker.getType() == StickerType.TEXT) {
            mTextOption.setVisibility(View.VISIBLE);
        } else if (sticker.getType() == StickerType.IMAGE) {
            mTextOption.setVisibility(View.INVISIBLE);
            mAddsOptions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Image stickers keep the previous preview. Any exception from the sticker is swallowed and
     * the preview is left as it was.
     */
    private void updateColorPreview() {
        try {
            StickerView st = mWorkSpace.getSelectedSticker();
            if (st != null) {
                if (st.getType() == StickerType.IMAGE) {
                    return;
                }
                int color = st.getColor();
                mColorPreview.setBackgroundColor(color);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills the second color-panel bar. For a shadow it shows the radius × 4 (2.5 shows as 10),
     * for a fill the scale × 100 (0.35 shows as 35), and for the brush the brush size. With no
     * selection, or an image sticker, it returns before binding BrushWidthSeekListener.
     */
    private void setupShadowSeek() {
        shadowLengthSeekBar = ((SeekBar) findViewById(R.id.shadow_length_color_seekbar));
        float a;
        if (currentColorTarget != R.id.brush) {
            StickerView sticker = mWorkSpace.getSelectedSticker();
            if (sticker == null)
                return;
            if (sticker.getType() == StickerType.IMAGE)
                return;
            if (currentColorTarget == R.id.shadow_font) {
                a = ((TextSticker) sticker).getShadowRadius() * 4.0f;
                shadowLengthSeekBar.setProgress((int) a);
            } else if (currentColorTarget == R.id.fill_bg_color_font) {
                a = sticker.getScale() * 100.0f;
                shadowLengthSeekBar.setProgress((int) a);
            }
        } else {
            a = mWorkSpace.getBrushSize();
            Log.d("BrushRsh", "Draw Size :" + a);

            shadowLengthSeekBar.setProgress((int) a);
        }
        shadowLengthSeekBar.setOnSeekBarChangeListener(new BrushWidthSeekListener(this));
    }

    /**
     * Shows the bottom container and hides each of its panels, so the caller can then make exactly
     * one of them visible.
     */
    void hidePanels() {
        mBelow_panels_container.setVisibility(View.VISIBLE);
        mRotate3DPanel.setVisibility(View.GONE);
        mStickerPanel.setVisibility(View.GONE);
        mColorPanel.setVisibility(View.GONE);
        mImagePanel.setVisibility(View.GONE);
        mEffectsPanel.setVisibility(View.GONE);
        mHandaseat_panel_id.setVisibility(View.GONE);
    }

    private void showImageSourcePanel() {
        hidePanels();
        findViewById(R.id.stickers_panel_id).setVisibility(View.INVISIBLE);
        findViewById(R.id.image_panel_opacity).setVisibility(View.GONE);
        findViewById(R.id.image_add_with_text).setVisibility(View.VISIBLE);
        findViewById(R.id.add_image_cover_view).setVisibility(View.VISIBLE);

        mImagePanel.setVisibility(View.VISIBLE);
    }

    private void resetAddsTint() {
        maddImage_iv.setColorFilter(Color.WHITE);
        ((TypefaceTextView) findViewById(R.id.addImage_tv)).setTextColor(Color.WHITE);
        mmySticker_iv.setColorFilter(Color.WHITE);
        ((TypefaceTextView) findViewById(R.id.mySticker_tv)).setTextColor(Color.WHITE);
        mashkal_iv.setColorFilter(Color.WHITE);
        ((TypefaceTextView) findViewById(R.id.ashkal_tv)).setTextColor(Color.WHITE);
        ms3barat_iv.setColorFilter(Color.WHITE);
        ((TypefaceTextView) findViewById(R.id.s3barat_tv)).setTextColor(Color.WHITE);
        mtashkeel_iv.setColorFilter(Color.WHITE);
        ((TypefaceTextView) findViewById(R.id.tashkeel_tv)).setTextColor(Color.WHITE);

        ((ImageView) findViewById(R.id.iv_color_shape)).setColorFilter(Color.WHITE);
        ((TypefaceTextView) findViewById(R.id.tv_color_shape)).setTextColor(Color.WHITE);
    }

    /**
     * Disables and greys the text tools first, then re-enables them and turns them white only when
     * a text sticker is selected.
     */
    private void updateFontTint() {
        setEditButtonsEnabled(false);
        int tint = Color.GRAY;
        // The text edit buttons are enabled and shown white only when a text sticker is current,
        // otherwise they are grey and disabled.
        if (mWorkSpace.getSelectedSticker() != null && mWorkSpace.getSelectedSticker().getType() == StickerType.TEXT) {
            tint = Color.WHITE;
            setEditButtonsEnabled(true);
        }

        madd_font_iv.setColorFilter(tint);
        mcolor_font_iv.setColorFilter(tint);
        mfill_bg_color_font_iv.setColorFilter(tint);
        mshadow_font_iv.setColorFilter(tint);
        mrotate_z_increase_iv.setColorFilter(tint);

        ((TypefaceTextView) findViewById(R.id.add_font_tv)).
                setTextColor(tint);
        ((TypefaceTextView) findViewById(R.id.color_font_tv)).
                setTextColor(tint);
        ((TypefaceTextView) findViewById(R.id.fill_bg_color_font_tv)).
                setTextColor(tint);
        ((TypefaceTextView) findViewById(R.id.shadow_font_tv)).
                setTextColor(tint);
        ((TypefaceTextView) findViewById(R.id.rotate_z_increase_tv)).
                setTextColor(tint);
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought back and the
     * activities above it are closed. This editor then finishes as well.
     */
    static void goToMain(PhotoEditActivity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    private void resetPaintTint() {
        mbrush_iv.setColorFilter(Color.argb(255, 255, 255, 255));
        ((TypefaceTextView) findViewById(R.id.brush_tv)).setTextColor
                (Color.argb(255, 255, 255, 255));
        meraser_brush_iv.setColorFilter(Color.argb(255, 255, 255, 255));
        ((TypefaceTextView) findViewById(R.id.eraser_brush_tv)).setTextColor
                (Color.argb(255, 255, 255, 255));
    }

    /**
     * Inserts an empty MediaStore image row and passes its URI as EXTRA_OUTPUT, so the camera app
     * writes the photo there. Result 888 later reads the file path from that row.
     */
    final void openCameraApp() {
        if (!checkCameraPermission()) {
            return;
        }
        ContentValues valuesA = new ContentValues();
        valuesA.put(MediaStore.Images.Media.TITLE, "New Picture");
        valuesA.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        cameraOutputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, valuesA);
        String intentAction = MediaStore.ACTION_IMAGE_CAPTURE;
        Intent intentA = new Intent(intentAction);
        intentA.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
        startActivityForResult(intentA, 888);
    }

    /**
     * The dialog's choices are handled by PhotoEditNavigationListener. show() is skipped while
     * finishing.
     */
    static void showImageSourceDialog(PhotoEditActivity activity) {
        activity.imageSourceDialog = new ImageSourceDialog(activity, new PhotoEditNavigationListener(activity));
        if (!activity.isFinishing()) {
            activity.imageSourceDialog.show();
        }
    }

    /**
     * Starts a plain capture intent without EXTRA_OUTPUT, under 8882, so the result carries the
     * photo URI as its data. When no app can handle the intent, it falls back to the EXTRA_OUTPUT
     * path.
     */
    final void openCameraByPreference() {
        if (!checkCameraPermission()) {
            return;
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 8882);
        } else openCameraApp();
    }

    /**
     * The list fragment is created and committed only once, then cast to the selection listener,
     * which is also kept only once.
     */
    final void setupItemsList() {
        if (null == itemsListFragment) {
            itemsListFragment = new ListItemsFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_items_list_fragment, itemsListFragment).commit();
        } else Log.d("isFlip", "itemsListfragment!=null");

        // The items fragment must implement ItemSelectionListener, because it is cast here.
        if (null == itemsUpdateListener) {
            itemsUpdateListener = (ItemSelectionListener) itemsListFragment;
        } else Log.d("isFlip", "mOnUpdateListItemsListener!=null");
    }

    /**
     * For a text sticker, opens AddTextDialog prefilled with the trimmed text.
     * PhotoEditTextEditListener receives both the sticker and the old text. Image stickers are
     * ignored. The edit button reuses this method to reopen the text of the selection.
     */
    @Override
    public final void onStickerAdded(StickerView item) {
        if (item == null) {
            return;
        }

        if (item.getType() == StickerType.TEXT) {
            final TextSticker sticker = (TextSticker) item;
            String text = sticker.getText().trim();
            Log.d("RedOUndeO", "current Text: " + text);
            if (activeDialog != null) {
                activeDialog.dismiss();
            }
            activeDialog = new AddTextDialog(PhotoEditActivity.this, new PhotoEditTextEditListener(this, sticker, text));
            ((AddTextDialog) activeDialog).setText(text);
            if (!isFinishing()) {
                activeDialog.show();
            }
        }
    }

    /**
     * Receives a color from the WorkSpace eyedropper. For the brush it restores the old target,
     * sets the brush color at full opacity and clicks the brush again to return to drawing.
     * Otherwise it reselects the sticker and reopens the panel before applying the color, so the
     * snapshot holds the color from before the pick and the pick can be undone.
     */
    @Override
    public final void onStickerColorPicked(StickerView sticker, int newColor) {
        if (currentColorTarget == R.id.brush) {
            currentColorTarget = previousColorTarget;
            mWorkSpace.setBrushColor(newColor);
            transparencySeekBar.setProgress(100);
            mPaintOptions.setVisibility(View.VISIBLE);
            findViewById(R.id.brush).performClick();
        } else {
            if (sticker == null) return;

            mWorkSpace.setSelectedSticker(sticker);
            currentColorTarget = previousColorTarget;
            showColorPanel(currentColorTarget);
            if (currentColorTarget == R.id.color_font) {
                sticker.setColor(newColor);
                transparencySeekBar.setProgress(100);
            } else if (currentColorTarget == R.id.shadow_font) {
                applyShadowColor(newColor);
            } else if (currentColorTarget == R.id.fill_bg_color_font) {
                sticker.applyBackgroundDrawable(newColor);
            } else if (currentColorTarget == R.id.color_shape_id) {
                sticker.setAlpha(1);
                mWorkSpace.applyStickerColor(newColor);
                transparencySeekBar.setProgress(100);
            }
        }
        mColorPreview.setBackgroundColor(newColor);
    }

    /**
     * Called when the WorkSpace selection changes; a null newSticker means nothing is selected. A
     * text selection switches to the write tab and lights up the style icons to match the sticker.
     * An image selection switches to the adds tab. A deselect hides the sticker bars and, if the
     * paint tab was last, reopens the paint options.
     */
    @Override
    public final void onStickerReplaced(StickerView oldSticker, StickerView newSticker) {
        if (newSticker != null) {
            Logger.log("Stickers::", (oldSticker == null) + ", " + (newSticker == null) +
                    " id:" + newSticker.getId());
        }

        if (newSticker != null) {
            mZoomOptions.setVisibility(View.VISIBLE);
            mMoveSOption.setVisibility(View.VISIBLE);

            boolean isText = newSticker instanceof TextSticker;
            if (isText) {
                resetTabTints();
                selectTab(R.id.write_tab);

                mTextOption.setVisibility(View.VISIBLE);
                mAddsOptions.setVisibility(View.INVISIBLE);

                TextSticker sm = (TextSticker) newSticker;
                setTextSizeLabel(sm);

                // Both branches reset the panels and reopen the writing options. The color-panel
                // branch also refreshes the color preview.
                if (mColorPanel.getVisibility() == View.VISIBLE) {
                    resetPanels();
                    showWritingOptions();

                    updateColorPreview();
                } else {
                    resetPanels();
                    showWritingOptions();
                }

                if (newSticker != null && isText) {
                    if (sm.isBold()) {
                        mBoldIV.setColorFilter(Color.argb(255, 16, 210, 240));
                    } else {
                        mBoldIV.setColorFilter(Color.argb(255, 255, 255, 255));
                    }
                    if (sm.isItalic()) {
                        mItalicIV.setColorFilter(Color.argb(255, 16, 210, 240));
                    } else {
                        mItalicIV.setColorFilter(Color.argb(255, 255, 255, 255));
                    }

                    if (sm.isUnderline()) {
                        mUnderlinedIV.setColorFilter(Color.argb(255, 16, 210, 240));
                    } else {
                        mUnderlinedIV.setColorFilter(Color.argb(255, 255, 255, 255));
                    }

                    if (sm.isStrikethrough()) {
                        mStrikeThroughIV.setColorFilter(Color.argb(255, 16, 210, 240));
                    } else {
                        mStrikeThroughIV.setColorFilter(Color.argb(255, 255, 255, 255));
                    }
                    setAlignmentIcon(sm.getGravity());

                    newSticker.invalidate();
                }
                lastSelectedId = R.id.write_tab;
                // The text options open with no color target, so a following transparency or
                // eyedropper action does not act on the previous target.
                currentColorTarget = -1;
                findViewById(R.id.edit).setVisibility(View.VISIBLE);
                findViewById(R.id.flip_horizental).setVisibility(View.GONE);
                findViewById(R.id.flip_vertical).setVisibility(View.GONE);
                setAlignmentIcon(newSticker.getGravity());
            } else if (newSticker instanceof ImageSticker) {
                resetTabTints();
                selectTab(R.id.adds_tab);

                if (!skipPanelReset)
                    resetPanels();
                skipPanelReset = false;
                showAddsOptions();

                findViewById(R.id.edit).setVisibility(View.GONE);
                findViewById(R.id.flip_horizental).setVisibility(View.VISIBLE);
                findViewById(R.id.flip_vertical).setVisibility(View.VISIBLE);

                // Image stickers of sticker type 1 get the image panel with an opacity bar. Other
                // image stickers get the shape color and rotate buttons.
                if (((ImageSticker) newSticker).getStickerType() == 1) {
                    showImageSourcePanel();
                    findViewById(R.id.image_panel_opacity).setVisibility(View.VISIBLE);
                    findViewById(R.id.image_add_with_text).setVisibility(View.GONE);

                    Log.d("Stickers::", "(TmpImageSticker)currentFocused) " + newSticker.getId());

                    mRotate_3d_shapes.setVisibility(View.VISIBLE);

                    opacitySeekBar = (SeekBar) findViewById(R.id.opacityImgStickerSeekBar);

                    StickerView imgSticker = mWorkSpace.getSelectedSticker();

                    Log.d("Stickers::", "loadSeekBar_sticker_opacity ini:::  " + imgSticker.getId());
                    if (imgSticker.getId() != -1 && imgSticker != null) {
                        float alpha = ((ImageSticker) imgSticker).getAlpha();
                        // Opacity progress is the view alpha × 100, so an alpha of 0.75 shows as
                        // 75.
                        int val = (int) (alpha * 100);
                        opacitySeekBar.setProgress(val);

                        opacitySeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));
                    }
                } else {
                    mShapeColor.setVisibility(View.VISIBLE);
                    mRotate_3d_shapes.setVisibility(View.VISIBLE);
                }
            }
        } else {
            resetPanels();
            mWorkSpace.hideHandSticker();
            mWorkSpace.hideOptionSticker();
            mZoomOptions.setVisibility(View.INVISIBLE);
            mAddsOptions.setVisibility(View.INVISIBLE);
            mMoveSOption.setVisibility(View.INVISIBLE);
            mTextOption.setVisibility(View.INVISIBLE);

            if (currentTabId == R.id.paint_tab) {
                showPaintOptions();
            }
        }

        // Both restore strips are hidden after any selection change, and the options menu is
        // rebuilt.
        mHide_right_options.setVisibility(View.GONE);
        mHide_left_options.setVisibility(View.GONE);
        supportInvalidateOptionsMenu();
    }

    /**
     * Filters a mutable copy of the unfiltered photo cached under "o", so filters never stack on
     * one another and the cached original is never changed. The result replaces "m", the key that
     * saveProject prefers when writing the photo. A missing original shows a toast and changes
     * nothing.
     */
    @Override
    public final void onFilterSelected(Filter filter) {
        Log.d("mapMap", "nBitmap.width:");
        new BitmapFactory.Options().inMutable = true;
        Bitmap original = BitmapCache.getInstance().getBitmap("o");
        original = original == null ? null : original.copy(Bitmap.Config.ARGB_8888, true);
        if (original == null) {
            Toast.makeText(this, "Null image for filter", Toast.LENGTH_LONG).show();
            return;
        }
        Bitmap filtered = filter.processFilter(original);
        BitmapCache.getInstance().removeBitmap("m");
        BitmapCache.getInstance().putBitmap("m", filtered);
        mWorkSpace.setPhotoBitmap(filtered);
    }

    /**
     * Hides the paint options while a stroke is drawn. When enabled is true the color panel is
     * hidden. Otherwise commitRotation with the eraser id hides the eraser size panel without
     * recording a rotation.
     */
    @Override
    public void onStrokeStarted(boolean enabled) {
        mPaintOptions.setVisibility(View.INVISIBLE);
        if (enabled) {
            mColorPanel.setVisibility(View.INVISIBLE);
            return;
        }
        commitRotation(R.id.eraser_brush);
    }

    /**
     * Runs SavePreviewImageTask only when both storage permissions are held. Otherwise it asks for
     * them with 33233. On a grant, onRequestPermissionsResult calls this method again, and the
     * save then goes ahead.
     */
    public final void checkStoragePermissions() {
        boolean hasPermissions = false;

        if (ActivityCompat.checkSelfPermission(getBaseContext(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getBaseContext(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            hasPermissions = true;
        } else {
            requestStoragePermissions(33233);
        }
        if (hasPermissions) {
            new SavePreviewImageTask(this).execute();
        }
    }

    /**
     * Ignores image stickers. For text it shows the size label in the accent color and restarts a
     * 1600 ms timer for hideTextSizeRunnable. Each call removes the pending runnable first, so
     * repeated calls keep the label visible until 1600 ms after the last one.
     */
    @Override
    public final void onStickerRemoved(StickerView sticker) {
        if (sticker instanceof ImageSticker) return;

        mTextSizeTv.setTextColor(Color.argb(255, 16, 210, 240));
        mTextSizeSpTv.setTextColor(Color.argb(255, 16, 210, 240));
        setTextSizeLabel((TextSticker) sticker);
        try {
            handler.removeCallbacks(hideTextSizeRunnable);
            handler.postDelayed(hideTextSizeRunnable, 1600);
        } catch (Exception e) {
        }
    }

    /**
     * Reverses onStrokeStarted. The paint options come back, together with the color panel or the
     * eraser size panel.
     */
    @Override
    public void onStrokeEnded(boolean newActiveStatus) {
        mPaintOptions.setVisibility(View.VISIBLE);
        if (newActiveStatus) {
            mColorPanel.setVisibility(View.VISIBLE);
            return;
        }
        showRotatePanel(R.id.eraser_brush);
    }

    final void resetTabTints() {
        mwrite_tab_iv.setColorFilter(Color.WHITE);
        mpaint_tab_iv.setColorFilter(Color.WHITE);
        madds_tab_iv.setColorFilter(Color.WHITE);
        mfilters_tab_iv.setColorFilter(Color.WHITE);
        mhandasiat_tab_iv.setColorFilter(Color.WHITE);

        ((TypefaceTextView) findViewById(R.id.write_tab_tv)).
                setTextColor(Color.WHITE);
        ((TypefaceTextView) findViewById(R.id.paint_tab_tv)).
                setTextColor(Color.WHITE);
        ((TypefaceTextView) findViewById(R.id.adds_tab_tv)).
                setTextColor(Color.WHITE);
        ((TypefaceTextView) findViewById(R.id.filters_tab_tv)).
                setTextColor(Color.WHITE);
        ((TypefaceTextView) findViewById(R.id.handasiat_tab_tv)).
                setTextColor(Color.WHITE);

        resetPanels();
    }

    /**
     * Handles the onClick of the editor's tool buttons. Clicks on panel containers and the
     * left-list overlay are ignored. The method then updates the tab and tool tints, performs the
     * action for the id, refreshes the text-style icons, stores lastSelectedId and finally
     * switches drawing mode on or off. The order matters: many branches compare against
     * lastSelectedId before it is overwritten at the end.
     */
    public void onActionClicked(View view) {
        int id = view.getId();
        Log.d("testIdView", "id:" + id);
        if (id != R.id.image_panel_id && id != R.id.color_option_panel_id && id != R.id.rotate_3d_option_panel_id
                && id != R.id.change_value_fragment_layout_id && id != R.id.content_colors_frame
                && id != R.id.content_stickers_frame) {
            if (id == R.id.leftListObserverToush) {
                return;
            }
            Log.d("testIdView", "2  id:" + id);
            // Panel buttons keep the writing options as they are
            boolean resetWritingOptions = true;
            for (int i : panelButtonIds) {
                if (i == id) {
                    resetWritingOptions = false;
                    break;
                }
            }

            // When the writing options are open and a new tool is clicked, the text tool tints are
            // reset and the shadow, fill, color and rotate sub-panels are closed before the new
            // tool is highlighted.
            if (resetWritingOptions) {
                if (mWritingOptions.getVisibility() == View.VISIBLE &&
                        lastSelectedId != id) {
                    updateFontTint();
                    findViewById(R.id.shadow_direction_bar).setVisibility(View.GONE);
                    findViewById(R.id.fill_mode_bar).setVisibility(View.GONE);
                    mColorPanel.setVisibility(View.GONE);
                    mRotate3DPanel.setVisibility(View.GONE);
                    switch (id) {
                        case R.id.rotate_z_increase:
                            mrotate_z_increase_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                            ((TypefaceTextView) findViewById(R.id.rotate_z_increase_tv)).setTextColor
                                    (Color.argb(255, 16, 210, 240));
                            break;
                        case R.id.color_font:
                            mcolor_font_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                            ((TypefaceTextView) findViewById(R.id.color_font_tv)).setTextColor
                                    (Color.argb(255, 16, 210, 240));
                            break;
                        case R.id.fill_bg_color_font:
                            mfill_bg_color_font_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                            ((TypefaceTextView) findViewById(R.id.fill_bg_color_font_tv)).setTextColor
                                    (Color.argb(255, 16, 210, 240));
                            break;
                        case R.id.shadow_font:
                            mshadow_font_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                            ((TypefaceTextView) findViewById(R.id.shadow_font_tv)).setTextColor
                                    (Color.argb(255, 16, 210, 240));
                            break;
                    }
                }
                Log.d("testIdView", "IsShouldRestViews  id:" + id);
            }

            // selectTab runs for every id. It repaints and resets panels only for the five tab
            // ids, but records each id in currentTabId.
            selectTab(id);

            if (mPaintOptions.getVisibility() == View.VISIBLE &&
                    lastSelectedId != id) {
                resetPaintTint();
                switch (id) {
                    case R.id.brush:
                        mbrush_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                        ((TypefaceTextView) findViewById(R.id.brush_tv)).setTextColor
                                (Color.argb(255, 16, 210, 240));
                        break;
                    case R.id.eraser_brush:
                        meraser_brush_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                        ((TypefaceTextView) findViewById(R.id.eraser_brush_tv)).setTextColor
                                (Color.argb(255, 16, 210, 240));
                        break;
                }
            }

            // Each new click repaints the adds items, so at most one of them stays highlighted.
            if (lastSelectedId != id) {
                resetAddsTint();
                switch (id) {
                    case R.id.ashkal:
                        mashkal_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                        ((TypefaceTextView) findViewById(R.id.ashkal_tv)).setTextColor
                                (Color.argb(255, 16, 210, 240));
                        break;
                    case R.id.s3barat:
                        ms3barat_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                        ((TypefaceTextView) findViewById(R.id.s3barat_tv)).setTextColor
                                (Color.argb(255, 16, 210, 240));
                        break;
                    case R.id.tashkeel:
                        mtashkeel_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                        ((TypefaceTextView) findViewById(R.id.tashkeel_tv)).setTextColor
                                (Color.argb(255, 16, 210, 240));
                        break;
                    case R.id.mySticker:
                        mmySticker_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                        ((TypefaceTextView) findViewById(R.id.mySticker_tv)).setTextColor
                                (Color.argb(255, 16, 210, 240));
                        break;
                    case R.id.addImage:
                        maddImage_iv.setColorFilter(Color.argb(255, 16, 210, 240));
                        ((TypefaceTextView) findViewById(R.id.addImage_tv)).setTextColor
                                (Color.argb(255, 16, 210, 240));
                        break;
                    case R.id.color_shape_id:
                        ((ImageView) findViewById(R.id.iv_color_shape)).setColorFilter(Color.argb(255, 16,
                                210, 240));
                        ((TypefaceTextView) findViewById(R.id.tv_color_shape)).setTextColor
                                (Color.argb(255, 16, 210, 240));
                        break;
                }
            }

            switch (id) {
                case R.id.addImage:
                    hidePanels();
                    showImageSourcePanel();
                    break;
                // Toggles a text sticker's background. If one is set it is cleared with resetAll;
                // otherwise it is applied in the current background color. The button's icon and
                // label are then set to match the new state.
                case R.id.add_border: {
                    StickerView sticker = mWorkSpace.getSelectedSticker();
                    if (sticker != null && sticker.getType() != StickerType.IMAGE) {
                        if (sticker.isBackgroundSet()) {
                            sticker.resetAll();
                        } else {
                            sticker.applyBackgroundDrawable(sticker.getBgColor());
                        }
                        if (sticker.isBackgroundSet()) {
                            ((ImageView) findViewById(R.id.iv_fill)).setImageResource(R.drawable.disfill);
                            ((TextView) findViewById(R.id.tv_fill)).setText(R.string.without);
                        } else {
                            ((ImageView) findViewById(R.id.iv_fill)).setImageResource(R.drawable.enafill);
                            ((TextView) findViewById(R.id.tv_fill)).setText(R.string.fill);
                        }
                    }
                    break;
                }
                case R.id.add_font:
                    new LoadFontsTask(this, FontLanguage.AR, getAssets(), activeDialog, (byte) 0).execute();
                    break;
                case R.id.add_image_btn:
                case R.id.add_pic_small:
                case R.id.textid:
                    // The same dialog serves three buttons. A second click while it is open
                    // dismisses it.
                    if (optionsDialog == null) {
                        createOptionsDialog();
                    }
                    if (optionsDialog.isShowing()) {
                        optionsDialog.dismiss();
                    } else {
                        optionsDialog.show();
                    }
                    break;
                case R.id.adds_tab:
                    mLeftListFragmentContainer.setVisibility(View.GONE);
                    // A second click on the adds tab closes the panels and the color picker
                    // instead of reopening the tab.
                    if (lastSelectedId == view.getId()) {
                        resetPanels();
                        mWorkSpace.removeColorPicker();
                        return;
                    }
                    mWorkSpace.removeColorPicker();
                    mHide_right_options.setVisibility(View.GONE);
                    showAddsOptions();
                    break;
                case R.id.aligment_s_horizental:
                    moveSelected(5, true);
                    break;
                case R.id.aligment_s_vertical:
                    moveSelected(6, true);
                    break;
                case R.id.alignment_font: {
                    StickerView sticker = mWorkSpace.getSelectedSticker();
                    // Stays -1 when the selection is not text. The undo update below then uses -1,
                    // and setAlignmentIcon leaves the icon unchanged.
                    int gravity = -1;
                    if (sticker != null && sticker.getType() == StickerType.TEXT) {
                        gravity = ((TextSticker) sticker).cycleGravity();
                    }
                    // Writes the new gravity into the sticker's existing undo entry. An exception,
                    // such as from no selection or no entry, is swallowed, and the click still
                    // updates the icon.
                    try {
                        StickerView current = mWorkSpace.getSelectedSticker();
                        if (current.getType() == StickerType.TEXT) {
                            ((TextOperation) UndoManager.getInstance().getAction(current.getId())).setAlign(gravity);
                        }
                    } catch (Exception e) {
                    }
                    setAlignmentIcon(gravity);
                    break;
                }
                case R.id.all_stickers_button:
                    Log.d("stickersStickers", "lastStickerPanelId:" + lastStickerPanelId
                            + "   R.id.all_stickers_button:2131296327");
                    // Opens the full list for the last category: 0 my stickers, 1 shapes, 3
                    // phrases, 4 tashkeel. Any other value, including -1 before a category was
                    // opened, shows a toast.
                    switch (lastStickerPanelId) {
                        case 0:
                            myStickersTask = new LoadStickersTask(this, getAssets(), (byte) 0);
                            myStickersTask.execute();
                            break;
                        case 1:
                            shapesTask = new LoadShapesTask(this, getAssets(), (byte) 0);
                            shapesTask.execute();
                            break;
                        case 3:
                            phrasesTask = new AbaratStickerLoadTask(this, getAssets(), (byte) 0);
                            phrasesTask.execute();
                            break;
                        case 4:
                            tashkeelTask = new LoadTashkelTask(this, getAssets(), (byte) 0);
                            tashkeelTask.execute();
                            break;
                        default:
                            Toast.makeText(PhotoEditActivity.this, "Not yet ", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.ashkal:
                    showStickerPanel(1);
                    break;
                case R.id.balance:
                    mWorkSpace.resetTransform();
                    break;
                case R.id.bold_font: {
                    StickerView sticker = mWorkSpace.getSelectedSticker();
                    if (sticker != null && sticker.getType() == StickerType.TEXT) {
                        TextSticker textSticker = (TextSticker) sticker;
                        textSticker.toggleBold();
                        // Text style toggles change the sticker first, then copy the new flag into
                        // the sticker's existing undo entry and apply that entry. Bold, italic,
                        // strikethrough and underline follow the same pattern.
                        TextOperation operation = (TextOperation) UndoManager.getInstance().getAction(sticker.getId());
                        operation.setBold(textSticker.isBold());
                        UndoManager.getInstance().applyAction(-1, operation);
                    }
                    break;
                }
                case R.id.brush:
                    // Black is the first brush colour, also on a drawing the eraser started; a
                    // colour chosen since is kept.
                    mWorkSpace.startDrawing(Color.BLACK);
                    if (mWorkSpace.getBrushColor() == 0) mWorkSpace.setBrushColor(Color.BLACK);
                    // Closes any open color edit before the target switches to the brush, so that
                    // edit is recorded against its own target.
                    resetColorTarget();
                    currentColorTarget = R.id.brush;
                    showColorPanel(R.id.brush);
                    break;
                case R.id.center_align:
                    setTextGravity(Gravity.CENTER);
                    break;
                case R.id.charSpace_font:
                    // A second click on the active spacing button closes the bar. Opening it for
                    // letter spacing raises the bar's right margin to at least 30 dp (90 px at a
                    // density of 3), while line spacing sets it to 0, so the bar moves between the
                    // two buttons.
                    if (mLine_space_bar.getVisibility() == View.VISIBLE && activeTextOption == R.id.charSpace_font) {
                        mLine_space_bar.setVisibility(View.INVISIBLE);
                        activeTextOption = -1;
                    } else {
                        hideMoveContainer();
                        activeTextOption = R.id.charSpace_font;
                        updateLineSpaceValue();

                        mLine_space_bar.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLine_space_bar.getLayoutParams();
                        if (params.rightMargin < dpToPx(30)) {
                            params.rightMargin = dpToPx(30);
                        }
                        mLine_space_bar.setLayoutParams(params);
                        mLine_space_bar.invalidate();
                    }
                    break;
                case R.id.closeLeftList:
                    mLeftListFragmentContainer.setVisibility(View.GONE);
                    break;
                case R.id.colorTablet_btn:
                    if (activeDialog != null) {
                        activeDialog.dismiss();
                    }
                    activeDialog = new ColorPickerDialog(PhotoEditActivity.this, new ColorDialogListener(this));
                    activeDialog.show();
                    break;
                case R.id.color_font:
                    if (lastSelectedId != view.getId()) {
                        resetColorTarget();
                        showColorPanel(currentColorTarget = R.id.color_font);
                    }
                    break;
                case R.id.color_shape_id:
                    mShapeColor.setVisibility(View.VISIBLE);
                    showColorPanel(currentColorTarget = R.id.color_shape_id);
                    break;
                case R.id.colorizeBtn:
                    Log.d("colorPickers", "colorizeBtn colorPanel ID:" + currentColorTarget);
                    // The current target is saved before colour picking starts. onStickerColorPicked
                    // restores it when a colour is picked from the workspace.
                    previousColorTarget = currentColorTarget;
                    resetPanels();
                    mWorkSpace.showColorPicker();
                    break;
                // Steps spacing down by 0.1. Line spacing stops when the value × 10 is below 1, so
                // 1.2 gives 12 − 1 = 11, which is 1.1. Letter spacing stops once the value × 10
                // reaches −10, so 0.0 becomes −0.1.
                case R.id.decrease_lineSpace: {
                    StickerView sticker = mWorkSpace.getSelectedSticker();
                    if (sticker != null && sticker.getType() == StickerType.TEXT) {
                        if (activeTextOption == R.id.lineSpace_font) {
                            float current = ((TextSticker) sticker).getLineSpacing() * 10.0F;
                            if (!(current < 1.0F)) {
                                float value = current - 1.0F;
                                lineSpaceValueTV.setText("" + Math.round(value));
                                applyLineSpacing(value / 10.0F);
                            }
                        } else if (activeTextOption == R.id.charSpace_font) {
                            float current = ((TextSticker) sticker).getLetterSpacing() * 10.0F;
                            if (!(current <= -10.0F)) {
                                float value = current - 1.0F;
                                lineSpaceValueTV.setText("" + Math.round(value));
                                float spacing = value / 10.0F;
                                Log.d("rightMargin", "decrease CharSequance:" + spacing);
                                applyCharSpacing(spacing);
                            }
                        }
                    }
                    break;
                }
                case R.id.edit:
                    onStickerAdded(mWorkSpace.getSelectedSticker());
                    break;
                case R.id.eraser_brush:
                    // Starts erasing, closes any open color edit, and shows the rotate panel in
                    // its eraser size layout.
                    mWorkSpace.startErasing();
                    resetColorTarget();
                    showRotatePanel(R.id.eraser_brush);
                    break;
                case R.id.fill_bg_color_font:
                    if (lastSelectedId != view.getId()) {
                        resetColorTarget();
                        showColorPanel(currentColorTarget = R.id.fill_bg_color_font);
                    }
                    break;
                // The fill-mode codes are circle 1, rectangle 0 and rounded 2, the same codes
                // updateFillModeIcons highlights.
                case R.id.fill_mode_circle:
                    setFillMode(1);
                    break;
                case R.id.fill_mode_rect:
                    setFillMode(0);
                    break;
                case R.id.fill_mode_reounded:
                    setFillMode(2);
                    break;
                case R.id.filters_tab:
                    mLeftListFragmentContainer.setVisibility(View.GONE);
                    // A second click on the filters tab closes the panels. Otherwise the effects
                    // panel replaces every option bar, and its buttons are drawn dark grey.
                    if (lastSelectedId == view.getId()) {
                        resetPanels();
                        return;
                    }
                    mWorkSpace.removeColorPicker();
                    hidePanels();
                    Log.d("showFilters", "filters yes shold show");
                    mEffectsPanel.setVisibility(View.VISIBLE);
                    mTextOption.setVisibility(View.INVISIBLE);
                    mPaintOptions.setVisibility(View.INVISIBLE);
                    mWritingOptions.setVisibility(View.INVISIBLE);
                    mAddsOptions.setVisibility(View.INVISIBLE);
                    mShapeColor.setVisibility(View.GONE);

                    ((ImageView) findViewById(R.id.image_filters_iv)).setColorFilter(Color.DKGRAY);
                    ((ImageView) findViewById(R.id.image_layers_iv)).setColorFilter(Color.DKGRAY);
                    ((TypefaceTextView) findViewById(R.id.image_filters_tv)).
                            setTextColor(Color.DKGRAY);
                    ((TypefaceTextView) findViewById(R.id.image_layers_tv)).
                            setTextColor(Color.DKGRAY);
                    mHide_right_options.setVisibility(View.GONE);
                    break;
                // This button toggles the image sticker's Y flip and stores the new state through
                // setVerticalFlip in the sticker's undo entry. Selections that are not image
                // stickers are ignored.
                case R.id.flip_horizental: {
                    StickerView sticker = mWorkSpace.getSelectedSticker();
                    if (sticker == null || !(sticker instanceof ImageSticker)) {
                        return;
                    }
                    ImageSticker sm = (ImageSticker) sticker;
                    Log.d("isFlip", "befor isFlipVertical() :" + sm.isFlipY());
                    boolean isFlip = !sm.isFlipY();
                    sm.flipY(isFlip);
                    Log.d("isFlip", "After Update sm.isFlipVertical() :" + isFlip);
                    ((StickerOperation) UndoManager.getInstance().getAction(sticker.getId())).setVerticalFlip(isFlip);
                    break;
                }
                // This button toggles the X flip and stores it through setHorizontalFlip. The
                // selection is cast to ImageSticker.
                case R.id.flip_vertical: {
                    StickerView sticker = mWorkSpace.getSelectedSticker();
                    if (sticker == null) {
                        return;
                    }
                    ImageSticker sm = (ImageSticker) sticker;
                    Log.d("isFlip", "befor isFlipHorizantel() :" + sm.isFlipX());
                    boolean isFlip = !sm.isFlipX();
                    sm.flipX(isFlip);
                    Log.d("isFlip", "befor isFlipHorizantel() :" + isFlip);
                    ((StickerOperation) UndoManager.getInstance().getAction(sticker.getId())).setHorizontalFlip(isFlip);
                    break;
                }
                case R.id.handasiat_tab:
                    mLeftListFragmentContainer.setVisibility(View.GONE);
                    resetPanels();
                    mWorkSpace.removeColorPicker();
                    hidePanels();
                    mHandaseat_panel_id.setVisibility(View.VISIBLE);
                    mHide_right_options.setVisibility(View.GONE);
                    break;
                // The hide buttons collapse a panel, show the restore strip on their side and
                // remember the panel, so restoreOptionPanel can bring it back.
                case R.id.hide_PaintingOption:
                    mPaintOptions.setVisibility(View.INVISIBLE);
                    mHide_right_options.setVisibility(View.VISIBLE);
                    lastHiddenPanelId = R.id.paint_options;
                    break;
                case R.id.hide_addsOption:
                    mAddsOptions.setVisibility(View.INVISIBLE);
                    mHide_right_options.setVisibility(View.VISIBLE);
                    lastHiddenPanelId = R.id.adds_options;
                    break;
                case R.id.hide_left_options:
                    restoreOptionPanel(lastHiddenLeftPanelId);
                    break;
                case R.id.hide_right_options:
                    restoreOptionPanel(lastHiddenPanelId);
                    break;
                case R.id.hide_writeOption:
                    mWritingOptions.setVisibility(View.INVISIBLE);
                    mHide_right_options.setVisibility(View.VISIBLE);
                    lastHiddenPanelId = R.id.write_options;
                    break;
                case R.id.hide_zoomOption:
                    mZoomOptions.setVisibility(View.INVISIBLE);
                    mHide_left_options.setVisibility(View.VISIBLE);
                    lastHiddenLeftPanelId = R.id.zoom_options;
                    break;
                case R.id.image_filters:
                case R.id.image_layers:
                    Toast.makeText(PhotoEditActivity.this, "قريبا", Toast.LENGTH_LONG).show();
                    break;
                // Opens EditFragment over the filter container and adds it to the back stack as
                // EditFragment. The one-element array is a holder shared with FilterCallback.
                case R.id.image_improvment: {
                    findViewById(R.id.filterFragmentContainer).setVisibility(View.VISIBLE);

                    Bitmap[] mainBitmaps = {null};
                    imageEditFragment = new EditFragment();
                    imageEditFragment.setCallback(new FilterCallback(this, mainBitmaps));
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.filterFragmentContainer, imageEditFragment, "editeFragment");
                    transaction.addToBackStack("EditFragment");
                    transaction.commit();
                    break;
                }
                // Blends the photo into a type 1 image sticker. The photo is drawn into a copy of
                // the sticker's second bitmap, offset by the sticker's position + 16 dp, and the
                // copy is then painted with SRC_OUT at alpha 150. The result is 20 dp smaller than
                // the sticker on each axis. For example, at a density of 3 a sticker at x = 100
                // and 600 px wide gives an offset of 148 and a width of 540.
                case R.id.img_normal_tv: {
                    StickerView sticker = mWorkSpace.getSelectedSticker();
                    if (sticker == null) {
                        return;
                    }
                    Log.d("SXSXS", "x:" + sticker.getX() + dpToPx(16) + "  y:" + sticker.getY() + dpToPx(16));
                    int marginLeft = Math.round(sticker.getX() + dpToPx(16));
                    int marginTop = Math.round(sticker.getY() + dpToPx(16));
                    int width = Math.round(sticker.getWidth() - dpToPx(20));
                    int height = Math.round(sticker.getHeight() - dpToPx(20));

                    PorterDuff.Mode mode = PorterDuff.Mode.SRC_OUT;

                    Bitmap one = BitmapCache.getInstance().getBitmap("o");
                    Bitmap two;
                    StickerView current = mWorkSpace.getSelectedSticker();
                    ImageSticker sm;
                    if (current != null && current.getType() == StickerType.IMAGE
                            && (sm = (ImageSticker) current).getStickerType() == 1) {
                        two = sm.getBitmap2();
                    } else {
                        return;
                    }

                    // createScaledBitmap throws for a width or height of 0 or less, so the sticker
                    // must be more than 20 dp wide and tall.
                    Bitmap scaled = Bitmap.createScaledBitmap(two, width, height, true);
                    Bitmap resultBitmap = scaled.copy(Bitmap.Config.ARGB_8888, true);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    if (mode != null) {
                        paint.setXfermode(new PorterDuffXfermode(mode));
                    }
                    paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                    paint.setAlpha(150);
                    Canvas canvas = new Canvas();
                    canvas.setBitmap(resultBitmap);
                    canvas.drawBitmap(one, marginLeft, marginTop, null);
                    canvas.drawRect(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight(), paint);
                    Log.d("PicDimension", "1: Finshed blend ");

                    ((ImageSticker) mWorkSpace.getSelectedSticker()).setBitmap(resultBitmap);
                    break;
                }
                // Steps spacing up by 0.1 until the value × 10 reaches 20. For example, 1.9 gives
                // 19 + 1 = 20, which is 2.0, and the next click is refused.
                case R.id.increase_lineSpace: {
                    StickerView sticker = mWorkSpace.getSelectedSticker();
                    if (sticker != null && sticker.getType() == StickerType.TEXT) {
                        if (activeTextOption == R.id.lineSpace_font) {
                            float current = ((TextSticker) sticker).getLineSpacing() * 10.0F;
                            if (!(current >= 20.0F)) {
                                float value = current + 1.0F;
                                lineSpaceValueTV.setText("" + Math.round(value));
                                applyLineSpacing(value / 10.0F);
                            }
                        } else if (activeTextOption == R.id.charSpace_font) {
                            float current = ((TextSticker) sticker).getLetterSpacing() * 10.0F;
                            if (!(current >= 20.0F)) {
                                float value = current + 1.0F;
                                lineSpaceValueTV.setText("" + Math.round(value));
                                applyCharSpacing(value / 10.0F);
                            }
                        }
                    }
                    break;
                }
                case R.id.italic_font: {
                    StickerView sticker = mWorkSpace.getSelectedSticker();
                    if (sticker != null && sticker.getType() == StickerType.TEXT) {
                        TextSticker textSticker = (TextSticker) sticker;
                        textSticker.toggleItalic();
                        TextOperation operation = (TextOperation) UndoManager.getInstance().getAction(sticker.getId());
                        operation.setItalic(textSticker.isItalic());
                        UndoManager.getInstance().applyAction(-1, operation);
                    }
                    break;
                }
                case R.id.left_align:
                    setTextGravity(Gravity.LEFT);
                    break;
                case R.id.lineSpace_font:
                    if (mLine_space_bar.getVisibility() == View.VISIBLE && activeTextOption == R.id.lineSpace_font) {
                        mLine_space_bar.setVisibility(View.INVISIBLE);
                        activeTextOption = -1;
                    } else {
                        hideMoveContainer();
                        activeTextOption = R.id.lineSpace_font;
                        updateLineSpaceValue();

                        mLine_space_bar.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLine_space_bar.getLayoutParams();
                        if (params.rightMargin > 0) {
                            params.rightMargin = 0;
                        }
                        mLine_space_bar.setLayoutParams(params);
                        mLine_space_bar.invalidate();
                    }
                    break;
                // Toggles the move pad and tints its icon. Opening the pad closes the spacing bar.
                case R.id.move_s:
                    if (mMove_Sticker_container.getVisibility() == View.VISIBLE) {
                        mMove_Sticker_container.setVisibility(View.INVISIBLE);
                        ((ImageView) findViewById(R.id.iv_move_s)).setColorFilter(Color.WHITE);
                    } else {
                        hideLineSpaceBar();
                        mMove_Sticker_container.setVisibility(View.VISIBLE);
                        ((ImageView) findViewById(R.id.iv_move_s)).setColorFilter(Color.argb(255, 16, 210, 240));
                    }
                    break;
                // The move buttons pass codes 0 (centre), 3 (down), 4 (left), 2 (right) and 1
                // (up). Each click is one finished move, recorded as its own undo entry.
                case R.id.move_s_center:
                    moveSelected(0, true);
                    break;
                case R.id.move_s_down:
                    moveSelected(3, true);
                    break;
                case R.id.move_s_left:
                    moveSelected(4, true);
                    break;
                case R.id.move_s_right:
                    moveSelected(2, true);
                    break;
                case R.id.move_s_up:
                    moveSelected(1, true);
                    break;
                case R.id.mySticker:
                    showStickerPanel(0);
                    break;
                // A repeated click on the paint tab is ignored, so the paint options are not
                // rebuilt.
                case R.id.paint_tab:
                    if (lastSelectedId == view.getId()) {
                        return;
                    }
                    mWorkSpace.removeColorPicker();
                    mHide_right_options.setVisibility(View.GONE);
                    showPaintOptions();
                    break;
                case R.id.right_align:
                    setTextGravity(Gravity.RIGHT);
                    break;
                // Both rotate buttons open the 3D panel in rotate mode. The shapes variant first
                // hides the sticker panel.
                case R.id.rotate_z_increase:
                    if (lastSelectedId != view.getId()) {
                        showRotatePanel(R.id.rotate_z_increase);
                    }
                    break;
                case R.id.rotate_z_increase_shapes:
                    if (lastSelectedId != view.getId()) {
                        if (mStickerPanel.getVisibility() == View.VISIBLE) {
                            mStickerPanel.setVisibility(View.INVISIBLE);
                        }
                        showRotatePanel(R.id.rotate_z_increase);
                    }
                    break;
                case R.id.s3barat:
                    showStickerPanel(3);
                    break;
                // Each direction button passes the code that updateShadowIcons highlights, such as
                // bottom 6 and center 0.
                case R.id.shadow_di_bottom:
                    setShadowType(6);
                    break;
                case R.id.shadow_di_center:
                    setShadowType(0);
                    break;
                case R.id.shadow_di_leftBottom:
                    setShadowType(3);
                    break;
                case R.id.shadow_di_leftTop:
                    setShadowType(1);
                    break;
                case R.id.shadow_di_rightBottom:
                    setShadowType(4);
                    break;
                case R.id.shadow_di_rightTop:
                    setShadowType(2);
                    break;
                case R.id.shadow_di_top:
                    setShadowType(5);
                    break;
                case R.id.shadow_font:
                    if (lastSelectedId != view.getId()) {
                        resetColorTarget();
                        showColorPanel(currentColorTarget = R.id.shadow_font);
                    }
                    break;
                case R.id.strikeThrough_font: {
                    StickerView sticker = mWorkSpace.getSelectedSticker();
                    if (sticker != null && sticker.getType() == StickerType.TEXT) {
                        TextSticker textSticker = (TextSticker) sticker;
                        textSticker.toggleStrikethrough();
                        TextOperation operation = (TextOperation) UndoManager.getInstance().getAction(sticker.getId());
                        operation.setStrikethrough(textSticker.isStrikethrough());
                        UndoManager.getInstance().applyAction(-1, operation);
                    }
                    break;
                }
                case R.id.tashkeel:
                    showStickerPanel(4);
                    break;
                // Expects a text selection and prefills the dialog with its size in sp, for
                // example "24.0". PhotoEditTextSizeListener applies the new value.
                case R.id.textSize: {
                    resetColorTarget();
                    if (activeDialog != null) {
                        activeDialog.dismiss();
                    }
                    String currentTexeSize = "" + ((TextSticker) mWorkSpace.getSelectedSticker()).getTextSizeSp();
                    activeDialog = new ChangeTextSizeDialog(PhotoEditActivity.this, new PhotoEditTextSizeListener(this));
                    ((ChangeTextSizeDialog) activeDialog).setText(currentTexeSize);
                    if (!isFinishing()) {
                        activeDialog.show();
                    }
                    break;
                }
                // Closes any open color edit, then opens an empty AddTextDialog whose input goes
                // to PhotoEditTextInputListener.
                case R.id.txt_new:
                    resetColorTarget();

                    if (activeDialog != null) {
                        activeDialog.dismiss();
                    }
                    activeDialog = new AddTextDialog(PhotoEditActivity.this, new PhotoEditTextInputListener(this));
                    if (!isFinishing()) {
                        activeDialog.show();
                    }
                    break;
                case R.id.underlined_font: {
                    StickerView sticker = mWorkSpace.getSelectedSticker();
                    if (sticker != null && sticker.getType() == StickerType.TEXT) {
                        TextSticker textSticker = (TextSticker) sticker;
                        textSticker.toggleUnderline();
                        TextOperation operation = (TextOperation) UndoManager.getInstance().getAction(sticker.getId());
                        operation.setUnderline(textSticker.isUnderline());
                        UndoManager.getInstance().applyAction(-1, operation);
                    }
                    break;
                }
                case R.id.without_color:
                    if (lastSelectedId == R.id.without_color) {
                        return;
                    }
                    // What "no color" removes depends on the target: the shadow for a shadow
                    // target, everything through resetAll for a fill target, and the color filter
                    // of a tinted shape for a shape target.
                    if (currentColorTarget == R.id.shadow_font) {
                        StickerView sticker = mWorkSpace.getSelectedSticker();
                        if (sticker != null && sticker.getType() == StickerType.TEXT) {
                            ((TextSticker) sticker).clearShadow();
                        }
                        break;
                    }
                    if (currentColorTarget == R.id.fill_bg_color_font) {
                        StickerView sticker = mWorkSpace.getSelectedSticker();
                        if (sticker != null && sticker.getType() == StickerType.TEXT) {
                            ((TextSticker) sticker).resetAll();
                        }
                        break;
                    }
                    if (currentColorTarget == R.id.color_shape_id) {
                        Log.d("without_color",
                                "color_shape_id:" + ((ImageSticker) mWorkSpace.getSelectedSticker()).getColor());
                        ImageSticker shape = (ImageSticker) mWorkSpace.getSelectedSticker();
                        if (shape == null) {
                            return;
                        }
                        if (shape.getColor() != 0) {
                            shape.resetColorFilter();
                        }
                    }
                    break;
                case R.id.write_tab:
                    mLeftListFragmentContainer.setVisibility(View.GONE);
                    // A second click on the write tab closes the panels. Otherwise the writing
                    // options open and the color picker is removed.
                    if (lastSelectedId == view.getId()) {
                        resetPanels();
                        return;
                    }
                    mWorkSpace.removeColorPicker();
                    mHide_right_options.setVisibility(View.GONE);
                    showWritingOptions();
                    break;
                // A plain click is a finished step. Held presses go through
                // ZoomRepeatTouchListener instead.
                case R.id.zoom_in:
                    zoomIn(true);
                    break;
                case R.id.zoom_out:
                    zoomOut(true);
                    break;
                default:
                    break;
            }

            // After the action, the style icons are refreshed from the sticker's actual state, and
            // the style buttons close the spacing bar. The spacing buttons light up whichever of
            // the two is active.
            switch (id) {
                case R.id.bold_font: {
                    StickerView sticker = mWorkSpace.getSelectedSticker();
                    boolean isBoldFont = sticker != null && sticker.getType() == StickerType.TEXT
                            && ((TextSticker) sticker).isBold();
                    if (isBoldFont) {
                        mBoldIV.setColorFilter(Color.argb(255, 16, 210, 240));
                    } else {
                        mBoldIV.setColorFilter(Color.argb(255, 255, 255, 255));
                    }
                    hideLineSpaceBar();
                    break;
                }
                case R.id.charSpace_font:
                    if (mLine_space_bar.getVisibility() == View.VISIBLE) {
                        mCharSpaceIV.setColorFilter(Color.argb(255, 16, 210, 240));
                        mLineSpaceIV.setColorFilter(Color.argb(255, 255, 255, 255));
                    } else {
                        mCharSpaceIV.setColorFilter(Color.argb(255, 255, 255, 255));
                    }
                    break;
                case R.id.italic_font: {
                    StickerView sticker = mWorkSpace.getSelectedSticker();
                    boolean isItalicFont = sticker != null && sticker.getType() == StickerType.TEXT
                            && ((TextSticker) sticker).isItalic();
                    if (isItalicFont) {
                        mItalicIV.setColorFilter(Color.argb(255, 16, 210, 240));
                    } else {
                        mItalicIV.setColorFilter(Color.argb(255, 255, 255, 255));
                    }
                    hideLineSpaceBar();
                    break;
                }
                case R.id.lineSpace_font:
                    if (mLine_space_bar.getVisibility() == View.VISIBLE) {
                        mLineSpaceIV.setColorFilter(Color.argb(255, 16, 210, 240));
                        mCharSpaceIV.setColorFilter(Color.argb(255, 255, 255, 255));
                    } else {
                        mLineSpaceIV.setColorFilter(Color.argb(255, 255, 255, 255));
                    }
                    break;
                case R.id.strikeThrough_font: {
                    StickerView sticker = mWorkSpace.getSelectedSticker();
                    boolean isStrikeThroughFont = sticker != null && sticker.getType() == StickerType.TEXT
                            && ((TextSticker) sticker).isStrikethrough();
                    if (isStrikeThroughFont) {
                        mStrikeThroughIV.setColorFilter(Color.argb(255, 16, 210, 240));
                    } else {
                        mStrikeThroughIV.setColorFilter(Color.argb(255, 255, 255, 255));
                    }
                    hideLineSpaceBar();
                    break;
                }
                case R.id.underlined_font: {
                    StickerView sticker = mWorkSpace.getSelectedSticker();
                    boolean isUnderlineFont = sticker != null && sticker.getType() == StickerType.TEXT
                            && ((TextSticker) sticker).isUnderline();
                    if (isUnderlineFont) {
                        mUnderlinedIV.setColorFilter(Color.argb(255, 16, 210, 240));
                    } else {
                        mUnderlinedIV.setColorFilter(Color.argb(255, 255, 255, 255));
                    }
                    hideLineSpaceBar();
                    break;
                }
                default:
                    break;
            }

            // without_color is never stored here, so lastSelectedId keeps naming the color tool
            // that opened the panel.
            if (id != R.id.without_color) lastSelectedId = id;

            // Leaving the brush and eraser turns drawing off once and clears UndoManager.drawing.
            // Choosing either tool sets drawing, and the brush restarts drawing in the current
            // brush color.
            if (lastSelectedId != R.id.brush && lastSelectedId != R.id.eraser_brush) {
                Log.d("drawingG", "disable brush mode");
                if (brushModeEnabled) {
                    mWorkSpace.disableDraw();
                    brushModeEnabled = false;
                }
                UndoManager.getInstance().drawing = false;
                return;
            }
                UndoManager.getInstance().drawing = true;
            if (lastSelectedId == R.id.brush) mWorkSpace.startDrawing(mWorkSpace.getBrushColor());
            brushModeEnabled = true;
            Log.d("drawingG", "enable brush mode");
        }
    }

    /**
     * Results other than RESULT_OK are ignored. Camera results (8882 and 888) and gallery results
     * all go through startCrop, and the crop result becomes an image sticker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 8882:
                if (requestCode == 8882 && resultCode == Activity.RESULT_OK) {
                    Uri selectedImage = data.getData();
                    // A capture that returned no URI falls back to the EXTRA_OUTPUT camera path.
                    if (null == selectedImage) {
                        Toast.makeText(PhotoEditActivity.this, "حدثت مشكلة ما الرجاء المحاولة مرة اخرى ", Toast.LENGTH_SHORT).show();
                        openCameraApp();
                        return;
                    }

                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(PhotoEditActivity.this);
                    SharedPreferences.Editor editor = preferences.edit();
                    // Storing 0 keeps openCamera on the plain capture intent for later captures.
                    editor.putInt("camera_id", 0);
                    editor.apply();
                    editor.commit();
                    startCrop(selectedImage);
                }
                break;

            case 888:
                // Reads the file path from the _data column of the row that openCameraApp created.
                Cursor cursor = managedQuery(cameraOutputUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String imagePath = cursor.getString(column_index_data);
                startCrop(Uri.fromFile(new File(imagePath)));
                break;
            case REQ_CODE_PICK_PHOTO:
                if (data == null) {
                    return;
                }
                startCrop(data.getData());
                break;

            case REQ_CODE_CROP_PHOTO:
                final Uri resultUri = UCrop.getOutput(data);

                // UCrop.getOutput gives null when the intent carries no output URI. The user then
                // sees a retry toast and no sticker is added.
                if (resultUri == null) {
                    Toast.makeText(PhotoEditActivity.this, "حدثت مشكلة ,الرجاء حاول مجدد", Toast.LENGTH_SHORT).show();
                    return;
                }

                String path = resultUri.getPath();
                Log.d("UcropP", "yes man we can  path:" + path);

                mWorkSpace.addImageSticker(path);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the default back action with a confirmation dialog. Only its positive button acts;
     * the negative button continues in ExitDismissListener.
     */
    @Override
    public void onBackPressed() {
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new AlertDialog.Builder(PhotoEditActivity.this, R.style.Theme_AppCompat_Dialog_Alert)
                : new AlertDialog.Builder(PhotoEditActivity.this))
                .setTitle("خروج من جلسة العمل")
                .setMessage("ستفقد جلسة العمل الحالية ما لم يتم حفظها.")
                .setPositiveButton("خروج", new DeleteAllAndResetListener(this))
                .setNegativeButton("الغاء", new ExitDismissListener(this))
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Builds the editor. It restores the camera URI, sets up the layout and fragments, wires the
     * listeners, and then loads the photo according to the intent. Three intent forms are handled:
     * a saved project ("isOldProject"), a return to the original bitmap ("isColorBack"), or a
     * plain photo URI from start().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored so that an 888 camera result can still query its MediaStore row after the
            // activity was recreated.
            cameraOutputUri = savedInstanceState.getParcelable("cameraOutputUri");
            Bitmap cachedPhoto = BitmapCache.getInstance().getBitmap("o");

            Log.d("rotateTest", "actions " + UndoManager.getInstance().getAllActions().size());

            if (cachedPhoto != null)
                Log.d("rotateTest", "not null image  ");
            else {
                Log.d("rotateTest", "null image  ");
            }
        }
        Log.d("rotateTest", "PhotoEditActivity WorkSpace");
        tmpFile = new File(tempImageFile.getAbsolutePath());
        Log.d("MhMhg", "mTmpFile:" + tmpFile.getAbsolutePath());
        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_edit);
        // On recreation the fragment manager restores the sticker fragment itself, so it is only
        // added on a fresh start.
        if (savedInstanceState == null) setupStickerFragment();
        setupItemsList();
        // The @BindView fields become usable only from here, and every later step in onCreate uses
        // them.
        ButterKnife.bind(this);

        toolbar.setBackgroundColor(Color.parseColor("#646D7E"));
        final FloatingActionMenu centralMenu = (FloatingActionMenu) findViewById(R.id.floatingActionMenu);
        if (null != centralMenu) {
            mWorkSpace.setActionMenu(centralMenu);
        }
        FloatingActionButton lockImg = (FloatingActionButton) findViewById(R.id.menu_item_lock);
        FloatingActionButton dupImg = (FloatingActionButton) findViewById(R.id.menu_item_duplicate);
        FloatingActionButton copyImg = (FloatingActionButton) findViewById(R.id.menu_item_copy);
        FloatingActionButton pasteImg = (FloatingActionButton) findViewById(R.id.menu_item_paste);
        lockImg.setOnClickListener(new LockClickListener(this));
        dupImg.setOnClickListener(new DuplicateClickListener(this));
        copyImg.setOnClickListener(new CopyFormatListener(this, centralMenu));
        pasteImg.setOnClickListener(new PasteFormatListener(this, centralMenu));
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(null);
        MyColorPicker colorPickerFragment = new MyColorPicker();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.content_colors_frame, colorPickerFragment);
        trans.commit();

        colorPickerFragment.setColorListener(colorPickerListener);

        layersButton = (FrameLayout) findViewById(R.id.layers_btn);
        gridButton = (FrameLayout) findViewById(R.id.grid_btn);

        gridButton.setOnClickListener(new GridToggleListener(this));
        layersButton.setOnClickListener(new LayersClickListener(this));

        // Called before the WorkSpace listeners are attached. With no selection, this hides the
        // sticker option bars.
        resetPanels();
        mWorkSpace.setStickerChangeListener((StickerChangeListener) this);
        mWorkSpace.setStickerColorListener((StickerColorListener) this);

        mColorSlider.setColorChangeListener(colorSliderListener);

        mColorPicker.setVisibility(View.INVISIBLE);

        PhotoEditAdListener adListener = new PhotoEditAdListener(this);
        InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId(getString(R.string.interstitial_full_screen));
        ad.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
        ad.setAdListener(adListener);
        interstitialAd = ad;

        rotateButton.setOnClickListener(new PhotoEditRotateClickListener(this));
        backButton.setOnClickListener(new PhotoEditBackClickListener(this));
        deleteAllButton.setOnClickListener(new PhotoEditClearClickListener(this));
        undoButton.setOnClickListener(new PhotoEditUndoListener(this));
        redoButton.setOnClickListener(new PhotoEditRedoListener(this));
        redoButton.setOnLongClickListener(new PhotoEditClearLongClickListener(this));
        doneButton.setOnClickListener(new PhotoEditPreviewListener(this));
        findViewById(R.id.home_icon).setOnClickListener(new PhotoEditHomeClickListener(this));

        // The move and zoom buttons also get touch listeners, so they respond to press-and-hold as
        // well as to onActionClicked clicks.
        findViewById(R.id.move_s_right).setOnTouchListener(new MoveRightTouchListener(this));

        findViewById(R.id.move_s_up).setOnTouchListener(new MoveUpTouchListener(this));

        findViewById(R.id.move_s_down).setOnTouchListener(new MoveDownTouchListener(this));

        findViewById(R.id.move_s_left).setOnTouchListener(new MoveLeftTouchListener(this));
        findViewById(R.id.zoom_in).setOnTouchListener(new ZoomRepeatTouchListener(this, zoomInTask));
        findViewById(R.id.zoom_out).setOnTouchListener(new ZoomRepeatTouchListener(this, zoomOutTask));

        mWorkSpace.setStrokeListener((StrokeListener) this);

        Intent intent = getIntent();
        if (intent == null)
            finish();
        else if (intent.getStringExtra("isOldProject") != null) {
            if (intent.getStringExtra("isOldProject").equals("yes")) {
                Log.d("screenRotated", "intent.getStringExtra(isOldProject)");
                UndoManager.getInstance();
                // The rotation request is consumed once: it is cleared first, and then the
                // orientation is locked opposite to the current one.
                if (UndoManager.rotateRequested) {
                    Log.d("screenRotated", "startRotate");
                    UndoManager.getInstance();
                    UndoManager.rotateRequested = false;
                    lockOrientation();
                }

                // The saved photo is loaded, and the stickers kept by the UndoManager are laid out
                // again on top of it.
                String photoPath = intent.getStringExtra("path");
                isOldProject = false;
                mWorkSpace.loadPhoto(photoPath);
                mWorkSpace.restoreStickersOnLayout();
            }
        } else if (intent.getStringExtra("isColorBack") != null) {
            if (intent.getStringExtra("isColorBack").equals("yes")) {
                UndoManager.rotateRequested = false;

                isOldProject = false;
                mWorkSpace.loadOriginalBitmap();
            }
        } else {
            UndoManager.rotateRequested = false;
            Log.d("ysysyysy", "syysysysysysysyys");

            // A plain launch reads the photo path from the intent data. An empty path shows a
            // toast and finishes.
            String photoPath = intent.getData().getPath();
            if (!TextUtils.isEmpty(photoPath)) {
                isOldProject = false;

                mWorkSpace.loadPhoto(photoPath);

                Logger.log("Square::", isOldProject + "");
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.invalid_data), Toast.LENGTH_LONG).show();
                finish();
            }
        }
        // Records the orientation in use for the UndoManager once the photo is set up.
        UndoManager.getInstance().portrait = isPortrait();
    }

    /** Keeps a design that holds stickers as a project before the editor leaves it for a new one. */
    final void saveIfNeeded() {
        // sortedIds is empty when no sticker operation has been recorded, and then nothing is
        // written.
        if (!UndoManager.getInstance().sortedIds.isEmpty()) {
            saveProject();
        }
    }

    /**
     * Saves the design as a project in ArabicDesigner/Projects: pro_<n>.xml (the stickers'
     * operations, bottom one first, as OpenProjectTask adds them back from the last), pro_<n>.pjpg
     * (the thumbnail, drawn with no sticker selected) and pro_<n>_o.pjpg (the photo, adjusted when
     * an adjustment was applied). A design opened from a project ("path") is
     * saved over it, any other under the first free n, which "path" then names.
     */
    final void saveProject() {
        File dir = AppUtils.makeDir(new File(Environment.getExternalStorageDirectory(), "ArabicDesigner/Projects").getAbsolutePath());
        if (dir == null) {
            return;
        }
        int n = 0;
        // Finds the first free number. For example, with pro_0.xml and pro_1.xml present, n
        // becomes 2.
        while (new File(dir, "pro_" + n + ".xml").exists()) {
            n++;
        }
        String photoPath = getIntent().getStringExtra("path");
        File photo = photoPath != null ? new File(photoPath) : new File(dir, "pro_" + n + "_o.pjpg");
        // Strips the "_o.pjpg" suffix from the photo file to get the shared base name. For
        // example, pro_3_o.pjpg gives pro_3, which is then used for pro_3.xml and pro_3.pjpg.
        String name = photo.getAbsolutePath().replace("_o.pjpg", "");
        List<EditOperation> operations = new ArrayList<EditOperation>();
        for (int i = UndoManager.getInstance().sortedIds.size() - 1; i >= 0; i--) {
            operations.add(UndoManager.getInstance().getAction(UndoManager.getInstance().sortedIds.get(i)));
        }
        AppUtils.writeProject(operations, new File(name + ".xml"));
        Bitmap edited = BitmapCache.getInstance().getBitmap("m");
        AppUtils.saveJpeg(edited != null ? edited : BitmapCache.getInstance().getBitmap("o"), photo);
        mWorkSpace.deselectAll();
        // The thumbnail has the workspace view's size and is drawn after deselectAll, so no
        // handles appear in it.
        Bitmap thumbnail = Bitmap.createBitmap(mWorkSpace.getWidth(), mWorkSpace.getHeight(), Bitmap.Config.ARGB_8888);
        mWorkSpace.draw(new Canvas(thumbnail));
        AppUtils.saveJpeg(thumbnail, new File(name + ".pjpg"));
        // Storing the path makes later saves overwrite this project, and lets onProjectSaved
        // reopen it.
        getIntent().putExtra("path", photo.getAbsolutePath());
    }

    /**
     * After saveProject; with reopen the editor comes back on the saved project, in the other
     * orientation (UndoManager.rotateRequested), its stickers kept by the UndoManager.
     */
    static void onProjectSaved(PhotoEditActivity activity, boolean reopen) {
        // With reopen false nothing happens, and the editor stays as it is.
        if (reopen) {
            UndoManager.rotateRequested = true;
            Intent intent = new Intent(activity, PhotoEditActivity.class);
            intent.putExtra("isOldProject", "yes");
            intent.putExtra("path", activity.getIntent().getStringExtra("path"));
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning false keeps the inflated menu from being displayed.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Deletes the preview output file, then dismisses the loading dialog, cancels any sticker
        // loaders still running and frees the cached images.
        Log.d("deleteTemp", "outFile temp deleted " + new File(PreviewActivity.outputFile.getAbsolutePath()).delete());
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (myStickersTask != null && myStickersTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            myStickersTask.cancel(true);
        }
        if (shapesTask != null && shapesTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            shapesTask.cancel(true);
        }
        if (phrasesTask != null && phrasesTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            phrasesTask.cancel(true);
        }
        if (tashkeelTask != null && tashkeelTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            tashkeelTask.cancel(true);
        }
        AppUtils.clearImageMemory(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 22122 is the camera request from checkCameraPermission. On a grant the capture restarts
        // through openCameraByPreference; otherwise the user gets a retry-or-exit dialog.
        if (requestCode == 22122) {
            if (PermissionUtil.verifyPermissions(grantResults)) {
                openCameraByPreference();
            } else {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setMessage(R.string.permissions_not_granted).setCancelable(false)
                        .setPositiveButton(R.string.retry, new RequestPermissionListener(this, requestCode))
                        .setNegativeButton(R.string.exit, new RetryDismissListener(this));
                builder.create().show();
            }
            return;
        }
        // 33233 is the storage request. On a grant, checkStoragePermissions runs again, and this
        // time it starts the save.
        if (requestCode != 33233) {
            return;
        }
        if (PermissionUtil.verifyPermissions(grantResults)) {
            checkStoragePermissions();
            return;
        }
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage(R.string.permissions_not_granted).setCancelable(false)
                .setPositiveButton(R.string.retry, new StoragePermissionRetryListener(this, requestCode))
                .setNegativeButton(R.string.exit, new FinishActivityListener(this));
        builder.create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TextView letter spacing needs API 21, so the char-spacing button is hidden on older
        // versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            findViewById(R.id.charSpace_font).setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the camera output row, which onCreate reads back on recreation.
        bundle.putParcelable("cameraOutputUri", cameraOutputUri);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("deleteTemp", "On Stop");
    }
}
