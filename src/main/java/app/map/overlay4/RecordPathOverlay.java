/*
 * Map overlay that draws a track outline and a list of sectors as closed filled polygons in screen
 * space, and reports which sector a single tap lands on. draw renders track, if set, then each
 * sector, with a thicker outline when its position is in selectedIndices. Every path is built into
 * the one shared Path, by buildPath or by the same steps inlined in draw for track. Each path must
 * therefore be drawn or hit-tested before the next one is built. setSelected maintains the
 * selection, and a tapped sector is passed to the OnPathTapListener.
 */
package app.map.overlay4;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;

import app.land.model.LandDetail;
import app.map.core.MapController;
import app.map.overlay5.BaseOverlay;
import app.style.MapStyle;

import com.ralranix.agri.mapping.model.RecordPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public final class RecordPathOverlay extends BaseOverlay {
    public LandDetail.Segment track;
    /**
     * Sectors are identified by their position here; draw and the tap handler both find positions
     * with indexOf, which gives the first equal entry when the list holds duplicates.
     */
    public List<LandDetail.Sector> segments;
    /**
     * Positions into segments, kept free of duplicates by setSelected; they are not adjusted when
     * segments is replaced or reordered.
     */
    public List<Integer> selectedIndices;
    /**
     * Scratch point handed to toPixels for the first vertex of each path, saving one allocation
     * per path.
     */
    public final Point tmpPoint;
    public final Path path;
    public final Paint paint;
    public OnPathTapListener listener;

    public RecordPathOverlay(MapController map) {
        super(map);
        this.segments = new ArrayList();
        this.selectedIndices = new ArrayList();
        this.tmpPoint = new Point();
        this.path = new Path();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (canvas == null) {
            return;
        } else if (mapView != null) {
            Projection projection = mapView.getProjection();
            if (projection != null) {
                Path mainPath;
                List items;
                RecordPoint startPoint;
                Paint paint;
                // An empty track yields no path and nothing is drawn for it, but the sectors below
                // are still drawn.
                if (this.track != null) {
                    items = this.track.recordPoints;
                    int count = items.size();
                    if (count <= 0) {
                        mainPath = null;
                    } else {
                        mainPath = this.path;
                        startPoint = (RecordPoint) items.get(0);
                        Point pt = projection.toPixels(new GeoPoint(startPoint.getLatitude(), startPoint.getLongitude()), this.tmpPoint);
                        mainPath.rewind();
                        mainPath.moveTo((float) pt.x, (float) pt.y);
                        int i = 1;
                        while (i < count) {
                            RecordPoint point = (RecordPoint) items.get(i);
                            pt = projection.toPixels(new GeoPoint(point.getLatitude(), point.getLongitude()), null);
                            mainPath.lineTo((float) pt.x, (float) pt.y);
                            i++;
                        }
                        mainPath.close();
                    }
                    if (mainPath != null) {
                        paint = this.paint;
                        paint.setPathEffect(null);
                        MapStyle style = MapStyle.INSTANCE;
                        MapStyle.ColorPalette colors = MapStyle.palette;
                        int trackFillColor = colors.trackFill;
                        // The stroke width is set before the fill pass but only takes effect in
                        // the following STROKE pass over the same path.
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(trackFillColor);
                        MapStyle.Dimens strokeWidths = MapStyle.strokeWidths;
                        float strokeWidth = strokeWidths.trackStrokeWidth;
                        paint.setStrokeWidth(strokeWidth);
                        canvas.drawPath(mainPath, paint);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setColor(colors.trackStroke);
                        canvas.drawPath(mainPath, paint);
                    }
                }

                Iterator<LandDetail.Sector> iterator = this.segments.iterator();
                while (iterator.hasNext()) {
                    int strokeColor;
                    LandDetail.Sector segment = iterator.next();
                    List<RecordPoint> segmentPoints = segment.recordPoints;
                    // buildPath overwrites the shared path, so the fill and stroke below must use
                    // it before the next iteration rebuilds it.
                    Path segmentPath = this.buildPath(segmentPoints, projection);
                    int segmentIndex = this.segments.indexOf(segment);
                    boolean isSelected = this.selectedIndices.contains(segmentIndex);
                    if (segmentPath != null) {
                        paint = this.paint;
                        // The one Paint is shared by the track and every sector, so path effect,
                        // style, colour and width are set again on each pass.
                        paint.setPathEffect(null);
                        MapStyle style = MapStyle.INSTANCE;
                        MapStyle.ColorPalette colors = MapStyle.palette;
                        strokeColor = colors.sectorFill;
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(strokeColor);
                        canvas.drawPath(segmentPath, paint);
                        paint.setStyle(Paint.Style.STROKE);
                        MapStyle.Dimens strokeWidths;
                        float strokeWidth;
                        // Selected sectors are outlined with selectedStrokeWidth and the rest with
                        // normalStrokeWidth.
                        if (isSelected) {
                            strokeWidths = MapStyle.strokeWidths;
                            strokeWidth = strokeWidths.selectedStrokeWidth;
                            paint.setStrokeWidth(strokeWidth);
                        } else {
                            strokeWidths = MapStyle.strokeWidths;
                            strokeWidth = strokeWidths.normalStrokeWidth;
                            paint.setStrokeWidth(strokeWidth);
                        }
                        strokeColor = colors.sectorStroke;
                        paint.setColor(strokeColor);
                        canvas.drawPath(segmentPath, paint);
                    }
                }

            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e, MapView mapView) {
        Projection projection = null;
        if (mapView != null) {
            projection = mapView.getProjection();
        }
        // Without a projection or an event the tap is not consumed; otherwise sectors are tested
        // in list order and the first hit wins, even where later sectors overlap it.
        if (projection != null && e != null) {
            Iterator<LandDetail.Sector> iterator = this.segments.iterator();

            LandDetail.Sector sector;
            int sectorIndex;
            Path path;
            List<RecordPoint> points;
            do {
                if (!iterator.hasNext()) {
                    // No sector was hit, so the tap goes to the base overlay's handling.
                    return super.onSingleTapConfirmed(e, mapView);
                }
                sector = iterator.next();
                sectorIndex = this.segments.indexOf(sector);
                points = sector.recordPoints;
                path = this.buildPath(points, projection);
            } while (!this.hitTestPath(path, e));

            OnPathTapListener tapListener = this.listener;
            if (tapListener != null) {
                tapListener.onPathTapped(sectorIndex, sector);
            }
            // A hit consumes the tap whether or not a listener is set.
            return true;
        } else {
            return false;
        }
    }

    /** Builds a closed screen-space path through the points, reusing the shared path; null when empty. */
    public final Path buildPath(List<RecordPoint> points, Projection projection) {
        Path mainPath;
        int count = points.size();
        if (count <= 0) {
            mainPath = null;
        } else {
            mainPath= this.path;
            RecordPoint startPoint = (RecordPoint) points.get(0);
            // Only the first vertex reuses tmpPoint; later calls pass null, so osmdroid allocates
            // a fresh Point for each.
            Point pt = projection.toPixels(new GeoPoint(startPoint.getLatitude(), startPoint.getLongitude()), this.tmpPoint);
            mainPath.rewind();
            mainPath.moveTo((float) pt.x, (float) pt.y);

            for(int i = 1; i < count; ++i) {
                RecordPoint point = (RecordPoint) points.get(i);
                pt = projection.toPixels(new GeoPoint(point.getLatitude(), point.getLongitude()), null);
                mainPath.lineTo((float) pt.x, (float) pt.y);
            }

            // close() joins the last vertex back to the first, so the record points need not
            // repeat their start.
            mainPath.close();
        }

        return mainPath;
    }

    /**
     * Treats selectedIndices as a set: selecting twice adds one entry, and deselecting an absent
     * index does nothing.
     */
    public final void setSelected(int subTaskIndex, boolean selected) {
        if (selected) {
            if (!this.selectedIndices.contains(subTaskIndex)) {
                this.selectedIndices.add(subTaskIndex);
            }
        } else if (this.selectedIndices.contains(subTaskIndex)) {
            // Boxing with Integer.valueOf selects remove(Object), which deletes the matching
            // value; a bare int would call remove(int) and delete by position instead.
            this.selectedIndices.remove(Integer.valueOf(subTaskIndex));
        }
    }

    /**
     * Receives the tapped sector together with its position in segments, as found by indexOf.
     */
    public interface OnPathTapListener {
        void onPathTapped(int index, LandDetail.Sector sector);
    }



}
