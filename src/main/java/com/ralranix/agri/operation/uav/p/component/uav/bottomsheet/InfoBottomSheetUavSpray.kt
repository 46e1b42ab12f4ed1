/*
 * A two-page bottom sheet for the UAV spray system, shown through a ViewPager with a circle
 * indicator. Each onUavUpdate call sets whether the sheet may be dragged, then ticks every page
 * that implements LongCallback. On each tick, a page re-reads uav.sprayData and redraws its views.
 * The status page shows four pumps and four atomizers with icons and RPM, an optional temperature
 * and a search-light switch that runs a SetSearchLightTask. The capacity page shows capacity, pump
 * rate and four pump factors.
 */
package com.ralranix.agri.operation.uav.p.component.uav.bottomsheet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewpager.widget.ViewPager
import app.config.ConfigHolder
import app.uav.detail.fragment.BaseUavFragment
import app.uav.detail.fragment.LongCallback
import app.uav.model.Uav
import app.uav.resource.DrawableIds
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import uav.session.task.SetSearchLightTask
import app.uav.status.MotorViews
import app.ui.base.FragmentTabAdapter
import app.ui.fragment.UavBaseFragment
import app.ui.timer.task.ResourceTask
import app.util.NumberFormats
import com.ralranix.agri.operation.uav.p.base.model.uav.SpraySystemModel
import java.util.Objects
import me.relex.circleindicator.CircleIndicator
import kotlinx.android.extensions.CacheImplementation
import kotlinx.android.extensions.ContainerOptions

// The base sheet keeps its own view cache under the name the plugin would generate.
@ContainerOptions(cache = CacheImplementation.NO_CACHE)
class InfoBottomSheetUavSpray : BaseUavFragment() {

  /**
   * The adapter is lazy and bound to childFragmentManager, and it outlives view recreation. That
   * is why onViewCreated adds pages only while it is empty.
   */
  private val adapter by lazy { FragmentTabAdapter(this.childFragmentManager) }

  override fun getContentLayoutRes(): Int = LayoutIds.p_uav_dialog_info_paging

  override fun onUavUpdate(uav: Uav) {
    // The sheet is locked only while the UAV is flying and its device info has a point of type 10;
    // in every other case it can be dragged.
    draggable.set(!(uav.isFlying && uav.deviceInfo.hasPointOfType(10)))
    // The timestamp passed is always 0, and neither page reads it; a tick only means "redraw from
    // the current uav".
    for (i in 0 until adapter.count) {
      val fragment = adapter.getItem(i)
      if (fragment is LongCallback) {
        fragment.onTimestamp(0)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // New page instances are built on every view creation. When the adapter already holds pages,
    // these instances are never added and are simply dropped.
    val fragment1 = SprayStatusPage().apply { setUav(this@InfoBottomSheetUavSpray.uav) }
    val fragment2 = SprayCapacityPage().apply { setUav(this@InfoBottomSheetUavSpray.uav) }

    // The labs config is only checked for null here; its value is not used.
    Objects.requireNonNull(ConfigHolder.labsConfig)
    // Add order sets page order: status first, then capacity. Pages are added once per adapter.
    if (adapter.count == 0) {
      adapter.addFragment(fragment1)
      adapter.addFragment(fragment2)
    }
    requireView().findViewById<ViewPager>(ResourceIds.vp_pager).adapter = adapter
    // The indicator is bound to the same pager, so its dots track the two pages.
    requireView().findViewById<CircleIndicator>(ResourceIds.indicator)
      .setViewPager(requireView().findViewById(ResourceIds.vp_pager))
  }

  override fun getTitleResId(): Int = StringResources.p_uav_spray_system1

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * This first page shows per-motor status, temperature and the search-light switch. It draws only
   * when ticked by the sheet.
   */
  class SprayStatusPage : UavBaseFragment(), LongCallback {

    override fun getLayoutId(): Int = LayoutIds.p_uav_fragment_info_spray_page1

    // The temperature row's visibility is set up only on the first update after the view is created.
    private var temperatureShown = false

    @SuppressLint("SetTextI18n")
    override fun onTimestamp(timestamp: Long) {
      // Nothing is drawn unless isAdded() holds.
      if (!isAdded()) return
      // Spray data is read fresh from the page's uav on every tick, so each redraw reflects the
      // latest model.
      val spray = uav.sprayData
      if (!temperatureShown) {
        // Only hardware at or above HW_P20_2018 shows temperature.
        if (spray.hardwareVersion >= SpraySystemModel.INSTANCE.getHW_P20_2018()) {
          requireView().findViewById<FrameLayout>(ResourceIds.layout_temperature).visibility =
            View.VISIBLE
        } else {
          requireView().findViewById<FrameLayout>(ResourceIds.layout_temperature).visibility =
            View.GONE
        }
        // Set on both branches, so visibility is decided once per view.
        temperatureShown = true
      }
      // The temperature text is refreshed on every tick for supported hardware, even though the
      // row's visibility was fixed once.
      if (spray.hardwareVersion >= SpraySystemModel.INSTANCE.getHW_P20_2018()) {
        // The raw value is in tenths of a degree: 253 is shown as 25.3℃.
        requireView().findViewById<TextView>(ResourceIds.tv_temperature).text =
          "${NumberFormats.formatOneDecimal(spray.temperature * 0.1)}\u2103"
      }
      // Each array is indexed 0..3 below, so each must hold at least four entries.
      val status1 = spray.pumpStatus
      val status2 = spray.atomizerStatus
      val speed1 = spray.pumpSpeed
      val speed2 = spray.atomizerSpeed
      val electric1 = spray.pumpCurrent
      val electric2 = spray.atomizerCurrent
      for (i in 0..3) {
        // An error status outranks speed. For example, status 0 with speed 1200 gives the running
        // icon, status 2 with speed 1200 gives the error icon, and status 0 with speed 0 gives the
        // idle icon.
        val pump = if (status1[i].toInt() > 0) {
          DrawableIds.p_uav_ic_uav_spray_pump_error
        } else {
          if (speed1[i] > 0) {
            DrawableIds.p_uav_ic_uav_spray_pump_running
          } else {
            DrawableIds.p_uav_ic_uav_spray_pump
          }
        }
        // The `!!` throws if the diagram or its pumpViews list is null, so ticks must arrive only
        // after onViewCreated has built the diagram.
        with(diagram?.pumpViews!![i]) {
          this.statusIcon.setImageResource(pump)
          this.valueText.text = speed1[i].toString()
          this.unitText.text = "RPM"
        }

        val scratcher = if (status2[i].toInt() > 0) {
          DrawableIds.p_uav_ic_uav_spray_atomizer_error
        } else {
          if (speed2[i] > 0) {
            DrawableIds.p_uav_ic_uav_spray_atomizer_running
          } else {
            DrawableIds.p_uav_ic_uav_spray_atomizer
          }
        }
        with(diagram?.atomViews!![i]) {
          this.statusIcon.setImageResource(scratcher)
          this.valueText.text = speed2[i].toString()
          this.unitText.text = "RPM"
        }
      }
    }

    /**
     * The diagram wraps the motor views of the current page view and is rebuilt each time the view
     * is created.
     */
    private var diagram: MotorViews? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      diagram = MotorViews(view.findViewById(ResourceIds.diagram))
      // The flag is reset so that a recreated view decides the temperature row's visibility again.
      temperatureShown = false
      requireView().findViewById<SwitchCompat>(ResourceIds.sw_light)
        ?.isChecked = uav.sprayData.searchLightBrightness > 0
      // The initial checked state is set before the listener is attached, so it starts no task.
      // While a request runs, the switch is disabled and is re-enabled on success or error; on
      // error the checked state is reverted.
      // Checked sends brightness 100; unchecked sends 0.
      requireView().findViewById<SwitchCompat>(ResourceIds.sw_light)?.setOnCheckedChangeListener { buttonView, isChecked ->
        if (!buttonView.isEnabled) return@setOnCheckedChangeListener
        // Disabling the switch first makes the guard above ignore any change made while the
        // request runs.
        buttonView.isEnabled = false
        SetSearchLightTask().apply {
          this.uav = this@SprayStatusPage.uav
          brightness = if (isChecked) 100 else 0
          setOnSuccess(ResourceTask.ResultCallback<Any?> {
            // The switch is looked up through the current view, so if the view is gone by the time
            // the callback runs, nothing happens.
            this@SprayStatusPage.view?.findViewById<SwitchCompat>(ResourceIds.sw_light)?.isEnabled = true
          })
          setOnError(ResourceTask.ResultCallback<Any?> {
            // The revert happens while the switch is still disabled, so the guard swallows this
            // change and it sends no second request; only then is the switch re-enabled.
            buttonView.isChecked = !isChecked
            this@SprayStatusPage.view?.findViewById<SwitchCompat>(ResourceIds.sw_light)?.isEnabled = true
          })
        }.execute()
      }
    }

    override fun onDestroyView() {
      super.onDestroyView()
    }
  }

  /**
   * The second page shows tank and pump figures, redrawn on each tick from uav.sprayData.
   */
  class SprayCapacityPage : UavBaseFragment(), LongCallback {
    override fun getLayoutId(): Int = LayoutIds.p_uav_fragment_info_spray_page2

    @SuppressLint("SetTextI18n")
    override fun onTimestamp(timestamp: Long) {
      if (!isAdded()) return
      val spray = uav.sprayData
      requireView().findViewById<TextView>(ResourceIds.tv_capacity).text =
        "${spray.capacity}mL"
      requireView().findViewById<TextView>(ResourceIds.tv_pump_rate).text =
        "${spray.pumpRate}mL/min"
      // Each factor is multiplied by 1000 before formatting; for example, 0.00125 becomes 1.25
      // before it is passed to formatTwoDecimals.
      val factor = spray.factor
      requireView().findViewById<TextView>(ResourceIds.tv_pump_factor_1).text =
        NumberFormats.formatTwoDecimals(factor[0] * 1000.0)
      requireView().findViewById<TextView>(ResourceIds.tv_pump_factor_2).text =
        NumberFormats.formatTwoDecimals(factor[1] * 1000.0)
      requireView().findViewById<TextView>(ResourceIds.tv_pump_factor_3).text =
        NumberFormats.formatTwoDecimals(factor[2] * 1000.0)
      requireView().findViewById<TextView>(ResourceIds.tv_pump_factor_4).text =
        NumberFormats.formatTwoDecimals(factor[3] * 1000.0)
    }

    override fun onDestroyView() {
      super.onDestroyView()
    }
  }
}
