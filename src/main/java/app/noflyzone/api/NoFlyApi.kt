package app.noflyzone.api

import app.res2.NoFly
import com.ralranix.nofly.model.NoFlyPagingResult
import com.ralranix.nofly.model.NoFlyWhiteListResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The no-fly zone service: the area list page by page (newer than a version) and the white list
 * of an access id. Its base URL is the cloud setting's "nofly" entry.
 */
interface NoFlyApi {

    @GET("nofly/areas")
    fun getPagingList(@Query("page") page: Int, @Query("size") size: Int,
                      @Query("user_guid") userGuid: String, @Query("version") version: String): Call<NoFlyPagingResult>

    @GET("nofly/white")
    fun getWhiteList(@Query("user_guid") userGuid: String, @Query("access_id") accessId: String): Call<NoFlyWhiteListResult>

    companion object {
        /** The user of the requests: the one that the no-fly manager was given. */
        val userGuid: String
            get() = NoFly.manager?.userGuid.orEmpty()
    }
}
