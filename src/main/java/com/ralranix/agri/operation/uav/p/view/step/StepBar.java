/*
 * Lays out one inflated child per adapter step in equal-weight columns and draws the connecting
 * lines behind them. A dashed idle line crosses every step center, and a solid progress line runs
 * from the first center to the selected one. populateSteps builds the children, and updateSteps
 * then fills each child's icon and label from its step's state. dispatchDraw paints the lines
 * before the children on each draw. Because updateSteps finds children by index, populateSteps has
 * to run first whenever the adapter's steps change.
 */
package com.ralranix.agri.operation.uav.p.view.step;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.stepbar.StepItem;
import app.stepbar.StepAdapter;
import app.uav.resource.DrawableIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.LayoutIds;

public class StepBar extends LinearLayout {

    public static final int defaultStep = 0;

    public int lineWidth = 4;
    public int idleColor = 0xfff0f0f0;
    public int successColor = 0xff2c9c47;

    public Paint progressPaint, idlePaint;
    public StepAdapter stepAdapter;
    public Path path = new Path();

    public StepBar(Context context) {
        this(context, null);
    }

    public StepBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        // The paints are built here, after chaining to the three-argument constructor. The
        // one-argument constructor reaches this setup through its own chain.
        setOrientation(HORIZONTAL);

        progressPaint = new Paint();
        progressPaint.setStrokeWidth(lineWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(successColor);

        idlePaint = new Paint();
        idlePaint.setStrokeWidth(lineWidth);
        idlePaint.setStyle(Paint.Style.STROKE);
        // The idle line is dashed in 5-pixel on and off segments, while the progress paint stays
        // solid.
        idlePaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        idlePaint.setColor(idleColor);

        // In the layout editor the adapter is created and filled with five sample steps, with step
        // 3 selected, so the preview shows both lines.
        if (isInEditMode()) {
            if (stepAdapter == null) {
                stepAdapter = new StepAdapter(getContext());
            }
            stepAdapter.add(new StepItem("Step 1"));
            stepAdapter.add(new StepItem("Step 2"));
            stepAdapter.add(new StepItem("Step 3"));
            stepAdapter.add(new StepItem("Step 4"));
            stepAdapter.add(new StepItem("Step 5"));
            getStepAdapter().setSelected(3);
            getStepAdapter().notifyDataSetChanged();
        }
    }

    public StepBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        if (getStepAdapter() == null || getStepAdapter().getCount() == 0) {
            super.dispatchDraw(canvas);
            return;
        }

        // The lines need an adapter with steps, so the bar without them draws only its children.
        // For example, width 500 and 5 steps give
        // itemWidth 100, so the idle line runs from x 50 to 450. With selected 3, progress reaches
        // x 350.
        int count = getStepAdapter().getCount();
        int width = getWidth();
        int height = getHeight();
        // Integer division leaves any remainder pixels unused at the right end, so width 503 with
        // 5 steps still gives itemWidth 100.
        int itemWidth = width / count;
        int selected = getStepAdapter().selected;

        // rewind empties the reused path so segments from earlier draws do not pile up.
        path.rewind();
        path.moveTo(itemWidth / 2, height / 2);
        path.lineTo(itemWidth / 2 + (count - 1) * itemWidth, height / 2);
        canvas.drawPath(path, idlePaint);
        canvas.drawLine(itemWidth / 2, height / 2, itemWidth / 2 + itemWidth * selected, height / 2, progressPaint);

        // The children are drawn after the lines, so their icons cover them.
        super.dispatchDraw(canvas);
    }

    /**
     * Children are matched to adapter items by position, and a null item or an index without a
     * child is skipped. States 0 to 3 choose the idle, current, ok and error icons. Any other
     * state leaves the icon as it was but still sets the label.
     */
    public static void updateSteps(StepBar stepBar) {

        for (int i = 0; i < stepBar.getStepAdapter().getCount(); i++) {

            StepItem stepItem = stepBar.getStepAdapter().getItem(i);

            if (stepItem == null) {
                continue;
            }

            View view = stepBar.getChildAt(i);

            if (view == null) {
                continue;
            }

            ImageView imageView = (ImageView) view.findViewById(ResourceIds.tv_id);
            switch (stepItem.state) {
                case 0:
                    imageView.setImageResource(DrawableIds.p_uav_ic_step_idle);
                    break;
                case 1:
                    imageView.setImageResource(DrawableIds.p_uav_ic_step_current);
                    break;
                case 2:
                    imageView.setImageResource(DrawableIds.p_uav_ic_step_ok);
                    break;
                case 3:
                    imageView.setImageResource(DrawableIds.p_uav_ic_step_error);
                    break;
            }
            TextView tvMessage = (TextView) view.findViewById(ResourceIds.tv_message);
            tvMessage.setText(stepItem.label);
        }
    }

    public final void populateSteps() {

        // Old children are removed first, so calling this again rebuilds the row instead of
        // appending to it. With no adapter the bar ends up empty.
        removeAllViews();

        if (stepAdapter == null) {
            return;
        }

        for (int i = 0; i < stepAdapter.getCount(); i++) {
            // The item is inflated without attaching, so it can be added below with weight 1. That
            // gives each step the same width that dispatchDraw assumes for itemWidth.
            View parent = LayoutInflater.from(getContext()).inflate(LayoutIds.p_uav_item_step, this, false);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            addView(parent, lp);
        }
    }

    public int getIdleColor() {
        return idleColor;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public StepAdapter getStepAdapter() {
        return stepAdapter;
    }

    public int getSuccessColor() {
        return successColor;
    }

    public void setIdleColor(int idleColor) {
        this.idleColor = idleColor;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setSuccessColor(int successColor) {
        this.successColor = successColor;
    }
}
