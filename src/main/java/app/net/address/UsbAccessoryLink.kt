/*
 * Runs a packet session over an Android USB accessory. open takes the first listed accessory,
 * wraps its file descriptor in input and output streams, and starts a receive thread and a parse
 * thread. The receive thread reads from the input channel and pushes each byte into the shared
 * ByteQueue. The parse thread takes packets from that queue through the RcPackParser channel and
 * hands each to the two-argument send, while the one-argument send writes straight to the output
 * channel. The volatile running flag steers both loops, and close or a failed open clears it
 * before releaseResources closes the streams, joins the threads and empties the queue.
 */
package app.net.address

import android.content.Context
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbManager
import android.os.ParcelFileDescriptor
import app.net.session.AbstractSession
import app.net.session.ByteQueue
import app.rc.protocol.RcPackParser
import app.session.core.PacketQueue
import app.session.core.Packet
import com.ralranix.agri.operation.session.exception.CommandParseException
import com.ralranix.agri.operation.session.exception.LinkIOException
import app.util.ByteConverter
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

class UsbAccessoryLink(
    private val context: Context,
) : AbstractSession() {
    /**
     * Both worker loops use this as their condition, so it is volatile. It is set true only after
     * the streams exist and is cleared before any release.
     */
    @Volatile
    private var running: Boolean = false
    private var receiveThread: Thread? = null
    private var parseThread: Thread? = null
    private var parcelFileDescriptor: ParcelFileDescriptor? = null
    private val usbManager: UsbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
    /**
     * The receive thread puts bytes into this queue and the parse thread takes packets from it. It
     * is built with 4096 and cleared on every release.
     */
    private val parser: ByteQueue = ByteQueue(4096)
    /**
     * Both runners hold this same link and differ only in mode: 0 parses and 1 receives.
     */
    private val parseTask: LinkTask = LinkTask(0, this)
    private val receiveTask: LinkTask = LinkTask(1, this)
    private var fileDescriptor: FileDescriptor? = null
    private var inputStream: FileInputStream? = null
    private var outputStream: FileOutputStream? = null


    init {
        this.channel = RcPackParser()
    }

    /**
     * Every log line gets the identity hash as a prefix, so lines from different link instances
     * can be told apart.
     */
    override fun log(message: String) {
        super.log("@" + hashCode() + ": " + message)
    }


    /**
     * Returns early when already running; otherwise any leftover descriptor is closed and a new
     * one is opened. Error codes are 4004 for no accessory, 4005 when openAccessory throws and
     * 4006 when it returns null. Any failure in the try block clears running, releases everything
     * and rethrows the same exception.
     */
    override fun open() {
        stats.reset()
        log("open usb_accessory_link")

        if (running) {
            log("link has already opened")
            return
        }

        if (this.parcelFileDescriptor != null) {
            this.parcelFileDescriptor!!.close()
            System.out.println("usb accessory connection is opened")
        }

        try {
            val accessories: Array<UsbAccessory>? = usbManager.accessoryList
            // Only the first accessory is used. A null or empty list gives null, which turns into
            // error 4004.
            val accessory: UsbAccessory? = if (accessories == null || accessories.isEmpty()) null else accessories[0]

            if (accessory == null) {
                throw LinkIOException("no usb accessory", 4004)
            }

            try {
                log("open usb accessory")
                parcelFileDescriptor = usbManager.openAccessory(accessory)
            } catch (e: Exception) {
                throw LinkIOException("accessory no permission", e, 4005)
            }

            if (this.parcelFileDescriptor == null) {
                log("usb accessory open fail, connection is null")
                throw LinkIOException("usb accessory open fail, connection is null", 4006)
            }

            log("init streams")

            // Both streams wrap the one descriptor taken from the ParcelFileDescriptor.
            fileDescriptor = parcelFileDescriptor?.fileDescriptor
            inputStream = FileInputStream(fileDescriptor)
            outputStream = FileOutputStream(fileDescriptor)

            // running and the streams must be set before the threads start: receive reads
            // target.inputStream once and returns at once if it is null, and both loops stop when
            // running is false.
            this.running = true
            this.receiveThread = Thread(this.receiveTask)
            this.receiveThread?.start()
            log("start data receive thread")
            this.parseThread = Thread(this.parseTask)
            this.parseThread!!.start()
            log("start data parse thread")
            Thread.sleep(200)
            log("open usb_accessory_link ok")
        } catch (e: Exception) {
            this.running = false
            this.releaseResources()
            throw e
        }
    }


    /**
     * Does nothing when not running. It writes the whole buffer through the output channel in one
     * call and counts the full buffer size in stats. Any failure increments sendErrors and is
     * rethrown wrapped in an IOException.
     */
    override fun send(pack: Packet) {
        if (!this.running) {
            return
        }

        val data: ByteArray = pack.buffer

        try {
            val byteBuffer = ByteBuffer.wrap(data, 0, data.size)
            outputStream?.channel?.write(byteBuffer)

            stats.sentCount++
            stats.sentBytes += data.size.toLong()
            System.currentTimeMillis()

            log("send " + data.size + " bytes: " + ByteConverter.toHexString(data))
        } catch (e: Exception) {
            stats.sendErrors++
            System.currentTimeMillis()

            throw IOException(e)
        }
    }

    override fun close() {
        log("close usb_accessory_link")
        this.running = false
        this.releaseResources()
        log("close usb_accessory_link ok")
    }

    /**
     * Releases in this order: streams, descriptor, parse thread, receive thread, queue. Each step
     * nulls its field, so a second call only clears the queue and logs. The receive thread is
     * joined only when it is not the caller, because receive calls this method itself after
     * repeated IO errors, and a thread joining itself never returns.
     */
    fun releaseResources() {
        log("release resources")

        if (this.inputStream != null) {
            try {
                this.inputStream?.channel?.close()
                this.inputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                this.inputStream = null
            }
        }

        if (this.outputStream != null) {
            try {
                this.outputStream?.channel?.close()
                this.outputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                this.outputStream = null
            }
        }

        if (this.parcelFileDescriptor != null) {
            try {
                this.parcelFileDescriptor!!.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            this.parcelFileDescriptor = null
        }

        if (this.parseThread != null) {
            // The interrupt reaches the parse loop as an InterruptedException. That clears running
            // and breaks the loop, which lets join return.
            this.parseThread!!.interrupt()

            try {
                this.parseThread!!.join()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                this.parseThread = null
            }
        }

        if (this.receiveThread != null) {
            log("stop recv thread")
            this.receiveThread!!.interrupt()

            try {
                if (this.receiveThread !== Thread.currentThread()) {
                    this.receiveThread!!.join()
                }
                log("stop recv thread OK")
            } catch (e: Exception) {
                e.printStackTrace()
                log("stop recv thread Fail")
            } finally {
                this.receiveThread = null
            }
        }

        // Drops bytes left in the queue so a later open starts from an empty queue.
        this.parser.queue.clear()
        log("release resources ok")
    }

    override fun isOpen(): Boolean {
        return this.running
    }


    // Mode 0 turns queued bytes into packs, mode 1 reads raw bytes from the accessory.
    private class LinkTask(private val mode: Int, private val target: UsbAccessoryLink) : Runnable {
        override fun run() {
            when (this.mode) {
                0 -> this.parse()
                1 -> this.receive()
                else -> throw NullPointerException()
            }
        }

        /**
         * Loops while running, taking one packet at a time from the shared queue through channel
         * and passing it to send(pack, null). An interrupt clears running and ends the loop. A
         * CommandParseException is logged by its message and the loop continues. Any other
         * exception is printed and followed by a 1 ms sleep, and an interrupt during that sleep
         * ends the thread.
         */
        private fun parse() {
            while (this.target!!.running) {
                try {
                    val adapter: PacketQueue =
                        this.target!!.channel ?: throw IllegalArgumentException("No data pack adapter")
                    val pack: Packet = adapter.take(this.target!!.parser)
                    this.target!!.send(pack, null)
                } catch (e: InterruptedException) {
                    this.target!!.running = false
                    break
                } catch (e: CommandParseException) {
                    val message = e.message
                    if (message != null) {
                        this.target!!.log(message)
                    } else {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                    try {
                        Thread.sleep(1L)
                    } catch (ie: InterruptedException) {
                        return
                    }
                }
            }
        }

        /**
         * Each pass sleeps 5 ms, reads into a fresh 4096-byte buffer and skips reads of zero or
         * fewer bytes. Otherwise it updates stats and logs, then feeds the bytes one at a time
         * into the shared queue.
         */
        private fun receive() {
            val buf = ByteArray(4096)
            var ioErrorNum = 0
            val inputStream: FileInputStream = target.inputStream ?: return
            val channel: FileChannel = inputStream.channel!!

            while (target!!.running) {
                try {
                    Thread.sleep(5L)

                    val byteBuffer = ByteBuffer.allocate(4096)
                    val length: Int = channel.read(byteBuffer)

                    if (length <= 0) {
                        continue
                    }

                    // The fresh buffer is filled from position 0, so rewinding and copying length
                    // bytes takes exactly what was read. For example, a 12-byte read copies
                    // positions 0 to 11 into buf.
                    byteBuffer.position(0)
                    byteBuffer.get(buf, 0, length)

                    target!!.stats.receivedCount++
                    target!!.stats.recvBytes += length.toLong()
                    System.currentTimeMillis()

                    target!!.log("recv " + length + " bytes: " + ByteConverter.toHexString(buf, 0, length, " "))
                    target!!.log("statistics: " + target!!.stats)

                    for (i in 0 until length) {
                        target!!.parser.put(buf[i])
                    }
                } catch (e: Exception) {
                    // IOExceptions are counted for the whole life of the thread, and a good read
                    // never resets the count. The eleventh one clears running, releases everything
                    // from this thread and ends the loop. Every error, IO or not, also clears the
                    // queue, discarding bytes already queued.
                    if (e is IOException) {
                        target!!.log("WTF")
                        ioErrorNum++
                        if (ioErrorNum > 10) {
                            target!!.running = false
                            target!!.releaseResources()
                            break
                        }
                    }

                    target!!.parser.queue.clear()
                    target!!.log("receive thread error: " + e.toString() + "," + e.message)
                    target!!.stats.recvErrors++
                    System.currentTimeMillis()
                }
            }

            target!!.log("receive thread exited")
        }
    }
}
