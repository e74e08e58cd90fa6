/*
 * Backs a list or grid of shapes for a ShapesDialog and reads the dialog's shapesPath list on
 * every call, so the count and items follow that list as it changes. getView reuses a recycled row
 * when one is passed in. It then shows the entry either from bitmapCache or by handing Glide an
 * asset URI built from the path.
 */
package com.ralrovio.Editimages.dialog;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralrovio.Editimages.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.HashMap;

final class ShapesAdapter extends BaseAdapter {

        private ShapesDialog dialog;

        private HashMap<String, Bitmap> bitmapCache = new HashMap<>();

        private ShapesAdapter(final ShapesDialog dialog) {
            this.dialog = dialog;
        }

        ShapesAdapter(final ShapesDialog dialog, final byte unused) {
            this(dialog);
        }

    @Override
    public final int getCount() {
        return dialog.shapesPath.size();
    }

    @Override
    public final Object getItem(final int position) {
        // A position outside the list returns null instead of throwing, and getView then skips
        // loading for that null item.
        if (position < 0 || position >= dialog.shapesPath.size()) {
            return null;
        }
        return dialog.shapesPath.get(position);

    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup parent) {
        if (view == null) {
            final LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
            // A new row is inflated only when the caller has no recycled view to offer.
            view = inflater.inflate(R.layout.shape_item, null);
        }
        final ImageView photo = (ImageView) view.findViewById(R.id.photo);
        final String item = (String) getItem(position);
        if (bitmapCache.containsKey(item)) {
            photo.setImageBitmap(bitmapCache.get(item));
            return view;
        }
            if (item != null) {
                // Glide loads into the ImageView asynchronously; the catch keeps a failure to
                // start the request from breaking the row.
                try {
                    RequestManager requestManager = Glide.with(dialog.getContext());
                    Uri mediaUrl = Uri.parse("file:///android_asset/" + item);
                    requestManager
                            .load(mediaUrl)
                            .into(photo);

                }catch (Throwable t) {
                    t.printStackTrace();
                }
            }

        return view;
    }
}
