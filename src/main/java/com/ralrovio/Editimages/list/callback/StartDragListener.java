/*
 * Callback asked to begin dragging the given RecyclerView view holder.
 */
package com.ralrovio.Editimages.list.callback;

import android.support.v7.widget.RecyclerView;

public interface StartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
