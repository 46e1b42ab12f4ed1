/*
 * Encodes a network selector byte followed by the APN, user name and password joined by commas as
 * ASCII, with no length prefix or terminator.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.other;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.nio.charset.StandardCharsets;

public class SetXLink5In1NetworkAPNData implements BufferSerializable {

    private final int network;
    private final String apn;
    private final String name;
    private final String pwd;

    public SetXLink5In1NetworkAPNData(int network, String apn, String name, String pwd) {
        this.network = network;
        this.apn = apn;
        this.name = name;
        this.pwd = pwd;
    }

    @Override
    public byte[] getBuffer() {
        String param  = "";
        // If any of the three strings is null, only the network byte is sent.
        if(apn != null && name != null && pwd != null){
            param += apn + ","  +   name   +   ","   +    pwd;
        }
        // US-ASCII encoding replaces each non-ASCII character with a question mark.
        byte[] data = param.getBytes(StandardCharsets.US_ASCII);
        int p = 0;
        byte[] buffer = new byte[data.length+1];
        // The selector is cut to its low byte; e.g. network 1 with apn net, user u and password p
        // gives byte 1 then the text net,u,p.
        buffer[p++] = (byte)(network);
        for(byte x:data){
            buffer[p++] = x;
        }
        return buffer;
    }
}
