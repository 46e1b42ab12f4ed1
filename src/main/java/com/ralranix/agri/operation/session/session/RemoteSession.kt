/*
 * Routes JSON traffic for a remote socket link in both directions. onReceive parses each incoming
 * byte buffer as a JSON object. Replies that carry a "result" key go to authResult, and
 * "APP_FC_COMMAND" messages become writes to a per-device, per-command channel. sendNoWait goes
 * the other way: an IotAuthRequest flushes and returns authResult, while a Command is wrapped in
 * an IotMessagePack and sent, and its matching channel is returned for the caller to wait on. A
 * reply only reaches a waiting sender when the reply's device id and first body byte match the
 * sender's fcId and flagBits, because both sides look up the channel in responses2 through
 * responseFor.
 */
package com.ralranix.agri.operation.session.session

import android.util.SparseArray
import app.protocol.fc.Command
import app.iot.response.ByteBufferMessage
import app.iot.response.IotAuthRequest
import app.iot.response.IotMessagePack
import app.net.session.AbstractSession
import app.iot.remote.RemoteEndPoint
import app.iot.remote.RemoteSocketLink
import app.rc.session.BaseSession
import app.rc.session.PendingResponse
import app.session.core.Addressable
import app.session.core.Channel
import app.session.core.Packet
import app.session.core.ResultCallback
import com.google.gson.JsonElement
import com.ralranix.agri.operation.session.util.JsonUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralranix.agri.operation.session.link.iot.model.IotMessageResult
import java.util.Random

class RemoteSession(link: AbstractSession) : BaseSession(link) {

    val link: AbstractSession = link
    /**
     * One shared channel for authentication replies: sendNoWait flushes it before each auth
     * request, and onReceive writes into it.
     */
    var authResult: PendingResponse = PendingResponse()

    //HashMap<id,SparseArray<Channel>>
    var responses2: MutableMap<String, SparseArray<Channel>> = mutableMapOf()

    private var deliveries = mutableListOf<Channel>()

    val random: Random by lazy {
        Random()
    }

    /**
     * Pre-incremented for each Command sent, so the first message carries id 1.
     */
    var seq: Long = 0

    override fun onReceive(pack: Packet, endpoint: Addressable?) {
        try {
            if (pack !is ByteBufferMessage) {
                logSessionName("pack is not IotPack")
                return
            }

            val buffer = pack.buffer

            if (buffer.isEmpty()) {
                logSessionName("buffer is empty")
                return
            }

            // The bytes are decoded with the platform default charset; a parse error drops into
            // the catch at the end, and the message is silently discarded.
            val element: JsonElement = JsonParser().parse(String(buffer))

            if (!element.isJsonObject) {
                logSessionName("buffer is not a json object")
                return
            }

            val json: JsonObject = element.asJsonObject

            // A top-level "result" key is the only thing that marks an auth reply; any other JSON
            // object is read as an IotMessageResult.
            if (json.has("result")) {
                //这是一个auth的消息，而不是 IotMessage 的消息
                logSessionName("catch auth pack")
                authResult.write(buffer)
                return
            } else {
                logSessionName("catch message pack")
                val message: IotMessageResult =
                    JsonUtils.getGson().fromJson(json, IotMessageResult::class.java) ?: run {
                        logSessionName("message.from is null"); return
                    }
                when (message.subject ?: run { logSessionName("message.subject is null"); return }) {
                    "APP_FC_COMMAND" -> {
                        val from =
                            message.from ?: run { logSessionName("message.from is null"); return }
                        val fc_id =
                            from.device_id
                                ?: run { logSessionName("message.from.device_id is null"); return }
                        if (message.body == null) {
                            logSessionName("message.body is null")
                            return
                        }

                        // The body is split so that byte 0 selects the channel and bytes 2 onward
                        // are its payload.
                        val yb: ByteArray = message.bodyBytes

                        // 第一个字节是命令编号，第二个字节不使用，其余是数据
                        fun bufferToBytes(buffer: ByteArray): Pair<Int, List<Byte>> {
                            if (buffer.size < 2) {
                                throw RuntimeException("buffer size < 2")
                            }

                            var lastIndex = buffer.size - 2
                            val rest: ByteArray = ByteArray(lastIndex)

                            // Masking keeps command numbers from 128 to 255 positive. For example,
                            // body [0x81, 0x00, 0x0A, 0x0B] yields (129, [0x0A, 0x0B]). A two-byte
                            // body gives an empty payload, and a shorter one throws, which drops
                            // the message.
                            val byte0: Int = buffer[0].toInt().and(0xff)
                            val byte1: Int = buffer[1].toInt()

                            if (!rest.isEmpty()) {
                                System.arraycopy(buffer, 2, rest, 0, lastIndex)
                            }
                            return Pair(byte0, rest.toList())
                        }

                        val (retId, retData) = bufferToBytes(yb)
                        // responseFor creates the channel if no sender has asked for it yet, so a
                        // reply that arrives first is still stored.
                        val resp = responseFor(fc_id, retId)
                        resp.write(retData.toByteArray())
                        return
                    }
                    "UAVDP" -> {
                        // UAVDP messages are only checked for a sender and then ignored.
                        val from =
                            message.from ?: run { logSessionName("message.from is null"); return }
                        if (from.device_id == null) {
                            logSessionName("message.from.device_id is null")
                        }
                        return
                    }
                    else -> {
                        //忽略所有其它消息
                        return
                    }
                }
            }
        } catch (e: Exception) {
            // 处理期间的异常一律忽略
        }
    }

    override fun sendNoWait(command: ResultCallback<*>, endpoint: Addressable?): Channel {
        // Any link other than a RemoteSocketLink fails here before any channel is flushed or any
        // message is sent.
        if (link !is RemoteSocketLink) {
            throw IllegalArgumentException("link must be RemoteLink")
        }

        return when (command) {

            is IotAuthRequest -> {
                // Flushing before sending, rather than after, avoids discarding a reply that
                // arrives right after send.
                authResult.flush()
                link.send(command)
                authResult
            }

            is Command -> {
                endpoint.let { remote ->
                    if (remote is RemoteEndPoint) {
                        // The channel is fetched and flushed before the pack goes out, and it is
                        // returned only after link.send has run inside `also`. A reply therefore
                        // cannot slip in between the flush and the send.
                        return responseFor(remote.fcId, command.flagBits).apply {
                            flush()
                        }.also {
                            val to = remote.fcId
                            val body: ByteArray = command.buffer
                            val requestBag = IotMessagePack().apply {
                                this.to = to
                                this.subject = "APP_FC_COMMAND"
                                this.messageId = ++seq
                                this.body = body
                            }
                            link.send(requestBag)
                            logSessionName("remoteLink send data :" + requestBag)
                        }
                    } else {
                        throw IllegalArgumentException("endpoint must be RemoteEndpoint")
                    }
                }
            }
            else -> pendingResponse
        }

    }

    /**
     * Get-or-create at both levels. For example, the first call with ("A", 5) makes a SparseArray
     * for "A" and a PendingResponse at key 5, and later calls with ("A", 5) return that same
     * object.
     */
    fun responseFor(fcId: String, commandId: Int): Channel {
        var responseMap = responses2.get(fcId)

        if (responseMap == null) {
            responseMap = SparseArray()
            responses2.put(fcId, responseMap)
        }

        if (responseMap.get(commandId) == null) {
            responseMap.put(commandId, PendingResponse())
        }

        return responseMap.get(commandId)
    }


}
