/*
 * Models one ground vehicle as an Aircraft by mapping the interface's setters and getters onto a
 * few local fields. Typed status objects live in a string-keyed map that init fills once. The
 * typed getters look entries up by key and cast them, so each getter depends on the key and class
 * registered in init. Two link controllers under ids 1 and 2 back the sensor and flying queries,
 * and an EndpointRouter keeps the local and remote endpoints.
 */
package app.talvevex

import android.util.SparseArray
import app.device.monitor.Aircraft
import app.device.monitor.ProblemStore
import app.device.monitor.Tagged
import app.device.monitor.TrackPointStore
import app.device.monitor.impl.DeviceProblemStore
import app.device.monitor.impl.TrackPointCache
import app.device.status.BatteryInfo2
import app.device.status.DeviceStatus2
import app.device.status.FuseBoxStatus
import app.device.status.LevelController
import app.device.status.SettingsInfo
import app.device.status.UavPosition
import app.rc.session.EndpointRouter
import app.session.core.Addressable
import app.status.CannonState
import app.status.DeviceTaskStatus2
import app.status.MotorState
import app.status.MowerState
import app.status.SpreadState
import app.status.UgvProblemStatus
import com.xaircraft.support.geo.LatLng

class RugvDevice : Aircraft {
    var sn: String = ""
    @JvmField var deviceId: String = ""

    /** 机型 */
    var type: Int = 0
    /** 机型名称 */
    @JvmField var name: String = ""
    private var deployed: Boolean = false
    /** 机型序号 **/
    var model: Int = 0
    var lockState = 0
    var connected: Boolean = false

    /**
     * Exposed as the track point store through getTrackPoints.
     */
    @JvmField val deviceStatus = TrackPointCache()
    private val statusGroup: ProblemStore = DeviceProblemStore()
    /**
     * Keys are fixed in init; replacing an entry with another class makes the matching typed
     * getter throw ClassCastException.
     */
    val statuses = HashMap<String, Tagged>()
    private val endPointGroup = EndpointRouter()
    private var linkStatuses = SparseArray<LevelController>()

    init {
        statuses["battery"] = DeviceStatus2()
        statuses["controller"] = UavPosition()
        statuses["rtk"] = SettingsInfo()
        statuses["r_ugv_status_task"] = DeviceTaskStatus2()
        statuses["r_ugv_status_cannon"] = CannonState()
        statuses["r_ugv_status_spread"] = SpreadState()
        statuses["r_ugv_status_motor_info"] = MotorState()
        statuses["r_ugv_status_fuse_box_info"] = FuseBoxStatus()
        statuses["r_ugv_status_pump_factor"] = UgvProblemStatus()
        statuses["r_ugv_status_io"] = BatteryInfo2()
        statuses["r_ugv_status_mower"] = MowerState()

        // Only ids 1 and 2 exist; SparseArray.get returns null for any other id, so getSensor and
        // hasSensor need one of these.
        linkStatuses.put(1, LevelController("local_link"))
        linkStatuses.put(2, LevelController("remote_link"))
    }

    /**
     * Reads the endpoint stored by setHomePoint, not the one setCurrentPoint stores; that one
     * comes back from getRemoteEndPoint.
     */
    override fun getCurrentPoint(): Addressable? {
        return endPointGroup.getEndpoint("endpoint_local")
    }

    override fun getProblemStore(): ProblemStore? {
        return statusGroup
    }

    override fun getTrackPoints(): TrackPointStore {
        return deviceStatus
    }

    override fun isConnected(): Boolean {
        return connected
    }

    override fun setLevel(level: Int) {
    }

    /**
     * The interface's description, index, count and online values land in sn, model, type and
     * deployed, and the matching getters read them back.
     */
    override fun setDescription(description: String) {
        sn = description
    }

    override fun setSource(source: String) {
    }

    override fun setIndex(index: Int) {
        model = index
    }

    override fun setHomePoint(endPoint: Addressable) {
        endPointGroup.putEndpoint("endpoint_local", endPoint)
    }

    override fun setCurrentPoint(point: Addressable) {
        endPointGroup.putEndpoint("endpoint_remote", point)
    }

    override fun setMode(mode: Int) {
        lockState = mode
    }

    /**
     * Any non-zero mode from setMode counts as locked; for example, 2 gives true.
     */
    override fun isLocked(): Boolean = lockState != 0

    override fun hasSensor(uid: Int): Boolean {
        return linkStatuses.get(uid).outputOn
    }

    override fun setLastHeartbeat(heartbeat: Long) {

    }

    /**
     * Never null: each call builds a new LatLng from the latitude and longitude of the "controller" status.
     */
    override fun getLocation(): LatLng? {
        return getFlightMode().run {
            LatLng(latitude, longitude)
        }
    }

    override fun getTitle(): String {
        return name
    }

    override fun getPriority(): Int {
        return type
    }

    override fun setTitle(title: String) {
        name = title
    }

    override fun getDescription(): String {
        return sn
    }

    override fun getTelemetry(): DeviceStatus2 {
        return statuses["battery"] as DeviceStatus2
    }

    /**
     * True when either the local or the remote link controller reports outputOn.
     */
    override fun isFlying(): Boolean {
        val e1 = getSensor(1)
        val e2 = getSensor(2)

        return e1.outputOn || e2.outputOn
    }

    override fun setUpdateTime(updateTime: Long) {
    }

    override fun setPriority(priority: Int) {

    }

    override fun setCount(count: Int) {
        type = count
    }

    override fun isReady(): Boolean {
        return deployed
    }

    override fun getId(): String {
        return deviceId
    }

    override fun setId(id: String) {
        deviceId = id
    }

    /**
     * Returns null for an unknown tag; the typed getters below cast that result, so an
     * unregistered key there throws.
     */
    override fun findTag(tag: String): Tagged? {
        return statuses[tag]
    }

    override fun getFlightMode(): UavPosition {
        return statuses["controller"] as UavPosition
    }

    override fun setOnline(online: Boolean) {
        deployed = online
    }

    fun getCannonStatus(): CannonState {
        return findTag("r_ugv_status_cannon") as CannonState
    }

    fun getFuseBoxStatus(): FuseBoxStatus {
        return findTag("r_ugv_status_fuse_box_info") as FuseBoxStatus
    }

    fun getMotorInfoStatus(): MotorState {
        return findTag("r_ugv_status_motor_info") as MotorState
    }

    fun getRtkStatus(): SettingsInfo {
        return findTag("rtk") as SettingsInfo
    }

    fun getRemoteEndPoint(): Addressable? {
        return endPointGroup.getEndpoint("endpoint_remote")
    }

    override fun getSensor(uid: Int): LevelController {
        return linkStatuses.get(uid)
    }

    fun getSpreadStatus(): SpreadState {
        return findTag("r_ugv_status_spread") as SpreadState
    }

    fun getTaskStatus(): DeviceTaskStatus2 {
        return findTag("r_ugv_status_task") as DeviceTaskStatus2
    }

    override fun toString(): String {
        return "RUGV(sn='$sn', id='$deviceId', type=$type, name='$name', model='${model}', isLock=$lockState, isDeployed=$deployed, endPointGroup=$endPointGroup)"
    }

    /**
     * True when the telemetry temperature is at least 5 or its state is 1; for example,
     * temperature 3 with state 1 gives true, and temperature 3 with state 0 gives false.
     */
    fun isLowBattery(): Boolean {
        return getTelemetry().temperature >= 5 || getTelemetry().state == 1
    }
}
