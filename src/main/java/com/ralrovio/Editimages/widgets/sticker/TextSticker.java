package com.ralrovio.Editimages.widgets.sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.TextOperation;
import com.ralrovio.Editimages.util.Logger;

/**
 * Text sticker whose size is driven by font size; layout changes are finished in one-shot
 * global-layout listeners that re-measure the text after the new size takes effect.
 */
public final class TextSticker extends StickerView {

    /**
     * Order matters: gravityIndex indexes this array, and index 0 is the gravity applied when the
     * view is created.
     */
    private static final int[] GRAVITIES = {
            Gravity.CENTER,
            Gravity.LEFT,
            Gravity.RIGHT
    };
    StickerTextView textView;
    float sizeX;
    float sizeY;
    /**
     * Values outside 0..6 match no case in updateShadow, so the shadow layer is left unchanged.
     */
    private int shadowType = 1; // selects the shadow offset direction, 0..6
    private float shadowRadius = 5.0f;
    private int shadowColor = Color.TRANSPARENT;
    private float shadowOffset = 10.0f;
    private int gravityIndex = 0;
    /**
     * -1 means not yet initialised; applyScale replaces it with 30dp on first use.
     */
    private float baseSize = -1;
    private boolean bold = false;
    private boolean italic = false;
    private boolean underline = false;
    private boolean strikethrough = false;
    private float lineSpacing = 1.0f;
    private float letterSpacing = 0.0f;
    private String label = "";
    float savedTextSize;
    float savedX;
    float savedY;
    private float baseScale;
    float baseTextSize;
    private float baseScaleX;
    private float baseScaleY;
    /**
     * Set once setTextSizeSp is called and never cleared here.
     */
    boolean sizeFixed = false;
    float previousTextSize = 0;
    float baseWidth ;
    float baseHeight ;
    boolean firstWidthAdjust = true;
    float initialTextSize;
    /**
     * While true, the next setSize captures a new base width, height, scale and text size;
     * MeasureResizeListener sets it back to true after recording an undo step.
     */
    boolean firstResize = true;
    public TextSticker(Context context) {
        super(context);
        this.baseScale = 0;
        this.baseTextSize = 0;
        this.baseScaleX = 0;
        this.baseScaleY = 0;
        this.firstResize = true;
        this.baseWidth = 0;
        this.baseHeight = 0;
        this.initialTextSize = 0;


    }

    /**
     * textView must already exist, so createContentView has to run before this.
     */
    @Override
    protected void setupContent() {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);


        textView.invalidate();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dpToPx2(16);
        lp.rightMargin = dpToPx2(16);
        lp.topMargin = dpToPx2(16);
        lp.bottomMargin = dpToPx2(16);
        textView.setPadding(dpToPx2(8), dpToPx2(3), dpToPx2(8), dpToPx2(3));

        FrameLayout.LayoutParams wrapLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        wrapLp.gravity = Gravity.CENTER;
        setLayoutParams(wrapLp);
        textView.setLayoutParams(lp);

        // Background bounds depend on the text's laid-out size, so they are updated after the
        // first layout pass rather than now.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutUpdateListener(this));
    }

    @Override
    public View createContentView() {
        textView = new StickerTextView(this, getContext());
        textView.setGravity(GRAVITIES[0]);
        return textView;
    }
    /**
     * Offsets are in pixels; case 1 puts the shadow up and left, case 4 down and right, 5 and 6
     * straight up and down.
     */
    private void updateShadow() {
        switch (shadowType) {
            case 0:
                textView.setShadowLayer(shadowRadius, 0, 0, shadowColor);
                break;
            case 1:
                textView.setShadowLayer(shadowRadius, -shadowOffset, -shadowOffset, shadowColor);
                break;
            case 2:
                textView.setShadowLayer(shadowRadius, shadowOffset, -shadowOffset, shadowColor);
                break;
            case 3:
                textView.setShadowLayer(shadowRadius, -shadowOffset, shadowOffset, shadowColor);
                break;
            case 4:
                textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, shadowColor);
                break;
            case 5:
                textView.setShadowLayer(shadowRadius, 0, -shadowOffset, shadowColor);
                break;
            case 6:
                textView.setShadowLayer(shadowRadius, 0, shadowOffset, shadowColor);
                break;
        }
        invalidate();
    }

    public void clearShadow() {
        shadowColor = Color.TRANSPARENT; // as a new text has it, so the removal is recorded and redone
        textView.setShadowLayer(0, 0, 0, 0);
        invalidate();
    }
    /**
     * Always returns the size of 1sp in pixels; the sp argument is not used, so callers get one
     * step only when passing 1.
     */
    private static float spToPx(float sp, Context context){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,1,context.getResources().getDisplayMetrics());

    }
    /**
     * Example: 20sp at scaledDensity 2.0 gives 40px.
     */
    private float scaledToPx(float scaledPixels) {
        return scaledPixels * getResources().getDisplayMetrics().scaledDensity;
    }
    @Override
    public void applyColor(int color) {
        this.textView.setTextColor(color);
    }

    @Override
    public void onItemChanged(int newItem) {
        this.shadowColor = newItem;
        updateShadow();
    }

    /**
     * A zero scale is mapped to radius 1.
     */
    @Override
    public void onScaled(float scale) {
        if (scale == 0){
            this.shadowRadius =1;

        }else {
            this.shadowRadius =scale;
        }

        updateShadow();
    }

    public void setShadowType(int type) {
        this.shadowType = type;
        updateShadow();
    }

    public void setShadowOffset(float offset) {
        this.shadowOffset = offset;
        updateShadow();
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int getType() {
        return StickerType.TEXT;
    }
    /**
     * The pixel size is truncated before dividing; e.g. 61.7px at scaledDensity 2.0 becomes 61 / 2
     * = 30.5, rounded to 31.
     */
    public int getTextSizeSp(){
        return Math.round(((int)textView.getTextSize()) / getResources().getDisplayMetrics().scaledDensity);
    }
    public float getTextSizePx(){
        return textView.getTextSize();
    }

    @Override
    public int getGravity() {
        return GRAVITIES[gravityIndex];
    }

    @Override
    public int getShadowColor() {
        return shadowColor;
    }

    @Override
    public float getShadowRadius() {
        return shadowRadius;
    }

    public String getText() {
        return String.valueOf(textView.getText().toString());
    }


    public Typeface getTypeface() {
        return textView.getTypeface();
    }

    public void setTypeface(Typeface typeface) {
        this.textView.setTypeface(typeface);
        invalidate();
        // Re-fits the sticker because a new typeface changes the text's measured width and height.
        this.applyAutoSize(textView.getTextSize(), 0, 0);
    }

    @Override
    public void applyScale(float scale) {

        // Ignored while the sticker cannot handle touch.
        if (!canHandleTouch()) {
            return;
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (baseSize == -1) {
            baseSize = dpToPx2(30);
        }
        // Compounding: baseSize is overwritten below, so each call multiplies the previous result;
        // e.g. 30dp at 3x density = 90px, then two calls at 1.1 give 99 and 108.9.
        float valueSize = (baseSize * scale);

        FrameLayout.LayoutParams opl = (FrameLayout.LayoutParams) this.textView.getLayoutParams();
        baseSize = valueSize;
        lp.width = (int) (Math.floor(baseSize) + opl.leftMargin);
        lp.height = (int) (Math.floor(baseSize) + opl.topMargin);
        setLayoutParams(lp);
        Logger.log("TxtDiments::", ""+valueSize);
        invalidate();
        this.sizeX = lp.width;
        this.sizeY = lp.height;
    }

    @Override
    public void setSize(float scale,boolean saveAction) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Set width to WRAP_CONTENT
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.requestLayout();


            Log.d("TextSave", "updateSize   " +  saveAction);
            // The base values come from the first call of a gesture; later calls scale relative to
            // them until the listener resets firstResize.
            if (firstResize) {
                 baseWidth = getWidth();
                baseHeight = getHeight();
                baseScale=scale;
                firstResize = false;
                savedTextSize= this.textView.getTextSize();
            }

            // Example: base scale 1.0, saved size 60px, scale 1.5 gives 90px; a baseScale of 0
            // gives an infinite or NaN size.
            float newSize= (scale * savedTextSize) / baseScale;



            Log.d("TextSave", "updateSize   " +  saveAction);

            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,newSize);
            invalidate();
            this.textView.invalidate();
        // Height and the undo record are done after layout, once the new text size has been
        // measured.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new MeasureResizeListener(this, params,saveAction,newSize));
        this.updateBackgroundLayout();
        invalidate();


    }
    public void applyAutoSize(float sizePixel, float heightDiff, float widthDiff) {
        ViewGroup.LayoutParams params = getLayoutParams();
        baseWidth = getWidth();
        baseHeight = getHeight();
        Log.d("TextSaveXX", "updateSizeAuto");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,sizePixel);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,sizePixel);
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new StickerAutoSizeListener(this,params,sizePixel));
    }

    /**
     * Records a text-resize undo step from oldSize to newSize; the base size is the sticker's size
     * before the change.
     */
    public void applyAutoSize(float newSize, float oldSize, float baseWidth, float baseHeight) {
        TextOperation resizeAction = new TextOperation(this, 4);
        resizeAction.setWidth(oldSize);
        resizeAction.setScale(newSize);
        sizeX = getWidth();
        sizeY = getHeight();
        resizeAction.setOffsetX(sizeX);
        resizeAction.setOffsetY(sizeY);
        resizeAction.setPivotX(baseWidth);
        resizeAction.setPivotY(baseHeight);
        resizeAction.setPosition(new PointF(getX(), getY()));
        UndoManager.getInstance().recordAction(resizeAction);
    }

    /**
     * The sp value is applied twice: first as sp, then converted to px and passed through
     * applyAutoSize, which also re-fits the sticker.
     */
    public void setTextSizeSp(float sizeSp) {
        sizeFixed = true;
        previousTextSize = textView.getTextSize();
        getContext();
        Log.d("TextSizeX", "set size sizeInPx :" + scaledToPx(sizeSp));
        Log.d("TextSizeX", "set size sizeInSp :" + sizeSp);


        textView.setTextSize(sizeSp);

        getContext();
        applyAutoSize(scaledToPx(sizeSp),0, 0);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void applyMode(boolean direction,boolean saveAction) {  // true increase  false decrease


        ViewGroup.LayoutParams params = getLayoutParams();

        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        this.requestLayout();




        // initialTextSize is kept from the first step of the gesture and becomes the "before"
        // value in the undo record; MeasureHeightListener sets firstWidthAdjust back to true.
        if (firstWidthAdjust) {
             baseWidth = getWidth();
            baseHeight = getHeight();
            firstWidthAdjust = false;
            initialTextSize= this.textView.getTextSize();
        }

        savedTextSize= this.textView.getTextSize();
        if(direction) {
            savedTextSize = savedTextSize+ spToPx(1,getContext());
            Log.d("ggssdsd", "after newWidth:" + params.width);
        } else {
            savedTextSize = savedTextSize- spToPx(1,getContext());
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,savedTextSize);




        invalidate();
        this.textView.invalidate();
        // Height is fixed and the change optionally recorded after the text has been laid out at
        // its new size.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new MeasureHeightListener(this, params,saveAction));
        this.updateBackgroundLayout();
        invalidate();

    }

    /**
     * Calls with firstTime false must follow one with firstTime true, or baseScaleX is 0 and the
     * width becomes infinite or NaN before the int cast.
     */
    public void scaleWidth(float scale, boolean firstTime, boolean saveAction) {
        // Get the current layout params of the sticker view
        ViewGroup.LayoutParams params= getLayoutParams();
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // Store the original size, text size and position on the first scale

        if (firstTime) {
            this.baseWidth = this.getWidth();
            this.baseHeight = getHeight();
            this.baseTextSize = this.textView.getTextSize();
            this.baseScaleX=scale;
            savedX = this.getX();
            savedY = this.getY();


        }



        // Calculate new width based on scale factor and original width
        int newWidth = (int) (this.baseWidth * (scale / baseScaleX));

        // Apply the new width to layout params and set it to the sticker view
        params.width = newWidth;
        this.setLayoutParams(params);
        // Position is restored because changing the layout params can move the view.
        this.setX(savedX);
        this.setY(savedY);
        this.invalidate();
        this.textView.getViewTreeObserver().addOnGlobalLayoutListener(new StickerPositionListener(this, saveAction,params));

        this.updateBackgroundLayout();


    }

    /**
     * Like scaleWidth, firstTime must come first so that baseScaleY is non-zero.
     */
    public void scaleHeight(float scale, boolean firstTime, boolean saveAction) {
        // Get the current layout params of the sticker view
        ViewGroup.LayoutParams params= getLayoutParams();

        // Store the original size and position on the first scale

        if (firstTime) {
            this.baseWidth = this.getWidth();
            this.baseHeight = getHeight();
            this.baseScaleY=scale;
            savedX = this.getX();
            savedY = this.getY();
            Log.d("firstTimePosition", "first Time x: " + this.getX() + ":" + this.getY());
            Log.d("firstTimePosition", "first Time secY: "+savedX+":"+savedY);

        }
        Log.d("firstTimePosition", "move x: "+ this.getX()+":"+this.getY());


        // Calculate new height based on scale factor and original height
        int newHeight = (int) (this.baseHeight * (scale / baseScaleY));

        Log.d("testHeightMax", "isHeightMAax"+this.textView.getMeasuredHeight());

        params.height=newHeight;
        this.setX(savedX);
        this.setY(savedY);

        this.requestLayout();
        this.textView.getViewTreeObserver().addOnGlobalLayoutListener(new StickerHeightListener(this, saveAction, params));

        this.updateBackgroundLayout();
        this.textView.invalidate();
        this.invalidate();


    }
    public void scaleTextAndHeight(float scale, boolean firstTime, boolean saveAction){
        // Get the current layout params of the sticker view and its text
        ViewGroup.LayoutParams params= getLayoutParams();
        ViewGroup.LayoutParams params2= this.textView.getLayoutParams();

        // Reset both to wrap content and store the original size and text size on the first scale

        if (firstTime) {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so both views size themselves to the
            // text.
            params.width=-2;
            params.height=-2;
            this.baseTextSize = this.textView.getTextSize();
            this.baseScaleX=getScaleX();
            this.baseScaleY=getScaleY();
            this.baseWidth = this.getWidth();
            this.baseHeight = getHeight();
            params2.height = -2;
            params2.width = -2;
            this.textView.requestLayout();

        }
        // baseScaleX is the view's own scaleX, 1.0 unless the view is transformed, so this is in
        // effect scale times the base text size.
        float newTextSize =  (scale*this.baseTextSize) / baseScaleX;
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,newTextSize);
        this.textView.invalidate();

        this.textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewSizeFitListener(this,params,saveAction,newTextSize));

        this.updateBackgroundLayout();
        this.invalidate();

    }
    public void scaleTextSize(float scale, boolean firstTime, boolean saveAction) {
            // Get the current layout params of the sticker view
            ViewGroup.LayoutParams params= getLayoutParams();

            // Store the original size and text size on the first scale
        if (firstTime) {

            this.baseTextSize = this.textView.getTextSize();
            this.baseScaleX=getScaleX();
            this.baseScaleY=getScaleY();
            this.baseWidth = this.getWidth();
            this.baseHeight = getHeight();
        }
            float newTextSize =  (scale*this.baseTextSize) / baseScaleX;

            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,newTextSize);
        this.textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewHeightListener(this,params,saveAction));

        this.updateBackgroundLayout();
        this.invalidate();

    }

    public void setGravity(int gravity) {
        // Other gravity values are ignored, so only the three values in GRAVITIES can be applied.
        if (gravity == Gravity.CENTER || gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
            Log.d("OsOsOSOsOs", "Gravity: gravity == Gravity.CENTER:: " + (gravity == Gravity.CENTER) + "  id:" + "gravity:" + gravity);
            textView.setGravity(gravity);
            gravityIndex = gravity == Gravity.CENTER ? 0 : gravity == Gravity.LEFT ? 1 : 2;
            invalidate();
        }
    }
    public void setSizeX(float size){
        this.sizeX = size ;
    }
    public void setSizeY(float size){
        this.sizeY = size;
    }
    public float getSizeX(){
        return this.sizeX;
    }
    public float getSizeY(){
        return this.sizeY;
    }

    public int cycleGravity() {
        // Wraps around: CENTER, LEFT, RIGHT, then CENTER again.
        gravityIndex = (gravityIndex + 1) >= GRAVITIES.length ? 0 : gravityIndex + 1;
        textView.setGravity(GRAVITIES[gravityIndex]);
        invalidate();
        return GRAVITIES[gravityIndex];
    }

    public void toggleBold() {
        Log.d("BoldItalic","setBold:: setBold(start)--> isItalic:"+italic+"    isBold:"+bold);
        if (!bold) {
            if (!italic) {
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            } else {
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
            }
        } else {
            if (!italic) {
                textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
            } else {
                textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
            }
        }
        bold = !bold;
        invalidate();
        Log.d("BoldItalic","setBold:: setBold(start)--> isItalic:"+italic+"    isBold:"+bold);
    }

    public void toggleItalic() {
        Log.d("BoldItalic","setItalic:: setItalic(start)--> isItalic:"+italic+"    isBold:"+bold);

        if (!italic) {
            if (bold) {
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
            } else {
                textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
            }
            italic = true;
        } else {
            if (bold) {
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            } else {
                textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
            }
            italic = false;
        }
        invalidate();
        Log.d("BoldItalic","setItalic:: setItalic(finsh)--> isItalic:"+italic+"    isBold:"+bold);

    }

    public void enableBold() {
        if (!isBold()) toggleBold();
    }

    public void enableItalic() {
        if (!isItalic()) toggleItalic();
    }

    public void enableUnderline() {
        if (!isUnderline()) toggleUnderline();
    }

    public void enableStrikeThrough() {
        if (!isStrikethrough()) toggleStrikethrough();
    }

    public void toggleStrikethrough() {
        if (!strikethrough) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            strikethrough = true;
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            strikethrough = false;
        }
        invalidate();
    }

    /**
     * The underline is a span over the current text; turning it off replaces the text with plain
     * text, so any other spans are dropped too.
     */
    public void toggleUnderline() {
        if (!underline) {
            String text = textView.getText().toString();

            SpannableString spannableString = new SpannableString(text);
            UnderlineSpan underlineSpan = new UnderlineSpan();
            spannableString.setSpan(underlineSpan, 0, text.length(), 0);
            textView.setText(spannableString);

            underline = true;
        } else {
            String text = textView.getText().toString();
            textView.setText(text);
            underline = false;
        }
        invalidate();
    }

    public void setLineSpacing(float lineSpacing) {
        Log.d("txtTtT", "TmpTextSticker::setLine Space: " + lineSpacing);
        this.lineSpacing = lineSpacing;
        applyLineSpacing();
    }
    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        applyLetterSpacing();
    }

    public float getLineSpacing() {
        return lineSpacing;
    }
    public float getLetterSpacing() {
        return letterSpacing;
    }

    public void applyLineSpacing() {
        float spacingDp = 0;
        // spacingDp is always 0, so only the multiplier lineSpacing has an effect.
        float spacingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, getResources().getDisplayMetrics());
        textView.setLineSpacing(spacingPx, lineSpacing);
    }
    public void applyLetterSpacing() {
        // setLetterSpacing exists only from API 21, so on older devices the value is kept but not
        // applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setLetterSpacing(this.letterSpacing);
        }
    }

    public void setText(String text) {
        if (text != null) {
            // Null or blank text is ignored and the previous text stays; other text is stored
            // trimmed.
            if (TextUtils.isEmpty(text.trim())) {
                return;
            }
            textView.setText(text.trim());
            if (underline) {
                // The new text gets the underline span again.
                underline = false;
                toggleUnderline();
            }
            invalidate();
        }
    }

    public float getShadowOffset() {
        return shadowOffset;
    }

    public int getShadowType() {
        return shadowType;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isUnderline() {
        return underline;
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    public boolean isItalic() {
        return italic;
    }

    /**
     * Example: 16dp at 480dpi gives 16 × 3 = 48px.
     */
    final int dpToPx2(float f) {
        return Math.round(f * (this.getContext().getResources().getDisplayMetrics().densityDpi / 160f));

    }


}
