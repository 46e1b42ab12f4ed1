/*
 * Holds one shared pair of device data: the remote-controller record and the current
 * SelveMexStatus, reached through the static instance or Companion.getInstance(); both fields can
 * be swapped by their setters.
 */
package com.ralranix.geo.selvemex.device.model;

import app.info.rc.RcDevice;
import app.rc.detail.ui.RcDataHolder;

public final class DeviceDataRepo {
    private SelveMexStatus selvemexStatusData=new SelveMexStatus();
    /**
     * Copies the RcDataHolder.rcData reference when the singleton is built; later reassignments of
     * that field are not seen here unless setRc is called.
     */
    private RcDevice rc=RcDataHolder.rcData;
    public final RcDevice getRc() {
        return this.rc;
    }
    public final SelveMexStatus getSelvemexStatusData() {
        return this.selvemexStatusData;
    }
    /**
     * Replaces only the status object; rc is kept. Code that still holds the previous
     * SelveMexStatus keeps reading the old values.
     */
    public final void reset() {
        this.selvemexStatusData=new SelveMexStatus();
    }
    public final void setRc(RcDevice rcDevice) {
        this.rc = rcDevice;
    }
    public final void setSelvemexStatusData(SelveMexStatus selveMexStatus) {
        this.selvemexStatusData = selveMexStatus;
    }
    public static final Companion Companion = new Companion();
    public static final DeviceDataRepo instance = new DeviceDataRepo();

    public static final class Companion  {
        private Companion() {
        }

        public final DeviceDataRepo getInstance() {
            return instance;
        }
    }
}
