package app.net.client2;

import app.session.core.Session;

import java.util.HashMap;

public final class RequestConfig {
    public Session service;

    public RequestConfig(Session session, int mask) {
        // defaultsMask keeps bit 0 of mask; for example 5 gives 1 and 4 gives 0.
        int defaultsMask = mask & 1;
        // the given session is not kept; service always starts out null
        this.service = null;
        new HashMap<>();
    }
}
