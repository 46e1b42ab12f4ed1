/*
 * Custom view that keeps an ordered list of Condition objects, feeds each of them the latest Uav
 * through update, and draws a filled circle with an arc outline. Each constructor fills the list
 * once through addCheckers: four specific conditions followed by the two NoOpCondition fields.
 * getNoPassString scans the list in that order for the first failing CountedCondition. A listener
 * registered through setOnUavCheckViewListener is called and then cleared when the view is
 * detached while state is 2.
 */
package com.ralranix.agri.operation.uav.p.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.route.condition.Condition;
import app.route.condition.CountedCondition;
import app.route.condition.FlightModeCondition;
import app.route.condition.FlightModeStableCondition;
import app.route.condition.GnssAccuracyCondition;
import app.route.condition.NoOpCondition;
import app.route.condition.SatelliteCountCondition;
import app.uav.model.Uav;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CheckProgressView extends View {
    public final ArrayList<Condition> checkers;
    public int fillColor;
    public Paint fillPaint;
    public OnCompleteListener listener;
    public float radius;
    /**
     * Only onDetachedFromWindow reads this field, moving it from 2 to 4. The constructors never
     * assign it, so it starts at 0.
     */
    public int state;
    /**
     * These two conditions are kept as fields as well as list entries, so callers can reach them
     * directly; update feeds them like the others.
     */
    public final NoOpCondition subCheckerA;
    public final NoOpCondition subCheckerB;
    public int strokeColor;
    public Paint strokePaint;
    public float strokeWidth;

    public interface OnCompleteListener {
        void onComplete();
    }

    public CheckProgressView(Context context) {
        super(context);
        // All three constructors repeat this initialisation, so any change to a default or a paint
        // setting must be made in each of them.
        this.radius = 100.0f;
        this.strokeWidth = 10.0f;
        this.strokePaint = new Paint();
        this.fillPaint = new Paint();
        this.strokeColor = (int) 4278255360L;
        this.fillColor = 855703296;
        this.checkers = new ArrayList<>();
        this.subCheckerA = new NoOpCondition();
        this.subCheckerB = new NoOpCondition();
        // The paints copy their width and colors from the fields just assigned, so these steps
        // must come after them. Later changes to the public color or width fields do not reach the
        // paints.
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        this.strokePaint.setColor(this.strokeColor);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setStrokeWidth(this.strokeWidth);
        this.fillPaint.setColor(this.fillColor);
        addCheckers();
    }

    /**
     * Returns the describe text of the first CountedCondition in list order whose isPassed is
     * false. Conditions of other types are skipped even when they fail, and null is returned when
     * none qualify.
     */
    public final String getNoPassString() {
        int size = this.checkers.size();
        for (int i = 0; i < size; i++) {
            Condition condition = this.checkers.get(i);
            Intrinsics.checkNotNullExpressionValue(condition, "checkers[i]");
            Condition condition2 = condition;
            if ((condition2 instanceof CountedCondition) && !condition2.isPassed()) {
                return ((CountedCondition) condition2).describe();
            }
        }
        return null;
    }

    /**
     * Appends without clearing, so a second call would duplicate every entry, and each entry would
     * then be updated twice per update call.
     */
    public final void addCheckers() {
        this.checkers.add(new SatelliteCountCondition());
        this.checkers.add(new FlightModeCondition());
        this.checkers.add(new FlightModeStableCondition());
        this.checkers.add(new GnssAccuracyCondition());
        this.checkers.add(this.subCheckerA);
        this.checkers.add(this.subCheckerB);
    }

    /** Updates every condition with the aircraft's latest state, and redraws. */
    public final void update(Uav uav) {
        for (Condition condition : this.checkers) {
            condition.update(uav);
        }
        // invalidate only schedules onDraw and must run on the UI thread, so update must be called
        // there too.
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Setting state to 4 and clearing the listener after notifying it stop a later detach from
        // repeating the callback.
        if (this.state == 2) {
            this.state = 4;
            OnCompleteListener onCompleteListener = this.listener;
            if (onCompleteListener != null) {
                onCompleteListener.onComplete();
            }
            this.listener = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Nothing is drawn below API 21, because the drawArc overload that takes four float bounds
        // needs that level.
        if (Build.VERSION.SDK_INT >= 21) {
            float f = this.radius;
            float f2 = this.strokeWidth;
            float f3 = (float) 2;
            // With the defaults (radius 100, strokeWidth 10), the circle is centred at (110, 110)
            // with radius 100, which leaves room for the stroke around it.
            canvas.drawCircle(f + f2, f + f2, f, this.fillPaint);
            // The arc's bounds run from 5 to 215 on each axis, inset by half the stroke so the
            // outline stays inside the view, and the arc starts at the top, -90 degrees.
            canvas.drawArc(f2 / f3, f2 / f3, (f + f2) * f3 - f2 / f3, (f2 + f) * f3 - f2 / f3, -90.0f, 0.0f, false, this.strokePaint);
        }
    }

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    public final void setOnUavCheckViewListener(OnCompleteListener onCompleteListener) {
        this.listener = onCompleteListener;
    }

    public CheckProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.radius = 100.0f;
        this.strokeWidth = 10.0f;
        this.strokePaint = new Paint();
        this.fillPaint = new Paint();
        this.strokeColor = (int) 4278255360L;
        this.fillColor = 855703296;
        this.checkers = new ArrayList<>();
        this.subCheckerA = new NoOpCondition();
        this.subCheckerB = new NoOpCondition();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        this.strokePaint.setColor(this.strokeColor);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setStrokeWidth(this.strokeWidth);
        this.fillPaint.setColor(this.fillColor);
        addCheckers();
    }

    public CheckProgressView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.radius = 100.0f;
        this.strokeWidth = 10.0f;
        this.strokePaint = new Paint();
        this.fillPaint = new Paint();
        this.strokeColor = (int) 4278255360L;
        this.fillColor = 855703296;
        this.checkers = new ArrayList<>();
        this.subCheckerA = new NoOpCondition();
        this.subCheckerB = new NoOpCondition();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        this.strokePaint.setColor(this.strokeColor);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setStrokeWidth(this.strokeWidth);
        this.fillPaint.setColor(this.fillColor);
        addCheckers();
    }
}
