/*
 * Turns taps on a RecyclerView into item clicks. As an item touch listener, it records the
 * RecyclerView and feeds every intercepted event to a GestureDetector without consuming it. On a
 * single tap-up, the detector's callback finds the child under the touch point and passes that
 * view and its layout position to ItemClickListener.onItemClick. Long presses and double taps
 * locate a child but trigger nothing.
 */
package app.recycler.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public ItemClickListener listener;
    public RecyclerView recyclerView;
    public GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context bean, ItemClickListener listener) {

        this.listener = listener;
        // The detector is built with the given Context. recyclerView stays null until the first
        // intercepted event, which the single-tap and double-tap handlers check for before use.
        gestureDetector = new GestureDetector(bean, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {

                super.onLongPress(e);
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child == null) return;
                recyclerView.getChildLayoutPosition(child);
                // long presses have no action
                if (RecyclerItemClickListener.this.listener != null) {
                    Objects.requireNonNull(RecyclerItemClickListener.this.listener);
                }

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (recyclerView == null) return false;
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child == null) return false;
                // Layout position reflects the row as currently laid out, which can differ from
                // the adapter position while updates are pending.
                int pos = recyclerView.getChildLayoutPosition(child);
                if (RecyclerItemClickListener.this.listener != null) {
                    RecyclerItemClickListener.this.listener.onItemClick(child, pos);
                }
                // Returning true marks the tap as handled by the detector. A tap on empty space
                // returns false instead.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (recyclerView == null) return false;
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // A double tap on empty space is still reported as handled.
                if (child == null) return true;
                recyclerView.getChildLayoutPosition(child);
                // double taps have no action
                if (RecyclerItemClickListener.this.listener != null) {
                    Objects.requireNonNull(RecyclerItemClickListener.this.listener);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The RecyclerView is taken from each intercept call, so the listener needs no view at
        // construction and follows whichever list it is attached to.
        recyclerView = rv;
        gestureDetector.onTouchEvent(e);
        // Returning false never claims the gesture, so child views and scrolling still receive
        // every event.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }
}
