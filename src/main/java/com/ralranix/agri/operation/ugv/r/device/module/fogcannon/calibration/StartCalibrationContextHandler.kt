/*
 * Handles the outcome of a fog-cannon calibration run. It decides only from the channel of the
 * context passed at construction, not from the callback argument. For success or a failure code,
 * it builds a CalibrationResultFragment with an icon and message, plus a summary for failures. It
 * adds that fragment under the root view in the step-three fragment's child manager and logs the
 * message. Any other channel shows a failure dialog and starts calibration again with the same
 * context. All of this runs inside runWhenAlive.
 */
package com.ralranix.agri.operation.ugv.r.device.module.fogcannon.calibration

import app.common.ResUtils
import app.resources2.DrawableRes
import app.resources2.StringResources
import app.resources2.ViewIds
import app.ugv.spray.calibration.CalibrationContext
import app.ugv.spray.calibration.CalibrationResultFragment
import app.ugv.spray.calibration.CannonCalibrationStep3Fragment

class StartCalibrationContextHandler(
    private val fragment: app.ugv.spray.calibration.CannonCalibrationStep3Fragment,
    private val context: app.ugv.spray.calibration.CalibrationContext
) : (CalibrationContext?) -> Unit {
    /**
     * The argument is ignored; only context.channel picks the branch.
     */
    override fun invoke(it: CalibrationContext?) {
        fragment.runWhenAlive {
            // 3 reports success, negative values are failure codes, anything else restarts the calibration
            when {
                context.channel == 3 -> {
                    val finalFragment = CalibrationResultFragment().apply {
                        iconRes = DrawableRes.r_ugv_ic_success
                        val successString = StringResources.r_ugv_info_spray_calibration_success
                        // Every lookup prints the stack trace and falls back to a fixed error text
                        // if getString throws. A missing resource therefore still yields a message
                        // instead of aborting the branch.
                        message = try {
                            ResUtils.resources.getString(successString)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "[String Error]"
                        }
                        // Closing the result screen dismisses the step-three fragment's dialog.
                        closeCallback = {
                            fragment.dismissDialog()
                        }
                    }
                    // The result fragment is added over the view with id root, and commit()
                    // schedules the transaction rather than running it at once.
                    val transaction = fragment.getChildFragmentManager().beginTransaction()
                    transaction.add(ViewIds.root, finalFragment)
                    transaction.commit()
                    // The logged text comes from a second lookup of the same resource, not from
                    // message.
                    fragment.kit.logInfo(
                        try {
                            ResUtils.resources.getString(StringResources.r_ugv_info_spray_calibration_success)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "[String Error]"
                        }
                    )
                }
                // Channels -1, -2 and -3 get their own summary; every other negative value falls
                // to the hex summary below.
                context.channel < 0 -> {
                    val finalFragment = CalibrationResultFragment().apply {
                        iconRes = DrawableRes.r_ugv_ic_failure
                        val failureString = StringResources.r_ugv_common_calibration_failure
                        message = try {
                            ResUtils.resources.getString(failureString)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "[String Error]"
                        }
                        // The summary adds the cause under the generic failure message. The outer
                        // context is qualified explicitly because the apply receiver is the result
                        // fragment.
                        summary = when {
                            this@StartCalibrationContextHandler.context.channel == -3 -> {
                                val sysString = StringResources.r_ugv_device_sys_exception
                                try {
                                    ResUtils.resources.getString(sysString)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    "[String Error]"
                                }
                            }
                            this@StartCalibrationContextHandler.context.channel == -2 -> {
                                val insuffString = StringResources.r_ugv_device_dosage_insufficient_or_float_exception
                                try {
                                    ResUtils.resources.getString(insuffString)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    "[String Error]"
                                }
                            }
                            this@StartCalibrationContextHandler.context.channel == -1 -> {
                                val noBoxString = StringResources.r_ugv_device_no_box
                                try {
                                    ResUtils.resources.getString(noBoxString)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    "[String Error]"
                                }
                            }
                            else -> {
                                // Unknown codes are formatted in hex. For example, channel -5
                                // passes Integer.toHexString(-5), which is fffffffb, the
                                // two's-complement form.
                                try {
                                    ResUtils.resources.getString(StringResources.r_ugv_common_unknown_0x, Integer.toHexString(this@StartCalibrationContextHandler.context.channel))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    "[String Error]"
                                }
                            }
                        }
                        closeCallback = {
                            fragment.dismissDialog()
                        }
                    }
                    val transaction = fragment.getChildFragmentManager().beginTransaction()
                    transaction.add(ViewIds.root, finalFragment)
                    transaction.commit()
                    // Only the generic failure text is logged, not the summary chosen above.
                    fragment.kit.logInfo(
                        try {
                            ResUtils.resources.getString(StringResources.r_ugv_common_calibration_failure)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "[String Error]"
                        }
                    )
                }
                else -> {
                    // This branch is reached for channels 0, 1, 2 and anything above 3.
                    val errText = try {
                        ResUtils.resources.getString(StringResources.unknown)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                    // The failure dialog is shown first, and then calibration is started again
                    // with the same context object.
                    CannonCalibrationStep3Fragment.showFailureDialog(fragment, RuntimeException(errText))
                    fragment.startCalibration(context)
                }
            }
        }
    }
}
