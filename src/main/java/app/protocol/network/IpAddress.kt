/*
 * Holds an IPv4 address as four bytes in dotted order. The byte-array and dotted-string
 * constructors both go through setOctets, which enforces the four-byte size. equals accepts
 * another IpAddress, a byte array with the same bytes, or a string that prints the same.
 */
package app.protocol.network

public open class IpAddress {
	private val _octets = ByteArray(4)
	val octets: ByteArray
		get() {
			return _octets
		}

	fun setOctets(_data: ByteArray): Unit {
		// Any size but four is rejected, so the backing array always keeps exactly four entries.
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
			if (other is IpAddress) {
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
		// Masking with 0xff turns the signed byte back into the range 0 to 255, so a stored -1
		// prints as 255.
		val b1 = _octets[0].toInt() and 0xff
		val b2 = _octets[1].toInt() and 0xff
		val b3 = _octets[2].toInt() and 0xff
		val b4 = _octets[3].toInt() and 0xff

		return "${b1}.${b2}.${b3}.${b4}"
	}

	constructor(data: ByteArray) {
		setOctets(data)
	}

	// A string without dots leaves the address at 0.0.0.0
	constructor(str: String) {
		if (str.contains(".")) {
			val values = str.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()

			if (values.count() != 4) {
				throw IllegalArgumentException("${str}is illegal format")
			}

			// A non-numeric part throws NumberFormatException, which is an
			// IllegalArgumentException; toByte keeps only the low eight bits, so 256 is stored as
			// 0.
			setOctets(byteArrayOf(values[0].toInt(10).toByte(), values[1].toInt(10).toByte(), values[2].toInt(10).toByte(), values[3].toInt(10).toByte()))
		}
	}
}
