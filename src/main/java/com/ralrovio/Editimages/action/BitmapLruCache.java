/*
 * An LRU cache whose capacity and entry sizes are both counted in kilobytes.
 */
package com.ralrovio.Editimages.action;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapLruCache extends LruCache<String, Bitmap> {
    BitmapLruCache(BitmapCache bitmapCache, int i) {
        super(i);
    }

    @Override
    protected final int sizeOf(String key, Bitmap bitmap) {
        // Example: a bitmap 1000 pixels high with 4000-byte rows weighs 4,000,000 / 1024 = 3906
        // KB.
        return (bitmap.getRowBytes() * bitmap.getHeight()) / 1024;
    }
}
