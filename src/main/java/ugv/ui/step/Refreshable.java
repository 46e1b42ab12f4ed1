/*
 * Declares a single refresh callback for objects that can redraw on request.
 */
package ugv.ui.step;

public interface Refreshable {

    void refresh();
}
