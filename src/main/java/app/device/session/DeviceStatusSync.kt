package app.device.session

import app.net.address.Ipv4Address
import app.session.core.Session
import app.session.protocol.selvemex.SelveMexService
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexDeviceInfo
import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexDeviceStatus
import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexWirelessStatus
import com.ralranix.geo.selvemex.device.model.SelveMexStatus

/**
 * The SelveMex station's status poll: one instance per opened session (`started`, the loop's
 * `task` and the per-load run times); the loads and the station's address are shared.
 */
class DeviceStatusSync(@JvmField val session: Session) {

    @Volatile
    @JvmField
    var started: Boolean = false

    @JvmField
    var task: SingleTask<*>? = null

    @JvmField
    val lastRunTimes = RunTimes()

    /** When each numbered load last ran; a load runs again once its interval has passed. */
    class RunTimes {
        private val times = HashMap<Int, Long>()

        fun runIfElapsed(slot: Int, intervalMs: Long, action: () -> Unit) {
            val now = System.currentTimeMillis()
            val last = times[slot]
            if (last == null || now - last >= intervalMs) {
                times[slot] = now
                action()
            }
        }
    }

    companion object DeviceStatusUpdater {

        /** The companion as the loader tasks read it. */
        @JvmField
        val companion: DeviceStatusUpdater = this

        /** The station's address, set when a station is bound. */
        @JvmField
        var client: Ipv4Address = Ipv4Address(ByteArray(4))

        @JvmField
        val commandApi: SelveMexService = CommandManager.selvemexCommand

        /** Sends [request] to the station, tried [retries] more times on failure. */
        private fun <T> request(session: Session, retries: Int, send: () -> app.session.protocol.selvemex.ResponseHandler<T>): T
                where T : Any {
            var left = retries
            while (true) {
                try {
                    return session.newRequest(send()).setTarget(client).getFuture()
                        .withTimeout(3000).noTimeout().get()
                } catch (e: Exception) {
                    if (left-- <= 0) throw e
                }
            }
        }

        @JvmStatic
        fun loadDeviceInfo(session: Session, data: SelveMexStatus, retries: Int) {
            val reply = try { request(session, retries) { commandApi.deviceInfo(SelveMexDeviceInfo()) } }
                catch (e: Exception) { e.printStackTrace(); data.deviceConnectStatus = 0; return }
            if (reply.success) {
                reply.data?.let { info ->
                    data.deviceInfo.apply {
                        name = info.name; deviceId = info.deviceId; sn = info.sn; type = info.type
                        systemVersion = info.systemVersion; firmwareVer = info.firmwareVer; hardwareVer = info.hardwareVer
                        cameraParasVer = info.cameraParasVer; cameraParasVerName = info.cameraParasVerName
                    }
                }
                data.deviceInfo.updateTime = System.currentTimeMillis()
                data.deviceConnectStatus = 1
            }
        }

        @JvmStatic
        fun loadDeviceStatus(session: Session, data: SelveMexStatus, retries: Int) {
            val reply = try { request(session, retries) { commandApi.deviceStatus(SelveMexDeviceStatus()) } }
                catch (e: Exception) { e.printStackTrace(); data.deviceConnectStatus = 0; return }
            if (reply.success) {
                reply.data?.let { status ->
                    data.deviceStatus.apply {
                        freeSpace = status.freeSpace; totalSpace = status.totalSpace; usedSpace = status.usedSpace
                        dirQuantity = status.dirQuantity; fileQuantity = status.fileQuantity
                    }
                }
                data.deviceConnectStatus = 1
            }
        }

        @JvmStatic
        fun loadWirelessStatus(session: Session, data: SelveMexStatus, retries: Int) {
            val reply = try { request(session, retries) { commandApi.wirelessStatus(SelveMexWirelessStatus()) } }
                catch (e: Exception) { e.printStackTrace(); data.wirelessStatus.reset(); return }
            val wireless = data.wirelessStatus
            val info = reply.data
            if (!reply.success || info == null) {
                wireless.reset()
                return
            }
            wireless.channel = info.channel
            wireless.description = info.description
            wireless.guid = info.guid
            wireless.mac = info.mac
            wireless.name = info.name
            wireless.password = info.password
            wireless.signal = info.signal
            wireless.ssid = info.ssid
            wireless.status = info.status
        }
    }
}
