/*
 * Emulates a flight controller on a simulated link by turning incoming request frames into replies
 * built from its own state. receive unwraps an XLinkHS packet and then its DLS payload, and splits
 * off two header bytes, a module id and a command id. It dispatches on the module id with the high
 * bit masked off, reads or changes state, and answers through respondSuccess, respondFailure or
 * respondData. send wraps each answer in a DLS and then an XLinkHS envelope for the link from the
 * LinkProvider. Other modules sit in modules: findModule resolves ids for them, and reset()
 * restores this module's state and then resets them too.
 */
package com.xa.xdk.emu.device.uav.xp.module

import app.emu.frame.ModuleFrame
import app.emu.frame.ModuleHandler
import app.emu.frame.ModuleHost
import app.emu.frame.Responder
import app.drone.sim.BatteryDrainListener
import app.drone.sim.GnssHandler
import app.drone.sim.MessageHandler
import app.drone.sim.SensorTickListener
import app.drone.sim.SpreadConfig
import app.drone.sim.SprayModule
import app.drone.frame.FrameData
import app.drone.frame.FrameHeader
import app.protocol.network.SocketConfig
import app.rover.buffer.ByteReader
import app.session.core.Addressable
import app.session.core.BufferPacket
import app.util.ByteBuffer2
import app.util.ByteConverter
import app.util.ByteWriter
import app.version.Version
import device.link.LinkProvider
import flight.mission.MissionRoute
import flight.mission.Waypoint2
import flight.task.ClimbTask
import flight.task.LandTask
import flight.task.MissionTask
import flight.task.TakeOffTask
import com.xa.xdk.emu.core.LinkException
import com.ralranix.agri.operation.session.protocol.dls.DLSMessagePack
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack
import kotlin.math.min

class FCModule(private val context: LinkProvider) : ModuleHandler(), ModuleHost, Responder {
    /**
     * Written as an unsigned int at the start of the 0x04 telemetry reply; reset() sets it back to
     * 0.
     */
    @JvmField var timestamp: Long = 0
    @JvmField var status: Int = 0
    /**
     * Values above 1 make flight actions 0x01 and 0x07 answer with a failure, and make the 0x04
     * telemetry report altitude instead of 0.
     */
    @JvmField var flightMode: Int = 1
    /**
     * Sent twice in the 0x04 telemetry, scaled by 1e7 to an int; for example, 23.0 becomes
     * 230000000.
     */
    @JvmField var workWidth: Double = 23.0
    /**
     * Scaled by 1e2 wherever it is sent: 5.0 becomes 500 in the telemetry and in the spray logs
     * that flight action 0x03 fills.
     */
    @JvmField var altitude: Double = 5.0
    @JvmField var speed: Double = 0.0
    @JvmField var roll: Double = 0.0
    @JvmField var heading: Double = 0.0
    /**
     * Sent in the 0x04 telemetry as an unsigned short scaled by 1e2; for example, 2.5 becomes 250.
     */
    @JvmField var sprayRate: Double = 2.5
    /**
     * Set from bit 0x02 of a 0x0d request and reported as the last byte of the 0x04 telemetry.
     */
    @JvmField var sprayOn: Boolean = false
    /**
     * Set by command 0x2e and echoed in the last byte of the 0x11 sub-command 5 reply.
     */
    @JvmField var sprayFlag = 0
    @JvmField var position = Position()
    @JvmField var calibration = Calibration()
    @JvmField var mission = MissionRoute()
    @JvmField var config = Config()
    /**
     * Each of the four tasks is built with this module as its host. Flight action 0x07 starts
     * motorControl, 0x02 starts pumpControl, 0x03 starts valveControl and 0x01 starts
     * lightControl.
     */
    private val motorControl = MissionTask(this)
    private val pumpControl = LandTask(this)
    private val valveControl = TakeOffTask(this)
    private val lightControl = ClimbTask(this)


    /**
     * Searched by kind in findModule; the 0x10 module list reports these modules and then appends
     * this controller after them.
     */
    @JvmField var modules = ArrayList<ModuleHandler>()

    /**
     * Filled field by field by command 0x03 and read back by command 0x02 in the same order.
     */
    @JvmField var params = Params()

    /**
     * Read only by command 0x41 sub-command 1, and only when the requested range fits inside it.
     */
    private var storage = Storage()

    /**
     * Holds 36 zero bytes until a 0x1a request replaces it with that request's payload; its length
     * then follows whatever was sent.
     */
    private var tapAndGo = ByteArray(36)

    // the file command (0x30): a firmware file checked complete sets its module's version, which the module list reports
    private val files = FileReceiver { module, version -> findModule(module)?.deadline = version }

    /**
     * Sets the identity that the 0x10 module list reports: deadline goes out as the sequence and
     * startTime as the timestamp. Calling reset() last puts the fields into their reset state.
     */
    init {
        name = "flight controller"
        val buffer = ByteArray(12)
        buffer[0] = 0x01
        // The 12-byte address has 0x01 in its first byte and zeros after it, turned into hex with
        // no separator.
        hexAddress = ByteConverter.toHexString(buffer, 0, buffer.size, "")
        kind = 0x01
        deadline = Version.parseCode("1.87.265")
        startTime = Version.parseCode("5.0.0")
        reset()
    }

    /**
     * Unwraps one incoming packet, builds a ModuleFrame from its DLS payload and answers to an
     * endpoint made from the XLinkHS address. Some branches send no reply at all: an unknown id, a
     * missing module, an out-of-range index or an empty payload where one is required.
     */
    @Throws(LinkException::class)
    override fun receive(buffer: ByteArray, from: Addressable) {
        //解析报文
        val xlink = XLinkHSMessagePack.parse(buffer)
        // The DLS message is parsed out of the XLinkHS payload, so the module bytes sit two
        // envelopes deep.
        val xdlMessage = DLSMessagePack().apply {
            setBuffer(xlink.payload)
        }
        // Every reply in this method goes to this endpoint, so it carries the sender's XLinkHS
        // address back to send.
        val endpoint = SocketConfig(xlink.address)
        // The `!!` throws if the DLS message has no payload.
        val data = xdlMessage.payload!!
        // Two bytes is the smallest accepted frame; it leaves a command with an empty argument
        // array.
        if (data.size < 2) {
            throw RuntimeException("invalid buffer size: ${data.size}")
        }
        // two header bytes followed by the command arguments
        val frame = ModuleFrame()
        val length = data.size - 2
        frame.moduleId = data[0].toInt() and 0xff
        frame.commandId = data[1].toInt() and 0xff
        frame.payload = ByteArray(length)
        if (length > 0) {
            System.arraycopy(data, 2, frame.payload, 0, length)
        }
        // Frames on channel 1 are handled here; all others are handed unchanged to the other
        // modules in the else branch.
        if (frame.channel == 1) {
            // Masking with 0x7f makes 0x84 and 0x04 reach the same branch; the 0x04 branch itself
            // then answers only when the high bit is clear.
            when (frame.moduleId and 0x7f) {
                0x06 -> {
                    val args = frame.payload
                    // The first argument byte selects the flight action; an empty payload throws
                    // an index exception here.
                    val action = (args[0].toInt() and 0xff)
                    val value = args.getOrNull(1)
                    when (action) {
                        // Action 1 is refused while flightMode is above 1. Otherwise all four
                        // tasks are stopped before lightControl starts, so only one task runs. It
                        // returns early so the shared success at the end is not sent a second
                        // time.
                        0x01 -> {
                            if (flightMode > 1) {
                                respondFailure(frame, endpoint)
                                return
                            }
                            lightControl.stop()
                            motorControl.stop()
                            valveControl.stop()
                            pumpControl.stop()
                            lightControl.start()
                            respondSuccess(frame, endpoint)
                            return
                        }
                        // Action 2 stops all four tasks, starts pumpControl, and then falls
                        // through to the shared success reply.
                        0x02 -> {
                            lightControl.stop()
                            motorControl.stop()
                            valveControl.stop()
                            pumpControl.stop()
                            pumpControl.start()
                        }
                        // Action 3 first fills the logs of the spray module (kind 0x0a) and the
                        // SpreadConfig (kind 25) with the config bytes, the mode and the current
                        // position. Coordinates are scaled by 1e7, so a longitude of 113.5 becomes
                        // 1135000000. The altitude is scaled by 1e2. Afterwards valveControl alone
                        // is started.
                        0x03 -> {
                            val spray = findModule(0x0a) as SprayModule?
                            if (spray != null) {
                                spray.sequence = 2
                                spray.log.sequence = 1
                                // Both handlers are looked up through the spray module's host; the
                                // `!!` throws if the host lacks id 0x01 or 0x03.
                                val fc = spray.host.getHandler<ModuleHandler>(0x01)!! as FCModule
                                val gnss = spray.host.getHandler<ModuleHandler>(0x03)!! as GnssHandler
                                val logConfig = fc.config.bytes
                                // Copies all 16 config bytes to the start of the log payload, so
                                // that payload must hold at least 16 bytes.
                                logConfig.copyInto(spray.log.payload, 0, startIndex = 0, endIndex = logConfig.size)
                                spray.log.headers = spray.flagsA
                                spray.log.footers = spray.flagsB
                                spray.log.cellX = spray.sequence
                                spray.log.cellY = fc.config.mode
                                spray.log.offsetA = (gnss.longitude * 1e7).toInt()
                                spray.log.offsetB = (gnss.latitude * 1e7).toInt()
                                spray.log.offsetC = (fc.altitude * 1e2).toInt()
                                println("create a spray exception")
                            }
                            val spreadConfig = findModule(25) as SpreadConfig?
                            if (spreadConfig != null) {
                                spreadConfig.cursor = 1
                                spreadConfig.params.offset = 1
                                val fc = spreadConfig.host.getHandler<ModuleHandler>(0x01)!! as FCModule
                                val gnss = spreadConfig.host.getHandler<ModuleHandler>(0x03)!! as GnssHandler
                                val logConfig = fc.config.bytes
                                logConfig.copyInto(spreadConfig.params.buffer, 0, startIndex = 0, endIndex = logConfig.size)
                                spreadConfig.params.scale = fc.config.mode
                                spreadConfig.params.angle = (gnss.longitude * 1e7).toInt()
                                spreadConfig.params.delay = (gnss.latitude * 1e7).toInt()
                                spreadConfig.params.limit = (fc.altitude * 1e2).toInt()
                                println("create a spray exception")
                            }
                            lightControl.stop()
                            motorControl.stop()
                            valveControl.stop()
                            pumpControl.stop()
                            valveControl.start()
                        }
                        // Action 7 is refused while flightMode is above 1. Clearing the listeners
                        // first keeps repeated starts from stacking duplicate SensorTickListener
                        // and BatteryDrainListener instances. The other three tasks are left
                        // running.
                        0x07 -> {
                            if (flightMode > 1) {
                                respondFailure(frame, endpoint)
                                return
                            }
                            motorControl.listeners.clear()
                            motorControl.listeners.add(SensorTickListener(this))
                            motorControl.listeners.add(BatteryDrainListener(this))
                            motorControl.start()
                            respondSuccess(frame, endpoint)
                            return
                        }
                        // Action 8 resumes and action 6 pauses all four tasks together; neither
                        // one checks flightMode.
                        0x08 -> {
                            lightControl.resume()
                            motorControl.resume()
                            valveControl.resume()
                            pumpControl.resume()
                        }
                        0x06 -> {
                            lightControl.pause()
                            motorControl.pause()
                            valveControl.pause()
                            pumpControl.pause()
                        }
                    }
                    // The shared success reply for actions 2, 3, 6 and 8, and also for any action
                    // byte not listed above.
                    respondSuccess(frame, endpoint)
                }
                // Returns a 60-byte calibration dump. Four zero bytes come first, then eight
                // values as little-endian 16-bit pairs (16 bytes). Five tables of eight single
                // bytes follow (40 bytes), for 4 + 16 + 40 = 60. Each value keeps only its low
                // bits.
                0x15 -> {
                    val bytes = ByteArray(60)
                    bytes[0] = 0
                    bytes[1] = 0
                    bytes[2] = 0
                    bytes[3] = 0
                    var index = 4
                    for (i in 0..7) {
                        val value = calibration.values[i]
                        bytes[index++] = value.toByte()
                        bytes[index++] = (value shr 8).toByte()
                    }
                    for (i in 0..7) {
                        bytes[index++] = calibration.offsets[i].toByte()
                    }
                    for (i in 0..7) {
                        bytes[index++] = calibration.scales[i].toByte()
                    }
                    for (i in 0..7) {
                        bytes[index++] = calibration.biases[i].toByte()
                    }
                    for (i in 0..7) {
                        bytes[index++] = calibration.limits[i].toByte()
                    }
                    for (i in 0..7) {
                        bytes[index++] = calibration.steps[i].toByte()
                    }
                    respondData(frame, endpoint, bytes)
                }
                // Sends the GNSS altitude in centimetres as a little-endian int inside a 24-byte
                // reply; for example, 12.34 m becomes 1234. Without a GNSS module no reply is
                // sent.
                0x19 -> {
                    val gnss = findModule(0x03) as GnssHandler?
                    if (gnss != null) {
                        val altitude = (gnss.altitude * 1e2).toInt()
                        val bytes = ByteArray(24)
                        bytes[0] = altitude.toByte()
                        bytes[1] = (altitude shr 8).toByte()
                        bytes[2] = (altitude shr 16).toByte()
                        bytes[3] = (altitude shr 24).toByte()
                        bytes[4] = 0
                        respondData(frame, endpoint, bytes)
                    }
                }
                0x04 -> {
                    // only answered when the high bit of the command byte is clear
                    if ((frame.moduleId and 0x80) != 0x80) {
                        // The telemetry needs the GNSS module (kind 0x03); without it the request
                        // goes unanswered.
                        val gnss = findModule(0x03) as GnssHandler?
                        if (gnss != null) {
                            val gnssMode = gnss.fixState
                            val gnssAcc = 0
                            val gnssVelocity = gnss.velocityScale + gnssAcc
                            val latitude = (gnss.latitude * 1e7).toInt()
                            val longitude = (gnss.longitude * 1e7).toInt()
                            val altitude = (if (flightMode > 1) altitude * 1e2 else 0.0).toInt() // on the ground: no height
                            val associatedRoll = (roll * 1e2).toInt()
                            val sprayVolume = (sprayRate * 1e2).toInt()
                            val gnssQuality = gnss.fixQuality
                            val associatedWidth = (workWidth * 1e7).toInt()
                            val status = status
                            val mode = flightMode
                            // Speed is sent in tenths, truncated; for example, 3.27 becomes 32.
                            val speed = (speed * 1e1).toInt()
                            val satellites = gnss.satelliteCount
                            val switch = if (sprayOn) 1 else 0
                            val ts = timestamp
                            // The order of these writes is the wire layout of the telemetry
                            // record, and the buffer is sized at 48 bytes. The mode is written
                            // twice, once raw and once signed.
                            val payload = ByteBuffer2(48).apply {
                                writeUnsignedInt(ts)
                                writeRawByte(0)
                                writeByte(24)
                                writeRawByte(mode)
                                writeByte(mode)
                                writeRawByte(gnssMode)
                                writeRawByte(0)
                                writeShort(0)
                                writeShort(gnssVelocity)
                                writeRawByte(satellites)
                                writeRawByte(0)
                                writeInt(associatedWidth)
                                writeInt(associatedWidth)
                                writeInt(longitude)
                                writeInt(latitude)
                                writeInt(altitude)
                                writeShort(speed)
                                writeShort(associatedRoll)
                                writeShort(0)
                                writeUnsignedShort(520)
                                writeUnsignedShort(sprayVolume)
                                writeRawByte(gnssQuality)
                                writeRawByte(switch)
                            }.buffer()
                            respondData(frame, endpoint, payload)
                        }
                    }
                }
                // Reads four floats, four unsigned shorts, six unsigned bytes and six signed
                // bytes, in declaration order. This matches the order 0x02 writes, so a write
                // followed by a read returns values that fit those types.
                0x03 -> {
                    val reader = ByteReader(frame.payload)
                    params.a = reader.readFloat()
                    params.b = reader.readFloat()
                    params.c = reader.readFloat()
                    params.d = reader.readFloat()
                    params.e = reader.readUnsignedShort()
                    params.f = reader.readUnsignedShort()
                    params.g = reader.readUnsignedShort()
                    params.h = reader.readUnsignedShort()
                    params.i = reader.readUnsignedByte().toInt()
                    params.j = reader.readUnsignedByte().toInt()
                    params.k = reader.readUnsignedByte().toInt()
                    params.l = reader.readUnsignedByte().toInt()
                    params.m = reader.readUnsignedByte().toInt()
                    params.n = reader.readUnsignedByte().toInt()
                    params.o = reader.readByte().toInt()
                    params.p = reader.readByte().toInt()
                    params.q = reader.readByte().toInt()
                    params.r = reader.readByte().toInt()
                    params.s = reader.readByte().toInt()
                    params.t = reader.readByte().toInt()
                    respondSuccess(frame, endpoint)
                }
                // Writes the params back in the same order 0x03 reads them: 16 bytes of floats, 8
                // of shorts and 12 single bytes, inside a 40-byte buffer.
                0x02 -> {
                    val payload = ByteReader(40).apply {
                        writeFloat(params.a)
                        writeFloat(params.b)
                        writeFloat(params.c)
                        writeFloat(params.d)
                        writeUnsignedShortValue(params.e)
                        writeUnsignedShortValue(params.f)
                        writeUnsignedShortValue(params.g)
                        writeUnsignedShortValue(params.h)
                        writeUnsignedByte(params.i)
                        writeUnsignedByte(params.j)
                        writeUnsignedByte(params.k)
                        writeUnsignedByte(params.l)
                        writeUnsignedByte(params.m)
                        writeUnsignedByte(params.n)
                        writeByte(params.o)
                        writeByte(params.p)
                        writeByte(params.q)
                        writeByte(params.r)
                        writeByte(params.s)
                        writeByte(params.t)
                    }.buffer()
                    respondData(frame, endpoint, payload)
                }
                // Sub-commands 1, 5 and 9 get zero-filled replies of 16, 17 and 23 bytes, with the
                // sub-command in the first byte. Any other sub-command, or an empty payload, gets
                // no answer.
                0x11 -> {
                    val params = frame.payload
                    if (params.isNotEmpty()) {
                        when ((params[0].toInt() and 0xff)) {
                            1 -> {
                                val bytes = ByteArray(16)
                                bytes[0] = 0x01
                                respondData(frame, endpoint, bytes)
                            }
                            5 -> {
                                val bytes = ByteArray(17)
                                bytes[0] = 0x05
                                bytes[16] = (sprayFlag).toByte()
                                respondData(frame, endpoint, bytes)
                            }
                            9 -> {
                                val bytes = ByteArray(23)
                                bytes[0] = 0x09
                                respondData(frame, endpoint, bytes)
                            }
                        }
                    }
                }
                0x16 -> {
                    // the motor idling check (setModuleEnabled): the motors' bits, accepted
                    respondSuccess(frame, endpoint)
                }
                0x0d -> {
                    //模拟淋洒按钮
                    val params = frame.payload
                    if (params.isNotEmpty()) {
                        // Only bit 0x02 of the first byte counts; for example, 0x03 turns spraying
                        // on and 0x01 turns it off.
                        sprayOn = (params[0].toInt() and 0xff) and 0x02 == 0x02
                        respondSuccess(frame, endpoint)
                    }
                }
                0x2e -> {
                    // The byte is sign-extended, so 0xff is stored as -1; an empty payload throws
                    // here.
                    sprayFlag = frame.payload[0].toInt()
                    respondSuccess(frame, endpoint)
                }
                0x31 -> {
                    // the INS calibration: the start (sub-command 2) is taken, and the status (3) reads 3, calibrated
                    val sub = frame.payload[0]
                    // The four-byte reply echoes the sub-command and puts the status in the second
                    // byte.
                    respondData(frame, endpoint, byteArrayOf(sub, if (sub.toInt() == 3) 3 else 0, 0, 0))
                }
                // Sub-command 1 answers 20 zero bytes and sub-command 2 answers 02 01 00 00;
                // others get no reply.
                0x33 -> {
                    val params = frame.payload
                    if (params.isNotEmpty()) {
                        when ((params[0].toInt() and 0xff)) {
                            1 -> {
                                val bytes = ByteArray(20)
                                respondData(frame, endpoint, bytes)
                            }
                            2 -> {
                                val bytes = ByteArray(4)
                                bytes[0] = 0x02
                                bytes[1] = 0x01
                                respondData(frame, endpoint, bytes)
                            }
                        }
                    }
                }
                0x10 -> {
                    // module list, two entries per page
                    val args = FrameHeader(frame.payload)
                    // Works on a copy so that appending this controller does not change modules;
                    // the controller is always the last entry.
                    val handlers = modules.toMutableList()
                    handlers.add(this)
                    val size = handlers.size
                    val i = args.hCode
                    // The page count rounds up: three handlers make two pages, and page 1 holds
                    // only index 2.
                    val count = (size + 1) / 2
                    // A page index at or beyond the count gets no reply.
                    if (i < count) {
                        val responses = ArrayList<FrameData>()
                        val start = i * 2
                        val limit = if (start + 2 < size) start + 2 else size
                        (start until limit).forEach {
                            val handler = handlers[it]
                            FrameData().apply {
                                this.label = handler.hexAddress
                                this.sequence = handler.deadline
                                this.timestamp = handler.startTime
                                this.mode = handler.mode
                                this.status = 0x00
                                this.flags = 0x00
                                this.channel = handler.kind
                                responses.add(this)
                            }
                        }
                        val queueCnt = responses.size
                        // Each entry takes 1+1+1+1+4+4+12 = 24 bytes after the two-byte page
                        // header, which gives this capacity.
                        val payload = ByteBuffer2(2 + 12 * queueCnt * 2)
                        payload.apply {
                            writeRawByte(i)
                            writeRawByte(count)
                        }
                        for (idx in (0 until queueCnt)) {
                            val res = responses[idx]
                            with(payload) {
                                writeRawByte(res.channel)
                                writeRawByte(res.mode)
                                writeByte(res.status)
                                writeRawByte(res.flags)
                                writeUnsignedInt(res.timestamp)
                                writeUnsignedInt(res.sequence)
                                val label = res.label
                                if (label != null) {
                                    // The hex label is decoded and then cut or zero-padded to
                                    // exactly 12 bytes.
                                    val labelBytes = ByteConverter.hexToBytes(label)
                                    val minlen = min(labelBytes.size, 12)
                                    val bytes = ByteArray(12)
                                    System.arraycopy(labelBytes, 0, bytes, 0, minlen)
                                    writeBytes(bytes)
                                } else {
                                    writeBytes(ByteArray(12))
                                }
                            }
                        }
                        respondData(frame, endpoint, payload.buffer())
                    }
                }
                // FileReceiver builds the whole reply from the request bytes.
                0x30 -> respondData(frame, endpoint, files.answer(frame.payload))
                0x14 -> {
                    //消息路由，由转发器处理
                    val messageHandler = findModule(12) as MessageHandler?
                    messageHandler?.handle(frame, endpoint)
                }
                // Stores the go-home settings. The layout is three bytes of mode, flags and
                // status, one skipped byte, and longitude and latitude as ints in 1e-7 degrees
                // (1135000000 becomes 113.5). Altitude and speed follow as shorts in tenths.
                0x1c -> {
                    val config = ByteReader(frame.payload)
                    config.also {
                        position.mode = it.readUnsignedByte().toInt()
                        position.flags = it.readUnsignedByte().toInt()
                        position.status = it.readUnsignedByte().toInt()
                        it.advance(1)
                        // longitude before latitude, as SetGoHomeConfigData writes them
                        position.longitude = it.readInt() * 1e-7
                        position.latitude = it.readInt() * 1e-7
                        position.altitude = it.readShort() * 0.1
                        position.speed = it.readShort() * 0.1
                    }
                    respondSuccess(frame, endpoint)
                }
                // The first 16 bytes mirror the 0x1c layout so the app reads back what it wrote.
                // Four skipped bytes follow, then home longitude and latitude in 1e-7 degrees, a
                // radius in hundredths (50.0 becomes 5000), and three zero ints.
                0x1d -> {
                    val payload = ByteReader(48).also {
                        it.writeUnsignedByte(position.mode)
                        it.writeUnsignedByte(position.flags)
                        it.writeUnsignedByte(position.status)
                        it.advance(1)
                        it.writeInt((position.longitude * 1e+7).toInt())
                        it.writeInt((position.latitude * 1e+7).toInt())
                        it.writeShort((position.altitude * 1e+1).toInt())
                        it.writeShort((position.speed * 1e+1).toInt())
                        it.advance(4)
                        it.writeInt((position.homeLongitude * 1e+7).toInt())
                        it.writeInt((position.homeLatitude * 1e+7).toInt())
                        it.writeInt((position.radius * 1e+2).toInt())
                        it.writeInt(0)
                        it.writeInt(0)
                        it.writeInt(0)
                    }.buffer()

                    respondData(frame, endpoint, payload)
                }
                // Starts a new mission upload. The first 16 bytes are the config bytes and byte 16
                // is the waypoint count, so payloads shorter than 20 bytes throw. motorControl is
                // stopped before the route is replaced. The route becomes count blank waypoints
                // for 0x0b to fill, and a count of 0 leaves it empty.
                0x08 -> {
                    val payload = frame.payload
                    val custom = ByteArray(16)
                    System.arraycopy(payload, 0, custom, 0, 16)
                    val count = payload[16].toInt() and 0xff
                    val option1 = payload[17]
                    val option2 = payload[18]
                    val option3 = payload[19]
                    motorControl.stop()
                    config.bytes = custom
                    config.mode = 0
                    config.channel = 1
                    mission.timestamp = 0
                    mission.waypoints = Array(count) { Waypoint2() }
                    respondSuccess(frame, endpoint)
                }
                // Reads the config back: the 16 config bytes, zeroed counters, and then the mode
                // and channel set by 0x08.
                0x09 -> {
                    val payload = ByteReader(40).also {
                        it.writeBytes(config.bytes)
                        it.writeUnsignedInt(0)
                        it.writeUnsignedShortValue(0)
                        it.advance(2)
                        it.writeUnsignedInt(0)
                        it.writeUnsignedShortValue(0)
                        it.advance(2)
                        it.writeUnsignedShortValue(0)
                        it.writeUnsignedShortValue(0)
                        it.writeUnsignedByte(0)
                        it.writeUnsignedByte(0)
                        it.writeUnsignedByte(config.mode)
                        it.writeUnsignedByte(config.channel)
                    }.buffer()
                    respondData(frame, endpoint, payload)
                }
                0x0a -> {
                    //航点信息
                    // getWayPoint sends the index as one byte (@U8)
                    val index = frame.payload[0].toInt() and 0xff
                    val waypoints = mission.waypoints
                    // An index past the route's end gets no reply.
                    if (index < waypoints.size) {
                        val waypoint = waypoints[index]
                        val payload = ByteReader(25).also {
                            // Coordinates are rounded, not truncated, so a value a hair under a
                            // whole 1e-7 step still lands on it.
                            it.writeInt(Math.round(waypoint.longitude * 1e7).toInt())
                            it.writeInt(Math.round(waypoint.latitude * 1e7).toInt())
                            it.writeShort((waypoint.altitude * 10).toInt())
                            it.writeUnsignedByte((waypoint.speed * 10).toInt())
                            it.writeUnsignedByte(waypoint.count)
                            it.writeUnsignedByte(waypoint.kind)
                            it.writeUnsignedByte(waypoint.extra)
                            // This field carries the controller's own speed, truncated to a whole
                            // number, not the waypoint's.
                            it.writeShort(speed.toInt())
                            it.writeUnsignedByte(0)
                            it.writeUnsignedByte(0)
                            it.writeUnsignedByte(0)
                            it.writeUnsignedByte(0)
                            it.writeUnsignedShortValue(0)
                            it.writeUnsignedShortValue(0)
                        }.buffer()
                        respondData(frame, endpoint, payload)
                    }
                }
                // Parses one waypoint: an index byte, then the same coordinate, altitude, speed,
                // count, kind and extra fields that 0x0a sends.
                0x0b -> {
                    val waypoint = ByteReader(frame.payload).run {
                        Waypoint2().apply {
                            index = readUnsignedByte().toInt()
                            longitude = readInt() * 1e-7
                            latitude = readInt() * 1e-7
                            altitude = readShort() * 0.1
                            speed = readUnsignedByte() * 0.1
                            count = readUnsignedByte().toInt()
                            kind = readUnsignedByte().toInt()
                            extra = readUnsignedByte().toInt()
                        }
                    }
                    // Waypoints outside the route made by 0x08 are dropped, but the request is
                    // still answered with success.
                    if (waypoint.index >= 0 && waypoint.index < mission.waypoints.size) {
                        mission.waypoints[waypoint.index] = waypoint
                    }
                    // Each waypoint reply is delayed by 5 ms; an interruption just ends the wait
                    // early.
                    try {
                        Thread.sleep(5)
                    } catch (ie: InterruptedException) {
                    }
                    //航点回复
                    respondSuccess(frame, endpoint)
                }
                // Accepted with no change to state.
                0x28 -> {
                    respondSuccess(frame, endpoint)
                }
                0x1f -> {
                    // runtime route options: accepted
                    respondSuccess(frame, endpoint)
                }
                0x1a -> {
                    // the tap-and-go target is kept as sent; 0x1b reads it back
                    tapAndGo = frame.payload
                    respondSuccess(frame, endpoint)
                }
                0x1b -> {
                    respondData(frame, endpoint, tapAndGo)
                }
                // Accepted with no change to state.
                0x29 -> {
                    respondSuccess(frame, endpoint)
                }
                // Returns a fixed 60-byte mission status. It holds the mission timestamp and two
                // times taken from the clock, the second 20 ms after the first. It ends with 32
                // bytes counting 1 to 32; the sizes add up to 1+1+2+16+4+4+32 = 60.
                0x2a -> {
                    val payload = ByteReader(60).also {
                        it.writeUnsignedByte(1)
                        it.writeByte(1)
                        it.advance(2)
                        it.writeUnsignedInt(mission.timestamp)
                        it.writeUnsignedInt(System.currentTimeMillis())
                        it.writeUnsignedInt(System.currentTimeMillis() + 20)
                        it.writeUnsignedInt(33)
                        it.writeUnsignedByte(3)
                        it.writeUnsignedByte(1)
                        it.writeUnsignedByte(2)
                        it.writeUnsignedByte(3)
                        it.advance(4)
                        repeat(32) { idx ->
                            it.writeUnsignedByte(idx + 1)
                        }
                    }.buffer()
                    respondData(frame, endpoint, payload)
                }
                // Sub-command 1 reads storage: after a tag byte comes a length byte, named offset,
                // and after one skipped byte the start position, named checksum. Sub-command 2
                // only echoes the same header and does not write to storage.
                0x41 -> {
                    val buffer = ByteReader(frame.payload)
                    val name = buffer.readUnsignedByte()
                    when (name.toInt()) {
                        0x01 -> {
                            val tag = buffer.readUnsignedByte()
                            val offset = buffer.readUnsignedByte()
                            buffer.advance(1)
                            val checksum = buffer.readUnsignedInt()
                            // The range start to start+length must fit in the 400 bytes, or no
                            // reply is sent. For example, start 0x160 with length 8 returns 0x160
                            // through 0x167, including the 30 at 0x164.
                            if (checksum + offset > storage.bytes.size) {
                                return
                            }
                            val writer = ByteWriter().apply {
                                putByte(name.toInt())
                                putByte(tag.toInt())
                                putByte(offset.toInt())
                                for (i in 0 until 1) {
                                    bytes.add(0.toByte())
                                }
                                putLong(checksum)
                                val data = storage.bytes.copyOfRange(checksum.toInt(), (checksum + offset).toInt())
                                for (j in 0 until data.size) {
                                    bytes.add(data[j])
                                }
                            }
                            respondData(frame, endpoint, writer.buffer())
                        }
                        0x02 -> {
                            val tag = buffer.readUnsignedByte()
                            val offset = buffer.readUnsignedByte()
                            buffer.advance(1)
                            val checksum = buffer.readUnsignedInt()
                            val writer = ByteWriter().apply {
                                putByte(name.toInt())
                                putByte(tag.toInt())
                                putByte(offset.toInt())
                                for (i in 0 until 1) {
                                    bytes.add(0.toByte())
                                }
                                putLong(checksum)
                            }
                            respondData(frame, endpoint, writer.buffer())
                        }
                    }
                }
            }
        } else {
            // The whole original packet, not the stripped frame, is offered to each module that
            // also implements Responder.
            for (module in modules) {
                (module as? Responder)?.receive(buffer, endpoint)
            }
        }
    }

    /**
     * Wraps a reply for the link. The XLinkHS routing fields are copied from the endpoint only
     * when it is a SocketConfig, while the address is always taken from its payload. The DLS
     * header always carries type 0x02 and priority 0x04. The reply bytes are nested inside the
     * DLS, which is nested inside the XLinkHS.
     */
    @Throws(LinkException::class)
    override fun send(buffer: ByteArray, endPoint: Addressable) {
        val xlinkhs = XLinkHSMessagePack().prepare {
            if (endPoint is SocketConfig) {
                dataType = 0x00
                channel = endPoint.flags
                subType = endPoint.port
                ackFlag = endPoint.timeout
                version = endPoint.version
                sequence = endPoint.mode
                flags = endPoint.channel
            }
            address = endPoint.payload
        }
        val dls = DLSMessagePack().prepare {
            type = 0x02
            priority = 0x04
            sequence = 0
            version = 0
            timeout = 0
        }
        val fc = BufferPacket(buffer)

        context.getLink().send(xlinkhs { dls { fc } }.buffer, endPoint)
    }

    /**
     * Uses findModule, so id 0x01 always returns this controller; the cast is unchecked and fails
     * only where the caller uses the wrong type.
     */
    override fun <T : ModuleHandler> getHandler(moduleId: Int): T {
        return findModule(moduleId) as T
    }

    override fun reset() {
        // a reset puts the aircraft back on the ground: no flight task flies on
        listOf(motorControl, pumpControl, valveControl, lightControl).forEach { it.stop() }
        timestamp = 0
        status = 0
        flightMode = 1
        workWidth = 23.0
        altitude = 5.0
        speed = 0.0
        roll = 0.0
        sprayRate = 2.5
        sprayOn = false
        sprayFlag = 0
        // Fresh objects replace the old ones, so a reference taken before reset keeps the old
        // values.
        position = Position()
        calibration = Calibration()
        mission = MissionRoute()
        config = Config()
        // Sub-modules are reset after this controller's own fields.
        modules.forEach {
            it.reset()
        }
    }

    /**
     * Id 0x01 always resolves to this controller, even when modules holds a module of kind 1. For
     * any other id the first module with a matching kind wins, and a lookup that throws is printed
     * and yields null.
     */
    fun findModule(moduleId: Int): ModuleHandler? {
        return if (moduleId == 0x01) this else try {
            modules.firstOrNull { it.kind == moduleId }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            null;
        }
    }

    override fun getResponder(): Responder {
        return this
    }

    /**
     * The fields are listed in the same order that commands 0x03 and 0x02 read and write them.
     */
    class Params {
        @JvmField var a: Float = 0.0F;
        @JvmField var b: Float = 0.0F;
        @JvmField var c: Float = 0.0F;
        @JvmField var d: Float = 0.0F;
        @JvmField var e: Int = 0;
        @JvmField var f: Int = 0;
        @JvmField var g: Int = 0;
        @JvmField var h: Int = 0;
        @JvmField var i: Int = 0
        @JvmField var j: Int = 0
        @JvmField var k: Int = 0
        @JvmField var l: Int = 0
        @JvmField var m: Int = 0
        @JvmField var n: Int = 0
        @JvmField var o: Int = 0
        @JvmField var p: Int = 0
        @JvmField var q: Int = 0
        @JvmField var r: Int = 0
        @JvmField var s: Int = 0;
        @JvmField var t: Int = 0

    }

    /**
     * Mode, flags, status, coordinates, altitude and speed are set by command 0x1c; all fields are
     * sent by 0x1d.
     */
    class Position {
        @JvmField var mode = 0;
        @JvmField var flags = 0;
        @JvmField var status = 0;
        @JvmField var latitude: Double = 0.0;
        @JvmField var longitude: Double = 0.0;
        @JvmField var altitude = 0.0;
        @JvmField var speed = 0.0;
        @JvmField var homeLatitude = 0.0;
        @JvmField var homeLongitude = 0.0;
        @JvmField var radius = 0.0;
    }

    /**
     * Eight entries per table. Command 0x15 sends values as two bytes each and the other five
     * tables as one byte each.
     */
    class Calibration {
        @JvmField var values = IntArray(8)
        @JvmField var offsets = IntArray(8)
        @JvmField var scales = IntArray(8)
        @JvmField var biases = IntArray(8)
        @JvmField var limits = IntArray(8)
        @JvmField var steps = IntArray(8)

    }


    /**
     * The 16 bytes come from the 0x08 mission header, are read back by 0x09, and are copied into
     * the spray logs by flight action 0x03.
     */
    class Config {
        @JvmField var channel = 0;
        @JvmField var mode = 0;
        @JvmField var bytes = ByteArray(16)
    }

    class Storage {
        /**
         * 400 bytes; command 0x41 reads slices of it only within these bounds.
         */
        @JvmField var bytes = ByteArray(400);

        init {
            // the controller's limits at 0x160 (read by the app as its config): the height limit, 30 m, at 0x164
            bytes[0x164] = 30
        }
    }


}
