/*
 * Holds manual pump settings; selectedIndex starts at -1 and timeoutMs at 7000.
 */
package app.uav.spray.manual;

import app.uav.model.Uav;

public final class ManualPumpConfig {

    public int pumpRpm;

    public Uav settings;

    public int selectedIndex = -1;

    public int timeoutMs = 7000;

}
