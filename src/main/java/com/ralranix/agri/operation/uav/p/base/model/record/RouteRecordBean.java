/*
 * Mutable record that gathers ids and guids for task, contract, land, land history, container
 * field, team and user, plus flags, counters and a creation value. It also holds the battery,
 * ground station, RTK station and UAV beans, a remote controller, a section, a waypoint list and
 * two open maps, options and summary. version starts at 3, and remote_controller and section start
 * as new instances whose setters reject null. All other objects start as null, and each setter
 * stores its argument as given. Paired guid and id fields are kept apart; nothing here keeps them
 * in step.
 */
package com.ralranix.agri.operation.uav.p.base.model.record;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RouteRecordBean {
    /**
     * Plain int that starts at 0; the class applies no range check to it or to type, land_type or
     * sequence.
     */
    private int action;

    private BatteryBean battery;

    private String container_field_guid;
    private long container_field_id;

    private String contract_guid;
    private long contract_id;
    private long create_at;
    /**
     * emulator and emulator_type are set separately, and nothing here keeps one consistent with
     * the other.
     */
    private boolean emulator;
    private int emulator_type;

    private GroundStationBean ground_station;

    private String guid;

    private String land_guid;

    private String land_history_guid;
    private long land_id;
    private int land_type;

    /**
     * Open map of String keys to any value. It starts as null, and the setter keeps the reference
     * it is given.
     */
    private HashMap<String, Object> options;
    private boolean recovery;

    private RTKStationBean rtk_station;
    private int sequence;

    /**
     * Same shape and rules as options: null until set, and stored by reference.
     */
    private HashMap<String, Object> summary;

    private String task_guid;
    private long task_id;

    private String team_guid;
    private int type;

    private UavBean uav;

    private String user_guid;

    /**
     * Null until setWaypoints runs; the setter keeps the caller's list rather than a copy.
     */
    private List<WayPointBean> waypoints;
    /**
     * Starts at 3 in every new record and changes only through setVersion, which accepts any int.
     */
    private int version = 3;

    /**
     * Starts as a new instance, so getRemote_controller returns a usable object before any setter
     * call.
     */
    private RemoteController remote_controller = new RemoteController();

    /**
     * Starts as a new instance, like remote_controller, and its setter rejects null in the same
     * way.
     */
    private SectionBean section = new SectionBean();

    public final int getAction() {
        return this.action;
    }

    public final BatteryBean getBattery() {
        return this.battery;
    }

    public final String getContainer_field_guid() {
        return this.container_field_guid;
    }

    public final long getContainer_field_id() {
        return this.container_field_id;
    }

    public final String getContract_guid() {
        return this.contract_guid;
    }

    public final long getContract_id() {
        return this.contract_id;
    }

    public final long getCreate_at() {
        return this.create_at;
    }

    public final boolean getEmulator() {
        return this.emulator;
    }

    public final int getEmulator_type() {
        return this.emulator_type;
    }

    public final GroundStationBean getGround_station() {
        return this.ground_station;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final String getLand_guid() {
        return this.land_guid;
    }

    public final String getLand_history_guid() {
        return this.land_history_guid;
    }

    public final long getLand_id() {
        return this.land_id;
    }

    public final int getLand_type() {
        return this.land_type;
    }

    /**
     * Returns the stored map itself, so a caller who changes it changes this record.
     */
    public final HashMap<String, Object> getOptions() {
        return this.options;
    }

    public final boolean getRecovery() {
        return this.recovery;
    }

    public final RemoteController getRemote_controller() {
        return this.remote_controller;
    }

    public final RTKStationBean getRtk_station() {
        return this.rtk_station;
    }

    public final SectionBean getSection() {
        return this.section;
    }

    public final int getSequence() {
        return this.sequence;
    }

    public final HashMap<String, Object> getSummary() {
        return this.summary;
    }

    public final String getTask_guid() {
        return this.task_guid;
    }

    public final long getTask_id() {
        return this.task_id;
    }

    public final String getTeam_guid() {
        return this.team_guid;
    }

    public final int getType() {
        return this.type;
    }

    public final UavBean getUav() {
        return this.uav;
    }

    public final String getUser_guid() {
        return this.user_guid;
    }

    public final int getVersion() {
        return this.version;
    }

    /**
     * Returns the stored list itself; it is null until setWaypoints has run.
     */
    public final List<WayPointBean> getWaypoints() {
        return this.waypoints;
    }

    public final void setAction(int action) {
        this.action = action;
    }

    public final void setBattery(BatteryBean batteryBean) {
        this.battery = batteryBean;
    }

    public final void setContainer_field_guid(String container_field_guid) {
        this.container_field_guid = container_field_guid;
    }

    public final void setContainer_field_id(long container_field_id) {
        this.container_field_id = container_field_id;
    }

    public final void setContract_guid(String contract_guid) {
        this.contract_guid = contract_guid;
    }

    public final void setContract_id(long contract_id) {
        this.contract_id = contract_id;
    }

    public final void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public final void setEmulator(boolean emulator) {
        this.emulator = emulator;
    }

    public final void setEmulator_type(int emulator_type) {
        this.emulator_type = emulator_type;
    }

    public final void setGround_station(GroundStationBean groundStationBean) {
        this.ground_station = groundStationBean;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final void setLand_guid(String land_guid) {
        this.land_guid = land_guid;
    }

    public final void setLand_history_guid(String land_history_guid) {
        this.land_history_guid = land_history_guid;
    }

    public final void setLand_id(long land_id) {
        this.land_id = land_id;
    }

    public final void setLand_type(int land_type) {
        this.land_type = land_type;
    }

    public final void setOptions(HashMap<String, Object> hashMap) {
        this.options = hashMap;
    }

    public final void setRecovery(boolean recovery) {
        this.recovery = recovery;
    }

    public final void setRemote_controller(RemoteController remoteController) {
        // Unlike the other nested beans, this setter passes its argument through Intrinsics.checkNotNullParameter.
        Intrinsics.checkNotNullParameter(remoteController, "<set-?>");
        this.remote_controller = remoteController;
    }

    public final void setRtk_station(RTKStationBean rtkStation) {
        this.rtk_station = rtkStation;
    }

    public final void setSection(SectionBean sectionBean) {
        // Like setRemote_controller, this setter passes its argument through Intrinsics.checkNotNullParameter.
        Intrinsics.checkNotNullParameter(sectionBean, "<set-?>");
        this.section = sectionBean;
    }

    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public final void setSummary(HashMap<String, Object> hashMap) {
        this.summary = hashMap;
    }

    public final void setTask_guid(String task_guid) {
        this.task_guid = task_guid;
    }

    public final void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public final void setTeam_guid(String team_guid) {
        this.team_guid = team_guid;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * Accepts null and stores it, unlike the remote controller and section setters.
     */
    public final void setUav(UavBean uavBean) {
        this.uav = uavBean;
    }

    public final void setUser_guid(String user_guid) {
        this.user_guid = user_guid;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    /**
     * Accepts null, which puts waypoints back to its starting state.
     */
    public final void setWaypoints(List<WayPointBean> list) {
        this.waypoints = list;
    }
}
