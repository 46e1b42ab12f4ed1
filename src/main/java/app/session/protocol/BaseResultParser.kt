/*
 * Gives subclasses a shared way to decode reply bytes into the type held in resultType. Boolean
 * types are read from the first byte, where only 0x01 means true. Classes that directly implement
 * BufferDeserializable are instantiated and filled from the bytes. Everything else returns null,
 * so a subclass must set resultType before onResult is called to get a value.
 */
package app.session.protocol

import app.session.core.ResultCallback
import com.ralranix.agri.operation.session.protocol.BufferDeserializable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseResultParser<RESULT : Any> : ResultCallback<RESULT> {

    /**
     * The Unit default is neither Boolean nor BufferDeserializable, so an unchanged parser always
     * returns null.
     */
    var resultType: Type = Unit::class.java

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun onResult(bytes: ByteArray?): RESULT? {
        when (resultType) {
            is Class<*> -> {
                if (Boolean::class.javaObjectType == resultType
                        || Boolean::class.javaPrimitiveType == resultType) {
                    // Example: {0x01} gives true, while null or {0x00} give false.
                    return (bytes?.isNotEmpty() == true
                            && bytes[0].toInt() == 0x01) as RESULT?
                } else {
                    (resultType as Class<RESULT>).let {
                        val interfaces = it.genericInterfaces
                        // Only interfaces declared on the class itself are compared, so an
                        // inherited BufferDeserializable is not found.
                        if (interfaces.contains(BufferDeserializable::class.java)) {
                            try {
                                val result = it.newInstance() as BufferDeserializable
                                // Null bytes leave the new instance unfilled rather than passing
                                // it an empty array.
                                bytes?.let {
                                    result.setBuffer(bytes)
                                }
                                return result as RESULT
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
                val paramTypeName = resultType.toString()
            }
            else -> {
            }
        }
        return null
    }
}
