package com.ralranix.agri.operation.session.protocol.xrtk.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class Cors implements BufferSerializable {

    public long port;
    public byte[] server = new byte[16];
    public byte[] user = new byte[32];
    public byte[] password = new byte[32];
    public byte[] mountpoint = new byte[32];

    /**
     * Stores the caller's arrays as given, replacing the default ones. Nothing resizes them here.
     */
    public Cors(long port, byte[] server, byte[] user, byte[] password, byte[] mountpoint) {
        this.port = port;
        this.server = server;
        this.user = user;
        this.password = password;
        this.mountpoint = mountpoint;
    }

    @Override
    public byte[] getBuffer() {
        // 116 bytes written back to back: a 32-bit port, then server (16), user (32), password
        // (32) and mountpoint (32).
        ByteReader writer = new ByteReader(4 + 16 + 32 + 32 + 32);
        writer.writeUint32(port);
        writer.write(server);
        writer.write(user);
        writer.write(password);
        writer.write(mountpoint);
        return writer.buffer;
    }

    @Override
    public String toString() {
        return "RemoteStationV3{，port:" + port + "，server:" + new String(server) + "，user:" +
                new String(user) + "，password:" + new String(password) + "，mountpoint:"
                + new String(mountpoint) + "}";

    }
}
