/*
 * Callback interface with a single method receiving a long tick value.
 */
package app.ugv.panel;

public interface TickListener {
    void onTick(long tick);
}
