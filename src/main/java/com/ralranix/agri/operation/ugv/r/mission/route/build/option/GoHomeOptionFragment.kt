/*
 * Panel for the return-home settings held in a GoHomeOption2. It has an enable switch, a speed
 * slider from 0.2 to 1.5 m/s in steps of 0.1, and buttons that add a guide point at the map center
 * or remove the last one, up to five points. goHomeOption must be assigned before the view is
 * built, because initHeader reads it. onResume loads the option, shows the crosshair overlay on
 * the map and sets the controls from the loaded state; onPause removes the overlay and saves the
 * option. Every edit writes straight into goHomeOption and then calls onChangeAction, if one is
 * set.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import agri.ugv.route.task.GoHomeOption2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import app.map.core.MapController
import app.map.measure.CrosshairOverlay as CrossHairOverlay
import app.operation.listener.OperationListener
import app.resources2.LayoutIds
import app.resources2.ViewIds
import app.ui.fragment2.BaseFragment2
import app.util.NumberFormats
import com.xa.kit.widget.item.SwitchSaoItem
import com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedView
import com.xaircraft.support.geo.LatLng

class GoHomeOptionFragment : BaseFragment2() {

    companion object {
        /**
         * The button listeners are built with the literals 0, 1 and 2, so this must stay 0 for
         * them to match the when branches in onClick.
         */
        private const val startIndex = 0
    }

    /**
     * Taken from the hosting activity's session when the activity is an OperationListener, and
     * null otherwise. While it is null there is no crosshair overlay, and the add button does
     * nothing.
     */
    var routeHost: MapController? = null

    /**
     * Created in initHeader only when routeHost exists. It is added to the map's overlay manager
     * in onResume and removed in onPause.
     */
    var routeListener: CrossHairOverlay? = null

    /**
     * Must be assigned before initHeader runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var goHomeOption: GoHomeOption2

    var onChangeAction: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return LayoutIds.r_ugv_fragment_go_home_option
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        routeHost = (activity as? OperationListener)?.session
    }

    fun doOnChange(action: () -> Unit) {
        onChangeAction = action
    }

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        routeHost?.let {
            routeListener = CrossHairOverlay(it)
        }

        requireView().findViewById<SeekBarAdvancedView>(ViewIds.sb_speed).run {
            setMax(1.5)
            setMin(0.2)
            setStep(0.1)
            setUnitText("m/s")

            setListener(object : SeekBarAdvancedView.SeekBarListener {
                override fun onValueChanged(value: Double) {
                    // Each slider move writes the speed into the option at once. onValueCommitted
                    // is empty, so releasing the slider adds nothing further.
                    goHomeOption.speed = value
                    onChangeAction?.let { it() }
                }

                override fun formatValue(value: Double): String {
                    return NumberFormats.formatOneDecimal(value).toString()
                }

                override fun onValueCommitted(value: Double) {
                }

            })

            // The slider starts at the speed held when the header is built.
            setValue(goHomeOption.speed)
        }

        requireView().findViewById<Button>(ViewIds.btn_route_design_add_guid_point).apply {
            // Five is the guide point cap: add is enabled only below five points and remove only
            // above zero. onResume sets both again from the loaded option.
            isEnabled = goHomeOption.getPointCount() < 5

            setOnClickListener(GoHomeButtonListener(0,this@GoHomeOptionFragment))
        }

        requireView().findViewById<Button>(ViewIds.btn_route_design_remove_guid_point).apply {
            isEnabled = goHomeOption.getPointCount() > 0
            setOnClickListener(GoHomeButtonListener(1,this@GoHomeOptionFragment))
        }

        requireView().findViewById<ImageButton>(ViewIds.btn_route_design_start_option_close).apply {
            setOnClickListener(GoHomeButtonListener(2,this@GoHomeOptionFragment))
        }

        // Turning the switch on enables both buttons without checking the point count. The add and
        // remove branches in GoHomeButtonListener check the count again on click and disable a
        // button that cannot act.
        requireView().findViewById<SwitchSaoItem>(ViewIds.cb_route_design_go_home_enable).setSwitchChangedAction {

            if (it.checked) {

                requireView().findViewById<Button>(ViewIds.btn_route_design_remove_guid_point)
                    .isEnabled = true

                requireView().findViewById<Button>(ViewIds.btn_route_design_add_guid_point)
                    .isEnabled = true

                requireView().findViewById<SeekBarAdvancedView>(ViewIds.sb_speed).apply {
                    isEnabled = true
                }

                goHomeOption.goHomeEnabled = true

            } else {

                requireView().findViewById<Button>(ViewIds.btn_route_design_remove_guid_point)
                    .isEnabled = false

                requireView().findViewById<Button>(ViewIds.btn_route_design_add_guid_point)
                    .isEnabled = false

                requireView().findViewById<SeekBarAdvancedView>(ViewIds.sb_speed).apply {
                    isEnabled = false
                }

                goHomeOption.goHomeEnabled = false
            }

            // Runs for both the on and the off case.
            onChangeAction?.let { it() }
        }
    }

    override fun onResume() {
        super.onResume()

        routeListener?.let { listener ->
            routeHost?.overlayManager?.add(listener)
        }

        // Loaded before the switch and buttons below are set, so they reflect the loaded state
        // rather than the state when the header was built.
        goHomeOption.loadOption(requireContext())

        requireView().findViewById<SwitchSaoItem>(ViewIds.cb_route_design_go_home_enable).apply {
            checked = goHomeOption.goHomeEnabled
        }

        // For example, with the option enabled and 5 points, remove is on and add is off; with 0
        // points, add is on and remove is off.
        if (goHomeOption.goHomeEnabled) {

            requireView().findViewById<Button>(ViewIds.btn_route_design_remove_guid_point).apply {
                isEnabled = goHomeOption.getPointCount() > 0
            }

            requireView().findViewById<Button>(ViewIds.btn_route_design_add_guid_point).apply {
                isEnabled = goHomeOption.getPointCount() < 5
            }

            requireView().findViewById<SeekBarAdvancedView>(ViewIds.sb_speed).apply {
                isEnabled = true
            }
        } else {

            requireView().findViewById<Button>(ViewIds.btn_route_design_remove_guid_point).apply {
                isEnabled = false
            }
            requireView().findViewById<Button>(ViewIds.btn_route_design_add_guid_point).apply {
                isEnabled = false
            }

            requireView().findViewById<SeekBarAdvancedView>(ViewIds.sb_speed).apply {
                isEnabled = false
            }

        }
    }

    override fun onPause() {
        super.onPause()
        routeListener?.let { listener ->
            routeHost?.overlayManager?.remove(listener)
        }

        // Pairs with loadOption in onResume, so each resume starts from what the last pause saved.
        goHomeOption.saveOption(requireContext())
    }

    // index 0 adds a guide point at the map center, 1 removes the last guide point, 2 closes the panel
    class GoHomeButtonListener constructor(private val index: Int,private val fragment: GoHomeOptionFragment) : View.OnClickListener {
        /**
         * index is fixed at construction, so each button gets its own listener instance.
         */
        override fun onClick(view: View) {
            when (index) {
                startIndex -> {
                    // Without routeHost, an add click changes nothing.
                    fragment.routeHost?.also { control ->
                        val center = control.center

                        // At the cap, the click only disables the add button.
                        if (fragment.goHomeOption.getPointCount() >= 5) {
                            fragment.requireView()
                                .findViewById<Button>(ViewIds.btn_route_design_add_guid_point).apply {
                                isEnabled = false
                            }
                        } else {
                            // Adds a new LatLng built from the center to the option's point list.
                            fragment.goHomeOption.points.add(LatLng(center))
                            fragment.onChangeAction?.let { it() }

                            fragment.requireView()
                                .findViewById<Button>(ViewIds.btn_route_design_remove_guid_point).apply {
                                isEnabled = true
                            }

                            // For example, 4 points plus this one makes 5, so add stays disabled
                            // until a point is removed.
                            if (fragment.goHomeOption.getPointCount() == 5) {
                                fragment.requireView()
                                    .findViewById<Button>(ViewIds.btn_route_design_add_guid_point).apply {
                                    isEnabled = false
                                }
                            }
                        }
                    }
                }

                startIndex + 1 -> {
                    // With no points, the click only disables the remove button.
                    if (fragment.goHomeOption.getPointCount() <= 0) {
                        fragment.requireView()
                            .findViewById<Button>(ViewIds.btn_route_design_remove_guid_point).apply {
                            isEnabled = false
                        }
                    } else {
                        fragment.goHomeOption.points.apply {
                            // removeAt on an empty list throws, so the list's own size is checked
                            // as well before the last point is dropped.
                            if (isNotEmpty()) {
                                removeAt(this.size - 1)
                            }
                        }
                        fragment.onChangeAction?.let { it() }
                        fragment.requireView()
                            .findViewById<Button>(ViewIds.btn_route_design_add_guid_point).apply {
                            isEnabled = true
                        }
                        // For example, removing the only point leaves 0, so remove is disabled.
                        if (fragment.goHomeOption.getPointCount() == 0) {
                            fragment.requireView()
                                .findViewById<Button>(ViewIds.btn_route_design_remove_guid_point).apply {
                                isEnabled = false
                            }
                        }
                    }
                }

                startIndex + 2 -> {
                    fragment.getFragmentKit().remove(fragment)
                }
            }
        }

    }

}
