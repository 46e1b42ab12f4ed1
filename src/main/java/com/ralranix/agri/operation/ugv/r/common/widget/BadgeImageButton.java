/*
 * Draws an optional badge in the top-right corner of an image button, on top of the button's own
 * image. The setters only store values in one HighlightPaint, and onDraw reads them on each draw.
 * visible shows the badge, strokeWidth selects its style, and color fills it.
 */
package com.ralranix.agri.operation.ugv.r.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import app.ugv.widget.HighlightPaint;

import kotlin.jvm.internal.Intrinsics;

public final class BadgeImageButton extends AppCompatImageButton {
    public HighlightPaint badgeConfig = new HighlightPaint();

    public BadgeImageButton(Context context) {
        super(context);
    }

    public BadgeImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setShowBadge(boolean visible) {
        this.badgeConfig.visible = visible;
    }

    /**
     * Stored in alpha. onDraw halves it with integer division to get the numbered badge's radius,
     * so sizes 36 and 37 both give radius 18.
     */
    public final void setBadgeSize(int size) {
        this.badgeConfig.alpha = size;
    }

    public final void setBadgeColor(int color) {
        this.badgeConfig.color = color;
    }

    public final int getBadgeSize() {
        return this.badgeConfig.alpha;
    }

    public final int getBadgeColor() {
        return this.badgeConfig.color;
    }

    /**
     * Stored in padding and drawn as text in the numbered style.
     */
    public final void setBadgeNumber(int number) {
        this.badgeConfig.padding = number;
    }

    public final int getBadgeNumber() {
        return this.badgeConfig.padding;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // In the layout editor the badge is always drawn, with style 2 and number 999 forced, so
        // the preview shows the plain dot.
        if (this.badgeConfig.visible || isInEditMode()) {
            if (isInEditMode()) {
                HighlightPaint badgeConfig2 = this.badgeConfig;
                badgeConfig2.strokeWidth = 2;
                badgeConfig2.padding = 999;
            }
            HighlightPaint badge = this.badgeConfig;
            float width = getWidth();
            int style = badge.strokeWidth;
            // strokeWidth 1 draws a circle sized from alpha with the number in it, 2 draws a fixed
            // 10-unit dot, and any other value draws nothing.
            if (style != 1) {
                // Style 2: a plain dot without a number
                if (style == 2) {
                    float radius = 10;
                    float margin = 6;
                    badge.paint.setColor(badge.color);
                    canvas.drawCircle(width - radius - margin, margin + radius, radius, badge.paint);
                }
            } else {
                // The circle sits 6 units in from the top and right edges.
                float radius = badge.alpha / 2;
                float margin = 6;
                float centerX = width - radius - margin;
                float centerY = margin + radius;
                badge.paint.setColor(badge.color);
                canvas.drawCircle(centerX, centerY, radius, badge.paint);
                badge.paint.setTextSize(18);
                // The number is opaque white. The circle colour is set again before each
                // circle, so the white does not carry over to it.
                badge.paint.setColor(Color.WHITE);
                Paint.FontMetricsInt fontMetricsInt = badge.paint.getFontMetricsInt();
                String number = String.valueOf(badge.padding);
                // Centres the number: half its measured width is taken off centerX, and (descent +
                // top) / 2 is taken off centerY. That value is negative because top is negative,
                // so the baseline drops below the centre by half the glyph box.
                canvas.drawText(number, centerX - badge.paint.measureText(number) / 2,
                        centerY - (fontMetricsInt.descent + fontMetricsInt.top) / 2, badge.paint);
            }
        }
    }
}
