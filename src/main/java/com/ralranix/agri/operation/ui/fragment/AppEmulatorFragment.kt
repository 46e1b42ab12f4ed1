/*
 * Provides an emulator panel that sends a chosen position or altitude for the selected aircraft to
 * AppEmulatorManager as JSON-serialized RpcRequest messages. presenter comes from the device
 * manager and host from the hosting activity; the click handlers read both only when tapped, so an
 * action does nothing while a field it needs is null. A crosshair overlay built on host is shown
 * on the map only between resume and pause.
 */
package com.ralranix.agri.operation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import app.common.ResUtils
import app.device.monitor.Aircraft
import app.operation.listener.OperationListener
import app.map.core.MapController
import app.map.measure.CrosshairOverlay as CrossHairOverlay
import app.map.overlay7.TileOverlay
import app.protocol.network.SocketConfig
import app.registry.ModuleRegistry
import app.resources.AnimRes
import app.resources.LayoutRes
import app.resources.StringIds
import app.resources.ViewIds
import app.rpc.RpcRequest
import app.ui.dialog.InputDialog
import app.ui.fragment2.BaseFragment2
import app.units.AltitudeFormatter
import app.util.NumberFormats
import com.xa.kit.widget.item.ButtonSaoItem
import com.xa.kit.widget.item.TextSaoItem
import com.xa.xdk.emu.core.AppEmulatorManager
import com.ralranix.agri.operation.session.util.JsonUtils

class AppEmulatorFragment : BaseFragment2() {
    override fun getLayoutId(): Int = LayoutRes.operation_fragment_app_emulator
    /**
     * Filled from the device manager's current selection in initHeader; while it is null, neither
     * emulator action does anything.
     */
    var presenter : Aircraft? = null
    var host : MapController? = null
    /**
     * Holds the CrossHairOverlay created in initFooter; onResume adds this same instance and
     * onPause removes it.
     */
    var hostListener : TileOverlay? = null
    override fun initHeader(layoutInflater: LayoutInflater, container: View, bundle: Bundle?) {
        presenter = ModuleRegistry.getDeviceManager().getSelected()
    }

    override fun initBody(layoutInflater: LayoutInflater, container: View, bundle: Bundle?) {
        requireView().findViewById<ButtonSaoItem>(ViewIds.btn_position).setClickAction {
            // Latitude and longitude come from the map center, but altitude keeps the current
            // flight mode's value, so only the horizontal position comes from the map.
            presenter?.apply {
                val mode = getFlightMode()
                host?.let { h->
                    h.getCenter()?.let { center ->
                        var rpc = RpcRequest()
                        rpc.target = SocketConfig(getCurrentPoint().payload).toString()
                        rpc.params["latitude"] = center.latitude.toString()
                        rpc.params["longitude"] = center.longitude.toString()
                        rpc.params["altitude"] = mode.altitude.toString()
                        // The request is serialized at each send, so changing method afterwards
                        // affects only the second message: the same coordinates go out as
                        // set_rover_position and then as uav_set_position.
                        rpc.method = "set_rover_position"
                        AppEmulatorManager.sendRpc(JsonUtils.getGson().toJson(rpc))
                        rpc.method = "uav_set_position"
                        AppEmulatorManager.sendRpc(JsonUtils.getGson().toJson(rpc))
                    }
                }
            }

        }
        // Falls back to 0.0 when no aircraft is selected, so the label still shows a formatted
        // value.
        fun formatAltitude() : Double {
            return presenter?.getFlightMode()?.altitude ?: 0.0
        }
        requireView().findViewById<TextSaoItem>(ViewIds.item_altitude).apply {
            setText(AltitudeFormatter.format(formatAltitude()))
            setOnClickAction { item ->
                presenter?.apply {
                    InputDialog().apply {
                        setTitle(ResUtils.getString(StringIds.operation_altitude))
                        val mode = getFlightMode()
                        initialText = NumberFormats.formatOneDecimal(mode.altitude)
                        confirmListener = object : InputDialog.OnConfirmListener {
                            override fun onConfirm(text: String) {
                                // Input that does not parse as a float is ignored; for example,
                                // "12.5" sends altitude 12.5 and sets the label to one decimal,
                                // while "abc" sends nothing.
                                text.toFloatOrNull()?.let {
                                    var rpc = RpcRequest()
                                    rpc.target = SocketConfig(getCurrentPoint().payload).toString()
                                    // Latitude and longitude come from the flight mode read when
                                    // the dialog opened, so only the altitude changes; here
                                    // uav_set_position goes out before set_rover_position.
                                    rpc.params["latitude"] = mode.latitude.toString()
                                    rpc.params["longitude"] = mode.longitude.toString()
                                    rpc.params["altitude"] = it.toString()
                                    rpc.method = "uav_set_position"
                                    AppEmulatorManager.sendRpc(JsonUtils.getGson().toJson(rpc))
                                    rpc.method = "set_rover_position"
                                    AppEmulatorManager.sendRpc(JsonUtils.getGson().toJson(rpc))
                                    this@AppEmulatorFragment.requireView()
                                        .findViewById<TextSaoItem>(ViewIds.item_altitude)
                                        .setText(NumberFormats.formatOneDecimal(it.toDouble()))
                                }

                            }
                        }
                    }.showSafely(parentFragmentManager)
                }
            }
        }
        requireView().findViewById<ImageButton>(ViewIds.btn_close).setOnClickListener {
            parentFragmentManager.popBackStack()
        }

    }

    override fun initFooter(layoutInflater: LayoutInflater, container: View, bundle: Bundle?) {

        // host stays null when the activity is not an OperationListener; then no overlay is
        // created and the position action does nothing.
        host = (activity as? OperationListener)?.getSession()
        host?.let {
            hostListener = CrossHairOverlay(it)
        }

    }

    override fun onPause() {
        super.onPause()
        host?.let {
            it.getOverlayManager()?.let { overlayManager ->
                overlayManager.remove(hostListener)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        hostListener?.let { overlay ->
           host?.let { h->
                h.getOverlayManager()?.let { overlayManager->
                    overlayManager.add(overlay)
                }
            }

        }
    }
    /**
     * Slides in from the bottom on enter and uses the push-out animation on exit, for every
     * transition.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) AnimationUtils.loadAnimation(context, AnimRes.base_anim_push_bottom_in).let { anim ->
            anim
        } else {
            AnimationUtils.loadAnimation(context, AnimRes.base_anim_push_buttom_out).let { anim ->
                anim
            }
        }

    }
}
