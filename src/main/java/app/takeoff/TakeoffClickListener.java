/*
 * Turns taps on the takeoff dialog's two switches and its light button into state on the owning
 * TakeoffFragment, choosing the behavior by an action code given at construction; the light action
 * also sends the new light state to the fragment's UAV.
 */
package app.takeoff;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.uav.resource.ResourceIds;
import uav.session.task.SetSearchLightTask;

public final class TakeoffClickListener implements View.OnClickListener {
    public final Object owner;
    // 0: obstacle-avoid switch, 1: sonar switch, 2: light toggle
    public final int action;

    /**
     * The owner is cast to TakeoffFragment on every click, so each action code needs a
     * TakeoffFragment owner.
     */
    public TakeoffClickListener(int i, Object obj) {
        this.action = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // The tap has already toggled the switch when this runs, so isChecked() gives the new
        // state; the unlock handler later sends these fields with the takeoff task.
        if (i == 0) {
            TakeoffFragment takeoffFragment = (TakeoffFragment) this.owner;
            SwitchCompat switchCompat = (SwitchCompat) takeoffFragment.findViewCached(ResourceIds.sw_auto_obstacle_avoid);
            takeoffFragment.autoObstacleAvoidOn = switchCompat.isChecked();
        } else if (i == 1) {
            TakeoffFragment takeoffFragment2 = (TakeoffFragment) this.owner;
            SwitchCompat switchCompat2 = (SwitchCompat) takeoffFragment2.findViewCached(ResourceIds.sw_sonar);
            takeoffFragment2.sonarEnabled = switchCompat2.isChecked();
        } else if (i == 2) {
            TakeoffFragment takeoffFragment3 = (TakeoffFragment) this.owner;
            // lightOn starts true in the fragment, so the first tap flips it to false and sends
            // that state.
            takeoffFragment3.lightOn = !takeoffFragment3.lightOn;
            SetSearchLightTask setSearchLightTask = new SetSearchLightTask();
            TakeoffFragment takeoffFragment4 = (TakeoffFragment) this.owner;
            setSearchLightTask.uav = takeoffFragment4.uav;
            setSearchLightTask.setLightOn(takeoffFragment4.lightOn);
            setSearchLightTask.execute();
        } else {
            // Any other action code throws a NullPointerException here.
            throw null;
        }
    }
}
