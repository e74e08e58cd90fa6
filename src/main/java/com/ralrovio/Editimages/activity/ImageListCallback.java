/*
 * Receives loaded stickers as name/bitmap pairs and splits them into the activity's parallel
 * lists, stickerBitmaps and stickerNames, so equal indexes belong together. Both lists are then
 * passed to stickerFragment.
 */
package com.ralrovio.Editimages.activity;

import android.graphics.Bitmap;
import android.util.Pair;

import com.ralrovio.Editimages.list.OnStickersLoadedListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ImageListCallback implements OnStickersLoadedListener {
    private PhotoEditActivity activity;

    ImageListCallback(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStickersLoaded(List<Pair<String, Bitmap>> stickers) {
        // An empty result keeps the earlier lists instead of clearing them, so the old stickers
        // are shown again.
        if(stickers.size() > 0) {
            this.activity.stickerBitmaps.clear();
            this.activity.stickerNames.clear();
        }

        Iterator iterator = stickers.iterator();

        while(iterator.hasNext()) {
            Pair pair = (Pair)iterator.next();
            ((ArrayList)this.activity.stickerBitmaps).add(pair.second);
            ((ArrayList)this.activity.stickerNames).add(pair.first);
        }

        // Runs even for an empty result.
        this.activity.stickerFragment.showStickers(this.activity.stickerBitmaps, this.activity.stickerNames);
    }
}
