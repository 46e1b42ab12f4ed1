/*
 * Opens and tears down two links behind the UpgradeManager interface: a local session (an emulator
 * or Wi-Fi WiFiSession, or an RCSession over USB) and a RemoteSession over a RemoteSocketLink.
 * startUpgrade builds them inside a LambdaTask, chooses the local link in this order: emulator
 * flag, first USB accessory, a USB device with a matching vendor and product ID, and finally
 * Wi-Fi. On the non-emulator path it then opens the remote session and starts a watchdog task that
 * re-initializes it. The localSession, remoteSession and keepDogTask fields are shared between
 * startUpgrade, cancelUpgrade and the "local"/"remote" lookups, and registered listeners hear
 * about the outcome.
 */
package com.ralranix.agri.operation.manager

import android.content.Context
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.widget.Toast
import app.config2.DebugFlags
import app.device.upgrade.UpgradeListener
import app.device.upgrade.UpgradeManager
import app.iot.remote.RemoteSocketLink
import app.link.emu.EmuEndPoint
import app.link.emu.EmuLink
import app.link.emu.EmuLinkOption
import app.login.LoginManager
import app.net.address.HexAddress
import app.net.address.Ipv4Address
import app.net.address.UsbAccessoryLink
import app.net.address.UsbDeviceLink
import app.rover.buffer.NetworkUtils
import app.rc.session.RCSession
import app.rc.session.WiFiSession
import app.session.core.Session
import app.task.LambdaSingleTask
import app.task.LambdaTask
import app.tcp.WifiLink
import app.tcp.WifiLinkOption
import app.usb.info.UsbConnectionInfo
import app.util.ByteConverter
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.session.RemoteSession
import java.net.InetAddress
import java.util.Locale

class SessionManager : app.device.upgrade.UpgradeManager {

    /**
     * Default options, never reassigned in this class; the Wi-Fi fallback link uses them and the
     * description strings read them.
     */
    private var connectionConfig = WifiLinkOption()
    /**
     * addListener and removeListener lock on this list itself, and the watchdog snapshots it under
     * that lock.
     */
    val listeners = ArrayList<UpgradeListener>()

    /**
     * Reconnect watchdog for the remote session; a successful remote open cancels the previous one
     * before replacing it.
     */
    private var keepDogTask: SingleTask<*>? = null
    /**
     * Shared by every Wi-Fi fallback session; the emulator path creates fresh options instead.
     */
    private val sessionOptions = WiFiSession.SessionOption()

    /**
     * Returns the local session even when it is not ready, or null before the first start.
     */
    override fun getCurrentTask(): Session? {
        return localSession
    }

    /**
     * Adding a listener twice has no effect.
     */
    override fun addListener(listener: UpgradeListener) {
        synchronized(listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun startUpgrade(context: Context) {
        synchronized(this) {
            LambdaTask {
                // While a local session is ready, calls return false and rebuild nothing.
                if (localSession?.isReady() == true) {
                    return@LambdaTask false
                }
                val isEmulator = DebugFlags.isEmulatorEnabled()
                if (isEmulator) {
                    val localIp = ByteConverter.getLocalIpAddress(context)
                    // The emulator pairs this device's IP on port 5354 with loopback port 6700.
                    val remoteIp = InetAddress.getByName("127.0.0.1")
                    val remotePort = Integer.valueOf("6700")
                    val emuLinkOption = EmuLinkOption().apply {
                        local = EmuEndPoint(localIp, 5354)
                        remote = EmuEndPoint(remoteIp, remotePort)
                    }
                    val emuSession = WiFiSession(EmuLink(emuLinkOption), WiFiSession.SessionOption())
                    // The field is set before initialize, so cancelUpgrade can close a session
                    // that is still initializing.
                    localSession = emuSession
                    emuSession.initialize()
                    val localDesc = "Local IP : ${emuLinkOption.local}: ${emuLinkOption.local?.port}"
                    val remoteDesc = "Remote IP: ${emuLinkOption.remote}: ${emuLinkOption.remote?.port}"
                } else {
                    val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
                    val accessories = usbManager.accessoryList
                    var accessory: UsbAccessory? = null
                    // Only the first accessory in the list is considered.
                    if (!accessories.isNullOrEmpty()) {
                        accessory = accessories[0]
                    }
                    // connectionId records the choice: 1 means accessory, 2 means device, 0 means
                    // neither, which leads to the Wi-Fi branch.
                    val connectionInfo = UsbConnectionInfo()
                    if (accessory != null) {
                        connectionInfo.connectionId = 1
                        connectionInfo.accessory = accessory
                    } else {
                        var device: UsbDevice? = null
                        val deviceList = (context.getSystemService(Context.USB_SERVICE) as UsbManager).deviceList
                        if (deviceList != null && deviceList.size > 0) {
                            val deviceArray = deviceList.values
                            for (d in deviceArray) {
                                // The first device whose vendor and product IDs both match wins.
                                if (d != null && d.vendorId == 0x483 && d.productId == 0x5740) {
                                    device = d
                                    break
                                }
                            }
                        }
                        if (device != null) {
                            connectionInfo.connectionId = 2
                            connectionInfo.device = device
                        } else {
                            connectionInfo.connectionId = 0
                        }
                    }
                    val connectionId = connectionInfo.connectionId
                    if ((connectionId == 2 && connectionInfo.device != null) || (connectionId == 1 && connectionInfo.accessory != null)) {
                        val authInfo = LoginManager.INSTANCE
                        // The logged-in user's id is the input from which NetworkUtils derives
                        // both RC addresses.
                        val modelName = authInfo.user.id
                        val deviceId = NetworkUtils.channelNumber(modelName)
                        val usbLink = if (connectionId == 2) {
                            UsbDeviceLink(context)
                        } else {
                            UsbAccessoryLink(context)
                        }
                        val rcLocalIp = NetworkUtils.toIpAddress(modelName)
                        val rcRemoteIp = NetworkUtils.toHexString(modelName)
                        val rcOption = RCSession.SessionOption()
                        rcOption.localAddress = Ipv4Address(rcLocalIp)
                        // 十六进制字符串转字节数组
                        val remoteBytes: ByteArray? = if (rcRemoteIp == "") {
                            null
                        } else {
                            val hex = rcRemoteIp.toUpperCase(Locale.getDefault())
                            val size = hex.length / 2
                            val chars = hex.toCharArray()
                            val bytes = ByteArray(size)
                            for (index in 0 until size) {
                                val pos = index * 2
                                val high = ByteConverter.hexCharToInt(chars[pos]) shl 4
                                bytes[index] = (ByteConverter.hexCharToInt(chars[pos + 1]) or high).toByte()
                            }
                            bytes
                        }
                        if (remoteBytes == null) {
                            // This throw is outside the try block below, so it ends the task body
                            // before any session is created.
                            throw IllegalAccessException("convert hexstring to bytes fail")
                        }
                        rcOption.remoteId = HexAddress(remoteBytes).data
                        val rcSession = RCSession(usbLink, rcOption)
                        localSession = rcSession
                        rcSession.initialize()
                    } else {
                        // With no usable USB link, the session uses the shared Wi-Fi options.
                        val wifiLink = WifiLink(connectionConfig)
                        val usbSession = WiFiSession(wifiLink, sessionOptions)
                        localSession = usbSession
                        usbSession.initialize()
                    }
                    val localDesc = "Local IP : ${connectionConfig.broadcastAddress}: ${connectionConfig.localPort}"
                    val remoteDesc = "Remote IP: ${connectionConfig.remoteAddress}: ${connectionConfig.localPort}"
                    // Every non-emulator path opens the remote session. Any exception here is
                    // printed and swallowed, and the task still returns true.
                    try {
                        val remoteSocketLink = RemoteSocketLink()
                        val newRemoteSession = RemoteSession(remoteSocketLink)
                        remoteSession = newRemoteSession
                        newRemoteSession.initialize()
                        // 断线后重新连接远程Session
                        keepDogTask?.cancel()
                        // The one-second pause happens after the old watchdog is cancelled and
                        // before the new one starts.
                        Thread.sleep(1000)
                        keepDogTask = LambdaSingleTask {
                            // Every five seconds the loop re-initializes the remote session if it
                            // is not ready. It swallows exceptions so that it keeps running until
                            // the task stops.
                            while (it.isRunning()) {
                                try {
                                    Thread.sleep(5 * 1000)
                                    // This reads the field on each pass, so it always checks
                                    // whichever remote session is current.
                                    remoteSession?.apply {
                                        if (!isReady()) {
                                            initialize()
                                            // Listeners are copied under the lock, and onStart is
                                            // called outside it.
                                            synchronized(listeners) { listeners.toList() }.forEach { it.onStart() }
                                        }
                                    }
                                } catch (e: Exception) {

                                }
                            }
                        }.also {
                            it.start()
                        }
                        val openDesc = "Open Success : ${remoteSession?.isReady()}"
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                true
            }.apply {
                // Every registered listener gets onSuccess from the task's result callback.
                onResult {
                    listeners.forEach { it.onSuccess() }
                }
                onProgress {
                    // Each progress value is shown as a short toast with its toString text.
                    Toast.makeText(context, it.toString(), Toast.LENGTH_SHORT).show()
                }
                onFailure {
                    // The failure value is cast to Throwable before it is handed to each listener.
                    listeners.forEach { litener ->
                        litener.onError(it as Throwable)
                    }
                }
            }.start()
        }
    }

    /**
     * The local session closes at once; the remote one closes in its own task before the watchdog is cancelled.
     */
    override fun cancelUpgrade(context: Context) {
        synchronized(this) {
            // the local link's port is free at once for the next screen's session
            localSession?.close()
            // The current references are captured first, so a later startUpgrade that reassigns
            // the fields does not change what this task closes. The fields are not cleared, so the
            // lookups still return the closed sessions.
            val remote = remoteSession
            val dog = keepDogTask
            LambdaSingleTask {
                remote?.close()
                dog?.cancel()
            }.start()
        }
    }

    /**
     * Removing a listener that is not registered has no effect.
     */
    override fun removeListener(listener: UpgradeListener) {
        synchronized(listeners) {
            if (listeners.contains(listener)) {
                listeners.remove(listener)
            }
        }
    }

    /**
     * Reports true only while the local session is ready.
     */
    override fun isUpgrading(): Boolean {
        return localSession?.isReady() ?: false
    }

    private var localSession: Session? = null
    private var remoteSession: Session? = null

    /**
     * Only the keys "local" and "remote" are accepted; any other key throws.
     */
    override fun getTaskByName(type: String): Session? {
        return when (type) {
            "local" -> localSession
            "remote" -> remoteSession
            else -> {
                throw RuntimeException("Unknown session type")
            }
        }
    }

    /**
     * Uses the same keys as getTaskByName, but reports readiness, so a null session counts as
     * false.
     */
    override fun hasTask(type: String): Boolean {
        return when (type) {
            "local" -> localSession?.isReady() ?: false
            "remote" -> remoteSession?.isReady() ?: false
            else -> {
                throw RuntimeException("Unknown session type")
            }
        }
    }

}
