/*
 * Dialog for editing a tap-and-go StandardRoute.Option with a speed slider, a height slider and a
 * terrain switch. Because option and uav are lateinit, both must be set before the view is
 * created, since onViewCreated reads them to set slider ranges and starting values. Each slider
 * move writes straight into the option object, so the caller sees edits without a result callback,
 * and speed changes are also saved to the profile database. dismissListener2 runs after the base
 * dismiss handling.
 */
package app.uav.mission.homepoint.util

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseDialog
import app.uav.R
import app.uav.model.Uav
import app.util.NumberFormats as FloatFormat
import callback.ui.OnDismissListener
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB
import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.ProfileEntity
import com.ralranix.agri.operation.uav.p.base.model.uav.util.UavParams
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView
import kotlinx.android.synthetic.main.p_uav_dialog_tap_and_go_config.*
import app.unit.LengthUnits
import app.unit.SpeedUnits
import java.util.Objects

class TapAndGoConfigDialog : BaseDialog() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contentView = inflater.inflate(
            R.layout.p_uav_dialog_tap_and_go_config, contentFrame)
        setTitleResId(R.string.p_uav_tapandgo_title)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    lateinit var option: StandardRoute.Option

    lateinit var uav: Uav

    var dismissListener2: OnDismissListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener2?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The top speed depends on whether obstacle avoidance is on for this uav, so the range can
        // differ between aircraft.
        sb_speed.setMax(UavParams.getMaxSpeed(UavParams.isAutoObstacleAvoidEnabled(uav)))
        sb_speed.setMin(UavParams.getMinSpeed())
        sb_speed.setStep(0.1)
        sb_speed.setUnitText(
            SpeedUnits.getDefault().symbol)
        sb_speed.setListener(object: SeekBarAdvancedView.ValueListener {
            override fun onValueChanged(value: Double) {
                option.speed = (value / 1)

                // the chosen speed is remembered in the profile, in tenths
                val db = Objects.requireNonNull<PrivateDB>(PrivateDB.instance, "Personal DB was not init")
                // Each change, not only confirmation, inserts a profile row keyed TAP_AND_GO, 0,
                // SPEED; a value of 4.5 is stored as the string "45", with toInt dropping any
                // further decimals.
                db.profileDao().insert(
                    ProfileEntity("TAP_AND_GO", "0", "SPEED", (value * 10).toInt().toString()))
            }

            override fun formatValue(value: Double): String {
                return FloatFormat.f1(value)
            }

            override fun onValueConfirmed(value: Double) {
                option.speed = (value / 1)
            }
        })
        sb_speed.setValue(option.speed)

        // The maximum height depends on terrain mode, which is why the switch below recomputes it.
        sb_height.setMax(UavParams.getMaxHeight(uav, option.terrain.mode))
        sb_height.setMin(1.0)
        sb_height.setStep(0.1)

        sb_height.setUnitText(
            LengthUnits.getDefault().symbol)
        sb_height.setListener(object: SeekBarAdvancedView.ValueListener {
            // The slider shows height in the default length unit, and dividing by ratio converts
            // it back for option.height; with a ratio of 2, a slider value of 60 stores 30.
            override fun onValueChanged(value: Double) { option.height = value / LengthUnits.getDefault().ratio }

            override fun formatValue(value: Double): String {
                return FloatFormat.f1(value)
            }

            override fun onValueConfirmed(value: Double) { option.height = value / LengthUnits.getDefault().ratio }
        })

        sb_height.setValue(option.height * LengthUnits.getDefault().ratio)

        sw_terrain.isChecked = option.terrain.mode == 1
        sw_terrain.setOnCheckedChangeListener { _, checked -> option.terrain.mode = if (checked) 1 else 0;
            // Only the maximum is recomputed for the new terrain mode; the current height value is
            // not rescaled here.
            sb_height.setMax(UavParams.getMaxHeight(uav, option.terrain.mode))
        }
    }
}
