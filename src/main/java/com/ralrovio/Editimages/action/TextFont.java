/*
 * Holds a piece of text together with the typeface and font name chosen to render it; only the
 * text can change after construction.
 */
package com.ralrovio.Editimages.action;

import android.graphics.Typeface;

public final class TextFont {
    private String text;
    private Typeface typeface;
    private String fontName;

    public TextFont(String str, Typeface typeface, String fontName) {
        this.text = str;
        this.typeface = typeface;
        this.fontName = fontName;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String str) {
        text = str;
    }

    public final Typeface getTypeface() {
        return typeface;
    }

    public final String getFontName() {
        return fontName;
    }
}
