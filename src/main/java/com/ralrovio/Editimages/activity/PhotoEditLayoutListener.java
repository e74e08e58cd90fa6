package com.ralrovio.Editimages.activity;

import android.graphics.PointF;
import android.os.Build;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.TextOperation;

/**
 * One-shot layout listener that records the text edit for undo, using the sticker size measured
 * after layout.
 */
final class PhotoEditLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private PhotoEditTextEditListener editEvent;
    PhotoEditLayoutListener(PhotoEditTextEditListener event) {
        this.editEvent = event;
    }
    
    @Override
    public final void onGlobalLayout() {
        editEvent.activity.itemsUpdateListener.onItemChanged(editEvent.textItem, false);
        // Operation code 3 is passed as given; its meaning lies in TextOperation.
        TextOperation action = new TextOperation(editEvent.textItem, 3);
        action.setPreviousContent(editEvent.originalText);
        // Width and height are read here because they are only final after layout.
        action.setSizeX((float)editEvent.textItem.getWidth());
        action.setSizeY((float)editEvent.textItem.getHeight());
        Log.d("editeText", "after--->position " + editEvent.textItem.getX() + ":" + editEvent.textItem.getY());
        action.setPosition(new PointF(editEvent.textItem.getX(), editEvent.textItem.getY()));
        UndoManager.getInstance().recordAction(action);
        // removeOnGlobalLayoutListener exists only from API 16; older versions use the deprecated
        // method. Removing the listener stops the action being recorded again on every later
        // layout.
        if (Build.VERSION.SDK_INT >= 16) {
            editEvent.textItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        else {
            editEvent.textItem.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
