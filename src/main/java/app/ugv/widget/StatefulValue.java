package app.ugv.widget;

public interface StatefulValue {

    /**
     * Interface fields are implicitly static final, so this constant is inlined into the code that
     * uses it.
     */
    int DEFAULT_LEVEL = 0;

    /**
     * The state of a route segment with no flag set; the bars test the done (2) and failed (4)
     * bits of getState.
     */
    int ROUTE_STATE = 0;

    int getLevel();

    int getState();
}
