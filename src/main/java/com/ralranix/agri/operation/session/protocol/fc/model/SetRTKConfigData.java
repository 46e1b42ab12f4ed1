/*
 * Packs an RTK configuration command into a 12-byte ByteReader buffer. Flags, source and station
 * id come straight from the constructor. getBuffer derives a numeric network id and a checksum of
 * the device id plus password, and sends 0 for either one when its string is null or empty.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import android.text.TextUtils;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetRTKConfigData implements BufferSerializable {

    private String devId;
    private String netId;
    private String password;

    private final int flags;
    private final int source;
    private final int stationId;

    /**
     * FLAGS_ALL is 1 | 2 = 3, the two single-bit values combined.
     */
    public static int FLAGS_NONE = 0;
    public static int FLAGS_NET = 1;
    public static int FLAGS_RF = 2;
    public static int FLAGS_ALL = FLAGS_NET | FLAGS_RF;

    public static int SOURCE_FIXED = 1;
    public static int SOURCE_PORTAL = 2;

    public SetRTKConfigData(int flags, int source, int stationId) {
        this.flags = flags;
        this.source = source;
        this.stationId = stationId;
    }

    /**
     * devId must be non-null whenever password is non-empty, because encodePwd calls getBytes on
     * it.
     */
    public SetRTKConfigData(int flags, int source, int stationId, String devId, String netId, String password) {
        this.flags = flags;
        this.source = source;
        this.stationId = stationId;
        this.devId = devId;
        this.netId = netId;
        this.password = password;
    }

    @Override
    public byte[] getBuffer() {
        // netId "1234" is sent as 1234; text that Long.parseLong rejects, such as "12a", prints a
        // stack trace and leaves 0.
        long netIdTL = 0;
        if (netId != null && !TextUtils.isEmpty(netId)) {
            try {
                netIdTL = Long.parseLong(netId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long pwdTL = 0;
        if (password != null && !TextUtils.isEmpty(password)) {
            pwdTL = encodePwd(devId, password);
        }

        ByteReader reader = new ByteReader(12);
        reader.writeUnsignedByte(flags);
        reader.writeUnsignedByte(source);
        reader.writeUnsignedShortValue(stationId);
        reader.writeUnsignedInt(netIdTL);
        reader.writeUnsignedInt(pwdTL);

        return reader.buffer;
    }

    /**
     * Java密码算法
     */
    private long encodePwd(String sn, String passward) {
        byte[] snBuffer = sn.getBytes();
        byte[] pwdBuffer = passward.getBytes();

        int length = snBuffer.length + pwdBuffer.length;
        byte[] buffer = new byte[length];

        System.arraycopy(snBuffer, 0, buffer, 0, snBuffer.length);
        System.arraycopy(pwdBuffer, 0, buffer, snBuffer.length, pwdBuffer.length);

        // Shift-and-XOR loop over the devId bytes followed by the password bytes, both in the
        // platform default charset. Each byte is XORed into the low 8 bits and shifted right eight
        // times, with poly applied whenever the dropped bit is 1. The result is then XORed with
        // the upper 24 bits shifted down. The register starts from 0 and is returned with no final
        // XOR.
        long poly = 0xedb88320L;
        long n_crc = 0;

        for (byte b : buffer) {
            long high = (n_crc >> 8) & 0xffffffL;
            long low = (n_crc ^ b) & 0xffL;
            for (int j = 8; j >= 1; j--) {
                if ((low & 1) == 1)
                    low = (low >> 1) ^ poly;
                else
                    low = low >> 1;
            }
            n_crc = low ^ high;
        }
        return n_crc;
    }
}
