package app.common

/** The string resource of this id, formatted with the given arguments (the route upload's texts). */
fun Int.interpretAsString(vararg formatArgs: Any): String =
    if (formatArgs.isEmpty()) ResUtils.getString(this) else ResUtils.getFormattedString(this, *formatArgs)
