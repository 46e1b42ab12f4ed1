/*
 * Pushes a firmware file to an endpoint over the session in 1024-byte packages, then polls until
 * the device reports that installation succeeded or failed. start() checks the file, works out the
 * package count and announces size and count through sendUpdateInfo. It then reads and sends one
 * package at a time inside retry(5), and each normal package waits for a sequence acknowledgement.
 * The last package is followed by a verifyUpgrade wait, after which queryInstallStatus is polled.
 * stop() only sets the volatile cancelled flag, which start() checks before each package and each
 * attempt.
 */
package com.ralranix.agri.operation.session.update.fc

import android.content.Context
import app.res.ResourceIds
import app.session.core.Addressable
import app.session.core.Session
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.boot.XLinkUpdateResult
import com.ralranix.agri.operation.session.protocol.boot.model.F4
import com.ralranix.agri.operation.session.protocol.boot.model.UpdateInfo
import com.ralranix.agri.operation.session.protocol.boot.model.UpdatePackage
import com.ralranix.agri.operation.session.update.CancelledException
import com.ralranix.agri.operation.session.update.UpdateException
import java.io.File
import java.io.FileInputStream
import session.transfer.ProgressListener
import session.transfer.RetryRunner
import session.transfer.TransferStats

class HDLS2Updater(
    private val context: Context,
    private val session: Session,
    private val endpoint: Addressable,
    private val sourceFile: File,
    private val sendMode: Boolean, // false-延迟发送
    listener: ProgressListener
) : RetryRunner(listener) {
    /**
     * Written by stop(), possibly from another thread, and read by start(). A true value makes
     * start() throw CancelledException, which is reported as onError(-2).
     */
    @Volatile
    private var cancelled: Boolean = false
    private var bytesSent: Long = 0
    private var totalSize: Long = 0
    private var packIndex: Int = 0
    private var totalPackages: Int = 0
    /**
     * Packet sequence stamped on each command and compared with the device's packNum. It advances
     * with packIndex but wraps at 256, so package 256 is sent with sequence 0.
     */
    private var sequence: Int = 0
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
            // Ceiling division by the 1024-byte package size: a 2500-byte file gives 2 full
            // packages plus one of 452 bytes, so 3.
            totalPackages = (totalSize / 1024 + if (0L == totalSize % 1024) 0 else 1).toInt()
            progress.reset()
            progress.total = totalSize
            progress.lastProgress = System.currentTimeMillis()
            updateStarted = true
            // Sent before the file is opened so the device learns the total size and package count
            // first. Any exception here reaches the outer catch as onError(-1).
            sendUpdateInfo()
            FileInputStream(sourceFile).use { fis ->
                val buffer = ByteArray(1024)
                var len: Int
                while (packIndex < totalPackages) {
                    if (cancelled) throw CancelledException()
                    //获取一个包的数据
                    len = fis.read(buffer)
                    val tmp = ByteArray(len)
                    System.arraycopy(buffer, 0, tmp, 0, len)

                    //发送数据
                    var sendOk = false
                    // Each attempt resends the same tmp with the same sequence and stores its
                    // outcome in sendOk. After retry returns, a false sendOk raises error 5003.
                    retry(5) { i ->
                        if (cancelled) throw CancelledException()

                        // Every package except the last goes out with sendPackage and needs a
                        // sequence acknowledgement. The last one uses sendPackageChunk and waits
                        // for verifyUpgrade instead.
                        sendOk = if (packIndex < totalPackages - 1) {
                            //普通数据块
                            try {
                                val cmd = CommandManager.instance.xlinkUpdateCommand.sendPackage(UpdatePackage.Param(tmp))
                                cmd.type = 2
                                cmd.version = 1
                                cmd.sequence = sequence

                                session.newRequest(cmd).target(endpoint).noResponse(true).execute()

                                //等待数据确认
                                var confirmed = false
                                var unReplyCount = 0
                                val maxUnReplyCount = 5
                                // Up to five 200 ms waits reusing cmd with justWait set. A false
                                // data flag ends the wait unconfirmed at once, and a reply whose
                                // version is not 1 or whose packNum equals sequence confirms. Any
                                // other packNum uses up one of the five waits.
                                while (unReplyCount < maxUnReplyCount) {
                                    cmd.justWait = true
                                    val resp: XLinkUpdateResult<*> = session.newRequest(cmd).timeout(200).execute().result()
                                    if (!(resp.data as Boolean)) {
                                        break//未收到确认信息
                                    }
                                    if (resp.version != 1 || resp.packNum == sequence) {
                                        confirmed = true
                                        break//确认正确，发送下一块数据
                                    }
                                    //序列号确认错误，重试
                                    resp.packNum
                                    unReplyCount++
                                }
                                confirmed
                            } catch (e: Exception) {
                                e.printStackTrace()
                                false
                            }
                        } else {
                            //最后一个数据块
                            try {
                                val cmd = CommandManager.instance.xlinkUpdateCommand.sendPackageChunk(UpdatePackage.Param(tmp))
                                cmd.type = 2
                                cmd.version = 1
                                cmd.sequence = sequence

                                session.newRequest(cmd).target(endpoint).noResponse(true).execute()

                                val finishCmd = CommandManager.instance.xlinkUpdateCommand.verifyUpgrade()
                                finishCmd.justWait = true
                                // Blocks up to 1000 ms for the upgrade-finished reply. The attempt
                                // counts as sent if this call returns without an exception,
                                // whatever result it carries.
                                session.newRequest(finishCmd).timeout(1000).execute().result()//等待升级完毕确认

                                true
                            } catch (e: Exception) {
                                e.printStackTrace()
                                false
                            }

                        }
                        sendOk
                    }
                    // A false sendMode adds a 50 ms pause after every package.
                    if (!sendMode) {
                        Thread.sleep(50)
                    }
                    if (!sendOk) throw UpdateException(5003, "Send Data Fail")
                    // Sequence and counters advance only after a successful send, so a retried
                    // package keeps its sequence. The modulo keeps sequence in the range 0..255.
                    sequence++
                    sequence %= 256
                    packIndex++
                    bytesSent += len.toLong()
                    progress.transferred = bytesSent
                    progress.addBytes(len)
                    listener.onProgress(progress)
                    progress.percent()
                }
                updateStarted = false
                // Reports 100, waits 2 s, reports 201 and waits 3 s before polling the install
                // state. The final report is 200 only for state 2; any other state gives -3 with
                // that state in the message.
                if (packIndex == totalPackages) {
                    listener.onError(100, null)
                    Thread.sleep(2000)
                    listener.onError(201, null)//进入安装流程
                    Thread.sleep(3000)//等待3秒
                    var installState = -999
                    // At most 300 polls 500 ms apart, about 150 s plus query time. State 1 or 2
                    // ends the loop early, while 0, -999 from a failed query or any other value
                    // keeps polling.
                    for (ii in 300 downTo 1) {
                        //检查升级状态
                        installState = queryInstallStatus()
                        val msg = when (installState) {
                            0 -> { // 模块升级中
                                context.getString(ResourceIds.session_update_install)

                            }
                            1 -> { // 模块安装失败
                                context.getString(ResourceIds.session_update_install_fail)
                            }
                            2 -> { // 模块安装成功
                                context.getString(ResourceIds.session_update_install_success)
                            }
                            else -> {
                                String.format(context.getString(ResourceIds.session_update_unknown_status), installState)
                            }
                        }
                        if (installState == 1 || installState == 2) {
                            break
                        }
                        Thread.sleep(500)
                    }
                    if (installState == 2) {
                        listener.onError(200, null as Throwable?)
                    } else {
                        listener.onError(-3,  RuntimeException("升级失败($installState)"))
                    }
                } else {
                    //升级失败
                    listener.onError(-3,  RuntimeException("升级失败)"))
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            if (e is CancelledException) {
                listener.onError(-2, e)
            } else {
                listener.onError(-1, e)
            }
        } finally {
            if (updateStarted) {
                updateStarted = false
            }
        }
    }

    override fun stop() {
        cancelled = true
    }

    /**
     * Returns the status field of the getUpgradeStatus reply. Any exception, including a reply
     * whose data is not an F4.Result, yields -999, which start() treats as not finished.
     */
    private fun queryInstallStatus(): Int {
        try {
            val cmd = CommandManager.instance.xlinkUpdateCommand.getUpgradeStatus()
            cmd.type = 2
            val resp: XLinkUpdateResult<*> = session.newRequest(cmd).target(endpoint).timeout(1000).retries(1).execute().result()
            val result = resp.data as F4.Result
            return result.status
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -999
    }

    /**
     * 发送文件信息 到 HDLS2
     */
    private fun sendUpdateInfo() {
        val param = UpdateInfo.Param(totalSize, totalPackages)
        val cmd = CommandManager.instance.xlinkUpdateCommand.getUpdateInfo(param)
        cmd.type = 2
        cmd.version
        session.newRequest(cmd).target(endpoint).timeout(1000).retries(30).execute()
    }
}
