/*
 * Converts raw reply bytes into a value of the result type given at construction. A Boolean comes
 * from the first byte, and a BufferDeserializable type becomes a new instance loaded with the
 * bytes; every other type yields null.
 */
package app.protocol.network

import app.session.core.ResultCallback
import com.ralranix.agri.operation.session.protocol.BufferDeserializable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

public open class TypedResultDecoder<RESULT> constructor(command: Int, returnType: Type): ResultCallback<RESULT> {
	val command: Int
	var state = 0
	var buffer = ByteArray(4)
	var extra = ByteArray(0)
	var localState = 2

	override fun onResult(someObject: ByteArray?): RESULT? {
		if (resultType is Class<*>) {
			// A boolean result is true only when the first byte is 1
			if (resultType == Boolean::class.javaPrimitiveType || resultType == Boolean::class.javaObjectType) {
				if (someObject != null && someObject.count() > 0) {
					return (someObject[0].toInt() == 1) as RESULT
				} else {
					return false as RESULT
				}
			}

			// genericInterfaces lists only interfaces the class itself declares, so a type that
			// gets BufferDeserializable from a superclass returns null.
			val interfaces = (resultType as Class<*>).genericInterfaces
			if (interfaces.contains(BufferDeserializable::class.java)) {
				try {
					// This needs an accessible no-argument constructor, and a failure prints the
					// trace and returns null; a null buffer still returns the new, unfilled
					// instance.
					val robot = resultType.newInstance() as BufferDeserializable

					if (someObject != null) {
						robot!!.setBuffer(someObject)
					}

					return robot as RESULT
				} catch (error: InstantiationException) {
					error.printStackTrace()
				} catch (error: IllegalAccessException) {
					error.printStackTrace()
				}
			}

			return null
		}

		if (resultType is ParameterizedType) {
			val str = (resultType as ParameterizedType?).toString()
		}

		return null
	}

	val resultType: Type

	init {
		this.resultType = returnType
		this.command = command
	}
}
