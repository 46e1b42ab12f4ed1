/*
 * Retrofit interface with one GET call to api/sharecode, passing token, device id, user, code and
 * an hour count as query parameters.
 */
package app.rtk.config;

import com.ralranix.agri.auth.ui.poster.ApiResult;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

public interface ShareCodeApi {

    @GET("api/sharecode")
    Call<ApiResult<Object>> shareCode(
            @Query("token") String token,
            @Query("dev_id") String devid,
            @Query("user") String user,
            @Query("code") String code,
            @Query("hours") int hours
    );

}
