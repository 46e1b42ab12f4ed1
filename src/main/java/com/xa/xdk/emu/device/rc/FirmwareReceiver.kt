package com.xa.xdk.emu.device.rc

import app.util.ByteConverter

/**
 * The device's end of the update commands that the RC and WG updaters send: the check (0x41: module, image size) is
 * granted, each 256-byte package (0x40: index, total, data) lands at its place and is echoed with 1 (ok), and leaving
 * update mode (0x42 with 1) installs the image, whose last four bytes are its version code (little-endian).
 */
class FirmwareReceiver(private val install: (module: Int, version: Long) -> Unit) {
    private var module = 0
    private var image = ByteArray(0)

    /** The answer that follows the command byte, to the command's data (the command byte first). */
    fun answer(data: ByteArray): ByteArray = when (data[0].toInt() and 0xFF) {
        0x41 -> {
            module = data[1].toInt() and 0xFF
            image = ByteArray(ByteConverter.toU32(data, 2).toInt())
            byteArrayOf(1)
        }
        0x40 -> {
            val offset = ByteConverter.getUInt16(data, 1) * 256
            data.copyInto(image, offset, 5, minOf(data.size, 5 + image.size - offset))
            data.copyOfRange(1, 5) + 1
        }
        else -> {
            if (data[1].toInt() == 1 && image.size >= 4) {
                install(module, ByteConverter.toU32(image, image.size - 4))
                image = ByteArray(0)
            }
            byteArrayOf(1)
        }
    }
}
