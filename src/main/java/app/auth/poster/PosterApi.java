package app.auth.poster;

import com.ralranix.agri.auth.ui.poster.AgreementBean;
import com.ralranix.agri.auth.ui.poster.ApiResult;
import com.ralranix.agri.auth.ui.poster.ApiResult2;
import com.ralranix.agri.auth.ui.poster.RespPosterBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

/**
 * API interface for poster-related operations.
 */
public interface PosterApi {
    /**
     * Retrieves the latest agreement details.
     * @param lang The language of the agreement to fetch.
     * @return A call that fetches a list of agreement details.
     */
    @GET("/app_config_api/agreement/latest/")
    Call<ApiResult2<List<AgreementBean>>> getLatestAgreement(@Query("agreement_lang") String lang);

    /**
     * Retrieves the splash poster.
     * @param guid The guid sent with the request.
     * @param lang The language setting for the poster content.
     * @param counter The counter sent with the request.
     * @return A call that fetches the splash poster information.
     */
    @GET("/app_config_api/splash/")
    Call<ApiResult<RespPosterBean>> getSplashPoster(@Query("guid") String guid, @Query("lang") String lang, @Query("counter") int counter);
}
