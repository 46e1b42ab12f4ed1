/*
 * Handles the end of a route upload. On failure it speaks an error, plays an alert sound and shows
 * the error in the dialog's progress view. It then clears records if the upload task still reports
 * uploading, and calls the dialog listener's onCancel. An UploadException gets a message built
 * from its own text and its cause type; other throwables get generic text. A failed
 * resource-string lookup falls back to "[String Error]" instead of stopping the callback.
 */
package app.route.session.listener

import android.text.TextUtils
import app.uav.resource.StringResources
import app.util.SoundIds
import app.geo.coordinates.task.BaseTask
import uav.session.helper.SessionHelper
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB
import com.ralranix.agri.operation.session.exception.CommandException
import com.ralranix.agri.operation.session.exception.CommandTimeoutException
import com.ralranix.agri.operation.uav.p.base.db.db.record.RouteRecordDatabase
import com.ralranix.agri.operation.uav.p.base.exception.FailureException
import com.ralranix.agri.operation.uav.p.base.exception.UploadException
import com.ralranix.agri.operation.uav.p.base.exception.ValidateException
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.upload.v5.RouteStarterConfirmDialog
import app.common.ResUtils
import app.speech.MessageBus
import app.speech.MessageBusHolder

class RouteUploadCallback<T>(
    private val dialog: RouteStarterConfirmDialog,
    private val route: Route<*>?
) : BaseTask.Callback<Throwable?> {

    override fun onResult(e: Throwable?) {
        // The flag is cleared first, so an exception later in this method leaves it reset.
        SessionHelper.busy.set(false)
        // An InterruptedException is not printed, but it still reaches the generic branch below
        // and is announced.
        if (e != null && e !is InterruptedException) {
            e.printStackTrace()
        }
        if (e is UploadException) {
            var detailEx: String?
            try {
                // A null or empty message falls back to the generic upload-error text.
                detailEx = if (TextUtils.isEmpty(e.message)) {
                    ResUtils.resources.getString(StringResources.p_uav_route_upload_error)
                } else {
                    e.message
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                detailEx = "[String Error]"
            }

            var detailExtra: String?
            try {
                val `object` = e.cause
                // The cause types are tested in order and the first match wins. A
                // ValidateException's own message takes precedence over the stock text.
                detailExtra = if (`object` is CommandTimeoutException) {
                    ResUtils.resources.getString(StringResources.p_uav_route_upload_cause_timeout)
                } else if (`object` is FailureException) {
                    ResUtils.resources.getString(StringResources.p_uav_route_upload_cause_fail)
                } else if (`object` is CommandException) {
                    ResUtils.resources.getString(StringResources.p_uav_route_upload_cause_error)
                } else if (`object` is ValidateException) {
                    if (`object`.message != null) {
                        `object`.message
                    } else {
                        ResUtils.resources.getString(StringResources.p_uav_route_upload_cause_error_validate)
                    }
                } else {
                    ResUtils.resources.getString(StringResources.p_uav_route_upload_cause_error_unknown)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                detailExtra = "[String Error]"
            }

            val msg = "$detailEx, $detailExtra"

            (MessageBusHolder.getEngine() as MessageBus).speak(msg)

            // sound id 2 plays only once a pool is loaded
            val soundId = SoundIds.soundIds.get(2)
            if (soundId != 0) {
                SoundIds.soundPool?.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f)
            }
            // The error is shown only while the dialog is attached, as the cause text followed by
            // the formatted error code on a new line.
            if (dialog.isAdded()) {
                dialog.progressFragment.showError(
                    "$detailExtra\n(" + (try {
                        ResUtils.resources
                            .getString(StringResources.p_uav_common_error_code, e.code)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        "[String Error]"
                    }) + ")"
                )
            }

        } else if (e != null) {
            var detailEx: String
            try {
                detailEx = ResUtils.resources.getString(StringResources.p_uav_route_upload_error)
            } catch (ex: Exception) {
                ex.printStackTrace()
                detailEx = "[String Error]"
            }

            (MessageBusHolder.getEngine() as MessageBus).speak(detailEx)
            val soundId = SoundIds.soundIds.get(2)
            if (soundId != 0) {
                SoundIds.soundPool?.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f)
            }
            if (dialog.isAdded()) {
                // Shows the raw exception message, or an empty string if there is none.
                dialog.progressFragment.showError(e.message ?: "")
            }
        }
        val task = dialog.uploadTask
        // Deletes the land rows and route record logs keyed by this route's guid. route must be
        // non-null here, or the !! throws.
        if (task != null && task.uploading) {
            // If the private DB is missing, this throws, and onCancel below is not reached.
            val db = PrivateDB.instance ?: throw NullPointerException("Personal DB was not init")
            db.landDao()
                .deleteByRecordUid(route!!.guid)
            try {
                RouteRecordDatabase.instance.routeRecordLogDao()
                    .deleteByRouteGuid(route.guid)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
        // onCancel is called on every outcome, including success.
        if (dialog.uploadListener != null) {
            dialog.uploadListener!!.onCancel()
        }

    }
}
