package com.ralrovio.Editimages.widgets;

/**
 * Runs 50 ms after TextRestoreLayoutListener to set text size, text and the Y size.
 */
final class TextRestoreRunnable implements Runnable {

    private TextRestoreLayoutListener parent;

    TextRestoreRunnable(TextRestoreLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.text.setTextSizeSp(parent.textAction.getOpacity());
        parent.text.setText(parent.textAction.getWrapWidth());
        parent.text.setSizeY(parent.textAction.getMaxLines());
    }
}
