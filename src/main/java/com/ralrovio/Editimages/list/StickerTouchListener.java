/*
 * Starts a drag of a list row when its handle is touched.
 */
package com.ralrovio.Editimages.list;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class StickerTouchListener implements View.OnTouchListener {

    private StickerListAdapter adapter;
    private ListItemViewHolder holder;

    StickerTouchListener(StickerListAdapter adapter, ListItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int act = event.getActionMasked();
        // Only ACTION_DOWN starts the drag; returning true for every event consumes the touch, so
        // it does not also reach the row's click listener.
        if(act == MotionEvent.ACTION_DOWN)
        {
            adapter.dragListener.onStartDrag(holder);
            Log.d("listTestBest", "Down : "+holder.getAdapterPosition());
        }
        return true;
    }
}
