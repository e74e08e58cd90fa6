package com.ralrovio.Editimages.action.model;

import android.graphics.PointF;

/**
 * Base for one undoable edit on the canvas. Subclasses supply the geometry, and this class holds
 * the item's id, the draw order and the flags that every kind of edit shares.
 */
public abstract class EditOperation {

    // Saved projects name their XML attributes after these fields, so the fields keep their names;
    // the accessors say what each holds: type is the item's id, flipHorizontal locked, flipVertical
    // hidden, visible the orientation (portrait) it was recorded in.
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
    public EditOperation(int id) {
        // The sticker and text constructors pass the source sticker's id here, so the id is a
        // sticker id rather than a kind constant.
        this.type = id;
    }

    // Abstract methods to be implemented by subclasses
    public abstract float getScale();
    public abstract void setScale(float scale);

    public abstract PointF getPosition();
    public abstract void setPosition(PointF position);

    public abstract float getRotation();

    public abstract float getLastScale();
    public abstract float getLastRotation();

    public abstract PointF getLastPosition();

    // Common getters and setters
    public final int getOrder() {
        return order;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final int getId() {
        return type;
    }

    public final void setId(int id) {
        this.type = id;
    }

    public final boolean isLocked() {
        return flipHorizontal;
    }

    public final void setLocked(boolean locked) {
        this.flipHorizontal = locked;
    }

    public final boolean isHidden() {
        return flipVertical;
    }

    public final void setHidden(boolean hidden) {
        this.flipVertical = hidden;
    }

    public final boolean isPortrait() {
        return visible;
    }

    public final void setPortrait(boolean portrait) {
        this.visible = portrait;
    }
}
