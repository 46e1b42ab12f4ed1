/*
 * Only rethrows a failed result's exception; successful bodies pass through unchecked.
 */
package app.gis.interceptor;

import app.net.client.RequestInterceptor;

import kotlin.ResultKt;

public final class GisNoOpValidator implements RequestInterceptor {
    @Override
    public void intercept(Object response) {
        ResultKt.throwOnFailure(response);
    }
}
