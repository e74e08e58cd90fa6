/*
 * Captures a text sticker's state for undo and redo, keeping each current value beside a stored
 * previous value. The sticker constructor reads the text, size, dimensions, rotation, position,
 * gravity, typeface, font path, colours, background, shadow, styles, spacing and 3D offsets, and
 * leaves the stored side at zero, empty or null. Callers fill the stored side with the setLast*
 * setters, setPreviousContent or copyStateFrom. swapTextState exchanges the two sides, so a second
 * call restores the first. The copy constructor duplicates all fields, sharing PointF and Typeface
 * objects, and both the sticker and copy constructors set draw order 1.
 */
package com.ralrovio.Editimages.action.model;

import android.graphics.PointF;
import android.graphics.Typeface;

import com.ralrovio.Editimages.widgets.sticker.TextSticker;

/**
 * Undo record for a text sticker. Like StickerOperation, it keeps a current state and a stored
 * previous state that swapTextState exchanges. The fields keep the names that saved projects use as
 * XML attributes; the comments and accessors say what each holds.
 */
public final class TextOperation extends EditOperation {

    private float scale = 0;         // Text size in px
    private PointF position;         // Position on canvas
    private float rotation = 0;      // Rotation angle (deg)
    private float width = 0;         // Stored text size
    private float height = 0;        // Stored rotation
    private int align = 0;           // Text alignment
    private PointF anchor;           // Stored position
    private String content = "";        // Full text content
    /**
     * offsetX and offsetY hold the sticker's size. swapTextState exchanges them with pivotX and
     * pivotY.
     */
    private float offsetX = 0;       // Sticker width
    private float offsetY = 0;       // Sticker height
    private float pivotX = 0;        // Stored width
    private float pivotY = 0;        // Stored height
    /**
     * The four style flags have no stored partners, so swapTextState leaves them as they are. The
     * same holds for align and textType.
     */
    private boolean bold = false;    // Bold style
    private boolean italic = false;  // Italic style
    private boolean underline = false; // Underline
    private boolean strikethrough = false; // Strike-through
    /**
     * fontName is the stored font path. It pairs with text, the current font path that getFontPath
     * returns.
     */
    private String fontName = "";       // Stored font path
    /**
     * Takes the index passed to the sticker constructor; getTextType reads it back.
     */
    private int textType;
    private String text = "";
    private int color;
    /**
     * fallbackTypeface is the stored typeface that getLastTypeface reads. A swap exchanges it with
     * primaryTypeface.
     */
    private Typeface fallbackTypeface = null;

    /**
     * The sticker constructor sets this to empty. swapTextState exchanges it with content, so
     * after a swap getContent returns the old text and getPreviousContent the new one.
     */
    private String previousContent = ""; // Snapshot before change
    /**
     * The comments in this block and the next give each field's meaning. The accessors below
     * follow those meanings rather than the field names; for example, getBackgroundColor returns
     * shadowColor.
     */
    private int shadowColor;         // Background colour
    private int glowColor;           // Shadow colour
    private int letterSpacing;       // Background corner type
    private float lineSpacing;       // Background height ratio
    private int gravity;             // Shadow type
    private float shadowRadius;      // Shadow offset
    private float shadowDx;          // Shadow blur radius
    private float strokeWidth;       // 3D offset x
    private float blurRadius;        // 3D offset y

    /**
     * skewX and skewY carry the sticker's line and letter spacing and have no stored partners, so
     * a swap never changes them.
     */
    private float skewX;             // Line spacing
    private float skewY;
    /**
     * strokeColor down to minY pair in order with color, shadowColor, glowColor, letterSpacing,
     * lineSpacing, gravity, shadowRadius, shadowDx, strokeWidth and blurRadius.
     */
    private int strokeColor;         // Stored colour
    private int opacity;             // Stored background colour
    private int kerning;             // Stored shadow colour
    private int maxLines;            // Stored corner type
    private float wrapWidth;         // Stored background height ratio
    private int backgroundColor;     // Stored shadow type
    private float baseX;             // Stored shadow offset
    private float baseY;             // Stored shadow radius
    private float minX;              // Stored 3D offset x
    private float minY;            // Stored 3D offset y
    /**
     * The current typeface, taken from the sticker.
     */
    private Typeface primaryTypeface=null;

    /**
     * getTypeface and getFontPath return the current typeface and path. getLastTypeface and
     * getLastFontPath return the stored ones.
     */
    public Typeface getTypeface() {
        return primaryTypeface;
    }

    public String getFontPath() {
        return text;
    }


    public int getAlign() {
        return align;

    }

    /**
     * getShadowColor reads glowColor, and getLastShadowColor reads kerning, its stored partner.
     */
    public int getShadowColor() {
        return glowColor;
    }

    public int getLastShadowColor() {
        return kerning;
    }

    /**
     * Shadow offset and shadow radius live in shadowRadius and shadowDx, with stored partners
     * baseX and baseY.
     */
    public float getShadowOffset() {
        return shadowRadius;
    }

    public float getLastShadowOffset() {
        return baseX;
    }

    public float getShadowRadius() {
        return shadowDx;
    }

    public float getLastShadowRadius() {
        return baseY;
    }

    public int getShadowType() {
        return gravity;
    }

    /**
     * The 3D offsets use strokeWidth and blurRadius, and their stored values are minX and minY.
     */
    public float getOffsetX() {
        return strokeWidth;
    }

    public float getOffsetY() {
        return blurRadius;
    }

    public float getLastOffsetX() {
        return minX;
    }

    public float getLastOffsetY() {
        return minY;
    }

    /**
     * Background scale lives in lineSpacing. The text's line spacing is separate: getLineSpacing
     * reads it from skewX.
     */
    public float getBackgroundScale() {
        return lineSpacing;
    }

    public float getLastBackgroundScale() {
        return wrapWidth;
    }

    /**
     * Corner type is held in letterSpacing, and its stored copy in maxLines.
     */
    public int getCornerType() {
        return letterSpacing;
    }

    public int getLastCornerType() {
        return maxLines;
    }

    public String getLastFontPath() {
        return fontName;
    }

    public Typeface getLastTypeface() {
        return fallbackTypeface;
    }

    public String getContent() {
        return content;
    }

    public String getPreviousContent() {
        return previousContent;
    }

    /**
     * Builds a record with id 0 and all defaults, and leaves the draw order at 0.
     */
    public TextOperation(int index){
        super(0);

    }
    /**
     * Copies both the current and the stored side, so the clone can be swapped on its own.
     * position, anchor and both Typeface fields are references shared with the source.
     */
    public TextOperation(TextOperation operation){
        super(operation.getId());
        this.content = operation.content;
        this.previousContent = operation.previousContent;

        this.scale=operation.scale;
        this.offsetX=operation.offsetX;
        this.offsetY=operation.offsetY;
        this.pivotX=operation.pivotX;
        this.pivotY=operation.pivotY;
        this.width=operation.width;
        rotation=operation.rotation;
        height=operation.height;
        position= operation.position;
        anchor=operation.anchor;
        align=operation.align;
        primaryTypeface=operation.primaryTypeface;
        fallbackTypeface=operation.fallbackTypeface;

        this.textType=operation.textType;
        this.text = operation.text;
        this.fontName =operation.fontName;
        this.color=operation.color;
        this.shadowColor = operation. shadowColor;
        this. glowColor = operation.glowColor;
        this. letterSpacing = operation.letterSpacing;
        this.lineSpacing = operation.lineSpacing;
        this.gravity = operation.gravity;             // Shadow type
        this.shadowRadius = operation.shadowRadius;
        this.shadowDx = operation.shadowDx;
        this.strokeWidth =operation. strokeWidth;
        this.blurRadius = operation.blurRadius;
        this.bold = operation.isBold();
        this.italic = operation. isItalic();
        this.underline = operation.isUnderline();
        this.strikethrough = operation.isStrikethrough();
        this.skewX = operation.skewX;
        this.skewY = operation.skewY;
        this.fallbackTypeface = operation.fallbackTypeface;
        this.fontName = operation.fontName;
        this.strokeColor = operation.strokeColor;
        this.opacity = operation.opacity;
        this.kerning = operation.kerning;
        this.maxLines = operation.maxLines;
        this.wrapWidth = operation.wrapWidth;
        this.backgroundColor = operation.backgroundColor;
        this.baseX = operation.baseX;
        this.baseY = operation.baseY;
        this.minX = operation.minX;
        this.minY = operation.minY;
        setOrder(1);
    }
 /**
  * The id comes from the sticker and index goes into textType. The lineSpacing field takes the
  * sticker's scale, while skewX and skewY take its line and letter spacing.
  */
 public TextOperation(TextSticker sticker,int index){
        super(sticker.getId());
        this.content = sticker.getText();
this.previousContent = "";
         this.scale=sticker.getTextSizePx();
         this.offsetX=sticker.getSizeX();
         this.offsetY=sticker.getSizeY();
         this.pivotX=0;
         this.pivotY=0;
         this.width=0;
         rotation=sticker.getRotation();
         height=0;
         // A new PointF built from the sticker's coordinates, so later moves of the sticker leave
         // this value unchanged.
         position= new PointF(sticker.getX(), sticker.getY());
         anchor=null;
         align=sticker.getGravity();
         primaryTypeface=sticker.getTypeface();
         fallbackTypeface=null;

this.text = sticker.getFontPath();
this.fontName ="";
this.textType=index;
this.color=sticker.getColor();
this.shadowColor = sticker.getBgColor() ;
this. glowColor = sticker.getShadowColor() ;
this. letterSpacing = sticker.getCornerType();
this.lineSpacing = sticker.getScale() ;
this.gravity = sticker.getShadowType();             // Shadow type
this.shadowRadius = sticker.getShadowOffset();
this.shadowDx = sticker.getShadowRadius();
        this.bold = sticker.isBold();
        this.italic = sticker.isItalic();
        this.underline = sticker.isUnderline();
        this.strikethrough = sticker.isStrikethrough();
        this.skewX = sticker.getLineSpacing();
        this.skewY = sticker.getLetterSpacing();
this. strokeWidth = sticker.getOffsetX();
this.blurRadius = sticker.getOffsetY();
        setOrder(1);
    }
    /**
     * Text size in pixels, set from getTextSizePx. Its stored partner is width, which getLastScale
     * reads.
     */
    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getSizeX() {
        return offsetX;
    }

    public void setSizeX(float sizeX) {
        this.offsetX = sizeX;
    }

    public float getSizeY() {
        return offsetY;
    }

    public void setSizeY(float sizeY) {
        this.offsetY = sizeY;
    }

    /**
     * The stored size stays 0 after the sticker constructor until setLastSizeX, setLastSizeY or
     * copyStateFrom writes it.
     */
    public float getLastSizeX() {
        return pivotX;
    }

    public void setLastSizeX(float lastSizeX) {
        this.pivotX = lastSizeX;
    }

    public float getLastSizeY() {
        return pivotY;
    }

    public void setLastSizeY(float lastSizeY) {
        this.pivotY = lastSizeY;
    }

    public float getLastScale() {
        return width;
    }

    public void setLastScale(float lastScale) {
        this.width = lastScale;
    }

    public float getLastRotation() {
        return height;
    }

    public void setLastRotation(float lastRotation) {
        this.height = lastRotation;
    }

    public PointF getPosition() {
        return position;
    }

    public void setPosition(PointF position) {
        this.position = position;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /**
     * Null after the sticker constructor until setLastPosition, copyStateFrom or a swap sets it.
     */
    public PointF getLastPosition() {
        return anchor;
    }

    public void setLastPosition(PointF lastPosition) {
        this.anchor = lastPosition;
    }
  public void setAlign(int align) {
        this.align = align;
    }
    /**
     * Returns the index given to the sticker constructor; the copy constructor keeps the source's
     * value, and the int constructor leaves 0.
     */
    public int getTextType() {
        return textType;
    }

    public void setFontPath(String fontPath) {
        this.text = fontPath;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPreviousContent(String previousContent) {
        this.previousContent = previousContent;
    }

    public void setTypeface(Typeface typeface) {
        this.primaryTypeface = typeface;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * The background colour is in shadowColor. Its stored partner, opacity, is what
     * getLastBackgroundColor reads.
     */
    public int getBackgroundColor() {
        return shadowColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.shadowColor = backgroundColor;
    }

    public void setShadowColor(int shadowColor) {
        this.glowColor = shadowColor;
    }

    public void setCornerType(int cornerType) {
        this.letterSpacing = cornerType;
    }

    public void setBackgroundScale(float backgroundScale) {
        this.lineSpacing = backgroundScale;
    }

    public void setShadowType(int shadowType) {
        this.gravity = shadowType;
    }

    /**
     * setShadowOffset writes shadowRadius and setShadowRadius writes shadowDx. A swap pairs these
     * with baseX and baseY.
     */
    public void setShadowOffset(float shadowOffset) {
        this.shadowRadius = shadowOffset;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowDx = shadowRadius;
    }

    public void setOffsetX(float offsetX) {
        this.strokeWidth = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.blurRadius = offsetY;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
    }

    public void setLineSpacing(float lineSpacing) {
        this.skewX = lineSpacing;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.skewY = letterSpacing;
    }

    public void setLastTypeface(Typeface lastTypeface) {
        this.fallbackTypeface = lastTypeface;
    }

    public void setLastFontPath(String lastFontPath) {
        this.fontName = lastFontPath;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    public float getLineSpacing() {
        return skewX;
    }

    public float getLetterSpacing() {
        return skewY;
    }

    public int getLastBackgroundColor() {
        return opacity;
    }

    /**
     * Writes strokeColor, which holds the stored text colour.
     */
    public void setLastColor(int lastColor) {
        this.strokeColor = lastColor;
    }

    public void setLastBackgroundColor(int lastBackgroundColor) {
        this.opacity = lastBackgroundColor;
    }

    public void setLastShadowColor(int lastShadowColor) {
        this.kerning = lastShadowColor;
    }

    public void setLastCornerType(int lastCornerType) {
        this.maxLines = lastCornerType;
    }

    public void setLastBackgroundScale(float lastBackgroundScale) {
        this.wrapWidth = lastBackgroundScale;
    }

    /**
     * Writes backgroundColor, which holds the stored shadow type, not a colour.
     */
    public void setLastShadowType(int lastShadowType) {
        this.backgroundColor = lastShadowType;
    }

    public void setLastShadowOffset(float lastShadowOffset) {
        this.baseX = lastShadowOffset;
    }

    public void setLastShadowRadius(float lastShadowRadius) {
        this.baseY = lastShadowRadius;
    }

    public void setLastOffsetX(float lastOffsetX) {
        this.minX = lastOffsetX;
    }

    public void setLastOffsetY(float lastOffsetY) {
        this.minY = lastOffsetY;
    }

    public int getLastColor() {
        return strokeColor;
    }

    public int getLastShadowType() {
        return backgroundColor;
    }

    // Swaps the current text state with the stored previous state
    public void swapTextState() {
        // Saves content and every stored field first, then copies each current field onto its
        // stored partner, then writes the saved values back as current, so no value is lost.
        // Example: scale 40 with stored width 32 becomes scale 32 and width 40, and a second call
        // restores 40 and 32. A swap right after the sticker constructor, before the stored side
        // is filled, makes content empty, scale and rotation 0, and position and typeface null.
        String tmpPrev = previousContent;

        float ow = width;
        float oh = pivotX;
        float odx = pivotY;
        float ody = height;
        PointF oanchor = anchor;
        Typeface optf = fallbackTypeface;
        String ofont = fontName;
        int osc = strokeColor;
        int oop = opacity;
        int oke = kerning;
        int omc = maxLines;
        float owc = wrapWidth;
        int obg = backgroundColor;
        float olx = baseX;
        float oly = baseY;
        float omx = minX;
        float omy = minY;

        // Content follows the same save-then-overwrite order, with tmpPrev holding the old
        // previous text.
        previousContent = content;

        width = scale;
        pivotX = offsetX;
        pivotY = offsetY;
        height = rotation;
        anchor = position;
        fallbackTypeface = primaryTypeface;
        fontName = text;
        strokeColor = color;
        opacity = shadowColor;
        kerning = glowColor;
        maxLines = letterSpacing;
        wrapWidth = lineSpacing;
        backgroundColor = gravity;
        baseX = shadowRadius;
        baseY = shadowDx;
        minX = strokeWidth;
        minY = blurRadius;

        // Reads the saved locals, because each stored field now holds the former current value.
        content = tmpPrev;

        scale = ow;
        offsetX = oh;
        offsetY = odx;
        rotation = ody;
        position = oanchor;
        primaryTypeface = optf;
        text = ofont;
        color = osc;
        shadowColor = oop;
        glowColor = oke;
        letterSpacing = omc;
        lineSpacing = owc;
        gravity = obg;
        shadowRadius = olx;
        shadowDx = oly;
        strokeWidth = omx;
        blurRadius = omy;
    }

    // Copies the stored previous-state values (except minY) from another TextOperation
    public void copyStateFrom(TextOperation other) {
        // Only previousContent and the stored fields change; the current values stay, so a
        // following swapTextState brings the other record's stored values into this one. anchor
        // and fallbackTypeface are shared by reference.
        this.previousContent = other.previousContent;
        this.height = other.height;
        this.pivotX = other.pivotX;
        this.pivotY = other.pivotY;
        this.width = other.width;
        this.anchor = other.anchor;
        this.fallbackTypeface = other.fallbackTypeface;
        this.fontName = other.fontName;
        this.strokeColor = other.strokeColor;
        this.opacity = other.opacity;
        this.kerning = other.kerning;
        this.maxLines = other.maxLines;
        this.wrapWidth = other.wrapWidth;
        this.backgroundColor = other.backgroundColor;
        this.baseX = other.baseX;
        this.baseY = other.baseY;
        this.minX = other.minX;
    }

}
