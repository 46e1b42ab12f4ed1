/*
 * Turns a held press into repeated Callback.onPress calls. ACTION_DOWN fires onPress once, stores
 * the view and press time, and posts run() on the view after 80 ms. run keeps reposting itself
 * while view is set. ACTION_UP or ACTION_CANCEL clears view, removes the pending run and fires
 * onRelease.
 */
package app.ui.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按下时重复触发事件
 */
public class RepeatTouchListener implements View.OnTouchListener, Runnable {
    public long pressStartTime;
    public long lastRepeatTime = 0;
    public View view;
    public Callback callback;

    public RepeatTouchListener(Callback callback){
        this.callback = callback;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(callback!=null){
                    callback.onPress(v);
                }
                view = v;
                pressStartTime = System.currentTimeMillis();
                view.postDelayed(this, 80);
                // Returning true for ACTION_DOWN keeps the view delivering the rest of the gesture
                // to this listener.
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                view = null;
                pressStartTime = 0;
                v.removeCallbacks(this);
                if(callback!=null){
                    callback.onRelease(v);
                }
                break;
        }
        return false;
    }

    @Override
    public void run() {
        // A run already taken from the queue after release finds view null and stops without
        // reposting.
        if(view == null) return;
        long current = System.currentTimeMillis();
        long period = current - pressStartTime;
        long repeat = 40;
        // Example: press at 0; the runs at 80, 160 and 240 only wait. About 320 ms in, a repeat
        // fires; the next run 40 ms later is too soon and waits 80 ms, so repeats come about every
        // 120 ms. Past 1000 ms, each run 80 ms apart fires.
        if (period > 1000) {
            if (current - lastRepeatTime >= 40) {
                lastRepeatTime = current;
                if(callback!=null){
                    callback.onPress(view);
                }
            }
            repeat = 80;
        } else if (period > 250 && current - lastRepeatTime >= 80) {
            lastRepeatTime = current;
            if(callback!=null){
                callback.onPress(view);
            }
        } else {
            repeat = 80;
        }

        if(view!=null){
            view.postDelayed(this, repeat);
        }
    }

    /**
     * 抬起/按住时的回调
     */
    public static abstract class Callback{
        public abstract void onRelease(View v);
        public abstract void onPress(View v);
    }
}
