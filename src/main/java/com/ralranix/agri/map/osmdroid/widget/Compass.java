/*
 * Provides an image button that draws its image rotated by a bearing around its own center and
 * passes lock changes to an optional listener. setBearing redraws only when the angle changes.
 * onDraw wraps the normal drawing in save, rotate and restore. setLocked keeps no state and only
 * notifies the listener.
 */
package com.ralranix.agri.map.osmdroid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageButton;

import kotlin.jvm.internal.Intrinsics;

public final class Compass extends ImageButton {
    /**
     * An angle in degrees, as Canvas.rotate takes it, where a positive value turns clockwise.
     */
    public float bearing;
    public OnLockChangedListener lockListener;

    public interface OnLockChangedListener {
        void onLockChanged(boolean z);
    }

    public Compass(Context context) {
        this(context, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null) {
            canvas.save();
        }
        if (canvas != null) {
            // The pivot uses integer halves, so a width of 45 pivots at x 22.
            canvas.rotate(this.bearing, (float) (getWidth() / 2), (float) (getHeight() / 2));
        }
        super.onDraw(canvas);
        if (canvas != null) {
            // Undoes the rotation so it does not leak into later drawing on the same canvas.
            canvas.restore();
        }
    }

    public final void setBearing(float bearing) {
        // An equal bearing skips invalidate, so repeated sensor values cause no redraw.
        if (this.bearing != bearing) {
            this.bearing = bearing;
            invalidate();
        }
    }

    public final void setLocked(boolean z) {
        OnLockChangedListener onLockChangedListener = this.lockListener;
        if (onLockChangedListener != null) {
            onLockChangedListener.onLockChanged(z);
        }
    }

    public final void setOnLockChangedListener(OnLockChangedListener onLockChangedListener) {
        Intrinsics.checkNotNullParameter(onLockChangedListener, "listener");
        this.lockListener = onLockChangedListener;
    }

    public Compass(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public Compass(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
