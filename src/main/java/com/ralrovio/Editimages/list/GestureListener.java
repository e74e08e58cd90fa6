/*
 * Gesture callbacks for RecyclerTouchListener's GestureDetector, deciding which touches count as a
 * tap on a row.
 */
package com.ralrovio.Editimages.list;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ralrovio.Editimages.color.ItemClickListener;

final class GestureListener extends GestureDetector.SimpleOnGestureListener {

    private RecyclerView recyclerView;
    private ItemClickListener listener;

    GestureListener(RecyclerTouchListener touchListener, RecyclerView recycleView, ItemClickListener listener) {
        super();
        this.recyclerView = recycleView;
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes the detector's onTouchEvent return true on the finger-up of a
        // single tap, which RecyclerTouchListener treats as a click.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

            // Finds the row under the long-press point; nothing is done when the press is between
            // rows or no listener is set.
            View child = recyclerView.findChildViewUnder(e.getX(),e.getY());
            if(child!=null && listener!=null){

                recyclerView.getChildAdapterPosition(child);

            }

    }
}
