/*
 * Rethrows a failed result, rejects a body that is not a FirmwareBean with error 10001, and fails
 * on any status code other than 200.
 */
package app.firmware.validation;

import app.net.client.RequestInterceptor;

import com.ralranix.cloud.firmware.exception.FirmwareApiException;
import com.ralranix.cloud.firmware.model.FirmwareBean;

import kotlin.ResultKt;

public final class FirmwareStatusValidator implements RequestInterceptor {
    @Override
    public void intercept(Object o) {
        ResultKt.throwOnFailure(o);
        if(!(o instanceof FirmwareBean)){
            throw new FirmwareApiException(10001,"Response Body Illegal");
        }
        FirmwareBean bean = (FirmwareBean)o;
        // The message keeps only the code, so 404 gives "Request firmware info fail, status code:
        // 404" and any server text is lost.
        if (bean.getStatusCode() != 200) {
            throw new FirmwareApiException(bean.getStatusCode(),
                    new StringBuilder("Request firmware info fail, status code: ").append(bean.getStatusCode()).toString());
        }
    }
}
