/*
 * Robolectric tests of the preview screen that is reached from the editor's Done button.
 * startFromEditor walks the whole path: it runs AsyncTasks inline, grants storage permissions,
 * opens the editor on a blue picture through PhotoEditActivity.start, presses Done, and builds
 * PreviewActivity from the intent the editor started. Before that last step it checks that the
 * rendered file named in EXTRA_TEXT exists. The tests then press save-as-picture, share and
 * save-as-project, and check the file written, the chooser's SEND intent, and the locked dialog
 * with its two links.
 */
package com.ralrovio.Editimages.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.ralrovio.Editimages.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    /** The editor's Done on a photo: Preview gets the rendered picture's path in EXTRA_TEXT. */
    private PreviewActivity startFromEditor() throws Exception {
        // AsyncTask work runs on the calling thread, so the editor's rendering completes within
        // the main-looper idles below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The bare MainActivity serves only as the context that PhotoEditActivity.start launches
        // from; its next started intent is the editor's.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhotoEditActivity.start(main, Uri.fromFile(EditorStickerSteps.png("photo.png", 40, 30, Color.BLUE)));
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Idling before Done lets the editor finish loading its picture, and idling after Done
        // lets its work go on until Preview is started.
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.doneTop).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertTrue(new File(intent.getStringExtra(Intent.EXTRA_TEXT)).exists());
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    @Test
    public void saveAsPictureCopiesTheDesignIntoArabicDesigner() throws Exception {
        PreviewActivity preview = startFromEditor();
        preview.findViewById(R.id.saveAsPic).performClick();

        // Saved pictures go into outputFile's parent folder. The pattern accepts IMG_ followed by
        // an eight-digit group, an underscore, a six-digit group and .jpg, and exactly one match
        // means one save wrote one file.
        File[] saved = PreviewActivity.outputFile.getParentFile().listFiles((dir, name) -> name.matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        assertEquals(1, saved.length);
        File design = new File(preview.getIntent().getStringExtra(Intent.EXTRA_TEXT));
        // Byte-for-byte equality shows the design file is copied as it is, not decoded and
        // re-encoded.
        assertArrayEquals(Files.readAllBytes(design.toPath()), Files.readAllBytes(saved[0].toPath()));
        assertEquals(preview.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareStartsTheChooserWithTheImage() throws Exception {
        PreviewActivity preview = startFromEditor();
        preview.findViewById(R.id.share_pic).performClick();

        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The type is compared with the literal image/jpg string that the share intent carries.
        assertEquals("image/jpg", send.getType());
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void saveAsProjectStaysLockedAndOffersTheFullVersionSoon() throws Exception {
        PreviewActivity preview = startFromEditor();
        preview.findViewById(R.id.saveAsPro).performClick();
        // The latest dialog is the one save-as-project opens, and it must be on screen.
        Dialog locked = ShadowDialog.getLatestDialog();
        assertTrue(locked.isShowing());

        locked.findViewById(R.id.youtube_video_thumb).performClick();
        assertEquals("vnd.youtube:buJ_x3SSB6M", shadowOf(preview).getNextStartedActivity().getDataString());

        // The full-version button starts FullVersionApp; that screen's own button shows only the
        // soon toast, and its back button finishes it.
        locked.findViewById(R.id.btn_dialog_full_app).performClick();
        Intent full = shadowOf(preview).getNextStartedActivity();
        assertEquals(FullVersionApp.class.getName(), full.getComponent().getClassName());

        FullVersionApp fullVersion = Robolectric.buildActivity(FullVersionApp.class, full).setup().get();
        fullVersion.findViewById(R.id.btn_full_version).performClick();
        // Idling first means a toast posted through the main looper is also seen.
        ShadowLooper.idleMainLooper();
        assertEquals(fullVersion.getString(R.string.soon), ShadowToast.getTextOfLatestToast());
        fullVersion.findViewById(R.id.back).performClick();
        assertTrue(fullVersion.isFinishing());
    }
}
