package com.xa.xdk.emu.device.rc

import app.protocol.boot.BootFrame
import app.util.ByteConverter

/**
 * The device's end of the boot frames (0x5A) that the XLink updaters send: the image's size (241) is granted; each
 * package (242: a length byte, then the data) lands in turn and is granted; the last one installs the image, whose
 * last four bytes are its version code (little-endian), and the check (243) follows once the app waits for it.
 */
class BootReceiver(private val install: (version: Long) -> Unit) {
    private var image = ByteArray(0)
    private var received = 0

    /** Answers the frame (the command granted) through send. */
    fun answer(frame: ByteArray, send: (ByteArray) -> Unit) {
        val command = frame[6].toInt() and 0xFF
        if (command == 241) image = ByteArray(ByteConverter.toU32(frame, 7).toInt()).also { received = 0 }
        if (command == 242) {
            val size = minOf(frame.size - 8, image.size - received)
            frame.copyInto(image, received, 8, 8 + size)
            received += size
            if (received == image.size && image.size >= 4) {
                install(ByteConverter.toU32(image, image.size - 4))
                Thread { Thread.sleep(100); send(BootFrame().apply { flags = 243; payload = byteArrayOf(1) }.buffer) }.start()
            }
        }
        send(BootFrame().apply { flags = command; payload = byteArrayOf(1) }.buffer)
    }
}
