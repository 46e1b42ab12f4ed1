/*
 * Shows a row of steps: one equal-width child per adapter item, plus a line through their centres.
 * The dashed line runs from the first step to the last, and the solid line runs from the first
 * step to the selected one. rebuildSteps creates the children, and refreshStepIcons fills each
 * child's icon and label from its item's state. dispatchDraw paints both lines before the
 * children, so the step icons sit on top.
 */
package com.ralranix.agri.operation.ugv.r.common.ui.adapter.step;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources2.DrawableRes;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import ugv.ui.step.StepAdapter;
import ugv.ui.step.StepItem;

public class StepBar extends LinearLayout {
    public static final int NO_STEP = 0;
    public Paint idlePaint;
    public int idleColor;
    public int lineWidth;
    public Path linePath;
    public Paint successPaint;
    public int successColor;
    public StepAdapter stepAdapter;

    public StepBar(Context context) {
        this(context, null);
    }

    /**
     * The paints read lineWidth and both colours after the three-argument constructor has set
     * them. In the layout editor, five sample steps are added with index 3 selected so the preview
     * has content.
     */
    public StepBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setOrientation(HORIZONTAL);
        this.successPaint = new Paint();
        this.successPaint.setStrokeWidth((float) this.lineWidth);
        this.successPaint.setStyle(Paint.Style.STROKE);
        this.successPaint.setColor(this.successColor);
        this.idlePaint = new Paint();
        this.idlePaint.setStrokeWidth((float) this.lineWidth);
        this.idlePaint.setStyle(Paint.Style.STROKE);
        // Equal 5-unit dashes and gaps make the idle line broken.
        this.idlePaint.setPathEffect(new DashPathEffect(new float[]{5.0f, 5.0f}, 0.0f));
        this.idlePaint.setColor(this.idleColor);
        if (isInEditMode()) {
            if (this.stepAdapter == null) {
                this.stepAdapter = new StepAdapter(getContext());
            }
            this.stepAdapter.add(new StepItem("Step 1"));
            this.stepAdapter.add(new StepItem("Step 2"));
            this.stepAdapter.add(new StepItem("Step 3"));
            this.stepAdapter.add(new StepItem("Step 4"));
            this.stepAdapter.add(new StepItem("Step 5"));
            getStepAdapter().select(3);
            getStepAdapter().notifyDataSetChanged();
        }
    }

    public StepBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.lineWidth = 4;
        this.idleColor = -986896;
        this.successColor = -13853625;
        this.linePath = new Path();
    }

    public int getLineWidth() {
        return this.lineWidth;
    }

    public void setLineWidth(int linWidth) {
        this.lineWidth = linWidth;
    }

    public int getIdleColor() {
        return this.idleColor;
    }

    public void setIdleColor(int color) {
        this.idleColor = color;
    }

    public int getSuccessColor() {
        return this.successColor;
    }

    public void setSuccessColor(int color) {
        this.successColor = color;
    }

    public StepAdapter getStepAdapter() {
        return this.stepAdapter;
    }

    /**
     * Matches items and children by the same index, so it expects rebuildSteps to have made one
     * child per item, and it skips null items and missing children. States 0 to 3 choose the idle,
     * current, ok and error icons. Any other state leaves the icon as it was, while the label is
     * set for every item.
     */
    public static void refreshStepIcons(StepBar stepBar) {
        for (int index = 0; index < stepBar.getStepAdapter().getCount(); index++) {
            StepItem stepItem = stepBar.getStepAdapter().getItem(index);
            if (stepItem != null) {
                View view = stepBar.getChildAt(index);
                if (view != null) {
                    ImageView iconIv = (ImageView) view.findViewById(ViewIds.tv_id);
                    switch (stepItem.state) {
                        case 0:
                            iconIv.setImageResource(DrawableRes.r_ugv_ic_step_idle);
                            break;
                        case 1:
                            iconIv.setImageResource(DrawableRes.r_ugv_ic_step_current);
                            break;
                        case 2:
                            iconIv.setImageResource(DrawableRes.r_ugv_ic_step_ok);
                            break;
                        case 3:
                            iconIv.setImageResource(DrawableRes.r_ugv_ic_step_error);
                            break;
                    }
                    ((TextView) view.findViewById(ViewIds.tv_message)).setText(stepItem.label);
                }
            }
        }
    }

    /**
     * All children are removed first, so calling this again after the adapter changes does not
     * duplicate steps. Weight 1 gives every step an equal share of the width, matching the width /
     * count spacing that dispatchDraw uses for the line.
     */
    public final void rebuildSteps() {
        removeAllViews();
        if (this.stepAdapter != null) {
            for (int index = 0; index < this.stepAdapter.getCount(); index++) {
                View view = LayoutInflater.from(getContext()).inflate(LayoutIds.r_ugv_item_step, this, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.weight = 1.0f;
                addView(view, params);
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (getStepAdapter() == null || getStepAdapter().getCount() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int count = getStepAdapter().getCount();
        int width = getWidth();
        int height = getHeight();
        // Without an adapter or items only the children are drawn, as checked above.
        // Example: width 500 and 5 steps give dw 100, a dashed line from
        // 50 to 450, and with step 3 selected a solid line to 350.
        int dw = width / count;
        // A selected index of 0 gives the solid line zero length, so only the dashed line shows.
        int cs = getStepAdapter().selectedIndex;
        // rewind clears the reused path while keeping its storage, so each frame draws only the
        // current line.
        this.linePath.rewind();
        this.linePath.moveTo((float) (dw / 2), (float) (height / 2));
        this.linePath.lineTo((float) (((count - 1) * dw) + (dw / 2)), (float) (height / 2));
        canvas.drawPath(this.linePath, this.idlePaint);
        canvas.drawLine((float) (dw / 2), (float) (height / 2), (float) ((cs * dw) + (dw / 2)), (float) (height / 2), this.successPaint);
        // Children are drawn last, over both lines.
        super.dispatchDraw(canvas);
    }
}
