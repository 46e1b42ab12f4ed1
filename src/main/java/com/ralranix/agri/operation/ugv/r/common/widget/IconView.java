/*
 * A centred text view that draws its own icons on up to four sides of the text. The icons come
 * from styled attributes, with a box size per side that defaults to 32 px. onDraw first shifts the
 * canvas so text and icons stay centred as a group. It then lets the text view draw the text and
 * places each icon against the measured text edges in that shifted frame. onMeasure widens the
 * view to fit text plus side icons when the width is only bounded, and adds the top icon's height
 * when the height is bounded.
 */
package com.ralranix.agri.operation.ugv.r.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources2.UgvStyleable;

import kotlin.jvm.internal.Intrinsics;

public final class IconView extends AppCompatTextView {
    public final Paint textMeasurePaint = new Paint();
    /**
     * Index 0 is left, 1 top, 2 right, 3 bottom. iconWidths and iconHeights use the same order and
     * hold each side's box size.
     */
    public Drawable[] icons = new Drawable[4];
    public int[] iconWidths = new int[4];
    public int[] iconHeights = new int[4];

    public IconView(Context context) {
        this(context, null);
    }

    public IconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The icon positions below assume centred gravity.
        setGravity(Gravity.CENTER);
        TypedArray array = getContext().obtainStyledAttributes(attrs, UgvStyleable.RUGVIconView);
        Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttr\u2026R.styleable.RUGVIconView)");
        this.icons[0] = array.getDrawable(UgvStyleable.RUGVIconView_leftIcon);
        this.icons[1] = array.getDrawable(UgvStyleable.RUGVIconView_topIcon);
        this.icons[2] = array.getDrawable(UgvStyleable.RUGVIconView_rightIcon);
        this.icons[3] = array.getDrawable(UgvStyleable.RUGVIconView_bottomIcon);
        this.iconWidths[0] = array.getDimensionPixelSize(UgvStyleable.RUGVIconView_leftIconWidth, 32);
        this.iconWidths[1] = array.getDimensionPixelSize(UgvStyleable.RUGVIconView_topIconWidth, 32);
        this.iconWidths[2] = array.getDimensionPixelSize(UgvStyleable.RUGVIconView_rightIconWidth, 32);
        this.iconWidths[3] = array.getDimensionPixelSize(UgvStyleable.RUGVIconView_bottomIconWidth, 32);
        this.iconHeights[0] = array.getDimensionPixelSize(UgvStyleable.RUGVIconView_leftIconHeight, 32);
        this.iconHeights[1] = array.getDimensionPixelSize(UgvStyleable.RUGVIconView_topIconHeight, 32);
        this.iconHeights[2] = array.getDimensionPixelSize(UgvStyleable.RUGVIconView_rightIconHeight, 32);
        this.iconHeights[3] = array.getDimensionPixelSize(UgvStyleable.RUGVIconView_bottomIconHeight, 32);
        // The typed array must be released once all values are read.
        array.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int horizontalOffset;
        int verticalOffset;
        float bottomY;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        int cdPadding = getCompoundDrawablePadding();
        // With only a left icon, everything moves right by half of its width plus padding. With
        // only a right icon it moves left by the same amount, and with both it moves by half their
        // width difference. Example: left 32 with padding 8 gives 20, and left 40 with right 24
        // gives 8.
        if (this.icons[0] == null || this.icons[2] == null) {
            Drawable[] sideIcons = this.icons;
            if (sideIcons[0] == null) {
                horizontalOffset = sideIcons[2] != null ? -(this.iconWidths[2] + cdPadding) / 2 : 0;
            } else {
                horizontalOffset = (this.iconWidths[0] + cdPadding) / 2;
            }
        } else {
            horizontalOffset = (this.iconWidths[0] - this.iconWidths[2]) / 2;
        }
        if (this.icons[1] == null || this.icons[3] == null) {
            Drawable[] verticalIcons = this.icons;
            if (verticalIcons[1] == null) {
                // Bottom icon only: height 32 and padding 8 give -20.
                verticalOffset = verticalIcons[3] != null ? -(this.iconHeights[3] + cdPadding) / 2 : 0;
            } else {
                verticalOffset = (this.iconHeights[1] + cdPadding) / 2;
            }
        } else {
            verticalOffset = (this.iconHeights[1] - this.iconHeights[3]) / 2;
        }
        // This method never undoes the translation, so the text and every icon below are drawn in
        // the shifted frame.
        canvas.translate((float) horizontalOffset, (float) verticalOffset);
        super.onDraw(canvas);
        // Centre of the area inside the padding, using integer division.
        float cx = (float) (((getWidth() + getPaddingLeft()) - getPaddingRight()) / 2);
        float cy = (float) (((getHeight() + getPaddingTop()) - getPaddingBottom()) / 2);
        CharSequence text = getText();
        boolean textEmpty;
        if (text.toString().length() == 0) {
            textEmpty = true;
        } else {
            textEmpty = false;
        }
        // Half the text width. The hint is measured instead when the text is empty and a hint
        // exists, so the icons keep their place around the hint.
        float textWidth = getPaint().measureText((textEmpty && getHint() != null ? getHint() : getText()).toString()) / ((float) 2);
        TextPaint paint = getPaint();
        Intrinsics.checkNotNullExpressionValue(paint, "paint");
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Half the font's ascent-to-descent height, used to keep the top and bottom icons clear of
        // the text.
        float textHeight = (fontMetrics.descent - fontMetrics.ascent) / ((float) 2);
        if (this.icons[0] != null) {
            Drawable leftIcon = this.icons[0];
            Intrinsics.checkNotNull(leftIcon);
            int ww = leftIcon.getIntrinsicWidth();
            int wh = leftIcon.getIntrinsicHeight();
            int leftIconWidth = this.iconWidths[0];
            int leftIconHeight = this.iconHeights[0];
            // Shrinks the left icon to fit its box while keeping its aspect ratio, and never
            // enlarges it. Example: intrinsic 64 by 48 in a 32 by 32 box gives scale min(0.5,
            // 0.667) = 0.5, so the icon is 32 by 24.
            float scale = (ww > leftIconWidth || wh > leftIconHeight) ? Math.min(((float) leftIconWidth) / ((float) ww), ((float) leftIconHeight) / ((float) wh)) : 1.0f;
            float xScale = (float) Math.round(((float) ww) * scale);
            float yScale = (float) Math.round(((float) wh) * scale);
            // The icon's right edge sits one padding left of the text's left edge, and the icon is
            // centred on cy.
            float rightX = (cx - ((float) cdPadding)) - textWidth;
            int left = (int) (rightX - xScale);
            int top = (int) (cy - (yScale / ((float) 2)));
            Drawable leftBoundsIcon = this.icons[0];
            if (leftBoundsIcon != null) {
                leftBoundsIcon.setBounds(left, top, left + ((int) xScale), top + ((int) yScale));
            }
            canvas.save();
            Drawable leftStateIcon = this.icons[0];
            if (leftStateIcon != null) {
                // Copying the drawable state lets state-list icons follow the view's pressed or
                // enabled state.
                leftStateIcon.setState(getDrawableState());
            }
            Drawable leftDrawIcon = this.icons[0];
            if (leftDrawIcon != null) {
                leftDrawIcon.draw(canvas);
            }
            canvas.restore();
        }
        if (this.icons[2] != null) {
            // The right icon fills its box without scaling, starting one padding right of the
            // text's right edge and centred on cy.
            int rightLeft = (int) (textWidth + cx + ((float) cdPadding));
            int rightTop = (int) (cy - (this.iconHeights[2] / 2));
            Drawable rightBoundsIcon = this.icons[2];
            if (rightBoundsIcon != null) {
                rightBoundsIcon.setBounds(rightLeft, rightTop, rightLeft + this.iconWidths[2], rightTop + this.iconHeights[2]);
            }
            canvas.save();
            Drawable rightDrawIcon = this.icons[2];
            if (rightDrawIcon != null) {
                rightDrawIcon.draw(canvas);
            }
            canvas.restore();
        }
        if (this.icons[1] != null) {
            Drawable topIcon = this.icons[1];
            Intrinsics.checkNotNull(topIcon);
            int topIntrinsicWidth = topIcon.getIntrinsicWidth();
            int topIntrinsicHeight = topIcon.getIntrinsicHeight();
            int topIconWidth = this.iconWidths[1];
            int topIconHeight = this.iconHeights[1];
            int topFrameLeft = (int) (cx - (this.iconWidths[1] / 2));
            // The top of the text block minus padding, where the top icon's box ends.
            float textTop = (cy - textHeight) - ((float) cdPadding);
            int topFrameBottom = (int) textTop;
            Drawable topBoundsIcon = this.icons[1];
            if (topBoundsIcon != null) {
                topBoundsIcon.setBounds(topFrameLeft, topFrameBottom - this.iconHeights[1], topFrameLeft + this.iconWidths[1], topFrameBottom);
            }
            // bottomY holds the same fit-without-enlarging scale used for the left icon.
            if (topIntrinsicWidth > topIconWidth || topIntrinsicHeight > topIconHeight) {
                bottomY = Math.min(((float) topIconWidth) / ((float) topIntrinsicWidth), ((float) topIconHeight) / ((float) topIntrinsicHeight));
            } else {
                bottomY = 1.0f;
            }
            float actualWidth = ((float) topIntrinsicWidth) * bottomY;
            float actualHeight = ((float) topIntrinsicHeight) * bottomY;
            // The horizontal inset is computed but not applied
            Math.round(0.5f * (((float) topIconWidth) - actualWidth));
            // Half the unused box height. Taking it off textTop centres the scaled icon vertically
            // in its box. Example: a box 32 high and an icon 24 high give inset 4, so the icon
            // spans textTop - 28 to textTop - 4.
            float verticalInset = (float) Math.round(0.5f * (((float) topIconHeight) - actualHeight));
            float roundedWidth = (float) Math.round(actualWidth);
            float roundedHeight = (float) Math.round(actualHeight);
            int iconLeft = (int) (cx - (roundedWidth / ((float) 2)));
            int iconBottom = (int) (textTop - verticalInset);
            // These bounds replace the box bounds set above, centring the icon on cx at its scaled
            // size.
            topIcon.setBounds(iconLeft, (int) (iconBottom - roundedHeight), (int) (((float) iconLeft) + roundedWidth), iconBottom);
            canvas.save();
            Drawable topStateIcon = this.icons[1];
            if (topStateIcon != null) {
                topStateIcon.setState(getDrawableState());
            }
            Drawable topDrawIcon = this.icons[1];
            if (topDrawIcon != null) {
                topDrawIcon.draw(canvas);
            }
            canvas.restore();
        }
        if (this.icons[3] != null) {
            int bottomLeft = (int) (cx - (this.iconWidths[3] / 2));
            // The bottom icon fills its box, starting one padding below the lower half-height of
            // the text.
            int bottomTop = (int) (cy + textHeight + ((float) cdPadding));
            Drawable bottomBoundsIcon = this.icons[3];
            if (bottomBoundsIcon != null) {
                bottomBoundsIcon.setBounds(bottomLeft, bottomTop, bottomLeft + this.iconWidths[3], bottomTop + this.iconHeights[3]);
            }
            canvas.save();
            Drawable bottomDrawIcon = this.icons[3];
            if (bottomDrawIcon != null) {
                bottomDrawIcon.draw(canvas);
            }
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getText() != null) {
            int mode = View.MeasureSpec.getMode(widthMeasureSpec);
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so with only an upper bound the width is
            // computed from the content.
            if (mode == Integer.MIN_VALUE) {
                this.textMeasurePaint.setTextSize(getTextSize());
                float measureText = this.textMeasurePaint.measureText(getText().toString());
                if (this.icons[0] != null || this.icons[2] != null) {
                    // With a side icon, the width is the padding plus the text plus each present
                    // side icon and its padding. Example: padding 10 on each side, text 100, left
                    // icon 32 and padding 8 give 160. Without side icons, size stays at the spec's
                    // bound.
                    size = getPaddingLeft() + ((int) measureText) + getPaddingRight();
                    if (this.icons[0] != null) {
                        size = size + this.iconWidths[0] + getCompoundDrawablePadding();
                    }
                    if (this.icons[2] != null) {
                        size = size + this.iconWidths[2] + getCompoundDrawablePadding();
                    }
                }
                // 1073741824 is MeasureSpec.EXACTLY, so the parent class measures at exactly the
                // larger of size and the text width.
                super.onMeasure(View.MeasureSpec.makeMeasureSpec((int) Math.max((float) size, measureText), 1073741824), heightMeasureSpec);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        int heightSize = getMeasuredHeight();
        int w = getMeasuredWidth();
        int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int wSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int hSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // An exact width or height from the parent overrides what super measured.
        if (widthSpecMode == 1073741824) {
            w = wSize;
        }
        if (heightSpecMode == 1073741824) {
            heightSize = hSize;
        } else if (heightSpecMode == Integer.MIN_VALUE) {
            // Only a bounded height gains the top icon's box height, and the bottom icon adds
            // none.
            if (this.icons[1] != null) {
                heightSize += this.iconHeights[1];
            }
        }
        setMeasuredDimension(w, heightSize);
    }
}
