/*
 * Runs one exchange whose payload travels as sub-packets and lets the caller block for the parsed
 * result. packCommand cuts an outgoing buffer into 2048-byte SubPacks in XLinkHSMessagePack
 * frames, and the TimedPackets gathered in subPacks are compared by isDuplicatePack, acknowledged
 * through replyACK or resendLastReply, and joined by reassemble. reassemble and a sender failure
 * release resultSemaphore, which get() waits on before handing reassembledData to command.
 * noTimeout starts a SubPackSender on a shared pool.
 */
package com.ralranix.agri.operation.session.session

import app.rover.buffer.ByteReader
import app.session.core.Addressable
import app.session.core.Link
import app.session.core.Packet
import app.session.core.ResultCallback
import app.session.core.Session
import app.session.core.TimedFuture
import app.session.core.TimedPacket
import app.rc.session.SubPackSender
import app.session.protocol.selvemex.ResponseHandler
import app.session.protocol.selvemex.SubPack
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class AsyncSubPackSessionCall<T>(@JvmField val command: ResultCallback<T>) : TimedFuture<T> {

    @JvmField
    var session: Session? = null
    @JvmField
    var endpoint: Addressable? = null

    companion object {
        /**
         * One fixed pool of five threads serves every instance, so at most five senders run at
         * once and later ones queue.
         */
        val executor: ExecutorService = Executors.newFixedThreadPool(5)

        @JvmStatic
        fun resendLastReply(
            call: AsyncSubPackSessionCall<*>,
        ) {
            val session = call.session ?: throw RuntimeException("no session")
            val endpoint = call.endpoint ?: throw RuntimeException("no endpoint")
            // With nothing received there is no packet to acknowledge again, so the call fails.
            if (call.subPacks.isEmpty()) {
                throw RuntimeException("request fail")
            }

            // Only the last collected packet is acknowledged, with the ack type replyACK derives
            // from its flags and size.
            call.subPacks.last().let { reassemblePacket ->
                println("XWiFiLink 重试回复:seq=${reassemblePacket.priority} time=${System.currentTimeMillis()} " +
                        " subPackSqe=${reassemblePacket.size} ")
                call.replyACK(session.link, endpoint, reassemblePacket)
            }
        }

        @JvmStatic
        fun packCommand(
            call: AsyncSubPackSessionCall<*>,
            response :ResponseHandler<*>,
            endpoint: Addressable,sequence : Int
        ): List<Packet> {
            val data = response.buffer


                val resultData = data
                val subPackSize = 2048
                val reply = ArrayList<Packet>()
                val newRow = 0
                // For 5000 bytes the remainder is 904 and totalSubPack is 3; for 4096 the
                // remainder is 0 and totalSubPack is 2; an empty buffer gives 0 and an empty list.
                val result = resultData.size % subPackSize
                var totalSubPack =
                    if (result == newRow) resultData.size / subPackSize else (resultData.size / subPackSize) + 1

                var subPackSeq = 0
                var step = 0
                while (step < resultData.size) {
                    // Full chunks take 2048 bytes and only the final short chunk takes the
                    // remainder: 5000 bytes give chunks of 2048, 2048 and 904 at offsets 0, 2048
                    // and 4096.
                    val limit = if (resultData.size - (subPackSeq * subPackSize) < subPackSize) result else subPackSize
                    val subPackData = ByteArray(limit)
                    System.arraycopy(resultData, step, subPackData, 0, subPackData.size)

                    val framePack = SubPack().apply {
                        payload = subPackData
                        payloadSize = subPackData.size.toLong()
                        // headerExtra carries the chunk's byte offset in the whole buffer and
                        // contentLength the whole size.
                        headerExtra = step.toLong()
                        packetId = response.mode
                        contentLength = resultData.size.toLong()
                        contentType = 1L
                        this.sequence = sequence
                        subPackReply = 0
                        subPackNum = totalSubPack.toShort()
                        this.subPackSeq = subPackSeq.toShort()
                    }

                    reply.add(
                        XLinkHSMessagePack().prepare {
                            // Same channel, address and data type as the ack frames built in
                            // replyACK.
                            channel = 0x22
                            address = endpoint.payload
                            dataType = 0x00
                        }.invoke { framePack }
                    )
                    subPackSeq++
                    step = subPackSeq * subPackSize // 更新 step 为下一个子包开始的位置
                }

                return reply
        }

        @JvmStatic
        fun isDuplicatePack(call: AsyncSubPackSessionCall<*>, packet: TimedPacket): Boolean {
            // A sentAt of zero, the field reassemble reads as the total length, ends the check
            // with an exception.
            if (packet.sentAt == 0L) {
                throw RuntimeException("no data return")
            }

            // with nothing collected yet any packet is accepted
            if (call.subPacks.isEmpty()) {
                return true
            }

            val lastPacket = call.subPacks.last()

            // Only sentAt, priority and flags are compared with the last collected packet; size
            // and the data are not.
            return lastPacket.sentAt == packet.sentAt
                    && lastPacket.priority == packet.priority
                    && lastPacket.flags == packet.flags
        }

        @JvmStatic
        fun reassemble(call: AsyncSubPackSessionCall<*>) {
            if (call.subPacks.isEmpty()) {
                throw NullPointerException("data null")
            }

            // The first pack's sentAt is the expected total and every pack must carry the same
            // value; timestamp is a pack's byte offset and deadline its byte count.
            val totalLength = call.subPacks.first().sentAt.toLong()
            var receivedLength = 0L
            call.subPacks.forEach { pack ->
                val offset = pack.timestamp.toLong()
                val length = pack.deadline.toLong()
                // offset > totalLength - length is the overflow-free form of offset + length >
                // totalLength: with a total of 5000, 904 bytes at 4096 pass and 905 fail.
                if (pack.sentAt.toLong() != totalLength
                    || offset < 0L
                    || length < 0L
                    || length > pack.data.size.toLong()
                    || offset > totalLength - length
                ) {
                    throw RuntimeException("invalid sub pack")
                }
                receivedLength += length
            }
            // The packs must supply at least totalLength bytes and the total must fit an array:
            // packs of 2048, 2048 and 904 give 5000 against 5000 and pass.
            if (totalLength < 0L || totalLength > Int.MAX_VALUE.toLong() || totalLength > receivedLength) {
                throw RuntimeException("invalid content length")
            }

            // Every pack was checked above, so each copy lands inside the array and toInt keeps
            // the length exact.
            var completedPayload: ByteArray? = null
            call.subPacks
                .forEach { pack ->
                    if (completedPayload == null) {
                        completedPayload = ByteArray(pack.sentAt.toInt())
                    }
                    System.arraycopy(
                        pack.data,
                        0,
                        completedPayload as ByteArray,
                        pack.timestamp.toInt(),
                        pack.deadline.toInt()
                    )
                }

            call.reassembledData = completedPayload
            // The permit is released only after reassembledData is set, so get() never wakes here
            // to a missing payload.
            call.resultSemaphore.release()

        }

    }

    var reassembledData: ByteArray? = null

    /**
     * Starts with no permits, so get() blocks until reassemble or a failure releases one.
     */
    val resultSemaphore = Semaphore(0)

    /** Why the sender failed; its permit wakes get(), which throws it. */
    @JvmField
    var failure: Exception? = null

    @JvmField
    var subPacks: MutableList<TimedPacket> = arrayListOf()

    /**
     * Limit in milliseconds on the wait in get(), set through withTimeout.
     */
    var timeoutMillis: Long = 2000

    @JvmField
    var retryDelayMillis: Long = 350


    fun replyACK(link: Link, endPoint: Addressable, packet: TimedPacket) {
        // Compares flags with size + 1: with flags 3, size 0 gives 1, size 2 gives 2 and size 3
        // gives 3.
        val ackType = when {
            packet.flags > packet.size + 1 -> 1
            packet.flags  == packet.size + 1 -> 2
            else -> 3
        }


        // The header read below takes 2+2+4+4+4+2+1+1+1+1+1+4+4 = 31 bytes, so payloadSize reads 0
        // and the payload is empty; fields not set afterwards stay zero.
        val bytes = ByteArray(31)
        SubPack().apply subPack@{
            // the header is read from an empty buffer; the reply fields are set afterwards
            ByteReader(bytes).apply {
                readUnsignedShort()
                this@subPack.sequence = readUnsignedShort()
                this@subPack.packetId = readInt()
                this@subPack.contentType = readUnsignedInt()
                this@subPack.contentLength = readUnsignedInt()
                this@subPack.flags = readUnsignedShort()
                readUnsignedByte()
                readUnsignedByte()
                this@subPack.subPackReply = readUnsignedByte()
                this@subPack.subPackNum = readUnsignedByte()
                this@subPack.subPackSeq = readUnsignedByte()
                this@subPack.headerExtra = readUnsignedInt()
                this@subPack.payloadSize = readUnsignedInt()
                this@subPack.payload = readBytes(payloadSize.toInt())
            }
            this@subPack.sequence = packet.priority
            this@subPack.packetId = packet.id
            // subPackSeq is one past the received size, the same value the ack type was compared
            // against.
            this@subPack.subPackSeq = (packet.size + 1).toShort()
            this@subPack.contentType = 1L
            this@subPack.subPackReply = ackType.toShort()
        }.let { framePack ->
            link.send(
                XLinkHSMessagePack().prepare {
                    channel = 0x22
                    address = endPoint.payload
                    dataType = 0x00
                }.invoke { framePack }
            )
        }
    }


    override fun withTimeout(timeout: Long): TimedFuture<T> {

        // Only stores the value read by get(); nothing is sent until noTimeout runs.
        this.timeoutMillis=timeout

        return this

    }

    override fun withDeadline(deadline: Long): TimedFuture<T> {
        this.retryDelayMillis=deadline


        return this
    }

    override fun noTimeout(): TimedFuture<T> {

        // Submits this call's SubPackSender and returns at once; the result is collected with
        // get().
        executor.execute(SubPackSender( this))

        return this

    }

    @Throws(TimeoutException::class)
    override fun get(): T {
        // Waits up to timeoutMillis for the permit of reassemble or of the sender's failure, and an
        // interrupt counts as a timeout. The permit is consumed, so a second get() waits again.
        val releaseSuccess = try {
            this.resultSemaphore.tryAcquire(this.timeoutMillis, TimeUnit.MILLISECONDS)
        } catch (ex: Exception) {
            ex.printStackTrace();
            false
        }
        if (releaseSuccess.not()) {
            throw TimeoutException("command time out")
        }
        // A failure set by the sender takes precedence over any payload and is rethrown as it is.
        failure?.let { throw it }
        // A null result from command becomes a RuntimeException.
        return this.command.onResult(this.reassembledData) ?: throw RuntimeException("result parsing fail")
    }
}
