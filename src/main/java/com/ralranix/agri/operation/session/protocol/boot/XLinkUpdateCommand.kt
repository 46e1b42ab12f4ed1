/*
 * Turns a raw response buffer into a typed result, picking the decoding path from the reflected
 * `returnType` given at construction. `onResult` checks whether that type is a plain class, a
 * parameterized type or a generic array. From that it yields a Boolean, the buffer itself, a
 * reflectively built `BufferDeserializable`, or an `XLinkUpdateResult` that decodes its own
 * payload. Any type it cannot handle gives null.
 */
package com.ralranix.agri.operation.session.protocol.boot

import app.session.core.WaitableCallback
import com.ralranix.agri.operation.session.protocol.BufferDeserializable
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class XLinkUpdateCommand<RESULT>(private val returnType: Type) : WaitableCallback<RESULT> {

    var type: Int = 0

    var sequence: Int = 0

    var version: Int = 0

    var commandId: Int = 0
        set(value) {
            // Zero and negative ids are stored as 0, so setting -5 leaves `commandId` at 0.
            field = if (value <= 0) 0 else value
        }

    var noResponse: Boolean = false

    //为true时将在等待中接收到结果时立即被唤醒
    var justWait: Boolean = false

    private var start: Int = 90

    var payload = byteArrayOf()


    override fun justWait() = justWait

    /**
     * Every branch that finds no match falls through to the final `return null`, so a null result
     * can mean either an unsupported type or a failed instantiation.
     */
    override fun onResult(buffer: ByteArray?): RESULT? {
        when (returnType) {
            is Class<*> -> {
                when (returnType) {
                    Boolean::class.java, Boolean::class.javaObjectType -> {
                        //判断响应长度
                        //响应长度有可能为0, 比较恶心
                        // 001880A507A00001- 00000032 0100 0000 01
                        // 00000006 0000000000000000 00 00000006 - 00000047 4702 0001 20
                        // 0007809C03A00001- 00000032 0100 0000 01
                        // 00000006 0000000000000000 00 00000006 - 00000045 4702 0001
                        val result = (buffer?.isNotEmpty() == true) && buffer[0].toInt() == 1
                        // Only a non-empty buffer whose first byte equals 1 yields true. For
                        // example, [0x01, 0x00] gives true, while an empty or null buffer gives
                        // false.
                        return result as RESULT
                    }
                    // A byte array result is the buffer itself, passed through unchanged and
                    // possibly null.
                    ByteArray::class.java -> return buffer as RESULT
                    else -> {
                        //判断接口
                        val interfaces = returnType.genericInterfaces
                        // Only interfaces declared directly on `returnType` are checked. A class
                        // that gets `BufferDeserializable` through a superclass takes no branch
                        // here.
                        if (interfaces.contains(BufferDeserializable::class.java)) {
                            try {
                                // This needs an accessible no-argument constructor. If
                                // instantiation throws, the trace is printed and the method
                                // returns null.
                                val deserializable = returnType.newInstance() as BufferDeserializable
                                // A null buffer still returns the new instance, just without
                                // calling `setBuffer`.
                                buffer?.let { deserializable.setBuffer(it) }
                                return deserializable as RESULT
                            } catch (e: InstantiationException) {
                                e.printStackTrace()
                            } catch (e: IllegalAccessException) {
                                e.printStackTrace()
                            }

                        }
                    }
                }
            }
            is ParameterizedType -> {
                //判断泛型
                val rawType = returnType.rawType
                when {
                    rawType == XLinkUpdateResult::class.java && rawType is Class<*> -> {
                        val createdResult =
                            rawType.getConstructor(Type::class.java).newInstance(returnType.actualTypeArguments[0])
                        if (createdResult is BufferDeserializable) {
                            buffer?.let { createdResult.setBuffer(it) }
                        }
                        return createdResult as RESULT
                    }
                }
            }
            is GenericArrayType -> {
                val componentType = returnType.genericComponentType
                // A generic array whose component is `Byte::class.java` is handed back as the raw
                // buffer, like the `ByteArray` case.
                if (componentType == Byte::class.java) {
                    return buffer as RESULT
                }
            }
        }
        return null
    }

    override fun toString(): String {
        return "XLinkUpdateCommand(commandId=$commandId, sequence=$sequence, noResponse=$noResponse, justWait=$justWait)"
    }

    private fun log(string: String) {
        println(string)
    }

}
