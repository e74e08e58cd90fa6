package com.ralrovio.Editimages.action.model;

import android.graphics.PointF;

/**
 * Base for one undoable edit on the canvas. Subclasses supply the geometry, and this class holds
 * the type, the draw order and the flags that every kind of edit shares.
 */
public abstract class EditOperation {

    private int type;
    /**
     * Sticker operations set this to 2 and text operations set it to 1. Path operations keep the
     * default of 0.
     */
    private int order;                   // Sequence order for rendering
    private boolean flipHorizontal = false;
    private boolean flipVertical = false;
    private boolean visible = true;

    // Constructor
    public EditOperation(int type) {
        // The sticker and text constructors pass the source sticker's id here, so the type can be
        // a sticker id rather than a kind constant.
        this.type = type;
    }

    // Abstract methods to be implemented by subclasses
    public abstract float getScale();
    public abstract void setScale(float scale);

    public abstract PointF getPosition();
    public abstract void setPosition(PointF position);

    public abstract float getRotation();

    public abstract float getWidth();
    public abstract float getHeight();

    public abstract PointF getLastPosition();

    // Common getters and setters
    public final int getOrder() {
        return order;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final boolean isFlipHorizontal() {
        return flipHorizontal;
    }

    public final void setFlipHorizontal(boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
    }

    public final boolean isFlipVertical() {
        return flipVertical;
    }

    public final void setFlipVertical(boolean flipVertical) {
        this.flipVertical = flipVertical;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }
}
