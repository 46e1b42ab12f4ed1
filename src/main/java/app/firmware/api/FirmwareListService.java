/*
 * Declares two firmware calls. One is a JSON POST of module queries, authorized by user guid and
 * access token. The other is a GET of a caller-supplied URL whose raw body is returned undecoded.
 */
package app.firmware.api;

import com.ralranix.cloud.firmware.model.FirmwareQuery;
import com.ralranix.cloud.firmware.model.FirmwareResultBean;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 固件列表
 */
public interface FirmwareListService {

    /**
     * The query list is serialized as the JSON body, and the lang argument goes out as the area
     * parameter.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/firmware_system_api/module_list_firmware")
    Call<FirmwareResultBean> listFirmware(@Query("guid") String userUUID,
                                               @Query("access_token") String accessToken,
                                               @Query("area") String lang,
                                               @Body List<FirmwareQuery> firmwareQueryList);


    /**
     * Retrofit resolves this URL against the base URL, so an absolute address bypasses the base
     * entirely.
     */
    @GET
    Call<ResponseBody> fetchFirmwareUrl(@Url String interfaceUrl);


    final class FirmwareUrls {
        /**
         * This field is static and not final, so any change is seen by every later reader.
         */
        public static String BASE_URL = "https://v2.fw.vendor.example:8077";
        public static final FirmwareUrls INSTANCE = new FirmwareUrls();
    }
}
