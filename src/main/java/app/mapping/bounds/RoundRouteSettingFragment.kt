/*
 * A bottom sheet edits four distance settings on the presenter's land settings, namely spray width
 * and the boundary, no-spray and obstacle safe distances, plus a spray-width self-adjust flag. The
 * views must be bound by initHeader before initFooter or initBody use them. initFooter then copies
 * the stored values onto seek bars, and initBody wires the plus/minus buttons and the bars. Each
 * bar's progress p stands for min + p / 10, and every commit writes that value back, calls
 * notifyListeners and marks the sheet dirty. Dismissal reports whether anything changed to
 * dismissListener, and pausing writes the four distances to shared preferences as strings.
 */
package app.mapping.bounds

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.SwitchCompat
import app.resource.LayoutRes
import app.resource.MappingColorRes
import app.resource.ResourceIds
import app.ui.fragment2.BaseBottomSheetFragment
import app.unit.AreaUnit
import units.format.defaults.AreaUnitConstants
import land.edit.LandManager
import mapping.view.contract.MapToolbar
import java.text.NumberFormat

class RoundRouteSettingFragment : BaseBottomSheetFragment() {
  lateinit var doneButton: ImageButton
  private lateinit var sprayWidthText: TextView
  private lateinit var sprayWidthUnitText: TextView
  private lateinit var sprayWidthSeekBar: AppCompatSeekBar
  private lateinit var sprayWidthPlusButton: ImageButton
  private lateinit var sprayWidthMinusButton: ImageButton
  private lateinit var boundarySafeDistanceMinusButton: ImageButton
  private lateinit var boundarySafeDistancePlusButton: ImageButton
  private lateinit var boundarySafeDistanceText: TextView
  private lateinit var boundarySafeDistanceUnitText: TextView
  private lateinit var boundarySafeDistanceSeekBar: AppCompatSeekBar
  private lateinit var unspraySafeDistanceMinusButton: ImageButton
  private lateinit var unspraySafeDistancePlusButton: ImageButton
  private lateinit var unspraySafeDistanceText: TextView
  private lateinit var unspraySafeDistanceUnitText: TextView
  private lateinit var unspraySafeDistanceSeekBar: AppCompatSeekBar
  private lateinit var barrierSafeDistanceMinusButton: ImageButton
  private lateinit var barrierSafeDistancePlusButton: ImageButton
  private lateinit var barrierSafeDistanceText: TextView
  private lateinit var barrierSafeDistanceUnitText: TextView
  private lateinit var barrierSafeDistanceSeekBar: AppCompatSeekBar
  private lateinit var sprayWidthAdjustSwitch: SwitchCompat

  /**
   * The hosting activity cast to MapToolbar in onCreate, so a host of any other type fails there
   * with a ClassCastException.
   */
  private lateinit var mappingDelegate: MapToolbar

  /**
   * Set by every commit method and by each switch click, even when mappingConfig is null;
   * onDismiss notifies dismissListener only when it is true.
   */
  private var settingsDirty = false
  /**
   * Set only by commitBoundarySafeDistance and passed to onSettingsChanged, so the listener can
   * tell a boundary distance change apart from the other edits.
   */
  private var boundaryChanged = false
  var dismissListener: SettingsChangeListener? = null
  /**
   * The presenter from the host. Every write checks it for null, so without a presenter the
   * controls still move and labels update, but no setting is stored or persisted.
   */
  private var mappingConfig: LandManager? = null

  /**
   * Each displayed distance is multiplied by this unit's factor before formatting and is labeled
   * with its symbol.
   */
  private val lengthUnit: AreaUnit = AreaUnitConstants.altitudeFormatter
  /**
   * A default-locale number format that initHeader limits to one fraction digit without grouping
   * separators before any label is drawn.
   */
  private val numberFormat: NumberFormat = NumberFormat.getNumberInstance()

  companion object {
    const val DEFAULT_INDEX = 0
  }

  override fun getLayoutId(): Int {
    return LayoutRes.mapping_fragment_land_stander_setting
  }

  /**
   * The sheet cannot be dragged, and the background is dimmed to a quarter.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    draggable = false
    dimAmount = 0.25f
    this.mappingDelegate = activity as MapToolbar
    this.mappingConfig = this.mappingDelegate.getPresenter()   }

  override fun initFooter(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
    // Loads the stored settings into the controls; with no presenter the bars keep their initial
    // progress. Example: sprayWidth 3.2 gives rint(10 * 2.7) = 27, and an obstacle distance of 2.0
    // gives rint(10 * 0.5) = 5.
    if (this.mappingConfig != null) {
      val settings = this.mappingConfig!!.land.settings
      // Inverse of min + p / 10. rint rounds to the nearest step, and setProgress clamps into 0..max,
      // so a stored value outside the range shows as the nearest end.
      this.sprayWidthSeekBar.progress = Math.rint(10 * (settings.sprayWidth - 0.5)).toInt()
      // The label is refreshed directly from the bar's clamped progress, since SeekBar fires no
      // change callback when progress already equals the new value, such as 0 on a fresh bar.
      this.updateSprayWidthText(sprayWidthSeekBar.progress)
      this.boundarySafeDistanceSeekBar.progress = Math.rint(10 * (settings.boundSafeDistance - 0.5)).toInt()
      this.updateBoundarySafeDistanceText(boundarySafeDistanceSeekBar.progress)
      this.barrierSafeDistanceSeekBar.progress = Math.rint(10 * (settings.obstacleBoundSafeDistance - 1.5)).toInt()
      this.updateBarrierSafeDistanceText(barrierSafeDistanceSeekBar.progress)
      this.unspraySafeDistanceSeekBar.progress = Math.rint(10 * (settings.noSprayBoundSafeDistance - 0.5)).toInt()
      this.updateUnspraySafeDistanceText(unspraySafeDistanceSeekBar.progress)
      // Setting isChecked here does not toggle the stored flag, because the switch reacts only to
      // clicks, not to checked-state changes.
      this.sprayWidthAdjustSwitch.isChecked = settings.sprayWidthSelfAdjust
    }

  }

  override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
    this.doneButton.setOnClickListener {
      this.dismiss()
    }
    // Steps up one tenth unless that would pass 10.0. Example: progress 95 gives index 96, 96 / 10
    // + 0.5 = 10.1 > 10, so the button is disabled and nothing is committed. onProgressChanged
    // re-enables it when the bar moves again.
    this.sprayWidthPlusButton.setOnClickListener {
      val index = sprayWidthSeekBar.progress + 1
      if (index / 10.0 + 0.5 > 10.0) {
        this.sprayWidthPlusButton.isEnabled = false
      } else {
        sprayWidthSeekBar.setProgress(index)
        this.commitSprayWidth()
      }
    }
    // At progress 0 the index is -1, giving 0.4 < 0.5, so the button disables itself instead of
    // stepping below the minimum.
    this.sprayWidthMinusButton.setOnClickListener {
      val index = sprayWidthSeekBar.progress - 1
      if (index / 10.0 + 0.5 < 0.5) {
        this.sprayWidthMinusButton.isEnabled = false
      } else {
        sprayWidthSeekBar.setProgress(index)
        this.commitSprayWidth()
      }
    }
    this.boundarySafeDistanceMinusButton.setOnClickListener {
      val index = boundarySafeDistanceSeekBar.progress - 1
      if (index / 10.0 + 0.5 < 0.5) {
        this.boundarySafeDistanceMinusButton.isEnabled = false
      } else {
        boundarySafeDistanceSeekBar.setProgress(index)
        this.commitBoundarySafeDistance()
      }
    }

    // The limit 15.0 equals 0.5 + 145 / 10, which is the top of this bar's range set in
    // initHeader.
    this.boundarySafeDistancePlusButton.setOnClickListener {
      val index = boundarySafeDistanceSeekBar.progress + 1
      if (index / 10.0 + 0.5 > 15.0) {
        this.boundarySafeDistancePlusButton.isEnabled = false
      } else {
        boundarySafeDistanceSeekBar.setProgress(index)
        this.commitBoundarySafeDistance()
      }
    }


    // The barrier bar starts at 1.5, so progress 0 is its lowest step and the minus button
    // disables there.
    this.barrierSafeDistanceMinusButton.setOnClickListener {
      val index = barrierSafeDistanceSeekBar.progress - 1
      if (index / 10.0 + 1.5 < 1.5) {
        this.barrierSafeDistanceMinusButton.isEnabled = false
      } else {
        barrierSafeDistanceSeekBar.setProgress(index)
        this.commitBarrierSafeDistance()
      }
    }


    // The limit 6.0 equals 1.5 + 45 / 10. Any exception thrown while stepping or committing is
    // printed and swallowed, so the click does not crash the sheet.
    this.barrierSafeDistancePlusButton.setOnClickListener {
      try {
        val index = barrierSafeDistanceSeekBar.progress + 1
        if (index / 10.0 + 1.5 > 6.0) {
          this.barrierSafeDistancePlusButton.isEnabled = false
        } else {
          barrierSafeDistanceSeekBar.setProgress(index)
          this.commitBarrierSafeDistance()
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    this.unspraySafeDistanceMinusButton.setOnClickListener {
      val index = unspraySafeDistanceSeekBar.progress - 1
      if (index / 10.0 + 0.5 < 0.5) {
        this.unspraySafeDistanceMinusButton.isEnabled = false
      } else {
        unspraySafeDistanceSeekBar.setProgress(index)
        this.commitUnspraySafeDistance()
      }
    }

    this.unspraySafeDistancePlusButton.setOnClickListener {
      val index = unspraySafeDistanceSeekBar.progress + 1
      // The limit 10.0 equals 0.5 + 95 / 10, which matches this bar's max.
      if (index / 10.0 + 0.5 > 10.0) {
        this.unspraySafeDistancePlusButton.isEnabled = false
      } else {
        unspraySafeDistanceSeekBar.setProgress(index)
        this.commitUnspraySafeDistance()
      }
    }
    // Dragging only refreshes the label and re-enables both buttons; the setting is stored once,
    // when the touch ends. onProgressChanged ignores fromUser, so setProgress calls from the
    // buttons and initFooter also re-enable the buttons. The buttons therefore commit by
    // themselves, since they raise no stop-tracking event.
    this.sprayWidthSeekBar.setOnSeekBarChangeListener(object :
      SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
      ) {
        this@RoundRouteSettingFragment.updateSprayWidthText(progress)
        sprayWidthPlusButton.isEnabled = true
        sprayWidthMinusButton.isEnabled = true
      }

      override fun onStartTrackingTouch(seekBar: SeekBar) {
      }

      override fun onStopTrackingTouch(seekBar: SeekBar) {
        this@RoundRouteSettingFragment.commitSprayWidth()
      }
    })
    // Same pattern for the no-spray distance: label and buttons update on every change, and the
    // value is stored on release.
    this.unspraySafeDistanceSeekBar.setOnSeekBarChangeListener(object :
      SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
      ) {
        this@RoundRouteSettingFragment.updateUnspraySafeDistanceText(progress)
        unspraySafeDistancePlusButton.isEnabled = true
        unspraySafeDistanceMinusButton.isEnabled = true
      }

      override fun onStartTrackingTouch(seekBar: SeekBar) {
      }

      override fun onStopTrackingTouch(seekBar: SeekBar) {
        this@RoundRouteSettingFragment.commitUnspraySafeDistance()
      }
    })

    // Boundary bar listener; a commit on release also sets boundaryChanged, which changes what
    // onDismiss reports.
    this.boundarySafeDistanceSeekBar.setOnSeekBarChangeListener(object :
      SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
      ) {
        this@RoundRouteSettingFragment.updateBoundarySafeDistanceText(progress)
        boundarySafeDistancePlusButton.isEnabled = true
        boundarySafeDistanceMinusButton.isEnabled = true
      }

      override fun onStartTrackingTouch(seekBar: SeekBar) {
      }

      override fun onStopTrackingTouch(seekBar: SeekBar) {
        this@RoundRouteSettingFragment.commitBoundarySafeDistance()
      }
    })

    // Obstacle bar listener; its labels use the 1.5 base, unlike the other three bars.
    this.barrierSafeDistanceSeekBar.setOnSeekBarChangeListener(object :
      SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
      ) {
        this@RoundRouteSettingFragment.updateBarrierSafeDistanceText(progress)
        barrierSafeDistanceMinusButton.isEnabled = true
        barrierSafeDistancePlusButton.isEnabled = true
      }

      override fun onStartTrackingTouch(seekBar: SeekBar) {
      }

      override fun onStopTrackingTouch(seekBar: SeekBar) {
        this@RoundRouteSettingFragment.commitBarrierSafeDistance()
      }
    })

    // Toggles the stored flag instead of reading isChecked, so it relies on initFooter having
    // synced the switch to settings.sprayWidthSelfAdjust.
    this.sprayWidthAdjustSwitch.setOnClickListener {
      if (this.mappingConfig != null) {
        val settings = this.mappingConfig!!.land.settings
        // Flips the stored boolean and notifies listeners; the switch's own checked state is left
        // to the widget.
        settings.sprayWidthSelfAdjust = !settings.sprayWidthSelfAdjust
        this.mappingConfig!!.notifyListeners()
        this.settingsDirty = true
      }
    }
  }

  /**
   * Binds every view of the sheet, fixes the seek bar ranges and configures numberFormat.
   * Everything else in the class depends on this having run first.
   */
  override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
    this.doneButton =
      container.findViewById<ImageButton>(ResourceIds.ib_round_route_setting_done)
    this.sprayWidthText =
      container.findViewById<TextView>(ResourceIds.tv_round_route_setting_spray_width)
    this.sprayWidthUnitText =
      container.findViewById<TextView>(ResourceIds.tv_round_route_setting_spray_width_unit)
    this.sprayWidthSeekBar =
      container.findViewById<AppCompatSeekBar>(ResourceIds.csb_round_route_setting_spray_width)
    this.sprayWidthPlusButton =
      container.findViewById<ImageButton>(ResourceIds.ib_round_route_setting_spray_width_plus)
    this.sprayWidthMinusButton =
      container.findViewById<ImageButton>(ResourceIds.ib_round_route_setting_spray_width_minus)
    this.boundarySafeDistanceMinusButton =
      container.findViewById<ImageButton>(ResourceIds.ib_round_route_setting_boundary_safe_distance_minus)
    this.boundarySafeDistancePlusButton =
      container.findViewById<ImageButton>(ResourceIds.ib_round_route_setting_boundary_safe_distance_plus)
    this.boundarySafeDistanceText =
      container.findViewById<TextView>(ResourceIds.tv_round_route_setting_boundary_safe_distance)
    this.boundarySafeDistanceUnitText =
      container.findViewById<TextView>(ResourceIds.tv_round_route_setting_boundary_safe_distance_unit)
    this.boundarySafeDistanceSeekBar =
      container.findViewById<AppCompatSeekBar>(ResourceIds.csb_round_route_setting_boundary_safe_distance)
    this.unspraySafeDistanceMinusButton =
      container.findViewById<ImageButton>(ResourceIds.ib_round_route_setting_unspray_safe_distance_minus)
    this.unspraySafeDistancePlusButton =
      container.findViewById<ImageButton>(ResourceIds.ib_round_route_setting_unspray_safe_distance_plus)
    this.unspraySafeDistanceText =
      container.findViewById<TextView>(ResourceIds.tv_round_route_setting_unspray_safe_distance)
    this.unspraySafeDistanceUnitText =
      container.findViewById<TextView>(ResourceIds.tv_round_route_setting_unspray_safe_distance_unit)
    this.unspraySafeDistanceSeekBar =
      container.findViewById<AppCompatSeekBar>(ResourceIds.csb_round_route_setting_unspray_safe_distance)
    this.barrierSafeDistanceMinusButton =
      container.findViewById<ImageButton>(ResourceIds.ib_round_route_setting_barrier_safe_distance_minus)
    this.barrierSafeDistancePlusButton =
      container.findViewById<ImageButton>(ResourceIds.ib_round_route_setting_barrier_safe_distance_plus)
    this.barrierSafeDistanceText =
      container.findViewById<TextView>(ResourceIds.tv_round_route_setting_barrier_safe_distance)
    this.barrierSafeDistanceUnitText =
      container.findViewById<TextView>(ResourceIds.tv_round_route_setting_barrier_safe_distance_unit)
    this.barrierSafeDistanceSeekBar =
      container.findViewById<AppCompatSeekBar>(ResourceIds.csb_round_route_setting_barrier_safe_distance)
    this.sprayWidthAdjustSwitch =
      container.findViewById<SwitchCompat>(ResourceIds.sc_round_route_setting_route_spray_width_adjust)
    // Each progress step is a tenth above the setting's minimum value
    this.sprayWidthSeekBar.max = 95
    // With an increment of 1, keyboard steps move a bar by one tenth, the same as the plus and
    // minus buttons.
    this.sprayWidthSeekBar.setKeyProgressIncrement(1)
    // 145 steps cover 0.5 to 15.0.
    this.boundarySafeDistanceSeekBar.max = 145
    this.boundarySafeDistanceSeekBar.setKeyProgressIncrement(1)
    // 45 steps cover 1.5 to 6.0.
    this.barrierSafeDistanceSeekBar.max = 45
    this.barrierSafeDistanceSeekBar.setKeyProgressIncrement(1)
    // 95 steps cover 0.5 to 10.0, the same range as spray width.
    this.unspraySafeDistanceSeekBar.max = 95
    this.unspraySafeDistanceSeekBar.setKeyProgressIncrement(1)
    // Values are shown with at most one decimal and without thousands separators, for example 12.5
    // rather than 12.50.
    this.numberFormat.maximumFractionDigits = 1
    this.numberFormat.setGroupingUsed(false)
  }

  /**
   * Converts the boundary bar's progress back to a distance and stores it. Example: progress 10
   * gives 0.5 + 1.0 = 1.5. This is the only commit that sets boundaryChanged.
   */
  private fun commitBoundarySafeDistance() {
    val fraction = 0.5 + boundarySafeDistanceSeekBar.progress.toDouble() / (10.0 as Double)
    if (this.mappingConfig != null) {
      this.mappingConfig!!.land.settings.boundSafeDistance = fraction
      this.mappingConfig!!.notifyListeners()
    }
    this.settingsDirty = true
    this.boundaryChanged = true
  }

  /**
   * Progress p is stored as 0.5 + p / 10 in noSprayBoundSafeDistance; for example, 25 becomes 3.0.
   */
  private fun commitUnspraySafeDistance() {
    val overlap = 0.5 + unspraySafeDistanceSeekBar.progress.toDouble() / (10.0 as Double)
    if (this.mappingConfig != null) {
      this.mappingConfig!!.land.settings.noSprayBoundSafeDistance = overlap
      this.mappingConfig!!.notifyListeners()
    }
    this.settingsDirty = true
  }

  /**
   * Progress p is stored as 1.5 + p / 10 in obstacleBoundSafeDistance; for example, 5 becomes 2.0.
   */
  private fun commitBarrierSafeDistance() {
    val width = 1.5 + barrierSafeDistanceSeekBar.progress.toDouble() / (10.0 as Double)
    if (this.mappingConfig != null) {
      this.mappingConfig!!.land.settings.obstacleBoundSafeDistance = width
      this.mappingConfig!!.notifyListeners()
    }
    this.settingsDirty = true
  }

  /**
   * Progress p is stored as 0.5 + p / 10 in sprayWidth; for example, 27 becomes 3.2.
   */
  private fun commitSprayWidth() {
    val newWidth = 0.5 + sprayWidthSeekBar.progress.toDouble() / (10.0 as Double)
    if (this.mappingConfig != null) {
      this.mappingConfig!!.land.settings.sprayWidth = newWidth
      this.mappingConfig!!.notifyListeners()
    }
    this.settingsDirty = true
  }

  /**
   * Formats progress as a boundary distance in the display unit and colors it. Progress 0 to 9
   * gives 0.5 to 1.4, which is drawn in red on both value and unit. Progress 10 and above gives
   * normal text, with the unit in the lighter text color.
   */
  private fun updateBoundarySafeDistanceText(progress: Int) {
    val distance = 0.5 + progress.toDouble() / (10.0 as Double)
    val str: String = this.lengthUnit.formatWithFlags(this.lengthUnit.factor * distance, this.numberFormat, 2)

    // 判断距离是否小于1.5
    if (distance < 1.5) {
      this.boundarySafeDistanceText.setTextColor(this.getUiHelper().getColor(MappingColorRes.base_color_red))
      this.boundarySafeDistanceUnitText.setTextColor(this.getUiHelper().getColor(MappingColorRes.base_color_red))
    } else {
      this.boundarySafeDistanceText.setTextColor(this.getUiHelper().getColor(MappingColorRes.base_color_text))
      this.boundarySafeDistanceUnitText.setTextColor(this.getUiHelper().getColor(MappingColorRes.base_color_text_light))
    }

    this.boundarySafeDistanceText.text = str
    this.boundarySafeDistanceUnitText.text = this.lengthUnit.symbol
  }

  /**
   * Same conversion and 1.5 threshold for the no-spray distance, so progress below 10 is shown in
   * red.
   */
  private fun updateUnspraySafeDistanceText(progress: Int) {
    val distance = 0.5 + progress.toDouble() / (10.0 as Double)
    val str: String =
      this.lengthUnit.formatWithFlags(this.lengthUnit.factor * distance, numberFormat, 2)
    if (distance < 1.5) {
      this.unspraySafeDistanceText.setTextColor(
        this.getUiHelper().getColor(
          MappingColorRes.base_color_red
        )
      )
      this.unspraySafeDistanceUnitText.setTextColor(
        this.getUiHelper().getColor(
          MappingColorRes.base_color_red
        )
      )
    } else {
      this.unspraySafeDistanceText.setTextColor(
        this.getUiHelper().getColor(
          MappingColorRes.base_color_text
        )
      )
      this.unspraySafeDistanceUnitText.setTextColor(
        this.getUiHelper().getColor(
          MappingColorRes.base_color_text_light
        )
      )
    }
    this.unspraySafeDistanceText.setText(str)
    this.unspraySafeDistanceUnitText.setText(this.lengthUnit.symbol)
  }

  /**
   * Uses a base of 1.5, so progress 0 already yields 1.5 and is drawn with the normal text colors.
   */
  private fun updateBarrierSafeDistanceText(progress: Int) {
    val distance = 1.5 + progress.toDouble() / (10.0 as Double)
    val str: String =
      this.lengthUnit.formatWithFlags(this.lengthUnit.factor * distance, numberFormat, 2)
    if (distance < 1.5) {
      this.barrierSafeDistanceText.setTextColor(
        this.getUiHelper().getColor(
          MappingColorRes.base_color_red
        )
      )
      this.barrierSafeDistanceUnitText.setTextColor(
        this.getUiHelper().getColor(
          MappingColorRes.base_color_red
        )
      )
    } else {
      this.barrierSafeDistanceText.setTextColor(
        this.getUiHelper().getColor(
          MappingColorRes.base_color_text
        )
      )
      this.barrierSafeDistanceUnitText.setTextColor(
        this.getUiHelper().getColor(
          MappingColorRes.base_color_text_light
        )
      )
    }
    this.barrierSafeDistanceText.setText(str)
    this.barrierSafeDistanceUnitText.setText(this.lengthUnit.symbol)
  }

  /**
   * Spray width is only formatted and labeled; unlike the safe distances, it gets no warning
   * color.
   */
  private fun updateSprayWidthText(progress: Int) {
    val width = 0.5 + progress.toDouble() / (10.0 as Double)
    val str: String = this.lengthUnit.formatWithFlags(width * this.lengthUnit.factor, numberFormat, 2)
    this.sprayWidthText.setText(str)
    this.sprayWidthUnitText.setText(this.lengthUnit.symbol)
  }

  /**
   * Reports changes before the dialog is torn down, and only if something was committed. Example:
   * when only spray width moved, the listener receives onSettingsChanged(false).
   */
  override fun onDismiss(dialog: DialogInterface) {
    if (this.settingsDirty && this.dismissListener != null) {
      val currentSettingsChangeListener: SettingsChangeListener =
        dismissListener!!
      currentSettingsChangeListener.onSettingsChanged(this.boundaryChanged)
    }
    super.onDismiss(dialog)
  }

  override fun onCleanup() {
  }

  /**
   * Implemented by whoever sets dismissListener. The argument is true when a boundary distance
   * commit happened while the sheet was open.
   */
  interface SettingsChangeListener {
    fun onSettingsChanged(value: Boolean)
  }
  /**
   * Runs on every pause, whether or not anything changed, and saves each distance with
   * Double.toString, for example "3.2". Mode 0 is Context.MODE_PRIVATE, and each key is written
   * through its own editor and apply call.
   */
  override fun onPause() {
    super.onPause()
    if (this.mappingConfig != null) {
      val settings = this.mappingConfig!!.land.settings
      val newWidth = settings.sprayWidth
      val mBoundSafeDistance = settings.boundSafeDistance
      val mObstacleBoundSafeDistance = settings.obstacleBoundSafeDistance
      val mNoSprayBoundSafeDistance = settings.noSprayBoundSafeDistance
      val preferences = requireContext().getSharedPreferences("mapping_options", 0)
      preferences.edit().putString("SprayWidth", newWidth.toString()).apply()
      preferences.edit().putString("BoundSafeDistance", mBoundSafeDistance.toString()).apply()
      preferences.edit().putString("ObstacleBoundSafeDistance", mObstacleBoundSafeDistance.toString()).apply()
      preferences.edit().putString("NoSprayBoundSafeDistance", mNoSprayBoundSafeDistance.toString()).apply()
    }
  }
}
