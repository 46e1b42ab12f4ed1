/*
 * Draws a filled core circle centered in the view. While diffusing, it also draws a ring around
 * the core that widens and fades with a 0-to-1 animator. The animator takes 2000 ms per direction
 * on an accelerate-decelerate curve, reverses forever, and passes each fraction to onDraw through
 * mFraction and invalidate. connect and onStart turn the ring on and start the animator; onStop
 * cancels the animator and hides the ring. invalidate is overridden to skip redraws while the
 * window lacks focus, and regaining focus triggers a redraw.
 */
package com.ralranix.agri.mapping.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class BreatheView extends View implements ValueAnimator.AnimatorUpdateListener {
    
    

    private ValueAnimator mAnimator;
    private Interpolator interpolator;
    private Paint mPaint;
    private float circleX;
    private float circleY;
    private int mDiffusionColor = Color.parseColor("#303F9F");
    private int mCoreColor = Color.parseColor("#FF4081");
    private float mCoreRadius = 30.0f;
    private float ringWidth = 5.0f;
    /**
     * Peak alpha of the ring, which falls from this value to 0 as the fraction goes from 0 to 1.
     */
    private int color = 255;
    /**
     * When false, onDraw draws only the core.
     */
    private boolean mIsDiffuse = false;
    //动画间隔
    private long durrarion = 2000;
    /**
     * Latest animated value, between 0 and 1; it is kept after the animator is cancelled.
     */
    private float mFraction;

    public BreatheView(Context context) {
        this(context, null);
    }

    public BreatheView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BreatheView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, context);
    }


    private void init(AttributeSet attrs, Context context) {

        mPaint = new Paint(1);
        mPaint.setAntiAlias(true);
        // The duration is read from durrarion only here; later changes go through setInterval.
        mAnimator = ValueAnimator.ofFloat(0, 1).setDuration(durrarion);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        interpolator = new AccelerateDecelerateInterpolator();
        mAnimator.setInterpolator(interpolator);
        mAnimator.addUpdateListener(this);

    }

    public void connect() {
        mIsDiffuse = true;
        // Unlike onStart, this calls start without checking whether the animator is already
        // running.
        mAnimator.start();
        invalidate();
    }

    @Override
    public void invalidate() {
        // Every redraw request passes through this check, so the endless animator causes no
        // redraws while another window holds focus.
        if (hasWindowFocus()) {
            super.invalidate();
        }
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mFraction = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIsDiffuse) {
            mPaint.setColor(mDiffusionColor);
            // At fraction 0.5 with the defaults, the ring gets alpha (int) (255 - 127.5) = 127,
            // stroke width 2.5 and radius 30 + 1.25 = 31.25. The stroke is centered on that
            // radius, so its inner edge lies on the core's edge.
            mPaint.setAlpha((int)(color - color * mFraction));
            mPaint.setStyle(Paint.Style.STROKE);
            float currentRingWidth = ringWidth * mFraction;
            mPaint.setStrokeWidth(currentRingWidth);
            canvas.drawCircle(circleX, circleY, mCoreRadius + currentRingWidth / 2.0f, mPaint);
        }
        mPaint.setAntiAlias(true);
        mPaint.setAlpha(255);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mCoreColor);
        canvas.drawCircle(circleX, circleY, mCoreRadius, mPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The center uses integer division, so a width of 101 gives 50.
        circleX = w / 2;
        circleY = h / 2;
    }

    public BreatheView onStart() {
        mIsDiffuse = true;
        if (!mAnimator.isRunning()) {
            mAnimator.start();
        }
        return this;
    }

    public void onStop() {
        // With mIsDiffuse false the ring is no longer drawn, so only the core remains after the
        // redraw.
        mIsDiffuse = false;
        if (mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        invalidate();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            invalidate();
        }
    }


    /**
     * These setters do not redraw; new values appear on the next frame that the animator or a
     * focus change triggers.
     */
    public BreatheView setRingColor(int ringColor) {
        this.mDiffusionColor = ringColor;
        return this;
    }

    public BreatheView setRingWidth(float width) {
        this.ringWidth = width;
        return this;
    }

    public BreatheView setCoreColor(int coreColor) {
        this.mCoreColor = coreColor;
        return this;
    }

    public BreatheView setCoreRadius(float radius) {
        this.mCoreRadius = radius;
        return this;
    }


    public BreatheView setInterval(long l) {
        this.durrarion = l;
        if (mAnimator != null) {
            // The running animator gets the new duration too, because durrarion is read only once,
            // in init.
            mAnimator.setDuration(l);
        }
        return this;
    }
}
