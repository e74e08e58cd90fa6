package com.ralrovio.Editimages.util;

import android.app.Activity;
import android.support.c.a.g;
import android.util.Log;

import com.a.a.a.k;
import com.bumptech.glide.h_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler that fills AdDataLoader's static fields from the JSON body.
 */
final class AdDataCallback extends k {
    private Activity activity;

    AdDataCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(String message, Throwable error) {
        Log.i("DATA2::", message + "");
        AdDataLoader.reset();
    }

    @Override
    public final void a(JSONObject response) {
        // loaded is set before parsing. Any JSONException below resets it again.
        AdDataLoader.loaded = true;
        AdDataLoader.data = response;
        Log.i("DATA::", String.valueOf(AdDataLoader.data));
        if (AdDataLoader.data != null) {
            try {
                JSONObject adData = AdDataLoader.data.getJSONObject("data");
                // "ketaba" takes precedence over "enabled". If neither key is present, the type is
                // 0.
                AdDataLoader.adType = adData.has("ketaba") ? adData.getInt("ketaba") : adData.optInt("enabled", 0);
                // getString throws when a key is missing, so one absent field discards the whole
                // ad.
                AdDataLoader.imageUrl = adData.getString("image_url");
                AdDataLoader.title = adData.getString("title");
                AdDataLoader.description = adData.getString("description");
                AdDataLoader.downloadUrl = adData.getString("download_url");
                Log.i("FullData::", AdDataLoader.adType + ", " + AdDataLoader.imageUrl + ", " + AdDataLoader.title + ", " + AdDataLoader.description + ", " + AdDataLoader.downloadUrl);
            } catch (JSONException e) {
                AdDataLoader.reset();
            }
        }

        // Preload the ad image only for an enabled ad while the activity is still alive
        if (activity != null && !activity.isFinishing() && AdDataLoader.loaded && AdDataLoader.adType == 1) {
            // The decoded bitmap reaches AdDataLoader.image through ImageTarget.
            h_2.a(activity).a(AdDataLoader.imageUrl).e().a(new ImageTarget(g.a(activity), g.a(activity)));
        } else {
            AdDataLoader.reset();
        }
    }
}
