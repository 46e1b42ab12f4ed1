/*
 * Sends a firmware file to one endpoint in 2048-byte packets using the xlink update commands.
 * start checks the file, computes the packet count, announces the size and count through
 * setFileSize, and then streams the packets. Every packet except the last must return a true
 * result. The last packet is sent without a reply and followed by a short wait on verifyUpgrade.
 * Progress and the final code go to the listener, and stop raises a volatile flag that the loop
 * checks before each packet and each attempt.
 */
package com.ralranix.agri.operation.session.update.xrtk

import app.session.core.Addressable
import app.session.core.Session
import session.transfer.ProgressListener
import session.transfer.RetryRunner
import session.transfer.TransferStats
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.boot.XLinkUpdateResult
import com.ralranix.agri.operation.session.protocol.boot.model.UpdateInfo
import com.ralranix.agri.operation.session.protocol.boot.model.UpdatePackage
import com.ralranix.agri.operation.session.update.CancelledException
import com.ralranix.agri.operation.session.update.UpdateException
import java.io.File

class XRTKXLinkFirmwareUpdater2(
    private val session: Session,
    private val endpoint: Addressable,
    private val sourceFile: File,
    listener: ProgressListener
) :
    RetryRunner(listener) {
    @Volatile
    private var cancelled = false
    private var bytesSent = 0L
    private var fileSize: Long = 0
    private var packetIndex: Int = 0
    private var totalPackets: Int = 0     //总包数

    private val progress = TransferStats()

    /**
     * Sends fileSize and totalPackets with request type 2, a 1000 ms timeout and 3 retries. The
     * reply is neither awaited nor checked, so start carries on even if the device did not answer.
     */
    private fun setFileSize() {
        message("Set file size")
        session.newRequest(CommandManager.instance.xlinkUpdateCommand.getUpdateInfo(UpdateInfo.Param(fileSize, totalPackets)).also {
            it.type = 2
        })
            .to(endpoint)
            .timeout(1000)
            .retries(3)
            .send()
    }


    override fun start() {
        var isStartUpdate = false
        try {
            val file = sourceFile
            message("Update '$file' to $endpoint")
            if (!file.exists()) {
                throw UpdateException(4001, "Source File was Not Found, path=$file")
            }
            fileSize = file.length()
            if (fileSize == 0L) {
                throw UpdateException(4002, "Source File Size is Zero")
            }

            // This is a ceiling division. For example, a 5000-byte file gives 5000 / 2048 = 2 with
            // remainder 904, so there are 3 packets and the last one holds 904 bytes.
            totalPackets = (fileSize / 2048 + if (fileSize % 2048 == 0L) 0 else 1).toInt()

            progress.reset()
            progress.total = fileSize
            progress.lastProgress = System.currentTimeMillis()

            isStartUpdate = true

            //读取升级包
            //分包发送

            setFileSize()

            val stream = file.inputStream()
            stream.use {
                val buffer = ByteArray(2048)
                while (packetIndex < totalPackets) {
                    if (cancelled) {
                        throw CancelledException()
                    }
                    // Only the bytes actually read are copied, so the shorter last packet sends
                    // exactly its length.
                    val size = it.read(buffer)
                    val data = ByteArray(size)
                    System.arraycopy(buffer, 0, data, 0, size)
                    var sendOk = false
                    retry(5) { attempt ->
                        if (cancelled) {
                            throw CancelledException()
                        }
                        if (attempt > 0) {
                            message("Send Data Retry: $attempt")
                        }
                        message("SEND PACK, data={${data.size} bytes}")

                        // Packets before the last wait up to 3000 ms with 20 retries. A null
                        // result in the reply counts as false, so this attempt fails.
                        val result = if (packetIndex < totalPackets - 1) {
                            session.newRequest(CommandManager.instance.xlinkUpdateCommand.sendPackage(UpdatePackage.Param(data)).also {
                                it.type = 2
                            }).to(endpoint).timeout(3000).retries(20).send().value.result ?: false
                        } else {
                            // The last packet goes out through sendPackageChunk with no response
                            // and no retries. verifyUpgrade is then only waited on for up to 2000
                            // ms.
                            CommandManager.instance.run {
                                session.newRequest(xlinkUpdateCommand.sendPackageChunk(UpdatePackage.Param(data)).also {
                                    it.type = 2
                                }).to(endpoint).noResponse(true).timeout(3000).retries(0).send()

                                // The device may not answer after the last packet, so a failed wait is ignored
                                try {
                                    session.newRequest(xlinkUpdateCommand.verifyUpgrade().also {
                                        it.justWait = true
                                    }).retries(0).timeout(2000).send()
                                } catch (e: Exception) {
                                }
                            }

                            // The last packet always counts as sent, whatever the device does.
                            true
                        }
                        val ret = result
                        message("SEND PACK, result=$ret")
                        sendOk = ret
                        sendOk
                    }

                    // The block returned false on every attempt, so the update stops with code
                    // 5003.
                    if (!sendOk) {
                        throw UpdateException(5003, "Send Data Fail")
                    }
                    // The counters advance only after success, so a retry resends the same data.
                    packetIndex += 1
                    bytesSent += size
                    progress.transferred = bytesSent
                    progress.addBytes(size)
                    listener.onProgress(progress)
                    message("Update Progress: ${progress.percent()}%, $bytesSent / $fileSize, pack_num=$packetIndex/$totalPackets")
                }
                isStartUpdate = false
                // Code 200 reports that every packet was sent.
                if (packetIndex == totalPackets) {
                    listener.onError(200, null)
                } else {
                    listener.onError(-3, null)
                }
            }
        } catch (e: Throwable) {
            // A cancel reports -2. Any other throwable, including the UpdateException codes,
            // reports -1.
            when (e) {
                is CancelledException -> {
                    listener.onError(-2, e)
                }

                else -> {
                    listener.onError(-1, e)
                }
            }
        } finally {
            if (isStartUpdate) {
                isStartUpdate = false
            }
        }
    }

    /**
     * The flag takes effect at the loop's next check, not during a request that is already in
     * progress.
     */
    override fun stop() {
        cancelled = true
    }
}
