/*
 * Caches the colorView child of an inflated swatch cell, so ColorRecyclerAdapter can restyle it on
 * every bind without searching again.
 */
package com.ralrovio.Editimages.color;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrovio.Editimages.R;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    View colorView;

    public ColorViewHolder(ColorRecyclerAdapter colorRecyclerAdapter,View itemView){
        super(itemView);
        this.colorView = itemView.findViewById(R.id.colorView);

    }
}
