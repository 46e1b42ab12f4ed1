/*
 * Holds a version-tagged IoT authentication payload made of an account, a session, a subject list
 * and a subscribe list. Unlike IotAuth, its fields start non-null: empty strings, empty ArrayLists
 * and version "v2".
 */
package com.ralranix.agri.operation.session.link.iot.model;

import java.util.ArrayList;
import java.util.List;

public final class IotAuth2 {
    private String account = "";
    private String session = "";
    /**
     * The getters return these live lists, so callers can add entries in place; a setter replaces
     * the list, and passing null makes the getter return null.
     */
    private List<String> subject = new ArrayList();
    private List<String> subscribe = new ArrayList();
    private String version = "v2";

    public final String getAccount() {
        return this.account;
    }

    public final String getSession() {
        return this.session;
    }

    public final List<String> getSubject() {
        return this.subject;
    }

    public final List<String> getSubscribe() {
        return this.subscribe;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final void setSession(String session) {
        this.session = session;
    }

    public final void setSubject(List<String> subject) {
        this.subject = subject;
    }

    public final void setSubscribe(List<String> subscribe) {
        this.subscribe = subscribe;
    }

    public final void setVersion(String version) {
        this.version = version;
    }
}
