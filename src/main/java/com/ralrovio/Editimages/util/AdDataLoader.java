package com.ralrovio.Editimages.util;

import android.app.Activity;
import android.graphics.Bitmap;

import org.json.JSONObject;

/**
 * Holds one ad's fields in static state. Every getter returns null until a response has been
 * parsed and accepted.
 */
public final class AdDataLoader {
    static boolean loaded;
    static JSONObject data;
    static String title;
    static String description;
    static String downloadUrl;
    static int adType;
    static String imageUrl;
    static Bitmap image;
    private static com.a.a.a.a_2 client;

    /**
     * When loadAd has never run, client is null and only the state is cleared.
     */
    public static void refresh() {
        if (client != null)
            client.a("https://www.adhost.example/ads/ad.json", true);
        reset();
    }

    public static void loadAd(Activity activity) {
        if (client == null)
            client = new com.a.a.a.a_2();
        // State is cleared before the request, so getters return null while it is in flight.
        reset();
        client.a(30000);
        client.b(30000);
        client.a(
                null, "https://www.adhost.example/ads/ad.json", null, new AdDataCallback(activity)).a("https://www.adhost.example/ads/ad.json");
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
     * Clears everything that marks an ad as loaded. After this the getters return null.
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
