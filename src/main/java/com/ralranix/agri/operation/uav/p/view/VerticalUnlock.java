/*
 * Draws a vertical slide-to-unlock control: a thumb the user drags downward along a track, above a
 * fading indicator icon. onTouchEvent moves the shared progress field between 0 and maxProgress,
 * and onDraw uses getThumbTop to turn that progress into the thumb's vertical position. Releasing
 * short of full progress animates progress back to 0. Reaching full progress sets isUnlocked and
 * calls the listener from setOnUnlockListener, and later touches go to the base View. The thumb
 * drawables and size are read from styled attributes once, in the constructors.
 */
package com.ralranix.agri.operation.uav.p.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.util.TextUtils2;
import app.uav.resource.StyleableAttrs;
import app.util.ContextHelper;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VerticalUnlock extends View {
    /**
     * Every constructor sets this to 100. The unlock test in onTouchEvent compares against the
     * literal 100, so the two must stay equal.
     */
    public final int maxProgress;
    public final ContextHelper dpConverter;
    /**
     * Thumb position from 0 (top of the track) to maxProgress (bottom). Drag handling and the
     * rollback animator both write it.
     */
    public int progress;
    /**
     * progressAtTouch and touchStartY are the baseline captured on ACTION_DOWN. Each move adds the
     * finger's total travel since touchStartY to progressAtTouch rather than summing per-event
     * deltas.
     */
    public int progressAtTouch;
    /**
     * True only between a DOWN that lands on the thumb and the following UP or CANCEL. MOVE events
     * are ignored at other times.
     */
    public boolean isTracking;
    /**
     * Once set, onTouchEvent forwards every event to View. This class never clears it.
     */
    public boolean isUnlocked;
    public int touchStartY;
    public Function0<Unit> unlockListener;
    /**
     * thumbWidth and thumbHeight hold -2 when the attribute is absent. onDraw replaces that with
     * the view width minus 20 and with 80 pixels respectively.
     */
    public int thumbWidth;
    public int thumbHeight;
    public Drawable thumbIcon;
    public Drawable thumbBackground;
    public Drawable indicatorIcon;

    private final int getThumbLeft() {
        return this.getPaddingLeft() + 10;
    }

    /**
     * Example: height 400, thumbHeight 80 and no padding give a track of 300, so progress 50 puts
     * the thumb top at 50*300/100 + 10 = 160. Multiplying before dividing keeps small progress
     * values from truncating to 0.
     */
    private final int getThumbTop() {
        return this.progress * this.getTrackLength() / this.maxProgress + (this.getPaddingTop() + 10);
    }

    /**
     * This is the travel range of the thumb's top edge: the height left after the thumb, the
     * padding and a 10-pixel inset at each end. At full progress the thumb's bottom sits 10 pixels
     * above the bottom padding.
     */
    private final int getTrackLength() {
        return this.getHeight() - this.thumbHeight - this.getPaddingTop() - this.getPaddingBottom() - 20;
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        // Without a context nothing is read: the drawables stay null and the minimum height is
        // left unset.
        if (context == null) {
            return;
        }
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, StyleableAttrs.PUAVVerticalUnlock);
        try {
            this.thumbIcon = attributeArray.getDrawable(StyleableAttrs.PUAVVerticalUnlock_v_unlock_thumb_icon);
            this.thumbBackground = attributeArray.getDrawable(StyleableAttrs.PUAVVerticalUnlock_v_unlock_thumb_background);
            this.indicatorIcon = attributeArray.getDrawable(StyleableAttrs.PUAVVerticalUnlock_v_unlock_indicator);
            // -2 is a sentinel default for a missing size. onDraw resolves it once the view has a
            // width.
            this.thumbWidth = attributeArray.getDimensionPixelSize(StyleableAttrs.PUAVVerticalUnlock_v_unlock_thumb_width, -2);
            this.thumbHeight = attributeArray.getDimensionPixelSize(StyleableAttrs.PUAVVerticalUnlock_v_unlock_thumb_height, -2);
        }
        finally {
            // Recycling in finally releases the TypedArray even if a lookup throws.
            attributeArray.recycle();
        }
        // onMeasure falls back to getMinimumHeight, so this keeps the view tall enough for a drag.
        this.setMinimumHeight(this.dpConverter.dpToPx(200.0f));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The size is resolved on the first draw because getWidth is only meaningful after layout.
        // The result is stored, so later width changes don't resize the thumb.
        if (this.thumbWidth == -2) {
            this.thumbWidth = this.getWidth() - 20;
        }
        if (this.thumbHeight == -2) {
            this.thumbHeight = 80;
        }
        Drawable drawable = this.indicatorIcon;
        if (drawable != null) {
            int iconWidth = drawable.getIntrinsicWidth();
            int iconHeight = drawable.getIntrinsicHeight();
            // Places the indicator's centre (thumbHeight + 20) / 2 below the view's vertical
            // centre. With the default thumbHeight of 80 that is 50 pixels down.
            int halfThumbArea = (this.thumbHeight + 20) / 2;
            int iconTop = this.getHeight() / 2 + halfThumbArea - iconHeight / 2;
            int iconLeft = (this.getWidth() - iconWidth) / 2;
            // The indicator fades out as the thumb moves down
            drawable.setAlpha((this.maxProgress - this.progress) * 255 / this.maxProgress);
            drawable.setBounds(iconLeft, iconTop, iconWidth + iconLeft, iconHeight + iconTop);
            drawable.draw(canvas);
        }
        Drawable drawable2 = this.thumbBackground;
        if (drawable2 != null) {
            int thumbTop = this.getThumbTop();
            int thumbLeft = this.getThumbLeft();
            int thumbRight = this.thumbWidth + thumbLeft;
            int thumbBottom = this.thumbHeight + thumbTop;
            // Passing the view's drawable state lets a state-list background show the pressed look
            // that onTouchEvent sets through setPressed.
            int[] drawableState = this.getDrawableState();
            if (drawable2.isStateful()) {
                drawable2.setState(drawableState);
            }
            Arrays.toString(this.getDrawableState());
            drawable2.setBounds(thumbLeft, thumbTop, thumbRight, thumbBottom);
            drawable2.draw(canvas);
        }
        Drawable drawable3 = this.thumbIcon;
        if (drawable3 != null) {
            int iconWidth = drawable3.getIntrinsicWidth();
            int iconHeight = drawable3.getIntrinsicHeight();
            int thumbTop = this.getThumbTop();
            // Both axes use TextUtils2.centeredStart with the thumb's size, the icon's intrinsic
            // size, 2 and the thumb's edge, so the icon moves with the thumb as progress changes.
            int iconTop = TextUtils2.centeredStart(this.thumbHeight, iconHeight, 2, thumbTop);
            int thumbLeft = this.getThumbLeft();
            int iconLeft = TextUtils2.centeredStart(this.thumbWidth, iconWidth, 2, thumbLeft);
            drawable3.setBounds(iconLeft, iconTop, iconWidth + iconLeft, iconHeight + iconTop);
            drawable3.draw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable;
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // 0x40000000 is MeasureSpec.EXACTLY. In any other mode the width becomes the thumb icon's
        // intrinsic width plus horizontal padding. An intrinsic width of -1 (no intrinsic size)
        // keeps the spec size.
        if (widthMode != 0x40000000 && (drawable = this.thumbIcon) != null && drawable.getIntrinsicWidth() != -1) {
            width = this.getPaddingLeft() + drawable.getIntrinsicWidth() + this.getPaddingRight();
        }
        // In non-exact modes the height is the icon height plus vertical padding, never below the
        // minimum height. With no icon or no intrinsic height, the minimum height alone is used.
        if (heightMode != 0x40000000) {
            if ((drawable = this.thumbIcon) != null && drawable.getIntrinsicHeight() != -1) {
                height = this.getPaddingTop() + drawable.getIntrinsicHeight() + this.getPaddingBottom();
                if (height < this.getMinimumHeight()) {
                    height = this.getMinimumHeight();
                }
            } else {
                height = this.getMinimumHeight();
            }
        }
        this.setMeasuredDimension(width, height);
    }

    @Override
    @SuppressLint(value={"ClickableViewAccessibility", "ObjectAnimatorBinding"})
    public boolean onTouchEvent(MotionEvent event) {
        // After unlocking the control stops reacting, and events go to View's default handling.
        if (this.isUnlocked) {
            return super.onTouchEvent(event);
        }
        Integer action = event != null ? Integer.valueOf(event.getAction()) : null;
        // The nested checks branch on DOWN, MOVE, UP and CANCEL (3). A null event matches none of
        // them.
        if (action == null || action != MotionEvent.ACTION_DOWN) {
            if (action == null || action != MotionEvent.ACTION_MOVE) {
                if (action != null && action == MotionEvent.ACTION_UP) {
                    // Releasing anywhere short of full progress rolls the thumb back. The animator
                    // drives progress from its current value to 0 and redraws on every frame.
                    if (this.progress < 100) {
                        ValueAnimator anim = ValueAnimator.ofInt(this.progress, 0);
                        anim.addUpdateListener(animation -> {
                            this.progress = (Integer) animation.getAnimatedValue();
                            this.invalidate();
                        });
                        anim.setInterpolator(new AccelerateDecelerateInterpolator());
                        anim.setDuration(this.getResources().getInteger(17694720));
                        anim.start();
                        this.progress = 0;
                        System.out.println((Object)"UNLOCK rollback");
                    } else {
                        // Unlocking needs progress of exactly 100, which drag handling reaches
                        // only through clamping. With isUnlocked set, this branch isn't reached
                        // again.
                        this.isUnlocked = true;
                        Function0<Unit> function0 = this.unlockListener;
                        if (function0 != null) {
                            function0.invoke();
                        }
                    }
                    // Both outcomes end tracking and clear the pressed state, so the return value
                    // below falls back to View's handling.
                    this.isTracking = false;
                    this.setPressed(false);
                } else if (action != null && action == 3) {
                    // A cancelled gesture snaps the thumb back to the top at once, without
                    // animation.
                    this.progress = 0;
                    this.isTracking = false;
                    this.setPressed(false);
                    this.invalidate();
                }
            } else if (this.isTracking && event != null) {
                int deltaY = (int)(event.getY() - (float)this.touchStartY);
                // Example: a track of 300, progress 20 at touch and a finger 150 pixels lower give
                // 150*100/300 + 20 = 70. Dragging above the start or far below the track clamps to
                // 0 or 100.
                int newProgress = deltaY * this.maxProgress / this.getTrackLength() + this.progressAtTouch;
                this.progress = newProgress < 0 ? 0 : (newProgress > this.maxProgress ? this.maxProgress : newProgress);
                this.invalidate();
            }
        } else if (event != null) {
            int touchY = (int)event.getY();
            int thumbTop = this.getThumbTop();
            int thumbBottom = thumbTop + this.thumbHeight;
            // Only a press inside the thumb's vertical band starts a drag. The horizontal position
            // is not checked.
            if (touchY >= thumbTop && touchY <= thumbBottom) {
                this.progressAtTouch = this.progress;
                this.touchStartY = touchY;
                this.isTracking = true;
                this.setPressed(true);
            }
        }
        // Returning true while pressed claims the gesture, so MOVE and UP keep arriving. A DOWN
        // outside the thumb leaves the result to View.onTouchEvent.
        return this.isPressed() || super.onTouchEvent(event);
    }

    /**
     * The listener is invoked on the UP that completes the unlock.
     */
    public final void setOnUnlockListener(Function0<Unit> listener) {
        this.unlockListener = listener;
    }

    public VerticalUnlock(Context context) {
        super(context);
        this.maxProgress = 100;
        Context context2 = this.getContext();
        // dpConverter must exist before loadAttributes runs, because loadAttributes uses it to set
        // the minimum height.
        this.dpConverter = new ContextHelper(context2);
        this.loadAttributes(context, null);
    }

    public VerticalUnlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.maxProgress = 100;
        Context context2 = this.getContext();
        this.dpConverter = new ContextHelper(context2);
        this.loadAttributes(context, attrs);
    }

    public VerticalUnlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.maxProgress = 100;
        Context context2 = this.getContext();
        this.dpConverter = new ContextHelper(context2);
        this.loadAttributes(context, attrs);
    }
}
