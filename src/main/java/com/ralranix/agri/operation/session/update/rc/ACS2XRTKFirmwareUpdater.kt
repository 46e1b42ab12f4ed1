/*
 * Sends a firmware file to an addressed endpoint over a Session in 800-byte packages, running as a
 * RetryRunner that reports to its ProgressListener. start() checks the file, sends an update
 * notification for moduleType, then a FirmwareInfo with size and package count, and only then
 * streams packages in order. Each package gets up to five attempts through retry(), and progress
 * is pushed to the listener after each accepted package. stop() only raises a volatile flag that
 * start() polls before each package and each attempt. The outcome is delivered through
 * listener.onError with a code rather than by return value or exception.
 */
package com.ralranix.agri.operation.session.update.rc

import com.ralranix.agri.operation.session.protocol.xrtk.model.FirmwareInfo
import com.ralranix.agri.operation.session.protocol.xrtk.model.UpdateNotification
import com.ralranix.agri.operation.session.protocol.xrtk.model.UpdatePackage
import com.ralranix.agri.operation.session.update.CancelledException
import com.ralranix.agri.operation.session.update.UpdateException
import app.session.core.Addressable
import app.session.core.Session
import rover.api.RoverApi
import rover.api.ApiFactory
import app.rc.session.BaseSession
import session.transfer.ProgressListener
import session.transfer.RetryRunner
import session.transfer.TransferStats
import java.io.File
import java.io.FileInputStream

class ACS2XRTKFirmwareUpdater(private val moduleType: Int, private val session: Session, private val endpoint: Addressable, private val sourceFile: File, listener: ProgressListener) :
    RetryRunner(listener) {
    @Volatile
    private var cancelled = false
    private var sentBytes = 0L
    private var fileSize = 0L
    /**
     * Index of the next package to send; it is also the packNum of each UpdatePackage and only
     * advances after the package is accepted.
     */
    private var packageIndex = 0
    private var totalPackages = 0
    private val progress = TransferStats()

    /**
     * Built on first use, so no protocol object exists until the first request.
     */
    private val xrtkProtocol by lazy { ApiFactory().create(RoverApi::class.java) }

    private fun sendFirmwareInfo(info: FirmwareInfo): Boolean {
        message("SET FW INFO (F1)")
        // A null reply is treated as false, so a missing answer fails the same way as a rejected
        // one.
        val result = session.newRequest(xrtkProtocol.setFirmwareInfo(info)).retries(10).timeout(5000).target(endpoint).execute().get() ?: false
        message("SET FW INFO, result=$result")
        return result
    }

    private fun startUpdate(moduleType: Int): Boolean {
        message("START UPDATE(F0): module=$moduleType")
        // Must come before sendFirmwareInfo in start(); a false result aborts with code 5000
        // before any data is sent.
        val result = session.newRequest(xrtkProtocol.notifyUpdate(UpdateNotification(moduleType))).retries(10).timeout(5000).target(endpoint).execute().get() ?: false
        message("START UPDATE, result=$result")
        return result
    }

    override fun start() {
        var updateStarted = false
        try {
            message("Update '$sourceFile'")
            if (!sourceFile.exists()) {
                throw UpdateException(4001, "Source File was Not Found, path=$sourceFile")
            }

            fileSize = sourceFile.length()
            if (fileSize == 0L) {
                throw UpdateException(4002, "Source File Size is Zero")
            }

            progress.reset()
            progress.total = fileSize
            progress.lastProgress = System.currentTimeMillis()

            // Ceiling division into 800-byte packages: 2000 bytes gives 2 full packages plus one
            // of 400, so 3.
            totalPackages = (fileSize / 800 + if (fileSize % 800 == 0L) 0 else 1).toInt()

            if (!startUpdate(moduleType)) {
                throw UpdateException(5000, "Start Update Fail")
            }

            FirmwareInfo().run {
                size = fileSize.toInt()
                totalPackage = totalPackages
                println("升级包信息:$this")
                if (!sendFirmwareInfo(this)) {
                    throw UpdateException(5001, "Set Firmware Info Fail")
                }
            }

            updateStarted = true

            FileInputStream(sourceFile).use { fis ->
                var bufferContent = ByteArray(800)
                while (true) {
                    if (packageIndex >= totalPackages) {
                        break
                    }

                    if (cancelled) {
                        throw CancelledException()
                    }

                    val count = fis.read(bufferContent)
                    // Trimmed to the count actually read and built once outside retry(), so every
                    // attempt resends exactly the same bytes.
                    val writeBuffer = ByteArray(count).apply {
                        System.arraycopy(bufferContent, 0, this, 0, count)
                    }

                    var sendOk = false

                    retry(5) {
                        if (cancelled) {
                            throw CancelledException()
                        }

                        if (it > 0) {
                            message("Send Data Retry: $it")
                        }

                        val updatePackage = UpdatePackage().apply {
                            packNum = packageIndex
                            this.data = writeBuffer
                            size = writeBuffer.size
                        }

                        // For the final package sendOk is set without any confirmation;
                        // responseFor(0xF3) runs only when the session is a BaseSession.
                        if (updatePackage.packNum == totalPackages - 1) {
                            // The last package is sent without waiting for a reply
                            (session as? BaseSession)?.responseFor(0xF3)
                            session.newRequest(xrtkProtocol.transferUpdatePackage(updatePackage)).noResponse(true).target(endpoint).execute()
                            sendOk = true
                        } else {
                            // Accepted only when the reply's packNum is one past the index just
                            // sent, e.g. sending package 4 needs a reply with packNum 5; a null
                            // reply fails the attempt.
                            sendOk = session.newRequest(xrtkProtocol.transferUpdatePackage(updatePackage)).timeout(5000).retries(5).target(endpoint).execute().get()?.packNum == packageIndex + 1
                        }

                        sendOk
                    }

                    // sendOk holds the last attempt's result once retry(5) has finished.
                    if (!sendOk) {
                        throw UpdateException(5002, "Send Data Fail")
                    }

                    // Counters move only after acceptance, so a failed package is never counted in
                    // sentBytes or progress.
                    packageIndex++
                    sentBytes += count
                    progress.transferred = sentBytes
                    progress.addBytes(count)
                    listener.onProgress(progress)
                    message("Update Progress: ${progress.percent()}%, $sentBytes / $fileSize, pack_num=$packageIndex/$totalPackages")
                }

                updateStarted = false

                // 200 when every package went out, -3 otherwise; success is also reported through
                // onError.
                if (packageIndex == totalPackages) {
                    listener.onError(200, null)
                } else {
                    listener.onError(-3, null)
                }
            }
        } catch (t: Throwable) {
            // -2 for cancellation, -1 for any other failure, including UpdateException codes and
            // request errors.
            if (t is CancelledException) {
                listener.onError(-2, t)
            } else {
                listener.onError(-1, t)
            }
        }
    }

    /**
     * Only sets the flag; the running start() notices it at its next check.
     */
    override fun stop() {
        this.cancelled = true
    }
}
