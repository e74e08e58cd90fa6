package com.ralrovio.Editimages.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.ralrovio.Editimages.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J12: each guide button opens its tutorial video in the YouTube app. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    @Test
    public void videoButtonsOpenYoutube() {
        GuideAppu650Activity guide = Robolectric.buildActivity(GuideAppu650Activity.class).setup().get();
        for (int id : new int[]{R.id.youtube_0, R.id.youtube_4, R.id.youtube_12}) {
            guide.findViewById(id).performClick();
            assertEquals("vnd.youtube:buJ_x3SSB6M", shadowOf(guide).getNextStartedActivity().getDataString());
        }
    }
}
