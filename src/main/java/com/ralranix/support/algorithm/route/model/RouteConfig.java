package com.ralranix.support.algorithm.route.model;

/** The route's header for the aircraft: how many waypoints, where to start, and the caller's own bytes. */
public final class RouteConfig {
    public int waypointNumber;
    public int startPointIndex;
    public byte[] custom;
}
