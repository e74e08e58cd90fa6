/*
 * Feeds a StickersDialog's stickers list to a list or grid and decodes each asset path directly
 * with the dialog's AssetManager. getView reuses a recycled row when one is passed in. A bitmap
 * already in bitmapCache is served as is; otherwise the asset is decoded, shown and cached. A path
 * that has decoded once is therefore not decoded again while this adapter lives.
 */
package com.ralrovio.Editimages.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralrovio.Editimages.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

final class StickersAdapter extends BaseAdapter {

    private StickersDialog dialog;
    private HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    private StickersAdapter(final StickersDialog dialog) {
        this.dialog = dialog;
    }

    StickersAdapter(final StickersDialog dialog, final byte unused) {
        this(dialog);
    }

    @Override
    public int getCount() {
        return dialog.stickers.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < 0 || position >= dialog.stickers.size()) {
            return null;
        }

        return dialog.stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            final LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
            view = inflater.inflate(R.layout.sticker_item, null);
        }
        final ImageView photo = (ImageView) view.findViewById(R.id.photo);

        final String item = (String) getItem(position);
        // A cache hit returns at once; keys are asset paths, so equal paths share one bitmap.
        if (bitmapCache.containsKey(item)) {
            photo.setImageBitmap(bitmapCache.get(item));
            return view;
        }

        Bitmap bitmap = null;
        try {
            if (item != null) {
                // An IOException from open skips the rest of the block, so the row's ImageView
                // keeps whatever it showed before, which on a recycled row is an earlier sticker.
                InputStream in = dialog.assets.open(item);
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
                photo.setImageBitmap(bitmap);
                // A null decode result is shown as empty but is not cached, so that path is
                // decoded again the next time the row is bound.
                if (bitmap != null && !bitmapCache.containsKey(item)) {
                    bitmapCache.put(item, bitmap);
                }
            }
        }
        catch (final IOException e) {
            e.printStackTrace();
        }
        return view;
    }
}
