/*
 * Builds the home point choices for a route. The take-off point comes first, marked as the
 * default, with altitude and length 0. Then there is one entry per spray group, placed at that
 * group's first point. Each group entry is named from the group, or from a localized prefix plus
 * its creation time, and carries its distance from take-off. With null groups, or groups that have
 * no points, the list holds only the take-off entry.
 */
package app.route.geometry;

import android.text.TextUtils;
import app.common.ResUtils;
import app.field.FieldData.FieldPoint;
import app.field.FieldData.SprayGroup;
import app.geo2.GeoPoint2;
import app.geo.measure.GeoMath;
import app.uav.resource.StringResources;
import com.ralranix.agri.operation.uav.p.base.model.route.HomePointTarget;
import java.util.ArrayList;
import java.util.List;

public final class HomePointBuilder {

    // 航线参考点（Home Point选项）
    public static List<HomePointTarget> buildHomePoints(
            GeoPoint2 takeOff, List<SprayGroup> sprayGroups
    ) {
        List<HomePointTarget> homePointList = new ArrayList<>();
        HomePointTarget homePointTarget = new HomePointTarget(
                takeOff.getLatitude(),
                takeOff.getLongitude(),
                0
        );
        // 默认使用
        homePointTarget.setDefault(true);
        String defaultName;
        try {
            defaultName = ResUtils.resources.getString(
                    StringResources.p_uav_common_homepoint_default);
        } catch (Exception e) {
            e.printStackTrace();
            // If the resource string cannot be read, this placeholder is used and the list is
            // still built.
            defaultName = "[String Error]";
        }
        homePointTarget.setName(defaultName);
        homePointTarget.setLength(0);
        homePointList.add(homePointTarget);
        if (sprayGroups != null) {
            for (SprayGroup sprayGroup : sprayGroups) {
                // A group without points has no location and is left out, so two groups where one
                // is empty yield a list of two entries.
                if (sprayGroup.points.isEmpty()) {
                    continue;
                }
                FieldPoint fieldPoint = sprayGroup.points.get(0);
                homePointTarget = new HomePointTarget(
                        fieldPoint.latitude,
                        fieldPoint.longitude,
                        fieldPoint.altitude
                );

                if (!TextUtils.isEmpty(sprayGroup.name)) {
                    homePointTarget.setName(sprayGroup.name);
                } else {
                    String prefix;
                    try {
                        prefix = ResUtils.resources.getString(
                                StringResources.p_uav_common_homepoint);
                    } catch (Exception e) {
                        e.printStackTrace();
                        prefix = "[String Error]";
                    }
                    // The prefix is joined to createTime as is, with no separator.
                    homePointTarget.setName(prefix + sprayGroup.createTime);
                }
                // 起飞点到Home Point的距离
                homePointTarget.setLength(
                        GeoMath.distance(takeOff, homePointTarget)
                );

                homePointList.add(homePointTarget);
            }
        }
        return homePointList;
    }

}
