/*
 * Holds one emulator Session with a fixed set of simulated devices, plus a UDP receiver and sender
 * for a debug RPC channel, all built once when the object is first used. Apart from the
 * synchronous close in stopEmulator, every method runs its work on a LambdaSingleTask that prints
 * on success and prints the stack trace on error, so callers get no exceptions back. startEmulator
 * and initialize close the hub, restore each device's pairing and reopen it on a Wi-Fi or default
 * endpoint, while stopEmulator and release close it again. startServer and connectServer open the
 * two debug links, and release resets them so they can be opened again.
 */
package com.xa.xdk.emu.core

import android.content.Context
import android.net.wifi.WifiManager
import com.xa.xdk.emu.device.rc.EmulatorRcACS2
import com.xa.xdk.emu.device.rtk.EmulatorRtkStation
import com.xa.xdk.emu.device.selvemex.EmulatorSelveMexStation
import com.xa.xdk.emu.device.uav.xp.module.FCModule
import com.xa.xdk.emu.device.wg.EmulatorWgStation
import app.protocol.network.SocketConfig
import app.task.LambdaSingleTask
import device.link.Device2
import device.link.Session
import device.link.UdpLink
import device.link.UdpReceiver
import device.link.UdpSender
import app.emu.uav.UavEmulator
import app.emu.uav2.UavEmulatorPrimary
import app.emu.uav2.UavEmulatorSecondary
import app.emu.uav2.UavEmulatorTertiary
import java.net.Inet4Address

object AppEmulatorManager {
    /**
     * The one hub shared by every method here and by ServerRpcHandler, which looks devices up in
     * it by address.
     */
    val emulatorHub = Session()

    /**
     * Created in init before any device is added; StartReceiverAction binds its socket and sets
     * its listener, and release clears running and the socket.
     */
    val debugServer: UdpReceiver
    /**
     * sendRpc writes to it only while open is true; OpenSenderAction sets the socket and open, and
     * release resets both.
     */
    val clientLink: UdpSender

    init {
        debugServer = UdpReceiver(UdpReceiver.ReceiverOptions())
        clientLink = UdpSender(UdpSender.SenderOptions())


        // Each device is built with its profile id, gets its profile filled in and, for most of
        // them, a setup call inside apply, so it reaches addDevice already configured.
        emulatorHub.addDevice(
            EmulatorRcACS2(emulatorHub, Device2.Profile(0)).apply {
                profile.apply {
                    deviceName = "acs2"
                    address = SocketConfig("10.0.0.0")
                    sn = "175294700069"
                    productName = "ACS2"
                }
                registerDevices()
            }
        )

        emulatorHub.addDevice(
            UavEmulatorPrimary(emulatorHub, Device2.Profile(20201801)).apply {
                profile.apply {
                    address = SocketConfig("10.99.99.2")
                    productName = "P20 2018"
                    sn = "216100000002"
                    deviceName = "P20 2018"
                    series = 0x100
                    model = 0x01
                }
                // The safe cast skips the altitude instead of throwing when the flight controller
                // is not an FCModule; the P20s start at 5.0 and the XP2020s at 8.0.
                flightController.apply {
                    (this as? FCModule)?.altitude = 5.0
                }
                // Called only after the profile and altitude are set, as the last step before the
                // device is added.
                initModules()
            })

        emulatorHub.addDevice(
            UavEmulatorPrimary(emulatorHub, Device2.Profile(20201901)).apply {
                profile.apply {
                    address = SocketConfig("10.99.99.2")
                    productName = "P20 2019"
                    sn = "216100000001"
                    deviceName = "P20 2019"
                    series = 0x100
                    model = 0x01
                }
                flightController.apply {
                    (this as? FCModule)?.altitude = 5.0
                }
                initModules()
            })

        emulatorHub.addDevice(
            UavEmulatorSecondary(emulatorHub, Device2.Profile(202001)).apply {
                profile.apply {
                    address = SocketConfig("10.99.99.1")
                    productName = "XP2020"
                    sn = "771100000001"
                    deviceName = "XP2020"
                    series = 0x100
                    model = 0x05
                }
                flightController.apply {
                    (this as? FCModule)?.altitude = 8.0
                }
                initModules()
            })
        emulatorHub.addDevice(
            UavEmulatorTertiary(emulatorHub, Device2.Profile(202002)).apply {
                profile.apply {
                    address = SocketConfig("10.99.99.9")
                    productName = "XP2020"
                    sn = "771200000009"
                    deviceName = "XP2020播撒"
                    series = 0x100
                    model = 0x05
                }
                flightController.apply {
                    (this as? FCModule)?.altitude = 8.0
                }
                initModules()
            })
        // The R150 entries use UavEmulator and registerModules rather than initModules; this first
        // one keeps its default work.
        emulatorHub.addDevice(UavEmulator(emulatorHub, Device2.Profile(1501)).apply {
            profile.apply {
                deviceName = "R150"
                address = SocketConfig("10.10.10.15")
                sn = "791100000001"
                productName = "R150"
                series = 0x300
                model = 0x01
            }
            registerModules()
        })
        emulatorHub.addDevice(UavEmulator(emulatorHub, Device2.Profile(1502)).apply {
            profile.apply {
                deviceName = "R150"
                address = SocketConfig("10.10.10.16")
                sn = "791100000002"
                productName = "R150"
                series = 0x300
                model = 0x01
            }
            // work is set before registerModules runs.
            work = 25
            registerModules()
        })
        // an R150 with the I/O module, and one with the mower deck
        for ((id, work) in listOf(1503 to 17, 1504 to 29)) emulatorHub.addDevice(UavEmulator(emulatorHub, Device2.Profile(id)).apply {
            profile.apply {
                deviceName = "R150"
                // The last octet comes from the id: 1503 − 1486 = 17 and 1504 − 1486 = 18.
                address = SocketConfig("10.10.10.${id - 1486}")
                // The serial ends in id − 1500, so 3 and 4 here; the template keeps twelve digits
                // only for ids 1500 to 1509.
                sn = "79110000000${id - 1500}"
                productName = "R150"
                series = 0x300
                model = 0x01
            }
            // this.work is needed because the loop variable work shadows the property.
            this.work = work
            registerModules()
        })
        // The RTK, SelveMex and WG stations are added with no setup call after their profiles.
        emulatorHub.addDevice(EmulatorRtkStation(emulatorHub, Device2.Profile(801)).apply {
            profile.apply {
                deviceName = "XRTK"
                address = SocketConfig("10.0.3.5")
                sn = "881100000001"
                productName = "XRTK"
                series = 0x08
                model = 0x01
            }
        })
        emulatorHub.addDevice(EmulatorSelveMexStation(emulatorHub, Device2.Profile(901)).apply {
            profile.apply {
                deviceName = "SelveMex"
                address = SocketConfig("10.0.4.7")
                sn = "991100000001"
                productName = "SelveMex"
                // No model is set here, so SelveMex keeps whatever Device2.Profile holds by
                // default.
                series = 0x10
            }
        })
        emulatorHub.addDevice(EmulatorWgStation(emulatorHub, Device2.Profile(1601)).apply {
            profile.apply {
                deviceName = "WG"
                address = SocketConfig("10.0.6.16")
                sn = "161100000001"
                productName = "WG"
                series = 0x20
                model = 0x01
            }
        })
        // the WG RC (4103): a WG device at the controller's address
        emulatorHub.addDevice(EmulatorWgStation(emulatorHub, Device2.Profile(4103)).apply {
            profile.apply {
                deviceName = "WG RC"
                address = SocketConfig("10.0.0.0")
                sn = "410300000001"
                // the id that the app knows a 4103 by: its find is a plain description, from which pairing takes no id
                deviceId = "000000000000000000000000"
                productName = "WG RC"
                // Here series is the decimal 4103, the same number as the profile id, not a small
                // hex code like the other entries.
                series = 4103
                model = 0x01
            }
        })
    }

    /**
     * Binds the hub to this device's Wi-Fi address on port 6700, so that other hosts on the
     * network can reach it.
     */
    fun startEmulator(context: Context) {
        LambdaSingleTask {
                val wifiManager =
                    context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                // Throwing here reaches onError before close2, so a hub that is already open stays
                // open on its old endpoint.
                if (!wifiManager.isWifiEnabled) {
                    throw RuntimeException("no Wifi")
                }
                val wifiInfo = wifiManager.connectionInfo
                val ip = wifiInfo.ipAddress
                // WifiManager gives the IPv4 address as an int with the first octet in the lowest
                // byte, so the bytes are read from low to high: 0x0100007F gives 127.0.0.1.
                val hostAddress =
                    "${ip and 0xff}.${ip shr 8 and 0xff}.${ip shr 16 and 0xff}.${ip shr 24 and 0xff}"
                val localIp = Inet4Address.getByName(hostAddress)

                val linkOptions = UdpLink.LinkOptions()
                    .apply {
                        this.host = localIp
                        this.port = 6700
                    }
                // Closing first lets this run again while the hub is open; each device's pairing
                // is restored while the hub is closed, before open2.
                emulatorHub.close2()
                emulatorHub.devices.forEach { it.pairing.restore(context) }
                emulatorHub.open2(linkOptions)
            }
            .onSuccess {
                println("emulator start ok")
            }
            .onError {
                it.printStackTrace()
            }.start()
    }

    /**
     * Opens the hub where the app's EmuLink sends its frames: 127.0.0.1:6700, the defaults of
     * UdpLink.LinkOptions.
     */
    fun initialize(context: Context) {
        // Same close, restore and open order as startEmulator, but with no Wi-Fi check.
        LambdaSingleTask {
            emulatorHub.close2()
            emulatorHub.devices.forEach { it.pairing.restore(context) }
            emulatorHub.open2(UdpLink.LinkOptions())
        }.onSuccess {
            println("emulator start ok")
        }.onError {
            it.printStackTrace()
        }.start()
    }

    /** Starts the debug RPC server that routes requests to the devices. */
    fun startServer() {
        // StartReceiverAction throws if the receiver is already running, so a second call only
        // prints a stack trace until release clears running.
        LambdaSingleTask(StartReceiverAction).onSuccess {
            println("start server")
        }.onError {
            it.printStackTrace()
        }.start()
    }

    /** Opens the client link that sendRpc writes to. */
    fun connectServer() {
        // OpenSenderAction rejects a link that is already open; release resets open so that this
        // can run again.
        LambdaSingleTask(OpenSenderAction).onSuccess(OpenSenderSuccess).onError(OpenSenderError).start()
    }

    fun release() {
        // The hub is closed first, then the receiver's running flag is cleared before its socket
        // is closed and dropped, then the sender's socket is closed and open cleared, which lets
        // startServer and connectServer pass their already-opened checks next time.
        LambdaSingleTask {
            emulatorHub.close2()
            debugServer.running = false
            debugServer.socket?.close()
            debugServer.socket = null
            clientLink.socket?.close()
            clientLink.socket = null
            clientLink.open = false
        }.onSuccess {
            println("emulator release ok")
        }.onError {
            it.printStackTrace()
        }.start()
    }

    fun stopEmulator() {
        // closed at once, so that the next screen may open the hub again on its resume
        emulatorHub.close2()
        // The task is empty; it only gives the stop the same success and error logging as the
        // other methods.
        LambdaSingleTask {
        }.onSuccess {
            println("emulator stop ok")
        }.onError {
            it.printStackTrace()
        }.start()
    }

    fun sendRpc(text: String): String? {
        LambdaSingleTask {
            // When the link is not open the text is dropped without error, and onSuccess still
            // prints.
            if (clientLink.open) {
                val bytes = text.toByteArray()
                clientLink.send(bytes, 0, bytes.size)
            }
        }.onSuccess {
            println("call")
        }.onError {
            it.printStackTrace()
        }.start()
        // Always null: the send runs on its own task, and this method neither waits for it nor
        // reads a reply.
        return null
    }

}
