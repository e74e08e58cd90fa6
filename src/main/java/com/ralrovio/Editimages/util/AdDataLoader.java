/*
 * Holds one ad in static fields that AdDataCallback and ImageTarget fill in. loadAd creates the
 * shared AsyncHttpClient on first use, clears the old state and issues a GET tagged with the URL,
 * so refresh can cancel it by that tag. The public getters return null whenever loaded is false,
 * so callers see no ad until a successful type-1 response.
 */
package com.ralrovio.Editimages.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.loopj.android.http.AsyncHttpClient;

import org.json.JSONObject;

public final class AdDataLoader {
    static boolean loaded;
    static JSONObject data;
    static String title;
    static String description;
    static String downloadUrl;
    static int adType;
    static String imageUrl;
    static Bitmap image;
    private static AsyncHttpClient client;

    /**
     * The ad server's address; the system property "ad.url" points a run at another server.
     */
    static String url() {
        return System.getProperty("ad.url", "https://www.adhost.example/ads/ad.json");
    }

    public static void refresh() {
        // Before the first loadAd the client is null, so only the reset runs.
        if (client != null)
            client.cancelRequestsByTAG(url(), true);
        reset();
    }

    public static void loadAd(Activity activity) {
        if (client == null)
            client = new AsyncHttpClient();
        reset();
        // Both timeouts are in milliseconds, so each is 30 seconds.
        client.setConnectTimeout(30000);
        client.setResponseTimeout(30000);
        // The tag is the same URL string that refresh cancels by.
        client.get(
                null, url(), null, new AdDataCallback(activity)).setTag(url());
    }

    public static String getImageUrl() {
        if (!loaded)
            return null;
        return imageUrl;
    }

    public static String getTitle() {
        if (!loaded)
            return null;
        return title;
    }

    public static String getDescription() {
        if (!loaded)
            return null;
        return description;
    }

    public static String getDownloadUrl() {
        if (!loaded)
            return null;
        return downloadUrl;
    }

    public static Bitmap getImage() {
        if (!loaded)
            return null;
        return image;
    }

    /**
     * downloadUrl is not cleared here, but since loaded becomes false, getDownloadUrl still
     * returns null.
     */
    static void reset() {
        loaded = false;
        imageUrl = null;
        adType = 0;
        data = null;
        description = null;
        title = null;
        image = null;
    }

}
