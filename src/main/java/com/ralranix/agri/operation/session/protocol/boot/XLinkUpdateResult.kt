/*
 * Decodes a response frame into a fixed header plus a typed payload. `setBuffer` reads the header
 * bytes in order. If bytes remain, it turns them into `result` using the `returnType` passed in by
 * `XLinkUpdateCommand`. `version` and `packNum` are views of the `from` and `to` header fields.
 */
package com.ralranix.agri.operation.session.protocol.boot

import com.ralranix.agri.operation.session.protocol.BufferDeserializable
import java.lang.reflect.Type

open class XLinkUpdateResult<RESULT>(private val returnType: Type) : BufferDeserializable {

    var checkSum: Int = 0
    var length: Int = 0

    var from: Int = 0
    var to: Int = 0
    var commandId: Int = 0
    var result: RESULT? = null

    /**
     * `version` has no storage of its own and reads `from`; `packNum` likewise reads `to`.
     */
    val version: Int
        get() = from

    val packNum: Int
        get() = to

    val data: RESULT
        get() = result!!

    /**
     * Layout: byte 0 is skipped, byte 1 is the checksum, bytes 2–3 are the length low byte first,
     * then one byte each for from, to and commandId, with the payload from index 7. For example,
     * lenL 0x10 and lenH 0x02 give length 0x0210, which is 528.
     */
    override fun setBuffer(buffer: ByteArray) {
        var start = 1
        checkSum = buffer[start++].toInt() and 0xff

        val lenL = buffer[start++].toInt()
        val lenH = buffer[start++].toInt()

        this.length = (lenH and 0xff shl 8) or (lenL and 0xff)
        this.from = buffer[start++].toInt() and 0xff
        this.to = buffer[start++].toInt() and 0xff
        this.commandId = buffer[start++].toInt() and 0xff

        // For a buffer of 7 bytes or fewer, `result` stays null and reading `data` throws.
        if (buffer.size - 7 > 0) {
            val value = ByteArray(buffer.size - 7)
            System.arraycopy(buffer, start, value, 0, value.size)

            val returnType: Type = this.returnType
            when (returnType) {
                is Class<*> -> {
                    val string =  "return type: $returnType is Class<*>"
                    println(string)
                    when (returnType) {
                        Boolean::class.java, Boolean::class.javaObjectType -> {
                            // Since the size exceeds 7 here, `value` holds at least one byte, and
                            // its first byte decides the Boolean.
                            result = (if(buffer.isEmpty())  false else value[0].toInt() == 1)  as RESULT
                        }
                        else -> {
                            //判断接口
                            val interfaces = returnType.genericInterfaces
                            // Only directly declared interfaces count. Return types other than a
                            // plain class leave `result` null.
                            if (interfaces.contains(BufferDeserializable::class.java)) {
                                try {
                                    val deserializable = returnType.newInstance() as BufferDeserializable
                                    deserializable.setBuffer(value)
                                    result = deserializable as RESULT
                                } catch (e: InstantiationException) {
                                    e.printStackTrace()
                                } catch (e: IllegalAccessException) {
                                    e.printStackTrace()
                                }

                            }
                        }
                    }
                }
            }
        }
    }


}
