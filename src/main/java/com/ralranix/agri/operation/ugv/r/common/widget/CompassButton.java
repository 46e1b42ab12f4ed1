/*
 * Draws an image button's image rotated by a bearing in degrees about its centre. A listener is
 * told whenever the lock flag is set.
 */
package com.ralranix.agri.operation.ugv.r.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import kotlin.jvm.internal.Intrinsics;

public final class CompassButton extends AppCompatImageButton {
    public float bearing;
    public OnLockChangedListener onLockChangedListener;

    public interface OnLockChangedListener {
        void onLockChanged(boolean locked);
    }

    public CompassButton(Context context) {
        this(context, null);
    }

    public CompassButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompassButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only forwards the flag to the listener and stores no lock state, so without a listener the
     * call has no effect.
     */
    public final void setLocked(boolean locked) {
        OnLockChangedListener listener = this.onLockChangedListener;
        if (listener != null) {
            listener.onLockChanged(locked);
        }
    }

    public final void setOnLockChangedListener(OnLockChangedListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.onLockChangedListener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null) {
            // Save and restore around the rotation keep it limited to the image drawn by
            // super.onDraw.
            canvas.save();
        }
        if (canvas != null) {
            canvas.rotate(this.bearing, (float) (getWidth() / 2), (float) (getHeight() / 2));
        }
        super.onDraw(canvas);
        if (canvas != null) {
            canvas.restore();
        }
    }

    public final void setBearing(float value) {
        // Redraws only when the bearing actually changes.
        if (this.bearing != value) {
            this.bearing = value;
            invalidate();
        }
    }
}
