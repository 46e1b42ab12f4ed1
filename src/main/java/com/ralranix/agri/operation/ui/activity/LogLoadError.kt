package com.ralranix.agri.operation.ui.activity

/**
 * Load failures are only printed; nothing is retried or shown to the user.
 */
internal object LogLoadError : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
