package util.bytes

/**
 * The bytes as upper-case hex pairs separated by spaces, as the frame logs print them; "null" for
 * no array.
 */
fun ByteArray?.toHexString(): String =
    this?.joinToString(" ") { String.format("%02X", it.toInt() and 0xFF) } ?: "null"
