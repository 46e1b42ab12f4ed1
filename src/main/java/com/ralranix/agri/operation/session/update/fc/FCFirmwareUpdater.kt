/*
 * Uploads a local file to a flight controller's file system in 256-byte packets over a session,
 * then asks the controller to confirm it. start() checks the source, computes a byte-sum checksum
 * and the packet count, pings five times, deletes the destination and calls transferFile().
 * transferFile() opens the remote file, writes each packet with retries, sends a check, then
 * reopens the file to verify it. Mutable fields carry the size, checksum, task handle and packet
 * position from start() into transferFile(), and stop() sets a volatile flag that is polled
 * between steps.
 */
package com.ralranix.agri.operation.session.update.fc

import app.protocol.fc.FlightControllerCommands
import app.session.core.Addressable
import app.session.core.Session
import app.util.ByteConverter
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.model.FCFileCheck
import com.ralranix.agri.operation.session.protocol.fc.model.FCFileClose
import com.ralranix.agri.operation.session.protocol.fc.model.FCFileDelete
import com.ralranix.agri.operation.session.protocol.fc.model.FCFileOpen
import com.ralranix.agri.operation.session.protocol.fc.model.FCFileWrite
import com.ralranix.agri.operation.session.update.CancelledException
import com.ralranix.agri.operation.session.update.UpdateException
import session.transfer.ProgressListener
import session.transfer.RetryRunner
import session.transfer.TransferStats
import java.io.File
import java.io.FileInputStream

class FCFirmwareUpdater(
    val session: Session,
    val endpoint: Addressable,
    val sourceFile: File,
    val destPath: String,
    listener: ProgressListener
) : RetryRunner(listener) {

    /**
     * Task handle returned by a successful open and used by later write, check and close commands;
     * 0 is treated as "not opened".
     */
    private var fileTaskIndex = 0
    private var bytesWritten = 0L
    /**
     * Index of the next packet to send; it also gives the byte offset in the source and on the
     * target (packIndex * 256).
     */
    private var packIndex = 0
    private var fileSize = 0L
    private var packCount = 0
    /**
     * Unsigned sum of every source byte, sent with the check command.
     */
    private var checksum = 0L

    /**
     * Written by stop(), possibly from another thread, and read by checkCancelled(); volatile so
     * that the write is seen.
     */
    @Volatile
    private var cancelled = false
    private val stats = TransferStats()
    private val timeoutMs = 1000

    private val fcLazy by lazy {
        CommandManager.instance.fcCommand
    }

    val fc: FlightControllerCommands
        get() = fcLazy

    // Log output is disabled.
    private fun log(message: String) {
    }

    /**
     * Throws CancelledException, which start() catches and reports with code -2.
     */
    private fun checkCancelled() {
        if (cancelled) {
            throw CancelledException()
        }
    }

    /**
     * Sends the task, checksum and size with no request-level retries; a null reply throws.
     */
    private fun checkFcFile(task: Int): FCFileCheck.Result {
        log("CHECK FC FILE, task=$task, checksum=${ByteConverter.longToHex(checksum)}, cloumns=$fileSize}")
        val cmd = fc.checkFile(FCFileCheck.Param(task, checksum, fileSize))
        cmd.moduleIndex = timeoutMs
        val result = session.newRequest(cmd).timeout(1000L).retries(0).target(endpoint).build().execute().await()
            ?: throw RuntimeException("check result is null")
        log("CHECK FC FILE, result=$result")
        return result
    }

    private fun closeFcFile(task: Int): FCFileClose.Result {
        log("CLOSE FC FILE, task=$task")
        val cmd = fc.closeFile(FCFileClose.Param(task))
        cmd.moduleIndex = timeoutMs
        val result = session.newRequest(cmd).timeout(1000L).retries(5).target(endpoint).build().execute().await()
            ?: throw RuntimeException("close result is null")
        log("CLOSE FC FILE, result=$result")
        return result
    }

    /**
     * Tries to delete both destPath and a variant with every '.' replaced by '@' (for example
     * "fw.bin" and "fw@bin"). Each attempt catches its own exceptions, so one failing does not
     * stop the other. The reply is not awaited.
     */
    private fun deleteFile() {
        try {
            log("Delete File, path=$destPath")
            val cmd = fc.deleteFile(FCFileDelete.Param(destPath))
            cmd.moduleIndex = timeoutMs
            val result = session.newRequest(cmd).timeout(1000L).retries(5).target(endpoint).build().execute()
            if (result == null) {
                throw RuntimeException("delete result is null")
            }
            log("Delete File, result=$result")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            log("Delete File, path=$destPath")
            val cmd = fc.deleteFile(FCFileDelete.Param(destPath.replace('.', '@')))
            cmd.moduleIndex = timeoutMs
            val result = session.newRequest(cmd).timeout(1000L).retries(5).target(endpoint).build().execute()
            if (result == null) {
                throw RuntimeException("delete result is null")
            }
            log("Delete File, result=$result")
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    /**
     * Opens with mode 3 and is used only to verify after the transfer; transferFile() interprets
     * the result codes.
     */
    private fun openFcFile(): FCFileOpen.Result {
        log("OPEN FC FILE(CHECK), path=$destPath, total_size=$fileSize) ")
        val pathBytes = destPath.toByteArray(Charsets.UTF_8)
        val param = FCFileOpen.Param(fileSize, pathBytes).apply { mode = 3 }
        val cmd = fc.openFile(param)
        cmd.moduleIndex = timeoutMs

        val result = session.newRequest(cmd).timeout(1000L).retries(5).target(endpoint).build().execute().await()
            ?: throw RuntimeException("open result is null")
        log("OPEN FC FILE(CHECK), result=$result")
        return result
    }

    /**
     * Ping给定次数
     * @param count 通信测试次数
     * @throws CancelledException
     */
    private fun ping(count: Int) {
        // Cancellation is checked before each ping, and replies are sent but not awaited or
        // inspected.
        for (i in 0 until count) {
            checkCancelled()
            log("Ping...")
            val cmd = fc.getFcData()
            session.newRequest(cmd).timeout(100L).retries(5).target(endpoint).build().execute()
            log("Ping ok")
        }
    }

    /**
     * Returns true only when verification reports result 1 with fsResult 4. Other verification
     * outcomes throw UpdateException 5300, and write failures throw 5200.
     */
    private fun transferFile(): Boolean {
        log("Transfer File Start")
        FileInputStream(sourceFile).use { fis ->
            var opened = false

            try {
                // Positions the stream at the current packet's offset, for example packIndex 3
                // gives a skip of 768 bytes.
                if (fis.skip(packIndex * 256L) != (packIndex * 256L)) {
                    throw UpdateException(4003, "Failed to Skip over Source File")
                }

                var openResult: FCFileOpen.Result? = null

                // 重试打开文件
                retry(20, 50L) {
                    log("OPEN FC FILE, path=$destPath, total_size=$fileSize) ")
                    val param = FCFileOpen.Param(fileSize, destPath.toByteArray(Charsets.UTF_8))
                    val cmd = fc.openFile(param)
                    cmd.moduleIndex = timeoutMs

                    val result = session.newRequest(cmd).timeout(1000L).retries(5).target(endpoint).build().execute().await()
                        ?: throw RuntimeException("open result is null")
                    log("OPEN FC FILE, result=$result")
                    openResult = result
                    if (result.result == 2 || result.result == 0) {
                        opened = true
                        fileTaskIndex = result.taskIndex
                        return@retry true
                    }
                    return@retry false
                }

                // Still null here means no attempt produced a reply.
                if (openResult == null) {
                    throw UpdateException(5000, "Open FC File Fail: Unknown Error")
                }

                // Retries ran out without an open result of 0 or 2.
                if (fileTaskIndex == 0) {
                    throw UpdateException(5000, "Open FC File Fail: $openResult")
                }

                val buffer = ByteArray(256)
                var bytesRead = 0

                while (packIndex < packCount) {
                    checkCancelled()

                    // Reads up to 256 bytes; only the last packet can be shorter. For a 600-byte
                    // file the packets are 256, 256 and 88 bytes.
                    bytesRead = fis.read(buffer)
                    val actualBuffer = ByteArray(bytesRead).also {
                        System.arraycopy(buffer, 0, it, 0, bytesRead)
                    }
                    val hexString = ByteConverter.toHexString(actualBuffer)
                    log(hexString)

                    var writeOk = false
                    var writeResult: FCFileWrite.Result? = null
                    // Up to 16 attempts per packet. Success needs result 0 and the reported
                    // syncAddress equal to the packet's end. For example, the 88-byte packet at
                    // 512 must report 600.
                    retry(16) { attempt ->
                        checkCancelled()
                        if (attempt > 0) {
                            log("Write FC File Retry: $attempt")
                        }
                        val targetAddress = packIndex * 256L
                        log("WRITE FC FILE, task=$fileTaskIndex, address=$targetAddress, cloumns=$bytesRead")
                        val param = FCFileWrite.Param(
                            fileTaskIndex,
                            targetAddress,
                            bytesRead,
                            actualBuffer
                        )
                        val cmd = fc.writeFile(param)
                        cmd.moduleIndex = timeoutMs
                        val result = session.newRequest(cmd).timeout(1000L).retries(30).target(endpoint).build().execute().await()
                            ?: throw RuntimeException("write result is null")
                        log("WRITE FC FILE, result=$result")
                        writeResult = result
                        writeOk = result.result == 0 && result.syncAddress.toLong() == targetAddress + bytesRead
                        writeOk
                    }

                    if (!writeOk) {
                        val errorMsg = "Write File Error: ${writeResult?.result}-${writeResult?.fsResult}"
                        throw UpdateException(5200, errorMsg)
                    }

                    // Advances only after a confirmed write, so the offset, the byte count and the
                    // listener progress stay in step.
                    packIndex++
                    val totalBytes = bytesWritten + bytesRead
                    bytesWritten = totalBytes
                    stats.transferred = bytesWritten
                    stats.addBytes(bytesRead)
                    listener.onProgress(stats)
                    log(
                        "Update Progress: ${stats.percent()}%, $bytesWritten / $fileSize, pack_num=$packIndex/$packCount, speed=${stats.speed}B/s, time=${System.currentTimeMillis() - stats.lastProgress}"
                    )
                }

                // Guard for the loop ending without every packet sent.
                if (packIndex != packCount) {
                    return false
                }

                // 检查文件
                try {
                    // A failure of the check step is only printed; the reopen below decides the
                    // outcome.
                    checkFcFile(fileTaskIndex)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Cleared so that the finally block does not send a close for the transfer task
                // after the check.
                opened = false
                Thread.sleep(4000L)

                // 重新打开进行验证
                val verifyResult = openFcFile()
                // A plain successful open (result 0) here counts as failure: the file is closed
                // and an error is thrown.
                if (verifyResult.result == 0) {
                    closeFcFile(verifyResult.taskIndex)
                    throw UpdateException(5300, "Check FC File Error")
                }

                if (verifyResult.result == 1 && verifyResult.fsResult == 4) {
                    return true
                }

                throw UpdateException(5300, "Check FC File Error")

            } finally {
                // Runs only while the transfer task is still marked open; a close error is logged
                // but does not replace an exception already thrown.
                if (opened) {
                    val closeResult = closeFcFile(fileTaskIndex)
                    if (closeResult.result != 0) {
                        log("Close FC File Error(${closeResult.result}-${closeResult.fsResult})")
                    }
                    opened = false
                }
                log("Transfer File End")
            }
        }
    }

    /**
     * Reports through listener.onError: 200 after transferFile() returns, -2 on cancellation, -1
     * on any other throwable.
     */
    override fun start() {
        try {
            log("Update '$sourceFile' to '$destPath'")
            if (!sourceFile.exists()) {
                throw UpdateException(4001, "Source File was Not Found, path=$sourceFile")
            }

            fileSize = sourceFile.length()
            if (fileSize == 0L) {
                throw UpdateException(4002, "Source File Size is Zero")
            }
            log("Update File Size: '$fileSize'")

            stats.reset()
            stats.total = fileSize
            stats.lastProgress = System.currentTimeMillis()

            // 计算校验和
            val bytes = sourceFile.readBytes()
            // Each byte is widened as unsigned, so 0xFF and 0x01 sum to 256 rather than 0.
            checksum = bytes.sumOf {
                it.toUByte().toULong()
            }.toLong()
            log("Source File Checksum: ${ByteConverter.longToHex(checksum)}")

            // 计算包数量
            packCount = ((fileSize / 256L) + if (fileSize % 256L == 0L) 0 else 1).toInt()
            packIndex = 0
            bytesWritten = 0L

            // 通信测试
            ping(5)
            // Removes any existing destination before writing, then waits one second before the
            // transfer starts.
            deleteFile()
            Thread.sleep(1000L)

            // 开始传输
            checkCancelled()
            transferFile()

            listener.onError(200, null)
        } catch (e: Throwable) {
            deleteFile()
            if (e is CancelledException) {
                listener.onError(-2, e)
            } else {
                e.printStackTrace()
                listener.onError(-1, e)
            }
        }
    }

    /**
     * Only sets the flag. The update stops at the next checkCancelled() call, so a request already
     * in flight still completes.
     */
    override fun stop() {
        cancelled = true
    }
}
