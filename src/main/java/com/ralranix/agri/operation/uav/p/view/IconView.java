/*
 * Draws a text label with up to four icons, one each to the left, above, right and below, with the
 * icons and their box sizes taken from XML attributes or from setIconResource. onDraw first shifts
 * the canvas so that text and icons are centred as a group. It then lets the superclass draw the
 * text and places each icon against the text's measured half-width or half-height around the
 * content centre. onMeasure widens an AT_MOST width to fit the text plus the side icon boxes, and
 * adds the top icon's height to an AT_MOST height. All three arrays share one index: 0 left, 1
 * top, 2 right, 3 bottom.
 */
package com.ralranix.agri.operation.uav.p.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.uav.resource.StyleableAttrs;

public final class IconView extends AppCompatTextView {
    /**
     * A null slot means no icon, and that side is skipped in both drawing and measuring.
     */
    public Drawable[] icons;
    /**
     * Box size in pixels per slot, 32 when the attribute is missing; left and top icons are scaled
     * down to fit their box, while right and bottom icons are drawn at exactly the box size.
     */
    public int[] iconWidths;
    public int[] iconHeights;
    /**
     * Used only by onMeasure, to measure the text at the current text size.
     */
    public final Paint paint;

    public IconView(Context context) {
        this(context, null);
    }

    public IconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable[] iconArray = new Drawable[4];
        this.icons = iconArray;
        this.iconWidths = new int[4];
        this.iconHeights = new int[4];
        this.paint = new Paint();
        this.setGravity(Gravity.CENTER);
        // Slots whose attribute is absent get null from getDrawable and stay empty.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, StyleableAttrs.PUAVIconView);
        iconArray = this.icons;
        int attrIndex = StyleableAttrs.PUAVIconView_leftIcon;
        iconArray[0] = typedArray.getDrawable(attrIndex);
        iconArray = this.icons;
        attrIndex = StyleableAttrs.PUAVIconView_topIcon;
        iconArray[1] = typedArray.getDrawable(attrIndex);
        iconArray = this.icons;
        attrIndex = StyleableAttrs.PUAVIconView_rightIcon;
        iconArray[2] = typedArray.getDrawable(attrIndex);
        iconArray = this.icons;
        attrIndex = StyleableAttrs.PUAVIconView_bottomIcon;
        iconArray[3] = typedArray.getDrawable(attrIndex);
        this.iconWidths[0] = typedArray.getDimensionPixelSize(StyleableAttrs.PUAVIconView_leftIconWidth, 32);
        this.iconWidths[1] = typedArray.getDimensionPixelSize(StyleableAttrs.PUAVIconView_topIconWidth, 32);
        this.iconWidths[2] = typedArray.getDimensionPixelSize(StyleableAttrs.PUAVIconView_rightIconWidth, 32);
        this.iconWidths[3] = typedArray.getDimensionPixelSize(StyleableAttrs.PUAVIconView_bottomIconWidth, 32);
        this.iconHeights[0] = typedArray.getDimensionPixelSize(StyleableAttrs.PUAVIconView_leftIconHeight, 32);
        this.iconHeights[1] = typedArray.getDimensionPixelSize(StyleableAttrs.PUAVIconView_topIconHeight, 32);
        this.iconHeights[2] = typedArray.getDimensionPixelSize(StyleableAttrs.PUAVIconView_rightIconHeight, 32);
        this.iconHeights[3] = typedArray.getDimensionPixelSize(StyleableAttrs.PUAVIconView_bottomIconHeight, 32);
        typedArray.recycle();
    }

    /**
     * picNum picks the slot and must be 0 to 3, or the array access throws; a zero resource id
     * clears the slot. Only a redraw is posted, so the width computed in onMeasure is not
     * recomputed until the next layout pass.
     */
    public final void setIconResource(int picNum, int icon) {
        if (icon == 0) {
            this.icons[picNum] = null;
        } else {
            this.icons[picNum] = this.getResources().getDrawable(icon);
        }

        this.postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int padding = this.getCompoundDrawablePadding();
        int translateX = 0;
        int translateY = 0;
        // Shift the text so that it is centered together with its icons
        if (this.icons[0] != null && this.icons[2] != null) {
            // With both side icons the shift is half their width difference: a left box of 48 and
            // a right box of 32 move the text 8 pixels right, and the padding cancels out because
            // both sides have it.
            translateX = (this.iconWidths[0] - this.iconWidths[2]) / 2;
        } else if (this.icons[0] != null) {
            // A lone left icon moves the text right by half of icon plus padding, e.g. (8 + 32) /
            // 2 = 20, so the pair ends up centred.
            translateX = (padding + this.iconWidths[0]) / 2;
        } else if (this.icons[2] != null) {
            translateX = -(padding + this.iconWidths[2]) / 2;
        }

        if (this.icons[1] != null && this.icons[3] != null) {
            translateY = (this.iconHeights[1] - this.iconHeights[3]) / 2;
        } else if (this.icons[1] != null) {
            translateY = (padding + this.iconHeights[1]) / 2;
        } else if (this.icons[3] != null) {
            // Here padding is added to the icon height. Height 32 and padding 8 give -20.
            // Integer division truncates toward zero.
            translateY = -(padding + this.iconHeights[3]) / 2;
        }

        // The translation is never undone, so the icons drawn below are placed in the shifted
        // coordinates and move together with the text.
        canvas.translate((float)translateX, (float)translateY);
        super.onDraw(canvas);
        // Midpoint of the content area: a width of 200 with paddings of 10 and 30 gives (200 + 10
        // - 30) / 2 = 90.
        int center_x = (this.getWidth() + this.getPaddingLeft() - this.getPaddingRight()) / 2;
        int center_y = (this.getHeight() + this.getPaddingTop() - this.getPaddingBottom()) / 2;
        // Half the width of the text, or of the hint when the text is empty, so the side icons sit
        // just outside the drawn string.
        float textWidth = this.getPaint().measureText((this.getText().toString().length() == 0 ? (this.getHint() == null ? "" : this.getHint()) : this.getText()).toString()) / (float)2;
        TextPaint textPaint = this.getPaint();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Half the font's line height, which places the top and bottom icons just outside the text
        // line.
        float textHeight = (fontMetrics.descent - fontMetrics.ascent) / (float)2;
        Drawable icon = this.icons[0];
        if (icon != null) {
            Drawable draw = icon;
            int intrinsicWidth = icon.getIntrinsicWidth();
            int intrinsicHeight = draw.getIntrinsicHeight();
            int maxWidth = this.iconWidths[0];
            int maxHeight = this.iconHeights[0];
            // Icons are only scaled down, keeping their aspect ratio: 64x48 in a 32x32 box gives
            // min(0.5, 0.667) = 0.5, so 32x24, and an icon that already fits keeps its size.
            float rate = intrinsicWidth > maxWidth || intrinsicHeight > maxHeight ? Math.min((float)maxWidth / (float)intrinsicWidth, (float)maxHeight / (float)intrinsicHeight) : (float)1;
            float realImgWidth = (float)Math.round((float)intrinsicWidth * rate);
            float realImgHeight = (float)Math.round((float)intrinsicHeight * rate);
            // The right edge ends padding pixels before the text's left edge, and the icon is
            // centred vertically on center_y.
            int left = (int)((float)center_x - (float)padding - textWidth - realImgWidth);
            int top = (int)((float)center_y - realImgHeight / (float)2);
            int right = left + (int)realImgWidth;
            int bottom = top + (int)realImgHeight;
            draw.setBounds(left, top, right, bottom);
            canvas.save();
            // Copies the view's drawable state so stateful drawables follow the view.
            draw.setState(this.getDrawableState());
            draw.draw(canvas);
            canvas.restore();
        }

        icon = this.icons[2];
        if (icon != null) {
            Drawable draw = icon;
            // Not scaled; the icon starts padding pixels after the text's right edge.
            int left = (int)(textWidth + (float)center_x + (float)padding);
            int top = (int)((float)center_y - (float)(this.iconHeights[2] / 2));
            int right = left + this.iconWidths[2];
            int bottom = top + this.iconHeights[2];
            draw.setBounds(left, top, right, bottom);
            canvas.save();
            draw.draw(canvas);
            canvas.restore();
        }

        icon = this.icons[1];
        if (icon != null) {
            Drawable draw = icon;
            int intrinsicWidth = icon.getIntrinsicWidth();
            int intrinsicHeight = draw.getIntrinsicHeight();
            int maxWidth = this.iconWidths[1];
            int maxHeight = this.iconHeights[1];
            int left = (int)((float)center_x - (float)(this.iconWidths[1] / 2));
            int top = (int)((float)center_y - textHeight - (float)padding);
            int right = left + this.iconWidths[1];
            int bottom = top - this.iconHeights[1];
            draw.setBounds(left, bottom, right, top);
            float rate = intrinsicWidth > maxWidth || intrinsicHeight > maxHeight ? Math.min((float)maxWidth / (float)intrinsicWidth, (float)maxHeight / (float)intrinsicHeight) : (float)1;
            float realImgWidth = (float)intrinsicWidth * rate;
            int offsetX = Math.round(((float)maxWidth - realImgWidth) * (float)0.5F);
            float realImgHeight = (float)intrinsicHeight * rate;
            // Half the unused box height lifts the icon so it is centred in a box whose bottom is
            // padding pixels above the text; a 24-pixel-high icon in a 32-pixel box gives offsetY
            // 4.
            int offsetY = Math.round(((float)maxHeight - realImgHeight) * (float)0.5F);
            int realImgTop = Math.round(realImgWidth);
            int realImgLeft = Math.round(realImgHeight);
            // The rounded scaled width and height set the final bounds, centred on center_x.
            int bitmapLeft = (int)((float)center_x - (float)realImgTop / (float)2);
            int bitmapBottom = (int)((float)center_y - textHeight - (float)padding - (float)offsetY);
            int bitmapRight = bitmapLeft + realImgTop;
            int bitmapTop = bitmapBottom - realImgLeft;
            draw.setBounds(bitmapLeft, bitmapTop, bitmapRight, bitmapBottom);
            canvas.save();
            draw.setState(this.getDrawableState());
            draw.draw(canvas);
            canvas.restore();
        }

        icon = this.icons[3];
        if (icon != null) {
            Drawable draw = icon;
            int left = (int)((float)center_x - (float)(this.iconWidths[3] / 2));
            // Drawn at its box size, starting padding pixels below the text's half line height.
            int top = (int)((float)center_y + textHeight + (float)padding);
            int right = left + this.iconWidths[3];
            int bottom = top + this.iconHeights[3];
            draw.setBounds(left, top, right, bottom);
            canvas.save();
            draw.draw(canvas);
            canvas.restore();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        if (this.getText() != null) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer.MIN_VALUE is the value of MeasureSpec.AT_MOST.
            if (mode == Integer.MIN_VALUE) {
                // Wide enough for the text and the side icons
                this.paint.setTextSize(this.getTextSize());
                float textWidth = this.paint.measureText(this.getText().toString());
                if (this.icons[0] != null || this.icons[2] != null) {
                    // Text width plus view padding, plus box width and compound padding for each
                    // side icon present, e.g. 100 + 8 + 8 + 32 + 4 = 152 with only a left icon.
                    // Without side icons the width stays at the spec's size.
                    width = this.getPaddingLeft() + (int)textWidth + this.getPaddingRight();
                    if (this.icons[0] != null) {
                        width += this.iconWidths[0] + this.getCompoundDrawablePadding();
                    }

                    if (this.icons[2] != null) {
                        width += this.iconWidths[2] + this.getCompoundDrawablePadding();
                    }
                }

                width = (int)Math.max((float)width, textWidth);
                // Passed as EXACTLY, so the superclass uses this width as given.
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        // The superclass result is adjusted afterwards: EXACTLY specs take their size, and an
        // AT_MOST height grows by the top icon's box height; the bottom icon adds nothing here.
        width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == Integer.MIN_VALUE && this.icons[1] != null) {
            height += this.iconHeights[1];
        }

        this.setMeasuredDimension(width, height);
    }
}
