/*
 * Runs request and reply exchanges over a WifiLink that is set up once in init. Packet serializes
 * outgoing frames and PacketDecoder splits incoming bytes into frames. The link listener passes
 * each payload to the Channel kept in waiters under the frame's device id. sendRequest registers
 * that channel, sends one frame, waits for the reply and splits it into a SessionInfo.
 */
package app.rc.session

import android.util.SparseArray
import app.session.core.Addressable
import app.session.core.Channel
import app.session.core.Link
import app.session.core.PacketQueue
import app.net.session.ByteQueue
import app.tcp.WifiLink
import app.tcp.WifiLinkOption
import app.util.ByteConverter

public object SessionClient {
	// Frame layout: start byte 0x24, type, device id, payload length, payload
	public class Packet: app.session.core.Packet {
		@JvmField
		var startByte = 0x24

		@JvmField
		var type = 0

		@JvmField
		var deviceId = 0

		@JvmField
		var length = 0

		var payload = byteArrayOf()

		override fun getBuffer(): ByteArray {
			// The length header is written as set, not taken from the payload size, so the two
			// must match for PacketDecoder to read the frame back.
			val result = ByteArray(4 + payload.count())

			result[0] = startByte.toByte()
			result[1] = type.toByte()
			result[2] = deviceId.toByte()
			result[3] = length.toByte()

			var i = 4
			payload.forEach { value ->
				result[i++] = value
			}

			return result
		}

		constructor() {

		}
	}

	public class PacketDecoder constructor(): PacketQueue {
		override fun take(queue: PacketQueue.ChannelListener): app.session.core.Packet? {
			val buffer: ByteQueue? = queue as ByteQueue

			var t = buffer!!.take().toInt() and 0xff

			if (t != 0x24) {
				throw RuntimeException("INVALID START TYPE " + ByteConverter.intToHex(t))
			}

			val data = Packet()
			data.startByte = 0x24
			data.type = buffer!!.take().toInt() and 0xff
			data.deviceId = buffer!!.take().toInt() and 0xff
			// The length byte, 0 to 255, sets how many payload bytes are read next; zero leaves
			// the payload empty.
			data.length = buffer!!.take().toInt() and 0xff
			data.payload = byteArrayOf()

			if (data.length > 0) {
				data.payload = ByteArray(data.length)

				val t2 = data.length
				for (index in 0 until t2) {
					data.payload[index] = buffer!!.take()
				}
			}

			return data
		}
	}

	public class SessionInfo {
		var first = ""

		var second = ""

		var third = ""
	}

	private val config: WifiLinkOption = WifiLinkOption()
	var transport: WifiLink = WifiLink(config)
	val waiters = SparseArray<Channel>()

	@JvmStatic
	fun sendRequest(client: SessionClient, attemptsArg: Int, flags: Int): SessionInfo {
		var attempts = attemptsArg
		// Bit 0 of flags selects the default of three attempts
		if (flags.and(1) != 0) {
			attempts = 3
		}

		var l = 1 and 0xff

		val request = Packet()
		request.type = 0x09
		request.deviceId = l

		// The channel is registered before the frame is sent so that an early reply finds it, and
		// it stays in waiters for later calls with the same id.
		var found = waiters.get(l)
		if (found == null) {
			found = PendingResponse()
			waiters.put(l, found)
		}

		transport.send(request)

		var answered = false
		val lastAttempt = attempts - 1

		// The frame is sent only once and each pass just waits again, so three attempts give three
		// waitFor(500) calls, and zero attempts give none and end in the timeout exception.
		for (index in 0..lastAttempt) {
			if (found.waitFor(500)) {
				answered = true

				break
			}
		}

		if (!answered) {
			throw RuntimeException("指令超时")
		}

		// Reply holds three comma-separated fields, each wrapped in one character on both sides
		val buffer = found.read()
		val arr = buffer.toString(Charsets.UTF_8).split(",")
		// Example: "'a','b','c'" yields a, b and c; the two-character minimum keeps substring from
		// failing.
		if (arr.count() < 3 || arr.take(3).any { it.length < 2 }) {
			throw RuntimeException("INVALID RESPONSE")
		}
		val a0 = arr[0].substring(1, arr[0].length - 1)
		val a1 = arr[1].substring(1, arr[1].length - 1)
		val a2 = arr[2].substring(1, arr[2].length - 1)

		val resp = SessionInfo()
		resp.first = a0
		resp.second = a1
		resp.third = a2

		return resp
	}

	init {
		config.remotePort = 8668
		config.setRemoteAddress(WifiLinkOption.address("172.31.0.1"))
		config.setBroadcastAddress(WifiLinkOption.address("172.31.0.1"))
		config.localPort = 8668

		transport.channel = PacketDecoder()
		// Hands each received payload to the channel waiting for its device id
		transport.listener = object : Link.SenderListener {
			override fun onReceive(pack: app.session.core.Packet, e: Addressable?) {
				if (pack is Packet) {
					val request = pack as Packet?
					
					val l = request!!.deviceId

					val found = waiters.get(l)

					// A frame whose device id has no registered channel makes found!! throw.
					found!!.write(request!!.payload)
				}
			}
		}
	}
}
