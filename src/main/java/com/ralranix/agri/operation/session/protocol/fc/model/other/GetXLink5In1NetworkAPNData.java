/*
 * Decodes three fixed 32-byte text fields, in order APN, user and password, each cut at its first
 * zero byte and read as UTF-8.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.other;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.nio.charset.StandardCharsets;

public class GetXLink5In1NetworkAPNData implements BufferDeserializable {
    public String apn="";
    public String user="";
    public String password="";

    /**
     * Ends the text at the first zero byte or at the array end; a leading zero byte gives an empty
     * string.
     */
    private String byteToString(byte[] bytes){
        int t = bytes.length;
        for (int i = 0; i < bytes.length; i++) {
            if(bytes[i] == 0){
                t = i;
                break;
            }
        }
        String result = "";
        if(t>0){
            result = new String(bytes,0,t, StandardCharsets.UTF_8);
        }
        return result;
    }

    @Override
    public void setBuffer(byte[] bytes) {
        // Needs at least 96 bytes; on a shorter buffer arraycopy throws, and any field decoded
        // before that point keeps its new value.
        int p = 0;
        byte[] apnBytes = new byte[32];
        System.arraycopy(bytes,0,apnBytes,0,32);
        p+=32;
        apn = byteToString(apnBytes);

        byte[] userBytes = new byte[32];
        System.arraycopy(bytes,p,userBytes,0,32);
        p+=32;
        user = byteToString(userBytes);

        byte[] passwordBytes = new byte[32];
        System.arraycopy(bytes,p,passwordBytes,0,32);
        password = byteToString(passwordBytes);
    }
}
