/*
 * Rethrows a failed result, then turns a non-XagApiResult body into AuthApiException 10001 and any
 * status other than 200 into AuthApiException with that status and message.
 */
package app.agri.validation;

import app.net.client.RequestInterceptor;

import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.agri.model.XagApiResult;

import kotlin.ResultKt;

/**
 * Auth结果验证
 */
public final class AuthResultValidator implements RequestInterceptor {
    @Override
    public void intercept(Object o) {
        ResultKt.throwOnFailure(o);
        if (!(o instanceof XagApiResult)){
            throw new AuthApiException(10001, "response body illegal");
        }
        XagApiResult xagApiResult = (XagApiResult)o;
        // Unlike the agri validators, every non-200 status is reported as an auth error.
        if (xagApiResult.getStatus() != 200){
            throw new AuthApiException(xagApiResult.getStatus(), xagApiResult.getMessage());
        }
    }
}
