/*
 * Robolectric tests for saving designs as projects and for listing, opening and deleting them.
 * Before each test, AsyncTasks are set to run inline, a bare MainActivity is built and the
 * UndoManager singleton is cleared, so no design state carries over from an earlier test. Projects
 * are saved through the editor's rotate flow, which finishes the editor and restarts it turned.
 * The files sit in ArabicDesigner/Projects on external storage as pro_N.xml, with pro_N.pjpg and
 * pro_N_o.pjpg beside it. ProjectsActivity is built either from Main's started intent or directly,
 * and its entries are clicked by the numeric view ids 400 (open) and 100 (delete).
 */
package com.ralrovio.Editimages.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ProjectsActivityTest {
    /**
     * This is the folder the activities read and write, and some tests put files into it directly
     * to make listed or broken projects.
     */
    private final File projects = new File(Environment.getExternalStorageDirectory(), "ArabicDesigner/Projects");
    private MainActivity main;

    @Before
    public void setUp() {
        // Saving, loading and deleting run on the calling thread, so each idle call sees them
        // finished.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // UndoManager is process-wide, and clearing it keeps stickers or steps from an earlier
        // test out of this one.
        UndoManager.getInstance().clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An editor on a photo, as Main opens it after the crop, holding one text sticker. */
    private PhotoEditActivity editorWithText(String text) throws Exception {
        // The editor is built from the intent that start sends through main, the same way Main
        // opens it after the crop.
        PhotoEditActivity.start(main, Uri.fromFile(EditorStickerSteps.png("photo.png", 300, 200, Color.GREEN)));
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        editor.mWorkSpace.addTextSticker(text);
        idle();
        return editor;
    }

    /** Rotate → confirm: the project is saved and the editor comes back turned, on it. */
    private PhotoEditActivity rotate(PhotoEditActivity editor) {
        // Rotate asks for confirmation in a support AlertDialog. Its positive button saves the
        // project and restarts the editor, which is why the old instance must be finishing.
        editor.findViewById(R.id.rotateScreenBtnV).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent again = shadowOf(editor).getNextStartedActivity();
        assertTrue(editor.isFinishing());
        // The turned editor is built from the restart intent, so what it shows has to come from
        // the saved project and not from the old instance.
        PhotoEditActivity turned = Robolectric.buildActivity(PhotoEditActivity.class, again).setup().get();
        idle();
        return turned;
    }

    private static String firstText(PhotoEditActivity editor) {
        return ((TextSticker) editor.mWorkSpace.getStickers().get(0)).getText().toString();
    }

    @Test
    public void rotateScreenKeepsTheStickers() throws Exception {
        PhotoEditActivity turned = rotate(editorWithText("hello"));

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, turned.getRequestedOrientation());
        assertEquals(1, turned.mWorkSpace.getStickers().size());
        assertEquals("hello", firstText(turned));
    }

    @Test
    public void rotateKeepsTheAdjustmentAndTheThumbnailShowsNoHandle() throws Exception {
        PhotoEditActivity editor = editorWithText("hello");
        // These are the user's taps through EditorDrawTest's helpers: filters tab, image
        // improvement, brightness, slider to 0.75, then done.
        EditorDrawTest.click(editor, R.id.filters_tab);
        EditorDrawTest.click(editor, R.id.image_improvment);
        EditorDrawTest.click(editor, R.id.brightnessButton);
        EditorDrawTest.slide(editor, R.id.customSeekBar, 0.75f);
        EditorDrawTest.click(editor, R.id.done_filter);
        // Pixel (5, 5) of the drawn workspace must no longer be pure green, which shows the
        // adjustment changed the picture.
        int adjusted = EditorDrawTest.shown(editor).getPixel(5, 5);
        assertNotEquals(Color.GREEN, adjusted);

        PhotoEditActivity turned = rotate(editor);
        int shown = EditorDrawTest.shown(turned).getPixel(5, 5);
        // The red and blue channels must match within 3, which allows small rounding differences
        // between the two renders.
        assertEquals(Color.red(adjusted), Color.red(shown), 3);
        assertEquals(Color.blue(adjusted), Color.blue(shown), 3);

        // The selected text's delete handle is red; the photo is green and the text is not red.
        Bitmap thumbnail = BitmapFactory.decodeFile(new File(projects, "pro_0.pjpg").getPath());
        // A pixel fails when its red is above 150 and its green is below 100: for example (200,
        // 50, 0) fails and (0, 255, 0) passes. Every pixel of the thumbnail is scanned.
        for (int x = 0; x < thumbnail.getWidth(); x++) {
            for (int y = 0; y < thumbnail.getHeight(); y++) {
                int c = thumbnail.getPixel(x, y);
                assertFalse(Color.red(c) > 150 && Color.green(c) < 100);
            }
        }
    }

    @Test
    public void savedProjectIsListedOpensWithItsStickersAndIsDeleted() throws Exception {
        rotate(editorWithText("مرحبا"));
        assertTrue(new File(projects, "pro_0.xml").exists());

        // A later session: nothing of the design is left in memory.
        UndoManager.getInstance().clear();
        main.findViewById(R.id.projects).performClick();
        ProjectsActivity list = Robolectric.buildActivity(ProjectsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        // One saved project must give exactly one row in projectsContainer.
        assertEquals(1, list.projectsContainer.getChildCount());

        // View id 400 is the open target, and clicking it loads the project and starts the editor.
        list.findViewById(400).performClick();
        idle();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The open intent marks the project with isOldProject set to yes, and the editor built
        // from it must show the saved Arabic text even though UndoManager was cleared.
        assertEquals("yes", open.getStringExtra("isOldProject"));
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, open).setup().get();
        idle();
        assertEquals("مرحبا", firstText(editor));

        // A fresh list is built so that it reflects the files on disk after the editor session.
        list = Robolectric.buildActivity(ProjectsActivity.class).setup().get();
        idle();
        // View id 100 asks for delete confirmation. The negative button must leave the row in
        // place, while the positive one removes the row and all three files.
        list.findViewById(100).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, list.projectsContainer.getChildCount());
        list.findViewById(100).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The second idle drains anything the first idle posted, before the row count is read.
        idle();
        assertEquals(0, list.projectsContainer.getChildCount());
        assertFalse(new File(projects, "pro_0.xml").exists());
        assertFalse(new File(projects, "pro_0.pjpg").exists());
        assertFalse(new File(projects, "pro_0_o.pjpg").exists());
    }

    @Test
    public void projectWithoutThumbnailIsStillListed() throws Exception {
        projects.mkdirs();
        // An empty pro_3.xml with no thumbnail beside it must still give one row.
        new File(projects, "pro_3.xml").createNewFile();
        ProjectsActivity list = Robolectric.buildActivity(ProjectsActivity.class).setup().get();
        idle();
        assertEquals(1, list.projectsContainer.getChildCount());
    }

    /** A project whose photo is gone opens nothing; a delete while the folder cannot be made only fails. */
    @Test
    public void missingPhotoOrFolderFailsWithAToast() throws Exception {
        projects.mkdirs();
        // An empty pro_5.xml has no photo to load, so opening it must start nothing and show the
        // failed toast.
        new File(projects, "pro_5.xml").createNewFile();
        main.findViewById(R.id.projects).performClick();
        ProjectsActivity list = Robolectric.buildActivity(ProjectsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        list.findViewById(400).performClick();
        idle();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(list.getString(R.string.failed), ShadowToast.getTextOfLatestToast());

        // A file now stands where the projects folder was, so the folder cannot be made.
        ShadowToast.reset();
        // The toast was reset just above, so the check below sees only the delete's toast. The
        // folder's files go first because File.delete removes only an empty directory, and then a
        // plain file takes the folder's path so that the folder cannot be made.
        for (File file : projects.listFiles()) {
            file.delete();
        }
        projects.delete();
        projects.createNewFile();
        list.findViewById(100).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(list.getString(R.string.failed), ShadowToast.getTextOfLatestToast());
        // The delete's progress dialog must be dismissed on failure as well.
        assertFalse(list.progressDialog.isShowing());
    }
}
