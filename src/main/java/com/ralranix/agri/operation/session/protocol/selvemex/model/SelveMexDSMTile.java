/*
 * Wraps a DSM tile exchanged under the /DSMTile path. setBuffer keeps the received bytes as data
 * and their count as size, while getBuffer serializes the object, size and data included, to UTF-8
 * JSON and prints the JSON byte count.
 */
package com.ralranix.agri.operation.session.protocol.selvemex.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;
import com.ralranix.agri.operation.session.util.JsonUtils;

import kotlin.text.Charsets;

/**
 * 云端协议－DSMTile
 *
 */
public final class SelveMexDSMTile extends SelveMexRequest implements BufferSerializable, BufferDeserializable {

    private int size;
    private byte[] data;

    public SelveMexDSMTile() {
        super("/DSMTile");
    }

    @Override
    public byte[] getBuffer() {
        JsonUtils jsonUtils = JsonUtils.INSTANCE;
        String json = JsonUtils.getGson().toJson(this);
        byte[] bytes = json.getBytes(Charsets.UTF_8);
        String str = "TAG send json size :" + bytes.length;
        System.out.println(str);

        return bytes;
    }

    public final byte[] getData() {
        return data;
    }

    public final int getSize() {
        return size;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        size = buffer.length;
        // The array is stored by reference, not copied, so later writes to the caller's buffer
        // show through getData.
        data = buffer;
    }

    public final void setData(byte[] data) {
        this.data = data;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    @Override
    public String toString() {
        // Only the size is printed, so tile bytes never appear in the text.
        return "DSMTile(size=" + this.size + ')';
    }
}
