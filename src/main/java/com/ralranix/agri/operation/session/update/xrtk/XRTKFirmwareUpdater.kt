/*
 * Sends a firmware file to one endpoint over the session in 800-byte packets. start does the whole
 * run in order: it checks the file, announces the update for the module type, sends the size and
 * packet count, and then streams the packets. Every packet except the last must be acknowledged by
 * a reply naming the next packet number. Progress and the final result code go to the listener.
 * stop only raises a volatile flag, which the loop checks before each packet and each attempt.
 */
package com.ralranix.agri.operation.session.update.xrtk

import app.session.core.Addressable
import app.session.core.Session
import rover.api.RoverApi
import rover.api.ApiFactory
import session.transfer.ProgressListener
import session.transfer.RetryRunner
import session.transfer.TransferStats
import app.rc.session.BaseSession
import com.ralranix.agri.operation.session.protocol.xrtk.model.FirmwareInfo
import com.ralranix.agri.operation.session.protocol.xrtk.model.UpdateNotification
import com.ralranix.agri.operation.session.protocol.xrtk.model.UpdatePackage
import com.ralranix.agri.operation.session.update.CancelledException
import com.ralranix.agri.operation.session.update.UpdateException
import java.io.File

class XRTKFirmwareUpdater(
    private val moduleType: Int,
    private val session: Session,
    private val endpoint: Addressable,
    private val sourceFile: File,
    listener: ProgressListener
) :
    RetryRunner(listener) {
    /**
     * Supplies the request objects that are handed to session.newRequest; it is created the first
     * time startUpdate builds its request.
     */
    private val xrtkProtocol: RoverApi by lazy { ApiFactory().create(RoverApi::class.java) }

    /**
     * stop writes this flag while start is running. The volatile field makes that write visible to
     * the sending loop.
     */
    @Volatile
    private var cancelled = false
    private var bytesSent = 0L
    private var fileSize: Long = 0
    /**
     * This is the number of the next packet to send, which is also the count already acknowledged.
     */
    private var packetIndex: Int = 0
    private var totalPackets: Int = 0     //总包数

    private val progress = TransferStats()

    /**
     * Up to 10 retries at 5000 ms each. A null reply from await counts as false, so a silent
     * device makes start fail with code 5001.
     */
    private fun setFirmwareInfo(firmwareInfo: FirmwareInfo): Boolean {
        message("SET FW INFO (F1)")
        val result = session.newRequest(xrtkProtocol.setFirmwareInfo(firmwareInfo))
            .retries(10)
            .timeout(5000)
            .to(endpoint)
            .send()
            .await() ?: false
        message("SET FW INFO, result=$result")
        return result
    }

    /**
     * This must succeed before the firmware info is sent; if it fails, start throws code 5000.
     */
    private fun startUpdate(moduleType: Int): Boolean {
        message("START UPDATE(F0): module=$moduleType")
        val result = session.newRequest(xrtkProtocol.notifyUpdate(UpdateNotification(moduleType)))
            .retries(10)
            .timeout(5000)
            .to(endpoint)
            .send()
            .await() ?: false
        message("START UPDATE, result=$result")
        return result
    }

    override fun start() {
        var isStartUpdate = false
        try {
            val file = sourceFile
            message("Update '$file'")
            if (!file.exists()) {
                throw UpdateException(4001, "Source File was Not Found, path=$file")
            }
            fileSize = file.length()
            if (fileSize == 0L) {
                throw UpdateException(4002, "Source File Size is Zero")
            }
            progress.reset()
            progress.total = fileSize
            progress.lastProgress = System.currentTimeMillis()
            // This is a ceiling division. For example, a 1700-byte file gives 1700 / 800 = 2 with
            // remainder 100, so there are 3 packets and the last one carries 100 bytes.
            totalPackets = (fileSize / 800 + if (fileSize % 800 == 0L) 0 else 1).toInt()
            val rsp = startUpdate(moduleType)
            if (!rsp) {
                throw UpdateException(5000, "Start Update Fail")
            }
            val firmwareInfo = FirmwareInfo()
            firmwareInfo.size = fileSize.toInt()
            firmwareInfo.totalPackage = totalPackets
            println("升级包信息:$firmwareInfo")
            val rp = setFirmwareInfo(firmwareInfo)
            if (!rp) {
                throw UpdateException(5001, "Set Firmware Info Fail")
            }
            isStartUpdate = true
            val stream = file.inputStream()
            stream.use {
                val buffer = ByteArray(800)
                while (packetIndex < totalPackets) {
                    if (cancelled) {
                        throw CancelledException()
                    }
                    // Only the bytes actually read are copied into data. A short last packet
                    // therefore carries no leftover bytes from the previous one.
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
                        val updatePackage = UpdatePackage()
                        updatePackage.packNum = packetIndex
                        updatePackage.data = data
                        updatePackage.size = data.size

                        // The last packet is sent with noResponse and counted as sent without any
                        // reply. When the session is a BaseSession, responseFor(243) is called
                        // first.
                        if (packetIndex == totalPackets - 1) {
                            (session as? BaseSession)?.responseFor(243)
                            session.newRequest(xrtkProtocol.transferUpdatePackage(updatePackage))
                                .noResponse(true)
                                .to(endpoint)
                                .send()
                            sendOk = true
                        } else {
                            val rs = session.newRequest(xrtkProtocol.transferUpdatePackage(updatePackage))
                                .timeout(5000)
                                .retries(5)
                                .to(endpoint)
                                .send()
                                .await()
                            // The packet counts only if the reply names the next packet. For
                            // example, sending packet 0 needs packNum 1, and a null reply or any
                            // other number fails this attempt.
                            sendOk = rs != null && rs.packNum == packetIndex + 1
                        }
                        sendOk
                    }

                    // sendOk is still false after every attempt returned false, so the whole
                    // update stops with code 5002.
                    if (!sendOk) {
                        throw UpdateException(5002, "Send Data Fail")
                    }
                    // The counters advance only after a packet succeeds, so a retried packet keeps
                    // the same packNum and the same data.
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
            // A cancel reports -2. Every other throwable, including the UpdateException codes
            // above, reports -1.
            when (e) {
                is CancelledException -> {
                    listener.onError(-2, e)
                }

                else -> {
                    listener.onError(-1, e)
                }
            }
        }
    }

    /**
     * An in-flight request is not interrupted. The loop only stops at its next check of cancelled.
     */
    override fun stop() {
        cancelled = true
    }
}
