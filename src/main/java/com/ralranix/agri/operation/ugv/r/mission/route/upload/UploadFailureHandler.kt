/*
 * Failure callback for the route upload. It resumes the data looper and builds a message from the
 * exception type. It logs that message with a sound through the dialog's kit, shows it in the
 * progress sheet while the dialog is still added, and then notifies the dialog's upload callback.
 * Each resource lookup falls back to "[String Error]" when it throws, so a missing string never
 * stops the handler.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.upload

import android.text.TextUtils
import app.resources2.StringResources
import app.talvevex.looper.RugvDataLooper
import app.mission.route.upload.RouteStarterDialog as TaskStarterConfirmDialog
import app.common.ResUtils
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.operation.session.exception.CommandException
import com.ralranix.agri.operation.session.exception.CommandTimeoutException
import com.ralranix.agri.operation.ugv.r.mission.route.upload.exception.FailureException
import com.ralranix.agri.operation.ugv.r.mission.route.upload.exception.UploadException
import com.ralranix.agri.operation.ugv.r.mission.route.upload.exception.ValidateException

class UploadFailureHandler(private val dialog: TaskStarterConfirmDialog) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // The looper is resumed first, whatever kind of failure this is; the starter stays open
        // so that its progress sheet shows the error.
        RugvDataLooper.paused = false
        e.printStackTrace()
        var result = ""
        // An UploadException yields two parts: its own message, or the generic upload-error string
        // when that message is null or empty, plus a reason chosen from the cause.
        if (e is UploadException) {

            var errorText = e.message
            if (TextUtils.isEmpty(errorText)) {
                try {
                    errorText = ResUtils.resources.getString(StringResources.r_ugv_route_upload_error)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    errorText = "[String Error]"
                }

            }
            // Causes are tested in this order and the first match wins; any other cause, including
            // none, gives the unknown-error reason.
            if (e.cause is CommandTimeoutException) {
                try {
                    result = ResUtils.resources.getString(StringResources.r_ugv_route_upload_cause_timeout)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    result = "[String Error]"
                }

            } else if (e.cause is FailureException) {
                try {
                    result = ResUtils.resources.getString(StringResources.r_ugv_route_upload_cause_fail)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    result = "[String Error]"
                }

            } else if (e.cause is CommandException) {
                try {
                    result = ResUtils.resources.getString(StringResources.r_ugv_route_upload_cause_error)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    result = "[String Error]"
                }

            } else if (e.cause is ValidateException) {
                // A ValidateException that has its own message shows that message; otherwise the
                // generic validation string is used.
                if (null != (e.cause as ValidateException).message) {
                    result = (e.cause as ValidateException).message ?: result
                } else {
                    try {
                        result = ResUtils.resources.getString(StringResources.r_ugv_route_upload_cause_error_validate)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                        result = "[String Error]"
                    }

                }
            } else {
                try {
                    result = ResUtils.resources.getString(StringResources.r_ugv_route_upload_cause_error_unknown)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    result = "[String Error]"
                }

            }

            // The log line puts the message first and the reason second, as "<message>, <reason>";
            // the progress sheet below reverses the order and adds the error code.
            dialog.kit.logAndPlaySound("$errorText, $result", 2)

            // The error is shown in the progress sheet only while the dialog is still added;
            // logging and the callback happen either way.
            if (dialog.isAdded) {
                var errorCodeText = "[String Error]"
                try {
                    // The exception's code is formatted into the error-code string; if that lookup
                    // throws, the placeholder text is kept.
                    errorCodeText = ResUtils.resources.getString(StringResources.r_ugv_common_error_code, e.code)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
                UploadTaskProgressFragment.showError(TaskStarterConfirmDialog.getProgressFragment(dialog), "$result,$errorText\n($errorCodeText)")
            }
        } else if (e is XAException) {
            val msg: String = try {
                ResUtils.resources.getString(StringResources.r_ugv_route_upload_error)
            } catch (e1: Exception) {
                e1.printStackTrace()
                "[String Error]"
            }

            val text = e.message
            val code = e.code

            dialog.kit.logAndPlaySound("$msg, $text", 2)

            if (dialog.isAdded) {
                var errorCodeText = "[String Error]"
                try {
                    errorCodeText = ResUtils.resources.getString(StringResources.r_ugv_common_error_code, code)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
                UploadTaskProgressFragment.showError(TaskStarterConfirmDialog.getProgressFragment(dialog), "$text\n($errorCodeText)")
            }
        } else {
            // Any other throwable only logs the generic upload-error string; the sheet shows the
            // throwable's message, or the still-empty result string when the message is null.
            var uploadError = "[String Error]"
            try {
                uploadError = ResUtils.resources.getString(StringResources.r_ugv_route_upload_error)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            dialog.kit.logAndPlaySound(uploadError, 2)

            if (dialog.isAdded) {
                UploadTaskProgressFragment.showError(TaskStarterConfirmDialog.getProgressFragment(dialog), e.message ?: result)
            }
        }

        // The upload callback hears of the failure in every branch, even when the dialog is no
        // longer added.
        dialog.uploadCallback?.onFailure()
    }
}
