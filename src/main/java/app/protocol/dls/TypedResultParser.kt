/*
 * Turns raw reply bytes into a value of the type given at construction. A Boolean target reads
 * true only when the first byte is 0x01. A class that implements BufferDeserializable directly is
 * created with its no-argument constructor and filled from the bytes, with null bytes replaced by
 * an empty array. Every other type, including parameterized ones, yields null.
 */
package app.protocol.dls

import app.session.core.ResultCallback
import com.ralranix.agri.operation.session.protocol.BufferDeserializable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class TypedResultParser<RESULT : Any>(val returnType: Type) : ResultCallback<RESULT> {

    override fun onResult(bytes: ByteArray?): RESULT? {
        when (returnType) {
            is Class<*> -> {
                if (Boolean::class.javaObjectType == returnType
                        || Boolean::class.javaPrimitiveType == returnType) {
                    // Example: bytes {0x01, 0x00} give true, while null, empty or {0x02} give
                    // false.
                    return (bytes?.isNotEmpty() == true && bytes[0].toInt() == 0x01) as RESULT?
                } else {
                    (returnType as Class<RESULT>).let {
                        val interfaces = it.genericInterfaces
                        // genericInterfaces lists only the interfaces declared on this class
                        // itself, so a class that gets BufferDeserializable from a superclass
                        // falls through to null.
                        if (interfaces.contains(BufferDeserializable::class.java)) {
                            try {
                                val result = it.newInstance() as BufferDeserializable
                                bytes?.let {
                                    result.setBuffer(bytes)
                                } ?: kotlin.run {
                                    result.setBuffer(ByteArray(0))
                                }
                                return result as RESULT?
                            } catch (e: InstantiationException) {
                                // A class that cannot be instantiated is reported here and ends in
                                // the null return below.
                                e.printStackTrace()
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
}
