/*
 * Checks each choice in the editor's new-session dialog. The editor finishes and starts home, and
 * home then starts the chosen flow. Each choice runs on a fresh home and editor, opened on a red
 * photo.
 */
package com.ralrovio.Editimages.activity;

import static com.ralrovio.Editimages.activity.HomeSteps.next;
import static com.ralrovio.Editimages.activity.HomeSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.ralrovio.Editimages.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J5: the editor's new-session choices go back to home, which starts the chosen flow. */
@RunWith(RobolectricTestRunner.class)
public class HomeFromEditorTest {
    /** From an editor on a photo: new session, OK, then the source's choice; returns home's next screen. */
    static Intent newSession(int... choice) throws Exception {
        // A fresh home is started on each call, so the three choices do not share state.
        MainActivity home = HomeSteps.startHome();
        Intent photo = new Intent(home, PhotoEditActivity.class)
                .setData(Uri.fromFile(HomeSteps.photo("session.png", Color.RED)));
        PhotoEditActivity editor = open(PhotoEditActivity.class, photo);
        PhotoEditActivity.showNewSessionDialog(editor);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After OK and an idle, the choice dialog is up and the ids in choice are tapped in order.
        shadowOf(Looper.getMainLooper()).idle();
        HomeSteps.tapDialog(choice);
        assertTrue(editor.isFinishing());
        // The editor's next intent opens home again, and home's next intent is the flow the choice
        // started.
        return next(open(MainActivity.class, next(editor)));
    }

    @Test
    public void eachChoiceStartsItsFlow() throws Exception {
        // Camera and storage are granted so no permission prompt comes before the flows start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(WriteOnColorActivity.class.getName(),
                newSession(R.id.new_on_color).getComponent().getClassName());
        assertEquals("com.arabyfree.intent.action.PICK",
                newSession(R.id.new_on_pic, R.id.new_on_pic_txt_gallary).getAction());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE,
                newSession(R.id.new_on_pic, R.id.new_on_pic_txt_camera).getAction());
    }
}
