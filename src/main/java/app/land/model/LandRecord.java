package app.land.model;

import com.xaircraft.support.geo.LatLng;

import java.util.List;

/**
 * One AI recognition task of the user, as the GIS service lists it: its area (extent, a WKT
 * polygon in longitude/latitude), type, state and progress.
 */
public final class LandRecord {
    public final String extent;
    public final String statusDesc;
    public final String recognitionType;
    public final long createTime;
    public final String userUuid;
    public final float progress;
    public final String taskName;
    public final String userName;
    public final String uuid;
    public final int status;

    public LandRecord(String extent, String statusDesc, String recognitionType, long createTime, String userUuid,
                      float progress, String taskName, String userName, String uuid, int status) {
        this.extent = extent;
        this.statusDesc = statusDesc;
        this.recognitionType = recognitionType;
        this.createTime = createTime;
        this.userUuid = userUuid;
        this.progress = progress;
        this.taskName = taskName;
        this.userName = userName;
        this.uuid = uuid;
        this.status = status;
    }

    /** The corners of the task's area; an extent that does not parse fails with its parse error. */
    public List<LatLng> parseCoordinates() {
        return AiTaskLand.parseWkt(extent);
    }
}
