/*
 * Shows a drive panel of three labelled rows for an RugvDevice: ground speed, a state text picked
 * from the flight-mode status's sprayMode, and a task text picked from the task status's
 * taskCount. onViewCreated builds the three InfoItemView rows in the list container and stores
 * them in the label fields. updateContent then rewrites their values on each call and skips any
 * row that is still null. Every string lookup falls back to "[String Error]" when it throws.
 * findViewCached keeps found views per id until clearViewCache, which onDestroyView calls.
 */
package app.ugv.panel;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import app.common.ResUtils;
import app.device.status.UavPosition;
import app.resources2.StringResources;
import app.talvevex.RugvDevice;
import app.status.DeviceTaskStatus2;
import app.ugv.dialog.apn.InfoItemView;
import app.unit.SpeedUnits;

import java.util.HashMap;

import app.util.ByteConverter;

public final class UgvDriveFragment extends ListUgvFragment {

    /**
     * Maps a view id to the View found for it in the current hierarchy; findViewCached creates it
     * on first use and clearViewCache empties it.
     */
    public HashMap viewCache9;

    /**
     * These rows are made in onViewCreated and stay null before that, which is why updateContent
     * checks each one before use.
     */
    public InfoItemView speedLabel;
    public InfoItemView powerLabel;
    public InfoItemView taskLabel;

    /**
     * Returns the cached View for id, or else looks it up in getView() and caches it. While the
     * fragment has no view it returns null and caches nothing. A null lookup result is stored too,
     * but get then yields null again, so the next call repeats the search.
     */
    @Override
    public View findViewCached(int id) {
        if (this.viewCache9 == null) {
            this.viewCache9 = new HashMap();
        }

        View viewObj = (View) this.viewCache9.get(id);
        if (viewObj == null) {
            View viewObj2 = getView();
            if (viewObj2 == null) {
                return (View) null;
            }

            viewObj = viewObj2.findViewById(id);
            this.viewCache9.put(id, viewObj);
        }

        return viewObj;
    }

    @Override
    public int getTitleResId() {
        return StringResources.r_ugv_drive;
    }

    /**
     * Reads the flight-mode status and the task status once, and derives all three row values from
     * them.
     */
    @Override
    public void updateContent(RugvDevice rugv) {
        UavPosition controllerStatus = rugv.getFlightMode();
        DeviceTaskStatus2 task = rugv.getTaskStatus();

        InfoItemView item = this.speedLabel;
        if (item != null) {
            // Unit choice and number formatting are left to the default SpeedUnits instance.
            String speed = SpeedUnits.getDefault().format(controllerStatus.groundSpeed);
            item.setValue(speed);
        }

        item = this.powerLabel;
        // This fallback text is shared by the state row and the task row for when a resource
        // lookup throws.
        String errorText = "[String Error]";
        Resources resources;
        if (item != null) {
            String power;
            try {
                int resId;
                // Values 1 to 7 each select one string resource. Any other value, including 0 or a
                // negative, shows the literal IDL without a lookup.
                switch (controllerStatus.sprayMode) {
                    case 1:
                        resId = StringResources.r_ugv_spray_system_mode_00;
                        resources = ResUtils.resources;
                        power = resources.getString(resId);
                        break;
                    case 2:
                        resId = StringResources.r_ugv_common_parking;
                        resources = ResUtils.resources;
                        power = resources.getString(resId);
                        break;
                    case 3:
                        resId = StringResources.r_ugv_common_advance;
                        resources = ResUtils.resources;
                        power = resources.getString(resId);
                        break;
                    case 4:
                        resId = StringResources.r_ugv_common_retreat;
                        resources = ResUtils.resources;
                        power = resources.getString(resId);
                        break;
                    case 5:
                        resId = StringResources.r_ugv_common_turn_right;
                        resources = ResUtils.resources;
                        power = resources.getString(resId);
                        break;
                    case 6:
                        resId = StringResources.r_ugv_common_turn_left;
                        resources = ResUtils.resources;
                        power = resources.getString(resId);
                        break;
                    case 7:
                        resId = StringResources.r_ugv_common_exception;
                        resources = ResUtils.resources;
                        power = resources.getString(resId);
                        break;
                    default:
                        power = "IDL";
                }
            } catch (Exception e) {
                e.printStackTrace();
                power = errorText;
            }

            item.setValue(power);
        }

        item = this.taskLabel;
        if (item != null) {
            String label = errorText;

            try {
                int resId;
                // Values 0 and 1 share the nothing text, and 2 through 6 each select the resource
                // named under their case.
                switch (task.taskCount) {
                    case 0:
                    case 1:
                        resId = StringResources.r_ugv_task_status_nothing;
                        resources = ResUtils.resources;
                        label = resources.getString(resId);
                        break;
                    case 2:
                        resId = StringResources.r_ugv_task_status_2;
                        resources = ResUtils.resources;
                        label = resources.getString(resId);
                        break;
                    case 3:
                        resId = StringResources.r_ugv_task_status_4;
                        resources = ResUtils.resources;
                        label = resources.getString(resId);
                        break;
                    case 4:
                        resId = StringResources.r_ugv_task_status_3;
                        resources = ResUtils.resources;
                        label = resources.getString(resId);
                        break;
                    case 5:
                        resId = StringResources.r_ugv_task_status_5;
                        resources = ResUtils.resources;
                        label = resources.getString(resId);
                        break;
                    case 6:
                        resId = StringResources.r_ugv_task_status_6;
                        resources = ResUtils.resources;
                        label = resources.getString(resId);
                        break;
                    default:
                        // Unknown status: show the raw value in hex after the "unknown" text
                        StringBuilder builder = new StringBuilder();
                        resId = StringResources.r_ugv_status_unknown_taskstatus;
                        String unknownText = errorText;

                        // This inner try lets the raw hex value still be shown when only the
                        // unknown-status lookup fails.
                        try {
                            resources = ResUtils.resources;
                            unknownText = resources.getString(resId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // For taskCount 9 the label is the unknown-status text, then 0x, then
                        // ByteConverter.intToHex(9), with no separator between the parts.
                        label = builder.append(unknownText).append("0x").append(ByteConverter.intToHex(task.taskCount)).toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
                label = errorText;
            }

            item.setValue(label);
        }

    }

    /**
     * Builds the speed, state and task rows in that order inside getListContainer(), names each
     * from its string resource, and stores them in the fields that updateContent fills. A failing
     * name lookup leaves that row named "[String Error]".
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InfoItemView speedInfoView = new InfoItemView(this.getListContainer());

        int r_ugv_route_option_speed = StringResources.r_ugv_route_option_speed;
        String speedString = "[String Error]";

        try {
            Resources resources = ResUtils.resources;
            speedString = resources.getString(r_ugv_route_option_speed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        speedInfoView.setName(speedString);
        this.speedLabel = speedInfoView;

        InfoItemView powerInfoView = new InfoItemView(this.getListContainer());

        int r_ugv_power_info_state = StringResources.r_ugv_power_info_state;
        String powerString = "[String Error]";

        try {
            Resources res = ResUtils.resources;
            powerString = res.getString(r_ugv_power_info_state);
        } catch (Exception e) {
            e.printStackTrace();
        }

        powerInfoView.setName(powerString);
        this.powerLabel = powerInfoView;

        InfoItemView taskInfoView = new InfoItemView(this.getListContainer());
        int ugv_spray_system_mode_03 = StringResources.r_ugv_spray_system_mode_03;
        String taskString = "[String Error]";
        try {
            Resources res = ResUtils.resources;
            taskString = res.getString(ugv_spray_system_mode_03);
        } catch (Exception e) {
            e.printStackTrace();
        }

        taskInfoView.setName(taskString);
        this.taskLabel = taskInfoView;
    }

    /**
     * Empties the id-to-View map so that views from a destroyed hierarchy are not handed out after
     * the view is recreated.
     */
    @Override
    public void clearViewCache() {
        if (this.viewCache9 != null) {
            this.viewCache9.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared after the superclass teardown, so the next findViewCached searches
        // the new hierarchy.
        super.onDestroyView();
        this.clearViewCache();
    }

}
