package com.ralranix.agri.operation.session.protocol.xrtk.model;

import android.text.TextUtils;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class CloudStationConfig implements BufferSerializable {
    public String net_id;
    public String net_password;
    public String dev_id;

    /**
     * CRC over the device id bytes followed by the password bytes, in the platform default
     * charset. Swapping the order changes the result.
     */
    private long encodePwd(String devId, String p) {
        byte[] devIdBytes = devId.getBytes();
        byte[] pwdBytes = p.getBytes();

        byte[] bytes = new byte[devIdBytes.length + pwdBytes.length];
        System.arraycopy(devIdBytes, 0, bytes, 0, devIdBytes.length);
        System.arraycopy(pwdBytes, 0, bytes, devIdBytes.length, pwdBytes.length);

        // CRC-32 with the reflected polynomial, zero initial value and no final XOR
        long crc = 0L;
        for (byte b : bytes) {
            long high = crc >> 8 & 0xffffffL;
            // Masking with 0xff drops the sign extension of a negative b.
            long low = (crc ^ b) & 0xffL;
            for (int bit = 8; bit >= 1; bit--) {
                long lsb = low & 1L;
                low >>= 1;
                if (lsb == 1L) {
                    low ^= 0xedb88320L;
                }
            }
            crc = low ^ high;
        }
        return crc;
    }

    @Override
    public byte[] getBuffer() {
        // An empty or unparsable net_id stays 0, and so does the password field when net_password
        // is empty. Only the low 32 bits of each value are sent, so 0x12345678 goes out as 78 56
        // 34 12.
        long netId = 0;
        long passwod = 0;
        if (net_id != null && !TextUtils.isEmpty(net_id)) {
            try {
                netId = Long.parseLong(net_id);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (net_password != null && !TextUtils.isEmpty(net_password)) {
            passwod = encodePwd(dev_id, net_password);
        }
        // two little-endian 32-bit values
        byte[] ret = new byte[8];
        ret[0] = (byte) netId;
        ret[1] = (byte) (netId >> 8);
        ret[2] = (byte) (netId >> 16);
        ret[3] = (byte) (netId >> 24);
        ret[4] = (byte) passwod;
        ret[5] = (byte) (passwod >> 8);
        ret[6] = (byte) (passwod >> 16);
        ret[7] = (byte) (passwod >> 24);
        return ret;
    }
}
