/*
 * Robolectric tests that start the app at its splash through HomeSteps.startHome, click
 * home-screen buttons and dialog rows, and check each Intent the home screen starts, reading them
 * one at a time with HomeSteps.next. tapDialog always works on the dialog shown last, so the taps
 * in rateDialogRows all go to the dialog that the rate click opened.
 */
package com.ralrovio.Editimages.activity;

import static com.ralrovio.Editimages.activity.HomeSteps.next;
import static com.ralrovio.Editimages.activity.HomeSteps.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.ralrovio.Editimages.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J13 rate/share/our apps, J14 Instagram, the tutorial video, saved projects and the options list. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    @Test
    public void rateDialogRows() throws Exception {
        MainActivity home = HomeSteps.startHome();
        home.findViewById(R.id.rate).performClick();
        tapDialog(R.id.share_app);
        // The started intent wraps another one in EXTRA_INTENT, and the store link is that inner
        // intent's EXTRA_TEXT.
        Intent share = next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.ralrovio.Editimages",
                share.getStringExtra(Intent.EXTRA_TEXT));
        tapDialog(R.id.rate_app);
        assertEquals("market://details?id=com.ralrovio.Editimages", next(home).getDataString());
        tapDialog(R.id.our_apps);
        assertEquals("market://search?q=pub:ExampleDeveloper", next(home).getDataString());
        tapDialog(R.id.about);
        assertEquals(AboutActivity.class.getName(), next(home).getComponent().getClassName());
        // Close is the last row tapped, and the returned dialog is the one the taps went to, so it
        // must no longer be showing.
        Dialog rate = tapDialog(R.id.close);
        assertFalse(rate.isShowing());
    }

    @Test
    public void linksProjectsAndOptions() throws Exception {
        MainActivity home = HomeSteps.startHome();
        home.findViewById(R.id.instagram).performClick();
        // As with sharing, the link comes from the intent wrapped in EXTRA_INTENT, not from the
        // started intent's own data.
        assertEquals("https://www.instagram.com/example_account",
                next(home).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());
        home.findViewById(R.id.video).performClick();
        assertEquals("vnd.youtube:buJ_x3SSB6M", next(home).getDataString());
        home.findViewById(R.id.projects).performClick();
        assertEquals(ProjectsActivity.class.getName(), next(home).getComponent().getClassName());
        home.findViewById(R.id.options).performClick();
        // Options opens a list AlertDialog, and its first item must be the Arabic projects label.
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("مشاريعي", options.getListView().getAdapter().getItem(0));
        // A null view is enough because the click is dispatched by position 0 and id 0; it must
        // start ProjectsActivity just as the projects button does.
        options.getListView().performItemClick(null, 0, 0);
        assertEquals(ProjectsActivity.class.getName(), next(home).getComponent().getClassName());
    }
}
