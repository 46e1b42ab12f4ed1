/*
 * Encodes a batch of way points for upload as one count byte followed by a 16-byte record per
 * point. Param owns the list and joins the records that each WayPoint produces. WayPoint writes
 * its index, spray and param0 bytes, a padding byte and the scaled coordinates. Nothing in this
 * file decodes a reply.
 */
package com.ralranix.agri.operation.session.protocol.fc.spread.v2.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class SpreadWayPoint {
    public static final class Param implements BufferSerializable {

        /**
         * Defaults to Kotlin's empty list, which gives the one-byte buffer {0}.
         */
        private List<WayPoint> waypoints = EmptyList.INSTANCE;

        @Override // com.ralranix.agri.operation.session.protocol.BufferSerializable
        public byte[] getBuffer() {
            int size = this.waypoints.size();
            // Two points give 33 bytes, with records at offsets 1 and 17. More than 255 points
            // wrap the count byte, so 256 points send a count of 0.
            byte[] data = new byte[(size * 16) + 1];
            data[0] = (byte) size;
            int i = 0+1;
            for (WayPoint waypoint : this.waypoints) {
                byte[] buffer = waypoint.getBuffer();
                // A null record is skipped, so later records shift forward and its 16 reserved
                // bytes remain zero at the end.
                if(buffer == null) {
                    continue;
                }
                for (byte b : buffer) {
                    data[i] = b;
                    i++;
                }
            }
            Intrinsics.checkNotNullExpressionValue(data, "bc.buffer()");
            return data;
        }

        public final List<WayPoint> getWaypoints() {
            return this.waypoints;
        }

        public final void setWaypoints(List<WayPoint> waypoints) {
            // Rejects null, so getBuffer can always take the list's size.
            Intrinsics.checkNotNullParameter(waypoints, "<set-?>");
            this.waypoints = waypoints;
        }

        public static final class WayPoint implements BufferSerializable {
            private int index;
            private double latitude;
            private double longitude;
            private int param0;
            private int spray;

            @Override // com.ralranix.agri.operation.session.protocol.BufferSerializable
            public byte[] getBuffer() {
                // Writes in layout order: bytes 0-2 hold index, spray and param0, then one byte is
                // skipped before the coordinates.
                ByteReader writer = new ByteReader(16);
                writer.writeUnsignedByte(index);
                writer.writeUnsignedByte(spray);
                writer.writeUnsignedByte(param0);

                writer.advance(1);
                // Degrees are multiplied by 10,000,000 and truncated, so 113.9312 becomes
                // 1139312000.
                writer.writeUnsignedInt((long) (latitude * 1E7));
                writer.writeUnsignedInt((long) (longitude * 1E7));
                byte[] buffer = writer.buffer;
                Intrinsics.checkNotNullExpressionValue(buffer, "bc.buffer()");
                return buffer;
            }

            public final int getIndex() {
                return this.index;
            }

            public final double getLatitude() {
                return this.latitude;
            }

            public final double getLongitude() {
                return this.longitude;
            }

            public final int getParam0() {
                return this.param0;
            }

            public final int getSpray() {
                return this.spray;
            }

            public final void setIndex(int index) {
                this.index = index;
            }

            public final void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public final void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public final void setParam0(int param0) {
                this.param0 = param0;
            }

            public final void setSpray(int spray) {
                this.spray = spray;
            }
        }
    }
}
