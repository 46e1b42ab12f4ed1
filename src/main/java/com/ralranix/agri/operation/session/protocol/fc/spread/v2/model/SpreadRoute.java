/*
 * Builds the outgoing byte messages for uploading a spread route. These are a way point count
 * header, batches of way point records, a time-stamped control point count, and slices of control
 * point records. Each nested class keeps its values in fields set through setters and builds a
 * fresh buffer in getBuffer; none of them decodes a reply. Counts are stored apart from the lists
 * and arrays they describe, so keeping them consistent is up to the caller before getBuffer is
 * called.
 */
package com.ralranix.agri.operation.session.protocol.fc.spread.v2.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class SpreadRoute {
    /**
     * Header that holds a count and pre-encoded way point bytes, which are copied as they are
     * after a 4-byte count slot.
     */
    public static final class Param implements BufferSerializable {
        private int wayPointCount;
        /**
         * Starts empty, so getBuffer yields just the 4-byte slot when no bytes have been set.
         */
        private byte[] wayPoints = new byte[0];

        @Override // com.ralranix.agri.operation.session.protocol.BufferSerializable
        public byte[] getBuffer() {
            // Count goes in byte 0, bytes 1-3 stay zero, and the way point bytes follow from
            // byte 4. Only the low 8 bits of
            // wayPointCount are sent, e.g. 300 becomes 44.
            byte[] data = new byte[this.wayPoints.length + 4];
            int count = this.wayPointCount;
            int i = 0 + 1;
            data[0] = (byte) count;
            // the count occupies a 4-byte slot, way point bytes start at offset 4
            int pos = i + 3;
            byte[] wayPointBytes = this.wayPoints;
            // With an empty array nothing is copied and the result is the 4 header bytes; with 32
            // way point bytes the result is 36 bytes.
            if (!(wayPointBytes.length == 0) && wayPointBytes != null) {
                for (byte b : wayPointBytes) {
                    data[pos] = b;
                    pos++;
                }
            }
            Intrinsics.checkNotNullExpressionValue(data, "bc.buffer()");
            return data;
        }

        public final int getWayPointCount() {
            return this.wayPointCount;
        }

        public final byte[] getWayPoints() {
            return this.wayPoints;
        }

        /**
         * The count is not derived from wayPoints, so it has to be set to match them separately.
         */
        public final void setWayPointCount(int wayPointCount) {
            this.wayPointCount = wayPointCount;
        }

        public final void setWayPoints(byte[] wayPoints) {
            // Rejects null, which keeps wayPoints non-null for getBuffer.
            Intrinsics.checkNotNullParameter(wayPoints, "<set-?>");
            this.wayPoints = wayPoints;
        }
    }

    /**
     * Four-byte message carrying only the way point count, in byte 0.
     */
    public static final class PointCount implements BufferSerializable {
        private int wayPointCount;

        @Override // com.ralranix.agri.operation.session.protocol.BufferSerializable
        public byte[] getBuffer() {
            byte[] data = new byte[4];
            // Only the low 8 bits are kept, so 256 is sent as 0; bytes 1-3 stay zero.
            data[0] = (byte) this.wayPointCount;
            Intrinsics.checkNotNullExpressionValue(data, "bc.buffer()");
            return data;
        }

        public final int getWayPointCount() {
            return this.wayPointCount;
        }

        public final void setWayPointCount(int wayPointCount) {
            this.wayPointCount = wayPointCount;
        }
    }

    /**
     * Batch of way point records after a count byte, with 16 bytes reserved per record.
     */
    public static final class PointData implements BufferSerializable {

        /**
         * Defaults to Kotlin's empty list, so an unset batch encodes as the single byte 0.
         */
        private List<WayPoint> waypoints = EmptyList.INSTANCE;

        @Override // com.ralranix.agri.operation.session.protocol.BufferSerializable
        public byte[] getBuffer() {
            int size = this.waypoints.size();
            // Three way points give 49 bytes: the count in byte 0 and records at offsets 1, 17 and
            // 33. This layout assumes each record buffer is 16 bytes, and more than 255 points
            // wrap the count byte.
            byte[] data = new byte[(size * 16) + 1];
            data[0] = (byte) size;
            int i = 0+1;
            for (WayPoint waypoint : this.waypoints) {
                byte[] buffer = waypoint.getBuffer();
                // A null record buffer is skipped, so later records move up and 16 zero bytes
                // remain at the end. The count byte still includes the skipped point.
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
            Intrinsics.checkNotNullParameter(waypoints, "<set-?>");
            this.waypoints = waypoints;
        }

        /**
         * One route point, encoded through a 16-byte writer. The fields are index, spray and
         * param0 as single bytes, one skipped byte, then latitude and longitude as scaled
         * integers.
         */
        public static final class WayPoint implements BufferSerializable {
            private int index;
            private double latitude;
            private double longitude;
            private int param0;
            private int spray;

            @Override // com.ralranix.agri.operation.session.protocol.BufferSerializable
            public byte[] getBuffer() {
                // The order of the write calls is the record layout: index at offset 0, spray at 1
                // and param0 at 2. Reordering the calls moves fields to other offsets.
                ByteReader writer = new ByteReader(16);
                writer.writeUnsignedByte(index);
                writer.writeUnsignedByte(spray);
                writer.writeUnsignedByte(param0);

                // Skips one byte so that the coordinates start at offset 4.
                writer.advance(1);
                // Coordinates are multiplied by 10,000,000 and truncated toward zero, so 22.5431
                // becomes 225431000.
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

    /**
     * Eight-byte message with a time stamp and the number of control points.
     */
    public static final class ControlPointCount implements BufferSerializable {
        private int pointNumber;

        @Override // com.ralranix.agri.operation.session.protocol.BufferSerializable
        public byte[] getBuffer() {
            byte[] data = new byte[8];
            // Each call stamps the current time, so two calls on the same object give different
            // bytes.
            long currentTimeMillis = System.currentTimeMillis();
            int i = 0 + 1;
            // The cast keeps only the low 32 bits of the millisecond clock, which are written low
            // byte first into bytes 0-3.
            int time = (int) currentTimeMillis;
            data[0] = (byte) time;
            int j = i + 1;
            data[i] = (byte) (time >> 8);
            int k = j + 1;
            data[j] = (byte) (time >> 16);
            int n = k + 1;
            data[k] = (byte) (time >> 24);
            int number = this.pointNumber;
            // The point number goes into bytes 4-5, low byte first, so 300 is sent as 0x2C, 0x01;
            // bytes 6-7 stay zero.
            data[n] = (byte) number;
            data[n + 1] = (byte) (number >> 8);
            Intrinsics.checkNotNullExpressionValue(data, "bc.buffer()");
            return data;
        }

        public final int getPointNumber() {
            return this.pointNumber;
        }

        public final void setPointNumber(int pointNumber) {
            this.pointNumber = pointNumber;
        }
    }

    /**
     * A slice of control points: the starting offset and the length, followed by 4 bytes per
     * point.
     */
    public static final class ControlPointData implements BufferSerializable {

       /**
        * Start position of this slice, sent low byte first in bytes 0-1.
        */
       private int offset;
       /**
        * Number of points the buffer is sized for; it is sent in bytes 2-3 and also sets the
        * buffer size.
        */
       private int length;

        private List<ControlPoint> points = EmptyList.INSTANCE;

        @Override // com.ralranix.agri.operation.session.protocol.BufferSerializable
        public byte[] getBuffer() {
            // With offset 10, length 2 and two points, the buffer is 12 bytes: 0x0A, 0x00, 0x02,
            // 0x00, then two 4-byte points. More points than length overrun the array and throw
            // ArrayIndexOutOfBoundsException; fewer points leave zero bytes at the end.
            byte[] data = new byte[(this.length * 4) + 4];
            int offsetValue = this.offset;
            int i = 0 + 1;
            data[0] = (byte) offsetValue;
            int j = i + 1;
            data[i] = (byte) (offsetValue >> 8);
            int lengthValue = this.length;
            int k = j + 1;
            data[j] = (byte) lengthValue;
            int pos = k + 1;
            data[k] = (byte) (lengthValue >> 8);
            for (ControlPoint controlPoint : this.points) {
                byte[] buffer = controlPoint.getBuffer();
                // A null point buffer is skipped, so later points move up and its 4 bytes stay
                // zero at the end.
                if(buffer == null) {
                    continue;
                }
                for (byte b : buffer) {
                    data[pos] = b;
                    pos++;
                }
            }
            Intrinsics.checkNotNullExpressionValue(data, "bc.buffer()");
            return data;
        }

        public final int getLength() {
            return this.length;
        }

        public final int getOffset() {
            return this.offset;
        }

        public final List<ControlPoint> getPoints() {
            return this.points;
        }

        public final void setLength(int length) {
            this.length = length;
        }

        public final void setOffset(int offset) {
            this.offset = offset;
        }

        public final void setPoints(List<ControlPoint> points) {
            Intrinsics.checkNotNullParameter(points, "<set-?>");
            this.points = points;
        }

        /**
         * A way point index and a distance along the route, each packed into 16 bits.
         */
        public static final class ControlPoint implements BufferSerializable {
             private double distance;
            private int wayPointIndex;

            @Override // com.ralranix.agri.operation.session.protocol.BufferSerializable
            public byte[] getBuffer() {
                byte[] data = new byte[4];
                int index = this.wayPointIndex;
                int i = 0 + 1;
                // The index is written low byte first into bytes 0-1; values above 65535 lose
                // their upper bits.
                data[0] = (byte) index;
                int j = i + 1;
                data[i] = (byte) (index >> 8);
                // distance is sent in tenths
                int scaledDistance = (int) (this.distance * 10);
                // Truncation means 12.34 and 12.39 both become 123 (0x7B, 0x00). Distances past
                // 6553.5 exceed 16 bits and wrap.
                data[j] = (byte) scaledDistance;
                data[j + 1] = (byte) (scaledDistance >> 8);
                Intrinsics.checkNotNullExpressionValue(data, "bc.buffer()");
                return data;
            }

            public final double getDistance() {
                return this.distance;
            }

            public final int getWayPointIndex() {
                return this.wayPointIndex;
            }

            public final void setDistance(double distance) {
                this.distance = distance;
            }

            public final void setWayPointIndex(int wayPointIndex) {
                this.wayPointIndex = wayPointIndex;
            }

            /**
             * Yields text such as "wayPointIndex=3,distance=12.5".
             */
            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("wayPointIndex=");
                sb.append(this.wayPointIndex);
                sb.append(",");
                sb.append("distance=");
                sb.append(this.distance);
                return sb.toString();
            }
        }
    }
}
