package app.uav.map.overlay;

import java.util.Objects;

/**
 * Has no fields, so any two instances are equal and all share hash code 0.
 */
public final class UavIconData {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof UavIconData)) {
                return false;
            }
            Objects.requireNonNull((UavIconData) other);
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 0 * 31 + 0;
    }

    @Override
    public String toString() {
        return "UavIconData(online=0, offline=0)";
    }
}
