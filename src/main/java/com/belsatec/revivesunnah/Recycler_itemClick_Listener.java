/*
 * Turns touches on a RecyclerView into tap and long-press callbacks that carry the touched row's
 * view and layout position. Events over a row go through a GestureDetector while intercepting, but
 * the listener never claims them, so the list still scrolls and its children still get their own
 * touches.
 */
package com.belsatec.revivesunnah;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class Recycler_itemClick_Listener implements RecyclerView.OnItemTouchListener {
    private RecyclerItemListner _clickListner;
    GestureDetector gestureDetector;

    public Recycler_itemClick_Listener(Context context, final RecyclerView recylerView,  RecyclerItemListner clickListner){
        _clickListner = clickListner;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true marks a finished tap; onInterceptTouchEvent turns that result
                // into an onClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Finds the row under the press itself, since the detector reports a long press
                // through this callback and not through onTouchEvent's result.
                View child = recylerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && _clickListner != null) {
                    _clickListner.onLongClick(child, recylerView.getChildLayoutPosition(child));
                }
            }


        });
    }
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView,  MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The detector sees only events over a row, and only when a listener is set; it returns
        // true for the up event of a single tap.
        if (child != null && _clickListner != null && gestureDetector.onTouchEvent(e)) {
            _clickListner.onClick(child, recyclerView.getChildLayoutPosition(child));
        }
        // Returning false leaves the gesture with the RecyclerView.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView,  MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }
}
