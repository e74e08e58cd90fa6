/*
 * Follows a gallery photo from home to the editor. The path runs through the new-design dialog,
 * the gallery grid, the picked result handed back to home, the crop step and the editor showing
 * the photo's colour. A second test checks that the gallery asks for storage access again when the
 * grant is withdrawn, and closes when the request is refused.
 */
package com.ralrovio.Editimages.activity;

import static com.ralrovio.Editimages.activity.HomeSteps.next;
import static com.ralrovio.Editimages.activity.HomeSteps.open;
import static com.ralrovio.Editimages.activity.HomeSteps.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.widget.GridView;

import com.ralrovio.Editimages.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** J2: a new design from a gallery photo: home, picture, gallery grid, tap, crop, editor; J17 in the gallery. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Test
    public void galleryPhotoOpensInTheEditor() throws Exception {
        // Storage is granted up front so the gallery lists photos without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = HomeSteps.photo("gallery.png", Color.GREEN);
        // Puts the photo where the gallery will find it, so the grid should show exactly one cell.
        HomeSteps.Media.install(photo);
        MainActivity home = HomeSteps.startHome();
        home.findViewById(R.id.new_design).performClick();
        tapDialog(R.id.new_on_pic, R.id.new_on_pic_txt_gallary);

        Intent pick = next(home);
        GalleryActivity gallery = open(GalleryActivity.class, pick);
        GridView grid = (GridView) gallery.findViewById(R.id.grid_view);
        // The grid fills after loading, so the test waits for its single cell.
        HomeSteps.idleUntil(() -> grid.getChildCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(gallery.isFinishing());
        Intent picked = shadowOf(gallery).getResultIntent();
        // The gallery finishes with the chosen file's path in the "data" extra.
        assertEquals(photo.getPath(), picked.getStringExtra("data"));

        // Hands the result to home as if the gallery had returned. The crop step is then answered,
        // and the editor must show the green photo.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, picked);
        HomeSteps.answerCrop(home, photo);
        HomeSteps.assertEditorShows(next(home), Color.GREEN);
    }

    @Test
    public void galleryAsksAgainWhenTheGrantIsGone() throws Exception {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        MainActivity home = HomeSteps.startHome();
        home.findViewById(R.id.new_design).performClick();
        tapDialog(R.id.new_on_pic, R.id.new_on_pic_txt_gallary);
        // Access is withdrawn after choosing the gallery but before it starts, so it must request
        // permission itself with code 1.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        GalleryActivity gallery = open(GalleryActivity.class, next(home));
        assertEquals(1, shadowOf(gallery).getLastRequestedPermission().requestCode);
        gallery.onRequestPermissionsResult(1, storage, MainPermissionTest.DENIED);
        // After the refusal, the negative button of the dialog that follows must close the
        // gallery.
        HomeSteps.press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(gallery.isFinishing());
    }
}
