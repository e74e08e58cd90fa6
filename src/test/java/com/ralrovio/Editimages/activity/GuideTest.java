/*
 * Checks that three of the guide's buttons each start a view intent for the same tutorial video
 * URI, opened from home.
 */
package com.ralrovio.Editimages.activity;

import static com.ralrovio.Editimages.activity.HomeSteps.next;
import static com.ralrovio.Editimages.activity.HomeSteps.open;
import static org.junit.Assert.assertEquals;

import com.ralrovio.Editimages.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J12: the guide's buttons open their tutorial videos in the YouTube app. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    @Test
    public void videoButtonsOpenYoutube() throws Exception {
        MainActivity home = HomeSteps.startHome();
        home.findViewById(R.id.guide).performClick();
        GuideAppu650Activity guide = open(GuideAppu650Activity.class, next(home));
        // Each click starts an intent, and next reads the one that button just started.
        for (int id : new int[]{R.id.youtube_0, R.id.youtube_4, R.id.youtube_12}) {
            guide.findViewById(id).performClick();
            assertEquals("vnd.youtube:buJ_x3SSB6M", next(guide).getDataString());
        }
    }
}
