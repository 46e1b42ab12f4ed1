package com.xa.xdk.emu.device.selvemex

import app.rover.buffer.ByteReader
import app.session.core.Addressable
import app.session.core.BufferPacket
import app.session.protocol.selvemex.SubPack
import app.util.ByteConverter
import app.version.Version
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack
import com.xa.xdk.emu.device.rc.BootReceiver
import device.link.Device2
import device.link.LinkProvider

/**
 * 模拟 SelveMex 测绘站: answers the JSON requests that the app sends to its address in sub packs
 * (tag 21587, XLinkHS channel 0x22). Each request sub pack is acknowledged (the last one with reply
 * 2), the whole request is answered by path, and the answer goes out one sub pack at a time, the
 * next one when the app acknowledges the one before. The station keeps its wireless state: the
 * networks it sees, the ones it remembers and the one it is joined to. It answers the session's find
 * as a DT (type 16), its firmware version register (0x24) and the update commands (boot frames 241-243).
 */
class EmulatorSelveMexStation(
    context: LinkProvider,
    profile: Device2.Profile) : Device2(context, profile) {

    /** Networks in the station's reach. */
    val visibleNetworks = mutableListOf("EmulatorAP")
    /** Remembered networks and their passwords. */
    val rememberedNetworks = linkedMapOf<String, String>()
    var connectedSsid: String? = null
    /** Its storage, in GB: what it holds and what it can hold; a format clears it. */
    var usedSpace = 12.0
    val totalSpace = 64.0
    /** Its camera parameters' version, which an update replaces. */
    var cameraParasVer = 1
    var cameraParasVerName = "v1"

    /** Its flight tasks: id, name, state (0 waiting, 1 computing, 3 cancelled, 4 completed) and decode mode. */
    val flightTasks = mutableListOf(
        mutableMapOf<String, Any>("id" to "1", "taskName" to "Emulator task 1", "state" to 4, "mode" to 3),
        mutableMapOf<String, Any>("id" to "2", "taskName" to "Emulator task 2", "state" to 1, "mode" to 2))

    /** Requests being received and answers being sent, by the request's sequence. */
    private val requests = HashMap<Int, ByteArray>()
    private val replies = java.util.concurrent.ConcurrentHashMap<Int, List<SubPack>>()
    private val acknowledged = java.util.concurrent.ConcurrentHashMap<Int, List<SubPack>>()

    /** Its firmware version: the version code that the last installed image ends with (little-endian). */
    var firmwareVersion = Version.parseCode("1.0.0")
    /** The update commands (boot frames 241-243). */
    private val boot = BootReceiver { firmwareVersion = it }

    override fun onPayload(payload: ByteArray, endpoint: Addressable) {
        val data = XLinkHSMessagePack.parse(payload).payload
        if (data.size > 2 && ByteConverter.getUInt16(data, 0) == 21320) return send(encodeFind(), endpoint)
        if (endpoint != profile.address || pairing.answer(data, endpoint)) return
        if (data.size > 6 && data[0].toInt() == 0x5A) return boot.answer(data) { send(it, endpoint) }
        // a register read (0x82, length, register): the request, then its firmware version, with ack flag 3
        if (data.size == 8 && data[0].toInt() and 0xFF == 0x82) return send(data + ByteReader(4).writeUnsignedInt(firmwareVersion).buffer(), endpoint, 3)
        if (data.size < 31) return
        val pack = ByteReader(data).run {
            readUInt16().let { if (it != 21587) return }
            SubPack().apply {
                sequence = readUInt16()
                packetId = readInt()
                contentType = readUInt32()
                contentLength = readUInt32()
                flags = readUInt16()
                readUInt8()
                readUInt8()
                subPackReply = readUInt8()
                subPackNum = readUInt8()
                subPackSeq = readUInt8()
                headerExtra = readUInt32()
                payloadSize = readUInt32()
                this.payload = readBytes(payloadSize.toInt())
            }
        }
        if (pack.subPackReply.toInt() != 0) {
            // the app acknowledges answer sub pack n - 1 by asking for n
            replies[pack.sequence]?.let { acknowledged[pack.sequence] = it }
            val next = replies[pack.sequence]?.getOrNull(pack.subPackSeq.toInt())
            if (next != null) send(next, endpoint) else {
                replies.remove(pack.sequence)
                acknowledged.remove(pack.sequence)
            }
            return
        }
        // request sub pack subPackSeq of subPackNum, at byte headerExtra of contentLength
        if (pack.subPackSeq.toInt() == 0) requests[pack.sequence] = ByteArray(pack.contentLength.toInt())
        val request = requests[pack.sequence] ?: return
        System.arraycopy(pack.payload, 0, request, pack.headerExtra.toInt(), pack.payloadSize.toInt())
        val last = pack.subPackSeq + 1 >= pack.subPackNum
        send(SubPack().apply {
            sequence = pack.sequence
            packetId = pack.packetId
            subPackReply = if (last) 2 else 1
            subPackNum = (pack.subPackSeq + 1).toShort()
            contentLength = pack.contentLength
            this.payload = ByteArray(0)
        }, endpoint)
        if (last) {
            requests.remove(pack.sequence)
            val reply = split(pack, answer(JsonParser.parseString(String(request)).asJsonObject).toString().toByteArray())
            replies[pack.sequence] = reply
            // the answer follows once the app has taken the last acknowledgement; its first sub pack
            // goes again while the app has not acknowledged it (it answers with index 1 or ends)
            Thread {
                for (attempt in 0 until 5) {
                    Thread.sleep(if (attempt == 0) 100 else 300)
                    if (replies[pack.sequence] !== reply || acknowledged[pack.sequence] === reply) break
                    send(reply[0], endpoint)
                }
            }.start()
        }
    }

    /** Its firmware version register (0x24), read raw over a screen's own link (the program's link reaches the controller's radio). */
    override fun readRegister(register: Int, length: Int, port: Int): ByteArray? =
        if (port != Device2.PROGRAM_PORT && register == 0x24 && length == 4) ByteReader(4).writeUnsignedInt(firmwareVersion).buffer() else null

    /** The answer to one request, by its path: status 200 when done, 404 otherwise. */
    fun answer(request: JsonObject): JsonObject {
        val params = request.getAsJsonObject("params") ?: JsonObject()
        val ssid = params.get("ssid")?.asString
        val answer = JsonObject()
        var done = true
        when (request.get("path")?.asString) {
            "/device/info" -> answer.add("data", JsonObject().apply {
                addProperty("name", profile.deviceName)
                addProperty("sn", profile.sn)
                addProperty("type", "SelveMex")
                addProperty("firmwareVer", "1.0.0")
                addProperty("hardwareVer", "1.0")
                addProperty("cameraParasVer", cameraParasVer)
                addProperty("cameraParasVerName", cameraParasVerName)
            })
            "/device/status" -> answer.add("data", JsonObject().apply {
                addProperty("usedSpace", usedSpace)
                addProperty("totalSpace", totalSpace)
                addProperty("freeSpace", totalSpace - usedSpace)
            })
            "/device/format" -> usedSpace = 0.0
            "/task/list" -> answer.add("data", JsonObject().apply {
                val state = params.get("state")?.asInt ?: -1
                val files = flightTasks.filter { state == -1 || it["state"] == state }
                add("files", com.google.gson.JsonArray().apply {
                    files.forEach { task ->
                        add(JsonObject().apply {
                            task.forEach { (key, value) ->
                                if (value is Number) addProperty(key, value) else addProperty(key, value.toString())
                            }
                            addProperty("createTime", 1_700_000_000_000L)
                            addProperty("area", 12.5)
                            addProperty("resolution", 25)
                            addProperty("height", 100.0)
                            addProperty("speed", 10.0)
                            addProperty("pixels", "4000x3000")
                            add("bounds", com.google.gson.JsonArray().apply {
                                // the task's area, a closed ring
                                listOf(30.0 to 120.0, 30.0 to 120.001, 30.001 to 120.001, 30.001 to 120.0, 30.0 to 120.0).forEach { (lat, lng) ->
                                    add(JsonObject().apply { addProperty("lat", lat); addProperty("lng", lng); addProperty("alt", 0.0) })
                                }
                            })
                        })
                    }
                })
                addProperty("total", files.size)
            })
            "/task/cancel", "/task/delTask", "/task/modify", "/task/restart" -> {
                val task = flightTasks.firstOrNull { it["id"] == params.get("id")?.asString }
                done = task != null
                when (request.get("path")?.asString) {
                    "/task/cancel" -> task?.set("state", 3)
                    "/task/delTask" -> flightTasks.remove(task)
                    else -> task?.let { it["state"] = 0; params.get("mode")?.asInt?.let { mode -> it["mode"] = mode } }
                }
            }
            "/task/updateCameraParams" -> {
                val version = params.get("version")?.let { JsonParser.parseString(it.asString).asJsonObject }
                done = version != null && params.has("params")
                if (done) {
                    cameraParasVer = version!!.get("version").asInt
                    cameraParasVerName = version.get("versionName").asString
                }
            }
            "/wireless/list" -> answer.add("data", JsonObject().apply {
                add("wirelesses", com.google.gson.JsonArray().apply {
                    visibleNetworks.forEach { name ->
                        add(JsonObject().apply {
                            addProperty("ssid", name)
                            addProperty("isRem", rememberedNetworks.containsKey(name))
                        })
                    }
                })
            })
            "/wireless/status" -> answer.add("data", JsonObject().apply {
                addProperty("ssid", connectedSsid ?: "")
                addProperty("name", connectedSsid ?: "")
                addProperty("guid", connectedSsid ?: "")
                addProperty("password", connectedSsid?.let { rememberedNetworks[it] } ?: "")
                addProperty("status", if (connectedSsid != null) "已连接" else "未连接")
            })
            "/wireless/connect" -> {
                done = ssid != null && ssid in visibleNetworks
                if (done) {
                    rememberedNetworks[ssid!!] = params.get("password")?.asString ?: ""
                    connectedSsid = ssid
                }
            }
            "/wireless/disconnect" -> connectedSsid = null
            "/wireless/forget" -> {
                done = rememberedNetworks.remove(ssid) != null
                if (done && connectedSsid == ssid) connectedSsid = null
            }
            else -> done = false
        }
        answer.addProperty("status", if (done) 200 else 404)
        answer.addProperty("message", if (done) "ok" else "failed")
        return answer
    }

    /** The answer's sub packs: each carries its index, the count, its offset and the total length. */
    private fun split(request: SubPack, body: ByteArray): List<SubPack> {
        val size = 2048
        val count = (body.size + size - 1) / size
        return (0 until count).map { index ->
            val chunk = body.copyOfRange(index * size, minOf(body.size, (index + 1) * size))
            SubPack().apply {
                sequence = request.sequence
                packetId = request.packetId
                contentLength = body.size.toLong()
                headerExtra = (index * size).toLong()
                payloadSize = chunk.size.toLong()
                subPackNum = index.toShort()
                subPackSeq = count.toShort()
                payload = chunk
            }
        }
    }

    /** "HS", type, address, version 1, length 37, then its description: versions, id, the SN's digits two to a byte and their count. */
    fun encodeFind(): ByteArray = ByteReader(12 + 37).apply {
        writeUnsignedShortValue(21320)
        writeUnsignedShortValue(profile.series)
        writeBytes(profile.address.payload)
        writeUnsignedShortValue(1)
        writeUnsignedShortValue(37)
        writeUnsignedInt(Version.parseCode("1.0.0"))
        writeUnsignedInt(firmwareVersion)
        writeBytes(ByteConverter.hexToBytes(profile.deviceId))
        writeBytes(ByteConverter.hexToBytes(profile.sn).copyOf(16))
        writeUnsignedByte(profile.sn.length / 2)
    }.buffer()

    private fun send(pack: SubPack, target: Addressable) = send(pack.buffer, target)

    private fun send(payload: ByteArray, target: Addressable, ack: Int = 0) {
        val frame = XLinkHSMessagePack().prepare {
            channel = 0x22
            address = target.payload
            dataType = 0x00
            ackFlag = ack
        }.invoke { BufferPacket(payload) }
        context.link.send(frame.buffer, target)
    }
}
