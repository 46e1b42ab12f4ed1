/*
 * Defines the wire formats for a spreader calibration exchange: one-byte status and index replies,
 * a 64-byte granule configuration record that is both written and read, and a paged list of such
 * records. Outgoing configs are built by GranuleConfig.getBuffer, and incoming pages are split by
 * GranuleConfigList.setBuffer into GranuleConfig objects using the same record layout.
 */
package com.ralranix.agri.operation.session.protocol.fc.spread.v2.model

import android.text.TextUtils
import app.rover.buffer.ByteReader
import com.ralranix.agri.operation.session.protocol.BufferDeserializable
import com.ralranix.agri.operation.session.protocol.BufferSerializable
import java.nio.charset.Charset

class SpreadCalibrationV2 {
    companion object {
        /**
         * Negative codes only survive decoding because Status.setBuffer keeps the byte signed, so
         * a received 0xFF reads as -1 and 0xFE as -2.
         */
        const val STATUS_FAILURE_EMPTY = -2
        const val STATUS_FAILURE = -1
        const val STATUS_READY = 0
        const val STATUS_CALIBRATING = 1
        const val STATUS_COMPLETED = 2

        const val CHECK_TIMES = 4
    }

    class Status : BufferDeserializable {
        var status = 0

        override fun setBuffer(buffer: ByteArray) {
            // The toUByte().toByte() round trip returns the original signed byte, so the result
            // ranges from -128 to 127 rather than 0 to 255; an empty buffer throws.
            status = buffer[0].toUByte().toByte().toInt()
        }
    }

    class CalibrationIndex : BufferDeserializable {
        /**
         * Stays -1 until setBuffer is called.
         */
        var index = -1

        override fun setBuffer(buffer: ByteArray) {
            index = buffer[0].toUByte().toByte().toInt()
        }
    }

    class GranuleConfig : BufferSerializable {
        var index = 0
        val actual = IntArray(4)
        var name = ""


        /**
         * Record layout: one index byte, three zero bytes, four values of two bytes each with the
         * low byte first, a 16-byte zero-padded name, and 36 zero bytes, which totals exactly 64.
         * Only the low 16 bits of each value are kept, for example 300 is written as 0x2C, 0x01.
         */
        override fun getBuffer(): ByteArray {
            val buffer = ByteArray(64)
            var offset = 0

            buffer[offset++] = index.toByte()

            val unused = ByteArray(3)
            unused.forEach { buffer[offset++] = it }

            actual.forEach {
                buffer[offset++] = (it).toByte()
                buffer[offset++] = (it shr 8).toByte()
            }

            val nameBuffer = ByteArray(16)
            // An empty name leaves the name field all zero, which the reader turns back into an
            // empty string.
            if (!TextUtils.isEmpty(name)) {
                name.toByteArray().forEachIndexed { index, byte ->
                    nameBuffer[index] = byte
                }
            }

            nameBuffer.forEach {
                buffer[offset++] = it
            }

            val extras = ByteArray(12 * 3)
            extras.forEach {
                buffer[offset++] = it
            }
            return buffer
        }

        /**
         * Only the first of the four values decides the result.
         */
        fun isCalibrated() = actual[0] > 0

        fun isValid() = !TextUtils.isEmpty(name)
    }

    class GranuleConfigList : BufferDeserializable {
        var pageIndex = 0
        var pageCount = 0

        val configs = ArrayList<GranuleConfig>()


        private fun byteToString(bytes: ByteArray): String {
            var length = 0
            for (i in bytes.indices) {
                if (bytes[i] == 0.toByte()) break
                length++
            }
            if (length > 0) {
                val charset = Charset.forName("UTF8")
                return String(bytes, 0, length, charset)
            }
            return ""
        }

        /**
         * Shorter input returns early and leaves the previous page and configs untouched.
         * Otherwise the two header bytes are read, followed by as many whole 64-byte records as
         * fit. For example, 130 bytes give (130 - 2) / 64 = 2 records, while exactly 64 bytes give
         * 0 records and leave configs empty.
         */
        override fun setBuffer(buffer: ByteArray) {
            if (buffer.size < 64) return
            configs.clear()
            val reader = ByteReader(buffer)
            pageIndex = reader.readUnsignedByte().toInt()
            pageCount = reader.readUnsignedByte().toInt()
            val size = (buffer.size - 2) / 64
            for (i in 0 until size) {
                val config = GranuleConfig()
                config.index = reader.readUnsignedByte().toInt()
                // Skips the three padding bytes, matching the layout that getBuffer writes.
                reader.advance(3)
                config.actual[0] = reader.readUnsignedShort()
                config.actual[1] = reader.readUnsignedShort()
                config.actual[2] = reader.readUnsignedShort()
                config.actual[3] = reader.readUnsignedShort()
                config.name = byteToString(reader.readBytes(16))
                configs.add(config)
                // Consumes the trailing 36 bytes so that the next record starts on its 64-byte
                // boundary.
                reader.readBytes(12 * 3)
            }
        }
    }
}
