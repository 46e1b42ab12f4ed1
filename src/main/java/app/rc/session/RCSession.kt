/*
 * Runs a request/reply session over an AbstractSession link, in which each outgoing command is
 * nested in protocol layers and replies are routed to per-id channels. initialize opens the link
 * and starts a thread that pulls packs out of readBuffer and hands them back to onReceive.
 * sendNoWait and expect choose a channel by command type and id and flush it. sendNoWait also
 * builds the frames and sends them without waiting. onReceive decodes each RCPack by its message
 * type and, for XLinkHS packs, by the leading payload bytes, then writes the data into the
 * matching channel. The channel maps are shared between the caller's thread and the parser thread,
 * so lookups and creations are done under a lock.
 */
package app.rc.session

import android.util.SparseArray
import app.net.address.Ipv4Address
import app.net.session.AbstractSession
import app.net.session.ByteQueue
import app.protocol.boot.BootFrame
import app.protocol.dls.DlsCommand
import app.protocol.dls.TypedResultParser
import app.protocol.fc.Command
import app.protocol.network.SocketConfig
import app.protocol.network.TypedResultDecoder
import app.protocol.network.XLinkHSBufferParser
import app.protocol.network.XLinkHSReadFrame
import app.protocol.network.XLinkHSWriteCommand
import app.protocol.network.XLinkHSWriteFrame
import app.rc.protocol.CommandParser
import app.rc.protocol.RcPack
import app.rc.protocol.RcPackFactory
import app.rc.protocol.RcPackParser
import app.session.core.Addressable
import app.session.core.BufferPacket
import app.session.core.Channel
import app.session.core.Packet
import app.session.core.ResultCallback
import app.util.ByteConverter
import com.ralranix.agri.operation.session.protocol.boot.XLinkUpdateCommand
import com.ralranix.agri.operation.session.protocol.dls.DLSFindPack
import com.ralranix.agri.operation.session.protocol.dls.DLSMessagePack
import com.ralranix.agri.operation.session.protocol.rc.RCPack
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack
import com.ralranix.agri.operation.session.session.*
import kotlin.jvm.internal.Ref

/**
 * Passes the same link to BaseSession and keeps its own reference for open, send and close.
 */
class RCSession(private val link: AbstractSession, option: SessionOption) :
    BaseSession(link) {

    /**
     * Holds the addressing settings for a session; only fcAddress is fixed, and the other two
     * start out null.
     */
    class SessionOption {
        val fcAddress = Ipv4Address("10.0.0.2")
        var localAddress: Ipv4Address? = null
        var remoteId: ByteArray? = null
    }

    /**
     * Channels created on demand by getChannelQueue. On the send side they are keyed by
     * TypedResultDecoder command values, and onReceive writes to keys 128, 129 and 130 from
     * several XLinkHS branches.
     */
    private val channelBuffers = SparseArray<Channel>()
    /**
     * A single channel shared by every DlsCommand send, so each new DLS send flushes whatever an
     * earlier one left.
     */
    private val dlsQueue = PendingResponse()
    /**
     * Receives the payload of XLinkHS messages whose first two bytes read as 21320, and is flushed
     * by each TypedResultParser send.
     */
    private val dlsFindQueue = PendingResponse()
    /**
     * Channels keyed by CommandMessage commandId. Send, expect and receive all create them if they
     * are missing, so a reply that arrives before the request still has a channel to land in.
     */
    private val xrtkQueues = SparseArray<Channel>()

    /**
     * Copied into the sequence field of each DLSMessagePack. Nothing in this class changes it, so
     * consecutive DLS sends carry the same value unless it is set from outside.
     */
    var packSeq = 99
    private var parseThread: Thread? = null
    /**
     * Byte queue of 4096 shared by two threads: onReceive's BufferPacket branch fills it, and the
     * parser thread drains it through packParser.
     */
    private val readBuffer = ByteQueue(4096)
    private val packParser = RcPackParser()
    private val xlinkDecoder = XLinkHSBufferParser()
    private val rcDecoder=RcPackFactory()

    /**
     * The link must be opened before the thread starts, because the parse loop runs only while
     * link.isOpen. Starting the thread first could let it see a closed link and exit at once.
     */
    override fun initialize() {
        link.open()
        parseThread = Thread(parseRunnable)
        parseThread?.start()
    }

    /**
     * Each pack that packParser takes is passed to onReceive with a null endpoint. An
     * InterruptedException, which close triggers, ends the loop. Any other exception is printed
     * and the loop continues, so one bad frame does not stop parsing.
     */
    private val parseRunnable = Runnable {
        while (link.isOpen) {
            try {
                val take = packParser.take(readBuffer)
                onReceive(take,null)
            } catch (ex: InterruptedException) {
                ex.printStackTrace()
                break
            } catch (ex1: Exception) {
                ex1.printStackTrace()
            }
        }
        logSessionName("parseRunnable is exited")
    }



    /**
     * The link is closed first so the loop condition turns false, and the interrupt wakes a thread
     * blocked in take. join waits at most 1000 ms, and the reference is cleared even if the thread
     * is still running.
     */
    override fun close() {
        logSessionName("RCSession::close()")
        link.close()
        if (parseThread != null) {
            parseThread?.interrupt()
            try {
                parseThread?.join(1000)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            parseThread = null
        }
    }

    /**
     * Returns a channel to read the reply from without waiting for it. Unrecognised command types
     * send nothing and get pendingResponse back.
     */
    override fun sendNoWait(command: ResultCallback<*>, endpoint: Addressable?): Channel {
        when(command){
            is Command -> {
                // flagBits is the channel id, so the reply must come back with the same id for
                // onReceive's responseFor lookup to reach this channel.
                val channelKey = command.flagBits
                val channel1 = responseFor(channelKey)
                // Flushing before sending keeps leftover data from an earlier reply on this id
                // from being read as the answer. Every branch below does the same.
                channel1.flush()
                // A null endpoint throws IllegalArgumentException here, after the channel has
                // already been flushed and before anything is sent.
                requireNotNull(endpoint) { "not endpoint" }
                val rcPackFc = packFcRc()
                val xlinkPackFc = packFcXLinkHS(endpoint)
                val dlsPackFc = packFcDls(endpoint, command)
                // The FC supplier combines the XLinkHS and DLS builders with the command to form
                // the inner packet, and the RC builder wraps it as the outermost layer.
                link.send(rcPackFc.invoke(packFc(xlinkPackFc, dlsPackFc, command)))
                return channel1
            }
            is CommandMessage<*> -> {
                val channelKey = command.commandId
                // The get-or-create runs under the map's lock because onReceive can create the
                // same key at the same time on the parser thread.
                val channel3 = synchronized(xrtkQueues) {
                    xrtkQueues[channelKey] ?: PendingResponse().also { xrtkQueues.put(channelKey, it) }
                }
                channel3.flush()
                requireNotNull(endpoint) { "not endpoint" }
                val xlinkPack = packXrtkXLinkHS(endpoint)
                val rcPack = packXrtkRc()
                val packXrtk = packXrtk(xlinkPack, command)
                link.send(rcPack.invoke(packXrtk))
                return channel3
            }
            is DlsCommand<*> -> {
                dlsQueue.flush()
                requireNotNull(endpoint) { "not endpoint" }
                val xlinkPacketRc = packDlsRc()
                val xlinkPackDls = packDlsXLinkHS(endpoint)
                val pack = DLSMessagePack()
                // The header values are fixed. Type 0x02 is not one of the 16/32/48 types that
                // onReceive sends to channel 128 as a whole buffer.
                pack.type=0x02
                pack.priority=0x04
                pack.sequence=packSeq
                pack.version=0x00
                link.send(
                    xlinkPacketRc.invoke(
                        packDls(xlinkPackDls, pack)
                    )
                )
                return dlsQueue
            }
            is TypedResultParser<*> -> {
                dlsFindQueue.flush()
                // Unlike the other branches, a null endpoint fails here with a
                // NullPointerException, not an IllegalArgumentException.
                endpoint!!
                val xlinkPacketRc = packDlsFindRc()
                val xlinkFindPack = packDlsFindXLinkHS(endpoint)
                val dlsFindPack = DLSFindPack()
                dlsFindPack.deviceType=0x00
                link.send(
                    xlinkPacketRc.invoke(
                        packDlsFind(
                            xlinkFindPack,
                            dlsFindPack
                        )
                    )
                )
                return dlsFindQueue
            }
            is TypedResultDecoder<*> -> {
                // The same value serves as the channel key and as the frame selector: 128 builds a
                // message pack, 129 a read frame, 130 a write frame, and any other value a null
                // inner frame.
                val channelKey  = command.command
                val channel5 = getChannelQueue(channelKey)
                channel5.flush()

                val rcPackXLinkHS = packXLinkHSRc(command)

                val xlinkPack = when (command.command) {
                    128 -> {
                        // Only command 128 needs a SocketConfig endpoint; any other endpoint type
                        // throws IllegalArgumentException.
                        require(endpoint is SocketConfig) { "not endpoint" }
                        // With port 2, the address comes from command.buffer and no version or ack
                        // flag is set. With any other port, for example 5, the address comes from
                        // the endpoint payload, and its version and timeout fill version and
                        // ackFlag.
                        if (endpoint.port == 2) {
                            val messagePack = XLinkHSMessagePack()
                            messagePack.subType = endpoint.port
                            messagePack.address = command.buffer
                            messagePack.dataType = 0
                            messagePack.payload = command.extra
                            messagePack
                        } else {
                            val messagePack2 = XLinkHSMessagePack()
                            messagePack2.version = endpoint.version
                            messagePack2.subType = endpoint.port
                            messagePack2.address = endpoint.getPayload()
                            messagePack2.dataType = 0
                            messagePack2.ackFlag = endpoint.timeout
                            messagePack2.payload = command.extra
                            messagePack2
                        }
                    }

                    129 -> {
                        val readFrame = XLinkHSReadFrame()
                        readFrame.address = command.buffer
                        readFrame.cloumns = command.state
                        readFrame.payload = command.extra
                        // Casts to XLinkHSWriteCommand, so a command 129 of another type throws
                        // ClassCastException. isSave is true only when the value is exactly 0x01.
                        readFrame.isSave = (command as XLinkHSWriteCommand).isSave==0x01
                        readFrame
                    }
                    130 -> {
                        val writeFrame = XLinkHSWriteFrame()
                        writeFrame.cloumns = command.state
                        writeFrame.address = command.buffer
                        writeFrame
                    }

                    else -> {
                        // The null frame is still wrapped by packXLinkHS and sent, and the caller
                        // still gets channel5.
                        null
                    }
                }
                link.send(rcPackXLinkHS.invoke(packXLinkHS(xlinkPack)))
                return channel5
            }
            is CommandParser ->{
                // errorCode is both the channel id that the reply is read from and the cmd written
                // into the RcPack.
                val channelKey= command.errorCode
                val channel6 = responseFor(channelKey)
                channel6.flush()

                // Each read of rcRcBuilder creates a fresh RCPack, so no builder state carries
                // over between sends.
                val rcPack = rcRcBuilder
                val rcPack1 = RcPack()
                rcPack1.cmd=command.errorCode
                rcPack1.data=command.payload
                val sb = StringBuilder()
                sb.append("rccomand pack:")
                sb.append(rcPack1)
                link.send(rcPack.invoke(packRc(rcPack1)))
                return channel6
            }
            is XLinkUpdateCommand ->{
                // commandId is both the channel key and the BootFrame flags. onReceive delivers
                // BootFrame replies by their flags, except that flags 243 arrive on channel 242.
                val channelKey = command.commandId
                val channel2 = responseFor(channelKey)
                channel2.flush()
                val rcPackBootRc = packBootRc(command)
                val bootFrame = BootFrame()
                bootFrame.flags=command.commandId
                bootFrame.payload = command.payload
                link.send(rcPackBootRc.invoke(packBoot(bootFrame)))
                return channel2
            }
            else -> return pendingResponse
        }
    }

    /**
     * Prepares a channel for data that arrives without a request, and flushes it so only new data
     * is read. Only XLinkUpdateCommand and CommandMessage get their own channel; everything else
     * gets pendingResponse.
     */
    override fun <T> expect(command: ResultCallback<T>): Channel {
        when(command){
            is XLinkUpdateCommand ->{
                var channelKey = command.commandId
                val channel4 = responseFor(channelKey)
                channel4.flush()
                return channel4
            }
            is CommandMessage<*> ->{
                var channelKey = command.commandId
                val channel3 = synchronized(xrtkQueues) {
                    xrtkQueues[channelKey] ?: PendingResponse().also { xrtkQueues.put(channelKey, it) }
                }
                channel3.flush()
                return channel3
            }
            else ->{
                return pendingResponse
            }
        }
    }

    // Channel kept per key, created on first use
    private  fun getChannelQueue(channelKey: Int): Channel {
        // The lookup and put happen in one lock, so two threads asking for the same key get a
        // single shared channel.
        synchronized(channelBuffers) {
            var responseQueue = channelBuffers[channelKey]
            if (responseQueue == null) {
                responseQueue = PendingResponse()
                channelBuffers.put(channelKey,responseQueue)
            }
            return responseQueue
        }
    }


    /**
     * Has two roles: raw BufferPacket bytes are queued for the parser thread, and decoded RCPack
     * objects are routed to channels. Message types other than 1, 2 and 255 are ignored.
     */
    override fun onReceive(packet: Packet, endpoint: Addressable?) {
        //接包
        if (packet is BufferPacket) {
            val buffer = packet.buffer
            val length = buffer.size
            // Bytes are copied one at a time in order, so the parser sees the stream exactly as it
            // arrived.
            for (index in 0 until length) {
                val element: Byte = buffer[index]
                readBuffer.put(element)
            }
        }
        if (packet is RCPack) {
            try {
                val subtype = packet.messageType
                // rc command
                if (subtype == 1) {
                    // Read frames decoded here are dropped, BootFrames are routed by flags, and
                    // any other result falls back to splitting the raw payload by its first byte.
                    val rcpack = rcDecoder.parse(packet.payload)
                    when (rcpack) {
                        is XLinkHSReadFrame -> {
                            // read-frame replies are not routed to any channel
                        }
                        is BootFrame ->{
                             val byte = rcpack.flags
                            // replies to command 243 are delivered on channel 242
                            val byteRead = if (byte == 243) {
                                242

                            } else {
                                byte
                            }
                            val bootPayload =  rcpack.payload
                            // Example: flags 243 are written to the channel for 242, while flags
                            // 10 go to channel 10.
                            val channel4 = responseFor(byteRead)
                            channel4.write(bootPayload)

                        }

                        else -> {
                            // first byte is the channel id, the rest is the data
                            val payload = packet.payload
                            // Payloads that are null or a single byte are dropped. For example,
                            // [0x85, 1, 2] writes [1, 2] to channel 133.
                            if (payload != null && payload.size > 1) {
                                val RCByte = payload[0]

                                // Masking with 255 reads the byte as unsigned, so byte -1 becomes
                                // channel 255 rather than -1.
                                val channelRcid = RCByte.toInt() and 255
                                 val channelRc =  responseFor(channelRcid)


                                val rcPayloadData = ByteArray(payload.size - 1)
                                System.arraycopy(payload, 1, rcPayloadData, 0, payload.size - 1)
                                channelRc.write(rcPayloadData)
                            }
                        }
                    }
                } else if (subtype == 2 || subtype == 255) {
                        // xlinkhs
                    val xlinkPack = xlinkDecoder.parse(packet.payload)
                    if(xlinkPack is XLinkHSMessagePack){

                        val dataBe = xlinkPack.payload
                        // messageByte comes from the first payload byte and challsAge from the
                        // first two. The when clauses are checked in order, so a payload whose
                        // first byte is 91 goes to the xrtk branch even if its two-byte value
                        // matches a later case.
                        val messageByte = ByteConverter.readUInt8OrNull(dataBe,0)
                        val challsAge: Int? = ByteConverter.readUInt16OrNull(dataBe,0)
                        when{
                            // xrtk message
                            (messageByte != null) && (messageByte==91)->{
                                val messagePackParent = CommandMessage<Any>()
                                messagePackParent.fromBuffer(xlinkPack.payload)
                                var channelParentId = messagePackParent.commandId
                                // A missing channel is created and stored, so an xrtk message is
                                // kept even when no send or expect has created its channel yet.
                                val localChannelParent = synchronized(xrtkQueues) {
                                    xrtkQueues[channelParentId]
                                        ?:  PendingResponse().apply {
                                            xrtkQueues.put(channelParentId, this)
                                        }
                                }
                                // The raw pack and the decoded XLinkHS pack are added to the
                                // channel's packet list before the data is written, so they are in
                                // place when the data arrives.
                                localChannelParent.drainPackets().add(packet)
                                localChannelParent.drainPackets().add(xlinkPack)
                                localChannelParent.write(messagePackParent.data)
                            }

                            (challsAge !=null)  &&(challsAge==21320) ->{
                                // dls find reply
                                val portMap =xlinkPack.payload
                                if (portMap != null) {
                                    // A null payload writes nothing, so dlsFindQueue gets no data
                                    // from this message.
                                    dlsFindQueue.write(portMap)
                                }
                            }
                            (challsAge !=null)  &&(challsAge==21587) ->{
                                // ignored
                            }
                            (challsAge !=null)  &&(challsAge==28789) ->{
                                // Writes only a single byte 1 to channel 128, not the message
                                // payload.
                                getChannelQueue(128).write(byteArrayOf(1))
                            }
                            (messageByte != null) && (messageByte==0x83) ->{
                                val dlsChannelNow = xlinkPack.payload
                                // Only subtype 2 messages with a payload reach channel 128; any
                                // others starting with 0x83 are dropped.
                                if (xlinkPack.subType == 2 && dlsChannelNow != null) {
                                    getChannelQueue(128).write(dlsChannelNow)
                                }
                            }
                            // dls message
                            (challsAge != null) && (challsAge==17484) ->{

                                val messagePack7 = DLSMessagePack()
                                // A null payload throws here, and the outer catch prints the error
                                // and drops the pack.
                                val bytePayload = xlinkPack.payload!!
                                messagePack7.setBuffer(bytePayload)
                                when(messagePack7.type){


                                    // These three types deliver the whole DLS buffer, not just its
                                    // payload, to channel 128, together with both packs.
                                    16, 32, 48 ->{
                                        val channel3 = getChannelQueue(128)
                                        channel3.drainPackets().add(packet)
                                        channel3.drainPackets().add(xlinkPack)
                                        channel3.write(messagePack7.buffer)

                                    }

                                   else ->{
                                       // first byte is the channel id, second byte is skipped
                                       val payload = messagePack7.payload!!
                                       // Example: payload [0x05, 0x00, 0xAA, 0xBB] writes [0xAA,
                                       // 0xBB] to channel 5. A two-byte payload writes an empty
                                       // array, and anything shorter throws into the outer catch.
                                       if (payload.size < 2) {
                                           throw RuntimeException("buffer size < 2")
                                       }
                                       val length3 = payload.size - 2
                                       val channelDls = payload[0].toInt() and 255
                                       val byteDls = payload[1]
                                       val dlsChannelBytes = ByteArray(length3)
                                       if (length3 > 0) {
                                           System.arraycopy(payload, 2, dlsChannelBytes, 0, length3)
                                       }
                                       val channel4 = responseFor(channelDls)
                                       channel4.drainPackets().add(packet)
                                       channel4.drainPackets().add(xlinkPack)
                                       channel4.write(dlsChannelBytes)
                                   }
                                }
                            }
                        }
                    }else{
                        // Non-message XLinkHS replies use the same ids as the sends: a read frame
                        // signals channel 129 with an empty array, and a write frame passes its
                        // payload to channel 130.
                        when(xlinkPack){
                            is XLinkHSReadFrame ->{
                                val channel = getChannelQueue(129)
                                channel.write(ByteArray(0))
                            }
                            is XLinkHSWriteFrame ->{
                                val channel=getChannelQueue(130)
                                val packet_data = xlinkPack.payload
                                channel.write(packet_data)
                            }
                            else->{

                            }
                        }
                    }
                    
                }
            } catch (ex: Exception) {
                // Any decoding or routing failure is printed and that pack is dropped; the parser
                // thread keeps running because the exception stops here.
                ex.printStackTrace()
            }
        }
    }

    // The frame builders: each wraps the inner packet of the layer below in its own header.
    private fun packFcRc() = RCPack().prepare(FcRcInitializer(this))
    private fun packFcXLinkHS(endpoint: Addressable) = XLinkHSMessagePack().prepare(FcXLinkHsInitializer(endpoint))
    private fun packFcDls(endpoint: Addressable, command: Command<*>) = DLSMessagePack().prepare(FcDlsInitializer(this, command, endpoint))
    /**
     * Takes the XLinkHS and DLS builder functions unapplied, so the supplier decides how the FC
     * command is nested inside both layers.
     */
    private fun packFc(xlinkhs: (() -> Packet) -> Packet, dls: (() -> Packet) -> Packet, command: Command<*>) = FcCommandSupplier(xlinkhs, dls, command)
    private fun packXrtkXLinkHS(endpoint: Addressable) = XLinkHSMessagePack().prepare(XRTKXLinkHsInitializer(endpoint))
    private fun packXrtkRc() = RCPack().prepare(XRTKRcInitializer(this))
    private fun packXrtk(xlinkhs: (() -> Packet) -> Packet, command: CommandMessage<*>) = XRTKCommandSupplier(xlinkhs, command)
    private fun packDlsRc() = RCPack().prepare(DlsRcInitializer(this))
    private fun packDlsXLinkHS(endpoint: Addressable) = XLinkHSMessagePack().prepare(DlsXLinkHsInitializer(endpoint))
    private fun packDls(xlinkhs: (() -> Packet) -> Packet, dls: DLSMessagePack) = DlsCommandSupplier(xlinkhs, dls)
    private fun packDlsFindRc() = RCPack().prepare(DlsFindRcInitializer(this))
    private fun packDlsFindXLinkHS(endpoint: Addressable) = XLinkHSMessagePack().prepare(DlsFindXLinkHsInitializer(endpoint))
    private fun packDlsFind(xlinkhs: (() -> Packet) -> Packet, find: DLSFindPack) = DlsFindCommandSupplier(xlinkhs, find)
    private fun packXLinkHSRc(command: TypedResultDecoder<*>) = RCPack().prepare(XLinkHSRcInitializer(this, command))
    /**
     * The frame is held in a Ref.ObjectRef, which accepts the null frame produced for unknown
     * TypedResultDecoder commands.
     */
    private fun packXLinkHS(frame: Packet?) = XLinkHSPacketProvider(Ref.ObjectRef<Packet>().apply { element = frame })
    private val rcRcBuilder get() = RCPack().prepare(RcCommandInitializer)
    private fun packRc(pack: RcPack) = RcPackProvider(pack)
    /**
     * The boot RC layer receives the command so that its header can depend on it, while the inner
     * BootFrame carries only the flags and payload.
     */
    private fun packBootRc(command: XLinkUpdateCommand<*>) = RCPack().prepare(BootRcInitializer(this, command))
    private fun packBoot(frame: BootFrame) = BootPacketSupplier(frame)
}
