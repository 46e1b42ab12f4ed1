/*
 * Sends a GET to the server root with each map entry as a query parameter, returning the raw body.
 */
package app.firmware.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface FirmwareRootService {
    @GET("/")
    Call<ResponseBody> fetchFirmwareRoot(
            @QueryMap Map<String, String> fields);
}
