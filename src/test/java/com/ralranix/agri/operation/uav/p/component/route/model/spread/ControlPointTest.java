package com.ralranix.agri.operation.uav.p.component.route.model.spread;

import static org.junit.Assert.assertEquals;

import com.ralranix.agri.operation.session.util.JsonUtils;
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A spread route's control points are stored with the route's JSON and read back as they were.
@RunWith(RobolectricTestRunner.class)
public class ControlPointTest {

    @Test
    public void controlPointsRoundTripThroughTheRouteJson() {
        ControlPoint first = new ControlPoint();
        first.setIndex(3);
        first.setDistance(12.5);
        first.setLatitude(30.0001);
        first.setLongitude(120.0002);
        ControlPoint second = new ControlPoint();
        second.setIndex(7);
        second.setDistance(40.0);
        second.setLat(30.0003);
        second.setLng(120.0004);
        RouteOption.SpreadOption option = new RouteOption.SpreadOption();
        option.contortPoints = Arrays.asList(first, second);

        String json = JsonUtils.getGson().toJson(option);
        RouteOption.SpreadOption read = JsonUtils.fromJson2(json, RouteOption.SpreadOption.class);

        assertEquals(2, read.contortPoints.size());
        ControlPoint a = read.contortPoints.get(0);
        ControlPoint b = read.contortPoints.get(1);
        assertEquals(3, a.getIndex());
        assertEquals(12.5, a.getDistance(), 0.0);
        assertEquals(30.0001, a.getLat(), 0.0);
        assertEquals(120.0002, a.getLongitude(), 0.0);
        assertEquals(7, b.getIndex());
        assertEquals(30.0003, b.getLatitude(), 0.0);
        assertEquals(120.0004, b.getLng(), 0.0);
    }
}
