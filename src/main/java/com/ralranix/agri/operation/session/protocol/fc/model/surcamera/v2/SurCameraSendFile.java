/*
 * Carries one chunk of a file transfer. getBuffer sends a chunk index, a chunk count and a 64-byte
 * payload. setBuffer reads the receiver's store status and the index it received, each as a single
 * unsigned byte.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera.v2;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SurCameraSendFile implements BufferSerializable, BufferDeserializable {
    private int file_index;
    private int file_total;
    private byte[] file = new byte[64];
    public int recv_store_status;
    public int recv_file_index;

    @Override
    public byte[] getBuffer() {
        // Bytes 0 and 1 keep only the low byte of file_index and file_total, so values above 255
        // wrap. Bytes 2-65 hold the payload.
        byte[] data = new byte[66];
        int pos = 0;
        data[pos++] = (byte) file_index;
        data[pos++] = (byte) file_total;
        // The payload set through setFile must be at most 64 bytes, and a shorter one leaves the
        // tail zero.
        for (byte datum : file) {
            data[pos++] = datum;
        }
        return data;
    }

    public byte[] getFile() {
        return file;
    }

    public int getFile_index() {
        return file_index;
    }

    public int getFile_total() {
        return file_total;
    }

    @Override
    public void setBuffer(byte[] data) {
        if (data == null) {
            return;
        }
        if (data.length <= 0) {
            return;
        }

        int pos = 0;
        // Each reply field is one byte from 0 to 255, so 0xFF reads as 255 rather than -1.
        this.recv_store_status = 0xFF & ((short)(data[pos++] & 0xFF));
        this.recv_file_index = 0xFF & ((short)(data[pos++] & 0xFF));

    }

    public SurCameraSendFile setFile(byte[] file) {
        this.file = file;
        return this;
    }

    public SurCameraSendFile setFile_index(int file_index) {
        this.file_index = file_index;
        return this;
    }

    public SurCameraSendFile setFile_total(int file_total) {
        this.file_total = file_total;
        return this;
    }
}
