/*
 * Styles a text span as an underlined link in a fixed colour. When tapped, it uses the id of the
 * view that holds the span to pick a target: either a fixed web page opened through
 * AboutActivity.openUrl, or the email action of AboutActivity.
 */
package com.ralrovio.Editimages.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralrovio.Editimages.R;

final class AboutLinkSpan extends ClickableSpan {
    /**
     * Set once by the constructor and used by every click action.
     */
    private AboutActivity activity;
    
    private AboutLinkSpan(AboutActivity activity) {
        this.activity = activity;
    }

    // Entry point used by AboutActivity; the byte argument is ignored.
    AboutLinkSpan(AboutActivity activity, byte ignored) {
        this(activity);
    }
    
    @Override
    public final void updateDrawState(TextPaint ds) {
        // Underline and colour replace the default link styling, because super.updateDrawState is
        // not called.
        ds.setUnderlineText(true);
        ds.setColor(Color.parseColor("#18A1C4"));
    }
    
    @Override
    public final void onClick(View v) {
        // The id is that of the view passed to onClick, normally the TextView carrying the span,
        // so each labelled TextView picks its own destination. Ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.gregor_cresnar:
                activity.openUrl("https://www.flaticon.com/authors/example-artist");
                break;
            case R.id.freepick:
                activity.openUrl("https://www.flaticon.com/authors/freepik");
                break;
            case R.id.smashicons:
                activity.openUrl("https://www.flaticon.com/authors/smashicons");
                break;
            case R.id.icons_from:
                activity.openUrl("http://www.flaticon.com");
                break;
            case R.id.email_us:
                // sendEmail is called with two empty string arguments.
                activity.sendEmail("", "");
                break;
            default:
        }
    }
}
