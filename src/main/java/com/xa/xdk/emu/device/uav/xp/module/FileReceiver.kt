package com.xa.xdk.emu.device.uav.xp.module

import app.rover.buffer.ByteReader
import app.util.ByteConverter
import kotlin.math.min

/**
 * The controller's end of the file command (0x30) that the firmware updaters send: open (1: task, mode, size, path),
 * write (3: length at 4, address at 8, data from 12), check and close (5: the bytes' sum at 4, size at 8), close (6)
 * and delete (8). A file checked complete installs as firmware: install gets the module that its name gives
 * (m<type>) and the version code that ends the file (4 bytes, little-endian); opening it again (mode bit 0) finds it.
 */
class FileReceiver(private val install: (module: Int, version: Long) -> Unit) {
    private var file = ByteArray(0)
    private var filePath = ""
    private val storedFiles = mutableSetOf<String>()

    /** The answer (12 bytes, the operation first) to the command's data. */
    fun answer(args: ByteArray): ByteArray {
        val reply = ByteReader(12).writeUnsignedByte(args[0].toInt() and 0xff)
        when (args[0].toInt()) {
            1 -> {
                val path = String(args, 8, args.size - 8).trimEnd('\u0000')
                if (args[2].toInt() and 1 == 1) {
                    val stored = path in storedFiles
                    reply.writeUnsignedByte(if (stored) 1 else 0).writeUnsignedByte(if (stored) 4 else 0).writeUnsignedByte(1)
                } else {
                    file = ByteArray(ByteConverter.toU32(args, 4).toInt())
                    filePath = path
                    reply.writeUnsignedByte(0).writeUnsignedByte(0).writeUnsignedByte(1)
                }
                reply.writeUnsignedInt(0).writeUnsignedInt(file.size.toLong())
            }
            3 -> {
                val length = ByteConverter.getUInt16(args, 4)
                val address = ByteConverter.toU32(args, 8)
                args.copyInto(file, address.toInt(), 12, 12 + min(length, file.size - address.toInt()))
                reply.writeUnsignedByte(0).writeUnsignedByte(0).skipBytes(1).writeUnsignedShortValue(length)
                    .skipBytes(2).writeUnsignedInt(address + length)
            }
            5 -> {
                val complete = file.size >= 4 && ByteConverter.toU32(args, 8) == file.size.toLong()
                        && ByteConverter.toU32(args, 4) == file.sumOf { it.toLong() and 0xff }
                if (complete) {
                    storedFiles.add(filePath)
                    Regex("m(\\d+)\\.").find(filePath)?.let { install(it.groupValues[1].toInt(), ByteConverter.toU32(file, file.size - 4)) }
                }
                reply.writeUnsignedByte(if (complete) 0 else 1).skipBytes(2).writeBytes(args.copyOfRange(4, 12))
            }
            8 -> storedFiles.remove(String(args, 4, args.size - 4).trimEnd('\u0000'))
        }
        return reply.buffer()
    }
}
