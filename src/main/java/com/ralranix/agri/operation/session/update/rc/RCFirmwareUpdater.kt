/*
 * Updates a module on the remote controller by streaming a firmware file in 256-byte packages over
 * a Session, running as a RetryRunner that reports to its ProgressListener. start() reads the
 * module's current software version, asks the device through checkUpdate whether the update
 * applies, runs the start step selectModule(0), sends packages in order, and after a 4-second
 * pause runs the stop step selectModule(1). The finally block repeats the stop step when the start
 * step succeeded but the normal stop was not reached. sendPack, checkUpdate, startUpdate and
 * stopUpdate throw on a null reply, so such failures land in start()'s catch block. stop() raises
 * a volatile flag polled through checkCancelled().
 */
package com.ralranix.agri.operation.session.update.rc

import com.ralranix.agri.operation.session.protocol.rc.model.CheckUpdate
import com.ralranix.agri.operation.session.protocol.rc.model.RCModuleInfo
import com.ralranix.agri.operation.session.protocol.rc.model.SendUpdatePack
import com.ralranix.agri.operation.session.update.CancelledException
import com.ralranix.agri.operation.session.update.UpdateException
import command.converter.RawCommandConverter
import app.agri.link.session.command.converter.CommandFactory
import app.session.core.Session
import app.rc.protocol.CommandParser
import app.rc.protocol.RcCommandApi as RCCommands
import session.transfer.ProgressListener
import session.transfer.RetryRunner
import session.transfer.TransferStats
import java.io.File
import java.io.FileInputStream

class RCFirmwareUpdater(private val moduleType: Int, private val session: Session, private val sourceFile: File, listener: ProgressListener) :
    RetryRunner(listener) {
    @Volatile
    private var cancelled = false
    private var sentBytes = 0L
    private var fileSize = 0L
    private var packageIndex = 0

    private var totalPackages = 0
    private val progress = TransferStats()

    /**
     * Builds a CommandFactory with RawCommandConverter registered for CommandParser, then creates
     * the RCCommands proxy from it on first use.
     */
    private val rcCommands by lazy {
        val builder = CommandFactory.Builder()
        val converter = RawCommandConverter()
        builder.converters.put(CommandParser::class.java, converter)
        builder.build().create(RCCommands::class.java)
    }

    /**
     * Called before each request step, so stop() takes effect between requests rather than during
     * one.
     */
    private fun checkCancelled() {
        if (cancelled) {
            throw CancelledException()
        }
    }

    private fun sendPack(packageIndex: Int, totalPackages: Int, data: ByteArray): com.ralranix.agri.operation.session.protocol.rc.model.SendUpdatePack.Result {
        message("SEND PACK, packageIndex=$packageIndex, totalPackage=$totalPackages, data={${data.size} bytes}")
        // retries(0) leaves resending to the retry(5) loop in start(), which also checks the
        // echoed fields.
        val result = session.newRequest(
            rcCommands.sendUpdatePackage(
                SendUpdatePack.Param(packageIndex, totalPackages, data)
            )
        ).timeout(3000).retries(0).execute().get() ?: throw RuntimeException("send data result is null")
        message("SEND PACK OK, result=$result")
        return result
    }

    private fun checkUpdate(type: Int, size: Long, version: Long): Boolean {
        message("CHECK UPDATE, type=$type, size=$size, version=$version")
        // A false reply makes start() fail with 5001; a null reply throws instead.
        return session.newRequest(rcCommands.checkUpdate(CheckUpdate.Param(type, size, version))).timeout(1000).retries(5).execute().get()?.let {
            message("CHECK UPDATE, result=$it")
            it
        } ?: throw RuntimeException("close result is null")
    }

    /**
     * Returns null when there is no reply or no entry whose type matches; start() turns null into
     * code 5000.
     */
    private fun getModuleInfo(type: Int): RCModuleInfo.RCModule? {
        checkCancelled()
        message("GET RC MODULE INFO")
        val module = session.newRequest(rcCommands.getModuleInfo(type)).timeout(500).retries(5).execute().get()?.run {
            list.firstOrNull { it.type == type }
        }
        message("GET RC MODULE INFO, result=$module")
        return module
    }

    private fun startUpdate(): Boolean {
        message("START UPDATE")
        // selectModule(0) is the start step; stopUpdate sends selectModule(1) as its counterpart.
        return session.newRequest(rcCommands.selectModule(0)).timeout(1000).retries(5).execute().get()?.let {
            message("START UPDATE, result=$it")
            it
        } ?: throw RuntimeException("start update result is null")
    }

    private fun stopUpdate(): Boolean {
        message("STOP UPDATE")
        return session.newRequest(rcCommands.selectModule(1)).timeout(1000).retries(5).execute().get()?.let {
            message("STOP UPDATE, result=$it")
            it
        } ?: throw RuntimeException("stop update result is null")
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

            // Ceiling division into 256-byte packages: 1000 bytes gives 3 full packages (768
            // bytes) plus one of 232, so 4.
            totalPackages = (fileSize / 256 + if (fileSize % 256 == 0L) 0 else 1).toInt()

            // Module info must come first because its softwareVersion is passed to checkUpdate
            // along with the file size.
            getModuleInfo(moduleType)?.also {
                if (!checkUpdate(moduleType, fileSize, it.softwareVersion)) {
                    throw UpdateException(5001, "No need update")
                }
            } ?: throw UpdateException(5000, "Get RC Version Fail")

            if (!startUpdate()) {
                throw UpdateException(5002, "Start Update Fail")
            } else {
                // Set only after the device accepted the start, so the finally block sends
                // stopUpdate only when the start step succeeded.
                updateStarted = true
            }

            FileInputStream(sourceFile).use { fis ->
                var bufferContent = ByteArray(256)
                while (packageIndex < totalPackages) {
                    checkCancelled()

                    val count = fis.read(bufferContent)
                    // Copied once outside retry(), so every attempt resends the same bytes.
                    val writeBuffer = ByteArray(count).apply { System.arraycopy(bufferContent, 0, this, 0, count) }

                    var sendOk = false

                    retry(5) {
                        checkCancelled()
                        if (it > 0) {
                            message("Send Data Retry: $it")
                        }
                        // Exceptions from sendPack, including its null-reply RuntimeException, are
                        // caught here so the attempt just counts as failed and retry() may try
                        // again.
                        try {
                            sendPack(packageIndex, totalPackages, writeBuffer).let {
                                // The device must echo the package index and total and report
                                // result 1; e.g. for package 2 of 4 the reply must carry 2, 4 and
                                // 1.
                                sendOk = it.packageIndex == packageIndex && it.totalPackage == totalPackages && it.result == 1
                            }
                        } catch (e: Exception) {
                            message("<<send fail>>")
                            e.printStackTrace()
                        }
                        sendOk
                    }

                    // sendOk holds the last attempt's result once retry(5) has finished.
                    if (!sendOk) {
                        throw UpdateException(5003, "Send Data Fail")
                    }

                    packageIndex++
                    sentBytes += count
                    progress.transferred = sentBytes
                    progress.addBytes(count)
                    listener.onProgress(progress)
                    message("Update Progress: ${progress.percent()}%, $sentBytes / $fileSize, pack_num=$packageIndex/$totalPackages")
                }

                // Pause before the stop step; a failed stopUpdate is only logged and does not
                // change the reported code.
                Thread.sleep(4000)

                if (!stopUpdate()) {
                    message("STOP UPDATE Fail")
                }
                // Cleared so the finally block does not send a second stopUpdate.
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
            // -2 for cancellation, -1 for everything else, including UpdateException and
            // null-reply RuntimeExceptions.
            if (t is CancelledException) {
                listener.onError(-2, t)
            } else {
                listener.onError(-1, t)
            }
        } finally {
            // Runs when an error or cancellation struck after the start step succeeded: waits the
            // same 4 s and sends the stop step.
            if (updateStarted) {
                Thread.sleep(4000)

                if (!stopUpdate()) {
                    message("STOP UPDATE Fail")
                }
                updateStarted = false
            }
        }
    }

    /**
     * Only sets the flag; start() reacts at its next checkCancelled() call.
     */
    override fun stop() {
        this.cancelled = true
    }
}
