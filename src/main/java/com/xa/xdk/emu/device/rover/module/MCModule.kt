/*
 * Emulates a vehicle drive controller that answers command frames from a link and keeps a
 * simulated route task, motion state and motor data. receive unwraps the outer XLinkHS header and
 * then the DLS header into a ModuleFrame. On channel 1 it dispatches on the command id's low seven
 * bits, and the answers are built from this module's fields and from sibling modules found by kind
 * in modules (kind 3 as GnssHandler, 12 and 26 as MessageHandler). Any other channel is passed on
 * to the children that are Responders. Route setup (command 0x43) and start, pause and stop
 * requests share task, stage, breakPoint and the RouteMissionRunner thread; send wraps each
 * outgoing buffer in the same two headers.
 */
package com.xa.xdk.emu.device.rover.module

import app.version.Version
import device.link.LinkProvider
import app.emu.frame.ModuleFrame
import app.emu.frame.ModuleHandler
import app.emu.frame.ModuleHost
import app.emu.frame.Responder
import app.route.RouteV2
import app.route.TaskV2
import app.route.WayPointV2
import app.mission.RouteMissionRunner
import app.drone.frame.FrameData
import app.drone.frame.FrameHeader
import flight.mission.MissionRoute
import flight.mission.Waypoint2
import app.drone.sim.GnssHandler
import app.drone.sim.MessageHandler
import app.rover.buffer.ByteReader
import app.protocol.network.SocketConfig
import app.session.core.Addressable
import app.session.core.BufferPacket
import app.util.ByteBuffer2
import com.xa.xdk.emu.core.LinkException
import com.ralranix.agri.operation.session.protocol.dls.DLSMessagePack
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack
import app.util.ByteConverter
import com.xa.xdk.emu.device.uav.xp.module.FileReceiver

/**
 * Holds the child modules and is its own Responder: getResponder returns this module, whose send
 * wraps outgoing buffers, and context supplies the link that carries them.
 */
class MCModule(context: LinkProvider) : ModuleHandler(), ModuleHost, Responder {

    /**
     * The route task built by command 0x43: sub 1 sets the counts, record lengths, custom bytes
     * and loop mode and sizes the route arrays, subs 2 and 3 fill those arrays by index, and sub 7
     * replaces the whole object with a fresh one.
     */
    class RouteTask {
        @JvmField var taskId = 0
        @JvmField var wpNum = 0
        @JvmField var wpLen = 0
        @JvmField var wpProfileNum = 0
        @JvmField var wpProfileLen = 0
        @JvmField var customData: ByteArray = ByteArray(16)
        @JvmField var route: RouteV2 = RouteV2()
        @JvmField var startWpIndex: Int = 0
        @JvmField var currentWpIndex : Int = 0
        @JvmField var loopMode : Int= 0
        @JvmField var taskStatus: Int = 0
        /**
         * The fields that this class does not keep are printed as literal zeros, so their values
         * here say nothing about the task.
         */
        override fun toString(): String {
            return "RouteTask(taskId=$taskId, wpNum=$wpNum, wpLen=$wpLen, wpProfileNum=$wpProfileNum, " +
                    "wpProfileLen=$wpProfileLen, custom=${customData.contentToString()}, route=$route, " +
                    "startWpIndex=$startWpIndex, currentWpIndex=$currentWpIndex, " +
                    "currentWpProfileIndex=${0}, wpStatus=${0}, wpProfileStatus=${0}, " +
                    "loopMode=$loopMode, taskStatus=$taskStatus, startTimeITow=${0}, " +
                    "startTimeWeek=${0}, endTimeITow=${0}, endTimeWeek=${0})"
        }

    }

    /**
     * Eight slots per motor value. Command 0x15 and the 0x43 sub 9 fallback report all eight;
     * query 5 of 0x36 reports the first two. Nothing in this class writes these arrays, so they
     * stay zero unless other code sets them.
     */
    class Telemetry {
        @JvmField var motorIds = IntArray(8)
        @JvmField var motorRpms = IntArray(8)
        @JvmField var motorTemps = IntArray(8)
        @JvmField var motorCurrents = IntArray(8)
        @JvmField var motorVoltages = IntArray(8)
        @JvmField var motorErrors = IntArray(8)
    }
    /**
     * Position stored by command 0x1C and echoed by 0x1D, in degrees and tenths-based units after
     * scaling; it is kept apart from the GNSS module's values.
     */
    class Position {
        @JvmField var fixType = 0
        @JvmField var satelliteCount = 0
        @JvmField var rtkStatus = 0
        @JvmField var latitude = 0.0
        @JvmField var longitude = 0.0
        @JvmField var altitude = 0.0
        @JvmField var groundSpeed = 0.0
    }

    /**
     * Used by send to reach context.link; receive never touches it.
     */
    val context: LinkProvider = context
    /**
     * Set by 0x43 sub 1 from the route config. Subs 2, 3 and 8 act only when the request's target
     * byte equals it. It is the last byte of the 0x42 answer.
     */
    @JvmField public var deviceId = 0
    /**
     * Replaced by 0x43 sub 7 and mutated in place by the other route commands, so code that holds
     * the old reference does not see the new task.
     */
    @JvmField var task = RouteTask()
    /**
     * Operate 1 and 7 of 0x06, and operate 7 of 0x43 sub 8, succeed only while this is 1 or less.
     * 0x43 sub 8 operate 6 raises it to 2, a stop (0x06 operate 2 or 3) sets it back to 1, and
     * 0x43 sub 7 sets it to 0. The status frame reports it as a signed byte.
     */
    @JvmField var stage = 1
    /**
     * Written as the first unsigned int of the status frame; nothing in this class changes it.
     */
    @JvmField var timeStamp = 0L
    // the control mode that the status (0x04) reports: 3 while idle, 5 while a route runs
    @JvmField var status = 3
    /**
     * Sent in the status frame multiplied by 1e7 and converted to Int: 23.0 gives 230,000,000.
     * Values above about 214.7 reach the Int limit, where Kotlin's Double-to-Int conversion stops
     * at Int.MAX_VALUE.
     */
    @JvmField var cruiseSpeed = 23.0
    /**
     * The three angles go out in hundredths: pitch 5.0 becomes 500 as an int, roll as a short, and
     * yaw 2.5 becomes 250 as an unsigned short.
     */
    @JvmField var pitchAngle = 5.0
    @JvmField var rollAngle = 0.0
    @JvmField var yawAngle = 2.5

    /**
     * The status frame sends it in tenths (1.5 becomes 15), while the 0x0A waypoint answer writes
     * only its whole part.
     */
    @JvmField var targetSpeed = 0.0
    @JvmField var position = Position()
    @JvmField var telemetry = Telemetry()
    /**
     * The plain waypoint list used by commands 0x08, 0x0B and 0x0A. It is separate from
     * task.route, which 0x43 fills.
     */
    @JvmField var missionState = MissionRoute()
    /**
     * Given this module as its host. Each start replaces its worker with a new Thread over the
     * same runner, so its state flags (paused, stopRequested) carry over from one run to the next.
     */
    val pollingWorker = RouteMissionRunner(this@MCModule)

    /**
     * Set from bit 1 of command 0x0D's first byte and sent as the last byte of the status frame.
     */
    @JvmField var armed = false
    // the break point of a stopped or paused task (query 35 of command 54: 1 reads it, 2 clears it), kept from the task's own data
    @JvmField var breakPoint: ByteArray? = null

    // the task's line (its waypoint profile) that the current waypoint lies on, which the task status frames report
    private fun lineIndex() = maxOf(0, task.route.waypointProfiles.indexOfFirst { task.currentWpIndex in it.startWp..it.endWp })

    // the waypoint last passed (the designer puts the stop point after it), then the longitude before the latitude, as BreakPointInfo reads them
    private fun keepBreakPoint() {
        // Needs a module of kind 3. If there is none, the non-null cast throws before anything is
        // kept.
        val ge = getModuleById(3) as GnssHandler
        // The bytes add up to 1 + 1 + 2 + 16 + 4 + 4 + 4 = 32, the same size query 35 fills with
        // zeros when nothing is kept. Longitude 113.5 is stored as 1,135,000,000, and altitude is
        // stored in thousandths. A current waypoint of 0 or 1 both store 0.
        breakPoint = ByteBuffer2(32).writeUnsignedByte(1).writeUnsignedByte(0).writeUnsignedShort(maxOf(0, task.currentWpIndex - 1)).writeBytes(task.customData)
            .writeInt((ge.longitude * 1e7).toInt()).writeInt((ge.latitude * 1e7).toInt()).writeInt((ge.altitude * 1000).toInt()).buffer()
    }

    /**
     * Sends one reply. The outer header takes its routing from the endpoint when it is a
     * SocketConfig, and every endpoint gives its payload as the address.
     */
    @Throws(LinkException::class)
    override fun send(buffer: ByteArray, endPoint: Addressable) {
        val moduleHeader = XLinkHSMessagePack().prepare {
            // The fields are copied across names that differ: channel takes flags, subType takes
            // port, ackFlag takes timeout, sequence takes mode and flags takes channel. Renaming
            // either side changes the wire header.
            if (endPoint is SocketConfig) {
                dataType = 0x00;
                channel = endPoint.flags;
                subType = endPoint.port;
                ackFlag = endPoint.timeout
                version = endPoint.version
                sequence = endPoint.mode
                flags = endPoint.channel
            }
            address = endPoint.getPayload()
        }
        // The inner header is fixed for every reply: type 2, priority 4, and zero sequence,
        // version and timeout.
        val header = DLSMessagePack().prepare {
            type = 2
            priority = 4;
            sequence = 0;
            version = 0;
            timeout = 0;
        }

        val payload = BufferPacket(buffer);
        // The payload is nested in the DLS header, that in turn in the XLinkHS header, and the
        // serialized result goes to the same endpoint the caller passed.
        context.link.send(moduleHeader { header { payload } }.buffer, endPoint)
    }

    /**
     * The children that getModuleById searches by kind. The module list (0x10) reports them in
     * this order and then adds this module last.
     */
    @JvmField var modules = ArrayList<ModuleHandler>()
    // the file command (0x30): a firmware file checked complete sets its module's version, which the module list reports
    private val files = FileReceiver { module, version -> (if (module == 1) this else getModuleById(module))?.deadline = version }

    /**
     * Sets the identity that the module list reports. The 12-byte buffer with a leading 1 becomes
     * hexAddress, which 0x10 turns back into at most 12 bytes. Kind 1 is why getModuleById cannot
     * find this module and the file receiver treats module 1 apart. deadline and startTime become
     * the list's two version words.
     */
    init {
        setName("drive controller")
        val buffer = ByteArray(12)
        buffer[0] = 1
        hexAddress = ByteConverter.toHexString(buffer, 0, buffer.size, "")
        kind = 1
        deadline = Version.parseCode("1.86.265")
        startTime = Version.parseCode("5.0.0")
    }

    /**
     * The Responder used for this module's replies is the module itself.
     */
    override fun getResponder(): Responder {
        return this;
    }

    /**
     * Unchecked cast of whatever child has that kind. It is null when none matches; a child of
     * another type fails only where the caller uses the result as T.
     */
    override fun <T: ModuleHandler> getHandler(index: Int): T?
    {
        return getModuleById(index) as T?;
    }

    /**
     * Unwraps a packet and answers or forwards it. The reply endpoint is a SocketConfig built from
     * the outer header's address.
     */
    @Throws(LinkException::class)
    override fun receive(buffer: ByteArray, from: Addressable) {
        val moduleHeader = XLinkHSMessagePack.parse(buffer)
        val bf = moduleHeader.payload

        val header = DLSMessagePack().apply {
            val bytes = bf
            this.buffer = bytes
        }
        val remote = SocketConfig(moduleHeader.address)

        val moduleFrame = ModuleFrame()
        // The non-null assertion throws when the DLS layer carries no payload, so such a packet is
        // never dispatched.
        moduleFrame.buffer = header.payload!!

        if (moduleFrame.channel == 1) {
            // Only the low seven bits select the command. The high bit is checked only by 0x04, so
            // other commands answer the same way whether or not it is set.
            when (moduleFrame.moduleId and 0x7F) {
                0x04 -> {
                    // requests with the high bit set are not answered
                    if ((moduleFrame.moduleId and 0x80) != 0x80) {
                        // Without a kind-3 module no status is sent at all.
                        val in1 = getModuleById(3);
                        if (in1 != null) {
                            val ge = in1 as GnssHandler;

                            val fixType = ge.fixState
                            val satelliteCount: Int = ge.velocityScale
                            val rtkStatus:Int  = ge.fixQuality
                            val latitude: Int = (ge.latitude * 1e7).toInt();
                            val longitude: Int = (ge.longitude * 1e7).toInt();
                            val pitch: Int = (pitchAngle * 100).toInt()
                            val rollReal: Int = (rollAngle * 100).toInt()
                            val yawDirection: Int = (yawAngle * 100).toInt()

                            val cruiseSpeed: Int = (cruiseSpeed * 1e7).toInt();
                            val state: Int = status
                            val run: Int = stage
                            val target: Int = (targetSpeed * 10).toInt()
                            val numSV: Int = ge.satelliteCount

                            val remoteID: Int = 0x00 ;
                            val armed: Int = if (armed) 1 else 0 ;
                            val timestamp = timeStamp

                            // Layout, 48 bytes in total: 16 header bytes (timestamp, a zero, the
                            // constant 24, control mode, stage, fix state, zeros, the GNSS
                            // velocityScale value, satellite count, remote id), five ints (cruise
                            // speed twice, longitude, latitude, pitch), three shorts (target
                            // speed, roll, zero), the constant 0x208 and yaw, and then RTK status
                            // and the armed flag.
                            val resPayload = ByteBuffer2(48)
                            resPayload.writeUnsignedInt(timestamp)
                            resPayload.writeUnsignedByte(0)
                            resPayload.writeByte(24)
                            resPayload.writeUnsignedByte(state)
                            resPayload.writeByte(run)
                            resPayload.writeUnsignedByte(fixType)
                            resPayload.writeUnsignedByte(0)
                            resPayload.writeShort(0)
                            resPayload.writeShort(satelliteCount)
                            resPayload.writeUnsignedByte(numSV)
                            resPayload.writeUnsignedByte(remoteID)

                            resPayload.writeInt(cruiseSpeed)
                            resPayload.writeInt(cruiseSpeed)
                            resPayload.writeInt(longitude)
                            resPayload.writeInt(latitude)
                            resPayload.writeInt(pitch)
                            resPayload.writeShort(target)
                            resPayload.writeShort(rollReal)
                            resPayload.writeShort(0)
                            resPayload.writeUnsignedShort(0x208)
                            resPayload.writeUnsignedShort(yawDirection)
                            resPayload.writeUnsignedByte(rtkStatus)
                            resPayload.writeUnsignedByte(armed)
                            respondData(this, moduleFrame, remote, resPayload.buffer());
                        }
                    }
                }

                0x06 -> {
                    // Needs at least two payload bytes; a shorter payload throws on the index.
                    // Operate 1 only checks whether a start is allowed and changes nothing.
                    val pl = moduleFrame.payload
                    val operate = pl[0].toInt() and 0xff
                    // the second byte is read but not used
                    pl[1]
                    when (operate) {
                        1 -> {
                            if (stage <= 1) {
                                respondSuccess(this, moduleFrame, remote)
                            } else {
                                respondFailure(this, moduleFrame, remote)
                            }
                        }
                        // A start stops any earlier run, clears the stop request flag on the
                        // shared runner, and then starts a new thread. It is refused while stage
                        // is above 1, for example after 0x43 sub 8 operate 6.
                        7 -> {
                            if (stage <= 1) {
                                pollingWorker.stop()
                                pollingWorker.state.stopRequested = false
                                pollingWorker.worker = Thread(pollingWorker);
                                pollingWorker.worker.start()
                                respondSuccess(this, moduleFrame, remote)
                            } else {
                                respondFailure(this, moduleFrame, remote)
                            }
                        }
                        else -> {
                            // the task status follows: 3 stopped (the vehicle idle again, stage 1, as a finished run leaves it), 4 paused, 2 running again
                            when (operate) {
                                // Operate 2 and 3 both stop. Operate 6 pauses without stopping the
                                // thread, and 8 resumes it. Any other code, such as 4 or 5,
                                // changes nothing but is still answered with success.
                                2, 3 -> { pollingWorker.stop(); task.taskStatus = 3; stage = 1; keepBreakPoint() }
                                6 -> { pollingWorker.state.paused = true; task.taskStatus = 4; keepBreakPoint() }
                                8 -> { pollingWorker.state.paused = false; task.taskStatus = 2 }
                            }
                            respondSuccess(this, moduleFrame, remote)
                        }
                    }
                }

                0x0D->{
                    val pl = moduleFrame.payload
                    if (pl.isNotEmpty()) {
                        // Only bit 1 counts: a first byte of 0x03 arms, and 0x01 or 0x04 disarm.
                        // An empty payload gets no answer.
                        armed = ((pl[0].toInt() and 0xFF) and 0x2) == 0x2
                        respondSuccess(this, moduleFrame, remote)
                    }
                }

                0x19->{
                    val ge = getModuleById(3) as GnssHandler?
                    if (ge != null) {
                        val payload = ByteArray(24)
                        // Altitude in hundredths, written little-endian into the first four bytes
                        // of a 24-byte reply: 12.34 becomes 1234, sent as D2 04 00 00. The other
                        // bytes stay zero.
                        val distance = (ge.altitude * 100.0).toInt()
                        payload[0] = distance.toByte()
                        payload[1] = (distance shr 8).toByte()
                        payload[2] = (distance shr 16).toByte()
                        payload[3] = (distance shr 24).toByte()
                        payload[4] = 0x00
                        respondData(this, moduleFrame, remote, payload)
                    }
                }

                // Acknowledged without reading the payload; 0x28 and 0x29 below do the same.
                0x2E->{
                    respondSuccess(this, moduleFrame, remote);
                }

                0x33 -> {
                    val pl = moduleFrame.payload
                    if (pl.isNotEmpty()) {
                        val operate = pl[0].toInt() and 0xff;
                        // Operate 1 answers 20 zero bytes, operate 2 answers [2, 1, 0, 0], and any
                        // other value gets no answer.
                        when (operate) {
                            1->{
                                val payload = ByteArray(20)
                                respondData(this, moduleFrame, remote, payload)
                            }
                            2->{
                                val payload = ByteArray(4)
                                payload[0] = operate.toByte()
                                payload[1] = 0x01
                                respondData(this, moduleFrame, remote, payload)
                            }
                        }
                    }
                }

                0x36 -> {
                    val pl = moduleFrame.payload
                    if (pl.isNotEmpty()) {
                        // Everything after the query id is what the forwarded handlers and the
                        // rest of this branch see; the original first byte is still read from pl.
                        val rest = ByteArray(pl.size - 1)
                        System.arraycopy(pl, 1, rest, 0, pl.size - 1)
                        moduleFrame.payload = rest
                        // query 12 is the fuse box's (module 26)
                        if (pl[0].toInt() == 12) (getModuleById(26) as MessageHandler?)?.handle(moduleFrame, remote)
                        // Query 11 goes to module 12, while query 12 goes to module 26; a missing
                        // module means no answer.
                        if (pl[0].toInt() == 11) {
                            val na = (getModuleById(12) as MessageHandler?);
                            na?.handle(moduleFrame,remote);
                        } else if (pl[0].toInt() == 35) {
                            // the query's id and its sub command, then the kept break point (none: all 0); a clear answers 0, done
                            if (pl[1].toInt() == 2) breakPoint = null
                            // Reads pl[1], so query 35 needs a sub command byte. A clear answers
                            // the 2 bytes [35, 0]; any other sub command answers 34 bytes: 35, 1
                            // and the 32 break point bytes.
                            val reply = ByteBuffer2(if (pl[1].toInt() == 2) 2 else 34).writeUnsignedByte(35)
                            if (pl[1].toInt() == 2) reply.writeUnsignedByte(0) else reply.writeUnsignedByte(1).writeBytes(breakPoint ?: ByteArray(32))
                            respondData(this, moduleFrame, remote, reply.buffer())
                        } else if (pl[0].toInt() == 5) {
                            // motor info: the query's id, the count, then 20 bytes a motor (id, mode, status, voltage, current, speed, temperatures)
                            val reply = ByteBuffer2(2 + 2 * 20)
                            reply.writeUnsignedByte(5)
                            reply.writeUnsignedByte(2)
                            for (i in 0 until 2) {
                                reply.writeUnsignedByte(i + 1)
                                reply.writeUnsignedByte(if (status == 5) 1 else 0)
                                reply.writeUnsignedByte(0)
                                reply.writeUnsignedByte(telemetry.motorVoltages[i])
                                reply.writeShort(telemetry.motorCurrents[i])
                                reply.writeShort(telemetry.motorRpms[i])
                                reply.writeShort(telemetry.motorTemps[i])
                                reply.writeShort(telemetry.motorTemps[i])
                                reply.writeUnsignedShort(telemetry.motorErrors[i])
                                reply.skip(6)
                            }
                            respondData(this, moduleFrame, remote, reply.buffer())
                        }
                    }
                }

                // The file receiver builds the whole answer from the payload; a finished firmware
                // file also updates a module's version through the callback.
                0x30 -> respondData(this, moduleFrame, remote, files.answer(moduleFrame.payload))
                0x10 -> {
                    // the module list is sent in pages of two entries, this module included
                    val frameHeader = FrameHeader(moduleFrame.payload)
                    val list = modules.toMutableList()
                    list.add(this)
                    var size = list.size
                    // The requested page number comes from the frame header's hCode. With this
                    // module plus three children there are 4 entries and 2 pages, and page 1
                    // covers entries 2 and 3. With 5 entries, page 2 has end 6, which is not below
                    // 5, so the loop stops at 5 and returns one entry. A page at or past pageCount
                    // gets no answer.
                    val page = frameHeader.hCode
                    val pageCount = size / 2 + (if (size % 2 == 0) 0 else 1)
                    if (page < pageCount) {
                        val items = ArrayList<FrameData>()
                        val end = page * 2 + 2
                        if (end < size) {
                            size = end
                        }
                        for (i in page * 2 until size) {
                            val module = list[i]
                            val data = FrameData()
                            data.label = module.hexAddress
                            data.sequence = module.deadline
                            data.timestamp = module.startTime
                            data.mode = module.mode
                            data.status = 0
                            data.flags = 0
                            data.channel = module.kind
                            items.add(data)
                        }
                        val count = items.size
                        // Two bytes of page and page count, then 24 bytes per entry: kind, mode,
                        // status and flags (both always 0), startTime, deadline, and the 12-byte
                        // address, cut or zero-padded to 12.
                        val bc = ByteBuffer2(count * 24 + 2)
                        bc.writeUnsignedByte(page)
                        bc.writeUnsignedByte(pageCount)
                        for (i in 0 until count) {
                            val data = items[i]
                            bc.writeUnsignedByte(data.channel)
                            bc.writeUnsignedByte(data.mode)
                            bc.writeByte(data.status)
                            bc.writeUnsignedByte(data.flags)
                            bc.writeUnsignedInt(data.timestamp)
                            bc.writeUnsignedInt(data.sequence)
                            val name = data.label
                            if (name != null) {
                                val bytes = ByteConverter.hexToBytes(name)
                                val length = Math.min(bytes.size, 12)
                                val nameBytes = ByteArray(12)
                                System.arraycopy(bytes, 0, nameBytes, 0, length)
                                bc.writeBytes(nameBytes)
                            } else {
                                bc.writeBytes(ByteArray(12))
                            }
                        }
                        respondData(this, moduleFrame, remote, bc.buffer())
                    }
                }

                0x11 -> {
                    val pl = moduleFrame.payload
                    if (pl.isNotEmpty()) {
                        // The answer echoes the selector in byte 0 and is zero otherwise: 16 bytes
                        // for 1, 17 for 5, 23 for 9. Other selectors get no answer.
                        val p = pl[0].toInt() and 0xff
                        if (p == 1) {
                            val payload = ByteArray(16)
                            payload[0] = p.toByte()
                            respondData(this, moduleFrame, remote, payload)
                        } else if (p == 5) {
                            val payload = ByteArray(17)
                            payload[0] = p.toByte()
                            payload[16] = 0x00
                            respondData(this, moduleFrame, remote, payload)
                        } else if (p == 9) {
                            val payload = ByteArray(23)
                            payload[0] = p.toByte()
                            respondData(this, moduleFrame, remote, payload)
                        }
                    }
                }

                // Handled entirely by module 12, if present; this module sends nothing itself.
                0x14->{
                    val na = (getModuleById(12) as MessageHandler?);
                    na?.handle(moduleFrame,remote);
                }

                0x15->{
                    // Layout: 4 zero bytes, then the eight motor ids as little-endian shorts
                    // (bytes 4 to 19), then one byte each for rpm, temperature, current, voltage
                    // and error, in blocks of eight. Only the low 8 bits are kept, so an rpm of
                    // 1500 is sent as 0xDC.
                    val payload = ByteArray(60)
                    payload[0] = 0x00
                    payload[1] = 0x00
                    payload[2] = 0x00
                    payload[3] = 0x00
                    for (i in 0..7){
                        var rpm = telemetry.motorIds[i]
                        payload[4 + i * 2] = (rpm and 0xff).toByte()
                        payload[5 + i * 2] = (rpm shr 8).toByte()
                    }
                    for (i in 20..27){
                        payload[i] = telemetry.motorRpms[i-20].toByte()
                    }
                    for (i in 28..35){
                        payload[i] = telemetry.motorTemps[i-28].toByte()
                    }
                    for (i in 36..43){
                        payload[i] = telemetry.motorCurrents[i-36].toByte()
                    }
                    for (i in 44..51){
                        payload[i] = telemetry.motorVoltages[i-44].toByte()
                    }
                    for (i in 52..59){
                        payload[i] = telemetry.motorErrors[i-52].toByte()
                    }

                    respondData(this, moduleFrame, remote, payload)
                }

                0x1C->{
                    // Reads 16 bytes: fix type, satellites, RTK status, a skipped byte, latitude
                    // and longitude in 1e-7 degrees, and altitude and ground speed in tenths (123
                    // becomes 12.3). A shorter payload is not checked here.
                    val reader = ByteReader(moduleFrame.payload);
                    position.fixType  = reader.readUnsignedByte().toInt()
                    position.satelliteCount = reader.readUnsignedByte().toInt()
                    position.rtkStatus = reader.readUnsignedByte().toInt()
                    reader.advance(1);
                    position.latitude = reader.readInt() * 1e-7
                    position.longitude = reader.readInt() * 1e-7
                    position.altitude = reader.readShort() * 0.1
                    position.groundSpeed = reader.readShort() * 0.1
                    respondSuccess(this, moduleFrame, remote);
                }

                0x1D->{
                    // Writes the 0x1C layout back, then a 4-byte gap and 24 zero bytes, 44 of the
                    // 48 allocated. toInt truncates, so 30.12345678 degrees comes back as
                    // 301234567.
                    val reader = ByteReader(48);
                    reader.writeUnsignedByte(position.fixType);
                    reader.writeUnsignedByte(position.satelliteCount);
                    reader.writeUnsignedByte(position.rtkStatus);
                    reader.advance(1);

                    reader.writeInt((position.latitude * 1e7).toInt());
                    reader.writeInt((position.longitude * 1e7).toInt());
                    reader.writeShort((position.altitude * 10).toInt());
                    reader.writeShort((position.groundSpeed * 10).toInt());
                    reader.advance(4);
                    reader.writeInt(0);
                    reader.writeInt(0);
                    reader.writeInt(0);
                    reader.writeInt(0);
                    reader.writeInt(0);
                    reader.writeInt(0);
                    respondData(this, moduleFrame, remote, reader.buffer());
                }

                0x42->{
                    // 41 bytes: three constant bytes, 5 skipped, line index, task status, the
                    // start index as a byte, two zeros, four shorts (0, start, start, 0), two
                    // zeros, 16 custom bytes and deviceId. The 0x43 sub 4 answer resembles it but
                    // has no 5-byte gap, reports line index 0 and ends with loopMode.
                    val reader = ByteReader(41);

                    reader.writeUnsignedByte(1);
                    reader.writeUnsignedByte(10);
                    reader.writeUnsignedByte(33);
                    // the pad byte and the subscription's address, then the task's fields
                    reader.advance(5)

                    reader.writeUnsignedShortValue(lineIndex());
                    reader.writeUnsignedByte(task.taskStatus);
                    reader.writeUnsignedByte(task.startWpIndex)

                    reader.writeUnsignedByte(0x00);
                    reader.writeUnsignedByte(0x00);
                    reader.writeUnsignedShortValue(0x00);
                    reader.writeUnsignedShortValue(task.startWpIndex);
                    reader.writeUnsignedShortValue(task.startWpIndex);
                    reader.writeUnsignedShortValue(0x00);

                    reader.writeUnsignedByte(0x00);
                    reader.writeUnsignedByte(0x00);

                    reader.writeBytes(task.customData)

                    reader.writeUnsignedByte(deviceId);


                    respondData(this, moduleFrame, remote, reader.buffer());
                }

                0x43->{
                    handleRequest(moduleFrame, remote)
                }

                0x08->{
                    // Needs at least 20 bytes: 16 custom bytes, a waypoint count in byte 16, and
                    // bytes 17 to 19. It stops any run, resets the task id to 0 and the status to
                    // 1, and allocates count empty waypoints. task.route is left as it was.
                    val pl = moduleFrame.payload
                    val custom = ByteArray(16)
                    System.arraycopy(pl, 0, custom, 0, 16)
                    val count = pl[16].toInt() and 0xff
                    // bytes 17 to 19 are read but not used
                    pl[17]
                    pl[18]
                    pl[19]
                    pollingWorker.stop()
                    task.customData = custom
                    task.taskId = 0
                    task.taskStatus = 1
                    task.wpNum = count
                    missionState.timestamp = 0L
                    missionState.waypoints = Array(count) { Waypoint2() }
                    respondSuccess(this, moduleFrame, remote);
                }

                0x09->{
                    // 40 bytes: the 16 custom bytes, then zero-filled counters and skipped gaps up
                    // to the last two bytes, which hold the task id and status, each cut to one
                    // byte.
                    val response = ByteReader(40)
                    response.writeBytes(task.customData)
                    response.writeUnsignedInt(0)
                    response.writeUnsignedShortValue(0)
                    response.advance(2)
                    response.writeUnsignedInt(0)
                    response.writeUnsignedShortValue(0)
                    response.advance(2)
                    response.writeUnsignedShortValue(0)
                    response.writeUnsignedShortValue(0)
                    response.writeUnsignedByte(0)
                    response.writeUnsignedByte(0)
                    response.writeUnsignedByte(task.taskId)
                    response.writeUnsignedByte(task.taskStatus)

                    respondData(this, moduleFrame, remote, response.buffer());
                }

                0x0A->{
                    val index = ByteConverter.getUInt16(moduleFrame.payload, 0)

                    // An index past the list made by 0x08 is dropped without an answer.
                    if (index >= missionState.waypoints.size) {
                        return;
                    }
                    val point = missionState.waypoints[index];
                    val response = ByteReader(25);
                    // Adding 0.5 rounds positive coordinates to the nearest 1e-7 degree; speed
                    // goes out in tenths as one byte, so 2.5 becomes 25. 24 of the 25 bytes are
                    // written.
                    response.writeInt((point.longitude * 1e7 + 0.5).toInt());
                    response.writeInt((point.latitude * 1e7 + 0.5).toInt());
                    response.writeShort((point.altitude * 10).toInt());
                    response.writeUnsignedByte((point.speed * 10).toInt());
                    response.writeUnsignedByte(point.count);
                    response.writeUnsignedByte(point.kind);
                    response.writeUnsignedByte(point.extra);
                    response.writeShort(targetSpeed.toInt());
                    response.writeUnsignedByte(0x00)
                    response.writeUnsignedByte(0x00)
                    response.writeUnsignedByte(0x00)
                    response.writeUnsignedByte(0x00)
                    response.writeUnsignedShortValue(0x00)
                    response.writeUnsignedShortValue(0x00)

                    respondData(this, moduleFrame, remote, response.buffer());
                }

                0x0B->{
                    val reader = ByteReader(moduleFrame.payload);
                    val waypoint = Waypoint2()

                    // Reads 15 bytes: a one-byte index, longitude, latitude, altitude in tenths,
                    // speed in tenths and three single bytes. Because the index is one byte, only
                    // entries 0 to 255 can be set.
                    waypoint.index = reader.readUnsignedByte().toInt()
                    waypoint.longitude = reader.readInt() * 1e-7
                    waypoint.latitude = reader.readInt() * 1e-7
                    waypoint.altitude = reader.readShort() * 0.1
                    waypoint.speed = reader.readUnsignedByte() * 0.1
                    waypoint.count = reader.readUnsignedByte().toInt()
                    waypoint.kind = reader.readUnsignedByte().toInt()
                    waypoint.extra = reader.readUnsignedByte().toInt()
                    // A waypoint outside the list sized by 0x08 is dropped without an answer, so
                    // the sender gets no acknowledgement for it.
                    if (waypoint.index >= missionState.waypoints.size) {
                        return;
                    }
                    missionState.waypoints[waypoint.index] = waypoint
                    try {
                        // Delays each acknowledgement by 5 ms; an interrupt only cuts the wait
                        // short.
                        Thread.sleep(5L);
                    } catch (e: InterruptedException) {
                    }


                    respondSuccess(this, moduleFrame, remote);
                }

                0x28->{
                    respondSuccess(this, moduleFrame, remote);
                }

                0x29->{
                    respondSuccess(this, moduleFrame, remote);
                }

                0x2A->{
                    // 60 bytes: 1, 1, two skipped bytes, the mission timestamp (0 after 0x08), the
                    // current time in milliseconds and the same plus 20, then 33, 3, 1, 2, 3, 4
                    // skipped bytes, and the values 1 to 32.
                    val response = ByteReader(60);

                    response.writeUnsignedByte(1);

                    response.writeByte(1);
                    response.advance(2);
                    response.writeUnsignedInt(missionState.timestamp);
                    response.writeUnsignedInt(System.currentTimeMillis());
                    response.writeUnsignedInt(System.currentTimeMillis() + 20);
                    response.writeUnsignedInt(33);
                    response.writeUnsignedByte(3);

                    response.writeUnsignedByte(1);
                    response.writeUnsignedByte(2);
                    response.writeUnsignedByte(3);
                    response.advance(4);

                    for (i in 0..32 - 1)
                    {
                        response.writeUnsignedByte(i+1);
                    }
                    respondData(this, moduleFrame, remote, response.buffer());
                }

                else -> {

                }
            }
        } else {
            // Other channels pass the whole original packet, not the unwrapped frame, to each
            // child that implements Responder. Children that do not are skipped.
            for (m in modules) {
                val handler = m as? Responder;
                handler?.receive(buffer, remote);
            }
        }
    }

    /**
     * Returns the first child whose kind matches, so a later duplicate kind is never found. Kind 1
     * is this module, which is not in the list. An exception during the search is printed and
     * gives null.
     */
    fun getModuleById(id: Int): ModuleHandler? {
        var m: ModuleHandler? = null
        try {
            m = modules.firstOrNull { it.kind == id }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return m
    }

    /**
     * Route commands carried in 0x43. The first payload byte picks the sub command and is
     * stripped, so the handlers below read offsets from the byte after it. Payloads under two
     * bytes are ignored.
     */
    @Throws(LinkException::class)
    fun handleRequest(moduleFrame: ModuleFrame, remote: SocketConfig) {
        val pl = moduleFrame.payload
        if (pl.size < 2) return
        val rest = ByteArray(pl.size - 1)
        System.arraycopy(pl, 1, rest, 0, pl.size - 1)
        moduleFrame.payload = rest
        when (pl[0].toInt()) {
            0x09->{
                // the task status query (its 4-byte head): waypoint index, line index, task status, start index
                if (rest.size == 4) {
                    val reply = ByteReader(33)
                    reply.writeUnsignedByte(9)
                    reply.writeBytes(rest)
                    reply.writeUnsignedShortValue(task.currentWpIndex)
                    reply.writeUnsignedShortValue(lineIndex())
                    reply.advance(1)
                    reply.writeUnsignedByte(task.taskStatus)
                    reply.advance(4)
                    reply.writeUnsignedShortValue(task.startWpIndex)
                    respondData(this, moduleFrame, remote, reply.buffer())
                    return
                }
                val payload = ByteArray(60)
                payload[0] = 0x00
                payload[1] = 0x00
                payload[2] = 0x00
                payload[3] = 0x00
                for (i in 0..7){
                    var rpm = telemetry.motorIds[i]
                    payload[4 + i * 2] = (rpm and 0xff).toByte()
                    payload[5 + i * 2] = (rpm shr 8).toByte()
                }
                for (i in 20..27){
                    payload[i] = telemetry.motorRpms[i-20].toByte()
                }
                for (i in 28..35){
                    payload[i] = telemetry.motorTemps[i-28].toByte()
                }
                for (i in 36..43){
                    payload[i] = telemetry.motorCurrents[i-36].toByte()
                }
                for (i in 44..51){
                    payload[i] = telemetry.motorVoltages[i-44].toByte()
                }
                for (i in 52..59){
                    payload[i] = telemetry.motorErrors[i-52].toByte()
                }

                respondData(this, moduleFrame, remote, payload)
            }
            0x08->{
                // Offsets in the stripped payload: task id little-endian in bytes 0 and 1, target
                // in 3, operate in 4, start index in 6 and 7, so at least 8 bytes are needed. A
                // wrong id or target gets no answer.
                val pl = moduleFrame.payload;
                val id = (pl[0].toInt() and 0xff) or ((pl[1].toInt() and 0xff) shl 8)
                val target = pl[3].toInt() and 0xff;
                if (id == task.taskId && deviceId == target) {
                    var res = true
                    val operate = pl[4].toInt() and 0xff
                    // the sixth byte is read but not used
                    pl[5]
                    // The result byte is 0 for operate 6, and for operate 7 only when the start
                    // actually happens. Operate 7 at stage 2 changes nothing and answers 1, as
                    // every other operate does.
                    when (operate) {
                        6-> {
                            stage = 2
                            pollingWorker.stop()
                            res = false
                        }

                        7-> {
                            if (stage <= 1) {
                                pollingWorker.stop()
                                pollingWorker.state.stopRequested = false
                                pollingWorker.worker =  Thread(pollingWorker);
                                pollingWorker.worker.start()
                                res = false;
                            }
                        }
                    }
                    // The start index is stored for every operate, after the runner thread of
                    // operate 7 has already been started.
                    task.startWpIndex = ((pl[6].toInt() and 0xff) or ((pl[7].toInt() and 0xff) shl 8))
                    val payload = ByteArray(8)
                    payload[0] = task.taskId.toByte()
                    payload[1] = (task.taskId.toInt() shr 8).toByte()
                    payload[2] = 0x02;
                    payload[3] = target.toByte()
                    payload[4] = 0x00;
                    payload[5] = 0x00;
                    payload[6] = (if (res) 1 else 0).toByte()
                    payload[7] = 0x00;
                    // Replies here and in subs 3, 2, 1 and 7 put the sub command first, then the
                    // task id little-endian, the byte 2, the target and zeros; only sub 8 sets the
                    // result byte.
                    respondData(this, moduleFrame, remote, byteArrayOf(8) + payload)
                }
            }

            0x03->{
                // Header: task id, a skipped byte, target, first index and record count, a skipped
                // byte. Each profile record is then 20 bytes: four shorts, work area, transition
                // type and 12 skipped bytes.
                val reader = ByteReader(moduleFrame.payload);
                val id = reader.readUnsignedShort()
                reader.advance(1)
                val tar = reader.readUnsignedByte().toInt()
                if (id == task.taskId && deviceId == tar.toInt()) {
                    val start = reader.readUnsignedShort()
                    val size = reader.readUnsignedByte().toInt()
                    reader.advance(1)
                    for (i in 0 until size) {
                        val profile = TaskV2()
                        profile.index = reader.readUnsignedShort()
                        profile.rowNum = reader.readUnsignedShort()
                        profile.startWp = reader.readUnsignedShort()
                        profile.endWp = reader.readUnsignedShort()
                        profile.workArea = reader.readUnsignedByte().toInt()
                        profile.transType = reader.readUnsignedByte().toInt()
                        reader.advance(2)
                        reader.advance(8)
                        // Records outside the array sized by sub 1 are dropped but still
                        // acknowledged. With 5 profiles, start 4 and count 3, only index 4 is
                        // stored.
                        if (start + i < task.route.waypointProfiles.size) {
                            task.route.waypointProfiles[start + i] = profile
                        }
                    }

                    "onSetWayPointProfileV2 task:$task"
                    val payload = ByteArray(8)
                    payload[0] = task.taskId.toByte()
                    payload[1] = (task.taskId.toInt() shr 8).toByte()
                    payload[2] = 0x02;
                    payload[3] = tar.toByte()
                    payload[4] = 0x00;
                    payload[5] = 0x00;
                    payload[6] = 0x00;
                    payload[7] = 0x00;
                    respondData(this, moduleFrame, remote, byteArrayOf(3) + payload)
                }
            }

            0x02->{
                val reader = ByteReader(moduleFrame.payload);
                val id = reader.readUnsignedShort()
                reader.advance(1)
                val tar = reader.readUnsignedByte().toInt()
                if (id == task.taskId && deviceId == tar.toInt()) {
                    val start = reader.readUnsignedShort()
                    val size = reader.readUnsignedByte().toInt()
                    reader.advance(1)
                    for (i in 0 until size) {
                        val wayPoint = WayPointV2()
                        // The fixed fields take 19 bytes: index, hold time, longitude, latitude,
                        // the raw integer height, speed in tenths and type.
                        wayPoint.index = reader.readUnsignedShort()
                        wayPoint.holdTime = reader.readUnsignedShort()
                        wayPoint.longitude = reader.readInt() * 1e-7
                        wayPoint.latitude = reader.readInt() * 1e-7
                        wayPoint.height = reader.readInt()
                        wayPoint.speed = reader.readShort() * 0.1
                        wayPoint.type = reader.readUnsignedByte().toInt()
                        // to the end of the record, whose length the route config gave (WpLen)
                        reader.advance(maxOf(task.wpLen, 20) - 19)
                        // Writes outside the array sized by sub 1 are skipped without an error,
                        // and the reply still reports success.
                        if (start + i < task.route.waypoints.size) {
                            task.route.waypoints[start + i] = wayPoint
                        }
                    }
                    "onSetWayPointV2 task:$task"
                    val payload = ByteArray(8)
                    payload[0] = task.taskId.toByte()
                    payload[1] = (task.taskId.toInt() shr 8).toByte()
                    payload[2] = 0x02;
                    payload[3] = tar.toByte()
                    payload[4] = 0x00;
                    payload[5] = 0x00;
                    payload[6] = 0x00;
                    payload[7] = 0x00;
                    respondData(this, moduleFrame, remote, byteArrayOf(2) + payload)
                }
            }
            0x01->{
                // Reads 32 bytes: task id, a skipped byte, deviceId, the waypoint and profile
                // counts and record lengths, 16 custom bytes, loop mode and 3 skipped bytes. The
                // id and target are not checked, and the values set here are the ones that subs 2,
                // 3 and 8 then require.
                val reader = ByteReader(moduleFrame.payload);
                task.taskId = reader.readUnsignedShort()
                reader.advance(1)
                deviceId = reader.readUnsignedByte().toInt()
                task.wpNum = reader.readUnsignedShort()
                task.wpLen = reader.readUnsignedShort()
                task.wpProfileNum = reader.readUnsignedShort()
                task.wpProfileLen = reader.readUnsignedShort()
                task.customData = reader.getBytes(16)
                // a new task replaces the kept break point
                breakPoint = null
                // and is reported not started (1), at its first waypoint, until it runs
                task.currentWpIndex = 0
                task.taskStatus = 1
                task.loopMode = reader.readUnsignedByte().toInt()
                reader.advance(3)
                // New arrays replace the old ones, so waypoints and profiles loaded earlier are
                // lost and must be sent again after each config.
                task.route.waypoints = Array(task.wpNum) { WayPointV2() }
                task.route.waypointProfiles = Array(task.wpProfileNum) { TaskV2() }
                "onSetRouteConfigV2 task:$task"
                val payload = ByteArray(8)
                payload[0] = task.taskId.toByte()
                payload[1] = (task.taskId.toInt() shr 8).toByte()
                payload[2] = 0x02;
                payload[3] = deviceId.toByte()
                payload[4] = 0x00;
                payload[5] = 0x00;
                payload[6] = 0x00;
                payload[7] = 0x00;
                respondData(this, moduleFrame, remote, byteArrayOf(1) + payload)
            }
            0x04->{
                // Reports line index 0 and the loop mode, where 0x42 reports the live line index
                // and the device id.
                val reader = ByteReader(41)
                reader.writeUnsignedByte(0x01)
                reader.writeUnsignedByte(10)
                reader.writeUnsignedByte(33)
                reader.writeUnsignedShortValue(0)
                reader.writeUnsignedByte(task.taskStatus)
                reader.writeUnsignedByte(task.startWpIndex)

                reader.writeUnsignedByte(0x00);
                reader.writeUnsignedByte(0x00);

                reader.writeUnsignedShortValue(0x00)
                reader.writeUnsignedShortValue(task.startWpIndex)
                reader.writeUnsignedShortValue(task.startWpIndex)
                reader.writeUnsignedShortValue(0x00)

                reader.writeUnsignedByte(0x00)
                reader.writeUnsignedByte(0x00)

                reader.writeBytes(task.customData)
                reader.writeUnsignedByte(task.loopMode)

                respondData(this, moduleFrame, remote, reader.buffer())
            }
            0x07->{
                // Clears the task, so its id goes back to 0, and sets stage to 0, which still
                // allows a start. The runner, deviceId and the kept break point are not touched.
                task = RouteTask()
                stage = 0
                val payload = ByteArray(8)
                payload[0] = task.taskId.toByte()
                payload[1] = (task.taskId shr 8).toByte()
                payload[2] = 0x02;
                payload[3] = deviceId.toByte()
                payload[4] = 0x00;
                payload[5] = 0x00;
                payload[6] = 0x00;
                payload[7] = 0x00;
                respondData(this, moduleFrame, remote, byteArrayOf(7) + payload)
            }
            else->{

            }
        }
    }
}
