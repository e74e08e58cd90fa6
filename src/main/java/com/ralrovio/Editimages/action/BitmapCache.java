/*
 * Keeps decoded bitmaps in one shared, memory-bounded LRU cache keyed by string. getInstance
 * lazily creates the single instance, and init must build the cache before any lookup or removal,
 * since getBitmap and removeBitmap do not check for a missing cache.
 */
package com.ralrovio.Editimages.action;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public final class BitmapCache {
    private static BitmapCache instance;
    private LruCache<String, Bitmap> cache;

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public final Bitmap getBitmap(String str) {
        if (str != null) {
            return cache.get(str);
        }
        return null;
    }

    public final void putBitmap(String str, Bitmap bitmap) {
        // The first bitmap stored under a key is kept, and a later put with the same key is
        // ignored until that entry is removed or evicted.
        if (cache != null && cache.get(str) == null) {
            cache.put(str, bitmap);
        }
    }

    public final void removeBitmap(String str) {
        cache.remove(str);
    }

    public final void clear() {
        if (cache != null) {
            cache.evictAll();
        }
    }

    public final void init() {
        // The budget is in kilobytes, matching BitmapLruCache.sizeOf: with a 256 MB heap limit,
        // 262144 KB / 8 gives 32768 KB.
        int cacheSize = ((int) (Runtime.getRuntime().maxMemory() / 1024)) / 8; //Use 1/8th of the available memory for image caching
        System.out.println("cache size = " + cacheSize);
        cache = new BitmapLruCache(this, cacheSize);
    }
}
