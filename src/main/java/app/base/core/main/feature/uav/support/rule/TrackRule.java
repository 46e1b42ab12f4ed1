package app.base.core.main.feature.uav.support.rule;

/** The UAV problem checks' rule on route tracks, held by {@link UAVProblemRuleManager}. */
public final class TrackRule {
}
