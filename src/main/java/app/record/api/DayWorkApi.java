package app.record.api;

import com.google.gson.JsonObject;
import com.ralranix.agri.operation.record.api.model.DayWorkBean;
import com.ralranix.agri.operation.record.api.model.DayWorkContractBean;
import com.ralranix.agri.operation.record.api.model.DayWorkContractFieldBean;
import com.ralranix.agri.operation.record.api.model.DayWorkContractFieldRecordBean;
import com.ralranix.agri.operation.record.api.model.DayWorkContractFieldRecordDeviceLogBean;
import com.ralranix.agri.operation.record.api.model.UserProfileBean;
import com.ralranix.cloud.agri.model.XagApiResult;

import java.util.List;

import u0.e0.f;
import u0.e0.i;
import u0.e0.t;

/**
 * Endpoints of the daily work statistics service; every call sends the access token in the "token"
 * header.
 */
public interface DayWorkApi {

    /**
     * Set through beginValue(), which always returns 0.
     */
    public static final int beginValue = beginValue();

    /**
     * Returns the flight's log as an untyped JSON object, unlike the typed point log below.
     */
    @f("/app/v4/stat/get_flight_log_v2")
    u0.d<XagApiResult<JsonObject>> getFlightLog(@i("token") String accessToken, @t("flight_guid") String flight_guid);

    @f("/app/v4/stat/get_point_log")
    u0.d<XagApiResult<DayWorkContractFieldRecordDeviceLogBean>> getPointLog(@i("token") String accessToken, @t("flight_guid") String flight_guid);

    /**
     * date_timestamp goes out as a long query parameter; the same value also selects contract info
     * and land records below.
     */
    @f("/app/v4/stat/date_contracts")
    u0.d<XagApiResult<List<DayWorkContractBean>>> getDateContracts(@i("token") String accessToken, @t("date_timestamp") long dateTimestamp);

    @f("/app/v4/stat/date_contract_info")
    u0.d<XagApiResult<DayWorkContractFieldBean>> getDateContractInfo(@i("token") String accessToken, @t("date_timestamp") long dateTimestamp, @t("contract_uid") String contractUid);

    @f("/app/v4/stat/date_land_info")
    u0.d<XagApiResult<List<DayWorkContractFieldRecordBean>>> getDateLandInfo(@i("token") String accessToken, @t("date_timestamp") long dateTimestamp, @t("land_uid") String landUid);

    @f("/app/v4/stat/profile")
    u0.d<XagApiResult<UserProfileBean>> getProfile(@i("token") String accessToken);

    /**
     * last_start_time is sent as a string and count as an int, both as query parameters.
     */
    @f("/app/v4/stat/daily")
    u0.d<XagApiResult<List<DayWorkBean>>> getDaily(@i("token") String accessToken, @t("last_start_time") String lastStartTime, @t("count") int count);

    /**
     * Both credentials start empty and must be filled before ApiClientFactory.createApi() is
     * called, or it throws.
     */
    public static final class ClientConfig {
        public static final Credentials credentials = new Credentials();
        public static final ClientConfig INSTANCE = new ClientConfig();

        public static final class Credentials {
            public String clientId = "";
            public String clientSecret = "";
        }
    }

    static int beginValue() {
        return 0;
    }
}
