/*
 * Base fragment for a device detail screen that, while started, keeps filling state.details by
 * querying the device through session. onStart starts timer, whose callback runs a series of
 * independent reads (credentials, a status byte, link config, MAC, socket addresses). It also
 * starts pollTimer, whose ticks call onPollTick on the handler's thread through runIfAttached;
 * onStop cancels both. Subclasses must assign state and session before onStart, the when-based
 * helpers turn numeric codes into display text, and WifiConfigTask sends new Wi-Fi credentials and
 * then waits for the device to answer again.
 */
package com.xa.kit.widget.rc

import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import app.protocol.network.NetworkInfo2
import app.protocol.network.RawBuffer
import app.protocol.network.SocketConfig
import app.protocol.network.TypedResultDecoder
import app.protocol.network.WifiConfigPacket
import app.protocol.network.WifiCredentials
import app.protocol.network.XLinkHSReadCommand
import app.session.core.Session
import app.info.rc.RcDevice
import app.task.TickTimer
import app.contract.Messenger
import app.navigation.AppMessenger
import app.tcp.WifiLink
import app.common.ResUtils
import app.resources5.StringIds
import com.ralranix.agri.common.exception.CommonException
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.session.XLinkProfileUtils
import app.util.ByteConverter

abstract class BaseRCDetailFragment: Fragment() {

    /**
     * Created with the looper of the thread that constructs the fragment; runIfAttached posts
     * every block through it.
     */
    val handler: Handler = Handler()

    /**
     * Must be assigned before onStart and onResume, which both read it; timer writes all its
     * results into state.details.
     */
    lateinit var state: RcDevice

    lateinit var helper: Messenger

    /**
     * Must be assigned before onStart, because every read in timer and WifiConfigTask goes through
     * it.
     */
    lateinit var session: Session

    open fun onStarted() {}

    open fun onPollTick() {}

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        helper = AppMessenger(context!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onStarted()
    }

    override fun onStop() {
        super.onStop()
        // Both timers are cancelled here, so no reads or poll ticks run between onStop and the
        // next onStart.
        timer.cancel()
        pollTimer?.cancel()
    }

    override fun onStart() {
        super.onStart()
        // The same timer instance is restarted on every onStart after its running flag is cleared,
        // whereas pollTimer gets a fresh instance each time.
        timer.apply { running = false }.start()
        // Ticks go through runIfAttached, so onPollTick runs on the handler's thread and only
        // while the fragment is added.
        pollTimer = TickTimer(10L, 1000L){ _, _ ->
            runIfAttached{ onPollTick() }
        }.apply { running = false }.start()
    }

    override fun onResume() {
        super.onResume()
        state.modules.lastUpdated = 0L
    }

    var pollTimer: TickTimer? = null

    /**
     * Each step sits in its own try block, so a failing read is logged and the later steps still
     * run on the same tick.
     */
    var timer: TickTimer = TickTimer(10L, 1000L) { _, _ ->

        try {
            if (!configLoaded) {
                // read ssid and password once
                val name: String
                val label: String
                val it: WifiCredentials? = session.newRequest(TypedResultDecoder<WifiCredentials>(0x80.toInt() or 0x00.toInt(), WifiCredentials::class.java)
                        .apply { extra = byteArrayOf(0x83.toByte(), 0x84.toByte()) })
                        .setTarget(SocketConfig("10.0.0.0").apply { port = 2 })
                        .setPriority(1)
                        .setTimeout(200L)
                        .getOutcome()
                        .result()
                // A null reply still counts as loaded: name and label become empty strings and
                // configLoaded is set, so the read is not repeated. Only an exception leaves the
                // flag false, which retries the read on the next tick.
                name = it?.ssid ?: ""
                label = it?.password ?: ""
                state.details.name = name
                state.details.label = label

                configLoaded = true
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            if (!statusLoaded) {
                // read the byte at address 32 once
                val v: Int? = session.newRequest(XLinkHSReadCommand<RawBuffer>(RawBuffer::class.java)
                        .apply { from = 0; buffer = ByteConverter.getS32Bytes(32); state = 1 })
                        .setPriority(0)
                        .getOutcome()
                        .result()
                        ?.buffer
                        ?.let { it[0].toInt() }
                // statusLoaded is set only when a byte came back, so a null result is retried on
                // the next tick.
                v?.let {
                    state.details.index = it
                    statusLoaded = true
                }

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            val config = XLinkProfileUtils.`readConfig$default`(XLinkProfileUtils.INSTANCE, session, 0, 2)
            state.details.count = config.channel
            // Addresses are copied only when exactly four bytes long, and other sizes keep the
            // previous values. count and lastUpdate are written whenever readConfig returns.
            if (config.localAddress.isNotEmpty() && config.localAddress.size == 4)
                state.details.netmask = config.localAddress
            if (config.remoteAddress.isNotEmpty() && config.remoteAddress.size == 4)
                state.details.ipAddress = config.remoteAddress
            state.details.lastUpdate = System.currentTimeMillis()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            val mac = XLinkProfileUtils.`readMac$default`(XLinkProfileUtils.INSTANCE, session, 0, 2)
            // Only a six-byte result replaces macAddress; anything else leaves the old value.
            if (mac != null && mac.size == 6) {
                state.details.macAddress = mac
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

        try {
            var link = session.link
            if (link is WifiLink) {
                state.details.description = link.localAddress.toString().removePrefix("/")
                state.details.serialNumber = link.option.remoteAddress.toString().removePrefix("/")
            }
        }catch (ex: java.lang.Exception) {
        }
    }

    /**
     * Set by timer after the credentials read returns and never cleared in this class, so that
     * read happens at most once per fragment instance.
     */
    var configLoaded = false

    var statusLoaded = false

    /**
     * Unmatched codes give the unknown text with the raw value in parentheses, e.g. 7 yields the
     * unknown text followed by "(7)".
     */
    fun getDeviceTypeName(value: Int): String {
        return when (value) {
            30 -> ResUtils.getString(StringIds.xdk_rc_device_type_wg1)
            1 -> ResUtils.getString(StringIds.xdk_rc_device_type_acb)
            20 -> ResUtils.getString(StringIds.xdk_rc_device_type_acs)
            21 -> ResUtils.getString(StringIds.xdk_rc_device_type_acs2)
            else -> "${ResUtils.getString(StringIds.xdk_rc_unknown)}($value)"
        }
    }

    fun getXlinkModeName(value: Int): String {
        return when (value) {
            0 -> ResUtils.getString(StringIds.xdk_rc_xlink_mode_0)
            1 -> ResUtils.getString(StringIds.xdk_rc_xlink_mode_1)
            2 -> ResUtils.getString(StringIds.xdk_rc_xlink_mode_2)
            3 -> ResUtils.getString(StringIds.xdk_rc_xlink_mode_3)
            4 -> ResUtils.getString(StringIds.xdk_rc_xlink_mode_4)
            5 -> ResUtils.getString(StringIds.xdk_rc_xlink_mode_5)
            else -> "${ResUtils.getString(StringIds.xdk_rc_unknown)}($value)"
        }
    }

    /**
     * Unlike the other lookups, an unmatched value such as 0 returns the unknown text without the
     * number.
     */
    fun getPercentRange(value: Int): String {
        return when (value) {
            1 -> "0~5%"
            2 -> "5~20%"
            3 -> "20~40%"
            4 -> "40~60%"
            5 -> "60~80%"
            6 -> "80~100%"
            else -> ResUtils.getString(StringIds.xdk_rc_unknown)
        }
    }

    fun getVoiceLevelName(value: Int): String {
        return when (value) {
            0 -> ResUtils.getString(StringIds.xdk_rc_voice_level_0)
            1 -> ResUtils.getString(StringIds.xdk_rc_voice_level_1)
            2 -> ResUtils.getString(StringIds.xdk_rc_voice_level_2)
            3 -> ResUtils.getString(StringIds.xdk_rc_voice_level_3)
            else -> "${ResUtils.getString(StringIds.xdk_rc_unknown)}($value)"
        }
    }

    /**
     * isAdded is checked before posting and again when the block runs, since the fragment may be
     * detached in between; in either case the block is dropped.
     */
    fun runIfAttached(block: () -> Unit) {
        if (isAdded()) {
            handler.post { if (isAdded()) block() }
        }
    }

    /**
     * Runs three phases in order and maps each failure to its own CommonException code: 35001 for
     * the initial read, 35002 for sending the credentials, 35003 when the device never answers
     * afterwards.
     */
    inner class WifiConfigTask constructor(val ssid: String, val password: String) : SingleTask<Any>() {

        override fun execute(): Any {

            "READ CONFIG".logi()
            try {
                // The read result is only logged; its content does not affect the later phases.
                val config = session.newRequest(XLinkHSReadCommand<RawBuffer>(RawBuffer::class.java)
                        .apply { from = 1; buffer = ByteConverter.getS32Bytes(0); state = 12 })
                        .setTimeout(1000L)
                        .setPriority(10)
                        .getOutcome()
                        .result()
                        ?.buffer

                "READ CONFIG OK: ${NetworkInfo2(config)}".logi()
            } catch (ex: Exception) {
                throw CommonException(35001, "")
            }

            // UPDATE PASSWORD
            try {
                // WifiConfigPacket serializes the new ssid and password into extra; only an
                // exception from this request counts as failure here.
                session.newRequest(TypedResultDecoder<Boolean>(0x80.toInt(), java.lang.Boolean.TYPE)
                        .apply { extra = WifiConfigPacket().also { it.ssid = ssid; it.password = password }.buffer })
                        .setTarget(SocketConfig("10.0.0.0").apply { port = 2 })
                        .setTimeout(3000L)
                        .getOutcome()
            } catch (ex: Exception) {
                throw CommonException(35002, "")
            }

            // WAIT FOR CONNECT
            var count = 30
            // The first read that completes returns the 32-bit value taken from the buffer at
            // offset 1. Each exception uses up one unit of count, so starting from 30 there are up
            // to 31 attempts, each with a 500 ms timeout, before 35003 is thrown.
            while (true) {
                try {
                    val config = session.newRequest(
                            XLinkHSReadCommand<RawBuffer>(RawBuffer::class.java)
                                    .apply { from = 1; buffer = ByteConverter.getS32Bytes(0); state = 12 })
                            .setTimeout(500L)
                            .setPriority(0)
                            .getOutcome()
                            .result()
                            ?.buffer
                    return ByteConverter.readInt32(config, 1)
                } catch (ex: Exception) {
                    if (count-- > 0) continue
                    else throw CommonException(35003, "密码修改后背夹没响应")
                }
            }
        }

    }

}

/**
 * Info-level log under the tag RCDetail, used by WifiConfigTask to trace its phases.
 */
private fun String.logi() = android.util.Log.i("RCDetail", this)
