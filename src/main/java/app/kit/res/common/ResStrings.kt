package app.kit.res.common

import app.common.ResUtils

/** The string resource of this id (the option dialogs read their texts through it). */
fun Int.getString(): String = ResUtils.getString(this)
