package com.ralrovio.Editimages.widgets;

import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.ViewTreeObserver;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.EditOperation;
import com.ralrovio.Editimages.action.model.TextOperation;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

/**
 * One-shot listener that restores a text sticker from a TextOperation, placed 20 dp down and to
 * the right of the recorded position.
 */
final class TextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private WorkSpace space;
	final EditOperation action;
	final TextSticker text;

	TextLayoutListener(WorkSpace space, EditOperation action, TextSticker text){
		this.space = space;
		this.action = action;
		this.text = text;
	}

	@Override
	public final void onGlobalLayout() {
		// This moves the stored position itself, so every call adds another 20 dp to each axis.
		action.setPosition(new PointF(
				action.getPosition().x + space.dpToPx(20f),
				action.getPosition().y + space.dpToPx(20f)
		));
		text.setX(action.getPosition().x);
		text.setY(action.getPosition().y);
		if (((TextOperation) action).getTypeface() == null) {
			Log.d("fxfxfx", "Null Type face  ");
			try {
				// When there is no typeface, the operation's text is used as an asset path; if
				// that fails, the default typeface is used.
				Typeface typeface = Typeface.createFromAsset(space.getContext().getAssets(), ((TextOperation) action).getFontPath());
				text.setTypeface(typeface);
			} catch (Exception ignored) {
				text.setTypeface(null);
			}
		} else {
			text.setTypeface(((TextOperation) action).getTypeface());
		}
		text.setLabel(((TextOperation) action).getFontPath());
		text.setColor(((TextOperation) action).getColor());
		text.setRotation(action.getRotation());
		text.onItemChanged(((TextOperation) action).getShadowColor());
		text.setShadowType(((TextOperation) action).getShadowType());
		text.onScaled(((TextOperation) action).getShadowRadius());
		text.setShadowOffset(((TextOperation) action).getShadowOffset());
		// These styles are toggled rather than set, so they must start off for the result to be
		// correct.
		if (((TextOperation) action).isBold())
			text.toggleBold();
		if (((TextOperation) action).isItalic())
			text.toggleItalic();
		if (((TextOperation) action).isUnderline())
			text.toggleUnderline();
		if (((TextOperation) action).isStrikethrough())
			text.toggleStrikethrough();

		text.setLineSpacing(((TextOperation) action).getLineSpacing());
		text.setLetterSpacing(((TextOperation) action).getLetterSpacing());
		text.setGravity(((TextOperation) action).getAlign());
		space.applyOffset(text, ((TextOperation) action).getOffsetX(), ((TextOperation) action).getOffsetY());
		// A scale of zero or less is skipped, leaving the text at its laid-out size.
		if (action.getScale() > 0) {
			text.applyAutoSize(action.getScale(), ((TextOperation) action).getSizeX(), ((TextOperation) action).getSizeY());
		}

		// Background, gravity and height are applied 50 ms later, after this layout pass.
		new Handler().postDelayed(new TextLayoutDelayedTask(this), 50);
		// The operation is recorded here, before that delayed step has run.
		UndoManager.getInstance().recordAction(action);
		space.deselectAll();
		text.setEditMode(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			space.photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		} else {
			space.photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
}
