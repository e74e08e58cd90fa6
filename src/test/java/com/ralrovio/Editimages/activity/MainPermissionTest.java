/*
 * Robolectric tests for the home screen's permission prompts. A click leads to a rationale alert
 * or a permission request, and the test then calls onRequestPermissionsResult itself with DENIED
 * or GRANTED arrays. Each following alert is checked by its message through dialog, and each
 * request is checked through lastRequest. Buttons are pressed with HomeSteps.press, which idles
 * the main looper so the button's handler has run before the next check.
 */
package com.ralrovio.Editimages.activity;

import static com.ralrovio.Editimages.activity.HomeSteps.next;
import static com.ralrovio.Editimages.activity.HomeSteps.tapDialog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.ralrovio.Editimages.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** J17: the permission prompts of home: rationale, request, refusal with retry or exit, grant. */
@RunWith(RobolectricTestRunner.class)
public class MainPermissionTest {
    /**
     * Two-entry result arrays, passed with MainActivity.storagePermissions; the camera test builds
     * its own one-entry arrays instead.
     */
    static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
    static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};

    /**
     * Checks the message of the latest alert against the string resource, so landing on the wrong
     * alert fails here and not at a later button press.
     */
    static AlertDialog dialog(MainActivity home, int message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(message), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    static ShadowActivity.PermissionsRequest lastRequest(MainActivity home) {
        return shadowOf(home).getLastRequestedPermission();
    }

    @Test
    public void storageRationaleRetryThenGallery() throws Exception {
        MainActivity home = HomeSteps.startHome();
        // Forcing the rationale makes the gallery choice show the explanation alert before any
        // request is made.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.READ_EXTERNAL_STORAGE, true);
        home.findViewById(R.id.new_design).performClick();
        tapDialog(R.id.new_on_pic, R.id.new_on_pic_txt_gallary);
        dialog(home, R.string.permission_storage_rationale);
        HomeSteps.press(DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals(MainActivity.storagePermissions, lastRequest(home).requestedPermissions);

        // Request code 1 is the storage request's code, and it is checked again after the retry
        // below.
        home.onRequestPermissionsResult(1, MainActivity.storagePermissions, DENIED);
        dialog(home, R.string.permissions_not_granted);
        HomeSteps.press(DialogInterface.BUTTON_POSITIVE);
        // The rationale is still forced on, so retry shows it again, and a second positive press
        // is needed before the request is repeated.
        dialog(home, R.string.permission_storage_rationale);
        HomeSteps.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, lastRequest(home).requestCode);

        // Granting in the shadow application as well as passing GRANTED keeps any permission check
        // the activity makes consistent with the result arrays.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.storagePermissions);
        home.onRequestPermissionsResult(1, MainActivity.storagePermissions, GRANTED);
        assertEquals(GalleryActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void cameraRefusedRetriesOrExits() throws Exception {
        MainActivity home = HomeSteps.startHome();
        home.findViewById(R.id.camera).performClick();
        assertArrayEquals(MainActivity.cameraPermissions, lastRequest(home).requestedPermissions);
        // 22122 is the camera request's code, and the retry must reuse it, as the assertion below
        // checks.
        home.onRequestPermissionsResult(22122, MainActivity.cameraPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        dialog(home, R.string.permissions_not_granted);
        HomeSteps.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(22122, lastRequest(home).requestCode);

        home.onRequestPermissionsResult(22122, MainActivity.cameraPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        dialog(home, R.string.permissions_not_granted);
        // On the second refusal the negative button exits, so home must be finishing.
        HomeSteps.press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
    }
}
