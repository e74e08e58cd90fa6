/*
 * Turns a single tap on a RecyclerView row into ItemClickListener.onItemClick with that row's
 * adapter position. Intercepted events go through a GestureDetector driven by GestureListener. Its
 * onSingleTapUp returns true, so the detector reports true on the finger-up of a tap and the click
 * fires then.
 */
package com.ralrovio.Editimages.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ralrovio.Editimages.color.ItemClickListener;

final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener  {

    private ItemClickListener listener;
    private GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, final RecyclerView recycleView, final ItemClickListener listener){

        this.listener = listener;

        gestureDetector = new GestureDetector(context, new GestureListener(this, recycleView, listener));
    }
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector is fed only while a child lies under the touch point and a listener is set;
        // touches between rows never reach it.
        if(child != null && listener != null && gestureDetector.onTouchEvent(e)){
            listener.onItemClick(rv.getChildAdapterPosition(child));
        }
        // Never intercepts, so scrolling and the rows' own views still receive the touch, and
        // onTouchEvent below is not called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
