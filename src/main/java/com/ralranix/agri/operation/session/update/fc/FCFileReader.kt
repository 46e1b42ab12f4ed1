/*
 * Downloads a file from the flight controller over a session and saves it under the device's
 * external storage, reporting progress and the final outcome to a ProgressListener. start() pings
 * the endpoint, resets the read counters and calls readFile(). readFile() opens the remote file to
 * get a task index and length, reads it in 480-byte packets at increasing addresses, writes each
 * packet to the local file, and closes the remote task in its finally block. stop() may be called
 * from another thread; it sets a flag that is checked between requests.
 */
package com.ralranix.agri.operation.session.update.fc

import android.os.Environment
import app.session.core.Addressable
import app.session.core.Session
import app.protocol.fc.FlightControllerCommands
import session.transfer.ProgressListener
import session.transfer.RetryRunner
import session.transfer.TransferStats
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.model.FCFileClose
import com.ralranix.agri.operation.session.protocol.fc.model.FCFileOpen
import com.ralranix.agri.operation.session.protocol.fc.model.FCFileRead
import com.ralranix.agri.operation.session.update.CancelledException
import com.ralranix.agri.operation.session.update.UpdateException
import app.util.ByteConverter
import java.io.File
import java.io.FileOutputStream

/**
 * Runs one remote-to-local file copy; the counters below carry state from start() into readFile(),
 * so a second start() reuses the same instance state.
 */
class FCFileReader(
        private val session: Session,
        private val endpoint: Addressable,
        private val destPath: String,
        listener: ProgressListener
) : RetryRunner(listener) {
    /**
     * Resolved from the CommandManager singleton on first use, not at construction.
     */
    private val fc: FlightControllerCommands by lazy {
        CommandManager.instance.fcCommand
    }
    /**
     * Stays 0 until an open succeeds, which readFile() uses to detect that the open never
     * succeeded.
     */
    private var taskIndex = 0
    private var bytesRead = 0L
    private var packIndex = 0
    private var fileLength = 0L
    private var packCount = 0
    /**
     * Volatile so a stop() from another thread is seen by the loop that calls checkCancelled().
     */
    @Volatile
    private var cancelled = false
    private val progress = TransferStats()

    override fun stop() {
        cancelled = true
    }

    // Debug trace hook; produces no output.
    private fun log(message: String) {
    }

    /**
     * Called before each ping and each read attempt, so cancellation takes effect between requests
     * rather than mid-request.
     */
    private fun checkCancelled() {
        if (cancelled) throw CancelledException()
    }

    /**
     * A null reply becomes a RuntimeException, which can propagate out of readFile()'s finally
     * block.
     */
    private fun closeFile(taskIndex: Int): FCFileClose.Result {
        log("CLOSE FC FILE, task=$taskIndex")
        val req = fc.closeFile(FCFileClose.Param(taskIndex))
        val result = session.newRequest(req)
                .timeout(1000).retries(5).target(endpoint).execute().await() ?: throw RuntimeException("close result is null")
        log("CLOSE FC FILE, result=$result")
        return result
    }

    /**
     * Sends maxCount data requests in sequence, checking for cancellation before each one.
     */
    private fun ping(maxCount: Int) {
        repeat(maxCount) {
            checkCancelled()
            log("Ping...")
            session.newRequest(fc.getFcData()).timeout(100).retries(5).target(endpoint).execute()
            log("Ping ok")
        }
    }

    private fun readFile() {
        log("Read File Start")
        var isFileOpened = false
        var openResult: FCFileOpen.Result? = null
        var os: FileOutputStream? = null
        try {
            // The block ends with the open-success flag, which is what retry receives; fields are
            // filled only from a successful reply.
            retry(20) {
                log("OPEN FC FILE, path=$destPath ")
                val param = FCFileOpen.Param(0, destPath.toByteArray()).also {
                    it.mode = 1
                }
                val req = fc.openFile(param)
                openResult = session.newRequest(req)
                        .timeout(1000).retries(5).target(endpoint).execute().await() ?: throw RuntimeException("open result is null")
                log("OPEN FC FILE, result=$openResult")

                (openResult!!.result == 0)
                        .also {
                            // Example: fileLength 1000 gives 1000 / 480 = 2 with remainder 40, so
                            // packCount is 3 and reads start at addresses 0, 480 and 960.
                            if (it) {
                                // OPEN SUCCEED
                                isFileOpened = true
                                taskIndex = openResult!!.taskIndex
                                fileLength = openResult!!.fileLength
                                progress.reset()
                                progress.total = fileLength
                                progress.lastProgress = System.currentTimeMillis()
                                // number of 480-byte packets, rounded up
                                packCount = (fileLength / 480 + if (fileLength % 480 != 0L) 1 else 0).toInt()
                            }
                        }
            }
            // Null only if no attempt ever got a reply.
            if (openResult == null) {
                throw UpdateException(5000, "Open FC File Fail: Unknown Error")
            }
            // A reply arrived but none reported success, so the last reply is put into the
            // message.
            if (taskIndex == 0) {
                throw UpdateException(5000, "Open FC File Fail: $openResult")
            }

            val parentPath = Environment.getExternalStorageDirectory().absolutePath + File.separator + "acme" + File.separator + "download"

            try {
                val file = File(parentPath)
                if (!file.exists()) {
                    file.mkdirs()
                }
            } catch (e: Exception) {
                e.toString()
            }

            // destPath is used both as the remote path and as the local file name under the
            // download directory.
            val save = File(parentPath + File.separator + destPath)
            if (!save.exists()) {
                save.createNewFile()
            }

            os = save.outputStream()
            var readLen = 0

            // packIndex is reset only in start(), so readFile() relies on start() having zeroed
            // it.
            while (packIndex < packCount) {
                checkCancelled()
                readLen = 480

                var readOk = false
                var readResult: FCFileRead.Result? = null
                // Each attempt re-sends the read for the same packIndex, so a retry never skips or
                // repeats a packet in the output.
                retry(50) { attempt ->
                    checkCancelled()
                    if (attempt > 0) {
                        log("Read FC File Retry: $attempt")
                    }
                    val address = (packIndex * 480).toLong()
                    log("READ FC FILE, task=$taskIndex, address=$address, cloumns=$readLen")
                    val req = fc.readFile(FCFileRead.Param(taskIndex, address, readLen))
                    readResult = session.newRequest(req).timeout(1000).retries(100).target(endpoint).execute().await()
                            ?: throw RuntimeException("read result is null")
                    log("READ FC FILE, result=$readResult")
                    readOk = readResult!!.result == 0
                    readOk
                }

                // Only successful reads advance packIndex and the byte counters; a failure after
                // all retries aborts with the last reported codes.
                if (readOk) {
                    log(ByteConverter.toHexString(readResult!!.data))
                    os.write(readResult!!.data)
                    packIndex++
                    bytesRead += readResult!!.length
                    // bytesRead sums the lengths the flight controller returns, so it can differ
                    // from 480 times packIndex on a short final packet.
                    progress.transferred = bytesRead
                    progress.addBytes(readResult!!.length)
                    listener.onProgress(progress)
                    log("Update Progress: ${progress.percent()}%, $bytesRead / $fileLength, pack_num=$packIndex/$packCount, speed=${progress.speed}B/s, time=${System.currentTimeMillis() - progress.lastProgress}")
                } else {
                    throw UpdateException(5200, "Read File Error: ${readResult?.result}-${readResult?.fsResult}")
                }
            }
            // Syncs the descriptor before closing so the data is on storage when the success
            // result is reported.
            if (packIndex == packCount) {
                os.fd.sync()
                os.flush()
                os.close()
                log("Read File Completed")
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
            throw ex
        } finally {
            // Closing a stream that is already closed is harmless here, and any error is discarded
            // so the remote close still runs.
            runCatching { os?.close() }
            // The remote task is closed only if an open succeeded; a nonzero close status is only
            // logged and does not change the outcome.
            if (isFileOpened) {
                val closeResult = closeFile(taskIndex)
                if (closeResult.result != 0) {
                    log("Close FC File Error(${closeResult.result}-${closeResult.fsResult})")
                }
                isFileOpened = false
            }
        }
        log("Read File End")
    }

    override fun start() {
        try {
            log("Read '$destPath'")
            ping(5)

            var writeSucceed = false
            var writeError: Exception? = null
            // Progress counters are reset here, before readFile(), so each run starts reading from
            // address 0.
            packIndex = 0
            bytesRead = 0
            Thread.sleep(1000)
            checkCancelled()
            // CancelledException is rethrown to the outer catch; other Exceptions are kept as
            // writeError, while non-Exception Throwables bypass this catch.
            try {
                readFile()
                writeSucceed = true
            } catch (e: Exception) {
                log("Transfer File Error: ${e.message}")
                if (e is CancelledException) throw e
                writeError = e
            }

            // Outcome codes: 200 on success, -3 for a read failure, -2 for cancellation and -1 for
            // any other error, including ping failures.
            if (writeSucceed) {
                listener.onError(200, null)
            } else {
                listener.onError(-3, writeError)
            }
        } catch (ex: Throwable) {
            if (ex is CancelledException) {
                listener.onError(-2, ex)
            } else {
                listener.onError(-1, ex)
            }
        }
    }
}
