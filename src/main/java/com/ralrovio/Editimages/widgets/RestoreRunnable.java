/*
 * Second stage of a text restore started by RestoreLayoutListener. It reads the listener's
 * workspace, sticker and operation, applies background color, size ratio and corner type, places
 * the sticker, then sets its text and visibility and turns edit mode off. Placement either copies
 * the recorded position or maps it from the recorded size to the sticker's current size through
 * WorkSpace.mapResizedPosition.
 */
package com.ralrovio.Editimages.widgets;

import android.graphics.PointF;
import android.util.Log;
import android.view.View;
import com.ralrovio.Editimages.action.UndoManager;

final class RestoreRunnable implements Runnable {
    private RestoreLayoutListener parent;

    RestoreRunnable(RestoreLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.text.applyBackgroundDrawable(parent.action.getBackgroundColor());

        parent.text.setSizeRatio(parent.action.getBackgroundScale());
        parent.text.setCornerType(parent.action.getCornerType());
        Log.d("txtTtT", "redo create Text--Add--  lineSpace:" + parent.action.getLineSpacing());
        // The sticker is moved to a rotated position when the restore comes from a rotation, or
        // when it undoes a delete (type 1) recorded in the other orientation: its portrait flag
        // differs from UndoManager's.
        if (!(!parent.fromRotation && (parent.action.getTextType() != 1 || parent.action.isPortrait() == UndoManager.getInstance().portrait))) {
            Log.d("HandlePositionTTT", "fromRotateScreen position Action x:" + parent.action.getPosition().x + ":" + parent.action.getPosition().y);
            Log.d("HandlePositionTTT2", "fromRotateScreen old size: " + parent.action.getSizeX() + ":" + parent.action.getSizeY());
            Log.d("HandlePositionTTT2", "fromRotateScreen new size width:" + parent.text.getWidth() + "  height:" + parent.text.getHeight());
            // Passes the recorded size (getSizeX, getSizeY) and the current width and height, so
            // the position is rescaled from the old dimensions to the new ones.
            final float[] newTarget = WorkSpace.mapResizedPosition(parent.space, parent.action.getPosition().x, parent.action.getPosition().y,
                    parent.action.getSizeX(), parent.action.getSizeY(), parent.text.getWidth(), parent.text.getHeight());
            parent.text.setX(newTarget[0]);
            parent.text.setY(newTarget[1]);

            // The mapped position and current size are written back into the operation, so a later
            // restore of the same operation starts from these values.
            parent.action.setPosition(new PointF(newTarget[0], newTarget[1]));
            parent.action.setSizeX(parent.text.getWidth());
            parent.action.setSizeY(parent.text.getHeight());
        } else {
            Log.d("HandlePositionTTT", "Not fromRotateScreen");
            parent.text.setX(parent.action.getPosition().x);
            parent.text.setY(parent.action.getPosition().y);
        }
        parent.text.setText(parent.action.getContent());
        Log.d("XmlHiddentrack", "workspace// " + parent.action.isHidden());
        // A hidden sticker is made INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        if (parent.action.isHidden())
            parent.text.setVisibility(View.INVISIBLE);
        else {
            parent.text.setVisibility(View.VISIBLE);
        }
        parent.text.setEditMode(false);
        Log.d("editeText", "after set Position--------->\nSticker " + parent.text.getX() + ":" + parent.text.getY());
    }
}
