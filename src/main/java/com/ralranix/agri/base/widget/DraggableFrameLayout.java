package com.ralranix.agri.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The frame that holds the lands screen's map and its sliding land list.
 */
public class DraggableFrameLayout extends FrameLayout {

    public DraggableFrameLayout(Context context) {
        super(context);
    }

    public DraggableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnActionListener onActionListener;
    private VelocityTracker velocityTracker;
    private float startX;
    private float startY;

    public OnActionListener getOnActionListener() {
        return onActionListener;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * Reports a drag on this frame in screen coordinates (the frame may move while it is dragged):
     * press, each move from the press point, then a fling when the finger leaves fast enough,
     * else a release.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        OnActionListener listener = onActionListener;
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getRawX();
                startY = event.getRawY();
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                listener.onPress();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                listener.onMove(startX, event.getRawX(), startY, event.getRawY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean fling = false;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(1000);
                    fling = event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(velocityTracker.getYVelocity()) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() * 4;
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                if (!fling || !listener.onFling()) {
                    listener.onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnActionListener {
        void onPress();

        void onMove(float startX, float endX, float startY, float endY);

        void onRelease();

        /**
         * @return true when the fling was handled; false lets onRelease follow.
         */
        boolean onFling();
    }
}
