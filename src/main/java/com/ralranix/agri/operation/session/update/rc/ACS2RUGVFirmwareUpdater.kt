/*
 * Uploads a firmware file to an endpoint in 800-byte packages after two handshake requests.
 * start() checks the file and computes the package count. It sends notifyRtkUpdate through
 * startUpdate and the size and count through setFirmwareInfo, stopping with error 5000 or 5001 if
 * either reply is missing or false. Each package except the last must be answered with the next
 * package number, while the last is sent without waiting. stop() only sets the volatile cancelled
 * flag, which is checked before each package and each attempt.
 */
package com.ralranix.agri.operation.session.update.rc

import app.rc.session.BaseSession
import app.session.core.Addressable
import app.session.core.Session
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.rc.model.ACS2RTKFirmwareInfo
import com.ralranix.agri.operation.session.protocol.rc.model.ACS2RTKUpdateNotification
import com.ralranix.agri.operation.session.protocol.rc.model.ACS2RTKUpdatePackage
import com.ralranix.agri.operation.session.update.CancelledException
import com.ralranix.agri.operation.session.update.UpdateException
import java.io.File
import java.io.FileInputStream
import session.transfer.ProgressListener
import session.transfer.RetryRunner
import session.transfer.TransferStats

class ACS2RUGVFirmwareUpdater(
    private val module: Int,
    private val session: Session,
    private val endpoint: Addressable,
    private val sourceFile: File,
    listener: ProgressListener
) : RetryRunner(listener) {
    @Volatile
    private var cancelled: Boolean = false
    private var bytesSent: Long = 0
    private var totalSize: Long = 0
    private var packIndex: Int = 0
    private var totalPackages: Int = 0
    private val progress = TransferStats()

    override fun start() {
        var updateStarted = false
        try {
            //验证待升级源文件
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
            // Ceiling division by 800: a 1700-byte file gives 2 full packages plus 100 bytes, so
            // 3.
            totalPackages = (totalSize / 800 + if (0L == totalSize % 800) 0 else 1).toInt()
            //1 start update
            if (!startUpdate(module)) {
                throw UpdateException(5000, "Start Update Fail")
            }
            //2 set file info
            val firmwareInfo = ACS2RTKFirmwareInfo()
            firmwareInfo.size = totalSize.toInt()
            firmwareInfo.totalPackage = totalPackages
            println("升级包信息:$firmwareInfo")
            if (!setFirmwareInfo(firmwareInfo)) {
                throw UpdateException(5001, "Set Firmware Info Fail")
            }
            updateStarted = true
            FileInputStream(sourceFile).use { fis ->
                val buffer = ByteArray(800)
                var len: Int
                while (packIndex < totalPackages) {
                    if (cancelled) throw CancelledException()
                    //获取一个包的数据
                    len = fis.read(buffer)
                    val tmp = ByteArray(len)
                    System.arraycopy(buffer, 0, tmp, 0, len)
                    //发送数据
                    var sendOk = false
                    // Each attempt builds a fresh package with the same packNum and bytes. sendOk
                    // after retry returns decides between moving on and error 5002.
                    retry(20) { i ->
                        if (cancelled) throw CancelledException()
                        val pack = ACS2RTKUpdatePackage()
                        pack.packNum = packIndex
                        pack.packData = tmp
                        pack.size = tmp.size
                        // For the last package, responseFor(243) is called on a BaseSession before
                        // a no-response send. The attempt counts as sent without any reply.
                        if (packIndex == totalPackages - 1) {
                            val session = session
                            if (session is BaseSession) {
                                session.responseFor(243)
                            }
                            session.newRequest(CommandManager.instance.rcCommand.uploadRtkPackage(pack)).noResponse(true).target(endpoint).execute()
                            sendOk = true
                        } else {
                            // The reply must carry the package number the device expects next:
                            // after package 4 it must be 5. A null reply or any other number fails
                            // this attempt.
                            val otherPack: ACS2RTKUpdatePackage? = session.newRequest(CommandManager.instance.rcCommand.uploadRtkPackage(pack)).timeout(2000).retries(5).target(endpoint).execute().await()
                            sendOk = otherPack != null && otherPack.packNum == packIndex + 1
                        }
                        sendOk
                    }
                    if (!sendOk) throw UpdateException(5002, "Send Data Fail")
                    packIndex++
                    bytesSent += len.toLong()
                    progress.transferred = bytesSent
                    progress.addBytes(len)
                    listener.onProgress(progress)
                    progress.percent()

                }
                updateStarted = false
                // Completion is reported as 200. Otherwise an empty package is sent the same
                // no-response way as the last package, a send failure is only printed, and -3 is
                // reported.
                if (packIndex == totalPackages) {
                    listener.onError(200, null)
                } else {
                    try {
                        val session = session
                        if (session is BaseSession) {
                            session.responseFor(243)
                        }
                        session.newRequest(CommandManager.instance.rcCommand.uploadRtkPackage(ACS2RTKUpdatePackage())).noResponse(true).target(endpoint).execute()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    listener.onError(-3, null)
                }
            }
        } catch (e: Throwable) {
            // Cancellation maps to -2, and every other throwable, including the UpdateException
            // codes above, maps to -1.
            if (e is CancelledException) {
                listener.onError(-2, e)
            } else {
                listener.onError(-1, e)
            }
        }
    }

    override fun stop() {
        cancelled = true
    }

    /**
     * Returns the reply's result flag, or false when await yields null.
     */
    private fun setFirmwareInfo(firmwareInfo: ACS2RTKFirmwareInfo): Boolean {
        val resp = session.newRequest(CommandManager.instance.rcCommand.queryRtkFirmware(firmwareInfo))
                .retries(10).timeout(5000).target(endpoint).execute()
                .await()
        return resp?.result ?: false
    }

    /**
     * Sends a default ACS2RTKUpdateNotification and reports the reply's result flag, with a null
     * reply counting as failure.
     */
    private fun startUpdate(type: Int): Boolean {
        var cmd = CommandManager.instance.rcCommand
        val notify = ACS2RTKUpdateNotification()
        val resp = session.newRequest(cmd.notifyRtkUpdate(notify))
                .retries(10).timeout(5000).target(endpoint).execute()
                .await()
        return resp?.result ?: false
    }
}
