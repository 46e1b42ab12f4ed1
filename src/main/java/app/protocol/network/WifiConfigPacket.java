/*
 * Serializes a Wi-Fi SSID and password into a fixed 104-byte packet. It starts with an eight-byte
 * header: two 131 marker bytes, the value 1, the SSID byte length and the password byte length,
 * each little-endian 16-bit. The SSID follows, zero-padded to 64 bytes, then the password,
 * zero-padded to 32. WifiCredentials reads the same offsets back.
 */
package app.protocol.network;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.nio.charset.StandardCharsets;

/**
 * Wi-Fi配置修改
 */
public final class WifiConfigPacket implements BufferSerializable {

    public String ssid;

    public String password;

    @Override
    public byte[] getBuffer() {

        byte[] passwordBytes;

        String ssidValue = this.ssid;
        int passwordIndex = 0;

        // Limits are checked on UTF-8 byte counts, not characters, so a 30-character Chinese SSID
        // is 90 bytes and is rejected. A null field counts as length 0 and is sent as all zero
        // bytes.
        byte[] ssidBytes = (ssidValue == null) ? null : ssidValue.getBytes(StandardCharsets.UTF_8);
        String passwordValue = this.password;
        if (passwordValue != null) {
            passwordBytes = passwordValue.getBytes(StandardCharsets.UTF_8);
        } else {
            passwordBytes = null;
        }

        int ssidLength = ssidBytes != null ? ssidBytes.length : 0;
        int passwordLength = passwordBytes != null ? passwordBytes.length : 0;

        // These limits match the padded slots, so the arraycopy calls below stay inside them.
        if (ssidLength > 64 || ssidLength < 0) {
            throw new IllegalArgumentException("Invalid SSID cloumns");
        } else if (passwordLength > 32 || passwordLength < 0) {
            throw new IllegalArgumentException("Invalid PASSWORD cloumns");
        } else {

            byte[] packet = new byte[0x68];
            int index = 0;
            int index2 = index + 1;
            packet[index] = (byte) 131;
            packet[index2] = (byte) 131;
            index = index2 + 1;
            packet[index] = (byte) 1;
            index2 = index + 1;
            packet[index2] = (byte) (1 >> 8);
            index = index2 + 1;
            packet[index] = (byte) ssidLength;
            index2 = index + 1;
            packet[index2] = (byte) (ssidLength >> 8);
            index = index2 + 1;
            packet[index] = (byte) passwordLength;
            index2 = index + 1;
            packet[index2] = (byte) (passwordLength >> 8);

            // Fixed slot: an 11-byte SSID fills bytes 8 to 18 and bytes 19 to 71 stay zero, so the
            // password always starts at offset 72.
            byte[] ssidBuffer = new byte[0x40];
            if (ssidBytes != null) {
                System.arraycopy(ssidBytes, 0, ssidBuffer, 0, ssidBytes.length);
            }
            int ssidBufferLength = ssidBuffer.length;

            index = index2 + 1;
            index2 = 0;

            while (index2 < ssidBufferLength) {
                packet[index] = ssidBuffer[index2];
                index2 += 1;
                index += 1;
            }

            byte[] passwordBuffer = new byte[0x20];
            if (passwordBytes != null) {
                System.arraycopy(passwordBytes, 0, passwordBuffer, 0, passwordBytes.length);
            }

            int passwordBufferLength = passwordBuffer.length;

            while (passwordIndex < passwordBufferLength) {
                packet[index] = passwordBuffer[passwordIndex];
                passwordIndex += 1;
                index += 1;
            }
            return packet;
        }
    }
}
