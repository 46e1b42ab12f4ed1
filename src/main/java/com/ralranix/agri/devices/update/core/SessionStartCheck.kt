package com.ralranix.agri.devices.update.core

import app.config2.DebugFlags
import app.devices.update.FirmwareUpdateManager
import app.link.emu.EmuEndPoint
import app.link.emu.EmuLink
import app.link.emu.EmuLinkOption
import app.rc.link.LinkHolder
import app.rc.session.WiFiSession
import app.tcp.WifiLink
import app.tcp.WifiLinkOption
import com.ralranix.agri.common.executor.SingleTask
import java.net.InetAddress

/**
 * Returns false when the existing client or the program's link is already ready and is reused, and true only after a new
 * session has been created and initialized.
 */
object SessionStartCheck : (SingleTask<*>) -> Boolean {
    override fun invoke(it: SingleTask<*>): Boolean {
        // A session that is already ready is kept as it is
        if (FirmwareUpdateManager.cloudClient?.isReady() == true) {
            return false
        }
        // the link that the program holds (the emulator's with USE_EMULATOR on) carries the upgrade
        val held = LinkHolder.provider?.currentTask
        if (held != null && held.isReady()) {
            FirmwareUpdateManager.cloudClient = held
            return false
        }

        val option = WifiLinkOption()
        val sessionOption = WiFiSession.SessionOption()
        // with the emulator on, the upgrade's own link goes to it on loopback (any free port: the program's link keeps 5354)
        val link = if (DebugFlags.isEmulatorEnabled()) EmuLink(EmuLinkOption().apply {
            local = EmuEndPoint(InetAddress.getLoopbackAddress(), 0)
            remote = EmuEndPoint(InetAddress.getByName("127.0.0.1"), 6700)
        }) else WifiLink(option)
        val cloudClient = WiFiSession(link, sessionOption)
        // Stored before initialize() runs, so the manager holds this client even if initialization
        // fails.
        FirmwareUpdateManager.cloudClient = cloudClient
        cloudClient.initialize()

        val local = "Local IP : " + option.broadcastAddress + ": " + option.localPort
        val remote = "Remote IP: " + option.remoteAddress + ": " + option.localPort

        val state = "session open ${FirmwareUpdateManager.cloudClient?.isReady()}"
        return true
    }
}
