/*
 * Passes JSON responses to AdDataCallback and reads the outcome through AdDataLoader.getTitle().
 * The title is held statically between calls, so each result is whatever the latest callback left
 * there. A rejected response or a failed request must leave it null.
 */
package com.ralrovio.Editimages.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The house ad's JSON rules: "ketaba" wins over "enabled", only type 1 is kept, every field is required. */
@RunWith(RobolectricTestRunner.class)
public class AdDataCallbackTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds {"data":{...}} from the given flags and fields, each of which ends in a comma so the
     * result stays valid JSON; an empty string simply leaves those keys out.
     */
    private String titleAfter(String flags, String fields) throws Exception {
        new AdDataCallback(activity).onSuccess(200, null, new JSONObject("{\"data\":{" + flags
                + "\"image_url\":\"file:///none.png\"," + fields + "\"description\":\"d\",\"download_url\":\"u\"}}"));
        return AdDataLoader.getTitle();
    }

    @Test
    public void keepsOnlyACompleteAdOfTypeOne() throws Exception {
        assertEquals("t", titleAfter("\"enabled\":1,", "\"title\":\"t\","));
        assertEquals("t", titleAfter("\"ketaba\":1,\"enabled\":0,", "\"title\":\"t\","));
        // A ketaba of 0 rejects the ad even though enabled is 1.
        assertNull(titleAfter("\"ketaba\":0,\"enabled\":1,", "\"title\":\"t\","));
        assertNull(titleAfter("", "\"title\":\"t\","));
        assertNull(titleAfter("\"enabled\":1,", ""));
    }

    @Test
    public void aFailedRequestLeavesNoAd() throws Exception {
        // A complete ad is stored first, so the null afterwards shows that the failure cleared it.
        titleAfter("\"enabled\":1,", "\"title\":\"t\",");
        new AdDataCallback(activity).onFailure(500, null, "down", new Exception());
        assertNull(AdDataLoader.getTitle());
    }
}
