/*
 * Floating panel over the map: its height, container, subtitle, and calls to reset it and clear
 * its selection.
 */
package mapping.view.contract;

import android.view.ViewGroup;

/**
 * 地图悬浮窗
 */
public interface MapOverlayPanel {

    int getPanelHeight();

    ViewGroup getContainer();

    void reset();

    void setSubtitle(String tag);

    void clearSelection();
}
