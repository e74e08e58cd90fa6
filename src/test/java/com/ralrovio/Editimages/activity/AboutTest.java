/*
 * Drives the about screens from home and checks the intent each button or credit line starts:
 * rate, share, the publisher search, the guide screen, the credit links and the mail line. It also
 * checks the older about screen reached from the rate dialog. HomeSteps supplies starting home,
 * reading the next started intent, opening a screen from it and tapping a dialog button.
 */
package com.ralrovio.Editimages.activity;

import static com.ralrovio.Editimages.activity.HomeSteps.next;
import static com.ralrovio.Editimages.activity.HomeSteps.open;
import static com.ralrovio.Editimages.activity.HomeSteps.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ralrovio.Editimages.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J11: the about screens' credit links, mail, rate, share, our apps and guide buttons. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /** Taps the link span that the screen put on the line; links open through a chooser. */
    static Intent tapLink(Activity activity, int id) {
        // The line's text must be a Spanned with at least one ClickableSpan; only the first span
        // is tapped.
        TextView line = (TextView) activity.findViewById(id);
        Spanned text = (Spanned) line.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(line);
        // The started intent is a chooser, so the real target is read from its EXTRA_INTENT.
        return next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void aboutButtonsAndLinks() throws Exception {
        MainActivity home = HomeSteps.startHome();
        home.findViewById(R.id.about).performClick();
        // The about screen is built from the intent that the home button started, so the later
        // clicks act on it.
        AboutActivity_v2 about = open(AboutActivity_v2.class, next(home));
        about.findViewById(R.id.rateApp).performClick();
        assertEquals("market://details?id=com.ralrovio.Editimages", next(about).getDataString());
        about.findViewById(R.id.shareApp).performClick();
        Intent share = next(about);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.ralrovio.Editimages",
                share.getStringExtra(Intent.EXTRA_TEXT));
        about.findViewById(R.id.ourApp).performClick();
        assertEquals("market://search?q=pub:\"Example Studio\"", next(about).getDataString());
        about.findViewById(R.id.full_version_btn).performClick();
        // The full-version button starts the guide screen by class name, not by a URI.
        assertEquals(GuideAppu650Activity.class.getName(), next(about).getComponent().getClassName());

        assertEquals("http://www.flaticon.com", tapLink(about, R.id.icons_from).getDataString());
        assertEquals("https://www.freepik.com/winkimages", tapLink(about, R.id.winkimages).getDataString());
        assertEquals("message/rfc822", tapLink(about, R.id.email_us).getType());
        // Back finishes the about screen rather than starting another one.
        about.findViewById(R.id.back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void oldAboutFromTheRateDialog() throws Exception {
        MainActivity home = HomeSteps.startHome();
        home.findViewById(R.id.rate).performClick();
        // The rate dialog offers an about button that leads to the older AboutActivity.
        tapDialog(R.id.about);
        AboutActivity about = open(AboutActivity.class, next(home));
        assertEquals("استخدمنا أيقونات من www.flaticon.com",
                ((TextView) about.findViewById(R.id.icons_from)).getText().toString());
        assertEquals("https://www.flaticon.com/authors/smashicons", tapLink(about, R.id.smashicons).getDataString());
        assertEquals("message/rfc822", tapLink(about, R.id.email_us).getType());
    }
}
