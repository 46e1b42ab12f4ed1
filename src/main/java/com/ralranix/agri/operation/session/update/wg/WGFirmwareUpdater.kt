/*
 * Uploads a firmware file to a remote endpoint over a Session in 256-byte packages, using an
 * RcCommands implementation built lazily through a CommandFactory. start() validates the file and
 * asks checkUpdate whether the endpoint accepts this type and size. It then opens the update with
 * startUpdate, sends every package through sendPack with per-package retries, closes with
 * stopUpdate and reports an outcome code to the listener. stop() only raises a volatile flag that
 * start() polls, so it is meant to be called from another thread while start() runs.
 */
package com.ralranix.agri.operation.session.update.wg

import app.agri.link.session.command.converter.CommandFactory
import app.session.core.Addressable
import app.session.core.Session
import app.protocol.rc.RcCommandFactory
import app.protocol.rc.RcCommandParser
import app.protocol.rc.RcCommands
import session.transfer.ProgressListener
import session.transfer.RetryRunner
import session.transfer.TransferStats
import app.util.TextUtils2
import com.ralranix.agri.operation.session.exception.CommandTimeoutException
import com.ralranix.agri.operation.session.protocol.rc.model.CheckUpdate
import com.ralranix.agri.operation.session.protocol.rc.model.SendUpdatePack
import com.ralranix.agri.operation.session.update.CancelledException
import com.ralranix.agri.operation.session.update.UpdateException
import java.io.File

class WGFirmwareUpdater(
    private val updateType: Int,
    val session: Session,
    val endpoint: Addressable,
    private val sourceFile: File,
    listener: ProgressListener
) : RetryRunner(listener) {
    /**
     * Built on first use: a CommandFactory with a converter registered for RcCommandParser, from
     * which an RcCommands implementation is created and used by every request method below.
     */
    private val fc by lazy {
        val builder = CommandFactory.Builder().run {
            converters[RcCommandParser::class.java] = RcCommandFactory()
            build()
        }
        builder.create(RcCommands::class.java)
    }

    /**
     * Set by stop() and read by start() before each package and each send attempt, so a cancel
     * lands between requests and never interrupts one in flight.
     */
    @Volatile
    private var cancelRequested = false

    /**
     * Run state filled in by start(); packageIndex is both the next package to send and the index
     * placed in each request.
     */
    private var bytesSent = 0L
    private var totalSize = 0L
    private var packageIndex = 0
    private var totalPackages = 0
    private val progress = TransferStats()
    /**
     * 1000 ms timeout with 5 session-level retries; a null response throws, otherwise the
     * endpoint's Boolean answer is returned.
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
     * Uses the same confirmUpdate command as stopUpdate; the argument 0 here versus 1 there
     * selects start or stop.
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
     * retries(0) because resending is done by the retry block in start(), which also checks the
     * echoed fields of the result.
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
            // Worked example: a 1000-byte file gives 1000 / 256 = 3 full packages plus 1 for the
            // 232-byte remainder, so totalPackages = 4.
            val bufferSize = 256
            totalPackages =
                (totalSize / bufferSize + if (totalSize % bufferSize == 0L) 0 else 1).toInt()


            // A false answer aborts before the update is opened, so the finally block sends no
            // stop.
            if (!checkUpdate(updateType, totalSize, 0)) {
                throw UpdateException(5001, "No need update")
            }

            if(!startUpdate()){
                throw UpdateException(5002, "Start Update Fail")
            }else{
                // From here on, any escaping exception makes the finally block send stopUpdate.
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
                    // Copies only the bytes actually read, so the last short package is not padded
                    // with leftovers from the previous read.
                    val writeBuffer = ByteArray(size).apply { System.arraycopy(buf, 0, this, 0, size) }

                    var sendOk = false

                    // Each attempt catches its own exceptions, so a timeout or null response
                    // becomes a failed attempt instead of ending the run.
                    retry(5) { retryCount ->
                        if (cancelRequested) {
                            throw CancelledException()
                        }
                        if (retryCount > 0) {
                            log("Send Data Retry: $retryCount")
                        }
                        try {
                            val result = sendPack(packageIndex, totalPackages, writeBuffer)
                            // An acknowledgement counts only if it echoes this package index and
                            // total and carries result 1.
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

                    // After retry returns, a package with no accepted attempt ends the run with
                    // code 5003.
                    if (!sendOk) {
                        throw UpdateException(5003, "Send Data Fail")
                    }

                    packageIndex++
                    bytesSent += size

                    progress.transferred = bytesSent
                    progress.addBytes(size)
                    listener.onProgress(progress)
                    log("Update Progress: ${progress.percent()}%, $bytesSent / $totalSize, pack_num=$packageIndex/$totalPackages")

                }
                // After the last package, waits 4 s before stopping; a false stop reply is only
                // logged and does not change the reported outcome.
                Thread.sleep(4000)
                if (!stopUpdate()) {
                    log("STOP UPDATE Fail")
                }
                // Cleared so the finally block does not send a second stop.
                updateStarted = false


                // The outcome goes through onError: 200 when the counter reached the total, -3
                // otherwise.
                if (packageIndex == totalPackages) {
                    listener.onError(200,null)
                }else{
                    listener.onError(-3,null)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // Cancellation maps to -2; every other failure, including the UpdateException codes
            // 4001 to 5003, maps to -1.
            if (e is CancelledException) {
                listener.onError(-2, e)
            } else {
                listener.onError(-1, e)
            }
        } finally {
            // Errors here are printed and swallowed, so they cannot replace the outcome already
            // reported in the catch block.
            if (updateStarted) {
                try {
                    Thread.sleep(4000)
                    if (!stopUpdate()) {
                        log("STOP UPDATE Fail")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                updateStarted = false
            }
        }

    }

    override fun stop() {
        cancelRequested = true
    }

    private fun log(message: String) {
        // Log output is discarded.
    }
}
