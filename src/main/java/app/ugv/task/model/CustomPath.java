/*
 * Holds one named path with its sequence number, spray width, length, type, coordinate list and a
 * reverse flag. equals and hashCode cover all seven fields, so two paths with the same values are
 * interchangeable as map keys or set members. The fields are public and mutable, and changing one
 * while the path sits in a hash-based collection changes its hash code.
 */
package app.ugv.task.model;

import com.xaircraft.support.geo.LatLngAlt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CustomPath {

    public String name;

    public int seq;

    public double sprayWidth;

    public double length;

    public int type;

    public List<? extends LatLngAlt> points;

    public boolean reverse;

    public CustomPath(String name, int seq, double sprayWidth, double length, int type, List<? extends LatLngAlt> points, boolean reverse) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(points, "points");
        this.name = name;
        this.seq = seq;
        this.sprayWidth = sprayWidth;
        this.length = length;
        this.type = type;
        this.points = points;
        this.reverse = reverse;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CustomPath) {
                CustomPath other = (CustomPath) o;
                // Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from
                // -0.0. Points are compared with the list's own equals, element by element.
                if (Intrinsics.areEqual(this.name, other.name) && this.seq == other.seq && Double.compare(this.sprayWidth, other.sprayWidth) == 0 && Double.compare(this.length, other.length) == 0 && this.type == other.type && Intrinsics.areEqual(this.points, other.points) && this.reverse == other.reverse) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String name = this.name;
        int result = name != null ? name.hashCode() : 0;
        result = (result * 31 + this.seq) * 31 + Double.hashCode(this.sprayWidth);
        result = (result * 31 + Double.hashCode(this.length)) * 31 + this.type;
        List<? extends LatLngAlt> points = this.points;
        // reverse adds 1 or 0 as the last term, keeping the same order of fields as equals.
        result = (result * 31 + (points != null ? points.hashCode() : 0)) * 31 + (this.reverse ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CustomPath(name=" + this.name + ", seq=" + this.seq + ", sprayWidth=" + this.sprayWidth + ", length=" + this.length + ", type=" + this.type + ", points=" + this.points + ", reverse=" + this.reverse + ")";
    }
}
