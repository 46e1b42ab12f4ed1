package rtk.api;

import com.ralranix.cloud.rtk.model.RTCMResult;
import com.ralranix.cloud.rtk.model.RTKRentStationId;
import com.ralranix.cloud.rtk.model.RTKStation;
import com.ralranix.cloud.rtk.model.RTKStationInfo;
import com.ralranix.cloud.rtk.model.RtkApiResult;

import java.util.List;

import u0.d;
import u0.e0.f;
import u0.e0.t;

/**
 * Only the annotation strings name the request fields, so Java parameter names such as
 * station_type can change freely, but the strings cannot.
 */
public interface RtkApi {

    @f("api/nearby_stations")
    d<RtkApiResult<List<RTKStation>>> getNearbyStations(
            @t("token") String token,
            @t("lat") double lat,
            @t("lng") double lng,
            @t("distance") double distance,
            @t("include_private") boolean includePrivate,
            @t("type") int station_type
    );

    @f("api/station_info")
    d<RtkApiResult<RTKStationInfo>> getStationInfo(
            @t("token") String token,
            @t("station_id") int id,
            @t("lat") double lat,
            @t("lng") double lng
    );

    @f("/api/rent_station_id")
    d<RtkApiResult<RTKRentStationId>> rentStationId(
            @t("token") String token,
            @t("dev_id") String devId,
            @t("station_id") int id,
            @t("lat") double lat,
            @t("lng") double lng,
            @t("work_mode") int workMode,
            @t("time") long time
    );

    /**
     * Unlike the other three calls, this one returns a bare RTCMResult rather than one wrapped in
     * RtkApiResult.
     */
    @f("/api/get_rtcm_data")
    d<RTCMResult> getRtcmData(
            @t("token") String token,
            @t("station_id") int id,
            @t("lat") double lat,
            @t("lng") double lng
    );
}
