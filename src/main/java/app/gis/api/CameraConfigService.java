/*
 * Declares two camera config queries, one for the latest published config and one for all of them.
 * Each query carries a timestamp, a noise string and a signature as query parameters.
 */
package app.gis.api;

import com.ralranix.cloud.gis.model.CameraConfigBean;
import com.ralranix.cloud.gis.model.CameraConfigLastBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Camera配置
 */
public interface CameraConfigService {
    @GET("/vdps/camera.shtml?act=latestPublish")
    Call<CameraConfigLastBean> latestPublishConfig(@Query("timestamp") long timestamp, @Query("noise") String noise, @Query("signature")String signature);

    @GET("/vdps/camera.shtml?act=all")
    Call<CameraConfigBean> allCameraConfigs(@Query("timestamp") long timestamp, @Query("noise") String noise, @Query("signature")String signature);
}
