/*
 * Decodes a status report: two unsigned values held in long, a delay value, then the same three
 * values for each of three gateways, all in declared order through one ByteReader cursor. toString
 * lists every field for logging.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.other;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class XLink5in1StatusResult implements BufferDeserializable {

    public long utc_time;
    public long iot_msg;
    public int iotRTK_delay;
    public int gw1_rssi;
    public int gw1_disconnect;
    public int gw1_net_status;
    public int gw2_rssi;
    public int gw2_disconnect;
    public int gw2_net_status;
    public int gw3_rssi;
    public int gw3_disconnect;
    public int gw3_net_status;

    @Override
    public void setBuffer(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        // Null or under 20 bytes leaves every field unchanged.
        if (bytes.length < 20) {
            return;
        }
        // Each read advances the cursor, so statement order is the wire layout and the gateway
        // groups must stay in sequence 1, 2, 3.
        ByteReader reader = new ByteReader(bytes);
        // Unsigned reads are held in long so large values do not turn negative.
        utc_time = reader.readUnsignedInt();
        iot_msg = reader.readUnsignedInt();
        iotRTK_delay = reader.readInt();
        // Each gateway contributes rssi, disconnect and net status in that order.
        gw1_rssi = reader.readInt();
        gw1_disconnect = reader.readInt();
        gw1_net_status = reader.readInt();
        gw2_rssi = reader.readInt();
        gw2_disconnect = reader.readInt();
        gw2_net_status = reader.readInt();
        gw3_rssi = reader.readInt();
        gw3_disconnect = reader.readInt();
        gw3_net_status = reader.readInt();
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("XLink5in1StatusResult{")
                .append("utc_time=").append(utc_time)
                .append(", iot_msg=").append(iot_msg)
                .append(", iotRTK_delay=").append(iotRTK_delay)
                .append(", gw1_rssi=").append(gw1_rssi)
                .append(", gw1_disconnect=").append(gw1_disconnect)
                .append(", gw1_net_status=").append(gw1_net_status)
                .append(", gw2_rssi=").append(gw2_rssi)
                .append(", gw2_disconnect=").append(gw2_disconnect)
                .append(", gw2_net_status=").append(gw2_net_status)
                .append(", gw3_rssi=").append(gw3_rssi)
                .append(", gw3_disconnect=").append(gw3_disconnect)
                .append(", gw3_net_status=").append(gw3_net_status)
                .append('}').toString();
    }
}
