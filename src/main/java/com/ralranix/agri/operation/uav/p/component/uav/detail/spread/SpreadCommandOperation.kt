/*
 * Sends spread-granule commands to one vehicle over the current session, each from its own
 * background task. setGranuleConfig sends a granule config, stores it in the vehicle's local
 * granule list, then sets the route index to that granule or to the first valid one. setIndex
 * sends only the index, using the SetIndex action, success and failure classes. stop cancels any
 * task held in the task field and separately selects spread channel 0.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.spread

import app.geo.coordinates.task.BaseTask
import app.task.LambdaSingleTask
import app.ui.timer.task.ResourceTask
import app.uav.model.Uav
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadCalibrationV2
import uav.session.helper.SessionHelper
import java.util.Objects

class SpreadCommandOperation(@JvmField val uav: Uav) {

    /**
     * Only stop() reads this field and cancels whatever task has been put here; null means there
     * is nothing to cancel.
     */
    @JvmField var task: BaseTask<*, *>? = null

    fun setGranuleConfig(granule: SpreadCalibrationV2.GranuleConfig, listener: Listener?) {
        val task = LambdaSingleTask {

            // With no session this throws, so the task fails and listener.onError receives the
            // exception.
            val session = Objects.requireNonNull(SessionHelper.currentSession(), "Communication Error")

            val endpoint = uav.currentPoint

            session
                .newRequest(
                    CommandManager.getInstance()
                        .spreadCommandV2.setGranuleConfig(granule)
                )
                .to(endpoint)
                .retry(5)
                .timeout(500)
                .send()

            // The index starts as the granule's own index and stays that way when no stored
            // granule is valid.
            var index = granule.index

            val granuleManager = uav.spreadData.granuleManager
            granuleManager.granules()[granule.index] = granule
            // an invalid granule is stored, but the first valid one becomes the active index
            if (!granule.isValid()) {
                // Example: granule 2 arrives invalid, granule 0 is invalid and granule 1 is valid.
                // When the scan meets granule 1 as the first valid one, the index becomes 1, while
                // slot 2 still holds the invalid config.
                for (g in granuleManager.granules()) {
                    if (g.isValid()) {
                        index = g.index
                        break
                    }
                }
            }

            // This is the same route-index request that setIndex sends, with retry 2 and timeout
            // 500, rather than the retry 5 used for the config.
            session
                .newRequest(
                    CommandManager.getInstance()
                        .spreadCommandV2.setRouteIndex(index)
                )
                .to(endpoint)
                .retry(2)
                .timeout(500)
                .send()
        }
        task.onSuccess {  listener?.onSuccess() }
        task.onError {  listener?.onError(it) }
        task.start()
    }

    /** Sends the active granule index; the callback hears true once it is sent, false on any error. */
    fun setIndex(index: Int, callback: ((Boolean) -> Unit)?) {
        val task = LambdaSingleTask(SetIndexAction(this, index))
        task.onSuccess(SetIndexSuccess(callback))
        task.onError(SetIndexFailure(callback))
        task.start()
    }

    fun stop() {
        task?.cancel()

        object : ResourceTask<Boolean>() {
            override fun fetchData(): Boolean {

                // Without a session, nothing is sent and the task ends quietly, unlike
                // setGranuleConfig, which fails.
                val session = SessionHelper.currentSession() ?: return false

                val endpoint = uav.currentPoint

                session
                    .newRequest(
                        CommandManager.getInstance()
                            .spreadCommandV2.selectSpreadChannel(0)
                    )
                    .to(endpoint)
                    .retry(5)
                    .timeout(300)
                    .send()

                return false
            }
        }.execute()
    }

    inner class GranuleState {
        @JvmField var index = 0
        @JvmField var timeMillis = 0L
    }

    interface ProgressCallback {
        fun onProgress(index: Long)
        fun onError(errorMsg: String)
        fun onSuccess()
    }
    /**
     * Receives the result of setGranuleConfig: onSuccess once the task body returns without
     * throwing, and onError with whatever it threw.
     */
    interface Listener {
        fun onSuccess()
        fun onError( ex: Throwable?)
    }
}
