/*
 * Sends a firmware file to a device over XLink in fixed 256-byte packets and reports the outcome
 * only through the ProgressListener. start() runs a fixed setup sequence first: notify the
 * endpoint, set local config, send the endpoint's address payload, enter upgrade mode, request the
 * bootloader, announce file size and packet count. Then it streams the packets. Each packet is
 * retried through RetryRunner.retry, and a volatile flag set by stop() is checked between packets
 * and attempts. If a failure or cancel happens after setup began, stopUpgrade runs from the
 * finally block.
 */
package com.ralranix.agri.operation.session.update.fc

import app.protocol.network.RawBuffer
import app.protocol.network.TypedResultDecoder
import app.protocol.network.XLinkHSWriteCommand
import app.session.core.Addressable
import app.session.core.Session
import app.util.ByteConverter as BitConvert
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.boot.XLinkUpdateResult
import com.ralranix.agri.operation.session.protocol.boot.model.UpdateInfo
import com.ralranix.agri.operation.session.protocol.boot.model.UpdatePackage
import com.ralranix.agri.operation.session.update.CancelledException
import com.ralranix.agri.operation.session.update.UpdateException
import java.io.File
import session.transfer.ProgressListener
import session.transfer.RetryRunner
import session.transfer.TransferStats

class FCXLinkFirmwareUpdater(
    private val session: Session,
    private val endpoint: Addressable,
    private val sourceFile: File, listener : ProgressListener
) : RetryRunner(listener){

    /**
     * Shared with the listener. Each accepted packet updates both the running total and the
     * per-call byte count before onProgress is called.
     */
    private val progress = TransferStats()
    /**
     * These counters are only advanced in start(). The packet loop runs until packetsSent reaches
     * packetCount.
     */
    private var bytesSent = 0L
    private var fileSize = 0L
    private var packetCount = 0
    private var packetsSent = 0

    /**
     * Written by stop(), which may run on another thread, and read by the transfer loop. A request
     * already in flight is not interrupted; the flag is only seen at the next check.
     */
    @Volatile
    private var cancelled = false

    /**
     * Fire-and-forget: no response is awaited and there are no retries, so a lost request is not
     * detected here.
     */
    private fun enterUpgradeMode() {
        message("Enter upgrade mode")
        val address = BitConvert.getS32(byteArrayOf(16, 0, 0, 0), 0)!!
        val reqBytes = byteArrayOf(82, 89)
        session.newRequest(XLinkHSWriteCommand<RawBuffer>(RawBuffer::class.java).apply {
            isSave = 0
            buffer = BitConvert.getS32Bytes(address)
            state = 2
            extra = reqBytes
            localState = 2
        }).noResponse(true).timeout(1000).retries(0).send()
    }

    /**
     * Awaits a Boolean from the endpoint with a 1 s timeout and no retries. A null result becomes
     * a RuntimeException, which start() reports as onError(-1).
     */
    private fun noticeRecipient(): Boolean {
        message("Notice Recipient")
        val command = TypedResultDecoder<Boolean>(128, Boolean::class.java).also {
            it.localState = 2
            it.extra = byteArrayOf()
        }
        val result = session.newRequest(command).target(endpoint).timeout(1000).retries(0).send().await()
            ?: throw RuntimeException("")
        message("Notice Recipient result: $result")
        return result
    }


    /**
     * Sends the endpoint's payload bytes as the extra data, with state set to their length and
     * isSave set to 1. The reply is awaited with up to 10 retries, and a null reply aborts the
     * update.
     */
    private fun setAddress() {
        message("Set address")
        val address = BitConvert.getS32(byteArrayOf(4, 0, 0, 0), 0)!!
        val buffer = endpoint.payload
        val response = session.newRequest(XLinkHSWriteCommand<RawBuffer>(RawBuffer::class.java).apply {
            isSave = 1
            this.buffer = BitConvert.getS32Bytes(address)
            state = buffer.size
            extra = buffer
            localState = 2
        }).timeout(1000).retries(10).send().await()
        response ?: throw RuntimeException("设置IP地址失败")
        message("Set address result: $response")
    }

    private fun setFileSize() {
        message("Set file size")
        session.newRequest(
            CommandManager.xlinkUpdateCommand.getUpdateInfo(UpdateInfo.Param(fileSize, packetCount)).apply {
                type = 2
            }).noResponse(true).timeout(1000).retries(0).send()
    }

    /**
     * Same request shape as setAddress, but with an empty extra payload, state 4 and isSave 0. A
     * null reply aborts the update.
     */
    private fun setLocalConfig() {
        message("Set local config")
        val address = BitConvert.getS32(byteArrayOf(16, 0, 0, 0), 0)!!
        val buffer = ByteArray(0)
        val response = session.newRequest(XLinkHSWriteCommand<RawBuffer>(RawBuffer::class.java).apply {
            isSave = 0
            this.buffer = BitConvert.getS32Bytes(address)
            state = 4
            extra = buffer
            localState = 2
        }).timeout(1000).retries(10).send().await()
        response ?: throw RuntimeException("设置本地参数失败")
        message("Set local config result: $response")
    }


    /**
     * Fire-and-forget. It is invoked only from start()'s finally block while isStarted is still
     * true, that is, after a failure or cancel that followed setup.
     */
    private fun stopUpgrade() {
        message("Stop upgrade")
        session.newRequest(
            CommandManager.xlinkUpdateCommand.startUpgrade()).noResponse(true).timeout(1000).retries(0).send()
    }

    /**
     * Runs the whole update on the calling thread. Errors from the transfer are caught and not
     * rethrown; the listener gets 200 on completion, -2 on cancel and -1 on any other Throwable.
     */
    override fun start() {
        var isStarted = false
        try {
            message("Update '$sourceFile'")
            // Both checks run before isStarted is set, so these failures skip stopUpgrade.
            if (!sourceFile.exists()) throw UpdateException(4001, "Source File was Not Found, path=$sourceFile")

            fileSize = sourceFile.length()
            if (fileSize == 0L) throw UpdateException(4002, "Source File Size is Zero")

            // Ceiling division. For example, a 1000-byte file gives 1000/256 = 3 with remainder
            // 232, so 4 packets, the last one holding 232 bytes.
            packetCount = (fileSize / 256 + if (fileSize % 256 == 0L) 0 else 1).toInt()

            progress.reset()
            progress.total = fileSize
            progress.lastProgress = System.currentTimeMillis()
            // Set before the first device request, so any failure from the handshake on triggers
            // stopUpgrade in finally.
            isStarted = true
            noticeRecipient()
            // 设置本地参数
            setLocalConfig()
            // 设置对方机身IP地址
            setAddress()
            // 进入升级模式
            enterUpgradeMode()
            message("Wait enter upgrade mode")
            // The bootloader request is sent with a 10 s timeout and no retries. Its reply is not
            // read.
            session.newRequest(CommandManager.xlinkUpdateCommand.enterBootloader().let {
                it.type = 2
                it
            }).timeout(10000).retries(0).send()
            message("Wait enter upgrade mode success")
            // 设置文件大小
            setFileSize()
            sourceFile.inputStream().use {
                val buffer = ByteArray(256)
                while (packetsSent < packetCount) {
                    if (cancelled) throw CancelledException()
                    // Fills up to 256 bytes. The copy trims the final short read, so the last
                    // packet is sent without padding.
                    val readCount = it.read(buffer)
                    val data = ByteArray(readCount).also { array ->
                        System.arraycopy(buffer, 0, array, 0, readCount)
                    }
                    var sendOk = false
                    // sendOk keeps the outcome of the latest attempt. If retry returns without a
                    // successful attempt, the check below aborts with 5003.
                    retry(5) { retryIndex ->
                        if (cancelled) throw CancelledException()
                        if (retryIndex > 0) {
                            message("Send Data Retry: $retryIndex")
                        }
                        message("SEND PACK, data={${data.size} bytes}")
                        // Every packet but the last goes through sendPackage and needs a true
                        // result; a null result counts as failure.
                        val result = if (packetsSent < packetCount - 1) {
                            session.newRequest(CommandManager.xlinkUpdateCommand.sendPackage(
                                UpdatePackage.Param(data)).let { command ->
                                command.type = 2
                                command
                            }).timeout(3000).retries(20).send().value.result ?: false
                        } else {
                            // The last packet goes through sendPackageChunk. Its reply is not
                            // inspected and it always counts as sent.
                            session.newRequest(CommandManager.xlinkUpdateCommand.sendPackageChunk(
                                UpdatePackage.Param(data)).let { command ->
                                command.type = 2
                                command
                            }).timeout(3000).retries(0).send()
                            true
                        }
                        message("SEND PACK, result=$result")
                        sendOk = result
                        sendOk
                    }
                    if (!sendOk) {
                        throw UpdateException(5003, "Send Data Fail")
                    }
                    packetsSent++
                    bytesSent += readCount
                    // Progress is published only after a packet is accepted, so a retried packet
                    // is counted once.
                    progress.transferred = bytesSent
                    progress.addBytes(readCount)
                    listener.onProgress(progress)
                    message("Update Progress: ${progress.percent()}%, $bytesSent / $fileSize, pack_num=$packetsSent/$packetCount")
                }
                // Cleared on the success path so the finally block does not send stopUpgrade after
                // a completed transfer.
                isStarted = false
                if (packetsSent == packetCount) {
                    listener.onError(200, null)
                } else {
                    listener.onError(-3, null)
                }
            }
        } catch (e: Throwable) {
            if (e is CancelledException) {
                listener.onError(-2, e)
            } else {
                listener.onError(-1, e)
            }
        } finally {
            if (isStarted) {
                stopUpgrade()
                isStarted = false
            }
        }
    }

    override fun stop() {
        cancelled = true
    }

}
