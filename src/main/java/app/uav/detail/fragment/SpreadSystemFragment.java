/*
 * Fills the spread system info layout from the UAV's spread data on each update. onUavUpdate shows
 * the mask unless the UAV is flying and has a module of type 25. It picks spread or spray mode
 * wording by that module's hardware version. It then writes material status, motor speed and
 * current with their statuses, and eight fan speeds into text views. Those views come from a
 * per-fragment cache keyed by id. statusText turns status codes into text, and setFanSpeedText
 * colors each fan value by whether it is zero.
 */
package app.uav.detail.fragment;

import android.view.View;
import android.widget.TextView;

import app.common.ResUtils;
import app.device.module.ModuleInfo;
import app.geo.coordinates.ResourceUtils;
import app.info.version.Version;
import app.util.TextUtils2;
import app.uav.model.Uav;
import app.uav.resource.ColorRes;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;
import app.uav.spread.ui.UavStrings;
import app.util.NumberFormats;

import com.ralranix.agri.operation.uav.p.base.model.uav.SpreadSystemData;

import java.util.HashMap;

import app.util.ByteConverter;

public final class SpreadSystemFragment extends BaseUavFragment {
    /**
     * Maps view ids to found views; created on first lookup and cleared in onDestroyView.
     */
    public HashMap _$_findViewCache;

    @Override
    public int getContentLayoutRes() {
        return LayoutIds.p_uav_dialog_info_spread;
    }

    @Override
    public void onUavUpdate(Uav uav) {
        String valueOf;
        boolean live = uav.isFlying() && uav.deviceInfo.hasPointOfType(25);
        // The mask is shown whenever the UAV is not flying or has no type-25 module.
        contentHelper.setMaskVisible(!live);
        ModuleInfo modelInfo = uav.deviceInfo.findPointByType(25);
        SpreadSystemData spreadData = uav.spreadData;
        // Spread mode wording needs an exact match with hardware version 2.2.0. A missing module
        // or any other version falls through to spray mode wording.
        if (modelInfo != null && modelInfo.hardwareVersion == Version.parseToLong("2.2.0")) {
            TextView tv_system_mode = (TextView) _$_findCachedViewById(ResourceIds.tv_system_mode);
            tv_system_mode.setText(UavStrings.getSpreadModeText(spreadData.getMode()));
        } else {
            TextView tv_system_mode2 = (TextView) _$_findCachedViewById(ResourceIds.tv_system_mode);
            tv_system_mode2.setText(UavStrings.getSprayModeText(spreadData.getMode()));
        }
        TextView tv_materiel_status = (TextView) _$_findCachedViewById(ResourceIds.tv_materiel_status);
        int materielStatus = spreadData.getMaterielStatus();
        // The same mapping as statusText: 0 and 1 get fixed strings, and any other code, for
        // example 5, is passed through ByteConverter.intToHex into the unknown text.
        if (materielStatus == 0) {
            try {
                valueOf = ResUtils.resources.getString(StringResources.p_uav_0228_159);
            } catch (Exception e) {
                e.printStackTrace();
                valueOf = "[String Error]";
            }
        } else if (materielStatus != 1) {
            String hexString = ByteConverter.intToHex(materielStatus);
            try {
                valueOf = ResUtils.resources.getString(StringResources.p_uav_common_unknown_0x, hexString);
            } catch (Exception e) {
                e.printStackTrace();
                valueOf = "[String Error]";
            }
        } else {
            try {
                valueOf = ResUtils.resources.getString(StringResources.p_uav_0228_161);
            } catch (Exception e) {
                e.printStackTrace();
                valueOf = "[String Error]";
            }
        }
        tv_materiel_status.setText(valueOf);
        TextView tv_rpm_state = (TextView) _$_findCachedViewById(ResourceIds.tv_rpm_state);
        tv_rpm_state.setText(statusText(spreadData.getMotorSpeedStatus()));
        TextView tv_motor_rpm = (TextView) _$_findCachedViewById(ResourceIds.tv_motor_rpm);
        // The unit is appended with no space, so 3000 shows as "3000RPM".
        tv_motor_rpm.setText(new StringBuilder().append(String.valueOf(spreadData.getMotorRPM())).append("RPM").toString());
        TextView tv_motor_current = (TextView) _$_findCachedViewById(ResourceIds.tv_motor_current);
        // The raw current is divided by 1000 before formatting to one decimal, so 12000 becomes
        // 12.0 and is shown with an "A" suffix.
        tv_motor_current.setText(new StringBuilder().append(NumberFormats.formatOneDecimal(spreadData.getMotorCurrent() / 1000.0d)).append("A").toString());
        TextView tv_current_state = (TextView) _$_findCachedViewById(ResourceIds.tv_current_state);
        tv_current_state.setText(statusText(spreadData.getMotorCurrentStatus()));
        int[] fanSpeeds = spreadData.getFanSpeeds();
        // With fewer than eight entries the fan texts keep their previous values. Fan n reads
        // index 2n-2 as its in speed and 2n-1 as its out speed, for example fan 3 uses 4 and 5.
        if (fanSpeeds.length >= 8) {
            // Speeds are stored as in/out pairs per fan
            TextView tv_fan1_in = (TextView) _$_findCachedViewById(ResourceIds.tv_fan1_in);
            setFanSpeedText(tv_fan1_in, fanSpeeds[0]);
            TextView tv_fan2_in = (TextView) _$_findCachedViewById(ResourceIds.tv_fan2_in);
            setFanSpeedText(tv_fan2_in, fanSpeeds[2]);
            TextView tv_fan3_in = (TextView) _$_findCachedViewById(ResourceIds.tv_fan3_in);
            setFanSpeedText(tv_fan3_in, fanSpeeds[4]);
            TextView tv_fan4_in = (TextView) _$_findCachedViewById(ResourceIds.tv_fan4_in);
            setFanSpeedText(tv_fan4_in, fanSpeeds[6]);
            TextView tv_fan1_out = (TextView) _$_findCachedViewById(ResourceIds.tv_fan1_out);
            setFanSpeedText(tv_fan1_out, fanSpeeds[1]);
            TextView tv_fan2_out = (TextView) _$_findCachedViewById(ResourceIds.tv_fan2_out);
            setFanSpeedText(tv_fan2_out, fanSpeeds[3]);
            TextView tv_fan3_out = (TextView) _$_findCachedViewById(ResourceIds.tv_fan3_out);
            setFanSpeedText(tv_fan3_out, fanSpeeds[5]);
            TextView tv_fan4_out = (TextView) _$_findCachedViewById(ResourceIds.tv_fan4_out);
            setFanSpeedText(tv_fan4_out, fanSpeeds[7]);
        }
    }

    /**
     * Code 0 gives the p_uav_0228_159 string, 1 gives p_uav_0228_161, and any other code gives the
     * unknown text with its hex form. Any failed lookup yields "[String Error]".
     */
    public final String statusText(int i) {
        String str;
        if (i == 0) {
            try {
                str = ResUtils.resources.getString(StringResources.p_uav_0228_159);
            } catch (Exception e) {
                e.printStackTrace();
                str = "[String Error]";
            }
        } else if (i != 1) {
            String hexString = ByteConverter.intToHex(i);
            try {
                str = ResUtils.resources.getString(StringResources.p_uav_common_unknown_0x, hexString);
            } catch (Exception e) {
                e.printStackTrace();
                str = "[String Error]";
            }
        } else {
            try {
                str = ResUtils.resources.getString(StringResources.p_uav_0228_161);
            } catch (Exception e) {
                e.printStackTrace();
                str = "[String Error]";
            }
        }
        return str;
    }

    /**
     * Writes the value in decimal. Zero is drawn in light gray and any other value, negatives
     * included, in the primary color, both resolved with the context held in
     * ResourceUtils.contextRef.
     */
    public final void setFanSpeedText(TextView textView, int i) {
        textView.setText(String.valueOf(i));
        if (i == 0) {
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(ResourceUtils.contextRef.get(), ColorRes.base_color_gray_light));
        } else {
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(ResourceUtils.contextRef.get(), ColorRes.base_color_primary));
        }
    }

    @Override
    public int getTitleResId() {
        return StringResources.p_uav_spread_system;
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache drops views of the destroyed hierarchy, so a recreated view is
        // searched afresh.
        clearCache();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // On a miss it searches the root view and stores the result by id. It returns null while
        // getView() has no view.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
