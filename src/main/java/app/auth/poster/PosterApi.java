package app.auth.poster;

import com.ralranix.agri.auth.ui.poster.AgreementBean;
import com.ralranix.agri.auth.ui.poster.ApiResult;
import com.ralranix.agri.auth.ui.poster.ApiResult2;
import com.ralranix.agri.auth.ui.poster.RespPosterBean;

import java.util.List;

import u0.d;
import u0.e0.f;
import u0.e0.t;

/**
 * API interface for poster-related operations.
 */
public interface PosterApi {
    /**
     * Retrieves the latest agreement details.
     * @param lang The language of the agreement to fetch.
     * @return A call that fetches a list of agreement details.
     */
    @f("/app_config_api/agreement/latest/")
    d<ApiResult2<List<AgreementBean>>> getLatestAgreement(@t("agreement_lang") String lang);

    /**
     * Retrieves the splash poster.
     * @param guid The guid sent with the request.
     * @param lang The language setting for the poster content.
     * @param counter The counter sent with the request.
     * @return A call that fetches the splash poster information.
     */
    @f("/app_config_api/splash/")
    d<ApiResult<RespPosterBean>> getSplashPoster(@t("guid") String guid, @t("lang") String lang, @t("counter") int counter);
}
