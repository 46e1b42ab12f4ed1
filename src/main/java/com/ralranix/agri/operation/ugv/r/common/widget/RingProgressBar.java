/*
 * Draws a ring-shaped progress indicator: a filled inner circle, a finished arc sweeping
 * progress/max of 360 degrees from startingDegree, an unfinished arc closing the ring, centred
 * text, and optional text near the bottom. The constructor reads styled attributes into plain
 * fields, and initPaints turns those fields into Paint objects. The overridden invalidate reruns
 * initPaints, so each setter only changes a field and calls invalidate. onMeasure sizes the view
 * and sets the bottom-text offset that onDraw uses; state is saved to and restored from a Bundle.
 */
package com.ralranix.agri.operation.ugv.r.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.resources2.UgvStyleable;
import app.util.ContextHelper;

public class RingProgressBar
        extends View {

    /**
     * Paints are rebuilt from the colour, size and width fields by initPaints, so a change made
     * directly to a paint is lost on the next invalidate.
     */
    public Paint finishedStrokePaint;
    public RectF finishedRect = new RectF();
    public Paint unfinishedStrokePaint;
    public RectF unfinishedRect = new RectF();
    public Paint innerCirclePaint;
    public Paint textPaint;
    public Paint innerBottomTextPaint;
    /**
     * Set in onMeasure to a quarter of the measured height and used to place the bottom text's
     * baseline.
     */
    public float innerBottomOffset;
    public final int defaultFinishedStrokeColor = Color.rgb(66, 145, 241);
    public final int defaultUnfinishedStrokeColor = Color.rgb(204, 204, 204);
    public final float defaultStrokeWidth;
    public final int defaultTextColor = Color.rgb(66, 145, 241);
    public final float defaultTextSize;
    public final int defaultInnerBottomTextColor = Color.rgb(66, 145, 241);
    public final float defaultInnerBottomTextSize;
    /**
     * Fallback size in pixels that measureSize uses when the parent does not fix the size exactly.
     */
    public final int minSize;
    public int innerBackgroundColor;
    public String innerBottomText;
    public int max;
    public String prefixText = "";
    public int progress = 0;
    public String suffixText = "%";
    /**
     * When non-null, replaces the prefix + progress + suffix text in the centre.
     */
    public String text = null;
    /**
     * Angle in degrees where the finished arc begins; Canvas measures 0 at the three o'clock
     * position and sweeps clockwise.
     */
    public int startingDegree;

    public float unfinishedStrokeWidth;
    public int unfinishedStrokeColor;

    public float finishedStrokeWidth;
    public int finishedStrokeColor;

    public int innerBottomTextColor;
    public float innerBottomTextSize;
    public float textSize;
    public int textColor;
    public ContextHelper density;

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.density = new ContextHelper(context);
        // The pixel defaults are computed before the attributes are read because they are the
        // fallbacks for missing dimensions.
        this.defaultTextSize = this.density.spToPx(18f);
        this.minSize = this.density.dpToPx(100f);
        this.defaultStrokeWidth = this.density.dpToPx(10f);
        this.defaultInnerBottomTextSize = this.density.spToPx(18f);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, UgvStyleable.RUGVRingProgressBar, defStyleAttr, 0);
        finishedStrokeColor = typedArray.getColor(UgvStyleable.RUGVRingProgressBar_ring_finished_color, defaultFinishedStrokeColor);
        unfinishedStrokeColor = typedArray.getColor(UgvStyleable.RUGVRingProgressBar_ring_unfinished_color, defaultUnfinishedStrokeColor);
        textColor = typedArray.getColor(UgvStyleable.RUGVRingProgressBar_ring_text_color, defaultTextColor);
        textSize = typedArray.getDimension(UgvStyleable.RUGVRingProgressBar_ring_text_size, defaultTextSize);
        // setMax runs before setProgress because setProgress wraps values above getMax. Both call
        // invalidate, which builds paints before all fields are read; the initPaints call at the
        // end rebuilds them from the final values.
        setMax(typedArray.getInt(UgvStyleable.RUGVRingProgressBar_ring_max, 100));
        setProgress(typedArray.getInt(UgvStyleable.RUGVRingProgressBar_ring_progress, 0));
        finishedStrokeWidth = typedArray.getDimension(UgvStyleable.RUGVRingProgressBar_ring_finished_stroke_width, defaultStrokeWidth);
        unfinishedStrokeWidth = typedArray.getDimension(UgvStyleable.RUGVRingProgressBar_ring_unfinished_stroke_width, defaultStrokeWidth);
        // Prefix, suffix and text replace their defaults only when the attribute is present, so a
        // missing attribute keeps "", "%" and null.
        if (typedArray.getString(UgvStyleable.RUGVRingProgressBar_ring_prefix_text) != null) {
            prefixText = typedArray.getString(UgvStyleable.RUGVRingProgressBar_ring_prefix_text);
        }
        if (typedArray.getString(UgvStyleable.RUGVRingProgressBar_ring_suffix_text) != null) {
            suffixText = typedArray.getString(UgvStyleable.RUGVRingProgressBar_ring_suffix_text);
        }
        if (typedArray.getString(UgvStyleable.RUGVRingProgressBar_ring_text) != null) {
            text = typedArray.getString(UgvStyleable.RUGVRingProgressBar_ring_text);
        }
        // A colour of 0 is fully transparent, so the inner circle is invisible unless a background
        // colour is given.
        innerBackgroundColor = typedArray.getColor(UgvStyleable.RUGVRingProgressBar_ring_background_color, 0);
        innerBottomTextSize = typedArray.getDimension(UgvStyleable.RUGVRingProgressBar_ring_inner_bottom_text_size, defaultInnerBottomTextSize);
        innerBottomTextColor = typedArray.getColor(UgvStyleable.RUGVRingProgressBar_ring_inner_bottom_text_color, defaultInnerBottomTextColor);
        innerBottomText = typedArray.getString(UgvStyleable.RUGVRingProgressBar_ring_inner_bottom_text);
        startingDegree = typedArray.getInt(UgvStyleable.RUGVRingProgressBar_ring_circle_starting_degree, 0);
        typedArray.recycle();
        initPaints();
    }


    /**
     * Float division keeps the fraction: progress 25 of max 100 gives 0.25 × 360 = 90 degrees.
     */
    private float getProgressAngle() {
        return (getProgress() / (float) max) * 360f;
    }

    public void initPaints() {
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        innerBottomTextPaint = new TextPaint();
        innerBottomTextPaint.setColor(innerBottomTextColor);
        innerBottomTextPaint.setTextSize(innerBottomTextSize);
        innerBottomTextPaint.setAntiAlias(true);

        finishedStrokePaint = new Paint();
        finishedStrokePaint.setColor(finishedStrokeColor);
        finishedStrokePaint.setStyle(Paint.Style.STROKE);
        finishedStrokePaint.setAntiAlias(true);
        finishedStrokePaint.setStrokeWidth(finishedStrokeWidth);

        unfinishedStrokePaint = new Paint();
        unfinishedStrokePaint.setColor(unfinishedStrokeColor);
        unfinishedStrokePaint.setStyle(Paint.Style.STROKE);
        unfinishedStrokePaint.setAntiAlias(true);
        unfinishedStrokePaint.setStrokeWidth(unfinishedStrokeWidth);

        innerCirclePaint = new Paint();
        innerCirclePaint.setColor(innerBackgroundColor);
        innerCirclePaint.setAntiAlias(true);
    }


    /**
     * EXACTLY uses the parent's size. AT_MOST takes the smaller of minSize and the limit, so a 250
     * px limit with minSize 300 gives 250. UNSPECIFIED, or any other mode, gives minSize.
     */
    public final int measureSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(minSize, size);
            case MeasureSpec.UNSPECIFIED:
                return minSize;
            default:
                return minSize;
        }
    }

    public int getFinishedStrokeColor() {
        return finishedStrokeColor;
    }

    public float getFinishedStrokeWidth() {
        return finishedStrokeWidth;
    }

    public int getInnerBackgroundColor() {
        return innerBackgroundColor;
    }

    public String getInnerBottomText() {
        return innerBottomText;
    }

    public int getInnerBottomTextColor() {
        return innerBottomTextColor;
    }

    public float getInnerBottomTextSize() {
        return innerBottomTextSize;
    }

    public int getMax() {
        return max;
    }

    public String getPrefixText() {
        return prefixText;
    }

    public int getProgress() {
        return progress;
    }

    public int getStartingDegree() {
        return startingDegree;
    }

    public String getSuffixText() {
        return suffixText;
    }

    public String getText() {
        return this.text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getUnfinishedStrokeColor() {
        return unfinishedStrokeColor;
    }

    public float getUnfinishedStrokeWidth() {
        return unfinishedStrokeWidth;
    }

    /**
     * Rebuilding the paints here is what lets a setter change only a field. It also means each
     * invalidate allocates new Paint objects.
     */
    @Override
    public void invalidate() {
        initPaints();
        super.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius;
        // Both rectangles are inset by the thicker stroke so the two arcs share one circle: a 200
        // × 200 view with strokes of 10 and 6 gives the rectangle (10, 10, 190, 190).
        float max = Math.max(finishedStrokeWidth, unfinishedStrokeWidth);
        finishedRect.set(max, max, getWidth() - max, getHeight() - max);
        unfinishedRect.set(max, max, getWidth() - max, getHeight() - max);
        // Worked through: width 200 with both strokes 10 gives (190 + 0) / 2 = 95; strokes 10 and
        // 6 give (194 + 4) / 2 = 99. Only the width enters the radius.
        float minRadius = getWidth() - Math.min(finishedStrokeWidth, unfinishedStrokeWidth);
        radius = (((minRadius + Math.abs(finishedStrokeWidth - unfinishedStrokeWidth)) / 2.0f));
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius,
                innerCirclePaint);
        canvas.drawArc(finishedRect, getStartingDegree(), getProgressAngle(), false,
                finishedStrokePaint);//运行部分
        // The unfinished arc starts where the finished one ends and sweeps the rest: start 0 with
        // 90 degrees done draws it from 90 degrees through a further 270.
        canvas.drawArc(unfinishedRect, getStartingDegree() + getProgressAngle(), 360 - getProgressAngle(), false,
                unfinishedStrokePaint);//空闲部分
        // Without override text the centre shows "" + 42 + "%" = "42%". An override of "" draws
        // nothing.
        String text = this.text == null ? prefixText + progress + suffixText : this.text;
        if (!TextUtils.isEmpty(text)) {
            // ascent is negative, so subtracting descent + ascent moves the baseline below the
            // middle: ascent -14 and descent 4 on a width of 200 give (200 + 10) / 2 = 105.
            float textHeight = textPaint.descent() + textPaint.ascent();
            float textBaseline = (getWidth() - textHeight) / 2.0f;
            canvas.drawText(text, (getWidth() - textPaint.measureText(text)) / 2.0f, textBaseline, textPaint);
        }
        if (!TextUtils.isEmpty(getInnerBottomText())) {
            innerBottomTextPaint.setTextSize(innerBottomTextSize);
            // The baseline uses the centre text paint's metrics: height 200, offset 50 and descent
            // + ascent of -10 give 200 - 50 + 5 = 155.
            float bottomTextBaseline = getHeight() - innerBottomOffset - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(getInnerBottomText(), (getWidth() - innerBottomTextPaint.measureText(getInnerBottomText())) / 2.0f, bottomTextBaseline, innerBottomTextPaint);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are measured independently, so the view is square only when both specs
        // agree.
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
        // Integer arithmetic: a height of 200 gives 200 - 150 = 50. The measured height set just
        // above is used, so the offset is valid before the first layout.
        this.innerBottomOffset = getMeasuredHeight() - (getMeasuredHeight() * 3 / 4);
    }


    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            textColor = bundle.getInt("text_color");
            textSize = bundle.getFloat("operation_dimen_text");
            innerBottomTextSize = bundle.getFloat("inner_bottom_text_size");
            innerBottomText = bundle.getString("inner_bottom_text");
            innerBottomTextColor = bundle.getInt("inner_bottom_text_color");
            finishedStrokeColor = bundle.getInt("finished_stroke_color");
            unfinishedStrokeColor = bundle.getInt("unfinished_stroke_color");
            finishedStrokeWidth = bundle.getFloat("finished_stroke_width");
            unfinishedStrokeWidth = bundle.getFloat("unfinished_stroke_width");
            innerBackgroundColor = bundle.getInt("inner_background_color");
            initPaints();
            setMax(bundle.getInt("max"));
            setStartingDegree(bundle.getInt("starting_degree"));
            setProgress(bundle.getInt("routeProgress"));
            prefixText = bundle.getString("prefix");
            suffixText = bundle.getString("suffix");
            text = bundle.getString("text");
            super.onRestoreInstanceState(bundle.getParcelable("saved_instance"));
            return;
        }
        super.onRestoreInstanceState(state);
    }


    @Override
    public Parcelable onSaveInstanceState() {
        // The parent's state is nested under "saved_instance", and each restored value goes under
        // the key onRestoreInstanceState reads. "inner_bottom_text_color" is written first as a
        // float and then as an int; the later putInt replaces the float, so getInt finds an int.
        Parcelable bundle = new Bundle();
        ((Bundle) bundle).putParcelable("saved_instance", super.onSaveInstanceState());
        ((Bundle) bundle).putInt("text_color", getTextColor());
        ((Bundle) bundle).putFloat("operation_dimen_text", getTextSize());
        ((Bundle) bundle).putFloat("inner_bottom_text_size", getInnerBottomTextSize());
        ((Bundle) bundle).putFloat("inner_bottom_text_color", getInnerBottomTextColor());
        ((Bundle) bundle).putString("inner_bottom_text", getInnerBottomText());
        ((Bundle) bundle).putInt("inner_bottom_text_color", getInnerBottomTextColor());
        ((Bundle) bundle).putInt("finished_stroke_color", getFinishedStrokeColor());
        ((Bundle) bundle).putInt("unfinished_stroke_color", getUnfinishedStrokeColor());
        ((Bundle) bundle).putInt("max", getMax());
        ((Bundle) bundle).putInt("starting_degree", getStartingDegree());
        ((Bundle) bundle).putInt("routeProgress", getProgress());
        ((Bundle) bundle).putString("suffix", getSuffixText());
        ((Bundle) bundle).putString("prefix", getPrefixText());
        ((Bundle) bundle).putString("text", getText());
        ((Bundle) bundle).putFloat("finished_stroke_width", getFinishedStrokeWidth());
        ((Bundle) bundle).putFloat("unfinished_stroke_width", getUnfinishedStrokeWidth());
        ((Bundle) bundle).putInt("inner_background_color", getInnerBackgroundColor());
        return bundle;
    }


    /**
     * Each setter stores its value and calls invalidate, which rebuilds the paints and schedules a
     * redraw.
     */
    public void setFinishedStrokeColor(int finishedStrokeColor) {
        this.finishedStrokeColor = finishedStrokeColor;
        invalidate();
    }


    public void setFinishedStrokeWidth(float finishedStrokeWidth) {
        this.finishedStrokeWidth = finishedStrokeWidth;
        invalidate();
    }


    public void setInnerBackgroundColor(int innerBackgroundColor) {
        this.innerBackgroundColor = innerBackgroundColor;
        invalidate();
    }


    public void setInnerBottomText(String innerBottomText) {
        this.innerBottomText = innerBottomText;
        invalidate();
    }


    public void setInnerBottomTextColor(int innerBottomTextColor) {
        this.innerBottomTextColor = innerBottomTextColor;
        invalidate();
    }


    public void setInnerBottomTextSize(float innerBottomTextSize) {
        this.innerBottomTextSize = innerBottomTextSize;
        invalidate();
    }


    /**
     * Zero or negative values are ignored without error, and lowering max does not re-wrap the
     * current progress.
     */
    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }


    public void setPrefixText(String prefixText) {
        this.prefixText = prefixText;
        invalidate();
    }


    /**
     * Values above max wrap by the remainder, so max 100 and progress 250 give 50. Progress equal
     * to max is kept and draws a full ring; negative values pass through unchanged.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (progress > getMax())
            this.progress %= getMax();
        invalidate();
    }


    public void setStartingDegree(int startingDegree) {
        this.startingDegree = startingDegree;
        invalidate();
    }


    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        invalidate();
    }


    /**
     * null brings back the prefix, progress and suffix form; an empty string hides the centre
     * text.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }


    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }


    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }


    public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
        this.unfinishedStrokeColor = unfinishedStrokeColor;
        invalidate();
    }


    public void setUnfinishedStrokeWidth(float unfinishedStrokeWidth) {
        this.unfinishedStrokeWidth = unfinishedStrokeWidth;
        invalidate();
    }
}
