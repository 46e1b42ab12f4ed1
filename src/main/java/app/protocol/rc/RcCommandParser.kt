/*
 * Parses reply bytes for an RC command into the return type given at construction, and also
 * carries a mutable payload and a command id, with the id shown by toString. Boolean targets read
 * the first byte as 0x01 for true. Classes that directly implement BufferDeserializable are built
 * and filled from the bytes. Other types give null.
 */
package app.protocol.rc

import app.session.core.ResultCallback
import com.ralranix.agri.operation.session.protocol.BufferDeserializable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class RcCommandParser<RESULT : Any>(protected val returnType: Type) : ResultCallback<RESULT> {
    var payload: ByteArray = ByteArray(0)

    var commandId = 0

    override fun onResult(bytes: ByteArray?): RESULT? {
        when (returnType) {
            is Class<*> -> {
                if (Boolean::class.javaObjectType == returnType
                        || Boolean::class.javaPrimitiveType == returnType) {
                    // Example: {0x01} gives true, while null, empty or {0x00} give false.
                    return (bytes?.isNotEmpty() == true && bytes[0].toInt() == 0x01) as RESULT?
                } else {
                    (returnType as Class<RESULT>).let {
                        val interfaces = it.genericInterfaces
                        // Only interfaces declared directly on the class are checked here, so an
                        // inherited BufferDeserializable is not matched.
                        if (interfaces.contains(BufferDeserializable::class.java)) {
                            try {
                                val result = it.newInstance() as BufferDeserializable
                                // When bytes is null, setBuffer is never called and the fresh
                                // instance is returned as constructed.
                                bytes?.let {
                                    result.setBuffer(bytes)
                                }
                                return result as RESULT?
                            } catch (e: IllegalAccessException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            is ParameterizedType -> {
                val paramTypeName = (returnType as ParameterizedType).toString()
            }
            else -> {
            }
        }
        return null
    }

    override fun toString(): String {
        return "RCCommand(id=$commandId)"
    }
}
