/*
 * Base for the Js*Message types. It holds a message id fixed at construction and a status code
 * that setStatus_code may change later.
 */
package com.ralranix.agri.webapp.model;

public class JsMessage {
    private final int id;
    private int status_code;

    public final int getId() {
        return this.id;
    }

    public final int getStatus_code() {
        return this.status_code;
    }

    public final void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public JsMessage(int id, int status_code) {
        this.id = id;
        this.status_code = status_code;
    }
}
