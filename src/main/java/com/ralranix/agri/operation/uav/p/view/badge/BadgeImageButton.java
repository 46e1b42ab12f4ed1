/*
 * Draws a badge over an image button's normal content, either a plain dot or a filled circle with
 * a number, in the top right corner. Every badge setting lives in the shared badgeState object:
 * color, number (kept in strokeWidth), size (kept in alpha), the show flag (dashed) and the shape
 * (style). onDraw reads these fields on each pass. The setters only store values and do not
 * request a redraw.
 */
package com.ralranix.agri.operation.uav.p.view.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import app.ui.style.PaintStyle;

public final class BadgeImageButton extends AppCompatImageButton {
   public PaintStyle badgeState = new PaintStyle();

    public BadgeImageButton(Context context) {
        super(context);
    }

    public BadgeImageButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BadgeImageButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public final int getBadgeColor() {
        return badgeState.color;
    }

    public final int getBadgeNumber() {
        return badgeState.strokeWidth;
    }

    public final int getBadgeSize() {
        return badgeState.alpha;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In edit mode the badge is drawn even when it is hidden. The code also writes a dot and
        // the number 999 into badgeState so the layout preview shows one.
        if (badgeState.dashed || isInEditMode()) {
            if (isInEditMode()) {
                badgeState.style = 2;
                badgeState.strokeWidth = 999;
            }
            float width = getWidth();
            int style = badgeState.style;
            // Style 1 draws the numbered circle and style 2 draws the dot; any other value draws
            // nothing.
            if (style != 1) {
                if (style == 2) {
                    // plain dot in the top right corner
                    float radius = 10;
                    float margin = 6;
                    badgeState.paint.setColor(badgeState.color);
                    canvas.drawCircle(width - radius - margin, margin + radius, radius, badgeState.paint);
                }
            } else {
                // circle with the badge number in the top right corner
                float radius = badgeState.alpha / 2;
                float margin = 6;
                // The badge size is a diameter halved with integer division, so size 31 gives
                // radius 15. On a 100-pixel-wide view that puts the center at x 79, y 21, six
                // pixels in from the edges.
                float centerX = width - radius - margin;
                float centerY = margin + radius;
                badgeState.paint.setColor(badgeState.color);
                canvas.drawCircle(centerX, centerY, radius, badgeState.paint);
                badgeState.paint.setTextSize(18);
                // The paint stays white with text size 18 after this pass, which is why both
                // branches set the badge color again before drawing a circle.
                badgeState.paint.setColor(Color.WHITE);
                Paint.FontMetricsInt fontMetricsInt = badgeState.paint.getFontMetricsInt();
                String text = String.valueOf(badgeState.strokeWidth);
                // The text is centered horizontally by half its measured width. The baseline is
                // centerY minus half of descent plus top; because top is negative, this moves the
                // baseline down so the digits sit around centerY.
                canvas.drawText(text, centerX - badgeState.paint.measureText(text) / 2,
                        centerY - (fontMetricsInt.descent + fontMetricsInt.top) / 2, badgeState.paint);
            }
        }
    }

    public final void setBadgeColor(int i) {
        badgeState.color = i;
    }

    public final void setBadgeNumber(int i) {
        badgeState.strokeWidth = i;
    }

    public final void setBadgeSize(int i) {
        badgeState.alpha = i;
    }

    public final void setShowBadge(boolean z) {
        badgeState.dashed = z;
    }
}
