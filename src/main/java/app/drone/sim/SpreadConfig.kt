/*
 * Simulates a spread module that answers framed requests by command id, keeping seed slots,
 * levels, mode and two state bytes in memory and building fixed-layout replies with ByteBuffer2.
 * handle either returns a snapshot of fields, stores payload bytes into them, or only
 * acknowledges. Command 0x24 starts a background task that later moves runState or spreadState
 * from 1 to 2, which 0x27 and 0x26 then report. Those volatile fields are shared between the
 * worker threads and the handler. reset fills eight default seeds and runs during construction,
 * after the identity init block.
 */
package app.drone.sim

import app.emu.frame.ModuleFrame
import app.emu.frame.ModuleHost
import app.session.core.Addressable
import app.util.ByteBuffer2
import app.util.ByteConverter
import app.version.Version
import com.xa.xdk.emu.core.LinkException
import java.util.Arrays

class SpreadConfig(controller: ModuleHost) : MessageHandler(controller) {
    var cursor = 0
    var selectedSeed = 0
    var levels = IntArray(8)
    var threshold = 6
    val ratio = 0.1f
    val coefficients = floatArrayOf(0.0049f, 0.0052f, 0.00216f, 0.00457f)
    var mode = 0x02
    /**
     * Written by ResetTask's worker thread and read by the 0x26 handler; volatile so the handler
     * sees the change to 2.
     */
    @Volatile var spreadState = 0
    /**
     * Written by SpreadTask's worker thread and read by the 0x27 handler, under the same
     * visibility rule as spreadState.
     */
    @Volatile var runState = 0
    /** Locate blinks asked for (command 0x2F, whose id is a guess: see SpreadControlV2). */
    var twinkles = 0

    /**
     * Seed slots addressed by index in 0x2D and paged two at a time in 0x2E; reset refills the
     * list with eight entries.
     */
    var seeds: MutableList<Seed> = ArrayList()
    /**
     * The task most recently started by 0x24; starting a new one first interrupts this one.
     */
    var task: Stoppable? = null
    val params = SeedParams()

    /**
     * Rebuilds eight seeds whose first three values are 1000, 2001 and 3002 (from (j + 1) * 1000 +
     * j) and whose fourth value is 6.
     */
    override fun reset() {
        seeds.clear()
        for (i in 0..7) {
            val seed = Seed()
            seed.name = "默认种子${i + 1}"
            for (j in 0..2) {
                seed.values[j] = (j + 1) * 1000 + j
            }
            seed.values[3] = 6
            seeds.add(seed)
        }
    }

    @Throws(LinkException::class)
    override fun handle(request: ModuleFrame, endpoint: Addressable) {
        // Only the low seven bits select the command, so 0x20 and 0xA0 reach the same branch; ids
        // with no branch get no reply at all.
        when (request.moduleId and 0x7F) {
            0x20 -> {
                // Reply layout: seed byte, a zero byte, two skipped bytes, then the four
                // coefficients and the ratio as floats.
                val buffer = ByteBuffer2(4 * 18)
                buffer.writeRawByte(selectedSeed)
                buffer.writeRawByte(0)
                buffer.skip(2)
                for (i in coefficients.indices) {
                    buffer.writeFloat(coefficients[i])
                }
                buffer.writeFloat(this.ratio)
                val data = buffer.data
                respondData(request, endpoint, data)
            }
            0x21 -> {
                // The unsigned byte is stored as sent, without being compared to seeds.size.
                selectedSeed = request.payload[0].toInt() and 0xFF
                respondSuccess(request, endpoint)
            }
            0x23 -> {
                respondSuccess(request, endpoint)
            }
            0x24 -> {
                // SetSpreadState
                val mode = request.payload[0].toInt() and 0xFF
                // Only 2 and 3 start a task; any other value still gets a success reply and
                // changes nothing.
                when (mode) {
                    2 -> {
                        // The previous task is interrupted before being replaced, so task always
                        // refers to the newest one.
                        task?.stop()
                        val spreadTask = SpreadTask()
                        task = spreadTask
                        spreadTask.start()
                    }
                    3 -> {
                        task?.stop()
                        val resetTask = ResetTask()
                        task = resetTask
                        resetTask.start()
                    }
                }
                respondSuccess(request, endpoint)
            }
            0x25 -> {
                // Reply layout: five status bytes with cursor second, two skipped bytes, the
                // selected seed, two zero shorts, the eight levels as shorts, four bytes with
                // threshold third, then a zero int.
                val buffer = ByteBuffer2(8 + 28)
                buffer.writeRawByte(0)
                buffer.writeRawByte(cursor)
                buffer.writeRawByte(0)
                buffer.writeRawByte(0)
                buffer.writeRawByte(0)
                buffer.skip(2)
                buffer.writeRawByte(selectedSeed)
                buffer.writeUnsignedShort(0)
                buffer.writeUnsignedShort(0)
                for (level in levels) {
                    buffer.writeUnsignedShort(level)
                }
                buffer.writeRawByte(0)
                buffer.writeRawByte(0)
                buffer.writeRawByte(threshold)
                buffer.writeRawByte(0)
                buffer.writeUnsignedInt(0L)
                val data = buffer.data
                respondData(request, endpoint, data)
            }
            0x26 -> {
                // GetSpreadState
                val result = ByteArray(4)
                // Only byte 0 carries the state; the other three bytes stay zero.
                result[0] = spreadState.toByte()
                respondData(request, endpoint, result)
            }
            0x27 -> {
                // Same four-byte shape as 0x26, but it reports runState, which SpreadTask drives.
                val result = ByteArray(4)
                result[0] = runState.toByte()
                respondData(request, endpoint, result)
            }
            0x28 -> {
                respondSuccess(request, endpoint)
            }
            0x2A -> {
                respondSuccess(request, endpoint)
            }
            0x2B -> {
                // The 16 params bytes go first, then scale and offset as bytes and angle, delay
                // and limit as ints; handle never writes params, so the reply shows the SeedParams
                // defaults.
                val buffer = ByteBuffer2(8 + 28)
                buffer.writeBytes(params.buffer)
                buffer.writeRawByte(0)
                buffer.writeRawByte(0)
                buffer.writeRawByte(0)
                buffer.skip(1)
                buffer.writeRawByte(params.scale)
                buffer.writeRawByte(params.offset)
                buffer.skip(2)
                buffer.writeInt(params.angle)
                buffer.writeInt(params.delay)
                buffer.writeInt(params.limit)
                val data = buffer.data
                respondData(request, endpoint, data)
            }
            0x2C -> {
                val result = byteArrayOf(800.toByte(), 3, 400.toByte(), 1)
                respondData(request, endpoint, result)
            }
            0x2D -> {
                // SetSeedInfo
                val data = request.payload
                // Payload layout: index at byte 0, four little-endian 16-bit values at bytes 4 to
                // 11 and a 16-byte name at bytes 12 to 27; for example, E8 03 decodes to 1000.
                val index = data[0].toInt() and 0xFF
                val values = IntArray(4)
                values[0] = (data[4].toInt() and 0xFF) or ((data[5].toInt() and 0xFF) shl 8)
                values[1] = (data[6].toInt() and 0xFF) or ((data[7].toInt() and 0xFF) shl 8)
                values[2] = (data[8].toInt() and 0xFF) or ((data[9].toInt() and 0xFF) shl 8)
                values[3] = (data[10].toInt() and 0xFF) or ((data[11].toInt() and 0xFF) shl 8)

                val buffer = ByteArray(16)
                System.arraycopy(data, 12, buffer, 0, buffer.size)
                // The name ends at the first zero byte, or uses all 16 bytes if there is none, and
                // is decoded as UTF-8.
                var limit = buffer.size
                for (i in buffer.indices) {
                    if (buffer[i] == 0.toByte()) {
                        limit = i
                        break
                    }
                }
                val str = String(Arrays.copyOf(buffer, limit))
                // The name is applied only to the seed at a valid index.
                if (index < 0 || index >= seeds.size) {
                    respondFailure(request, endpoint)
                } else {
                    val seed = seeds[index]
                    // Values are copied only after the index check passes, so a bad index leaves
                    // every seed unchanged.
                    for (i in values.indices) {
                        seed.values[i] = values[i]
                    }
                    seed.name = str
                    respondSuccess(request, endpoint)
                }
            }
            0x2E -> {
                // GetSeedInfo
                val pageIndex = request.payload[0].toInt() and 0xFF
                // With eight seeds this sends 4 as the second header byte.
                val pageSize = seeds.size / 2
                // Pages hold two seeds: pageIndex 3 gives offset 6 and end 7, and with an odd seed
                // count the last page holds one. A page past the end gets no reply.
                var offset = pageIndex * 2
                if (offset < seeds.size) {
                    var end = offset + 2 - 1
                    var count: Int
                    if (seeds.size - offset < 2) {
                        count = seeds.size - offset
                        end = offset + count - 1
                    } else {
                        count = 2
                    }
                    val message = "GetConfig: pageIndex=$pageIndex, offset=$offset, endIndex=$end, itemCount=$count"
                    println(message)
                    // Each seed takes 64 bytes: its index, three skipped bytes, four shorts, a
                    // 16-byte name and 36 zero bytes.
                    val buffer = ByteBuffer2(2 + count * 64)
                    buffer.writeRawByte(pageIndex)
                    buffer.writeRawByte(pageSize)
                    while (offset <= end) {
                        val seed = seeds[offset]
                        buffer.writeRawByte(offset)
                        buffer.skip(3)
                        buffer.writeUnsignedShort(seed.values[0])
                        buffer.writeUnsignedShort(seed.values[1])
                        buffer.writeUnsignedShort(seed.values[2])
                        buffer.writeUnsignedShort(seed.values[3])
                        val bytes = ByteArray(16)
                        val nameBuf = seed.name.toByteArray()
                        // Names longer than 16 bytes are cut at 16 bytes; shorter names are padded
                        // with zeros.
                        if (nameBuf.size >= bytes.size) {
                            nameBuf.copyInto(bytes, 0, 0, bytes.size)
                        } else {
                            nameBuf.copyInto(bytes, 0, 0, nameBuf.size)
                        }
                        buffer.writeBytes(bytes)
                        buffer.writeBytes(ByteArray(36))
                        ++offset
                    }
                    val data = buffer.data
                    respondData(request, endpoint, data)
                }
            }
            0x30 -> {
                // SetMode
                mode = request.payload[0].toInt() and 0xFF
                respondSuccess(request, endpoint)
            }
            0x31 -> {
                // GetMode
                val result = byteArrayOf(mode.toByte())
                respondData(request, endpoint, result)
            }
            0x32 -> respondSuccess(request, endpoint)
            0x34 -> respondSuccess(request, endpoint)
            0x2F -> {
                // Each 0x2F request adds one to twinkles and is acknowledged.
                twinkles++
                respondSuccess(request, endpoint)
            }
        }
    }

    /**
     * Sets the identity: a 12-byte address whose first byte is 25, rendered as hex without
     * separators, kind 25, and two version codes parsed from strings.
     */
    init {
        name = "spread"
        val buffer = ByteArray(12)
        buffer[0] = 25
        hexAddress = ByteConverter.toHexString(buffer, 0, buffer.size, "")
        kind = 25
        deadline = Version.parseCode("3.0.1")
        startTime = Version.parseCode("2.2.0")
    }

    /**
     * Runs after the identity block, so the default seeds exist before any request arrives.
     */
    init {
        reset()
    }

    class Seed {
        var name = ""
        val values = IntArray(4)
    }

    /**
     * Returned by 0x2B; no branch in handle writes these fields.
     */
    class SeedParams {
        var buffer = ByteArray(16)
        var offset = 0
        var scale = 0
        var angle = 0
        var delay = 0
        var limit = 0
    }

    interface Stoppable {
        fun stop()
    }

    /**
     * Sets runState to 1, then a worker checks every 500 ms and sets 2 once more than 3000 ms have
     * passed, which happens at the check near 3500 ms.
     */
    inner class SpreadTask : Stoppable {
        var worker: Thread? = null
        var running = false

        fun start() {
            runState = 0x01
            running = true
            worker = Thread(Runnable {
                val startTime = System.currentTimeMillis()
                while (running) {
                    if (runState == 0x01 && System.currentTimeMillis() - startTime > 3000) {
                        runState = 0x02
                        break
                    }
                    Thread.sleep(500)
                }
            })
            worker!!.start()
        }

        override fun stop() {
            if (worker != null) {
                worker!!.interrupt()
            }
        }
    }

    /**
     * Follows the SpreadTask pattern for spreadState with a 1000 ms wait, so the value 2 appears
     * at the check near 1500 ms.
     */
    inner class ResetTask : Stoppable {
        var worker: Thread? = null
        var running = false

        fun start() {
            spreadState = 1
            running = true
            worker = Thread(Runnable {
                val startTime = System.currentTimeMillis()
                while (running) {
                    if (spreadState == 1 && System.currentTimeMillis() - startTime > 1000) {
                        spreadState = 2
                        break
                    }
                    Thread.sleep(500)
                }
            })
            worker!!.start()
        }

        override fun stop() {
            if (worker != null) {
                worker!!.interrupt()
            }
        }
    }
}
