/*
 * Checks that confirming exit on home opens the full-screen ad home downloaded, and that with no
 * ad the exit only finishes home. Each test picks the server's ad file through HomeSteps.serveAd,
 * and afterwards the default file is served again.
 */
package com.ralrovio.Editimages.activity;

import static com.ralrovio.Editimages.activity.HomeSteps.next;
import static com.ralrovio.Editimages.activity.HomeSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.util.AdDataLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J15-J16: Back on home, confirmed, shows the house ad that home fetched from the ad server. */
@RunWith(RobolectricTestRunner.class)
public class FullAdTest {
    @After
    public void defaultServer() throws Exception {
        HomeSteps.serveAd("ad.json");
    }

    static void exit(MainActivity home) {
        // Back must raise a confirm dialog with the exit message, and its positive button must
        // finish home.
        home.onBackPressed();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.exit_message), shadowOf(confirm).getMessage().toString());
        HomeSteps.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitShowsTheServersAd() throws Exception {
        MainActivity home = HomeSteps.startHome();
        // Waits for the ad image to load; the exit only leads to the ad once it has.
        HomeSteps.idleUntil(() -> AdDataLoader.getImage() != null);
        exit(home);
        FullAdActivity ad = open(FullAdActivity.class, next(home));
        // The title and description must be the served ad's texts.
        assertEquals("تطبيق جديد من المطور", ((TextView) ad.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("جرب تطبيقنا الجديد للتصميم", ((TextView) ad.findViewById(R.id.ad_description)).getText().toString());

        ad.findViewById(R.id.ad_download).performClick();
        // Download opens the ad's store page, and the email button starts a chooser whose wrapped
        // intent carries the email MIME type.
        assertEquals("market://details?id=com.example.newapp", next(ad).getDataString());
        ad.findViewById(R.id.ad_email_us).performClick();
        assertEquals("message/rfc822", next(ad).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        ad.findViewById(R.id.close).performClick();
        // Close finishes the ad screen.
        assertTrue(ad.isFinishing());
    }

    @Test
    public void exitWithoutAnAdJustCloses() throws Exception {
        HomeSteps.serveAd("missing.json");
        MainActivity home = HomeSteps.startHome();
        exit(home);
        // With the ad file missing, finishing home must start no further screen.
        assertNull(next(home));
    }
}
