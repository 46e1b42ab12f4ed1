/*
 * Refreshes a status strip of icons and text views for a ground vehicle each time the object is
 * invoked, finding every view by id inside widget.container. When a device is present, it fills in
 * the satellite fix, ground speed, height, battery and a container or spread readout from the
 * device's flightMode, telemetry and status getters. It then recolours all the text and may swap
 * the icons to disabled ones, based on two sensor levels. When no device is given, every icon is
 * set to its disabled drawable and every value to "- -" with an empty unit. Nothing is cached
 * between calls, so each call rewrites only the views its branches touch and the rest keep what an
 * earlier call left.
 */
package com.ralranix.agri.operation.ugv.r.common.widget

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources2.DrawableRes
import app.resources2.StringResources
import app.resources2.ViewIds
import app.talvevex.RugvDevice
import app.ugv.chart.ModuleNames
import app.util.NumberFormats
import app.common.ResUtils
import app.unit.LengthUnits

/**
 * Because the class is a function type, an instance can be passed to anything that takes a
 * ()->Unit and run later. The device's fields are read when invoke runs, not at construction, so
 * the strip shows the state at call time. widget supplies the container and the two text colours,
 * and rugv is null when there is no device.
 */
class RUGVStatusViewUpdate(
    private val widget: RUGVStatusView, private
    val rugv: RugvDevice?
) : ()->Unit {
    override fun invoke() {
        if (rugv != null) {
            // Both snapshots are reused by every section below, including the sensor check at the
            // end, which reads sonarEnabled again to pick the matching disabled height icon.
            val flightMode = rugv.flightMode
            val telemetry = rugv.telemetry
            // The enabled icon is set first on purpose. The sensor check near the end replaces it
            // with the disabled icon when both sensor levels are at or below zero, so this order
            // gives that check the last word.
            widget.container.findViewById<ImageView>(ViewIds.iv_satellites)
                .setImageResource(
                    DrawableRes.r_ugv_ic_status_satellites
                )
            widget.container.findViewById<TextView>(ViewIds.tv_rtk)
                .let { view->
                    // The satellite count is only appended from GNSS mode 5 (RTK) on
                    view.text = "${ModuleNames.gnssModeName(flightMode.fixMode)}${
                        if (flightMode.fixMode >= 5) "(${flightMode.satelliteNumber})" else ""
                    }"
                }
            widget.container.findViewById<ImageView>(ViewIds.iv_speed)
                .setImageResource(
                    DrawableRes.r_ugv_ic_status_speed
                )
            // Speed is shown with one decimal and a fixed m/s unit, with no unit conversion,
            // unlike height below.
            widget.container.findViewById<TextView>(ViewIds.tv_speed).text =
                NumberFormats.formatOneDecimal(flightMode.groundSpeed)
            widget.container.findViewById<TextView>(ViewIds.tv_speed_unit).text =
                "m/s"
            // Both branches write the same height text, and only the icon differs. Height is
            // scaled by the factor of the current default length unit, and the unit label after
            // the branches takes its symbol from the same default.
            if (flightMode.sonarEnabled) {
                widget.container.findViewById<ImageView>(ViewIds.iv_height)
                    .setImageResource(
                        DrawableRes.r_ugv_ic_status_height_sonar
                    )
                widget.container.findViewById<TextView>(ViewIds.tv_height).text =
                    NumberFormats.formatOneDecimal(flightMode.height * LengthUnits.getDefault().factor)
            } else {
                widget.container.findViewById<ImageView>(ViewIds.iv_height)
                    .setImageResource(
                        DrawableRes.r_ugv_ic_status_height
                    )
                widget.container.findViewById<TextView>(ViewIds.tv_height).text =
                    NumberFormats.formatOneDecimal(flightMode.height * LengthUnits.getDefault().factor)
            }
            widget.container.findViewById<TextView>(ViewIds.tv_height_unit).text = LengthUnits.getDefault().symbol
            // When point 7 is not valid, the battery reads "- -" with an empty unit and the
            // disabled icon, and the voltage is not read at all.
            if (rugv.deviceStatus.hasValidPoint(7)) {
                // Only a reading strictly below 35.0 picks the low icon, so 35.0 itself uses the
                // normal one.
                val v = telemetry.voltage < 35.0
                widget.container.findViewById<TextView>(ViewIds.tv_battery).text =
                    NumberFormats.formatWhole(telemetry.voltage)
                if (v) {
                    widget.container.findViewById<ImageView>(ViewIds.iv_battery).setImageResource(
                        DrawableRes.r_ugv_ic_status_battery_low
                    )
                } else {
                    widget.container.findViewById<ImageView>(ViewIds.iv_battery).setImageResource(
                        DrawableRes.r_ugv_ic_status_battery
                    )
                }

                widget.container.findViewById<TextView>(ViewIds.tv_battery_unit).text =
                    "%"
            } else {
                widget.container.findViewById<TextView>(ViewIds.tv_battery).text =
                    "- -"
                widget.container.findViewById<TextView>(ViewIds.tv_battery_unit).text =
                    ""
                widget.container.findViewById<ImageView>(ViewIds.iv_battery)
                    .setImageResource(
                        DrawableRes.r_ugv_ic_status_battery_disabled
                    )
            }

            // The branches are checked in order, so flag 10 wins over flag 25, and both win over
            // 17 and 29. Flags 10 and 25 show the container layout, and 17 or 29 hide it. When
            // none of these flags is set, the container views keep whatever an earlier call left
            // in them.
            if (rugv.deviceStatus.hasValidPoint(10)) {
                // 0 is View.VISIBLE, so the layout is shown whenever flag 10 is valid, even if an
                // earlier call hid it through flag 17 or 29.
                widget.container.findViewById<ConstraintLayout>(ViewIds.layout_container).visibility =
                    0
                val status = rugv.getCannonStatus()
                // A containerStatus of 1 shows the not-available string at text size 12 with the
                // unit hidden, because 8 is View.GONE. Any other value goes on to the residual
                // readout.
                if (status.containerStatus.toInt() == 1) {
                    widget.container.findViewById<ImageView>(ViewIds.iv_container)
                        .setImageResource(
                            DrawableRes.r_ugv_ic_status_container_none
                        )
                    widget.container.findViewById<TextView>(ViewIds.tv_container)
                        .let { view->
                            val text = try {
                                // If the lookup throws, the stack trace is printed and a
                                // placeholder string is shown instead, so one failing resource
                                // doesn't stop the rest of the update.
                                ResUtils.resources.getString(
                                    StringResources.r_ugv_common_na
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                "[String Error]"
                            }
                            view.text = text
                            view.textSize = 12.0f
                        }
                    widget.container.findViewById<TextView>(ViewIds.tv_container_unit).visibility =
                        8
                } else {
                    // The icon switches at 500: a residual of 499 picks the low icon, and 500
                    // picks the normal one.
                    if (status.containerResidual < 500) {
                        widget.container.findViewById<ImageView>(ViewIds.iv_container)
                            .setImageResource(
                                DrawableRes.r_ugv_ic_status_container_low
                            )
                    } else {
                        widget.container.findViewById<ImageView>(ViewIds.iv_container)
                            .setImageResource(
                                DrawableRes.r_ugv_ic_status_container
                            )
                    }

                    // Volume is in millilitres; above 1000 it is shown in litres
                    if (status.containerResidual > 1000) {
                        // The test is strict, so a residual of exactly 1000 shows "1000" with
                        // "ml", and 800 shows "800" with "ml" and the normal icon. Only larger
                        // values are divided by 1000 for the L text.
                        widget.container.findViewById<TextView>(ViewIds.tv_container).text =
                            "${status.containerResidual / 1000}"
                        widget.container.findViewById<TextView>(ViewIds.tv_container_unit).text =
                            "L"
                    } else {
                        widget.container.findViewById<TextView>(ViewIds.tv_container).text =
                            "${status.containerResidual}"
                        widget.container.findViewById<TextView>(ViewIds.tv_container_unit).text =
                            "ml"
                    }

                    // The unit view has to be made visible again here, because the status-1 branch
                    // and the spread branch both hide it with GONE.
                    widget.container.findViewById<TextView>(ViewIds.tv_container_unit).visibility =
                        0
                }
            } else if (rugv.deviceStatus.hasValidPoint(25)) {
                widget.container.findViewById<ConstraintLayout>(ViewIds.layout_container).visibility =
                    0
                // Each of the two falling statuses maps 0 to the normal string and any other value
                // to the abnormal one. For example, statuses 0 and 3 give the normal text, a bar,
                // then the abnormal text. The unit view is hidden because this text carries both
                // values.
                val spread = rugv.getSpreadStatus()
                widget.container.findViewById<ImageView>(ViewIds.iv_container)
                    .setImageResource(
                        DrawableRes.r_ugv_ic_status_spread
                    )
                // l holds the first status text and container the second, and each lookup falls
                // back to the placeholder on its own.
                val l = try {
                    ResUtils.resources.getString(
                        if (spread.materialFallingStatus0 == 0) StringResources.r_ugv_spread_normal else StringResources.r_ugv_spread_abnormal
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    "[String Error]"
                }

                val container = try {
                    ResUtils.resources.getString(
                        if (spread.materialFallingStatus1 == 0) StringResources.r_ugv_spread_normal else StringResources.r_ugv_spread_abnormal
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    "[String Error]"
                }

                widget.container.findViewById<TextView>(ViewIds.tv_container).text =
                    l + "|" + container
                widget.container.findViewById<TextView>(ViewIds.tv_container_unit).visibility =
                    8
            } else if (rugv.deviceStatus.hasValidPoint(17) || rugv.deviceStatus.hasValidPoint(29)) {
                // 8 is View.GONE, so the layout takes no space until a later call with flag 10 or
                // 25 shows it again.
                widget.container.findViewById<ConstraintLayout>(ViewIds.layout_container).visibility =
                    8
            }

            // Sensors 1 and 2 are read on every call. The strip is greyed out only when both
            // levels are zero or negative, so a single positive level keeps it enabled.
            val firstLockState = rugv.getSensor(1).level
            val secondLockState = rugv.getSensor(2).level
            // This block runs after all the icons above have been set, so its disabled icons
            // replace them, including the container icon while the layout is hidden. The text
            // values written above stay, and only their colour changes.
            if (firstLockState <= 0 && secondLockState <= 0) {
                widget.container.findViewById<ImageView>(ViewIds.iv_satellites)
                    .setImageResource(
                        DrawableRes.r_ugv_ic_status_satellites_disabled
                    )
                widget.container.findViewById<ImageView>(ViewIds.iv_speed)
                    .setImageResource(
                        DrawableRes.r_ugv_ic_status_speed_disabled
                    )
                // The disabled height icon follows sonarEnabled, so it stays the same variant as
                // the icon picked earlier.
                widget.container.findViewById<ImageView>(ViewIds.iv_height)
                    .setImageResource(
                        if (flightMode.sonarEnabled) {
                            DrawableRes.r_ugv_ic_status_height_sonar_disabled
                        } else {
                            DrawableRes.r_ugv_ic_status_height_disabled
                        }
                    )
                widget.container.findViewById<ImageView>(ViewIds.iv_battery)
                    .setImageResource(
                        DrawableRes.r_ugv_ic_status_battery_disabled
                    )
                widget.container.findViewById<ImageView>(ViewIds.iv_container)
                    .setImageResource(
                        DrawableRes.r_ugv_ic_status_container_disabled
                    )
                widget.container.findViewById<TextView>(ViewIds.tv_rtk)
                    .setTextColor(widget.disabledColor)
                widget.container.findViewById<TextView>(ViewIds.tv_speed)
                    .setTextColor(widget.disabledColor)
                widget.container.findViewById<TextView>(ViewIds.tv_speed_unit)
                    .setTextColor(widget.disabledColor)
                widget.container.findViewById<TextView>(ViewIds.tv_height)
                    .setTextColor(widget.disabledColor)
                widget.container.findViewById<TextView>(ViewIds.tv_height_unit)
                    .setTextColor(widget.disabledColor)
                widget.container.findViewById<TextView>(ViewIds.tv_battery)
                    .setTextColor(widget.disabledColor)
                widget.container.findViewById<TextView>(ViewIds.tv_battery_unit)
                    .setTextColor(widget.disabledColor)
                widget.container.findViewById<TextView>(ViewIds.tv_container)
                    .setTextColor(widget.disabledColor)
                widget.container.findViewById<TextView>(ViewIds.tv_container_unit)
                    .setTextColor(widget.disabledColor)
            } else {
                // Colours are reset to enabledColor on every enabled call, which undoes the grey
                // left by an earlier call where both sensors were off.
                widget.container.findViewById<TextView>(ViewIds.tv_rtk)
                    .setTextColor(widget.enabledColor)
                widget.container.findViewById<TextView>(ViewIds.tv_speed)
                    .setTextColor(widget.enabledColor)
                widget.container.findViewById<TextView>(ViewIds.tv_speed_unit)
                    .setTextColor(widget.enabledColor)
                widget.container.findViewById<TextView>(ViewIds.tv_height)
                    .setTextColor(widget.enabledColor)
                widget.container.findViewById<TextView>(ViewIds.tv_height_unit)
                    .setTextColor(widget.enabledColor)
                widget.container.findViewById<TextView>(ViewIds.tv_battery)
                    .setTextColor(widget.enabledColor)
                widget.container.findViewById<TextView>(ViewIds.tv_battery_unit)
                    .setTextColor(widget.enabledColor)
                widget.container.findViewById<TextView>(ViewIds.tv_container)
                    .setTextColor(widget.enabledColor)
                widget.container.findViewById<TextView>(ViewIds.tv_container_unit)
                    .setTextColor(widget.enabledColor)
            }
        } else {
            // With no device, the text colours and the container layout's visibility stay as an
            // earlier call set them. The height icon is always the plain disabled variant, since
            // there is no sonar flag to read.
            widget.container.findViewById<ImageView>(ViewIds.iv_satellites)
                .setImageResource(
                    DrawableRes.r_ugv_ic_status_satellites_disabled
                )
            widget.container.findViewById<ImageView>(ViewIds.iv_speed)
                .setImageResource(
                    DrawableRes.r_ugv_ic_status_speed_disabled
                )
            widget.container.findViewById<ImageView>(ViewIds.iv_height)
                .setImageResource(
                    DrawableRes.r_ugv_ic_status_height_disabled
                )
            widget.container.findViewById<ImageView>(ViewIds.iv_battery)
                .setImageResource(
                    DrawableRes.r_ugv_ic_status_battery_disabled
                )
            widget.container.findViewById<ImageView>(ViewIds.iv_container)
                .setImageResource(
                    DrawableRes.r_ugv_ic_status_container_disabled
                )
            // Units are cleared to empty text rather than hidden, so each unit view keeps whatever
            // visibility an earlier call gave it.
            widget.container.findViewById<TextView>(ViewIds.tv_rtk).text = "- -"
            widget.container.findViewById<TextView>(ViewIds.tv_speed).text = "- -"
            widget.container.findViewById<TextView>(ViewIds.tv_speed_unit).text = ""
            widget.container.findViewById<TextView>(ViewIds.tv_height).text = "- -"
            widget.container.findViewById<TextView>(ViewIds.tv_height_unit).text = ""
            widget.container.findViewById<TextView>(ViewIds.tv_battery).text = "- -"
            widget.container.findViewById<TextView>(ViewIds.tv_battery_unit).text =
                ""
            widget.container.findViewById<TextView>(ViewIds.tv_container).text =
                "- -"
            widget.container.findViewById<TextView>(ViewIds.tv_container_unit).text =
                ""
        }

    }
}
