/*
 * Shows a full-screen debug page of spray cannon readings and refreshes it each time a
 * PollingConfig event arrives while the fragment is started. onStart registers the fragment for
 * events and onStop unregisters it, so onUiChange runs only between the two, on the main thread.
 * Each event makes onUiChange fetch the cannon status tag from deviceManager and write every field
 * into its TextView. Mode and container codes become localized strings through switches, on/off
 * codes through ternaries, pan-tilt status bits through getPitchStatusText and getYawStatusText,
 * and the rest appear as raw numbers. Views come from findCachedView, whose id-to-view map is
 * shared state that onDestroyView and onCleanup clear, so a rebuilt view hierarchy is looked up
 * afresh.
 */
package app.ugv.cannon;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import app.util.ByteConverter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.common.ResUtils;
import app.talvevex.RugvDevice;
import app.talvevex.looper.PollingConfig;
import app.status.CannonState;
import app.device.monitor.Tagged;
import app.ui.fragment2.KitFragment;
import app.util.TextUtils2;
import kotlin.jvm.internal.Intrinsics;

/**
 * 喷雾炮技术信息调试页面
 * */
public final class SprayCannonDebugFragment extends KitFragment {

    /**
     * Device whose tag store supplies the cannon status. While it is null, every PollingConfig
     * event is ignored and the page keeps its last text.
     */
    public RugvDevice deviceManager;
    /**
     * Created lazily and filled by findCachedView, this map goes from view id to the View found
     * for it. It holds views of the current view hierarchy only, so it is cleared whenever that
     * hierarchy goes away.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super stops views of the destroyed hierarchy from being handed out if the
        // view is created again. A null map means no lookup ever ran, so there is nothing to
        // clear.
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        // Each ViewIds entry used in onUiChange has to exist in this layout: a missing one makes
        // findCachedView return null, and the not-null check after it then throws.
        return LayoutIds.rugv_dialog_fogcannon_debug_info;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here pairs with the unregister call in onStop, so updates are drawn only
        // while the fragment is started. A later onStart registers again.
        ByteConverter.registerEventBus(this);
    }

    /**
     * Delivery on the main thread is needed because TextView.setText must run there. The event's
     * own fields are never read; the event only triggers a fresh read of the cannon state.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final void onUiChange(PollingConfig event) {
        // The field is read once into a local, so the null check and the tag lookup use the same
        // reference.
        RugvDevice device = this.deviceManager;
        if (device != null) {
            // Only a tag that is a CannonState is used. A missing tag (null) or one of another
            // type fails the instanceof test, and the method then returns without touching any
            // view.
            Tagged status = device.findTag("r_ugv_status_cannon");
            CannonState cannonState = status instanceof CannonState ? (CannonState)status : null;
            if (cannonState != null) {
                // Every lookup goes through findCachedView. If the id is absent from the layout or
                // the root view is gone, the Intrinsics check right after it throws a
                // NullPointerException naming the view, and the rest of the update is skipped.
                TextView tvSprayMode = (TextView)this.findCachedView(ViewIds.tv_spray_mode);
                Intrinsics.checkNotNullExpressionValue(tvSprayMode, "tv_spray_mode");
                String sprayModeText;
                // Mode codes 0 to 6 map to the stop, manual, calibration, learning, replay,
                // automatic and semi-automatic texts. Any other code, for example 7 or -1, shows
                // the common unknown text instead of failing.
                switch(cannonState.getSystemMode()) {
                case 0:
                    sprayModeText = this.getString(StringResources.r_ugv_device_stop);
                    Intrinsics.checkNotNullExpressionValue(sprayModeText, "getString(R.string.r_ugv_device_stop)");
                    break;
                case 1:
                    sprayModeText = this.getString(StringResources.r_ugv_device_manual_mode);
                    Intrinsics.checkNotNullExpressionValue(sprayModeText, "getString(R.string.r_ugv_device_manual_mode)");
                    break;
                case 2:
                    sprayModeText = this.getString(StringResources.r_ugv_device_calibration_mode);
                    Intrinsics.checkNotNullExpressionValue(sprayModeText, "getString(R.string.r_ugv_device_calibration_mode)");
                    break;
                case 3:
                    sprayModeText = this.getString(StringResources.r_ugv_device_learning_mode);
                    Intrinsics.checkNotNullExpressionValue(sprayModeText, "getString(R.string.r_ugv_device_learning_mode)");
                    break;
                case 4:
                    sprayModeText = this.getString(StringResources.r_ugv_device_replay_mode);
                    Intrinsics.checkNotNullExpressionValue(sprayModeText, "getString(R.string.r_ugv_device_replay_mode)");
                    break;
                case 5:
                    sprayModeText = this.getString(StringResources.r_ugv_device_automatic_mode);
                    Intrinsics.checkNotNullExpressionValue(sprayModeText, "getString(R.string.r_ugv_device_automatic_mode)");
                    break;
                case 6:
                    sprayModeText = this.getString(StringResources.r_ugv_device_semiautomatic_mode);
                    Intrinsics.checkNotNullExpressionValue(sprayModeText, "getString(R.string.r_ugv…evice_semiautomatic_mode)");
                    break;
                default:
                    sprayModeText = this.getString(StringResources.r_ugv_common_unknown);
                    Intrinsics.checkNotNullExpressionValue(sprayModeText, "getString(R.string.r_ugv_common_unknown)");
                }

                tvSprayMode.setText((CharSequence)sprayModeText);
                TextView tvSystemStatus = (TextView)this.findCachedView(ViewIds.tv_system_status);
                Intrinsics.checkNotNullExpressionValue(tvSystemStatus, "tv_system_status");
                // System status is a plain zero test. 0 shows the ok text taken from the
                // network-status strings, and any nonzero code, for example 3, shows the exception
                // text without telling codes apart. The exception status on the next lines follows
                // the same rule.
                tvSystemStatus.setText((CharSequence)this.getString(cannonState.getSystemStatus() == 0 ? StringResources.r_ugv_xlink_network_status_ok : StringResources.r_ugv_common_exception));
                TextView tvExceptionStatus = (TextView)this.findCachedView(ViewIds.tv_exception_status);
                Intrinsics.checkNotNullExpressionValue(tvExceptionStatus, "tv_exception_status");
                tvExceptionStatus.setText((CharSequence)this.getString(cannonState.getExceptionStatus() == 0 ? StringResources.r_ugv_xlink_network_status_ok : StringResources.r_ugv_common_exception));
                TextView tvContainerStatus = (TextView)this.findCachedView(ViewIds.tv_container_status);
                Intrinsics.checkNotNullExpressionValue(tvContainerStatus, "tv_container_status");
                String containerStatusText;
                // Container codes 0 to 3 map to ok, no box, box empty and float exception; every
                // other code falls to unknown.
                switch(cannonState.getContainerStatus()) {
                case 0:
                    containerStatusText = this.getString(StringResources.r_ugv_common_status_ok);
                    Intrinsics.checkNotNullExpressionValue(containerStatusText, "getString(R.string.r_ugv_common_status_ok)");
                    break;
                case 1:
                    containerStatusText = this.getString(StringResources.r_ugv_device_no_box);
                    Intrinsics.checkNotNullExpressionValue(containerStatusText, "getString(R.string.r_ugv_device_no_box)");
                    break;
                case 2:
                    containerStatusText = this.getString(StringResources.r_ugv_device_box_empty);
                    Intrinsics.checkNotNullExpressionValue(containerStatusText, "getString(R.string.r_ugv_device_box_empty)");
                    break;
                case 3:
                    containerStatusText = this.getString(StringResources.r_ugv_device_box_float_exception);
                    Intrinsics.checkNotNullExpressionValue(containerStatusText, "getString(R.string.r_ugv…vice_box_float_exception)");
                    break;
                default:
                    containerStatusText = this.getString(StringResources.r_ugv_common_unknown);
                    Intrinsics.checkNotNullExpressionValue(containerStatusText, "getString(R.string.r_ugv_common_unknown)");
                }

                tvContainerStatus.setText((CharSequence)containerStatusText);
                TextView tvPowerStatus = (TextView)this.findCachedView(ViewIds.tv_power_status);
                Intrinsics.checkNotNullExpressionValue(tvPowerStatus, "tv_power_status");
                // Here 0 means offline and every nonzero value means online. That is the opposite
                // sense from the two status lines above, where 0 is the good case.
                tvPowerStatus.setText((CharSequence)this.getString(cannonState.getPowerStatus() == 0 ? StringResources.r_ugv_common_offline : StringResources.r_ugv_common_online));
                TextView tvContainerResidual = (TextView)this.findCachedView(ViewIds.tv_container_residual);
                // The residual is printed as its raw number with "ml" appended and no scaling, so
                // 350 becomes 350ml. The view and its id name are passed to
                // TextUtils2.newCheckedBuilder before the text is built.
                tvContainerResidual.setText((CharSequence)TextUtils2.newCheckedBuilder(tvContainerResidual, "tv_container_residual").append(String.valueOf(cannonState.getContainerResidual())).append("ml").toString());
                // pump0 feeds the left column and pump1 the right. Both must be non-null here,
                // because their getters are called without a check.
                CannonState.PumpData leftPump = cannonState.pump0;
                CannonState.PumpData rightPump = cannonState.pump1;
                TextView tvLeftPumpFlow = (TextView)this.findCachedView(ViewIds.tv_left_pump_flow);
                Intrinsics.checkNotNullExpressionValue(tvLeftPumpFlow, "tv_left_pump_flow");
                // Flow, rate, speed, currents, voltages and temperatures are shown as raw numbers
                // via String.valueOf, with no unit or scaling, unlike the pan-tilt angles further
                // down.
                tvLeftPumpFlow.setText((CharSequence)String.valueOf(leftPump.getPumpFlow()));
                TextView tvLeftPumpRate = (TextView)this.findCachedView(ViewIds.tv_left_pump_rate);
                Intrinsics.checkNotNullExpressionValue(tvLeftPumpRate, "tv_left_pump_rate");
                tvLeftPumpRate.setText((CharSequence)String.valueOf(leftPump.getPumpRate()));
                TextView tvLeftPumpSpeed = (TextView)this.findCachedView(ViewIds.tv_left_pump_speed);
                Intrinsics.checkNotNullExpressionValue(tvLeftPumpSpeed, "tv_left_pump_speed");
                tvLeftPumpSpeed.setText((CharSequence)String.valueOf(leftPump.getPumpSpeed()));
                TextView tvLeftPumpCurrent = (TextView)this.findCachedView(ViewIds.tv_left_pump_current);
                Intrinsics.checkNotNullExpressionValue(tvLeftPumpCurrent, "tv_left_pump_current");
                tvLeftPumpCurrent.setText((CharSequence)String.valueOf(leftPump.getPumpCurrent()));
                TextView tvLeftFanVoltage = (TextView)this.findCachedView(ViewIds.tv_left_fan_voltage);
                Intrinsics.checkNotNullExpressionValue(tvLeftFanVoltage, "tv_left_fan_voltage");
                tvLeftFanVoltage.setText((CharSequence)String.valueOf(leftPump.getFanVoltage()));
                TextView tvLeftFanCurrent = (TextView)this.findCachedView(ViewIds.tv_left_fan_current);
                Intrinsics.checkNotNullExpressionValue(tvLeftFanCurrent, "tv_left_fan_current");
                tvLeftFanCurrent.setText((CharSequence)String.valueOf(leftPump.getFanCurrent()));
                TextView tvLeftFanTemp = (TextView)this.findCachedView(ViewIds.tv_left_fan_temp);
                Intrinsics.checkNotNullExpressionValue(tvLeftFanTemp, "tv_left_fan_temp");
                tvLeftFanTemp.setText((CharSequence)String.valueOf(leftPump.getFanTemp()));
                TextView tvLeftAtomizerSpeed = (TextView)this.findCachedView(ViewIds.tv_left_atomizer_speed);
                Intrinsics.checkNotNullExpressionValue(tvLeftAtomizerSpeed, "tv_left_atomizer_speed");
                tvLeftAtomizerSpeed.setText((CharSequence)String.valueOf(leftPump.getAtomizerSpeed()));
                TextView tvLeftAtomizerVoltage = (TextView)this.findCachedView(ViewIds.tv_left_atomizer_voltage);
                Intrinsics.checkNotNullExpressionValue(tvLeftAtomizerVoltage, "tv_left_atomizer_voltage");
                tvLeftAtomizerVoltage.setText((CharSequence)String.valueOf(leftPump.getAtomizerVoltage()));
                TextView tvLeftAtomizerCurrent = (TextView)this.findCachedView(ViewIds.tv_left_atomizer_current);
                Intrinsics.checkNotNullExpressionValue(tvLeftAtomizerCurrent, "tv_left_atomizer_current");
                tvLeftAtomizerCurrent.setText((CharSequence)String.valueOf(leftPump.getAtomizerCurrent()));
                TextView tvLeftAtomizerTemp = (TextView)this.findCachedView(ViewIds.tv_left_atomizer_temp);
                Intrinsics.checkNotNullExpressionValue(tvLeftAtomizerTemp, "tv_left_atomizer_temp");
                tvLeftAtomizerTemp.setText((CharSequence)String.valueOf(leftPump.getAtomizerTemp()));
                TextView tvLeftPumpStatus = (TextView)this.findCachedView(ViewIds.tv_left_pump_status);
                Intrinsics.checkNotNullExpressionValue(tvLeftPumpStatus, "tv_left_pump_status");
                // Pump, atomizer and fan status codes are printed as bare numbers rather than
                // decoded to text the way the pan-tilt statuses are.
                tvLeftPumpStatus.setText((CharSequence)String.valueOf(leftPump.getPumpStatus()));
                TextView tvLeftAtomizerStatus = (TextView)this.findCachedView(ViewIds.tv_left_atomizer_status);
                Intrinsics.checkNotNullExpressionValue(tvLeftAtomizerStatus, "tv_left_atomizer_status");
                tvLeftAtomizerStatus.setText((CharSequence)String.valueOf(leftPump.getAtomizerStatus()));
                TextView tvLeftFanStatus = (TextView)this.findCachedView(ViewIds.tv_left_fan_status);
                Intrinsics.checkNotNullExpressionValue(tvLeftFanStatus, "tv_left_fan_status");
                tvLeftFanStatus.setText((CharSequence)String.valueOf(leftPump.getFanStatus()));
                // The right column repeats the left block field for field and in the same order,
                // reading from pump1. The two columns match only if both blocks are changed
                // together.
                TextView tvRightPumpFlow = (TextView)this.findCachedView(ViewIds.tv_right_pump_flow);
                Intrinsics.checkNotNullExpressionValue(tvRightPumpFlow, "tv_right_pump_flow");
                tvRightPumpFlow.setText((CharSequence)String.valueOf(rightPump.getPumpFlow()));
                TextView tvRightPumpRate = (TextView)this.findCachedView(ViewIds.tv_right_pump_rate);
                Intrinsics.checkNotNullExpressionValue(tvRightPumpRate, "tv_right_pump_rate");
                tvRightPumpRate.setText((CharSequence)String.valueOf(rightPump.getPumpRate()));
                TextView tvRightPumpSpeed = (TextView)this.findCachedView(ViewIds.tv_right_pump_speed);
                Intrinsics.checkNotNullExpressionValue(tvRightPumpSpeed, "tv_right_pump_speed");
                tvRightPumpSpeed.setText((CharSequence)String.valueOf(rightPump.getPumpSpeed()));
                TextView tvRightPumpCurrent = (TextView)this.findCachedView(ViewIds.tv_right_pump_current);
                Intrinsics.checkNotNullExpressionValue(tvRightPumpCurrent, "tv_right_pump_current");
                tvRightPumpCurrent.setText((CharSequence)String.valueOf(rightPump.getPumpCurrent()));
                TextView tvRightFanVoltage = (TextView)this.findCachedView(ViewIds.tv_right_fan_voltage);
                Intrinsics.checkNotNullExpressionValue(tvRightFanVoltage, "tv_right_fan_voltage");
                tvRightFanVoltage.setText((CharSequence)String.valueOf(rightPump.getFanVoltage()));
                TextView tvRightFanCurrent = (TextView)this.findCachedView(ViewIds.tv_right_fan_current);
                Intrinsics.checkNotNullExpressionValue(tvRightFanCurrent, "tv_right_fan_current");
                tvRightFanCurrent.setText((CharSequence)String.valueOf(rightPump.getFanCurrent()));
                TextView tvRightFanTemp = (TextView)this.findCachedView(ViewIds.tv_right_fan_temp);
                Intrinsics.checkNotNullExpressionValue(tvRightFanTemp, "tv_right_fan_temp");
                tvRightFanTemp.setText((CharSequence)String.valueOf(rightPump.getFanTemp()));
                TextView tvRightAtomizerSpeed = (TextView)this.findCachedView(ViewIds.tv_right_atomizer_speed);
                Intrinsics.checkNotNullExpressionValue(tvRightAtomizerSpeed, "tv_right_atomizer_speed");
                tvRightAtomizerSpeed.setText((CharSequence)String.valueOf(rightPump.getAtomizerSpeed()));
                TextView tvRightAtomizerVoltage = (TextView)this.findCachedView(ViewIds.tv_right_atomizer_voltage);
                Intrinsics.checkNotNullExpressionValue(tvRightAtomizerVoltage, "tv_right_atomizer_voltage");
                tvRightAtomizerVoltage.setText((CharSequence)String.valueOf(rightPump.getAtomizerVoltage()));
                TextView tvRightAtomizerCurrent = (TextView)this.findCachedView(ViewIds.tv_right_atomizer_current);
                Intrinsics.checkNotNullExpressionValue(tvRightAtomizerCurrent, "tv_right_atomizer_current");
                tvRightAtomizerCurrent.setText((CharSequence)String.valueOf(rightPump.getAtomizerCurrent()));
                TextView tvRightAtomizerTemp = (TextView)this.findCachedView(ViewIds.tv_right_atomizer_temp);
                Intrinsics.checkNotNullExpressionValue(tvRightAtomizerTemp, "tv_right_atomizer_temp");
                tvRightAtomizerTemp.setText((CharSequence)String.valueOf(rightPump.getAtomizerTemp()));
                TextView tvRightPumpStatus = (TextView)this.findCachedView(ViewIds.tv_right_pump_status);
                Intrinsics.checkNotNullExpressionValue(tvRightPumpStatus, "tv_right_pump_status");
                tvRightPumpStatus.setText((CharSequence)String.valueOf(rightPump.getPumpStatus()));
                TextView tvRightAtomizerStatus = (TextView)this.findCachedView(ViewIds.tv_right_atomizer_status);
                Intrinsics.checkNotNullExpressionValue(tvRightAtomizerStatus, "tv_right_atomizer_status");
                tvRightAtomizerStatus.setText((CharSequence)String.valueOf(rightPump.getAtomizerStatus()));
                TextView tvRightFanStatus = (TextView)this.findCachedView(ViewIds.tv_right_fan_status);
                Intrinsics.checkNotNullExpressionValue(tvRightFanStatus, "tv_right_fan_status");
                tvRightFanStatus.setText((CharSequence)String.valueOf(rightPump.getFanStatus()));
                // panTiltLeft and panTiltRight feed the left and right gimbal columns and, like
                // the pumps, must be non-null.
                CannonState.PanTiltState leftPanTilt = cannonState.panTiltLeft;
                CannonState.PanTiltState rightPanTilt = cannonState.panTiltRight;
                TextView tvLeftPitchAngle = (TextView)this.findCachedView(ViewIds.tv_left_pitch_angle);
                Intrinsics.checkNotNullExpressionValue(tvLeftPitchAngle, "tv_left_pitch_angle");
                // The raw angle is widened to double and scaled by 0.1, so a raw 455 is shown as
                // about 45.5. String.valueOf of the double may print extra digits left by binary
                // rounding.
                double pitchAngle = (double)leftPanTilt.getPitchAngle();
                Double.isNaN(pitchAngle);
                Double.isNaN(pitchAngle);
                tvLeftPitchAngle.setText((CharSequence)String.valueOf(pitchAngle * 0.1D));
                TextView tvLeftYawAngle = (TextView)this.findCachedView(ViewIds.tv_left_yaw_angle);
                Intrinsics.checkNotNullExpressionValue(tvLeftYawAngle, "tv_left_yaw_angle");
                double yawAngle = (double)leftPanTilt.getYawAngle();
                Double.isNaN(yawAngle);
                Double.isNaN(yawAngle);
                tvLeftYawAngle.setText((CharSequence)String.valueOf(yawAngle * 0.1D));
                TextView tvLeftPitchVoltage = (TextView)this.findCachedView(ViewIds.tv_left_pitch_voltage);
                Intrinsics.checkNotNullExpressionValue(tvLeftPitchVoltage, "tv_left_pitch_voltage");
                // Voltage, current and temperature of both axes are shown unscaled, unlike the two
                // angles just above.
                tvLeftPitchVoltage.setText((CharSequence)String.valueOf(leftPanTilt.getPitchVoltage()));
                TextView tvLeftPitchCurrent = (TextView)this.findCachedView(ViewIds.tv_left_pitch_current);
                Intrinsics.checkNotNullExpressionValue(tvLeftPitchCurrent, "tv_left_pitch_current");
                tvLeftPitchCurrent.setText((CharSequence)String.valueOf(leftPanTilt.getPitchCurrent()));
                TextView tvLeftYawVoltage = (TextView)this.findCachedView(ViewIds.tv_left_yaw_voltage);
                Intrinsics.checkNotNullExpressionValue(tvLeftYawVoltage, "tv_left_yaw_voltage");
                tvLeftYawVoltage.setText((CharSequence)String.valueOf(leftPanTilt.getYawVoltage()));
                TextView tvLeftYawCurrent = (TextView)this.findCachedView(ViewIds.tv_left_yaw_current);
                Intrinsics.checkNotNullExpressionValue(tvLeftYawCurrent, "tv_left_yaw_current");
                tvLeftYawCurrent.setText((CharSequence)String.valueOf(leftPanTilt.getYawCurrent()));
                TextView tvLeftPitchTemp = (TextView)this.findCachedView(ViewIds.tv_left_pitch_temp);
                Intrinsics.checkNotNullExpressionValue(tvLeftPitchTemp, "tv_left_pitch_temp");
                tvLeftPitchTemp.setText((CharSequence)String.valueOf(leftPanTilt.getPitchTemp()));
                TextView tvLeftYawTemp = (TextView)this.findCachedView(ViewIds.tv_left_yaw_temp);
                Intrinsics.checkNotNullExpressionValue(tvLeftYawTemp, "tv_left_yaw_temp");
                tvLeftYawTemp.setText((CharSequence)String.valueOf(leftPanTilt.getYawTemp()));
                TextView tvLeftPitchStatus = (TextView)this.findCachedView(ViewIds.tv_left_pitch_status);
                Intrinsics.checkNotNullExpressionValue(tvLeftPitchStatus, "tv_left_pitch_status");
                // Axis statuses are bit fields decoded by getPitchStatusText and getYawStatusText.
                // The IMU init code goes through getImuInitStatusText.
                tvLeftPitchStatus.setText((CharSequence)this.getPitchStatusText(leftPanTilt.getPitchStatus()));
                TextView tvLeftYawStatus = (TextView)this.findCachedView(ViewIds.tv_left_yaw_status);
                Intrinsics.checkNotNullExpressionValue(tvLeftYawStatus, "tv_left_yaw_status");
                tvLeftYawStatus.setText((CharSequence)this.getYawStatusText(leftPanTilt.getYawStatus()));
                TextView tvLeftImuInitStatus = (TextView)this.findCachedView(ViewIds.tv_left_imu_init_status);
                Intrinsics.checkNotNullExpressionValue(tvLeftImuInitStatus, "tv_left_imu_init_status");
                tvLeftImuInitStatus.setText((CharSequence)this.getImuInitStatusText(leftPanTilt.getImuInitStatus()));
                TextView tvLeftConnectStatus = (TextView)this.findCachedView(ViewIds.tv_left_connect_status);
                Intrinsics.checkNotNullExpressionValue(tvLeftConnectStatus, "tv_left_connect_status");
                // IMU connect status follows the same convention as the power status: 0 is offline
                // and any other value is online.
                tvLeftConnectStatus.setText((CharSequence)this.getString(leftPanTilt.getImuConnectStatus() == 0 ? StringResources.r_ugv_common_offline : StringResources.r_ugv_common_online));
                // The right gimbal reuses the pitchAngle and yawAngle locals from the left block.
                // Each is reassigned before use, so no left value leaks into the right column.
                TextView tvRightPitchAngle = (TextView)this.findCachedView(ViewIds.tv_right_pitch_angle);
                Intrinsics.checkNotNullExpressionValue(tvRightPitchAngle, "tv_right_pitch_angle");
                pitchAngle = (double)rightPanTilt.getPitchAngle();
                Double.isNaN(pitchAngle);
                Double.isNaN(pitchAngle);
                tvRightPitchAngle.setText((CharSequence)String.valueOf(pitchAngle * 0.1D));
                TextView tvRightYawAngle = (TextView)this.findCachedView(ViewIds.tv_right_yaw_angle);
                Intrinsics.checkNotNullExpressionValue(tvRightYawAngle, "tv_right_yaw_angle");
                yawAngle = (double)rightPanTilt.getYawAngle();
                Double.isNaN(yawAngle);
                Double.isNaN(yawAngle);
                tvRightYawAngle.setText((CharSequence)String.valueOf(yawAngle * 0.1D));
                TextView tvRightPitchVoltage = (TextView)this.findCachedView(ViewIds.tv_right_pitch_voltage);
                Intrinsics.checkNotNullExpressionValue(tvRightPitchVoltage, "tv_right_pitch_voltage");
                tvRightPitchVoltage.setText((CharSequence)String.valueOf(rightPanTilt.getPitchVoltage()));
                TextView tvRightPitchCurrent = (TextView)this.findCachedView(ViewIds.tv_right_pitch_current);
                Intrinsics.checkNotNullExpressionValue(tvRightPitchCurrent, "tv_right_pitch_current");
                tvRightPitchCurrent.setText((CharSequence)String.valueOf(rightPanTilt.getPitchCurrent()));
                TextView tvRightYawVoltage = (TextView)this.findCachedView(ViewIds.tv_right_yaw_voltage);
                Intrinsics.checkNotNullExpressionValue(tvRightYawVoltage, "tv_right_yaw_voltage");
                tvRightYawVoltage.setText((CharSequence)String.valueOf(rightPanTilt.getYawVoltage()));
                TextView tvRightYawCurrent = (TextView)this.findCachedView(ViewIds.tv_right_yaw_current);
                Intrinsics.checkNotNullExpressionValue(tvRightYawCurrent, "tv_right_yaw_current");
                tvRightYawCurrent.setText((CharSequence)String.valueOf(rightPanTilt.getYawCurrent()));
                TextView tvRightPitchTemp = (TextView)this.findCachedView(ViewIds.tv_right_pitch_temp);
                Intrinsics.checkNotNullExpressionValue(tvRightPitchTemp, "tv_right_pitch_temp");
                tvRightPitchTemp.setText((CharSequence)String.valueOf(rightPanTilt.getPitchTemp()));
                TextView tvRightYawTemp = (TextView)this.findCachedView(ViewIds.tv_right_yaw_temp);
                Intrinsics.checkNotNullExpressionValue(tvRightYawTemp, "tv_right_yaw_temp");
                tvRightYawTemp.setText((CharSequence)String.valueOf(rightPanTilt.getYawTemp()));
                TextView tvRightPitchStatus = (TextView)this.findCachedView(ViewIds.tv_right_pitch_status);
                Intrinsics.checkNotNullExpressionValue(tvRightPitchStatus, "tv_right_pitch_status");
                tvRightPitchStatus.setText((CharSequence)this.getPitchStatusText(rightPanTilt.getPitchStatus()));
                TextView tvRightYawStatus = (TextView)this.findCachedView(ViewIds.tv_right_yaw_status);
                Intrinsics.checkNotNullExpressionValue(tvRightYawStatus, "tv_right_yaw_status");
                tvRightYawStatus.setText((CharSequence)this.getYawStatusText(rightPanTilt.getYawStatus()));
                TextView tvRightImuInitStatus = (TextView)this.findCachedView(ViewIds.tv_right_imu_init_status);
                Intrinsics.checkNotNullExpressionValue(tvRightImuInitStatus, "tv_right_imu_init_status");
                tvRightImuInitStatus.setText((CharSequence)this.getImuInitStatusText(rightPanTilt.getImuInitStatus()));
                TextView tvRightConnectStatus = (TextView)this.findCachedView(ViewIds.tv_right_connect_status);
                Intrinsics.checkNotNullExpressionValue(tvRightConnectStatus, "tv_right_connect_status");
                tvRightConnectStatus.setText((CharSequence)this.getString(rightPanTilt.getImuConnectStatus() == 0 ? StringResources.r_ugv_common_offline : StringResources.r_ugv_common_online));
            }
        }

    }

    @Override
    public void initHeader(LayoutInflater inflater, View container, Bundle bundle) {
        // Both parameters are checked first, and a null one throws at once, before any title work.
        // bundle is neither checked nor used.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        String title;
        // Any exception while fetching the title is caught and replaced by a fixed error title, so
        // the header is still built. That includes the one thrown below when ResUtils.resources
        // was never set and a missing-resource error from getString.
        try {
            final int r_ugv_device_spray_status = StringResources.r_ugv_device_spray_status;
            Resources resources = ResUtils.resources;
            if (resources == null) {
                // UninitializedPropertyAccessException is a RuntimeException, so the catch below
                // turns this case into the error title instead of a crash.
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }

            title = resources.getString(r_ugv_device_spray_status);
            Intrinsics.checkNotNullExpressionValue(title, "resources.getString(resId)");
        } catch (Exception e) {
            e.printStackTrace();
            title = "[String Error]";
        }

        // The title is applied after the try block, so either the resource string or the error
        // title reaches setTitle2. Full-screen mode and the visible top bar follow it.
        this.setTitle2(title);
        this.setFullScreen(true);
        this.setTopBarVisible(true);
    }

    /** Looks a view up in the fragment's root view and caches it by id. */
    public View findCachedView(int viewId) {
        // The map is created on first use, so it stays null until some view has been looked up.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(viewId);
        // On a miss, the current root view is searched and the result is stored. A null from
        // findViewById is stored too, and since a stored null reads the same as a miss, that id is
        // searched again on the next call.
        if (view == null) {
            View rootView = getView();
            // getView returns null before the view exists and after it is destroyed. The method
            // then returns null without caching, so a call made after the view is created still
            // finds it.
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here ends event delivery, so onUiChange is not called while the fragment
        // is stopped.
        ByteConverter.unregisterEventBus(this);
    }

    /**
     * Maps the IMU init code: 0 is standby, 1 initializing and 2 init completed, and anything
     * else, for example 5, is unknown.
     */
    public final String getImuInitStatusText(int status) {
        String text;
        switch(status) {
        case 0:
            text = this.getString(StringResources.r_ugv_device_standby);
            Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.r_ugv_device_standby)");
            break;
        case 1:
            text = this.getString(StringResources.r_ugv_device_initializing);
            Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.r_ugv_device_initializing)");
            break;
        case 2:
            text = this.getString(StringResources.r_ugv_device_init_completed);
            Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.r_ugv_device_init_completed)");
            break;
        default:
            text = this.getString(StringResources.r_ugv_common_unknown);
            Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.r_ugv_common_unknown)");
        }

        return text;
    }

    /**
     * Decodes a pitch status bit field. Bit value 8 is the online flag: when it is clear, the
     * result is offline whatever the other bits hold, so 1 or 7 both give offline.
     */
    public final String getPitchStatusText(int status) {
        int onlineMask = 8;
        if ((status & 8) == 0) {
            String offlineText = this.getString(StringResources.r_ugv_common_offline);
            Intrinsics.checkNotNullExpressionValue(offlineText, "getString(R.string.r_ugv_common_offline)");
            return offlineText;
        } else {
            String text;
            if (status == (status & 0)) {
                text = this.getString(StringResources.r_ugv_common_status_ok);
                Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.r_ugv_common_status_ok)");
            } else if ((status & 1) != 0) {
                text = this.getString(StringResources.r_ugv_fuse_box_over_current);
                Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.r_ugv_fuse_box_over_current)");
            } else if ((status & 2) != 0) {
                text = this.getString(StringResources.r_ugv_device_over_temperature);
                Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.r_ugv_device_over_temperature)");
            } else if ((status & 4) != 0) {
                text = this.getString(StringResources.r_ugv_device_over_pressure);
                Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.r_ugv_device_over_pressure)");
            } else if (status == onlineMask) {
                text = this.getString(StringResources.r_ugv_common_status_ok);
                Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.r_ugv_common_status_ok)");
            } else {
                text = this.getString(StringResources.r_ugv_common_unknown);
                Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.r_ugv_common_unknown)");
            }

            return text;
        }
    }

    /**
     * Decodes the yaw status exactly as getPitchStatusText decodes pitch: online flag 8 first,
     * then faults 1, 2 and 4 in that priority. The two methods must stay in step for both axes to
     * read alike.
     */
    public final String getYawStatusText(int status) {
        int onlineMask = 8;
        // A clear online bit wins over everything else, so 5 (4+1) reads offline rather than
        // reporting either fault.
        if ((status & 8) == 0) {
            String offlineText = this.getString(StringResources.r_ugv_common_offline);
            Intrinsics.checkNotNullExpressionValue(offlineText, "getString(R.string.r_ugv_common_offline)");
            return offlineText;
        } else {
            String text;
            if (status == (status & 0)) {
                text = this.getString(StringResources.r_ugv_common_status_ok);
                Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.r_ugv_common_status_ok)");
            } else if ((status & 1) != 0) {
                text = this.getString(StringResources.r_ugv_fuse_box_over_current);
                Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.r_ugv_fuse_box_over_current)");
            } else if ((status & 2) != 0) {
                text = this.getString(StringResources.r_ugv_device_over_temperature);
                Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.r_ugv_device_over_temperature)");
            } else if ((status & 4) != 0) {
                text = this.getString(StringResources.r_ugv_device_over_pressure);
                Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.r_ugv_device_over_pressure)");
            } else if (status == onlineMask) {
                text = this.getString(StringResources.r_ugv_common_status_ok);
                Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.r_ugv_common_status_ok)");
            } else {
                text = this.getString(StringResources.r_ugv_common_unknown);
                Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.r_ugv_common_unknown)");
            }

            return text;
        }
    }

    @Override
    public void onCleanup() {
        // Clears the same view cache that onDestroyView clears. A null map means nothing was ever
        // cached.
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }
}
