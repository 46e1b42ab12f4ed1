package com.ralranix.agri.operation.ugv.r.common.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.talvevex.RugvDevice
import com.ralranix.app.agri.R

/**
 * The control board's vehicle status strip: GNSS mode, speed, height, battery and container (or
 * spreader) readings, inflated into the board's container and refreshed by onUpdate with the
 * selected vehicle (null shows placeholders).
 */
class RUGVStatusView(val container: ViewGroup) {

    val enabledColor: Int = ContextCompat.getColor(container.context, R.color.ugvdesign_status_enabled)

    val disabledColor: Int = ContextCompat.getColor(container.context, R.color.ugvdesign_status_disabled)

    init {
        LayoutInflater.from(container.context).inflate(R.layout.r_ugv_widget_status, container, true)
    }

    fun onUpdate(rugv: RugvDevice?) {
        RUGVStatusViewUpdate(this, rugv).invoke()
    }
}
