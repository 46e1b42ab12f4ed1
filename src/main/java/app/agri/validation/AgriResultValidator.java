/*
 * Validates agri responses in the same order as the error code validator. It rethrows a failed
 * result, rejects a non-XagApiResult body with AgriApiException 10001, and accepts status 200. It
 * maps 4301 to 4305 to AuthApiException and every other status to AgriApiException.
 */
package app.agri.validation;

import app.net.client.RequestInterceptor;

import com.ralranix.cloud.agri.exception.AgriApiException;
import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.agri.model.XagApiResult;

import kotlin.ResultKt;

/**
 * Agri结果验证
 */
public final class AgriResultValidator implements RequestInterceptor {
    @Override
    public void intercept(Object o) {
        // Rethrowing first keeps a transport failure from being reported as an illegal body.
        ResultKt.throwOnFailure(o);
        if (!(o instanceof XagApiResult)){
            throw new AgriApiException(10001, "Response Body Illegal");
        }
        XagApiResult xagApiResult = (XagApiResult)o;
        int code = xagApiResult.getStatus();
        String message = xagApiResult.getMessage();
        switch (code) {
            case 200:
                break;
            case 4301: {
                throw new AuthApiException(4301, message);
            }
            case 4302: {
                throw new AuthApiException(4302, message);
            }
            case 4303: {
                throw new AuthApiException(4303, message);
                }
            case 4304: {
                throw new AuthApiException(4304, message);
            }
            case 4305: {
                throw new AuthApiException(4305, message);
            }
            default:
                // The server message is passed on unchanged and may be null if the body carried
                // none.
                throw new AgriApiException(code, message);
        }
    }
}
