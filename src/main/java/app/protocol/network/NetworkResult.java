/*
 * Decodes a port-mapping reply. Bytes 0 to 3 are skipped, 4 to 7 become sourceIp, 8 to 11 become
 * targetIp, and then come two little-endian unsigned 16-bit ports, so setBuffer needs at least 16
 * bytes.
 */
package app.protocol.network;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public final class NetworkResult implements BufferDeserializable {
    public byte[] sourceIp = new byte[4];
    public byte[] targetIp = new byte[4];
    public int sourcePort;
    public int targetPort;

    @Override
    public void setBuffer(byte[] buffer) {
        int i = 1 + 1 + 1 + 1;

        byte[] ipBytes = new byte[4];
        System.arraycopy(buffer, i, ipBytes, 0, 4);
        i += 4;
        this.sourceIp = ipBytes;

        ipBytes = new byte[4];
        System.arraycopy(buffer, i, ipBytes, 0, 4);
        i += 4;
        this.targetIp = ipBytes;
        // Little-endian: bytes 0x50 and 0x1F give 0x1F50 = 8016, and masking keeps each byte
        // unsigned so the port stays in 0 to 65535.
        this.sourcePort = (buffer[i] & 0xFF) | ((buffer[i + 1] & 0xFF) << 8);
        i += 2;
        this.targetPort = (buffer[i] & 0xFF) | ((buffer[i + 1] & 0xFF) << 8);

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Result(source_ip=");
        // Arrays.toString prints signed bytes, so an octet of 192 appears as -64.
        sb.append(Arrays.toString(sourceIp));
        sb.append(", target_ip=");
        sb.append(Arrays.toString(targetIp));
        sb.append(", source_port=");
        sb.append(sourcePort);
        sb.append(", target_port=");
        sb.append(targetPort);
        sb.append(')');
        return sb.toString();
    }
}
