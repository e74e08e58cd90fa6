/*
 * Text view that, on construction, loads fonts/DroidSansArabic.ttf from the app assets as its
 * typeface and turns on subpixel text positioning. Both locale branches pick that same file, so
 * every locale gets this font, and the check's result is logged. The view also reports itself
 * focused at all times and passes on only focus gains, for both the view and its window.
 */
package com.ralrovio.Editimages.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ralrovio.Editimages.util.Logger;

public class TypefaceTextView extends AppCompatTextView {
    public TypefaceTextView(Context context) {
        super(context);
        applyTypeface();
        applyPaintFlags();
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
        applyPaintFlags();
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
        applyPaintFlags();
    }

    private void applyPaintFlags() {
        // Adds the flag to the existing ones rather than replacing them.
        setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    private void applyTypeface() {
        final String fontName;
        if (isArabic()) {
            fontName = "DroidSansArabic.ttf";
        } else {
            fontName = "DroidSansArabic.ttf";
        }
        Logger.log("ISArabic::", "" + isArabic());
        // The asset is read again for every new view; if the file is absent, createFromAsset
        // throws.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName));
    }

    private boolean isArabic() {
        if (Build.VERSION.SDK_INT >= 17) {
            // On API 17 and later, the locale's layout direction is checked first; otherwise, or
            // when it is not right-to-left, the language code decides.
            if (TextUtils.getLayoutDirectionFromLocale(getResources().getConfiguration().locale) ==
                    android.view.View.LAYOUT_DIRECTION_RTL) {
                Logger.log("ISArabic::", " >=true");
                return true;
            }
        }
        // Covers Arabic, Persian and Hebrew, whose code Java may report as either iw or he.
        String language = getResources().getConfiguration().locale.getLanguage();
        return "ar".equals(language)
                || "fa".equals(language)
                || "iw".equals(language)
                || "he".equals(language);

    }

    @Override
    public boolean isFocused() {
        // Reports focus regardless of the real focus state.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Focus loss never reaches TextView, so its focus-loss handling does not run.
        if (focused) super.onFocusChanged(true, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Likewise, only window-focus gains are passed on; losses are dropped.
        if (hasWindowFocus) super.onWindowFocusChanged(true);
    }
}
