/*
 * Uploads a firmware file in packets of 2048 bytes, with every command tagged type 2 and sent to a
 * socket target built from the endpoint's payload. It checks the file and counts the packets, then
 * sends the size and count straight away, with no local-config, upgrade-mode or bootloader steps.
 * The packets follow, each waiting for a result, except the last, which is sent with no response
 * and followed by a short wait for a verify reply. Outcomes reach the listener as in the 256-byte
 * updater: 200, -2 or -1. A failure sends no stop command; it only clears the flag.
 */
package com.ralranix.agri.operation.session.update.wg

import app.session.core.Addressable
import app.session.core.Session
import app.protocol.network.SocketConfig
import session.transfer.ProgressListener
import session.transfer.RetryRunner
import session.transfer.TransferStats

import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.boot.XLinkUpdateResult
import com.ralranix.agri.operation.session.protocol.boot.model.UpdateInfo
import com.ralranix.agri.operation.session.protocol.boot.model.UpdatePackage
import com.ralranix.agri.operation.session.update.CancelledException
import com.ralranix.agri.operation.session.update.UpdateException

import java.io.File
import java.io.FileInputStream

class WGXLinkFirmwareUpdater2(
        val session: Session,
        val endpoint: Addressable,
        val sourceFile: File,
        listener: ProgressListener
) : RetryRunner(listener) {

    /**
     * Volatile so a stop() from another thread reaches the checks before each read and each
     * attempt.
     */
    @Volatile
    private var cancelled: Boolean = false
    private var bytesSent: Long = 0
    private var fileSize: Long = 0
    private var packetIndex = 0
    private var packetCount = 0

    private val progress = TransferStats()

    /**
     * One target object is shared by every request. Setting port = 1 changes this object, and
     * sendFileSize always does so first, so the last packet's plain target(transfer) also goes to
     * port 1.
     */
    private val transfer = SocketConfig(endpoint.payload)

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

            // Rounds up, e.g. 5000 bytes gives 5000 / 2048 = 2 with remainder 904, so 3 packets,
            // the last one 904 bytes.
            packetCount = (fileSize / PACKET_SIZE + if (fileSize % PACKET_SIZE == 0L) 0 else 1).toInt()

            progress.reset()
            progress.total = fileSize
            progress.lastProgress = System.currentTimeMillis()
            // Here this flag only controls its own reset below; no device command depends on it.
            updateStarted = true

            sendFileSize()

            FileInputStream(sourceFile).use {

                val packet = ByteArray(PACKET_SIZE)
                while (packetIndex < packetCount) {
                    if (cancelled) throw CancelledException()

                    val length = it.read(packet)
                    // Trims the reused 2048-byte buffer to the bytes read, so the tail packet
                    // carries no stale data.
                    val writeBuffer = packet.copyOf(length)

                    var sendOk = false
                    retry(5) { attempt ->
                        if (cancelled) throw CancelledException()
                        if (attempt > 0) log("Send Data Retry: $attempt")

                        log("SEND PACK, data={${writeBuffer.size} bytes}")
                        var ok = true
                        // Each packet before the last must return a non-null true result, or it
                        // counts as a failed attempt.
                        if (packetIndex < packetCount - 1) {
                            ok = session.newRequest(CommandManager.instance.xlinkUpdateCommand
                                    .sendPackage(UpdatePackage.Param(writeBuffer)).apply { type = 2 })
                                    .target(transfer.apply { port = 1 })
                                    .timeout(3_000)
                                    .retries(20)
                                    .send()
                                    .value
                                    .result
                                    ?: false
                        } else {
                            val ret = CommandManager.instance
                            // The last packet awaits no reply; ok stays true, so it counts as sent
                            // unless send throws.
                            session.newRequest(ret.xlinkUpdateCommand.sendPackageChunk(UpdatePackage.Param(writeBuffer)).apply { type = 2 })
                                    .target(transfer)
                                    .noResponse(true)
                                    .timeout(3_000)
                                    .retries(0)
                                    .send()
                            try {
                                // Waits up to 500 ms for a verify message and swallows any
                                // exception, so the transfer finishes whether or not the device
                                // confirms.
                                session.expect(ret.xlinkUpdateCommand.verifyUpgrade().apply { justWait = true })
                                    .waitFor(500)
                            } catch (e: Exception) {
                                // a missing reply after the last package is ignored
                            }
                        }

                        log("SEND PACK, result=$ok")
                        sendOk = ok
                        sendOk
                    }
                    if (sendOk) {
                        packetIndex++
                        bytesSent += length
                        progress.transferred = bytesSent
                        // Updates both the absolute count and the increment before notifying the
                        // listener.
                        progress.addBytes(length)
                        listener.onProgress(progress)
                        log("Update Progress: ${progress.percent()}%, $bytesSent / $fileSize, pack_num=$packetIndex/$packetCount")
                    } else {
                        throw UpdateException(5003, "Send Data Fail")
                    }
                }

                updateStarted = false
                // Success is reported through onError with code 200; updateStarted is cleared
                // first.
                if (packetIndex == packetCount) listener.onError(200, null) else listener.onError(-3, null)
            }

        } catch (th: Throwable) {
            fail = th
        }
        if (fail != null) {
            try {
                // -2 marks a cancel from stop(); every other throwable, including the
                // UpdateException cases, reports -1.
                if (fail is CancelledException) listener.onError(-2, fail) else listener.onError(-1, fail)
            } finally {
                if (updateStarted) {
                    updateStarted = false
                }
            }
        } else if (updateStarted) {
            updateStarted = false
        }

    }

    override fun stop() {
        cancelled = true
    }

    private fun sendFileSize() {
        log("Set file size")
        // Unlike the 256-byte updater, this waits for a response with up to 3 retries, but the
        // result is not checked.
        session.newRequest(CommandManager.instance.xlinkUpdateCommand.getUpdateInfo(UpdateInfo.Param(fileSize, packetCount)).apply { type = 2 })
                .target(transfer.apply { port = 1 })
                .timeout(1_000)
                .retries(3)
                .send()
    }

    private fun log(message: String) {
        // Messages are not written anywhere.
    }

    companion object {
        private const val PACKET_SIZE = 2048
    }
}
