/*
 * Holds an IPv4 address whose stored octets run opposite to the dotted form, so octets[0] is the
 * last dotted number. Parsing reverses the parts on the way in and toString reverses them on the
 * way out, so a dotted string prints back unchanged. Byte-array construction, octets and equals on
 * a byte array all use the stored, reversed order.
 */
package app.protocol.network

// Octets are stored in the reverse order of the dotted notation
public open class ReversedIpAddress {
	private val _octets = ByteArray(4)

	val octets: ByteArray
		get() {
			return _octets
		}

	/**
	 * Leaves all four octets zero, which prints as 0.0.0.0.
	 */
	constructor()

	fun setOctets(_data: ByteArray): Unit {
		if (_data.count() != 4) {
			throw IllegalArgumentException("Illegal address size")
		}

		_octets[0] = _data[0]
		_octets[1] = _data[1]
		_octets[2] = _data[2]
		_octets[3] = _data[3]
	}

	override fun equals(other: Any?): Boolean {
		try {
			if (other is ReversedIpAddress) {
				return _octets.contentEquals(other._octets)
			}

			// A dotted string matches when it reads the same as this address
			if (other is String) {
				val str = other.toString()
				return toString().equals(str, ignoreCase = true)
			}

			if (other is ByteArray) {
				return _octets.contentEquals(other)
			}

			return false
		} catch (error: IllegalArgumentException) {
			return false
		}
	}

	override fun hashCode(): Int {
		return _octets.contentHashCode()
	}

	override fun toString(): String {
		val b1 = _octets[3].toInt() and 0xff
		val b2 = _octets[2].toInt() and 0xff
		val b3 = _octets[1].toInt() and 0xff
		val b4 = _octets[0].toInt() and 0xff

		return "${b1}.${b2}.${b3}.${b4}"
	}

	constructor(addressBuffer: ByteArray) {
		setOctets(addressBuffer)
	}

	constructor(addressString: String) {
		if (addressString.contains(".")) {
			val values = addressString.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()

			if (values.count() != 4) {
				throw IllegalArgumentException("${addressString}is illegal format")
			}

			setOctets(byteArrayOf(values[3].toInt(10).toByte(), values[2].toInt(10).toByte(), values[1].toInt(10).toByte(), values[0].toInt(10).toByte()))
		} else {
			// Undotted form: eight characters, two decimal digits per octet
			val length = addressString.length

			if (length != 8) {
				throw IllegalArgumentException("${addressString}is illegal format")
			}

			val data = ByteArray(4)

			val t1 = length
			val t2 = 2
			val t3 = 4
			val t4 = 6
			data[0] = addressString.substring(t4, t1).toInt(10).toByte()
			data[1] = addressString.substring(t3, t1 - t2).toInt(10).toByte()
			data[2] = addressString.substring(t2, t1 - t3).toInt(10).toByte()
			data[3] = addressString.substring(0, t1 - t4).toInt(10).toByte()

			setOctets(data)
		}
	}
}
