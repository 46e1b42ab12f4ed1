package app.map.view;

import com.ralranix.agri.operation.ugv.r.common.widget.StandardRouteRangeBar.SegmentPlanner;

/**
 * Map surface that handles taps given as latitude/longitude, redraws, and reports its zoom level.
 */
public interface MapView2 {

    public boolean onMapTap(SegmentPlanner latlng);

    void refresh();

    double getZoomLevel();


}
