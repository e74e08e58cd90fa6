package com.ralrovio.Editimages.widgets;

import android.os.Build;
import android.os.Handler;
import android.view.ViewTreeObserver;
import com.ralrovio.Editimages.action.model.TextOperation;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

/**
 * Applies a saved text operation's style to the sticker on the next container layout, then
 * finishes size and text in TextRestoreRunnable.
 */
final class TextRestoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private WorkSpace workSpace;
    final TextSticker text;
    final TextOperation textAction;

    TextRestoreLayoutListener(WorkSpace workSpace, TextSticker text, TextOperation textAction) {
        this.workSpace = workSpace;
        this.text = text;
        this.textAction = textAction;
    }

    @Override
    public void onGlobalLayout() {

        text.setTypeface(textAction.getLastTypeface());
        text.setLabel(textAction.getLastFontPath());
        text.setColor(textAction.getLastColor());

        text.setRotation(textAction.getLastRotation());
        text.onItemChanged(textAction.getLastShadowColor());
        text.setShadowType(textAction.getLastShadowType());
        text.onScaled(textAction.getLastShadowRadius());
        text.setShadowOffset(textAction.getLastShadowOffset());

        // These toggle rather than set, so they rely on the sticker starting with each style off.
        if (textAction.isBold()) text.toggleBold();
        if (textAction.isItalic()) text.toggleItalic();
        if (textAction.isUnderline()) text.toggleUnderline();

        if (textAction.isStrikethrough()) text.toggleStrikethrough();

        text.setLineSpacing(textAction.getLineSpacing());
        text.setLetterSpacing(textAction.getLetterSpacing());

        text.setGravity(textAction.getAlign());

        workSpace.applyOffset(text, textAction.getLastOffsetX(), textAction.getLastOffsetY());
        // Auto-size runs after applyOffset, so the sticker is already in the workspace.
        text.applyAutoSize(textAction.getLastScale(), textAction.getSizeX(), textAction.getSizeY());

        new Handler().postDelayed(new TextRestoreRunnable(this), 50);

        if (Build.VERSION.SDK_INT >= 16) {
            workSpace.photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            workSpace.photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
