/*
 * Pushes a firmware file in 1024-byte packs to a given endpoint, setting type to 2 on every update
 * command and routing each request with target(endpoint). There is no config, upgrade-mode or
 * bootloader handshake: start() announces the size and pack count and then streams the packs, each
 * inside the base class retry(5) helper. The final pack is sent without waiting for a reply and is
 * followed by a short verifyUpgrade wait whose failure is ignored. stop() only sets a volatile
 * flag, and results reach listener.onError as 200, -3, -2 or -1, with no stop request afterwards.
 */
package com.ralranix.agri.operation.session.update.rc

import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.boot.XLinkUpdateResult
import com.ralranix.agri.operation.session.protocol.boot.model.UpdateInfo
import com.ralranix.agri.operation.session.protocol.boot.model.UpdatePackage
import com.ralranix.agri.operation.session.update.CancelledException
import com.ralranix.agri.operation.session.update.UpdateException
import app.session.core.Addressable as Endpoint
import app.session.core.Session
import session.transfer.RetryRunner as BaseUpdater
import session.transfer.ProgressListener as UpdateListener
import session.transfer.TransferStats as UpdateProgress
import java.io.File

internal class RCXLinkFirmwareUpdater2(private val session: Session,
                                       private val endpoint: Endpoint,
                                       private val sourceFile: File,
                                       listener: UpdateListener) : BaseUpdater(listener) {

    @Volatile
    private var cancelled = false

    private var bytesSent: Long = 0L
    private var fileSize: Long = 0L
    /**
     * Counts confirmed packs; the comparison with packCount - 1 selects the final-pack path.
     */
    private var packIndex = 0
    private var packCount = 0

    private val progress = UpdateProgress()

    fun log(message: String) {
        // Tracing hook; produces no output.
    }

    /**
     * This request has 3 retries and expects a reply, but its result is not checked, so the
     * transfer starts even if it went unanswered.
     */
    private fun setFileSize() {
        log("Set file size")
        session.newRequest(CommandManager.instance.xlinkUpdateCommand.getUpdateInfo(UpdateInfo.Param(fileSize, packCount)).apply { type = 2 })
                .target(endpoint)
                .timeout(1000L)
                .retries(3)
                .execute()
    }

    override fun start() {
        try {
            log("Update '$sourceFile'")
            if (!sourceFile.exists()) {
                throw UpdateException(4001, "Source File was Not Found, path=$sourceFile")
            }

            this.fileSize = sourceFile.length()
            if (this.fileSize == 0L) {
                throw UpdateException(4002, "Source File Size is Zero")
            }

            // For example, a 2500-byte file gives 2500/1024 = 2 plus 1 for the 452-byte remainder,
            // so there are 3 packs.
            this.packCount = (this.fileSize / 1024 + (if (this.fileSize % 1024 == 0L) 0 else 1)).toInt()

            progress.reset()
            progress.total = this.fileSize
            progress.lastProgress = System.currentTimeMillis()

            setFileSize() // 1

            sourceFile.inputStream().use { stream ->
                val buffer = ByteArray(1024)
                while (packIndex < packCount) {
                    if (cancelled) {
                        throw CancelledException()
                    }
                    // The data is copied to exactly len bytes so that the final pack carries only
                    // what was read.
                    val len = stream.read(buffer)
                    val data = ByteArray(len)
                    System.arraycopy(buffer, 0, data, 0, data.size)

                    var sendOk = false
                    retry(5) { attempt ->
                        if (cancelled) {
                            throw CancelledException()
                        }
                        if (attempt > 0) {
                            log("Send Data Retry: $attempt")
                        }
                        log("SEND PACK, data={${data.size} bytes}")
                        // Intermediate packs retry up to 20 times and use the reply's result,
                        // where null counts as false.
                        sendOk = if (packIndex < packCount - 1) {
                            session.newRequest(CommandManager.instance.xlinkUpdateCommand.sendPackage(UpdatePackage.Param(data)).apply { type = 2 })
                                    .target(endpoint)
                                    .timeout(3000L)
                                    .retries(20)
                                    .execute().value.result ?: false
                        } else {
                            // The final pack is sent with noResponse and no retries.
                            CommandManager.instance.xlinkUpdateCommand.sendPackageChunk(UpdatePackage.Param(data)).apply { type = 2 }.run {
                                session.newRequest(this)
                                        .target(endpoint)
                                        .noResponse(true)
                                        .timeout(3000L)
                                        .retries(0)
                                        .execute()
                            }

                            // justWait marks the verifyUpgrade command before session.expect waits
                            // with waitFor(500). Any exception is caught here, so a missing
                            // verification never fails the pack.
                            try {
                                CommandManager.instance.xlinkUpdateCommand.verifyUpgrade().apply {
                                    this.justWait = true
                                }.run {
                                    session.expect(this)
                                            .waitFor(500)
                                }
                            } catch (ignored: Exception) {
                                // A failed wait here does not fail the update.
                            }

                            // The last pack therefore always counts as sent.
                            true
                        }.apply {
                            log("SEND PACK, result=$this")
                        }
                        sendOk
                    }

                    // The send is treated as failed only when the last attempt left sendOk false.
                    if (!sendOk) {
                        throw UpdateException(5003, "Send Data Fail")
                    }

                    // The counters and progress move only after a successful send.
                    packIndex++

                    bytesSent += data.size
                    progress.transferred = bytesSent
                    progress.addBytes(data.size)
                    listener.onProgress(progress)
                    log("Update Progress: ${progress.percent()}%, $bytesSent / $fileSize, pack_num=$packIndex/$packCount")
                }
                // Success is reported through onError as code 200, and -3 is reported otherwise.
                if (packIndex == packCount) {
                    this.listener.onError(200, null)
                } else {
                    this.listener.onError(-3, null)
                }
            }

        } catch (e: Throwable) {
            // Cancellation is reported as -2, and any other throwable as -1.
            if (e is CancelledException) {
                listener.onError(-2, e)
            } else {
                listener.onError(-1, e)
            }
        }
    }

    /**
     * This only raises the flag and does not abort a request that is already running.
     */
    override fun stop() {
        cancelled = true
    }
}
