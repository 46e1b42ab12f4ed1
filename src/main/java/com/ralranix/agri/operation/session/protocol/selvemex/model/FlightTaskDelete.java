/*
 * Models the /task/delTask exchange with the SelveMex server in the same shape as the cancel
 * request: the object itself is the JSON request body, and setBuffer fills status, message and
 * success from the reply.
 */
package com.ralranix.agri.operation.session.protocol.selvemex.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;
import com.ralranix.agri.operation.session.util.JsonUtils;

import kotlin.text.Charsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlightTaskDelete extends SelveMexRequest implements BufferSerializable, BufferDeserializable {

    /**
     * 删除是否成功
     */
    private boolean success;

    /**
     * 状态码
     */
    private int status;

    /**
     * 提示信息
     */
    private String message = "";

    public FlightTaskDelete() {
        super("/task/delTask");
    }

    @Override
    public byte[] getBuffer() {
        JsonUtils jsonUtils = JsonUtils.INSTANCE;
        // Gson writes success, status, message and the fields inherited from SelveMexRequest as
        // the request body.
        String json = JsonUtils.getGson().toJson(this);
        byte[] bytes = json.getBytes(Charsets.UTF_8);
        return bytes;
    }

    public final String getMessage() {
        return message;
    }

    public final int getStatus() {
        return status;
    }

    public final boolean getSuccess() {
        return success;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        try {
            String json = new String(buffer, Charsets.UTF_8);
            String log = "TAG result:" + json;
            System.out.println(log);
            // Each key is read from a fresh JSONObject parse of the same text, and a missing
            // status key throws before any field changes.
            this.status = new JSONObject(json).getInt("status");
            String string = new JSONObject(json).getString("message");
            this.message = string;

            // success mirrors the status code only: status 200 with any message gives true, status
            // 404 gives false, and the message text is never consulted.
            this.success = (status == 200);
        } catch (JSONException e) {
            // JSONException is checked, yet setBuffer declares nothing, so sneakyThrow passes the
            // same exception object up unchanged.
            throw sneakyThrow(e);
        }
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as an unchecked type, so no throws clause is needed; the
        // cast does nothing at run time, and the method always exits by throwing.
        throw (T) thrown;
    }
}
