/*
 * Supplies RecyclerView cells for color swatches. onCreateViewHolder inflates color_holder_view
 * into a ColorViewHolder, and onBindViewHolder paints its colorView with a rounded
 * GradientDrawable in the item's color. As in the list adapter, the colors list is static and each
 * new instance replaces it.
 */
package com.ralrovio.Editimages.color;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrovio.Editimages.R;

import java.util.ArrayList;

public final class ColorRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static ArrayList<ColorItem> colors = new ArrayList();
    private Context context;

    public ColorRecyclerAdapter(Context context, ArrayList<ColorItem> arrayList) {
        this.context = context;
        colors = arrayList;
    }

    @Override
    public final int getItemCount() {
        return colors.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns ColorViewHolder; a new drawable
        // on each bind means no drawable is shared between cells.
        ColorViewHolder holder = (ColorViewHolder) viewHolder;
        ColorItem colorItem = colors.get(i);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius((float) ((int) TypedValue.applyDimension(1, 3.0f, this.context.getResources().getDisplayMetrics())));
        gradientDrawable.setColor(colorItem.getColor());
        holder.colorView.setBackgroundDrawable(gradientDrawable);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView attaches the cell itself; the view type
            // argument plays no part.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.color_holder_view, viewGroup, false);
            return new ColorViewHolder(this, view);
    }
}
