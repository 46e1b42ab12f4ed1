package app.base.resources;

/** The base widgets' theme attributes: the block buttons' default styles. */
public final class SegmentPlanner {
    public static final int baseTextBlockButtonStyle = com.ralranix.app.agri.R.attr.baseTextBlockButtonStyle;
    public static final int baseSwitchBlockButtonStyle = com.ralranix.app.agri.R.attr.baseSwitchBlockButtonStyle;

    private SegmentPlanner() {
    }
}
