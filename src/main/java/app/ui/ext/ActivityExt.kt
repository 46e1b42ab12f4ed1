package app.ui.ext

import android.app.Activity

/**
 * Runs [block] once the activity's window is laid out (posted to its decor view), unless the
 * activity is finishing or destroyed by then: views can be measured and dialogs shown.
 */
fun Activity.safeToShow(block: () -> Unit) {
    window.decorView.post {
        if (!isFinishing && !isDestroyed) {
            block()
        }
    }
}
