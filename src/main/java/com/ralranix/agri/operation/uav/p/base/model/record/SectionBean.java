/*
 * Holds one section record as a mutable bean: a long land id plus int section index, route start
 * index and waypoint count. Values are stored exactly as given, with no range or consistency
 * checks, so negative or mismatched indexes and counts are accepted and must be bounded by whoever
 * uses them.
 */
package com.ralranix.agri.operation.uav.p.base.model.record;

public final class SectionBean {
  private long land_id;
  
  private int section_index;
  
  private int start_index_of_route;
  
  private int waypoint_count;
  
  public final long getLand_id() {
    return this.land_id;
  }
  
  public final int getSection_index() {
    return this.section_index;
  }
  
  public final int getStart_index_of_route() {
    return this.start_index_of_route;
  }
  
  public final int getWaypoint_count() {
    return this.waypoint_count;
  }
  
  public final void setLand_id(long land_id) {
    this.land_id = land_id;
  }
  
  public final void setSection_index(int section_index) {
    this.section_index = section_index;
  }
  
  public final void setStart_index_of_route(int start_index_of_route) {
    this.start_index_of_route = start_index_of_route;
  }
  
  public final void setWaypoint_count(int waypoint_count) {
    this.waypoint_count = waypoint_count;
  }
}
