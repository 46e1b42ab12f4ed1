/*
 * Holds an immutable pair of drawable resource ids, one for the online state and one for the
 * offline state, with value equality over both ids.
 */
package app.uav.map.overlay;

/**
 * The aircraft icon pair of a map marker: the drawable shown while online and the one shown offline.
 */
public final class UavIconData {
    private final int onlineResId;
    private final int offlineResId;

    public UavIconData(int onlineResId, int offlineResId) {
        this.onlineResId = onlineResId;
        this.offlineResId = offlineResId;
    }

    public int getOnlineResId() {
        return onlineResId;
    }

    public int getOfflineResId() {
        return offlineResId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof UavIconData)) {
                return false;
            }
            UavIconData data = (UavIconData) other;
            return onlineResId == data.onlineResId && offlineResId == data.offlineResId;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two ids with multiplier 31, so online 2 and offline 5 give 67; equal
        // objects always hash alike because equals compares the same two fields.
        return onlineResId * 31 + offlineResId;
    }

    @Override
    public String toString() {
        return "UavIconData(online=" + onlineResId + ", offline=" + offlineResId + ")";
    }
}
