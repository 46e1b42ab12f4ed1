/*
 * Opens the RTK WiFi session if none is ready: it picks an emulator or WiFi link, stores and
 * initializes the new WiFiSession on the hub, then replaces any running watchdog with a fresh
 * KeepDogTask.
 */
package com.ralranix.agri.mapping.rover

import app.land.session.RtkListenerHub

import android.content.Context
import app.task.LambdaSingleTask
import app.task.TaskRunner
import app.rc.session.WiFiSession
import app.tcp.WifiLink
import app.config2.DebugFlags
import app.link.emu.EmuEndPoint
import app.link.emu.EmuLink
import app.link.emu.EmuLinkOption
import app.util.ByteConverter
import java.net.InetAddress

class StartSessionLambda(private val rtk: RtkListenerHub, private val context: Context) :
    Function1<TaskRunner<String, Boolean>, Boolean> {
    override fun invoke(it: TaskRunner<String, Boolean>): Boolean {
        val ses = rtk.session
        // Returns false without side effects when a ready session already exists; true means a new
        // session was started.
        if (ses != null && ses.isReady) {
            return false
        }

        // With the emulator on, the link goes to the emulator on loopback, as the other sessions do.
        val link = if (DebugFlags.isEmulatorEnabled()) EmuLink(EmuLinkOption().apply {
            local = EmuEndPoint(ByteConverter.getLocalIpAddress(context), 5354)
            remote = EmuEndPoint(InetAddress.getByName("127.0.0.1"), 6700)
        }) else WifiLink(rtk.commandSource)
        val session = WiFiSession(link, rtk.callbackQueue)
        // Stored on the hub before initialize(); if initialize throws, the hub still holds this
        // session and no watchdog is started.
        rtk.session = session
        session.initialize()
        if (rtk.task != null && rtk.task!!.isRunning()) {
            rtk.task?.cancel()
        }
        //  创建一个任务
        val task = LambdaSingleTask(KeepDogTask(rtk))
        task.start()
        rtk.task = task
        return true
    }
}
