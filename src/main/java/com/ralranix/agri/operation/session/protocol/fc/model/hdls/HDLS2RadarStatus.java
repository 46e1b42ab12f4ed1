/*
 * Decodes a radar distance reply made of a sub-command byte, a radar count, and then, for each
 * radar, a header and a variable number of unsigned 16-bit distances. Each record becomes a
 * RadarStatus in radars. Each radar's lines value sets how many distances follow it, so records
 * differ in length and must be read strictly in sequence. The direction constants and the
 * Companion instance are not referenced by the decoding itself.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.hdls;

import app.rover.buffer.ByteReader;
import app.util.TextUtils2;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class HDLS2RadarStatus
        implements BufferDeserializable {
    public static final int BACK = 3;
    public static final int FRONT = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 4;
    public static final Companion Companion = new Companion();
    private List<RadarStatus> radars = new ArrayList<>();
    private int subCmd;
    private int radarNumber;

    public static final class RadarStatus {
        private int canId;
        /**
         * Holds ten entries by default; setBuffer swaps in a larger array only when a radar
         * reports more lines than that.
         */
        private int[] distances = new int[10];
        private int lines;
        private int status;

        public final int getCanId() {
            return this.canId;
        }

        public final int[] getDistances() {
            return this.distances;
        }

        public final int getLines() {
            return this.lines;
        }

        public final int getStatus() {
            return this.status;
        }

        public final void setCanId(int canId) {
            this.canId = canId;
        }

        public final void setDistances(int[] distances) {
            this.distances = distances;
        }

        public final void setLines(int lines) {
            this.lines = lines;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            StringBuilder sb = TextUtils2.startBuilder("(canId=")
                    .append(this.canId)
                    .append(", status=")
                    .append(this.status)
                    .append(", lines=")
                    .append(this.lines)
                    .append(", distances=");
            String arrays = Arrays.toString(this.distances);
            StringBuilder result = sb.append(arrays).append(')');
            String text = result.toString();
            return text;
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * HDLS2 radars information deserialization
     *
     * @param buffer Data
     */
    @Override
    public void setBuffer(byte[] buffer) {
        ByteReader bc = new ByteReader(buffer);
        subCmd = bc.getUnsignedByte();
        // The count is read as an unsigned int and cast to int, so a value above Integer.MAX_VALUE
        // turns negative and the loop below does not run.
        setRadarNumber((int) bc.getUnsignedInt());
        int count = this.getRadarNumber();
        for (int i = 0; i < count; i++) {
            RadarStatus radar = new RadarStatus();
            radar.setCanId(bc.getUnsignedByte());
            radar.setStatus(bc.getUnsignedByte());
            radar.setLines(bc.getUnsignedByte());
            // One byte after lines is skipped before the distances start.
            bc.advance(1);

            if (radar.getLines() > radar.getDistances().length) {
                radar.setDistances(new int[radar.getLines()]);
            }
            for (int j = 0, k = radar.getLines(); j < k; j++) {
                radar.getDistances()[j] = bc.getUnsignedShort();
            }
            // Appends to the existing list, so a second call on the same instance adds its radars
            // after those from the first call.
            radars.add(radar);

        }

    }

    public final int getRadarNumber() {
        return this.radarNumber;
    }

    public final List<RadarStatus> getRadars() {
        return this.radars;
    }

    public final int getSubCmd() {
        return this.subCmd;
    }

    public final void setRadarNumber(int radarNumber) {
        this.radarNumber = radarNumber;
    }

    public final void setRadars(List<RadarStatus> radars) {
        // Replaces the list without touching radarNumber, so the count and the list size can
        // differ afterwards.
        this.radars = radars;
    }

    public final void setSubCmd(int subCmd) {
        this.subCmd = subCmd;
    }

    @Override
    public String toString() {
        StringBuilder sb = TextUtils2.startBuilder("HDLS2RadarStatus(subCmd=")
                .append(this.subCmd)
                .append(", radarNumber=")
                .append(this.radarNumber)
                .append(", radars=")
                .append(this.radars)
                .append(')');
        return sb.toString();
    }
}
