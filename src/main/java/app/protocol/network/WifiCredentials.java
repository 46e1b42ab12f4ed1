/*
 * Parses the 104-byte Wi-Fi record in the layout WifiConfigPacket writes. The lengths sit at bytes
 * 4 and 5 and bytes 6 and 7, the SSID slot at 8 and the password slot at 72. A buffer shorter than
 * this makes arraycopy throw.
 */
package app.protocol.network;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.nio.charset.StandardCharsets;

public final class WifiCredentials implements BufferDeserializable {
    public String ssid;
    public String password;

    @Override
    public void setBuffer(byte[] buffer) {
        int i = 0 + 4;
        int lssid = (buffer[i] & 0xFF) | ((buffer[i + 1] & 0xFF) << 8);
        i += 2;
        int lPass = (buffer[i] & 0xFF) | ((buffer[i + 1] & 0xFF) << 8);
        i += 2;
        byte[] ssidBuffer = new byte[0x40];

        System.arraycopy(buffer, i, ssidBuffer, 0, 0x40);
        byte[] pwdBuffer = new byte[0x20];
        System.arraycopy(buffer, i + 0x40, pwdBuffer, 0, 0x20);

        // A length above its slot leaves that field unchanged, which is null on a fresh object.
        if (lssid <= 64) {
            this.ssid = new String(ssidBuffer, 0, lssid, StandardCharsets.UTF_8);
        }

        if (lPass <= 32) {
            this.password = new String(pwdBuffer, 0, lPass, StandardCharsets.UTF_8);
        }
    }
}
