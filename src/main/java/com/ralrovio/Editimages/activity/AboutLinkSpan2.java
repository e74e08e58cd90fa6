/*
 * Styles about-screen text as underlined links and routes a tap by the id of the view that hosts
 * the span. Known ids open a fixed web page through the activity's openUrl, the email id calls
 * sendEmail with two empty strings, and any other id does nothing.
 */
package com.ralrovio.Editimages.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralrovio.Editimages.R;

final class AboutLinkSpan2
        extends ClickableSpan
{
    private AboutLinkSpan2(AboutActivity_v2 paramAboutActivity){
        activity = paramAboutActivity;
    }

    /**
     * The byte argument is unused; this constructor only gives the package access to the private
     * one.
     */
    AboutLinkSpan2(AboutActivity_v2 paramAboutActivity, byte b){
        this(paramAboutActivity);
    }

    /**
     * The span stores no target of its own, so the same class can serve several text views, each
     * told apart by its id.
     */
    public final void onClick(View paramView)
    {
        switch (paramView.getId())
        {
            case R.id.free_pick:
                activity.openUrl("https://www.freepik.com/freepik-exclusive-vectors");
                return;
            case R.id.ibrandify:
                activity.openUrl("https://www.freepik.com/ibrandify");
                return;
            case R.id.smashicons:
                activity.openUrl("https://www.flaticon.com/authors/smashicons");
                return;
            case R.id.freepick:
                activity.openUrl("https://www.flaticon.com/authors/freepik");
                return;
            case R.id.gregor_cresnar:
                activity.openUrl("https://www.flaticon.com/authors/sample-author");
                return;
            case R.id.winkimages:
                activity.openUrl("https://www.freepik.com/winkimages");
                return;
            case R.id.icons_from:
                activity.openUrl("http://www.flaticon.com");
                return;
            case R.id.email_us:
                activity.sendEmail("", "");
                return;
            case R.id.uCroptxt:
                final String url = "https://yalantis.com/blog/introducing-ucrop-our-own-image-cropping-library-for-android/";
                activity.openUrl(url);
        }
    }

    /**
     * Super is not called, so this fixed color and the underline replace the default link styling.
     */
    public final void updateDrawState(final TextPaint paint)
    {
        paint.setUnderlineText(true);
        paint.setColor(Color.parseColor("#18A1C4"));
    }

    private AboutActivity_v2 activity;
}
