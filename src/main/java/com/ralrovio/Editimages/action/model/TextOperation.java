package com.ralrovio.Editimages.action.model;

import android.graphics.PointF;
import android.graphics.Typeface;

import com.ralrovio.Editimages.widgets.sticker.TextSticker;

/**
 * Undo record for a text sticker. Like StickerOperation, it keeps a current state and a stored
 * previous state that swapTextState exchanges.
 */
public final class TextOperation extends EditOperation {

    private float scale = 0;         // Text scale
    private PointF position;         // Position on canvas
    private float rotation = 0;      // Rotation angle (deg)
    private float width = 0;         // Layout width
    private float height = 0;        // Layout height
    private int align = 0;           // Text alignment
    private PointF anchor;           // Anchor point
    private String content = "";        // Full text content
    private float offsetX = 0;       // Horizontal offset
    private float offsetY = 0;       // Vertical offset
    private float pivotX = 0;        // Pivot x
    private float pivotY = 0;        // Pivot y
    private boolean bold = false;    // Bold style
    private boolean italic = false;  // Italic style
    private boolean underline = false; // Underline
    private boolean strikethrough = false; // Strike-through
    private String fontName = "";       // Font family name
    private int textType;
    private String text = "";
    private int color;
    private Typeface fallbackTypeface = null;

    /**
     * Holds the content of the stored state. It is exchanged with content on each swap.
     */
    private String previousContent = ""; // Snapshot before change
    private int shadowColor;         // Shadow tint
    private int glowColor;           // Glow tint
    private int letterSpacing;       // Tracking
    private float lineSpacing;       // Leading
    private int gravity;             // Shadow type
    private float shadowRadius;      // Blur radius
    private float shadowDx;          // Shadow offset x
    private float strokeWidth;       // Outline width
    private float blurRadius;        // Glow blur

    private float skewX;             // Skew x
    private float skewY;
    private int strokeColor;         // Outline color
    private int opacity;             // Text opacity (0-255)
    private int kerning;             // Kerning
    private int maxLines;            // Line limit
    private float wrapWidth;         // Wrap boundary
    private int backgroundColor;     // Layout background
    private float baseX;             // Layout hint x
    private float baseY;             // Layout hint y
    private float minX;              // Minimum bound x
    private float minY;            // Skew y
    private Typeface primaryTypeface=null;

    public Typeface getPrimaryTypeface() {
        return primaryTypeface;
    }

    public String getText() {
        return text;
    }


    public int getAlign() {
        return align;

    }

    public int getGlowColor() {
        return glowColor;
    }

    public int getKerning() {
        return kerning;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public float getBaseX() {
        return baseX;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public float getBaseY() {
        return baseY;
    }

    public int getGravity() {
        return gravity;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    public float getMinX() {
        return minX;
    }

    public float getMinY() {
        return minY;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public float getWrapWidth() {
        return wrapWidth;
    }

    public int getLetterSpacing() {
        return letterSpacing;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public String getFontName() {
        return fontName;
    }

    public Typeface getFallbackTypeface() {
        return fallbackTypeface;
    }

    public String getContent() {
        return content;
    }

    public String getPreviousContent() {
        return previousContent;
    }

    /**
     * The index argument is ignored. The result has type 0, order 0, empty strings and null
     * typefaces.
     */
    public TextOperation(int index){
        super(0);

    }
    /**
     * Copies every field. The PointF and Typeface references are shared with the source operation.
     */
    public TextOperation(TextOperation operation){
        super(operation.getType());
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
        this.shadowColor = operation. shadowColor;         // Shadow tint
        this. glowColor = operation.glowColor;           // Glow tint
        this. letterSpacing = operation.letterSpacing;       // Tracking
        this.lineSpacing = operation.lineSpacing;       // Leading
        this.gravity = operation.gravity;             // Shadow type
        this.shadowRadius = operation.shadowRadius;      // Blur radius
        this.shadowDx = operation.shadowDx;          // Shadow offset x
        this.strokeWidth =operation. strokeWidth;       // Outline width
        this.blurRadius = operation.blurRadius;        // Glow blur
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
        // Text operations use draw order 1.
        setOrder(1);
    }
 /**
  * Snapshot of a text sticker. Here index sets textType rather than an index field, and the
  * stored-state fields start at their defaults.
  */
 public TextOperation(TextSticker sticker,int index){
        super(sticker.getId());
        this.content = sticker.getText();
// The stored content starts empty, so a swap made straight after construction clears the current
// text.
this.previousContent = "";
         this.scale=sticker.getTextSizePx();
         this.offsetX=sticker.getSizeX();
         this.offsetY=sticker.getSizeY();
         this.pivotX=0;
         this.pivotY=0;
         this.width=0;
         rotation=sticker.getRotation();
         height=0;
         // A new PointF, so later moves of the sticker leave this snapshot unchanged.
         position= new PointF(sticker.getX(), sticker.getY());
         anchor=null;
         align=sticker.getGravity();
         primaryTypeface=sticker.getTypeface();
         fallbackTypeface=null;

this.text = sticker.getLabel();
this.fontName ="";
this.textType=index;
this.color=sticker.getColor();
this.shadowColor = sticker.getBgColor() ;         // Shadow tint
this. glowColor = sticker.getShadowColor() ;           // Glow tint
this. letterSpacing = sticker.getCornerType();       // Tracking
this.lineSpacing = sticker.getScale() ;       // Leading
this.gravity = sticker.getShadowType();             // Shadow type
this.shadowRadius = sticker.getShadowOffset();      // Blur radius
this.shadowDx = sticker.getShadowRadius();          // Shadow offset x
        this.bold = sticker.isBold();
        this.italic = sticker.isItalic();
        this.underline = sticker.isUnderline();
        this.strikethrough = sticker.isStrikethrough();
        this.skewX = sticker.getLineSpacing();
        this.skewY = sticker.getLetterSpacing();
this. strokeWidth = sticker.getOffsetX();       // Outline width
this.blurRadius = sticker.getOffsetY();        // Glow blur
        setOrder(1);
    }
    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public float getPivotX() {
        return pivotX;
    }

    public void setPivotX(float pivotX) {
        this.pivotX = pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public void setPivotY(float pivotY) {
        this.pivotY = pivotY;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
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

    public PointF getLastPosition() {
        return anchor;
    }

    public void setAnchor(PointF anchor) {
        this.anchor = anchor;
    }
  public void setAlign(int align) {
        this.align = align;
    }
    public int getTextType() {
        return textType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPreviousContent(String previousContent) {
        this.previousContent = previousContent;
    }

    public void setPrimaryTypeface(Typeface primaryTypeface) {
        this.primaryTypeface = primaryTypeface;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setGlowColor(int glowColor) {
        this.glowColor = glowColor;
    }

    public void setLetterSpacing(int letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public void setShadowDx(float shadowDx) {
        this.shadowDx = shadowDx;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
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

    public void setSkewX(float skewX) {
        this.skewX = skewX;
    }

    public void setSkewY(float skewY) {
        this.skewY = skewY;
    }

    public void setFallbackTypeface(Typeface fallbackTypeface) {
        this.fallbackTypeface = fallbackTypeface;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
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

    public float getSkewX() {
        return skewX;
    }

    public float getSkewY() {
        return skewY;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setKerning(int kerning) {
        this.kerning = kerning;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setWrapWidth(float wrapWidth) {
        this.wrapWidth = wrapWidth;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBaseX(float baseX) {
        this.baseX = baseX;
    }

    public void setBaseY(float baseY) {
        this.baseY = baseY;
    }

    public void setMinX(float minX) {
        this.minX = minX;
    }

    public void setMinY(float minY) {
        this.minY = minY;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    // Swaps the current text state with the stored previous state
    public void swapTextState() {
        // The stored side is read into locals before anything is written, because the middle block
        // overwrites those fields first.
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
