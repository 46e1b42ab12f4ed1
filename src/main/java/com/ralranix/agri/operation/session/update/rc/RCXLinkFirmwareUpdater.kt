/*
 * Pushes a firmware file to a device over the session in 256-byte packs. start() runs the whole
 * job on the calling thread. It first sizes the file, then sends a local-config request that
 * awaits a reply, a no-reply upgrade-mode write, a bootloader request and the size and pack count,
 * in that order. It then streams the packs in order, each inside the base class retry(5) helper.
 * stop() only raises a volatile flag that the loop checks, every outcome is reported as a code
 * through listener.onError, and finally sends a stop request once the handshake has begun.
 */
package com.ralranix.agri.operation.session.update.rc

import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.boot.XLinkUpdateResult
import com.ralranix.agri.operation.session.protocol.boot.model.UpdateInfo
import com.ralranix.agri.operation.session.protocol.boot.model.UpdatePackage
import com.ralranix.agri.operation.session.update.CancelledException
import com.ralranix.agri.operation.session.update.UpdateException
import app.protocol.network.RawBuffer
import app.protocol.network.XLinkHSWriteCommand
import app.session.core.Session
import session.transfer.RetryRunner as BaseUpdater
import session.transfer.ProgressListener as UpdateListener
import session.transfer.TransferStats as UpdateProgress
import app.util.ByteConverter as BitConvert
import java.io.File

internal class RCXLinkFirmwareUpdater(private val session: Session,
                                      private val sourceFile: File,
                                      listener: UpdateListener) : BaseUpdater(listener) {

    @Volatile
    private var cancelled = false

    private var bytesSent: Long = 0L
    private var fileSize: Long = 0L
    /**
     * Counts packs confirmed so far; it is compared with packCount to choose the command for the
     * final pack.
     */
    private var packIndex = 0
    private var packCount = 0

    private val progress = UpdateProgress()

    fun log(message: String) {
        // Tracing hook; produces no output.
    }

    /**
     * The request is sent with noResponse, a 3000 timeout and no retries, so nothing here confirms
     * that the device switched modes.
     */
    private fun enterUpgradeMode() {
        log("Enter upgrade mode")
        val address = BitConvert.getS32(byteArrayOf(16, 0, 0, 0), 0)!!
        session.newRequest(XLinkHSWriteCommand<RawBuffer>(RawBuffer::class.java).apply {
            isSave = 0
            buffer = BitConvert.getS32Bytes(address)
            state = 2
            extra = byteArrayOf(0x52, 0x58)
            localState = 1
        })
                .noResponse(true)
                .timeout(3000L)
                .retries(0)
                .execute()
    }

    /**
     * Reads fileSize and packCount, so start() must set both before calling this.
     */
    private fun setFileSize() {
        log("Set file size")
        session.newRequest(CommandManager.instance.xlinkUpdateCommand.getUpdateInfo(UpdateInfo.Param(fileSize, packCount)))
                .noResponse(true)
                .timeout(1000L)
                .retries(0)
                .execute()
    }

    /**
     * This is the only handshake step that awaits a result. A null from await() becomes a
     * RuntimeException, which start() reports as -1, and finally then sends the stop request
     * because startUpdate is already true.
     */
    private fun setLocalConfig() {
        log("set local config")
        val address = BitConvert.getS32(byteArrayOf(16, 0, 0, 0), 0)!!
        val result = session.newRequest(XLinkHSWriteCommand<RawBuffer>(RawBuffer::class.java).apply {
            isSave = 0
            buffer = BitConvert.getS32Bytes(address)
            state = 4
            extra = byteArrayOf()
            localState = 1
        })
                .retries(20)
                .execute().await()
                ?: throw RuntimeException("设置本地参数失败")
        log("set local config result: $result")
    }

    /**
     * This is a fire-and-forget request with no retries, called only from the finally block in
     * start().
     */
    private fun stopUpgrade() {
        log("Stop upgrade")
        session.newRequest(CommandManager.instance.xlinkUpdateCommand.startUpgrade())
                .noResponse(true)
                .timeout(1000L)
                .retries(0)
                .execute()
    }

    override fun start() {
        var startUpdate = false
        try {
            log("Update '$sourceFile'")
            if (!sourceFile.exists()) {
                throw UpdateException(4001, "Source File was Not Found, path=$sourceFile")
            }

            this.fileSize = sourceFile.length()
            if (this.fileSize == 0L) {
                throw UpdateException(4002, "Source File Size is Zero")
            }

            // Ceiling division: a 600-byte file gives 600/256 = 2 plus 1 for the 88-byte
            // remainder, so there are 3 packs and the last one holds 88 bytes.
            this.packCount = (this.fileSize / 256 + (if (this.fileSize % 256 == 0L) 0 else 1)).toInt()

            progress.reset()
            progress.total = this.fileSize
            progress.lastProgress = System.currentTimeMillis()

            // This is set before the first handshake request so that any failure from here on
            // triggers stopUpgrade in finally.
            startUpdate = true
            setLocalConfig() // 1
            enterUpgradeMode() // 2
            log("Wait enter upgrade mode")
            session.newRequest(CommandManager.instance.xlinkUpdateCommand.enterBootloader()) // 3
                    .timeout(10000L)
                    .retries(0)
                    .execute()
            log("Wait enter upgrade mode success")
            setFileSize() // 4

            sourceFile.inputStream().use { stream ->
                val buffer = ByteArray(256)
                while (packIndex < packCount) {
                    if (cancelled) {
                        throw CancelledException()
                    }
                    // Reads into the reused buffer and copies exactly len bytes, so a short final
                    // read sends only its real bytes.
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
                        // Every pack except the last uses sendPackage with up to 20 request
                        // retries and takes the reply's result, where null counts as false. The
                        // last pack uses sendPackageChunk, its reply is never read, and it always
                        // counts as sent.
                        sendOk = if (packIndex < packCount - 1) {
                            session.newRequest(CommandManager.instance.xlinkUpdateCommand.sendPackage(UpdatePackage.Param(data)))
                                    .timeout(3000L)
                                    .retries(20)
                                    .execute().value.result ?: false
                        } else {
                            session.newRequest(CommandManager.instance.xlinkUpdateCommand.sendPackageChunk(UpdatePackage.Param(data)))
                                    .timeout(3000L)
                                    .retries(0)
                                    .execute()
                            true
                        }.apply {
                            log("SEND PACK, result=$this")
                        }
                        sendOk
                    }

                    // Reached when sendOk is still false after the retry helper returns.
                    if (!sendOk) {
                        throw UpdateException(5003, "Send Data Fail")
                    }

                    // The counters and progress advance only after a pack succeeds, so the
                    // progress reported reflects confirmed packs only.
                    packIndex++

                    bytesSent += data.size
                    progress.transferred = bytesSent
                    progress.addBytes(data.size)
                    listener.onProgress(progress)
                    log("Update Progress: ${progress.percent()}%, $bytesSent / $fileSize, pack_num=$packIndex/$packCount")
                }
                // Clearing the flag here means a finished transfer skips the stop request in
                // finally.
                startUpdate = false
                // Success is also reported through onError, as code 200.
                if (packIndex == packCount) {
                    this.listener.onError(200, null)
                } else {
                    this.listener.onError(-3, null)
                }
            }

        } catch (e: Throwable) {
            // A cancel is reported as -2. Every other failure, including an UpdateException, is
            // reported as -1, and its own code travels only inside the exception object.
            if (e is CancelledException) {
                listener.onError(-2, e)
            } else {
                listener.onError(-1, e)
            }
        } finally {
            if (startUpdate) {
                stopUpgrade() // 5
                startUpdate = false
            }
        }
    }

    /**
     * This does not interrupt a request in flight; the cancel takes effect at the next flag check
     * in the loop or inside the retry block.
     */
    override fun stop() {
        cancelled = true
    }
}
