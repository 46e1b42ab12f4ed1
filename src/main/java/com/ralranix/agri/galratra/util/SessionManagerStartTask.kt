/*
 * Starts a Wi-Fi session only when ConnectionState does not already hold a ready one, and returns
 * whether it started one. When the USE_EMULATOR setting is on, the session runs over an emulator
 * link from the device's local IP to loopback port 6700. Otherwise it uses a Wi-Fi link with
 * default options. In both branches the new session is stored in ConnectionState before it is
 * initialized.
 */
package com.ralranix.agri.galratra.util

import android.content.Context
import app.config3.ConfigStore
import app.session.core.Session
import app.link.emu.EmuEndPoint
import app.link.emu.EmuLink
import app.link.emu.EmuLinkOption
import app.rc.session.WiFiSession
import app.rtk.connect.ConnectionState
import app.tcp.WifiLink
import app.tcp.WifiLinkOption
import com.ralranix.agri.common.executor.SingleTask
import app.util.ByteConverter
import java.net.InetAddress
import kotlin.jvm.internal.Lambda

class SessionManagerStartTask(private val context: Context) : Lambda<Boolean>(1), (SingleTask<*>) -> Boolean {
    override fun invoke(task: SingleTask<*>): Boolean {
        // 获取会话状态
        val session: Session? = ConnectionState.session
        // A session that exists but is not ready takes the else branch and is replaced; the old
        // one is not closed here.
        if (session != null && session.isReady) {
            return false
        } else {
            // 如果开启了模拟器,就使用模拟器的链接
            if (ConfigStore.instance.getBoolean("USE_EMULATOR", false)) {
                var localAddress = ByteConverter.getLocalIpAddress(this.context);
// 创建 InetAddress 对象
                val remoteAddress = InetAddress.getByName("127.0.0.1")

                val port = "6700".toInt()

                // 创建 EmuLinkOption 对象
                val option = EmuLinkOption()
                option.local = EmuEndPoint(localAddress, 0) // 设置本地地址和端口号 (any free port: the device link keeps 5354)
                option.remote = EmuEndPoint(remoteAddress, port) // 设置远程地址和端口号

                // 创建 EmuLink 对象
                val link = EmuLink(option)
                // 创建 Session 对象
                val wifiSession = WiFiSession(link, WiFiSession.SessionOption())
                // Storing the session before initialize lets SessionManagerStopTask find it and
                // close it while it is still starting up.
                ConnectionState.session = wifiSession
                // 初始化会话
                wifiSession.initialize()
                "Local IP : ${option.local}: ${option.local?.port}"
                "Remote IP: ${option.remote}: ${option.remote?.port}"
            } else {
                val wifiLinkOption = WifiLinkOption()
                val sessionOption = WiFiSession.SessionOption()
                val wifiLink = WifiLink(wifiLinkOption)
                val wifiSession = WiFiSession(wifiLink, sessionOption)
                ConnectionState.session = wifiSession
                wifiSession.initialize()
                "Local IP : ${wifiLinkOption.broadcastAddress}: ${wifiLinkOption.localPort}"
                "Remote IP: ${wifiLinkOption.remoteAddress}: ${wifiLinkOption.localPort}"
            }
            """session open ${ConnectionState.session?.isReady}""".toString()
            // True means a new session was assigned, even if isReady is still false after
            // initialize.
            return true
        }
    }
}
