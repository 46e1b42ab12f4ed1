package support.ext

import android.os.Handler
import android.os.Looper

private val mainHandler = Handler(Looper.getMainLooper())

/**
 * Runs block on the main thread: at once when called there, else posted to the main looper.
 * The receiver only names who asks (a screen, a dialog, a listener).
 */
fun Any.uiEx(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}
