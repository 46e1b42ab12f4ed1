/*
 * Holds one aircraft's live state behind the Aircraft interface. Status objects are kept in
 * statusMap under fixed string keys, two link controllers in linkStatus under keys 1 and 2, and
 * endpoints in an EndpointRouter. The interface getters and setters read and write these stores or
 * plain fields, and several typed properties cast statusMap entries back to their concrete
 * classes. The init block fills statusMap and linkStatus, which the getters then expect to find.
 * Identity is the device id, so two instances with the same id compare equal.
 */
package app.uav.model

import android.util.SparseArray
import app.device.monitor.Aircraft
import app.device.monitor.ProblemStore
import app.device.monitor.Tagged
import app.device.monitor.TrackPointStore
import app.device.monitor.impl.DeviceProblemStore
import app.device.monitor.impl.TrackPointCache
import app.device.status.DeviceStatus2
import app.device.status.UavPosition
import app.device.status.LevelController
import app.device.status.SettingsInfo
import app.model.route.RoutePoint
import app.rc.session.EndpointRouter
import app.session.core.Addressable
import com.ralranix.agri.operation.session.protocol.fc.model.FCImuData
import com.ralranix.agri.operation.uav.p.base.model.problem.ProblemRepo
import com.ralranix.agri.operation.uav.p.base.model.uav.DeviceTaskStatus
import com.ralranix.agri.operation.uav.p.base.model.uav.FCConfigStatus
import com.ralranix.agri.operation.uav.p.base.model.uav.FCOutputStatus
import com.ralranix.agri.operation.uav.p.base.model.uav.NavStatus
import com.ralranix.agri.operation.uav.p.base.model.uav.RadarData
import com.ralranix.agri.operation.uav.p.base.model.uav.SpraySystemData
import com.ralranix.agri.operation.uav.p.base.model.uav.SpreadSystemData
import com.ralranix.agri.operation.uav.p.base.model.uav.TaskStatusChecker
import com.ralranix.agri.operation.uav.p.base.model.uav.XSenseData
import com.ralranix.agri.operation.uav.p.base.model.uav.status.OpticalFlowStatus
import com.ralranix.agri.operation.uav.p.base.model.uav.status.PowerStatus
import com.ralranix.agri.operation.uav.p.base.model.uav.status.RadarStatus
import com.ralranix.agri.operation.uav.p.base.model.uav.status.SprayStatus
import com.ralranix.agri.operation.uav.p.base.model.uav.status.SpreadStatus
import com.ralranix.agri.operation.uav.p.base.model.uav.status.XSenseStatus
import com.xaircraft.support.geo.LatLng

class Uav : Aircraft {
    var isActive: Boolean = false
    /**
     * Serves both as the value getPriority returns and the value setCount writes.
     */
    var type: Int = 0
    /**
     * Written only by setIndex.
     */
    var model: Int = 0
    /**
     * Set through setMode, and isLocked treats any non-zero value as locked.
     */
    var lockState: Int = 0
    /**
     * Backs both isReady and setOnline.
     */
    var deployed: Boolean = false
    var ready: Boolean = false
    var isValid: Boolean = false
    var timestamp: Long = 0
    var sn: String = ""
    private var deviceId: String = ""
    var name: String = ""

    @JvmField val deviceInfo: TrackPointStore = TrackPointCache()
    val statusInfo: ProblemStore = DeviceProblemStore()

    /**
     * Keys are case-sensitive and must match the init block exactly. The typed getters cast each
     * entry, so storing a different class under a key makes them throw ClassCastException.
     */
    val statusMap: HashMap<String, Tagged> = HashMap()
    val endpointStore: EndpointRouter = EndpointRouter()
    /**
     * The init block fills only keys 1 and 2, and getSensor, hasSensor and isFlying read these
     * keys.
     */
    var linkStatus: SparseArray<LevelController> = SparseArray()
    @JvmField var sprayData: SpraySystemData = SpraySystemData()
    @JvmField val spreadData: SpreadSystemData = SpreadSystemData()
    var commandData: RoutePoint = RoutePoint()
    @JvmField var xSenseData: XSenseData = XSenseData()
    @JvmField var radarData: RadarData = RadarData()
    var taskChecker: TaskStatusChecker = TaskStatusChecker()
    var problemRepo: ProblemRepo = ProblemRepo()
    var problemSetMap: MutableList<Int> = ArrayList()
    var commandStatus: ConfigState = ConfigState()
    var imuData: FCImuData = FCImuData()
    /** The attitude that tap-and-go takes over after its command (camera, heading lock). */
    val flightCommandManager: FlightCommandManager = FlightCommandManager()

    init {
        // getTelemetry, getFlightMode, rtkStatus and the other typed getters look these objects up
        // by exactly these keys.
        statusMap["battery"] = DeviceStatus2()
        statusMap["controller"] = UavPosition()
        statusMap["rtk"] = SettingsInfo()
        statusMap["p_uav_status_fc_output"] = FCOutputStatus()
        statusMap["P_UAV_STATUS_FC_CONFIG"] = FCConfigStatus()
        statusMap["P_UAV_STATUS_NAV"] = NavStatus()
        statusMap["P_UAV_STATUS_TASK"] = DeviceTaskStatus()
        statusMap["P_UAV_STATUS_X_SENSE"] = XSenseStatus()
        statusMap["P_UAV_STATUS_SPREAD"] = SpreadStatus()
        statusMap["P_UAV_STATUS_RADAR"] = RadarStatus()
        statusMap["P_UAV_STATUS_OPTICAL_FLOW"] = OpticalFlowStatus()
        statusMap["P_UAV_STATUS_SPRAY"] = SprayStatus()
        statusMap["P_UAV_STATUS_POWER"] = PowerStatus()

        linkStatus.put(
            1,
            LevelController("local_link")
        )
        linkStatus.put(
            2,
            LevelController("remote_link")
        )
    }

    /**
     * Reads latitude and longitude from the "controller" entry, so the location is whatever that
     * UavPosition currently holds.
     */
    override fun getLocation(): LatLng {
        val flightPos: UavPosition = getFlightMode()
        return LatLng(flightPos.latitude, flightPos.longitude)
    }

    override fun getPriority(): Int {
        return type
    }

    override fun getTelemetry(): DeviceStatus2 {
        return statusMap["battery"] as DeviceStatus2
    }

    /**
     * True when either link's output is on, and false only when both are off. For example, local
     * on and remote off still reports flying.
     */
    override fun isFlying(): Boolean {
        val local = getSensor(1)
        val remote = getSensor(2)
        return if (!local.outputOn && !remote.outputOn) {
            false
        } else {
            true
        }
    }

    /**
     * The home point is stored under the local key, which getCurrentPoint reads back.
     */
    override fun setHomePoint(endPoint: Addressable) {
        endpointStore.putEndpoint("endpoint_local", endPoint)
    }

    /**
     * The current point is stored under the remote key, which remoteEndpoint reads back.
     */
    override fun setCurrentPoint(endPoint: Addressable) {
        endpointStore.putEndpoint("endpoint_remote", endPoint)
    }

    override fun isReady(): Boolean {
        return deployed
    }

    override fun getTrackPoints(): TrackPointStore {
        return deviceInfo
    }

    override fun setOnline(online: Boolean) {
        deployed = online
    }

    override fun getFlightMode(): UavPosition {
        return statusMap["controller"] as UavPosition
    }

    override fun getProblemStore(): ProblemStore {
        return statusInfo
    }

    /**
     * Returns what setHomePoint stored under the local key, and the return type allows null.
     */
    override fun getCurrentPoint(): Addressable? {
        return endpointStore.getEndpoint("endpoint_local")
    }

    /**
     * If the key were missing, findTag would return null and this cast to a non-null type would
     * throw.
     */
    val fcConfigStatus: FCConfigStatus
        get() = findTag("P_UAV_STATUS_FC_CONFIG") as FCConfigStatus

    val powerStatus: PowerStatus
        get() = statusMap["P_UAV_STATUS_POWER"] as PowerStatus

    val rtkStatus: SettingsInfo
        get() = statusMap["rtk"] as SettingsInfo

    val remoteEndpoint: Addressable?
        get() = endpointStore.getEndpoint("endpoint_remote")

    override fun setCount(count: Int) {
        type = count
    }

    val deviceTaskStatus: DeviceTaskStatus
        get() = findTag("P_UAV_STATUS_TASK") as DeviceTaskStatus

    override fun setIndex(index: Int) {
        this.model = index
    }

    override fun getId(): String = deviceId

    override fun setId(id: String) { deviceId = id }

    /** The title is the device name, sn doubles as the description, and isActive tells if it is connected. */
    override fun getTitle(): String = name

    override fun setTitle(title: String) { name = title }

    override fun getDescription(): String = sn

    override fun setDescription(description: String) { sn = description }

    override fun isConnected(): Boolean = isActive

    /**
     * A plain lookup in statusMap that returns null for any key not put there.
     */
    override fun findTag(name: String): Tagged? {
        return statusMap[name]
    }

    private var source: String = ""

    override fun setSource(source: String) {
        this.source = source
    }

    override fun getSensor(type: Int): LevelController {
        return linkStatus.get(type)
    }

    override fun setLevel(level: Int) {
        // NO USE
    }

    /**
     * Reports whether that link's output is on, not whether the link exists.
     */
    override fun hasSensor(type: Int): Boolean {
        return linkStatus.get(type).outputOn
    }

    override fun setMode(mode: Int) {
        lockState = mode
    }

    /**
     * For example, setMode(0) unlocks and setMode(2) locks.
     */
    override fun isLocked(): Boolean = lockState != 0

    override fun setPriority(priority: Int) {
        // NO USE
    }

    /**
     * True if the battery entry's temperature is 5 or more, or its state equals 1.
     */
    val isLowBattery: Boolean
        get() = (getTelemetry().temperature >= 5 || getTelemetry().state == 1)

    /**
     * True only when the controller entry's flightStatus is above 1.
     */
    val isMultiple: Boolean
        get() = getFlightMode().flightStatus > 1

    override fun setUpdateTime(time: Long) {
    }

    override fun setLastHeartbeat(time: Long) {
        // NO USE
    }

    /**
     * Because && binds tighter than ||, this reads as (status 4 and flightMode not 14) or status
     * 6. For example, status 4 with flightMode 14 gives false, and status 6 gives true for any
     * flight mode.
     */
    fun isTaskStopped(): Boolean {
        return deviceTaskStatus.status == 4
                && getFlightMode().flightMode != 14
            || deviceTaskStatus.status == 6
    }

    /**
     * Compares only the device id, so name, sn and all state are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Uav
        return id == other.id
    }

    /**
     * Matches equals. Because setId can change the id and so the hash, the id must stay fixed
     * while the instance is a key in a hash-based collection.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * PUAV, isLock and isDeployed are output labels only, and they print lockState and deployed.
     */
    override fun toString(): String {
        return "PUAV(sn='$sn', id='$id', type=$type, name='$name', model='$model', isLock=$lockState, isDeployed=$deployed)"
    }

}
