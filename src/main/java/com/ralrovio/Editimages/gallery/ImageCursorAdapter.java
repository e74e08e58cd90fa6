/*
 * Feeds gallery thumbnails from a MediaStore cursor to an AdapterView. newView inflates an item
 * and stores an ImageViewHolder in its tag, and bindView reads the file path column and has Glide
 * load it into that holder. An optional empty view appears whenever a data change leaves zero
 * rows.
 */
package com.ralrovio.Editimages.gallery;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.ralrovio.Editimages.R;
import com.bumptech.glide.Glide;

public final class ImageCursorAdapter extends CursorAdapter {

    private View emptyView;

    /**
     * The adapter starts with no cursor, so getCount is 0 until a cursor is supplied.
     */
    public ImageCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, null, true);
    }

    /**
     * The view is hidden at once. It becomes visible only on a later notifyDataSetChanged that
     * finds zero rows.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final ImageViewHolder holder = (ImageViewHolder) view.getTag();
        // The cursor must include the DATA column, and the loader's projection does. If the column
        // were absent, getColumnIndex would return -1 and getString would fail.
        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(index);
        Glide.with(context).load(path).centerCrop().into(holder.thumbnail);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.photo_item, null);
        final ImageViewHolder holder = new ImageViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        if (emptyView != null) {
            // INVISIBLE rather than GONE keeps the empty view's layout space. For example, 0 rows
            // shows it and 25 rows hides it.
            emptyView.setVisibility(getCount() == 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
