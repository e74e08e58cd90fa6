/*
 * Shows a list of bitmaps, one per row inflated from sticker_holder_view. Each bind puts the
 * bitmap at that position into the row's image view.
 */
package com.ralrovio.Editimages.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrovio.Editimages.R;

import java.util.ArrayList;

public final class BitmapListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so each constructor call replaces the list that every instance reads; the row count
     * follows the most recently passed list.
     */
    private static ArrayList<Bitmap> bitmaps = new ArrayList<>();

    public BitmapListAdapter(Context context, ArrayList<Bitmap> list) {
        this.bitmaps = list;
        Log.d("YesWeFucked","w:"+this.bitmaps.size());
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only BitmapViewHolder rows.
        BitmapViewHolder mHolder = (BitmapViewHolder) holder;
        Bitmap bitmap = bitmaps.get(position);
        mHolder.imageView.setImageBitmap(bitmap);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("YesWeFucked", "onCreateViewHolder:");

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.sticker_holder_view, parent, false);
        return new BitmapViewHolder(BitmapListAdapter.this, view);
    }



}
