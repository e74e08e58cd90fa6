package com.ralrovio.Editimages.action.model;

import android.graphics.PointF;
import android.util.Log;

import com.ralrovio.Editimages.widgets.sticker.ImageSticker;

/**
 * Undo record for an image sticker. It holds a current state plus a stored previous state, and
 * swapLayers exchanges the two.
 */
public final class StickerOperation extends EditOperation {

    private String imagePath="";
    private float scale=0;
    private float baseWidth=0;
    private float baseHeight=0;
    private int sourceType;
    private  int zIndex=0;
    private float width=0;
    private float offsetX=0;
    private float offsetY=0;

    private boolean flipHorizontal=false;
    private boolean flipVertical=false;
    private float rotationAngle=0;
    private float height=0;
    private PointF position;
    private PointF anchor;
    private  int index=0;
    private int tint;         // Color overlay
    private float alpha;             // Opacity (0.0 ? 1.0)
    private int blendMode;          // Blend mode for compositing
    private int maskId;             // Mask texture id
    private int borderWidth;        // Outline border size
    private float saturation;
    private float vignette;          // Vignette intensity (edge darkening)
    private float brightness;
    private float hue;

    // Stored previous-state values, exchanged with the current ones by swapLayers()
    private int filterId;
    private float exposure;
    private int sharpness;
    private int maskMode;
    private int noiseLevel;
    private float warmth;
    private float gamma;
    private float shadow;
    private float highlight;

    public float getHue() {
        return hue;
    }

    public float getShadow() {
        return shadow;
    }

    public float getHighlight() {
        return highlight;
    }

    public boolean hasHorizontalFlip() {
        return flipHorizontal;
    }

    public boolean hasVerticalFlip() {
        return flipVertical;
    }

    /**
     * Exchanges each current field with its stored counterpart: scale/width, baseWidth/offsetX,
     * baseHeight/offsetY, sourceType/zIndex, rotationAngle/height, position/anchor, tint/filterId,
     * alpha/exposure, blendMode/sharpness, maskId/maskMode, borderWidth/noiseLevel,
     * saturation/warmth, vignette/gamma, brightness/shadow and hue/highlight. A second call
     * restores the original values.
     */
    public void swapLayers() {
        // All stored values are saved first, because the next block overwrites them before they
        // are written back into the current fields.
        float temp = width;
        float temp2 = offsetX;
        float offsetX1 = offsetY;
        int temp3 = zIndex;
        float temp4 = height;
        PointF temp5 = anchor;
        int filterId1 = filterId;
        float exposure1 = exposure;
        int sharpness1 = sharpness;
        int maskMode1 = maskMode;
        int noiseLevel1 = noiseLevel;
        float warmth1 = warmth;
        float gamma1 = gamma;
        float shadow1 = shadow;
        float highlight1 = highlight;

        width = scale;
        offsetX = baseWidth;
        offsetY = baseHeight;
        zIndex = sourceType;
        height = rotationAngle;
        // Only the reference is exchanged, so both sides may share one PointF with other
        // operations.
        anchor = position;
        filterId = tint;
        exposure = alpha;
        sharpness = blendMode;
        maskMode = maskId;
        noiseLevel = borderWidth;
        warmth = saturation;
        gamma = vignette;
        shadow = brightness;
        highlight = hue;

        scale = temp;
        baseWidth = temp2;
        baseHeight = offsetX1;
        sourceType = temp3;
        rotationAngle = temp4;
        position = temp5;
        tint = filterId1;
        alpha = exposure1;
        blendMode = sharpness1;
        maskId = maskMode1;
        borderWidth = noiseLevel1;
        saturation = warmth1;
        vignette = gamma1;
        brightness = shadow1;
        hue = highlight1;
    }

    /**
     * The index argument is ignored. The result has type 0, the default order of 0 and an empty
     * image path.
     */
    public StickerOperation(int index){
        super(0);
    }
    /**
     * Records the sticker's current state. The stored-state fields start at 0 or null, so a swap
     * made straight after construction brings back zeros.
     */
    public StickerOperation(ImageSticker sticker, int index){
        super(sticker.getId());

        this.imagePath=sticker.getStickerTag();
        Log.d("StickerOperationX","Image path from action:"+imagePath+":"+sticker.getStickerTag());
        this.scale=sticker.getSize();
        this.baseWidth=sticker.getSizeX();
        this.baseHeight=sticker.getSizeY();
        this.sourceType=sticker.getScaleType();
        this.zIndex=0;
        this.width=0;
        this.offsetX=0;
        this.offsetY=0;
        this.rotationAngle=sticker.getRotation();
        this.height=0;
        // A new PointF, so later moves of the sticker do not change this snapshot.
        this.position = new PointF(sticker.getX(), sticker.getY());
        this.anchor=null;
        this.index=index;



        this.tint = sticker.getColor();              // Apply tint
        this.alpha = sticker.getAlpha() ;



        this.flipHorizontal =sticker.isFlipX();
        this.flipVertical=sticker.isFlipY();
        Log.d("SizeSticker","isFlipVertical:"+sticker.isFlipY()+"  isFlipHorizantel:"+sticker.isFlipX());
        Log.d("FlipSticker","create Deleted sticker action : "+sticker.isFlipX()+":"+sticker.isFlipY());
        Log.d("FlipSticker","create Deleted sticker action  this. : "+this.flipHorizontal +":"+ this.flipVertical);

        this.brightness=sticker.getOffsetX();
        this.hue=sticker.getOffsetY();
        // Stickers use draw order 2, which sets them apart from text at 1.
        setOrder(2);
    }
    /**
     * Field-by-field copy. The position and anchor PointF objects are shared rather than
     * duplicated, so mutating one of them affects both operations.
     */
    public StickerOperation(StickerOperation copy){
        super(copy.getType());

        this.imagePath=copy.imagePath;
        this.scale=copy.scale;
        this.baseWidth=copy.baseWidth;
        this.baseHeight=copy.baseHeight;
        this.sourceType=copy.sourceType;
        this.zIndex=copy.zIndex;
        this.width=copy.width;
        this.offsetX=copy.offsetX;
        this.offsetY=copy.offsetY;
        this.flipVertical=copy.flipVertical;
        this.flipHorizontal=copy.flipHorizontal;
        this.rotationAngle=copy.rotationAngle;
        this.height=copy.height;
        this.position = copy.position;
        this.anchor=copy.anchor;
        this.index=copy.index;



// Apply edits into the clone

        this.tint = copy.tint;              // Apply tint
        this.alpha = copy.alpha ;

        this.blendMode = copy.blendMode;
        this.maskId = copy.maskId;
        this.borderWidth = copy.borderWidth;
        this.saturation = copy.saturation;
        this.vignette = copy.vignette;       // Apply vignette
        this.brightness=copy.brightness;
        this.hue=copy.hue;

        this.filterId = copy.filterId ;
        this.exposure = copy.exposure;
        this.sharpness =copy. sharpness ;
        this.maskMode =copy. maskMode ;
        this.noiseLevel = copy.noiseLevel ;
        this.warmth=copy.warmth;
        this.gamma=copy.gamma;
        this.shadow=copy.shadow;
        this.highlight=copy.highlight;
        setOrder(2);
    }
    // Copies the stored previous-state values (except highlight) from another operation
    public void copyAdjustments(StickerOperation other) {
        // Transform properties
        this.width = other.width;
        this.offsetX = other.offsetX;
        this.offsetY = other.offsetY;
        this.zIndex = other.zIndex;
        this.height = other.height;
        this.anchor = other.anchor;

        this.filterId = other.filterId ;
        this.exposure = other.exposure;
        this.sharpness =other.sharpness ;
        this.maskMode =other.maskMode ;
        this.noiseLevel = other.noiseLevel ;
        this.warmth=other.warmth;
        this.gamma=other.gamma;
        this.shadow=other.shadow;
    }
    public float getScale()             {    return scale;                 }
    public void  setScale(float scale)  {    this.scale = scale;           }

    public PointF getPosition()                 {    return position;                                            }
    public void  setPosition(PointF position)   {    this.position = position;                                   }

    public void  setImagePath(String imagePath)                 {    this.imagePath = imagePath;                                                 }

    public float getBaseWidth()              {    return baseWidth;                                           }
    public void  setBaseWidth(float baseWidth)  {    this.baseWidth = baseWidth;                              }

    public PointF getLastPosition()                      {    return anchor;                                         }
    public void  setAnchor(PointF anchor)  {    this.anchor = anchor;                              }
    public float getBaseHeight()          {    return baseHeight;                                   }
    public void  setBaseHeight(float baseHeight)                    {    this.baseHeight = baseHeight;                                       }

    public int getSourceType()              {    return sourceType;                          }
    public void  setSourceType(int sourceType)                {    this.sourceType = sourceType;                              }


    public float getOffsetX()                   {    return offsetX;                         }
    public void  setOffsetX(float offsetX)      {    this.offsetX = offsetX;                 }

    public float getOffsetY() {
        return offsetY;
    }

    public void setHorizontalFlip(boolean flipHorizontal){
        this.flipHorizontal=flipHorizontal;
    }
    public int getZIndex()              {    return zIndex;                          }
    public void setZIndex(int zIndex)      {    this.zIndex = zIndex;                 }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }
    public void  setVerticalFlip(boolean flipVertical)                  {    this.flipVertical = flipVertical;       }


    public float getRotation() {
        return rotationAngle;
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
    public int getIndex() {
        return index;
    }


    public String imagePath() { return imagePath; }   // Image path
    public int getTint() { return tint; }         // Color overlay
    public void setTint(int tint) { this.tint = tint; }         // Color overlay
    public float getAlpha() { return alpha; }            // Opacity (0.0 ? 1.0)
    public float getExposure() { return exposure; }
    public void setAlpha(float alpha) { this.alpha = alpha; }            // Opacity (0.0 ? 1.0)
    public int getMaskId() { return maskId; }            // Mask texture id
    public float getBrightness() {
        return brightness;
    }
    public int getFilterId(){
        return     filterId    ;
    }
    public void setFilterId(int filterId){
        this.filterId = filterId    ;
    }
    public void setExposure(float exposure){
        this. exposure = exposure;
    }
    public int  getMaskMode(){
        return     maskMode   ;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setHue(float hue) {
        this.hue=hue;
    }

    public void setShadow(float shadow) {
        this.shadow=shadow;
    }

    public void setHighlight(float highlight) {
        this.highlight=highlight;
    }
}
