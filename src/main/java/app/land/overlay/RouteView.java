/*
 * Tile overlay contract for showing a list of reference lines with a selected index and a current
 * index, reporting item moves and range changes to a listener.
 */
package app.land.overlay;

import java.util.List;

import app.map.overlay7.TileOverlay;
import app.ugv.task.model.TaskRefLine;

public interface RouteView extends TileOverlay {
    void setChangeListener(OnItemChangeListener listener);

    void setSelectedIndex(int index);

    void setCurrentIndex(int index);

    void setTaskLines(List<TaskRefLine> taskLines);

    interface OnItemChangeListener {
        void onItemMoved(int from, int to);

        void onItemRangeChanged(int positionStart, int itemCount);
    }
}
