package com.ralranix.agri.galratra.util

import android.content.Context
import app.rtk.connect.ConnectionState
import app.session.core.Session
import app.task.LambdaSingleTask

/**
 * The base station's session: start opens it (Wi-Fi, or the emulator's loopback with USE_EMULATOR)
 * and tells the listeners; stop closes it. The session and the listeners are kept in ConnectionState.
 */
object SessionManager {
    interface Callback : ConnectionState.Callback

    val session: Session?
        get() = ConnectionState.session

    fun addListener(callback: ConnectionState.Callback) {
        if (!ConnectionState.callbacks.contains(callback)) {
            ConnectionState.callbacks.add(callback)
        }
    }

    fun removeListener(callback: ConnectionState.Callback) {
        ConnectionState.callbacks.remove(callback)
    }

    fun start(context: Context) {
        LambdaSingleTask(SessionManagerStartTask(context)).onSuccess(SessionManagerStartSuccess).onError(SessionManagerStartError).start()
    }

    fun stop(context: Context) {
        LambdaSingleTask(SessionManagerStopTask).start()
    }
}
