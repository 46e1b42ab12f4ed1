/*
 * Sends a command over a TCP session as numbered 2048-byte sub-packs and rebuilds the reply from
 * the returned packets. get hands this call and two callbacks to a TcpCallbackTask on a shared
 * pool. It then blocks on a semaphore until one callback releases it or timeoutMillis passes.
 * runCommand needs session and endpoint set beforehand. It sends the packets built by packCommand
 * over the session link, waits for the subscription to complete, stitches the reply into
 * responseData with assembleResponse and passes that to the command's onResult.
 */
package com.ralranix.agri.operation.session.session

import app.session.core.Addressable
import app.session.core.Deferred
import app.session.core.Packet
import app.session.core.ResultCallback
import app.session.core.Session
import app.session.core.Subscription
import app.session.core.TimedPacket
import app.session.protocol.selvemex.ResponseHandler
import app.session.protocol.selvemex.SubPack
import app.rc.session.SubPackResponse
import app.rc.session.TcpCallbackTask
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class TcpSessionCall<T : Any>(val command: ResultCallback<T>) : Deferred<T> {

    companion object {
        /**
         * Shared by all instances, so at most five tasks run at once and later ones queue.
         */
        @JvmField
        val executor: ExecutorService = Executors.newFixedThreadPool(5)

        @JvmStatic
        fun runCommand(call: TcpSessionCall<*>): Any? {
            // Each of these checks fails before anything is sent on the link.
            val session = call.session ?: throw RuntimeException("no session")
            val endpoint = call.endpoint ?: throw RuntimeException("no endpoint")
            val command = call.command as? ResponseHandler<*> ?: throw RuntimeException("command is not SelveMexCommand")
            val resp = session.sendNoWait(command, endpoint)
            // The subscription's timeout is reused as the sequence number stamped on every
            // sub-pack.
            val subcommand = resp as? Subscription<*> ?: throw RuntimeException("response is not implements ISubPackResponse")
            try {
                val packets = call.packCommand(command, endpoint, subcommand.timeout.toInt())
                if (packets.isEmpty()) {
                    throw RuntimeException("empty command")
                }
                packets.forEachIndexed { index, packet ->
                    session.link.send(packet)
                }

                subcommand.flush()
                // Uses the same timeoutMillis budget that get waits on.
                val deadline = System.currentTimeMillis() + call.timeoutMillis

                // Spin until the response is complete or the deadline passes
                while (!subcommand.isComplete && (System.currentTimeMillis() - deadline) < 0) {

                }

                // A subscription still incomplete at the deadline ends the call with
                // TimeoutException rather than a partial reply.
                if (!subcommand.isComplete) {
                    throw TimeoutException()
                }
                call.assembleResponse(subcommand.packets)
                // A null from onResult counts as a parse failure.
                return command.onResult(call.responseData) ?: throw RuntimeException("result parsing fail")
            } finally {
                // Only a SubPackResponse has its sequence released from the registry, and that
                // happens whether the exchange succeeded or threw.
                when(subcommand){
                    is SubPackResponse->subcommand.registry?.disposeCommand(subcommand.seq)
                }

            }
        }
    }

    /**
     * The first packet's sentAt sets the total buffer size, and each packet's timestamp gives its
     * offset and size its byte count. For example, packets with sentAt 3000, offsets 0 and 2048
     * and sizes 2048 and 952 fill a 3000-byte buffer.
     */
    private fun assembleResponse(packets: List<TimedPacket>) {
        if (packets.isEmpty()) {
            throw NullPointerException("data null")
        }
        var buffer: ByteArray? = null
        packets.forEach {
            if (buffer == null) {
                val size = it.sentAt.toLong()
                if (size < 0 || size > Int.MAX_VALUE) {
                    throw RuntimeException("invalid response size")
                }
                buffer = ByteArray(size.toInt())
            }
            val target = buffer!!
            val data = it.data ?: throw RuntimeException("invalid response packet")
            val offset = it.timestamp.toLong()
            val length = it.size.toLong()
            // Rejects any packet that would read past its data or write past the buffer.
            if (offset < 0 || length < 0 || length > data.size || offset + length > target.size) {
                throw RuntimeException("invalid response packet")
            }
            System.arraycopy(data, 0, target, offset.toInt(), length.toInt())
        }
        // Bytes that no packet covers stay zero.
        responseData = buffer
    }

    // Splits the command buffer into 2048-byte sub-packs, each wrapped in an XLink HS message
    private fun packCommand(command: ResponseHandler<*>, endpoint: Addressable, fromId: Int): List<Packet> {
        val data = command.buffer
        val dataSize = data.size
        val list = mutableListOf<Packet>()
        val totalPacketSize = 2048
        val remainder = dataSize % totalPacketSize
        // Number of sub-packs: 5000 bytes gives remainder 904, so 5000 / 2048 = 2 plus 1 makes 3.
        val packetSize = if (remainder == 0) dataSize / totalPacketSize else dataSize / totalPacketSize + 1
        var index = 0
        var headerExtra: Int
        while (true) {
            // headerExtra is this chunk's byte offset; an empty buffer breaks at once and yields
            // an empty list, which runCommand rejects.
            headerExtra = totalPacketSize * index
            if (headerExtra >= dataSize) {
                break
            }
            // Only the last chunk can be short; for 5000 bytes, index 2 leaves 904 bytes, sized by
            // remainder.
            val copyTargetArray = if (dataSize - index * totalPacketSize < totalPacketSize) ByteArray(remainder) else ByteArray(totalPacketSize)
            System.arraycopy(data, headerExtra, copyTargetArray, 0, copyTargetArray.size)
            val subPack = SubPack().apply {
                payload = copyTargetArray
                payloadSize = copyTargetArray.size.toLong()
                this.headerExtra = headerExtra.toLong()
                packetId = command.mode
                // Total length, sub-pack count and index together let the receiver place each
                // chunk.
                contentLength = dataSize.toLong()
                contentType = 1.toLong()
                sequence = fromId
                subPackReply = 0
                subPackNum = packetSize.toShort()
                subPackSeq = index.toShort()
            }
            subPack.toString().run {
                println(this)
            }
            val pack = XLinkHSMessagePack().prepare {
                channel = 34
                address = endpoint.payload
                dataType = 0
            }.invoke { subPack }
            list.add(pack)
            index++
        }
        return list
    }

    var timeoutMillis: Long = 2000
    private var responseData: ByteArray? = null
    private val resultSemaphore = Semaphore(0)
    var session: Session? = null
    var endpoint: Addressable? = null

    /**
     * Returns the same instance for chaining; the value bounds both get's wait and runCommand's
     * loop.
     */
    override fun withTimeout(timeout: Long): Deferred<T> {
        timeoutMillis = timeout
        return this
    }
    /**
     * Synchronized so each instance has only one pending get, as the callbacks report through
     * locals and a single semaphore.
     */
    @Synchronized
    override fun get(): T {
        var response:T? = null
        var isSuccess = false
        var exception:Throwable? = null
        // Clears permits left over from an earlier call so that only this call's callback can wake
        // it.
        resultSemaphore.drainPermits()
        executor.execute(TcpCallbackTask(this,{
            isSuccess = true
            response = it as T?
            resultSemaphore.release()
        },{
            exception = it as Throwable?
            resultSemaphore.release()
        }))

        val deadline =  timeoutMillis
        var isOK = false
        try {
            isOK = resultSemaphore.tryAcquire(deadline, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An interrupted or failed acquire leaves isOK false and is reported as a timeout.
        if(!isOK){
            throw TimeoutException("command timeout")
        }
        else{
            // A success flag takes precedence over any captured exception.
            if (isSuccess) return response!!
            exception?.also {
                throw it
            }
            throw RuntimeException("unknown exception")
        }
    }
}
