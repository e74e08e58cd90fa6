/*
 * Gesture callbacks for the GestureDetector built inside RecyclerItemTouchListener; it keeps the
 * RecyclerView and the click callback it was created with.
 */
package com.ralrovio.Editimages.color;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
    private  ItemClickListener callback;
    private  RecyclerView recyclerView;
    ItemGestureListener(RecyclerItemTouchListener touchListener, RecyclerView recyclerView, ItemClickListener itemClickListener) {
        this.recyclerView = recyclerView;
        this.callback = itemClickListener;
    }

    /**
     * Returning true makes GestureDetector.onTouchEvent report the tap-up as handled, and that is
     * the signal RecyclerItemTouchListener waits for before it fires a click.
     */
    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        View findChildViewUnder = this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (findChildViewUnder != null && this.callback != null) {
            this.recyclerView.getChildAdapterPosition(findChildViewUnder);
        }
    }
}
