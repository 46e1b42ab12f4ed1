package app.base.core.main.feature.uav.support.rule;

/** Holds the rules that the UAV problem checks (app.uav.problem) read. */
public final class UAVProblemRuleManager {
    public static final UAVProblemRuleManager instance = new UAVProblemRuleManager();
    public static final FlightModeRule flightModeRule = new FlightModeRule();
    public static final TrackRule trackRule = new TrackRule();

    private UAVProblemRuleManager() {
    }
}
