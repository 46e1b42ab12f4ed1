/*
 * Retrofit definition of one text search for points of interest, sending an API key and keywords
 * as query parameters.
 */
package app.amap.network;

import com.ralranix.cloud.amap.model.AMapPOI;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AMapPoiService {
    /**
     * 搜索POI
     */
    @GET("/v3/place/text")
    Call<AMapPOI> searchPoi(@Query("key") String key, @Query("keywords") String keywords);

}
