package com.ralrovio.Editimages.list;

import android.graphics.Bitmap;
import android.util.Pair;

import java.util.List;

/**
 * Receives the (asset path, bitmap) pairs from each category's load task, only when at least one was
 * loaded.
 */
public interface OnStickersLoadedListener {
    void onStickersLoaded(List<Pair<String, Bitmap>> results);
}
