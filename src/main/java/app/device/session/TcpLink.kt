/*
 * Keeps one process-wide TCP link to a device alive. A Runnable loop wakes every ten seconds and
 * sends a heartbeat over the current channel. When there is no usable channel, or the heartbeat
 * throws, it asks the session for a port mapping again. The session is looked up through ARouter
 * on each call, and all state lives in mutable fields of this singleton, so every caller that
 * starts or stops the loop shares them.
 */
package app.device.session

import app.net.address.Ipv4Address
import app.net.session.AbstractSession
import app.protocol.network.NetworkResult
import app.protocol.network.RoverRequests
import app.protocol.network.SocketConfig
import app.rc.session.SessionProvider
import app.session.core.Session
import app.tcp.LinkConfig
import app.tcp.WifiLink as WiFiLink
import com.alibaba.android.arouter.launcher.ARouter

object TcpLink {

    var channel: AbstractSession? = null
    var worker: Thread? = null
    var keepAliveThread: Thread? = null
    @JvmField
    var session: Session? = null
    /**
     * Checked only after each ten-second sleep, so clearing it stops the loop up to ten seconds
     * later.
     */
    var running = false

    private var messageBuffer = LinkConfig()

    fun getSession(): Session? {
        val o = ARouter.getInstance()
            .build("/operation/session")
            .navigation()
        return if (o is SessionProvider) {
            o.getSession()
        } else null
    }

    val keepAliveTask = Runnable {
        try {
            while (running) {
                Thread.sleep(10_000)
                println("TCPLink tcp keep alive")
                // as? also yields null when the channel is some other session type, so that case
                // reopens the channel too.
                val channel = (channel) as? app.tcp.TcpLink
                if (channel == null) {
                    openTcpChannel()
                } else
                    try {
                        channel.heartbeat()
                    } catch (e: InterruptedException) {
                        break
                    } catch (e: Exception) {
                        openTcpChannel()
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openTcpChannel() {
        try {
            // A missing session, or a link that isn't a WifiLink, throws here and lands in the
            // catch below. getSession is called again for the request, so each call does two
            // ARouter lookups.
            val address = (getSession()?.link as WiFiLink).localAddress
            val local = address?.hostAddress ?: ""
            val target = Ipv4Address(DeviceStatusSync.client.payload).toString()
            println("Open TCP Channel, sourceIp=$local, sourcePort=1234, targetIp=$target, targetPort=5555")
            (getSession()?.newRequest(RoverRequests.factory.createPortMapping(local, 1234, target, 5555))
                ?.setTarget(SocketConfig("10.0.0.0").also { it.port = 2 })
                ?.setTimeout(500)
                ?.getOutcome())?.await() as NetworkResult?
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
