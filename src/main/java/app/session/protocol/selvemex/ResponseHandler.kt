/*
 * Acts as an outgoing Packet whose bytes come from setBuffer, and as a ResultCallback that turns
 * reply bytes into the result type given at construction. With no type, onResult returns null.
 * Boolean and BufferDeserializable types are decoded, and other types give null.
 */
package app.session.protocol.selvemex

import app.session.core.Packet
import app.session.core.ResultCallback
import com.ralranix.agri.operation.session.protocol.BufferDeserializable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

public class ResponseHandler<RESULT: Any>: ResultCallback<RESULT>, Packet {
	var mode = 0

	private var buffer: ByteArray? = null

	fun setBuffer(buffer: ByteArray?) {
		this.buffer = buffer
	}

	val resultType: Type?

	constructor() {
		resultType = null
	}

	constructor(moreResultInfo: Type?) {
		resultType = moreResultInfo
	}

	override fun getBuffer(): ByteArray {
		// Null and empty buffers both produce a new empty array, so getBuffer never returns null.
		if (buffer != null && buffer!!.count() > 0) {
			return buffer!!
		}

		return ByteArray(0)
	}

	override fun onResult(someObject: ByteArray?): RESULT? {
		if (resultType == null) {
			return null
		}

		if (resultType is Class<*>) {
			// A boolean result is true only when the first byte is 1
			if (resultType == Boolean::class.javaPrimitiveType || resultType == Boolean::class.javaObjectType) {
				if (someObject != null && someObject.count() > 0) {
					return (someObject[0].toInt() == 1) as RESULT
				} else {
					return false as RESULT
				}
			}

			val interfaces = (resultType as Class<*>).genericInterfaces
			// Only interfaces declared on the class itself are listed here, so an inherited
			// BufferDeserializable is not recognized.
			if (interfaces.contains(BufferDeserializable::class.java)) {
				try {
					// Without data no instance is created and null is returned
					var robot:BufferDeserializable? = null

					if (someObject != null) {
						// This needs an accessible no-argument constructor, and a failure prints
						// the trace and falls through to return null.
						robot = (resultType as Class<*>).newInstance() as BufferDeserializable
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
}
