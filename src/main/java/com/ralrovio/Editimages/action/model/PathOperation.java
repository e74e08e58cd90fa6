package com.ralrovio.Editimages.action.model;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.support.v4.util.Pair;

import java.util.ArrayList;

/**
 * A freehand drawing edit. It is identified only by its index and holds no geometry of its own.
 */
public final class PathOperation extends EditOperation {

    private int index=0;
    /**
     * Transient, so serialization skips the pairs; this list and currentPath come back null after
     * deserialization.
     */
    public transient ArrayList<Pair<Path, Paint>> paths = new ArrayList<>();
    public transient Pair<Path, Paint> currentPath = null;
    public PathOperation(int index){
        // Both constructors use type 999, which sets paths apart from stickers and text, whose
        // type comes from a sticker id.
        super(999);
        this.index=index;
    }

    public PathOperation(){
        super(999);
    }
    /**
     * Every geometry accessor is a no-op. The getters return 0 or null, so callers must handle a
     * null position or anchor.
     */
    @Override
    public float getScale() {
        return 0;
    }

    @Override
    public void setScale(float scale) {

    }

    @Override
    public PointF getPosition() {
        return null;
    }

    @Override
    public void setPosition(PointF position) {

    }

    @Override
    public float getRotation() {
        return 0;
    }

    @Override
    public float getWidth() {
        return 0;
    }

    @Override
    public float getHeight() {
        return 0;
    }

    @Override
    public PointF getLastPosition() {
        return null;
    }

    public int getIndex() {
        return index;
    }


}
