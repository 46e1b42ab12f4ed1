/*
 * Contract for starting and cancelling an upgrade, looking up its Session tasks by name, and
 * registering listeners for its outcome.
 */
package app.device.upgrade;

import android.content.Context;

import app.session.core.Session;

public interface UpgradeManager {
    Session getCurrentTask();

    Session getTaskByName(String name);

    boolean hasTask(String name);

    boolean isUpgrading();

    void startUpgrade(Context context);

    void cancelUpgrade(Context context);

    void addListener(UpgradeListener listener);

    void removeListener(UpgradeListener listener);
}
