package app.util

/** The number in NumberFormats' whole-number form. */
fun Number.formatWhole(): String = NumberFormats.formatWhole(toDouble())

/** The number in NumberFormats' one-decimal form. */
fun Number.formatOneDecimal(): String = NumberFormats.formatOneDecimal(toDouble())

/** The number in NumberFormats' seven-decimal form. */
fun Number.formatSevenDecimals(): String = NumberFormats.formatSevenDecimals(toDouble())
