package com.ralrovio.Editimages.widgets;

import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.ViewTreeObserver;
import com.ralrovio.Editimages.action.model.TextOperation;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

/**
 * One-shot listener that reapplies text styling while restoring, then hands positioning to
 * RestoreRunnable.
 */
final class RestoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    final WorkSpace space;
    final TextSticker text;
    final TextOperation action;
    final boolean fromRotation;


    RestoreLayoutListener(WorkSpace space, TextSticker text, TextOperation action, boolean fromRotation) {

        this.space = space;
        this.text = text;
        this.action = action;
        this.fromRotation = fromRotation;
    }

    @Override
    public final void onGlobalLayout() {
        Log.d("editeText", "befor set Position--------->\nSticker " + text.getX() + ":" + text.getY());
        Log.d("editeText", "befor set Position--------->\nnewAppAction " + action.getPosition().x + ":" + action.getPosition().y);
        text.setLabel(action.getFontPath());
        text.setColor(action.getColor());
        text.onItemChanged(action.getShadowColor());
        text.setShadowType(action.getShadowType());
        text.onScaled(action.getShadowRadius());
        text.setShadowOffset(action.getShadowOffset());
        // These are toggles, so they give the right style only on a sticker that is not yet
        // styled.
        if (action.isBold())
            text.toggleBold();
        if (action.isItalic())
            text.toggleItalic();
        if (action.isUnderline())
            text.toggleUnderline();
        if (action.isStrikethrough())
            text.toggleStrikethrough();

        space.applyOffset(text, action.getOffsetX(), action.getOffsetY());
        // Positioning waits 50 ms, so the sticker's width and height are up to date when it runs.
        new Handler().postDelayed(new RestoreRunnable(this), 50);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            space.photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            space.photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

}
