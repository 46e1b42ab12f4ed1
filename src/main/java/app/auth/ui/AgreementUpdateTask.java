/*
 * Fetches the latest agreement list from the app_config service and saves a newer agreement update
 * time into preferences. run builds a client with an authorization header, an HTTP error
 * interceptor, a response validator and the default log interceptor, then calls getLatestAgreement
 * synchronously, so it must run off the main thread. When an entry is newer than the tip's stored
 * time, that time is stored with the update flag set, serialised with the tip's Gson and written
 * under Privacy_Agreement. Any failure, including a null body, is caught and only printed.
 */
package app.auth.ui;

import app.auth.poster.ApiResponseValidator;
import app.auth.poster.PosterApi;
import app.util.PrefsStore;
import app.net.client.ApiClientBuilder;
import com.ralranix.cloud.Cloud;
import app.net.client.LogInterceptorProvider;
import app.net.header.AuthorizationHeader;
import app.net.interceptor.HttpErrorInterceptor;

import com.ralranix.agri.auth.ui.PrivacyAgreementTip;
import com.ralranix.agri.auth.ui.poster.AgreementBean;
import com.ralranix.agri.auth.ui.poster.ApiResult2;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AgreementUpdateTask implements Runnable {
    /**
     * Supplies the agreement time being compared and updated, the Gson used to serialise it and
     * the preference store it is written to.
     */
    public final PrivacyAgreementTip tip;

    @Override
    final public void run() {
        List<AgreementBean> data;
        try {
            ApiClientBuilder builder = new ApiClientBuilder(Cloud.INSTANCE.baseUrl("app_config"));
            builder.addHeader(new AuthorizationHeader("YOUR_APP_ID", "YOUR_APP_SECRET"));
            builder.addInterceptor(new HttpErrorInterceptor());
            builder.setRequestInterceptor(new ApiResponseValidator());
            Objects.requireNonNull(LogInterceptorProvider.Companion);
            builder.logInterceptorProvider = LogInterceptorProvider.DEFAULT;
            // execute() blocks until the response arrives; the locale argument is fixed to zh_CN.
            ApiResult2<List<AgreementBean>> result = (ApiResult2) builder.create(PosterApi.class).getLatestAgreement("zh_CN").execute().body();
            // A null body is turned into an exception so the catch block handles it like any other
            // failure.
            if (result == null) {
                throw new RuntimeException();
            } else {
                Intrinsics.checkNotNullExpressionValue(result, "PosterApi.createApi().ge… throw RuntimeException()");
                // Any status other than 200 leaves the stored time unchanged.
                if (result.getStatus() == 200) {
                    data = result.getData();
                    Iterator iterator = data.iterator();

                    while (iterator.hasNext()) {
                        AgreementBean agreementBean = (AgreementBean) iterator.next();
                        agreementBean.getAgreement_updated_at();
                        tip.getAgreementTime().getUpdateAt();
                        // Example: stored time 100 and entries 90, 120, 150: the loop stops at 120
                        // and saves it without looking at 150, so the first newer entry wins, not
                        // the newest.
                        if (agreementBean.getAgreement_updated_at() > this.tip.getAgreementTime().getUpdateAt()) {
                            this.tip.getAgreementTime().setUpdateAt(agreementBean.getAgreement_updated_at());
                            this.tip.getAgreementTime().setUpdate(true);
                            String json = this.tip.getGson().toJson(this.tip.getAgreementTime());
                            PrefsStore spHelper = this.tip.spHelper;
                            if (spHelper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                                throw null;
                            } else {
                                Intrinsics.checkNotNullExpressionValue(json, "json");
                                spHelper.putString("Privacy_Agreement", json);
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public AgreementUpdateTask(PrivacyAgreementTip tip) {
        this.tip = tip;
    }

}
