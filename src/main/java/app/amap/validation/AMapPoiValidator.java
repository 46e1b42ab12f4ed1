/*
 * Rethrows a failed result, rejects any body that is not an AMapPOI with error 10001, and treats
 * status 1 as success.
 */
package app.amap.validation;

import app.net.client.RequestInterceptor;

import com.ralranix.cloud.amap.exception.AMapApiException;
import com.ralranix.cloud.amap.model.AMapPOI;

import kotlin.ResultKt;

public final class AMapPoiValidator implements RequestInterceptor {
    @Override
    public void intercept(Object o) {
        ResultKt.throwOnFailure(o);
        if (!(o instanceof AMapPOI)){
            throw new AMapApiException(10001, "Response Body Illegal");
        }
        AMapPOI result = (AMapPOI)o;
        // Any other status, including 0, throws AMapApiException built from the status and the
        // info text.
        if (result.getStatus() != 1){
            throw new AMapApiException(result.getStatus(), result.getInfo());
        }
    }
}
