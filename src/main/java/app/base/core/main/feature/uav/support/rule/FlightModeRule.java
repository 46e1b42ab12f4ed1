package app.base.core.main.feature.uav.support.rule;

/** The UAV problem checks' rule on flight modes, held by {@link UAVProblemRuleManager}. */
public final class FlightModeRule {
}
