/*
 * Drives a route summary panel. bindViews must run first: it stores the root view and hooks the
 * work, start and go-home buttons to ButtonClickListener instances that forward to listener.
 * setRange, setRangeSub and bindProject then write into that root view, returning early while it
 * is null. bindProject fills the start and go-home sections from the project's RouteOption in the
 * same way: speed and height values with unit symbols, a guide-point count when guidance is on, a
 * terrain label when terrainEnabled is set, and blank sub-lines otherwise.
 */
package app.route.planning;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;
import app.uav.route.planning.UnitFormatter;
import app.common.ResUtils;
import app.geo.coordinates.ResourceUtils;
import app.util.TextUtils2;

import com.ralranix.agri.operation.uav.p.component.route.model.GoHomeOption;
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption;
import com.ralranix.agri.operation.uav.p.component.route.model.StartOption;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;

public final class RouteSummaryPanel {

    /**
     * Receives the three button clicks, each delivered by a ButtonClickListener created in
     * bindViews.
     */
    public interface ActionListener {
        void onWorkClick();

        void onStartClick();

        void onGoHomeClick();
    }

    /**
     * Null until bindViews runs; each setter checks it and does nothing while it is null.
     */
    public View rootView;
    /**
     * Read on every click, so it may be set or replaced after bindViews, and null turns clicks
     * into no-ops.
     */
    public ActionListener listener;

    public RouteSummaryPanel() {

    }

    /**
     * Calling this again rebinds to the new view and attaches fresh click listeners to its
     * buttons.
     */
    public final void bindViews(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        rootView = view;
        // The lookups are not null-checked, so the layout must contain all three buttons or
        // binding throws NullPointerException. The index passed decides the callback: 0 work, 1
        // start, 2 go-home.
        ConstraintLayout btn_route_work = view.findViewById(ResourceIds.btn_route_work);
        btn_route_work.setOnClickListener(new ButtonClickListener(0, this));
        ConstraintLayout btn_route_start = view.findViewById(ResourceIds.btn_route_start);
        btn_route_start.setOnClickListener(new ButtonClickListener(1, this));
        ConstraintLayout btn_route_gohome = view.findViewById(ResourceIds.btn_route_gohome);
        btn_route_gohome.setOnClickListener(new ButtonClickListener( 2, this));
    }


    /**
     * Writes the range text. A missing tv_range view is skipped without error.
     */
    public final void setRange(final String range) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(range, "range");
        View view = rootView;
        if(view == null) {
            return;
        }
        TextView tv_range = view.findViewById(ResourceIds.tv_range);
        if(tv_range!= null) {
            tv_range.setText(range);
        }
    }

    /**
     * Follows the same guards as setRange, but writes the secondary range line.
     */
    public final void setRangeSub(final String range) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(range, "range");
        View view = rootView;
        if(view == null) {
            return;
        }
        TextView tv_range_sub = view.findViewById(ResourceIds.tv_range_sub);
        if(tv_range_sub != null) {
            tv_range_sub.setText(range);
        }
    }

    /**
     * Sets every value and clears every unused sub-line on each call, so calling it again after
     * the option changes refreshes the whole panel.
     */
    public final void bindProject(RouteProject project) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(project, "project");
        RouteOption option = project.getOption();
        View view = rootView;
        if(view == null) {
            return;
        }
        // The start option's fields are read directly, so a null start throws NullPointerException
        // at its first access.
        StartOption start = option.start;
        {
            TextView tv_start_speed = view.findViewById(ResourceIds.tv_start_speed);
            // If the layout lacks this view, the Kotlin check throws NullPointerException with the
            // view's name in the message.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_start_speed, "view.tv_start_speed");
            UnitFormatter.SpeedFormatter speedUnit = UnitFormatter.SPEED;
            // The number comes from SpeedValue.toString, while the unit label comes from the
            // formatter's symbol. Value and unit therefore go into separate text views.
            tv_start_speed.setText(new UnitFormatter.SpeedFormatter.SpeedValue(start.speed).toString());
            TextView tv_start_speed_unit = view.findViewById(ResourceIds.tv_start_speed_unit);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_start_speed_unit, "view.tv_start_speed_unit");
            tv_start_speed_unit.setText(speedUnit.getSpeedUnitSymbol());
            TextView tv_start_height = view.findViewById(ResourceIds.tv_start_height);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_start_height, "view.tv_start_height");
            UnitFormatter.LengthFormatter lengthUnit = UnitFormatter.LENGTH;
            tv_start_height.setText(new UnitFormatter.LengthFormatter.LengthValue(start.height).toString());
            TextView tv_start_height_unit = view.findViewById(ResourceIds.tv_start_height_unit);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_start_height_unit, "view.tv_start_height_unit");
            tv_start_height_unit.setText(lengthUnit.getLengthUnitSymbol());
            // With guidance on, the sub-line is the p_uav_support_point string, a '×' sign and the
            // guide point count; for example, three guide points end the text with "×3".
            if (start.isGuideEnabled()) {
                TextView tv_start_speed_sub = view.findViewById(ResourceIds.tv_start_speed_sub);
                StringBuilder builder = new StringBuilder();
                String label;
                try {
                    Resources resources = ResourceUtils.resources;
                    // An unset ResourceUtils.resources throws inside the try and is caught like
                    // any lookup failure, so the label falls back to "[String Error]" instead of
                    // crashing bindProject.
                    if (resources == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    label = resources.getString(StringResources.p_uav_support_point);
                } catch (Exception e) {
                    e.printStackTrace();
                    label = "[String Error]";
                }
                tv_start_speed_sub.setText(builder.append(label).append('×').append(start.guidePoints.size()).toString());
            } else {
                TextView tv_start_speed_sub = view.findViewById(ResourceIds.tv_start_speed_sub);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_start_speed_sub, "view.tv_start_speed_sub");
                // Blanking clears a count left from an earlier bind made while guidance was on.
                tv_start_speed_sub.setText("");
            }

            // Unlike the guide label, this lookup uses ResUtils and is not wrapped in try. An
            // unset ResUtils.resources or a failed getString therefore propagates out of
            // bindProject.
            if (start.terrainEnabled) {
                TextView tv_start_height_sub = view.findViewById(ResourceIds.tv_start_height_sub);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_start_height_sub, "view.tv_start_height_sub");
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                tv_start_height_sub.setText(resources.getString(StringResources.p_uav_tf));
            } else {
                TextView tv_start_height_sub = view.findViewById(ResourceIds.tv_start_height_sub);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_start_height_sub, "view.tv_start_height_sub");
                // Blanking removes a terrain label left from an earlier bind.
                tv_start_height_sub.setText("");
            }
        }

        // The go-home section repeats the start section step for step, using goHome's own speed,
        // height, guide points and terrain flag.
        GoHomeOption goHome = option.goHome;
        {
            TextView tv_gohome_speed = view.findViewById(ResourceIds.tv_gohome_speed);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_gohome_speed, "view.tv_gohome_speed");
            UnitFormatter.SpeedFormatter speedUnit = UnitFormatter.SPEED;
            tv_gohome_speed.setText(new UnitFormatter.SpeedFormatter.SpeedValue(goHome.speed).toString());
            TextView tv_gohome_speed_unit = view.findViewById(ResourceIds.tv_gohome_speed_unit);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_gohome_speed_unit, "view.tv_gohome_speed_unit");
            tv_gohome_speed_unit.setText(speedUnit.getSpeedUnitSymbol());
            TextView tv_gohome_height = view.findViewById(ResourceIds.tv_gohome_height);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_gohome_height, "view.tv_gohome_height");
            UnitFormatter.LengthFormatter lengthUnit = UnitFormatter.LENGTH;
            tv_gohome_height.setText(new UnitFormatter.LengthFormatter.LengthValue(goHome.height).toString());
            TextView tv_gohome_height_unit = view.findViewById(ResourceIds.tv_gohome_height_unit);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_gohome_height_unit, "view.tv_gohome_height_unit");
            tv_gohome_height_unit.setText(lengthUnit.getLengthUnitSymbol());
            // Same sub-line rule as start: the support-point string, '×' and goHome's guide point
            // count.
            if (goHome.isGuideEnabled()) {
                TextView tv_gohome_speed_sub = view.findViewById(ResourceIds.tv_gohome_speed_sub);
                StringBuilder builder = new StringBuilder();
                String label;
                try {
                    Resources resources = ResourceUtils.resources;
                    // As in the start section, an unset ResourceUtils.resources is caught and
                    // yields the "[String Error]" label.
                    if (resources == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    label = resources.getString(StringResources.p_uav_support_point);
                } catch (Exception e) {
                    e.printStackTrace();
                    label = "[String Error]";
                }
                tv_gohome_speed_sub.setText(builder.append(label).append('×').append(goHome.guidePoints.size()).toString());
            } else {
                TextView tv_gohome_speed_sub = view.findViewById(ResourceIds.tv_gohome_speed_sub);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_gohome_speed_sub, "view.tv_gohome_speed_sub");
                // Cleared so a guide count from an earlier bind does not remain.
                tv_gohome_speed_sub.setText("");
            }

            // This lookup also uses ResUtils without a try, so a failure here escapes bindProject
            // after the start section has already been written.
            if (goHome.terrainEnabled) {
                TextView tv_gohome_height_sub = view.findViewById(ResourceIds.tv_gohome_height_sub);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_gohome_height_sub, "view.tv_gohome_height_sub");
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                tv_gohome_height_sub.setText(resources.getString(StringResources.p_uav_tf));
            } else {
                TextView tv_gohome_height_sub = view.findViewById(ResourceIds.tv_gohome_height_sub);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_gohome_height_sub, "view.tv_gohome_height_sub");
                // Blanking removes a go-home terrain label left from an earlier bind.
                tv_gohome_height_sub.setText("");
            }
        }

    }


}
