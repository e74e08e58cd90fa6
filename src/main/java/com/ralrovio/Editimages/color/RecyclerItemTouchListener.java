/*
 * Turns taps on RecyclerView children into ItemClickListener calls by feeding touch events to a
 * GestureDetector paired with an ItemGestureListener.
 */
package com.ralrovio.Editimages.color;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    private ItemClickListener callback;
    private GestureDetector gestureDetector;

    public RecyclerItemTouchListener(Context context, RecyclerView recyclerView, ItemClickListener itemClickListener) {
        this.callback = itemClickListener;
        this.gestureDetector = new GestureDetector(context, new ItemGestureListener(this, recyclerView, itemClickListener));
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View findChildViewUnder = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // Only events over a child reach the detector. When the detector reports an event as
        // handled, which ItemGestureListener does on a single tap-up, the child's adapter position
        // goes to the callback.
        if (!(findChildViewUnder == null || this.callback == null || !this.gestureDetector.onTouchEvent(motionEvent))) {
            this.callback.onItemClick(recyclerView.getChildAdapterPosition(findChildViewUnder));
        }
        // Returning false means the listener never intercepts, so scrolling keeps working and
        // RecyclerView never calls onTouchEvent below.
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean z) {
    }
}
