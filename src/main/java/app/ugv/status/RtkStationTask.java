/*
 * Fetches RTK station info from the cloud RTK service for a given station id, using the device's
 * current latitude and longitude. On a 2xx status it returns the station data and sets the
 * device's RTK status name. That name is the trimmed station name when the device is configured
 * for this station, otherwise an empty string. Any other status throws.
 */
package app.ugv.status;

import app.device.status.SettingsInfo;
import app.device.status.UavPosition;
import app.talvevex.RugvDevice;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.rtk.model.RTKStationInfo;
import com.ralranix.cloud.rtk.model.RtkApiResult;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RtkStationTask extends SingleTask<RTKStationInfo> {
    public final RugvDevice gnssModule;
    public final int stationId;

    public RtkStationTask(RugvDevice gnssModule, int stationId2) {
        this.gnssModule = gnssModule;
        this.stationId = stationId2;
    }

    @Override
    public RTKStationInfo execute() throws IOException {
        UavPosition settings = this.gnssModule.getFlightMode();
        SettingsInfo rtkStatus = this.gnssModule.getRtkStatus();
        // The call runs synchronously. An IOException propagates, and a null body fails the
        // checkNotNull with a NullPointerException.
        Object obj = Cloud.INSTANCE.getRtkService().getStationInfo("YOUR_RTK_APP_KEY", this.stationId, settings.latitude, settings.longitude).execute().body();
        Intrinsics.checkNotNull(obj);
        Intrinsics.checkNotNullExpressionValue(obj, "response.body()!!");
        RtkApiResult rtkApiResult = (RtkApiResult) obj;
        int status = rtkApiResult.getStatus();
        boolean success = false;
        // Inclusive 2xx range: 200 and 299 count as success, 300 does not.
        if (200 <= status && 299 >= status) {
            success = true;
        }
        if (success) {
            // Only the currently configured station updates the displayed name
            if (settings.stationId == this.stationId) {
                // Trimming the NUL character strips it from both ends of the station name.
                rtkStatus.setName(StringsKt.trim(((RTKStationInfo) rtkApiResult.getData()).getName(), '\0'));
            }
            else {
                rtkStatus.setName("");
            }
            return (RTKStationInfo) rtkApiResult.getData();
        }
        // Non-2xx statuses surface as a NullPointerException with the message "no result", not an
        // IOException.
        throw new NullPointerException("no result");
    }
}
