/*
 * Records the start of today from TimeUtil.startOfTodaySeconds at construction; toString always
 * reports todayOnly=true.
 */
package app.route.geometry;

import app.geo.coordinates.TimeUtil;

public final class ScheduleFilter {
    public long startDateTime;

    public ScheduleFilter() {
        startDateTime = TimeUtil.startOfTodaySeconds();
    }

    @Override
    public String toString() {
        return "todayOnly=true, startDateTime=" + startDateTime;
    }
}
