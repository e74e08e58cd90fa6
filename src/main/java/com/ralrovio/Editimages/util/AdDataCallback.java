/*
 * Handles the HTTP reply to the ad request that AdDataLoader.loadAd starts, and writes the parsed
 * fields into AdDataLoader's static state. A failure clears that state through reset. On success,
 * the JSON's "data" object supplies the type, image URL, title, description and download URL; a
 * missing or mistyped key sends control to reset. For an ad of type 1 on a live activity, Glide
 * then fetches the image into an ImageTarget sized to the screen width on both sides. Otherwise
 * the state is reset, so only such ads stay loaded.
 */
package com.ralrovio.Editimages.util;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

final class AdDataCallback extends JsonHttpResponseHandler {
    private Activity activity;

    AdDataCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String message, Throwable error) {
        // Concatenating with an empty string turns a null message into the text "null", which Log
        // accepts.
        Log.i("DATA2::", message + "");
        AdDataLoader.reset();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // loaded is set before parsing, so every failing path below has to reset it again.
        AdDataLoader.loaded = true;
        AdDataLoader.data = response;
        Log.i("DATA::", String.valueOf(AdDataLoader.data));
        if (AdDataLoader.data != null) {
            try {
                JSONObject adData = AdDataLoader.data.getJSONObject("data");
                // A "ketaba" key takes precedence and must hold an int; without it, "enabled" is
                // read, and 0 is the default.
                AdDataLoader.adType = adData.has("ketaba") ? adData.getInt("ketaba") : adData.optInt("enabled", 0);
                // getString throws when the key is absent, which lands in the catch below.
                AdDataLoader.imageUrl = adData.getString("image_url");
                AdDataLoader.title = adData.getString("title");
                AdDataLoader.description = adData.getString("description");
                AdDataLoader.downloadUrl = adData.getString("download_url");
                Log.i("FullData::", AdDataLoader.adType + ", " + AdDataLoader.imageUrl + ", " + AdDataLoader.title + ", " + AdDataLoader.description + ", " + AdDataLoader.downloadUrl);
            } catch (JSONException e) {
                AdDataLoader.reset();
            }
        }

        // Preload the ad image only for an enabled ad while the activity is still alive (a screen
        // recreated by a rotation is destroyed without finishing)
        if (activity != null && !activity.isFinishing()
                && !(Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())
                && AdDataLoader.loaded && AdDataLoader.adType == 1) {
            // Width and height both come from the screen width, so the bitmap is requested as a
            // square; ImageTarget stores it in AdDataLoader.image once it is decoded.
            Glide.with(activity).load(AdDataLoader.imageUrl).asBitmap().into(new ImageTarget(AppUtils.getScreenWidth(activity), AppUtils.getScreenWidth(activity)));
        } else {
            AdDataLoader.reset();
        }
    }
}
