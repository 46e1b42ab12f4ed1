package app.rtk.config;

import com.ralranix.agri.auth.ui.poster.ApiResult;

import u0.d;
import u0.e0.f;
import u0.e0.t;

/**
 * The annotation strings name the endpoint and its parameters; renaming one changes the request
 * sent.
 */
public interface ShareCodeApi {

    @f("api/sharecode")
    d<ApiResult<Object>> shareCode(
            @t("token") String token,
            @t("dev_id") String devid,
            @t("user") String user,
            @t("code") String code,
            @t("hours") int hours
    );

}
