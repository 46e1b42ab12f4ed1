/*
 * Models the /task/modify request to the SelveMex server: getBuffer sends this object as UTF-8
 * JSON through the shared Gson instance, and setBuffer only logs the reply.
 */
package com.ralranix.agri.operation.session.protocol.selvemex.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;
import com.ralranix.agri.operation.session.util.JsonUtils;

import kotlin.text.Charsets;

public final class FlightTaskDecodeMode extends SelveMexRequest implements BufferSerializable, BufferDeserializable {

    /**
     * 请求是否成功
     */
    private boolean success;

    public FlightTaskDecodeMode() {
        super("/task/modify");
    }

    @Override
    public byte[] getBuffer() {
        JsonUtils jsonUtils = JsonUtils.INSTANCE;
        // Gson writes success along with the inherited SelveMexRequest fields, so the request body
        // carries it too.
        String json = JsonUtils.getGson().toJson(this);
        byte[] bytes = json.getBytes(Charsets.UTF_8);
        return bytes;
    }

    public final boolean getSuccess() {
        return success;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        String str = new String(buffer, Charsets.UTF_8);
        String log = "TAG result=" + str;
        System.out.println(log);

        // The reply's content is never inspected, so any buffer, even an empty one, sets success
        // to true.
        success = true;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}
