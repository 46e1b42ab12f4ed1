/*
 * AndroidViewModel for battery details that adds nothing beyond its Application-scoped base.
 */
package app.uav.detail.battery.model;

import android.app.Application;

public final class BatteryViewModel extends androidx.lifecycle.AndroidViewModel {

    public BatteryViewModel(Application application) {
        super(application);
    }
}
