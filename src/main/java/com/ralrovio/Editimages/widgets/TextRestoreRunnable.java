package com.ralrovio.Editimages.widgets;

/**
 * Runs 50 ms after TextRestoreLayoutListener to set the background colour, size and corners.
 */
final class TextRestoreRunnable implements Runnable {

    private TextRestoreLayoutListener parent;

    TextRestoreRunnable(TextRestoreLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.text.applyBackgroundDrawable(parent.textAction.getLastBackgroundColor());
        parent.text.setSizeRatio(parent.textAction.getLastBackgroundScale());
        parent.text.setCornerType(parent.textAction.getLastCornerType());
    }
}
