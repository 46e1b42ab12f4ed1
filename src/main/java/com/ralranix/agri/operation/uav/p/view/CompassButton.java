/*
 * Image button that draws its image rotated by the current bearing. It forwards lock changes to
 * one registered listener without keeping any lock state of its own.
 */
package com.ralranix.agri.operation.uav.p.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import kotlin.jvm.internal.Intrinsics;

public final class CompassButton extends AppCompatImageButton {
    public float bearing;
    public OnLockChangedListener lockListener;

    public interface OnLockChangedListener {
        void onLockChanged(boolean z);
    }

    public CompassButton(Context context) {
        this(context, (AttributeSet) null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null) {
            // Saving first lets restore undo the rotation, so only the image drawn by super.onDraw
            // is turned and later drawing is not.
            canvas.save();
        }
        if (canvas != null) {
            // Rotates by the bearing in degrees about the view's centre; integer halving puts the
            // pivot of a 101-pixel-wide view at 50.
            canvas.rotate(this.bearing, (float) (getWidth() / 2), (float) (getHeight() / 2));
        }
        super.onDraw(canvas);
        if (canvas != null) {
            canvas.restore();
        }
    }

    public final void setBearing(float f) {
        // The exact float comparison means only a changed bearing triggers a redraw; repeated
        // identical values do nothing.
        if (this.bearing != f) {
            this.bearing = f;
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

    public CompassButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CompassButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
