/*
 * Shows remote-controller details in a fragment. onPollTick copies values from the inherited state
 * into TextSaoItem rows, toggles the offline overlay from state.throttle.running and fills the
 * firmware rows by module id. onViewCreated wires the taps: the SSID and password rows open a
 * hotspot dialog that runs WifiConfigTask and reports the result in a success or error dialog, and
 * the option button opens ACSOptionDialog. RCDetailClickListener changes volumeClickCount and
 * hardwareVersionShown, which the next onPollTick reads, so most tap effects on the rows appear on
 * the following tick.
 */
package com.xa.kit.widget.rc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.ResUtils
import app.error.ErrorInfo
import app.protocol.network.ReversedIpAddress
import app.rc.detail.ui.RcDataHolder
import app.rc.detail.ui.WifiSettingsDialog
import app.resources5.LayoutRes
import app.resources5.StringIds
import app.resources5.ViewIds
import app.ui.dialog.DialogFactory
import com.ralranix.agri.common.exception.CommonException
import com.ralranix.agri.operation.session.protocol.rc.model.RCFlightOptions
import com.ralranix.agri.operation.session.protocol.rc.model.RCSprayOptions
import com.xa.kit.widget.item.ButtonSaoItem
import com.xa.kit.widget.item.DividerSaoItem
import com.xa.kit.widget.item.GroupSaoItem
import com.xa.kit.widget.item.TextSaoItem
import java.util.Locale

import app.util.ByteConverter
/**
 * Reads device data from the inherited state and reaches the device through the inherited session,
 * helper and fragment manager.
 */
open class RCDetailACSFragment : BaseRCDetailFragment() {

    companion object {

        /**
         * Prefills the dialog with state.details.name as SSID and state.details.label as password,
         * and on confirm runs a WifiConfigTask with the entered values; cancel does nothing.
         */
        private fun showHotspotConfigDialog(fragment: RCDetailACSFragment) {

            val dialog = WifiSettingsDialog()
            dialog.ssid = fragment.state.details.name
            dialog.password = fragment.state.details.label
            dialog.ssidEnabled = true
            dialog.listener = object : WifiSettingsDialog.Listener {

                override fun onConfirm(ssid: String, password: String) {

                    // Both result callbacks are attached before start() is called, and each wraps
                    // its log and dialog in runIfAttached.
                    val task = fragment.WifiConfigTask(ssid, password)
                    task.onSuccess {
                        fragment.runIfAttached {
                            fragment.helper.logInfo(ResUtils.getString(StringIds.xdk_rc_hotspot_edit_ok))
                            DialogFactory.INSTANCE.createSuccessById(StringIds.xdk_rc_hotspot_edit_ok)
                                .showDialog(fragment.fragmentManager)
                        }
                    }
                    task.onError {
                        // Stays empty for any error that is not a CommonException, so the error
                        // dialog then shows an empty sub-message.
                        var message: String? = ""
                        if (it is CommonException) {
                            // Three known codes pick a specific string; any other code leaves
                            // resId at 0, and ErrorInfo.format builds the text from that.
                            val id = when (it.code) {
                                35001 -> StringIds.xdk_rc_hotspot_edit_fail_35001
                                35002 -> StringIds.xdk_rc_hotspot_edit_fail_35002
                                35003 -> StringIds.xdk_rc_hotspot_edit_fail_35003
                                else -> 0
                            }
                            val info = ErrorInfo()
                            info.resId = id
                            message = info.format(it)
                        }
                        fragment.runIfAttached {
                            fragment.helper.logInfo(message)
                            DialogFactory.INSTANCE.createErrorById(StringIds.xdk_rc_hotspot_edit_fail).also {
                                it.setSubMessage(message)
                            }.showDialog(fragment.fragmentManager)
                        }
                    }
                    task.start()
                }

                override fun onCancel() {

                }
            }
            // If showing the dialog throws IllegalStateException, the exception is swallowed and
            // the tap has no visible effect.
            try {
                dialog.show(fragment.requireFragmentManager(), "DIALOG")
            } catch (e: IllegalStateException) {
            }
        }
    }

    /**
     * Dereferences view!!, so it must only run while the fragment's view exists; each call
     * rewrites these rows from the current state rather than tracking changes.
     */
    override fun onPollTick() {
        // The offline overlay is hidden while the throttle reports running and shown otherwise.
        if (state.throttle.running) {
            view!!.findViewById<ConstraintLayout>(ViewIds.vg_offline).visibility = View.GONE
        } else {
            view!!.findViewById<ConstraintLayout>(ViewIds.vg_offline).visibility = View.VISIBLE
        }
        view!!.findViewById<TextSaoItem>(ViewIds.tv_device_type).setText(getDeviceTypeName(state.versionCategory))
        view!!.findViewById<TextSaoItem>(ViewIds.tv_battery).setText(getPercentRange(state.status.status))
        view!!.findViewById<TextSaoItem>(ViewIds.tv_volume).setText(getVoiceLevelName(state.status.errorCode))
        view!!.findViewById<TextSaoItem>(ViewIds.item_xlink_mode).setText(getXlinkModeName(state.details.index))
        state.modules.modules.forEach {
            // Module ids 1, 2, 5 and 6 map to the main, xlink, GPS and key firmware rows; other
            // ids give null, and the ?. calls below skip them.
            val item = when (it.moduleId) {
                1 -> view!!.findViewById<TextSaoItem>(ViewIds.tv_fw_main)
                2 -> view!!.findViewById<TextSaoItem>(ViewIds.tv_fw_xlink)
                5 -> view!!.findViewById<TextSaoItem>(ViewIds.tv_fw_gps)
                6 -> view!!.findViewById<TextSaoItem>(ViewIds.tv_fw_key)
                else -> null
            }
            // When the version title has been toggled on, each row shows the hardware prefix
            // followed by hardwareVersion; otherwise it shows the software version string.
            if (hardwareVersionShown) {
                item?.setText("硬件 v" + it.hardwareVersion)
            } else {
                item?.setText(it.getSoftwareVersion())
            }
        }
        // Until configLoaded is true, both hotspot rows show the loading text instead of the
        // details values.
        if (configLoaded) {
            view!!.findViewById<TextSaoItem>(ViewIds.tv_hotspot_ssid).setText(state.details.name)
            view!!.findViewById<TextSaoItem>(ViewIds.tv_hotspot_password).setText(state.details.label)
        } else {
            view!!.findViewById<TextSaoItem>(ViewIds.tv_hotspot_ssid).setText(ResUtils.getString(StringIds.xdk_rc_loading))
            view!!.findViewById<TextSaoItem>(ViewIds.tv_hotspot_password).setText(ResUtils.getString(StringIds.xdk_rc_loading))
        }
        view!!.findViewById<TextSaoItem>(ViewIds.tv_xlink_channel).setText(state.details.count.toString())
        // Exact match: the debug group is visible only while the volume row has been tapped
        // exactly ten times, and an eleventh tap hides it again on the next tick.
        if (volumeClickCount == 10) {
            view!!.findViewById<GroupSaoItem>(ViewIds.vg_debug_info).visibility = View.VISIBLE
            // Mesh id and MAC are shown as uppercase hex of their bytes; the netmask bytes are
            // rendered through ReversedIpAddress.
            view!!.findViewById<TextSaoItem>(ViewIds.tv_xlink_mesh_id).setText(ByteConverter.toHexString(state.details.ipAddress).uppercase(Locale.getDefault()))
            view!!.findViewById<TextSaoItem>(ViewIds.tv_xlink_mesh_mac).setText(ByteConverter.toHexString(state.details.macAddress).uppercase(Locale.getDefault()))
            view!!.findViewById<TextSaoItem>(ViewIds.tv_xlink_mesh_address).setText(ReversedIpAddress(state.details.netmask).toString())
            view!!.findViewById<TextSaoItem>(ViewIds.tv_hotspot_ap_ip).setText(state.details.description)
            view!!.findViewById<TextSaoItem>(ViewIds.tv_hotspot_client_ip).setText(state.details.serialNumber)
        } else {
            view!!.findViewById<GroupSaoItem>(ViewIds.vg_debug_info).visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutRes.kit_fragment_rcdetail_acs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These debug rows start visible. onPollTick only toggles their enclosing group.
        view.findViewById<TextSaoItem>(ViewIds.tv_xlink_mesh_id).visibility = View.VISIBLE
        view.findViewById<TextSaoItem>(ViewIds.tv_xlink_mesh_mac).visibility = View.VISIBLE
        view.findViewById<TextSaoItem>(ViewIds.tv_xlink_mesh_address).visibility = View.VISIBLE
        view.findViewById<TextSaoItem>(ViewIds.tv_hotspot_ap_ip).visibility = View.VISIBLE
        view.findViewById<TextSaoItem>(ViewIds.tv_hotspot_client_ip).visibility = View.VISIBLE
        state.modules.findModule(2)

        view.findViewById<ButtonSaoItem>(ViewIds.btn_option).let {
            // Visibility is set only here, from throttle.running; onPollTick never updates it, so
            // the button keeps this state until the view is recreated.
            it.visibility = if (state.throttle.running) View.VISIBLE else View.GONE
        }

        // Index 0 counts volume taps for the debug group; index 1 counts main firmware taps.
        view.findViewById<TextSaoItem>(ViewIds.tv_volume).setOnClickListener(RCDetailClickListener(0, this))
        view.findViewById<TextSaoItem>(ViewIds.tv_fw_main).setOnClickListener(RCDetailClickListener(1, this))

        // The SSID and password rows open the same hotspot dialog.
        view.findViewById<TextSaoItem>(ViewIds.tv_hotspot_ssid).setOnClickAction {
            showHotspotConfigDialog(this)
        }

        view.findViewById<TextSaoItem>(ViewIds.tv_hotspot_password).setOnClickAction {
            showHotspotConfigDialog(this)
        }
        view.findViewById<ButtonSaoItem>(ViewIds.btn_option).setClickAction {
            val dialog = ACSOptionDialog()
            dialog.session = session
            // The dialog gets the shared RcDataHolder.rcData plus freshly constructed flight and
            // spray option objects, not values read from state.
            dialog.acsContext = ACSOptionDialog.ACSContext(
                rc = RcDataHolder.rcData,
                flight = RCFlightOptions(),
                spray = RCSprayOptions(),
            )
            try {
                dialog.show(requireFragmentManager(), "DIALOG")
            } catch (e: IllegalStateException) {
            }
        }
        // Index 2 toggles between software and hardware firmware versions.
        view.findViewById<DividerSaoItem>(ViewIds.tv_title_version)
            .setOnClickListener(RCDetailClickListener(2, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        state.modules.lastUpdated = 0
    }

    override fun onResume() {
        super.onResume()
        // Fills the views at once on resume instead of leaving layout defaults until the next
        // tick.
        onPollTick()
    }

    /**
     * These live only on the fragment instance and are not written to the Bundle, so a new
     * instance starts again from zero and false.
     */
    private var volumeClickCount = 0
    private var mainFwClickCount = 0
    private var hardwareVersionShown = false

    /**
     * target is typed Any and cast to RCDetailACSFragment only at click time, so any other object
     * fails with ClassCastException on the first tap.
     */
    class RCDetailClickListener(private val index: Int, private val target: Any) :
        View.OnClickListener {
        override fun onClick(view: View) {
            when (index) {
                0 -> (target as RCDetailACSFragment).volumeClickCount++
                1 -> (target as RCDetailACSFragment).mainFwClickCount++
                2 -> (target as RCDetailACSFragment).also {
                    // The title is relabelled immediately, while the firmware rows switch on the
                    // next onPollTick.
                    it.hardwareVersionShown = !it.hardwareVersionShown
                    if (it.hardwareVersionShown) {
                        it.view!!
                            .findViewById<DividerSaoItem>(ViewIds.tv_title_version)
                            .setTitle(ResUtils.getString(StringIds.base_rc_detail_versions_hardware))
                    } else {
                        it.view!!
                            .findViewById<DividerSaoItem>(ViewIds.tv_title_version)
                            .setTitle(ResUtils.getString(StringIds.base_rc_detail_versions))
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }
}
