package com.ralrovio.Editimages.activity;

import static com.ralrovio.Editimages.activity.HomeSteps.next;
import static com.ralrovio.Editimages.activity.HomeSteps.open;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** J5: the editor sends home back into a flow with fromInside=true and the flow's action. */
@RunWith(RobolectricTestRunner.class)
public class HomeFromEditorTest {
    static Intent fromEditor(String action) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("fromInside", true).putExtra("action", action);
    }

    @Test
    public void eachActionStartsItsFlow() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = open(MainActivity.class, fromEditor("onColor"));
        assertEquals(WriteOnColorActivity.class.getName(), next(home).getComponent().getClassName());
        home = open(MainActivity.class, fromEditor("openGallery"));
        assertEquals("com.arabyfree.intent.action.PICK", next(home).getAction());
        home = open(MainActivity.class, fromEditor("takePicture"));
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, next(home).getAction());
    }
}
