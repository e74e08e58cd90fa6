/*
 * Robolectric tests for starting a design from a camera photo on the home screen. Each test grants
 * CAMERA, clicks a camera entry and then answers the capture request by hand with receiveResult or
 * callOnActivityResult. Each then checks what follows: the crop request, and in the first test the
 * editor showing the photo's colour. The last two tests share cameraIdOneWithAnEntry, which sets
 * the camera_id preference to 1 and installs HomeSteps.Media as the media store, so a new entry
 * resolves to a known red file.
 */
package com.ralrovio.Editimages.activity;

import static com.ralrovio.Editimages.activity.HomeSteps.next;
import static com.ralrovio.Editimages.activity.HomeSteps.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.ralrovio.Editimages.R;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** J3: a new design from a camera photo, by the capture intent or by a MediaStore entry first. */
@RunWith(RobolectricTestRunner.class)
public class MainCameraTest {
    @Test
    public void capturedPhotoOpensInTheEditor() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric's package manager resolves no activity for ACTION_IMAGE_CAPTURE unless one
        // is registered, so this fake camera app gives the capture intent a target.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        File photo = HomeSteps.photo("camera.png", Color.BLUE);
        MainActivity home = HomeSteps.startHome();
        home.findViewById(R.id.new_design).performClick();
        tapDialog(R.id.new_on_pic, R.id.new_on_pic_txt_camera);

        Intent capture = next(home);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The result carries the photo as its data; HomeSteps.answerCrop then answers the crop
        // request by copying the same file to UCrop's output URI.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        HomeSteps.answerCrop(home, photo);
        // Blue at the canvas centre shows that the captured file went through the crop and into
        // the editor.
        HomeSteps.assertEditorShows(next(home), Color.BLUE);
    }

    @Test
    public void cameraIdOneInsertsAMediaStoreEntryFirst() throws Exception {
        File photo = cameraIdOneWithAnEntry();
        MainActivity home = HomeSteps.startHome();
        home.findViewById(R.id.camera).performClick();

        Intent capture = next(home);
        // HomeSteps.Media.insert appends /1 to the URI it is given. An entry inserted under the
        // external images URI therefore comes back as that URI plus /1, and that is the expected
        // output.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1",
                capture.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString());
        // The result intent is empty, so the photo path must come from querying that entry; the
        // fake store answers with the red file's path in the DATA column.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, new Intent());
        assertEquals(Uri.fromFile(photo), next(home).getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    @Test
    public void mediaStoreEntryOutlivesTheHomeScreenBeingRecreated() throws Exception {
        File photo = cameraIdOneWithAnEntry();
        // The activity is built directly rather than through the splash so that the controller is
        // kept and recreate can be called on it.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.camera).performClick();

        // The request code is kept because the recreated instance must be answered through
        // callOnActivityResult, which needs it.
        ShadowActivity.IntentForResult capture = shadowOf(home.get()).getNextStartedActivityForResult();
        // The system recreates the home screen while the camera app is in front.
        home.recreate();
        // The result goes to the new instance, so the test passes only if the entry URI the old
        // instance asked for is still known after recreation.
        shadowOf(home.get()).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, new Intent());
        assertEquals(Uri.fromFile(photo), next(home.get()).getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    /** Camera allowed, camera_id 1, and a media store whose new entry is a red picture. */
    private static File cameraIdOneWithAnEntry() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File photo = HomeSteps.photo("entry.png", Color.RED);
        HomeSteps.Media.install(photo);
        // commit writes synchronously, so the value is in place before the home screen starts and
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("camera_id", 1).commit();
        return photo;
    }
}
