/*
 * Streams a firmware file to an endpoint over a Session as numbered 256-byte packages, taking its
 * command set from CommandManager.wgrcCommand. start() runs the whole sequence on the calling
 * thread: file checks, a checkUpdate handshake, startUpdate, and per-package sends verified
 * against the echoed index and total, then stopUpdate and a final status code to the listener.
 * stop() only sets a volatile flag that start() checks between packages and between send attempts.
 * The counters and TransferStats are instance fields updated as each package is acknowledged and
 * then passed to listener.onProgress.
 */
package com.ralranix.agri.operation.session.update.wg

import app.session.core.Addressable
import app.session.core.Session
import session.transfer.ProgressListener
import session.transfer.RetryRunner
import session.transfer.TransferStats
import app.util.TextUtils2
import com.ralranix.agri.operation.session.exception.CommandTimeoutException
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.rc.model.CheckUpdate
import com.ralranix.agri.operation.session.protocol.rc.model.SendUpdatePack
import com.ralranix.agri.operation.session.update.CancelledException
import com.ralranix.agri.operation.session.update.UpdateException
import java.io.File

class WGRCFirmwareUpdater(
    private val updateType: Int,
    val session: Session,
    val endpoint: Addressable,
    private val sourceFile: File,
    listener: ProgressListener
) : RetryRunner(listener) {
    /**
     * Resolved on first access, so CommandManager is only read once a request is built.
     */
    private val fc by lazy { CommandManager.wgrcCommand }

    /**
     * Written by stop() on another thread; start() polls it before every package and attempt,
     * never mid-request.
     */
    @Volatile
    private var cancelRequested = false

    private var bytesSent = 0L
    private var totalSize = 0L
    private var packageIndex = 0
    private var totalPackages = 0
    private val progress = TransferStats()
    /**
     * Waits up to 1000 ms per try with 5 session retries; a null reply throws instead of returning
     * false.
     */
    fun checkUpdate(type: Int, size: Long, checkSum: Long): Boolean {
        log("CHECK UPDATE, type=$type, size=$size, version=$checkSum")
        val result = session.newRequest(fc.checkUpdate(
                CheckUpdate.Param(
                    type,
                    size,
                    checkSum
                )
            )).target(endpoint).timeout(1000).retries(5).execute().await() as Boolean? ?: throw RuntimeException("close result is null")
        log("CHECK UPDATE, result=$result")
        return result
    }

    /**
     * Sends confirmUpdate with 0; stopUpdate sends the same command with 1.
     */
    fun startUpdate(): Boolean {
        log("START UPDATE")
        val result = session.newRequest(fc.confirmUpdate(0)).target(endpoint).timeout(1000).retries(5).execute().await() as Boolean? ?: throw RuntimeException("start update result is null")
        log("START UPDATE, result=$result")
        return result
    }

    fun stopUpdate(): Boolean {
        log("STOP UPDATE")
        val result = session.newRequest(fc.confirmUpdate(1)).target(endpoint).timeout(1000).retries(5).execute().await() as Boolean? ?: throw RuntimeException("stop update result is null")
        log("STOP UPDATE, result=$result")
        return result
    }

    /**
     * No session-level retries; start() wraps this call in its own retry block and checks the
     * echoed fields.
     */
    private fun sendPack(packageIndex: Int, packageSize: Int, data: ByteArray): SendUpdatePack.Result {
        log("SEND PACK, packageIndex=$packageIndex, totalPackage=$packageSize, data={${data.size} bytes}")
        val result = session.newRequest(
                fc.sendUpdatePack(
                    SendUpdatePack.Param(
                        packageIndex, packageSize, data
                    )
                )
            ).target(endpoint).timeout(3000).retries(0).execute().await() as SendUpdatePack.Result? ?: throw RuntimeException("send data result is null")
        log("SEND PACK OK, result=$result")
        return result
    }

    override fun start() {
        var updateStarted = false
        try {
            log("Update '$sourceFile'")
            if (!sourceFile.exists()) {
                throw UpdateException(4001, "Source File was Not Found, path=$sourceFile")
            }
            totalSize = sourceFile.length()
            if (totalSize == 0L) {
                throw UpdateException(4002, "Source File Size is Zero")
            }

            progress.reset()
            progress.total = totalSize
            progress.lastProgress = System.currentTimeMillis()
            val bufferSize = 256
            // Ceiling division, e.g. 512 bytes gives exactly 2 packages and 513 bytes gives 3, the
            // last holding 1 byte.
            totalPackages =
                (totalSize / bufferSize + if (totalSize % bufferSize == 0L) 0 else 1).toInt()


            // The endpoint's refusal aborts with 5001 before updateStarted is set, so no stop is
            // sent.
            if (!checkUpdate(updateType, totalSize, 0)) {
                throw UpdateException(5001, "No need update")
            }

            if(!startUpdate()){
                throw UpdateException(5002, "Start Update Fail")
            }else{
                // Marks that the endpoint must be told to stop if anything fails after this point.
                updateStarted = true
            }

            val inputStream = sourceFile.inputStream()
            inputStream.use {
                val buf = ByteArray(bufferSize)
                while (packageIndex < totalPackages) {
                    if (cancelRequested) {
                        throw CancelledException()
                    }
                    val size = it.read(buf)
                    // Trims the buffer to the bytes read, so a final partial package carries no
                    // stale data.
                    val writeBuffer = ByteArray(size).apply { System.arraycopy(buf, 0, this, 0, size) }

                    var sendOk = false

                    // A thrown send is caught and logged, leaving sendOk false for that attempt
                    // instead of aborting the upload.
                    retry(5) { retryCount ->
                        if (cancelRequested) {
                            throw CancelledException()
                        }
                        if (retryCount > 0) {
                            log("Send Data Retry: $retryCount")
                        }
                        try {
                            val result = sendPack(packageIndex, totalPackages, writeBuffer)
                            // Requires the reply to match this index and total with result 1; any
                            // mismatch counts as a failed attempt.
                            sendOk = result.packageIndex == packageIndex
                                    && result.totalPackage == totalPackages
                                    && result.result == 1
                        } catch (e: Exception) {
                            if(e is CommandTimeoutException){
                                log("SEND TIMEOUT")
                            }
                            e.printStackTrace()
                        }
                        sendOk
                    }

                    // Evaluated once retry returns; an unacknowledged package aborts with 5003.
                    if (!sendOk) {
                        throw UpdateException(5003, "Send Data Fail")
                    }

                    // Advanced only after an accepted reply, so the next package reuses none of
                    // this one's data.
                    packageIndex++
                    bytesSent += size

                    progress.transferred = bytesSent
                    progress.addBytes(size)
                    listener.onProgress(progress)
                    log("Update Progress: ${progress.percent()}%, $bytesSent / $totalSize, pack_num=$packageIndex/$totalPackages")

                }
                // Pauses 4 s after the final package, then sends stop; a refusal is logged and the
                // outcome is still reported.
                Thread.sleep(4000)
                if (!stopUpdate()) {
                    log("STOP UPDATE Fail")
                }
                // Reset so the finally block skips its own stop.
                updateStarted = false


                // Success is reported as code 200 through onError, otherwise -3.
                if (packageIndex == totalPackages) {
                    listener.onError(200,null)
                }else{
                    listener.onError(-3,null)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // A cancel reports -2; any other exception, including UpdateException, reports -1.
            if (e is CancelledException) {
                listener.onError(-2, e)
            } else {
                listener.onError(-1, e)
            }
        } finally {
            // Reached with the flag set only when an exception escaped after startUpdate
            // succeeded; waits 4 s, then sends stop.
            if (updateStarted) {
                Thread.sleep(4000)
                if (!stopUpdate()) {
                    log("STOP UPDATE Fail")
                }
                updateStarted = false
            }
        }

    }

    /**
     * Only requests cancellation; start() acts on it at its next check.
     */
    override fun stop() {
        cancelRequested = true
    }

    private fun log(message: String) {
        // Log output is discarded.
    }
}
