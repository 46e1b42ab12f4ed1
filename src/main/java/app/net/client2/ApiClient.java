/*
 * Creates a RoverApi from ApiFactory when the shared INSTANCE is built at class load. The executor
 * and service fields are never assigned here.
 */
package app.net.client2;

import app.net.address.Ipv4Address;
import app.session.core.Addressable;
import app.session.core.Session;
import rover.api.ApiFactory;
import rover.api.RoverApi;

import kotlin.jvm.internal.Intrinsics;

public final class ApiClient {

    public Addressable executor;
    public RoverApi api;
    public static final ApiClient NULL_INSTANCE;
    public static final ApiClient INSTANCE = new ApiClient();
    public Session service;

    public ApiClient() {
        new Ipv4Address("10.0.3.5");
        Object obj = new ApiFactory().create(RoverApi.class);
        // A null from the factory throws here, so api is always set once construction finishes.
        Intrinsics.checkNotNull(obj);
        this.api = (RoverApi) obj;
    }

    static {
        NULL_INSTANCE = null;
    }
}
