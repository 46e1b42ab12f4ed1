/*
 * Uploads a firmware file to a device over the session in packets of 256 bytes and reports
 * progress and the outcome through the listener. start() runs the steps in a fixed order. It
 * checks the file and counts the packets, then sends the local config, the upgrade-mode and
 * bootloader commands, and the size and packet count. After that it streams the packets. The
 * outcome goes to the listener through onError: 200 when every packet was sent, -2 on cancel and
 * -1 on any other failure. A failure after setup began also sends a stop command. stop() only
 * raises a flag, which the packet loop checks.
 */
package com.ralranix.agri.operation.session.update.wg

import app.protocol.network.RawBuffer
import app.protocol.network.XLinkHSWriteCommand
import app.session.core.Session
import session.transfer.ProgressListener
import session.transfer.RetryRunner
import session.transfer.TransferStats

import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.boot.XLinkUpdateResult
import com.ralranix.agri.operation.session.protocol.boot.model.UpdateInfo
import com.ralranix.agri.operation.session.protocol.boot.model.UpdatePackage
import com.ralranix.agri.operation.session.update.CancelledException
import com.ralranix.agri.operation.session.update.UpdateException

import app.util.ByteConverter

import java.io.File
import java.io.FileInputStream

class WGXLinkFirmwareUpdater(
        val session: Session,
        val sourceFile: File,
        listener: ProgressListener
) : RetryRunner(listener) {

    /**
     * Volatile so that a stop() from another thread is seen by the checks before each read and
     * each send attempt.
     */
    @Volatile
    private var cancelled: Boolean = false
    /**
     * These four fields hold transfer state that start() fills in and advances; nothing resets
     * them before a run.
     */
    private var bytesSent: Long = 0
    private var fileSize: Long = 0
    private var packetIndex = 0
    private var packetCount = 0

    private val progress = TransferStats()

    override fun start() {
        var fail: Throwable? = null
        var updateStarted = false
        try {
            log("Update '$sourceFile'")

            if (!sourceFile.exists())
                throw UpdateException(4001, "Source File was Not Found, path=$sourceFile")

            fileSize = sourceFile.length()
            if (fileSize == 0L)
                throw UpdateException(4002, "Source File Size is Zero")

            // Rounds up so a short tail gets its own packet, e.g. 1000 bytes gives 1000 / 256 = 3
            // with remainder 232, so 4 packets, the last one 232 bytes.
            packetCount = (fileSize / PACKET_SIZE + if (fileSize % PACKET_SIZE == 0L) 0 else 1).toInt()

            progress.reset()
            progress.total = fileSize
            progress.lastProgress = System.currentTimeMillis()
            // Set before the first device command, so a failure in any of the setup calls below
            // also leads to stopUpgrade.
            updateStarted = true
            setLocalConfig()
            enterUpgradeMode()
            log("Wait enter upgrade mode")
            // Waits up to 10 s with no retries; if send throws, the catch reports -1 and the stop
            // command follows.
            session.newRequest(CommandManager.instance.xlinkUpdateCommand.enterBootloader())
                    .timeout(10_000)
                    .retries(0)
                    .send()
            log("Wait enter upgrade mode success")

            // Announces the size and packet count before any data, so the device knows how many
            // packets to expect.
            sendFileSize()

            FileInputStream(sourceFile).use {
                val packet = ByteArray(PACKET_SIZE)
                while (packetIndex < packetCount) {
                    if(cancelled) throw CancelledException()

                    val length = it.read(packet)
                    // Trims the reused buffer to the bytes actually read, so the final short
                    // packet is not padded with stale data.
                    val writeBuffer = packet.copyOf(length)

                    var sendOk = false
                    // The block yields sendOk, and the check after the call reads the same
                    // captured variable.
                    retry(5) { attempt ->
                        if (cancelled) throw CancelledException()
                        if (attempt > 0) log("Send Data Retry: $attempt")

                        log("SEND PACK, data={${writeBuffer.size} bytes}")
                        var ok = true
                        // Every packet but the last waits for a reply, and a missing or null
                        // result counts as failure. The last packet goes through sendPackageChunk,
                        // its reply is not read, and ok stays true unless the send throws.
                        if (packetIndex < packetCount - 1) {
                            ok = session.newRequest(CommandManager.instance.xlinkUpdateCommand.sendPackage(UpdatePackage.Param(writeBuffer)))
                                    .timeout(3_000)
                                    .retries(20)
                                    .send()
                                    .value
                                    .result
                                    ?: false
                        } else {
                            session.newRequest(CommandManager.instance.xlinkUpdateCommand.sendPackageChunk(UpdatePackage.Param(writeBuffer)))
                                    .timeout(3_000)
                                    .retries(0)
                                    .send()
                        }

                        log("SEND PACK, result=$ok")
                        sendOk = ok
                        sendOk
                    }
                    if (sendOk) {
                        packetIndex++
                        bytesSent += length
                        progress.transferred = bytesSent
                        // Sets the running total and also adds this packet's length, so
                        // TransferStats gets both the absolute count and the increment.
                        progress.addBytes(length)
                        listener.onProgress(progress)
                        log("Update Progress: ${progress.percent()}%, $bytesSent / $fileSize, pack_num=$packetIndex/$packetCount")
                    } else {
                        throw UpdateException(5003, "Send Data Fail")
                    }
                }

                // Cleared before reporting success, so a finished upload does not send the stop
                // command.
                updateStarted = false
                // Success is reported through onError with code 200.
                if (packetIndex == packetCount) listener.onError(200, null) else listener.onError(-3, null)
            }

        } catch (th: Throwable) {
            fail = th
        }
        if (fail != null) {
            try {
                if (fail is CancelledException) listener.onError(-2, fail) else listener.onError(-1, fail)
            } finally {
                // In a finally so that the stop command is still sent when the listener's onError
                // throws.
                if (updateStarted) {
                    stopUpgrade()
                    updateStarted = false
                }
            }
        } else if (updateStarted) {
            stopUpgrade()
            updateStarted = false
        }
    }

    override fun stop() {
        cancelled = true
    }

    /**
     * Builds the same write command as setLocalConfig, but with state 2 and the extra bytes, and
     * sends it without waiting for a response.
     */
    private fun enterUpgradeMode() {
        log("Enter upgrade mode")
        val buffer = byteArrayOf(16, 0, 0, 0)
        val address = ByteConverter.readInt32(buffer, 0)!!
        val extra = byteArrayOf('R'.code.toByte(), 'X'.code.toByte())
        // The command's buffer gets the bytes that getS32Bytes produces from the int read at
        // offset 0 of the literal array.
        val size = ByteConverter.getS32Bytes(address)

        val command = XLinkHSWriteCommand<RawBuffer>(RawBuffer::class.java).apply {
            isSave = 0
            this.buffer = size
            state = 2
            this.extra = extra
            localState = 1
        }
        session.newRequest(command)
                .noResponse(true)
                .timeout(3_000)
                .retries(0)
                .send()
    }

    /**
     * Sent with no response awaited, so the device's acceptance of the size and count is never
     * confirmed here.
     */
    private fun sendFileSize() {
        log("Set file size")
        session.newRequest(CommandManager.instance.xlinkUpdateCommand.getUpdateInfo(UpdateInfo.Param(fileSize, packetCount)))
                .noResponse(true)
                .timeout(1_000)
                .retries(0)
                .send()
    }

    private fun setLocalConfig() {
        log("set local config")
        val buffer = byteArrayOf(16, 0, 0, 0)
        val address = ByteConverter.readInt32(buffer, 0)!!
        val extra = ByteArray(0)
        val size = ByteConverter.getS32Bytes(address)

        val command = XLinkHSWriteCommand<RawBuffer>(RawBuffer::class.java).apply {
            isSave = 0
            this.buffer = size
            state = 4
            this.extra = extra
            localState = 1
        }
        // This is the only setup step whose reply is required: a null result throws, which aborts
        // start() before upgrade mode and leads to the -1 report and the stop command.
        val buf = session.newRequest(command)
                .retries(20)
                .send()
                .result()
        if (buf == null) {
            throw RuntimeException("设置本地参数失败")
        }
        log("set local config result: $buf")
    }

    /**
     * Sends startUpgrade() without waiting for a reply and with a 1 s timeout; it is called only
     * on the failure path of start().
     */
    private fun stopUpgrade() {
        log("Stop upgrade")
        session.newRequest(CommandManager.instance.xlinkUpdateCommand.startUpgrade())
                .noResponse(true)
                .timeout(1_000)
                .retries(0)
                .send()
    }

    private fun log(message: String) {
        // Messages are not written anywhere.
    }

    companion object {
        private const val PACKET_SIZE = 256
    }
}
