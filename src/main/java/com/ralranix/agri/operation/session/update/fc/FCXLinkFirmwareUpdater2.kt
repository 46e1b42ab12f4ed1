/*
 * Streams a firmware file to an XLink endpoint in 2048-byte packets, with no handshake before the
 * transfer. start() checks the file and announces size and packet count to the endpoint. It then
 * sends each packet under RetryRunner.retry, checking the volatile cancel flag that stop() sets.
 * After the unacknowledged final packet, a verifyUpgrade wait is made. All outcomes go to the
 * ProgressListener as codes, and no stop request is sent on failure.
 */
package com.ralranix.agri.operation.session.update.fc

import app.session.core.Addressable
import app.session.core.Session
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

class FCXLinkFirmwareUpdater2(
    private val session: Session,
    private val endpoint: Addressable,
    private val sourceFile: File, listener : ProgressListener
) : RetryRunner(listener){

    private val progress = TransferStats()
    private var bytesSent = 0L
    private var fileSize = 0L
    private var packetCount = 0
    private var packetsSent = 0

    @Volatile
    private var cancelled = false

    /**
     * Targets the endpoint with up to 3 retries. The reply is not read, so a rejected size
     * announcement only surfaces later as packet failures.
     */
    private fun setFileSize() {
        message("Set file size")
        session.newRequest(
            CommandManager.xlinkUpdateCommand.getUpdateInfo(UpdateInfo.Param(fileSize, packetCount)).apply {
                type = 2
            }).target(endpoint).timeout(1000).retries(3).send()
    }

    override fun start() {
        var isStarted = false
        try {
            message("Update '$sourceFile'")
            if (!sourceFile.exists()) throw UpdateException(4001, "Source File was Not Found, path=$sourceFile")

            fileSize = sourceFile.length()
            if (fileSize == 0L) throw UpdateException(4002, "Source File Size is Zero")

            // Ceiling division with 2048-byte packets. For example, 5000 bytes gives 2 full
            // packets plus 904 left over, so packetCount is 3.
            packetCount = (fileSize / 2048 + if (fileSize % 2048 == 0L) 0 else 1).toInt()

            progress.reset()
            progress.total = fileSize
            progress.lastProgress = System.currentTimeMillis()
            // In this class the flag is only cleared again; the finally block sends nothing to the
            // device.
            isStarted = true
            // 设置文件大小
            setFileSize()
            sourceFile.inputStream().use {
                val buffer = ByteArray(2048)
                while (packetsSent < packetCount) {
                    if (cancelled) throw CancelledException()
                    // Reads up to 2048 bytes. The last read returns the remainder, such as 904 in
                    // the example above, and the copy keeps only that many bytes.
                    val readCount = it.read(buffer)
                    val data = ByteArray(readCount).also { array ->
                        System.arraycopy(buffer, 0, array, 0, readCount)
                    }
                    var sendOk = false
                    retry(5) { retryIndex ->
                        if (cancelled) throw CancelledException()
                        if (retryIndex > 0) {
                            message("Send Data Retry: $retryIndex")
                        }
                        message("SEND PACK, data={${data.size} bytes}")
                        // Non-final packets need a true reply from sendPackage, with a 3 s timeout
                        // and 20 request retries per attempt; a null reply counts as failure.
                        val result = if (packetsSent < packetCount - 1) {
                            session.newRequest(CommandManager.xlinkUpdateCommand.sendPackage(
                                UpdatePackage.Param(data)).let { command ->
                                command.type = 2
                                command
                            }).target(endpoint).timeout(3000).retries(20).send().value.result ?: false
                        } else {
                            // The final packet is sent with noResponse, so its delivery is not
                            // confirmed by a reply.
                            session.newRequest(CommandManager.xlinkUpdateCommand.sendPackageChunk(
                                UpdatePackage.Param(data)).let { command ->
                                command.type = 2
                                command
                            }).target(endpoint).noResponse(true).timeout(3000).retries(0).send()
                            // Any exception from the verifyUpgrade wait is printed and swallowed,
                            // so the final packet always counts as sent.
                            try {
                                val waitCommand = CommandManager.xlinkUpdateCommand.verifyUpgrade().also {
                                    it.justWait = true
                                }
                                // This wait request has no target(endpoint) call and uses a 5 s
                                // timeout with justWait set.
                                session.newRequest(waitCommand).timeout(5000).send()
                            } catch (e : Exception){
                                e.printStackTrace()
                            }
                            true
                        }
                        message("SEND PACK, result=$result")
                        sendOk = result
                        sendOk
                    }
                    if (!sendOk) {
                        throw UpdateException(5003, "Send Data Fail")
                    }
                    // The counters and progress advance only after the retry block reports
                    // success.
                    packetsSent++
                    bytesSent += readCount
                    progress.transferred = bytesSent
                    progress.addBytes(readCount)
                    listener.onProgress(progress)
                    message("Update Progress: ${progress.percent()}%, $bytesSent / $fileSize, pack_num=$packetsSent/$packetCount")
                }
                // On normal loop exit, completion is reported to the listener as code 200.
                isStarted = false
                if (packetsSent == packetCount) {
                    listener.onError(200, null)
                } else {
                    listener.onError(-3, null)
                }
            }
        } catch (e: Throwable) {
            // A cancel from stop() is reported as -2 and any other Throwable as -1, with the
            // exception passed along.
            if (e is CancelledException) {
                listener.onError(-2, e)
            } else {
                listener.onError(-1, e)
            }
        } finally {
            if (isStarted) {
                isStarted = false
            }
        }
    }

    override fun stop() {
        cancelled = true
    }

}
