/*
 * Runs a packet session over a USB device opened through the Android host API. open picks a device
 * by vendor and product id, claims its interface at index 1, and uses endpoint 0 for output and
 * endpoint 1 for input. It then starts threads named usbrecv and usbparse that run UsbIoRunnable
 * tasks in modes 1 and 0, each given this link. running, connection, inEndpoint and parser are
 * exposed as JvmField fields. send writes each packet by bulk transfer with a 1000 ms timeout.
 * close or a failed open clears running and calls releaseResources, which closes the connection,
 * joins both threads and empties the queue.
 */
package app.net.address

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbManager
import app.net.session.AbstractSession
import app.net.session.ByteQueue
import app.rc.protocol.RcPackParser
import app.session.core.Packet
import unnamed.UsbIoRunnable
import com.ralranix.agri.operation.session.exception.LinkIOException
import app.util.ByteConverter
import java.io.IOException

class UsbDeviceLink(val context: Context, private val option: Option2 = Option2()) : AbstractSession() {
    /**
     * Volatile and exposed as a plain Java field, so other classes can read and write it directly.
     */
    @JvmField
    @Volatile
    var running: Boolean = false
    private var receiveThread: Thread? = null
    private var parseThread: Thread? = null
    @JvmField
    var connection: UsbDeviceConnection? = null
    private var outEndpoint: UsbEndpoint? = null
    @JvmField
    var inEndpoint: UsbEndpoint? = null
    private val parseTask: UsbIoRunnable = UsbIoRunnable(0, this)
    private val receiveTask: UsbIoRunnable = UsbIoRunnable(1, this)
    @JvmField
    val parser: ByteQueue = ByteQueue(4096)

    override fun log(message: String) {
        super.log("@" + this.hashCode() + ": " + message)
    }

    init {
        this.channel = RcPackParser()
    }

    /**
     * Returns early when already running. Error code 4005 covers no matching device, no
     * permission, no interfaces, or openDevice throwing. Error code 4006 covers a null connection
     * or a failed claimInterface. Only failures from openDevice onward clear running, release
     * resources and rethrow; the earlier device checks throw without releasing.
     */
    override fun open() {
        this.stats.reset()
        this.log("Open USB Device Link")

        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager

        if (this.running) {
            this.log("link has already opened")
            return
        }

        if (this.connection != null) {
            this.connection!!.close()
            System.out.println("usb device connection is opened")
        }

        var device: UsbDevice? = null

        // The last attached device matching the vendor and product id is used.
        for (entry in usbManager.deviceList.values) {
            val candidate = entry as UsbDevice
            if (candidate.vendorId == 1155 && candidate.productId == 22336) {
                device = candidate
            }
        }

        if (device == null) {
            throw LinkIOException("usb device is not found", 4005)
        } else {
            if (!usbManager.hasPermission(device)) {
                throw LinkIOException("usb device has not permission", 4005)
            } else if (device.interfaceCount == 0) {
                throw LinkIOException("usb device has not interface", 4005)
            } else {
                for (interfaceIndex in 0 until device.interfaceCount) {
                    val ui = device.getInterface(interfaceIndex)
                    ui.id
                    ui.endpointCount

                    for (endpointIndex in 0 until ui.endpointCount) {
                        val endpoint = ui.getEndpoint(endpointIndex)
                        endpoint.endpointNumber
                        var endpointType: String
                        val type = endpoint.type
                        if (type != 0 && type != 1 && type != 2 && type != 3) {
                            endpointType = "Unknown($type)"
                        }

                        var endpointDirection: String
                        val direction = endpoint.direction
                        if (direction != 0 && direction != 128) {
                            endpointDirection = "Unknown($direction)"
                        }
                    }
                }

                try {
                    try {
                        this.log("open usb device, " + device)
                        this.connection = usbManager.openDevice(device)
                    } catch (e: Exception) {
                        throw LinkIOException("no permission", e, 4005)
                    }


                    if (this.connection == null) {
                        this.log("usb device open fail, connection is null")
                        throw LinkIOException("usb device open fail, connection is null", 4006)
                    } else {
                        // Interface 1 is claimed with force set to true, which detaches any kernel
                        // driver bound to it. Endpoints are chosen by index, not by direction: 0
                        // for output and 1 for input.
                        var ui = device.getInterface(1)
                        if (this.connection != null && this.connection!!.claimInterface(ui, true)) {
                            this.outEndpoint = ui.getEndpoint(0)
                            this.inEndpoint = ui.getEndpoint(1)

                            this.running = true

                            this.receiveThread = Thread(this.receiveTask)
                            this.receiveThread!!.name = "usbrecv"
                            this.receiveThread!!.start()
                            this.log("start data receive thread")
                            this.parseThread = Thread(this.parseTask)
                            this.parseThread!!.name = "usbparse"
                            this.parseThread!!.start()
                            this.log("start data parse thread")
                            this.log("open usb device OK")
                            return
                        } else {
                            throw LinkIOException("usb device claim interface fail", 4006)
                        }
                    }
                } catch (e: Exception) {
                    this.running = false
                    this.releaseResources()
                    throw e
                }
            }
        }
    }

    /**
     * Skipped silently when not running. bulkTransfer returns the byte count or a negative value.
     * A negative value throws an IOException, which, like any other failure here, increments
     * sendErrors and is rethrown wrapped in another IOException. With no connection or endpoint,
     * sent stays 0 and the pack is still counted.
     */
    override fun send(pack: Packet) {
        if (this.running) {
            val data = pack.buffer

            try {
                val length = data.size
                var sent = 0

                if (this.connection != null && this.outEndpoint != null) {
                    sent = this.connection!!.bulkTransfer(this.outEndpoint, data, 0, length, 1000)
                }

                if (sent < 0) {
                    throw IOException("bulk transfer failed: " + sent)
                }

                // Stats count the full pack length once bulkTransfer has not failed. Only the log
                // shows sent.
                this.stats.sentCount++
                this.stats.sentBytes += data.size.toLong()
                System.currentTimeMillis()

                this.log("send " + sent + " bytes: " + ByteConverter.toHexString(data))
            } catch (e: Exception) {
                this.stats.sendErrors++
                System.currentTimeMillis()
                throw IOException(e)
            }
        }
    }

    override fun close() {
        this.log("close usb_device_link")
        this.running = false
        this.releaseResources()
        this.log("close usb_device_link ok")
    }

    /**
     * Closes the connection first, then interrupts and joins the parse and receive threads, then
     * clears the queue. The receive thread is joined without checking the caller, so this must run
     * on a thread other than usbrecv or usbparse, or join would wait on the calling thread itself.
     */
    fun releaseResources() {
        this.log("release resources")

        if (this.connection != null) {
            try {
                this.connection!!.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            this.connection = null
        }

        if (this.parseThread != null) {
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
            this.log("stop recv thread")
            this.receiveThread!!.interrupt()

            try {
                this.receiveThread!!.join()
                this.log("stop recv thread OK")
            } catch (e: Exception) {
                e.printStackTrace()
                this.log("stop recv thread Fail")
            } finally {
                this.receiveThread = null
            }
        }

        // Empties the shared byte queue so bytes from this session are not parsed after a reopen.
        this.parser.queue.clear()

        this.log("release resources ok")
    }

    override fun isOpen(): Boolean {
        return this.running
    }


    /**
     * Declares no members, and the constructor's default creates an empty instance.
     */
    class Option2
}
