/*
 * Row holder for BitmapListAdapter, keeping the stickerView image that the adapter fills with a
 * bitmap on every bind.
 */
package com.ralrovio.Editimages.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ralrovio.Editimages.R;

public final class BitmapViewHolder extends RecyclerView.ViewHolder  {


    ImageView imageView;


    public BitmapViewHolder(BitmapListAdapter adapter, View itemView) {
        super(itemView);
        this.imageView = itemView.findViewById(R.id.stickerView);
    }




}
