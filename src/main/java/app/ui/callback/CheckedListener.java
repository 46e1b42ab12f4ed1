/*
 * Callback carrying a single no-argument onChecked notification to listeners.
 */
package app.ui.callback;

public interface CheckedListener {
    void onChecked();
}
