package com.ralranix.agri.operation.uav.p.component.route.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

// A land's boundary turned into route waypoints: each corner in order, each with the builder's settings.
public class WayPointBuilderTest {

    @Test
    public void boundaryCornersBecomeWayPointsInOrder() {
        List<LatLng> boundary = Arrays.asList(new LatLng(30.0, 120.0), new LatLng(30.0, 120.001),
                new LatLng(30.001, 120.001), new LatLng(30.001, 120.0));
        int work = WayPoint.Companion.getREF_TYPE_TASK() | WayPoint.Companion.getREF_TYPE_FLAG_WORK();
        WayPointBuilder builder = new WayPointBuilder().setHeight(2.5).setSpeed(5.0)
                .setType(WayPoint.Companion.getTYPE_PASS()).setRefType(work).setRefIndex(0)
                .setSpray(WayPoint.Companion.getSPRAY_ALL_OPEN());

        List<WayPoint> route = new ArrayList<>();
        for (LatLng corner : boundary) {
            WayPoint point = builder.build(corner);
            point.setIndex(route.size());
            route.add(point);
        }
        WayPoint home = builder.build(boundary.get(0), WayPoint.Companion.getREF_TYPE_FLAG_GOHOME());

        for (int i = 0; i < boundary.size(); i++) {
            WayPoint point = route.get(i);
            assertEquals(i, point.getIndex());
            assertEquals(boundary.get(i).latitude, point.getLat(), 0.0);
            assertEquals(boundary.get(i).longitude, point.getLongitude(), 0.0);
            assertEquals(2.5, point.getHeight(), 0.0);
            assertEquals(WayPoint.Companion.getTYPE_PASS(), point.getType());
            assertEquals(WayPoint.Companion.getHEAD_TYPE_HOLD(), point.getHeadType());
            assertTrue(point.isRefType(work));
        }
        assertEquals("作业 任务 ", WayPoint.Companion.getRefTypeString(route.get(0).getRef_type()));
        assertEquals("全开(15)", WayPoint.Companion.getSprayString(route.get(3).getSpray()));
        // the override marks the go-home point only; the builder keeps its own ref type
        assertEquals("返航", WayPoint.Companion.getRefTypeString2(home.getRef_type()));
        assertFalse(home.isRefType(WayPoint.Companion.getREF_TYPE_TASK()));
        assertTrue(builder.build(boundary.get(1)).isRefType(work));
    }
}
