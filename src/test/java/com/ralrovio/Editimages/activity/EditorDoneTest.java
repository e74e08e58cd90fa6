/*
 * Follows the three ways out of the editor. Done asks for storage, saves a render of the workspace
 * and opens the preview with the file's path. The back button and system back both ask first, then
 * go home with an empty history. The home icon asks first, then shows the image source dialog.
 */
package com.ralrovio.Editimages.activity;

import static com.ralrovio.Editimages.activity.EditorDrawTest.click;
import static com.ralrovio.Editimages.activity.EditorDrawTest.idle;
import static com.ralrovio.Editimages.activity.EditorDrawTest.open;
import static com.ralrovio.Editimages.activity.EditorHistoryTest.addText;
import static com.ralrovio.Editimages.activity.EditorHistoryTest.confirm;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.dialog.ImageSourceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Leaving the editor: Done to the preview, back to home, and a new session from the home icon. */
@RunWith(RobolectricTestRunner.class)
public class EditorDoneTest {

    @Test
    public void doneRendersPhotoAndStickersToTheFileThePreviewOpens() throws Exception {
        PhotoEditActivity activity = open(Color.WHITE);
        addText(activity, "abc");
        View text = activity.mWorkSpace.getStickers().get(0);
        click(activity, R.id.doneTop);
        // The system asks for storage and the user allows it.
        assertArrayEquals(MainActivity.storagePermissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The grant is given to the app and the result callback is called directly with both
        // entries 0, which is PackageManager.PERMISSION_GRANTED.
        shadowOf(activity.getApplication()).grantPermissions(MainActivity.storagePermissions);
        activity.onRequestPermissionsResult(33233, MainActivity.storagePermissions, new int[]{0, 0});
        Intent preview = null;
        // Waits up to 100 × 50 ms, about five seconds, idling the main looper each time until a
        // started intent appears; the sleep gives time to work that is not queued on the main
        // looper.
        for (int i = 0; i < 100 && preview == null; i++) {
            Thread.sleep(50);
            idle();
            preview = shadowOf(activity).getNextStartedActivity();
        }

        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra(Intent.EXTRA_TEXT).endsWith("ArabicDesigner/img.tmp"));
        Bitmap file = BitmapFactory.decodeFile(preview.getStringExtra(Intent.EXTRA_TEXT));
        // The saved image has the workspace's width, not the 400 px width of the photo.
        assertEquals(activity.mWorkSpace.getWidth(), file.getWidth());
        // A pixel near the corner of the white photo stays white, while some pixel along the
        // sticker's middle row must be dark, so the text was drawn into the file.
        assertTrue(Color.red(file.getPixel(5, 5)) > 245);
        int darkest = 255;
        for (int x = (int) text.getX(); x < text.getX() + text.getWidth(); x++) {
            darkest = Math.min(darkest, Color.red(file.getPixel(x, (int) (text.getY() + text.getHeight() / 2))));
        }
        assertTrue(darkest < 100);
    }

    /**
     * Leaving the editor finishes it, and the next started intent shows where it went.
     */
    private static Intent next(PhotoEditActivity activity) {
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void backAsksAndExitGoesHomeWithAnEmptyHistory() throws Exception {
        PhotoEditActivity activity = open(Color.WHITE);
        addText(activity, "abc");
        click(activity, R.id.back);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button keeps the editor open.
        assertFalse(activity.isFinishing());

        // System back asks again; confirming leaves and empties the undo history.
        activity.onBackPressed();
        confirm();
        Intent home = next(activity);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, UndoManager.getInstance().getAllActions().size());
    }

    /** Home's tests follow each choice of the source dialog (HomeFromEditorTest). */
    @Test
    public void homeIconAsksForANewSessionThenItsSource() throws Exception {
        PhotoEditActivity activity = open(Color.WHITE);
        click(activity, R.id.home_icon);
        // Confirming the new session is followed by the source dialog.
        confirm();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageSourceDialog);
    }
}
