/*
 * Lets a tool's view be shown or hidden and asked to refresh.
 */
package app.map.tool;

public interface ToolHandle {
    void setVisible(boolean visible);

    void refresh();
}
