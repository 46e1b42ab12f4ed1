/*
 * Holds a land's percent value and its DeviceTask entries keyed by GUID.
 */
package app.land.progress;

import agri.ugv.route.task.DeviceTask;
import java.util.HashMap;

public final class LandProgress {
    public int percent;
    public HashMap<String, DeviceTask> landsByGuid = new HashMap<>();
}
