/*
 * Bundles a guid string with a list of log entries; both fields are public, unchecked and start
 * null.
 */
package com.ralranix.agri.operation.uav.p.base.model.record;

import java.util.List;

public class RouteRecordLogPackBean {
  public String guid;
  
  public List<RouteRecordLogBean> logs;
}
