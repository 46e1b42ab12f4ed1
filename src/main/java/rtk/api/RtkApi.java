/*
 * Retrofit interface for an RTK base-station service. Each method returns an unexecuted Call,
 * every argument becomes a query parameter, and the token is sent as one of them.
 */
package rtk.api;

import com.ralranix.cloud.rtk.model.RTCMResult;
import com.ralranix.cloud.rtk.model.RTKRentStationId;
import com.ralranix.cloud.rtk.model.RTKStation;
import com.ralranix.cloud.rtk.model.RTKStationInfo;
import com.ralranix.cloud.rtk.model.RtkApiResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

public interface RtkApi {

    /**
     * Results come wrapped in RtkApiResult; only get_rtcm_data returns its model directly.
     */
    @GET("api/nearby_stations")
    Call<RtkApiResult<List<RTKStation>>> getNearbyStations(
            @Query("token") String token,
            @Query("lat") double lat,
            @Query("lng") double lng,
            @Query("distance") double distance,
            @Query("include_private") boolean includePrivate,
            @Query("type") int station_type
    );

    @GET("api/station_info")
    Call<RtkApiResult<RTKStationInfo>> getStationInfo(
            @Query("token") String token,
            @Query("station_id") int id,
            @Query("lat") double lat,
            @Query("lng") double lng
    );

    /**
     * The leading slash resolves from the host root and drops any path in the base URL, while the
     * two relative api/ paths append to it. The same holds for get_rtcm_data.
     */
    @GET("/api/rent_station_id")
    Call<RtkApiResult<RTKRentStationId>> rentStationId(
            @Query("token") String token,
            @Query("dev_id") String devId,
            @Query("station_id") int id,
            @Query("lat") double lat,
            @Query("lng") double lng,
            @Query("work_mode") int workMode,
            @Query("time") long time
    );

    @GET("/api/get_rtcm_data")
    Call<RTCMResult> getRtcmData(
            @Query("token") String token,
            @Query("station_id") int id,
            @Query("lat") double lat,
            @Query("lng") double lng
    );
}
