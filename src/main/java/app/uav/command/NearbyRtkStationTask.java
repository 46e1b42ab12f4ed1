/*
 * Looks up nearby RTK stations through the cloud RTK service for a given position and result
 * count. onPrepare runs first: it captures the current user and fails fast when there is no
 * network. fetchData then makes a blocking call and returns the station list from the response.
 */
package app.uav.command;

import android.app.Application;
import android.content.res.Resources;
import app.util.ByteConverter;
import app.common.ResUtils;
import app.ui.timer.task.ResourceTask;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.rtk.model.RTKStation;
import com.ralranix.cloud.rtk.model.RtkApiResult;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import app.uav.resource.StringResources;
import user.model.UserInfo;
import user.session.UserHolder;

public final class NearbyRtkStationTask extends ResourceTask<List<? extends RTKStation>> {
    public UserInfo channel;
    public final int count;
    public final double latitude;
    public final double longitude;

    @Override
    public void onPrepare() {
        this.channel = UserHolder.userInfo;
        checkNetwork();
    }

    @Override
    public List<? extends RTKStation> fetchData() throws IOException {
        // Passes the position, the fixed value 70000, whether the device language is English, and
        // count; execute blocks until the response arrives.
        RtkApiResult result = (RtkApiResult)
                Cloud.INSTANCE.getRtkService().getNearbyStations(
                        "YOUR_RTK_API_KEY", this.latitude, this.longitude, (double)70000,
                        Locale.getDefault().getLanguage().equals("en"), this.count)
                        .execute()
                        .body();
        // A missing body becomes an IOException instead of a null list.
        if (result == null) {
            throw new IOException("Nearby RTK station request returned no response body");
        }
        return (List<? extends RTKStation>) result.getData();
    }

    // Throws with a localized message when no network is available
    public final void checkNetwork() {
        Application app = ResUtils.application;
        if (ByteConverter.isNetworkAvailable(app)) {
            return;
        }
        int resId = StringResources.p_uav_service_error_no_network;

        // If the string lookup fails, a fixed placeholder text is thrown instead, so this method
        // always throws once the network check fails.
        String message;
        try {
            Resources resources = ResUtils.resources;
            message = resources.getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
            message = "[String Error]";
        }
        throw new RuntimeException(message);
    }

    public NearbyRtkStationTask(double latitude, double longitude, int count) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.count = count;
    }

    // Uses a count of 1 when bit 4 of the mask is set
    public NearbyRtkStationTask(double latitude, double longitude, int count, int mask) {
        // For example, mask 6 gives count 1, while mask 3 keeps the given count.
        this(latitude, longitude, (mask & 4) != 0 ? 1 : count);
    }
}
