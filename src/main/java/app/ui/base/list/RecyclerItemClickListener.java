/*
 * Turns single taps on RecyclerView children into OnItemClickListener calls. onInterceptTouchEvent
 * records the RecyclerView and feeds each event to a GestureDetector. The detector's single-tap
 * handler finds the child under the touch and reports it with its layout position. It never
 * intercepts, so the list and its children still receive every event.
 */
package app.ui.base.list;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public OnItemClickListener listener;
    public GestureDetector gestureDetector;
    /**
     * Set on each intercepted event before the detector sees it; the gesture handlers search this
     * view for the touched child.
     */
    public RecyclerView recyclerView;

    public RecyclerItemClickListener(Context context, final OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (recyclerView == null) {
                    return false;
                }
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // The layout position follows the current layout, which can differ from the
                    // adapter position while updates are pending.
                    int position = recyclerView.getChildLayoutPosition(child);
                    if (RecyclerItemClickListener.this.listener != null) {
                        RecyclerItemClickListener.this.listener.onItemClick(child, position);
                    }
                    // True marks the tap as handled whether or not a listener is set; a tap on
                    // empty space returns false.
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (recyclerView == null) {
                    return false;
                }
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    recyclerView.getChildLayoutPosition(child);
                    if (RecyclerItemClickListener.this.listener != null) {
                    }
                    return true;
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    recyclerView.getChildLayoutPosition(child);
                    if (RecyclerItemClickListener.this.listener != null) {
                    }
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        recyclerView = rv;
        gestureDetector.onTouchEvent(e);
        // Returning false keeps events flowing to the RecyclerView and its children; the detector
        // only observes them.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
