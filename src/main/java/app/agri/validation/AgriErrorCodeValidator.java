/*
 * Checks a response from the agri service before the caller sees it. A failed result is rethrown
 * first. A body that is not an XagApiResult becomes AgriApiException 10001. Status 200 passes
 * silently, statuses 4301 to 4305 become AuthApiException with the server message, and any other
 * status becomes AgriApiException carrying that status and message.
 */
package app.agri.validation;

import app.net.client.RequestInterceptor;

import com.ralranix.cloud.agri.exception.AgriApiException;
import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.agri.model.XagApiResult;

import kotlin.ResultKt;

public final class AgriErrorCodeValidator implements RequestInterceptor {
    @Override
    public void intercept(Object o) {
        // This must run before the type check, so a failed result surfaces as its own exception
        // rather than as error 10001.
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
            // Statuses such as 500 or 4306 land here, so only the five listed codes count as auth
            // errors.
            default:
                throw new AgriApiException(code, message);
        }
    }
}
