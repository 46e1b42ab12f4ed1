package app.ugv.widget;

public interface StatefulValue {

    /**
     * Interface fields are implicitly static final, so this constant is inlined into the code that
     * uses it.
     */
    int DEFAULT_LEVEL = 0;

    int getLevel();

    int getState();
}
