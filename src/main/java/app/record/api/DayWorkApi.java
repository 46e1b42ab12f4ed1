/*
 * Declares the Retrofit endpoints for day-work statistics. Each method is a GET under /app/v4/stat
 * that sends the caller's access token in a token header and wraps the body in XagApiResult. It
 * returns a Call that the caller still has to execute or enqueue. The nested ClientConfig holds
 * the mutable client id and secret that ApiClientFactory checks and sends before building the
 * client.
 */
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

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.Call;

public interface DayWorkApi {

    /**
     * Set once when the interface initialises, from the static helper at the bottom, which returns
     * 0.
     */
    public static final int beginValue = beginValue();

    /**
     * The body is returned as a raw Gson JsonObject rather than a typed bean, so callers read its
     * fields themselves.
     */
    @GET("/app/v4/stat/get_flight_log_v2")
    Call<XagApiResult<JsonObject>> getFlightLog(@Header("token") String accessToken, @Query("flight_guid") String flight_guid);

    @GET("/app/v4/stat/get_point_log")
    Call<XagApiResult<DayWorkContractFieldRecordDeviceLogBean>> getPointLog(@Header("token") String accessToken, @Query("flight_guid") String flight_guid);

    /**
     * date_timestamp goes out as a long; the contract and land lookups below take the same
     * parameter plus a uid.
     */
    @GET("/app/v4/stat/date_contracts")
    Call<XagApiResult<List<DayWorkContractBean>>> getDateContracts(@Header("token") String accessToken, @Query("date_timestamp") long dateTimestamp);

    @GET("/app/v4/stat/date_contract_info")
    Call<XagApiResult<DayWorkContractFieldBean>> getDateContractInfo(@Header("token") String accessToken, @Query("date_timestamp") long dateTimestamp, @Query("contract_uid") String contractUid);

    @GET("/app/v4/stat/date_land_info")
    Call<XagApiResult<List<DayWorkContractFieldRecordBean>>> getDateLandInfo(@Header("token") String accessToken, @Query("date_timestamp") long dateTimestamp, @Query("land_uid") String landUid);

    @GET("/app/v4/stat/profile")
    Call<XagApiResult<UserProfileBean>> getProfile(@Header("token") String accessToken);

    /**
     * last_start_time is sent as a string and count as an int query value.
     */
    @GET("/app/v4/stat/daily")
    Call<XagApiResult<List<DayWorkBean>>> getDaily(@Header("token") String accessToken, @Query("last_start_time") String lastStartTime, @Query("count") int count);

    public static final class ClientConfig {
        /**
         * The fields are public and non-final, so whatever value is assigned here is what every
         * later createApi call reads.
         */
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
