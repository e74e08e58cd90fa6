package com.ralrovio.Editimages.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralrovio.Editimages.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/**
 * J1: the app starts at the splash, which opens the home screen once and closes (the README's
 * start command runs this class). J18: the home screen clears the editor's temp pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {
    @Test
    public void splashOpensTheHomeScreen() throws Exception {
        MainActivity home = HomeSteps.startHome();
        assertTrue(home.findViewById(R.id.new_design).isShown());
        assertFalse(home.isFinishing());
    }

    @Test
    public void homeClearsTempPictures() throws Exception {
        // The temp folder may not exist yet in a fresh environment, so it is made before the file
        // is put in it.
        PreviewActivity.tempDir.mkdirs();
        File temp = new File(PreviewActivity.tempDir, "temp_img_1.png");
        temp.createNewFile();
        HomeSteps.startHome();
        // The clearing may finish after startHome returns. A second of looper time lets it run
        // before the folder is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, PreviewActivity.tempDir.list().length);
    }
}
