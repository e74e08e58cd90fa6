/*
 * Deferred part of TextLayoutListener's setup that applies the operation's background color, size
 * ratio and corner type to the text sticker. It casts the listener's action to TextOperation, so
 * that action must be one.
 */
package com.ralrovio.Editimages.widgets;

import com.ralrovio.Editimages.action.model.TextOperation;

final class TextLayoutDelayedTask implements Runnable {

	private TextLayoutListener parent;

	TextLayoutDelayedTask(TextLayoutListener parent){
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.text.applyBackgroundDrawable(((TextOperation) parent.action).getBackgroundColor());
		parent.text.setSizeRatio(((TextOperation) parent.action).getBackgroundScale());
		parent.text.setCornerType(((TextOperation) parent.action).getCornerType());
	}
}
