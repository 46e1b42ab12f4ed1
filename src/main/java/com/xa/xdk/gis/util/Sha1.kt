package com.xa.xdk.gis.util

import java.security.MessageDigest

/** The SHA-1 digest of the text's UTF-8 bytes, as 40 lower-case hex digits (the tile request signature). */
fun String.getSHA1(): String =
    MessageDigest.getInstance("SHA-1").digest(toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
