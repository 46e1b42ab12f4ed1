/*
 * Models one message received over the IoT link: its sender (From), subject, message id, creation
 * time, an error code with a cause, and a Base64 body. Instances are built from JSON by
 * Companion.fromJson, which hands the object to the shared Gson from JsonUtils; getBodyBytes then
 * turns the body text into raw bytes. As a Packet it has no byte form: getBuffer returns an empty
 * array and setBuffer discards its input.
 */
package com.ralranix.agri.operation.session.link.iot.model;

import android.util.Base64;

import app.session.core.Packet;

import com.google.gson.JsonObject;
import com.ralranix.agri.operation.session.util.JsonUtils;

public final class IotMessageResult implements Packet {
    /**
     * Single shared instance, so callers write IotMessageResult.Companion.fromJson(...); the
     * private constructor keeps it the only one.
     */
    public static final Companion Companion = new Companion();
    /**
     * Base64 text; read the decoded form through getBodyBytes.
     */
    private String body;
    private String cause;
    private int created_at;
    private int error_code;
    private From from;
    private int message_id;
    private String subject;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Gson fills the private fields by reflection, not through the setters, so JSON keys must
         * match field spellings such as created_at and error_code unless that Gson instance
         * applies a naming rule; absent keys leave numbers at 0 and references null.
         */
        public final IotMessageResult fromJson(JsonObject jsonObj) {
            return (IotMessageResult) JsonUtils.getGson().fromJson(jsonObj, IotMessageResult.class);
        }
    }

    /**
     * Nested object bound to the from field: device and gateway ids as text plus numeric model and
     * type ids.
     */
    public static final class From {
        private String device_id;
        private String gateway_id;
        private int model_id;
        private int type_id;

        public final String getDevice_id() {
            return this.device_id;
        }

        public final String getGateway_id() {
            return this.gateway_id;
        }

        public final int getModel_id() {
            return this.model_id;
        }

        public final int getType_id() {
            return this.type_id;
        }

        public final void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public final void setGateway_id(String gateway_id) {
            this.gateway_id = gateway_id;
        }

        public final void setModel_id(int model_id) {
            this.model_id = model_id;
        }

        public final void setType_id(int type_id) {
            this.type_id = type_id;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("From(device_id=");
            builder.append(this.device_id);
            builder.append(", gateway_id=");
            builder.append(this.gateway_id);
            builder.append(", model_id=");
            builder.append(this.model_id);
            builder.append(", type_id=");
            builder.append(this.type_id);
            builder.append(')');
            return builder.toString();
        }
    }

    @Override // app.session.core.Packet
    public byte[] getBuffer() {
        return new byte[0];
    }

    public final String getBody() {
        return this.body;
    }

    /**
     * Returns an empty array rather than null when there is no body, so callers need only check
     * the length; otherwise it decodes with flag 2 (Base64.NO_WRAP, standard alphabet), which
     * throws IllegalArgumentException on malformed input such as bad padding.
     */
    public final byte[] getBodyBytes() {
        String body = this.body;
        if (body != null) {
            byte[] decode = Base64.decode(body, 2);
            return decode;
        }
        return new byte[0];
    }

    public final String getCause() {
        return this.cause;
    }

    public final int getCreated_at() {
        return this.created_at;
    }

    public final int getError_code() {
        return this.error_code;
    }

    public final From getFrom() {
        return this.from;
    }

    public final int getMessage_id() {
        return this.message_id;
    }

    public final String getSubject() {
        return this.subject;
    }

    public void setBuffer(byte[] buffer) {
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setCause(String cause) {
        this.cause = cause;
    }

    public final void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public final void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public final void setFrom(From from) {
        this.from = from;
    }

    public final void setMessage_id(int message_id) {
        this.message_id = message_id;
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String toString() {
        // Shows body as the raw Base64 text, not the decoded bytes, and prints from through
        // From.toString.
        StringBuilder builder = new StringBuilder("IotMessageResult(body=");
        builder.append(this.body);
        builder.append(", created_at=");
        builder.append(this.created_at);
        builder.append(", from=");
        builder.append(this.from);
        builder.append(", message_id=");
        builder.append(this.message_id);
        builder.append(", subject=");
        builder.append(this.subject);
        builder.append(", cause=");
        builder.append(this.cause);
        builder.append(", error_code=");
        builder.append(this.error_code);
        builder.append(')');
        return builder.toString();
    }
}
