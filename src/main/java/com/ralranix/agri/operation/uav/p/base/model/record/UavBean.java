/*
 * Holds two LatLngAlt positions, a serial string and a list of nested ModuleInfo entries, each
 * with long firmware and hardware values, a string id and an int type. Every field is set and read
 * through plain accessors with no checks. All object fields, including the module list, start null
 * until their setters run.
 */
package com.ralranix.agri.operation.uav.p.base.model.record;

import com.xaircraft.support.geo.LatLngAlt;

import java.util.List;

public final class UavBean {
  private LatLngAlt home_point;
  
  private LatLngAlt land_point;
  
  /**
   * getModules returns this stored list itself, so callers can mutate the bean through it.
   * setModules keeps the caller's list by reference.
   */
  private List<ModuleInfo> modules;
  
  private String sn;
  
  public final LatLngAlt getHome_point() {
    return this.home_point;
  }
  
  public final LatLngAlt getLand_point() {
    return this.land_point;
  }
  
  public final List<ModuleInfo> getModules() {
    return this.modules;
  }
  
  public final String getSn() {
    return this.sn;
  }
  
  public final void setHome_point(LatLngAlt home_point) {
    this.home_point = home_point;
  }
  
  public final void setLand_point(LatLngAlt land_point) {
    this.land_point = land_point;
  }
  
  public final void setModules(List<ModuleInfo> modules) {
    this.modules = modules;
  }
  
  public final void setSn(String sn) {
    this.sn = sn;
  }
  
  /**
   * firmware and hardware are kept as raw longs; nothing in this class formats, splits or compares
   * them.
   */
  public static final class ModuleInfo {
    private long firmware;
    
    private long hardware;
    
    private String id;
    
    private int type;
    
    public final long getFirmware() {
      return this.firmware;
    }
    
    public final long getHardware() {
      return this.hardware;
    }
    
    public final String getId() {
      return this.id;
    }
    
    public final int getType() {
      return this.type;
    }
    
    public final void setFirmware(long firmware) {
      this.firmware = firmware;
    }
    
    public final void setHardware(long hardware) {
      this.hardware = hardware;
    }
    
    public final void setId(String id) {
      this.id = id;
    }
    
    public final void setType(int type) {
      this.type = type;
    }
  }
}
