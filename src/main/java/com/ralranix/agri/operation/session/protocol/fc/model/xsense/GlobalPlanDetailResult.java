/*
 * Decodes one page of a global plan path reply through ByteReader: a header with the path
 * timestamp and paging counters, then six fixed path records. Each setBuffer call reads fields
 * strictly in wire order and replaces every plan_path entry with a new PlanPath. toString renders
 * the header plus all six records for logging.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.xsense;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class GlobalPlanDetailResult implements BufferDeserializable {
    public int current_page;
    public int page_count;
    public int record_of_page;
    public long path_timestamp;
    public PlanPath[] plan_path = new PlanPath[6];


    @Override
    public void setBuffer(byte[] bytes) {
        ByteReader byteReader = new ByteReader(bytes);
        // Wire order differs from the field declaration order: page_count comes before
        // current_page.
        this.path_timestamp = byteReader.readUnsignedInt();
        this.page_count = byteReader.readUnsignedShort();
        this.current_page = byteReader.readUnsignedShort();
        this.record_of_page = byteReader.readUnsignedShort();
        // The two bytes after record_of_page are skipped so that the records start at the right
        // offset.
        byteReader.skipBytes(2);
        // All six slots are filled on every call, whatever record_of_page says, so the array
        // length sets how many records are read.
        for (int i = 0; i < this.plan_path.length; i++) {
            PlanPath planPath = new PlanPath();
            planPath.index = byteReader.readUnsignedShort();
            planPath.height = byteReader.readShort();
            planPath.lat = byteReader.readInt();
            planPath.lng = byteReader.readInt();
            this.plan_path[i] = planPath;
        }
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Result{path_timestamp=").append(this.path_timestamp).append(", page_count=").append(this.page_count).append(", current_page=").append(this.current_page).append(", record_of_page=").append(this.record_of_page).append(", plan_path=").append(Arrays.toString(this.plan_path)).append('}');
        return sb.toString();
    }

    /**
     * One path point as read from the wire: index unsigned, height signed, and lat and lng as raw
     * integers with no scaling applied.
     */
    public static class PlanPath {
        public int height;
        public int index;
        public int lat;
        public int lng;

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{index=").append(this.index).append(", height=").append(this.height).append(", lat=").append(this.lat).append(", lng=").append(this.lng).append('}');
            return sb.toString();
        }
    }
}
