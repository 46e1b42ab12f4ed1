/*
 * Draws every field (FieldData) that has a group on screen. Each group gets a translucent fill and
 * an outline once zoom is above 12, and a label with the land's createTime centred on its path.
 * Visibility is decided by testing whether a JTS polygon of the screen rectangle intersects each
 * group's polygon from MapDrawer.toCoordinates. Selection is read from selectedIndices, which maps
 * a land index to itself when that land is selected, and changes only the outline and label
 * colors. On touch-down, onTouchEvent collects the lands under the finger into touchedLands and
 * records downX/downY. On touch-up it compares the release point with those values.
 */
package app.map.overlay3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.SparseIntArray;
import android.view.MotionEvent;

import app.field.FieldData;
import app.map.overlay.base.BaseOverlay;
import app.route.draw.MapDrawer;
import map.view.MapOverlayView;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;

import java.util.ArrayList;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public final class LandLayer extends BaseOverlay implements MapOverlayView {

    public Rect screenRect;

    public IGeoPoint center;

    public int downX;

    public int downY;

    public String layerId = "";

    public final int defaultColor;

    public final int selectedColor;

    public final float strokeWidth;

    public final Paint fillPaint;

    public final Paint textPaint;

    public final Paint outlinePaint;

    public final ArrayList<FieldData> lands;

    public final SparseIntArray selectedIndices;

    public final GeometryFactory geometryFactory;

    public boolean touchable;

    /**
     * Reused for each group's label position, so labels allocate no RectF.
     */
    public final RectF pathBounds;

    /**
     * Filled on each touch-down and cleared at the start of the next one. A land appears here at
     * most once per press.
     */
    public final ArrayList<FieldData> touchedLands;

    /**
     * The 40 by 40 px square used for the low-zoom hit test, reused for every group.
     */
    public final RectF hitArea;

    public LandLayer() {
        Path path = new Path();
        RectF originBounds = new RectF();

        this.defaultColor = -1;
        this.selectedColor = -16711936;
        this.strokeWidth = 2.0F;
        this.fillPaint = new Paint();
        this.textPaint = new TextPaint();
        this.outlinePaint = new Paint();

        this.lands = new ArrayList<>();
        this.selectedIndices = new android.util.SparseIntArray();
        this.geometryFactory = new GeometryFactory();
        this.touchable = true;
        this.pathBounds = new RectF();
        this.touchedLands = new ArrayList<>();
        this.hitArea = new RectF();

        this.fillPaint.setAntiAlias(true);
        this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.textPaint.setColor(-1);
        this.textPaint.setTextSize(18.0F);
        this.textPaint.setAntiAlias(true);
        this.outlinePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public String getId() {
        return this.layerId;
    }

    @Override
    public void drawContent(Canvas canvas, MapView mapView, Projection pj) {
        double screenZoom;

        // With no lands the method returns before doing any projection or geometry work.
        if (lands.size() < 1) {
            return;
        }

        // Stores the geographic point under screen pixel (0,0), the view's top-left corner.
        this.center = pj.fromPixels(0, 0);
        this.fillPaint.setColor(defaultColor);
        this.fillPaint.setStrokeWidth(strokeWidth);
        // Read once per frame; it decides below whether groups get fill and outline (zoom strictly
        // above 12) or only labels.
        screenZoom = pj.getZoomLevel();

        this.screenRect = pj.getScreenRect();

        // Screen bounds as a closed polygon, used to skip groups outside the view
        Geometry polygon = this.geometryFactory.createPolygon(new Coordinate[]{
                new Coordinate(this.screenRect.left, this.screenRect.top),
                new Coordinate(this.screenRect.right, this.screenRect.top),
                new Coordinate(this.screenRect.right, this.screenRect.bottom),
                new Coordinate(this.screenRect.left, this.screenRect.bottom),
                new Coordinate(this.screenRect.left , this.screenRect.top)
        });

        int landCount = this.lands.size();

        for(int index = 0; index < landCount; ++index)
        {
            FieldData land = this.lands.get(index);

            // A land counts as selected only when selectedIndices maps its index to itself.
            // A missing key reads as -1, so no land reads as selected unless it is mapped.
            boolean aselect = this.selectedIndices.get(index, -1) == index;

            for (FieldData.FieldGroup group : land.fieldGroups)
            {

               // JTS createPolygon throws unless the ring is closed (first point equals last) and
               // has at least four points, so every group's coordinates must form such a ring.
               Coordinate[] coordinate = MapDrawer.INSTANCE.toCoordinates(pj, group.points);
               Geometry target = this.geometryFactory.createPolygon(coordinate);
               // A group whose polygon does not intersect the screen polygon gets neither its
               // shape nor its label.
               if (polygon.intersects(target))
               {
                   // If toPath returns null, the group is skipped even though it intersected the
                   // screen.
                   Path groupPath = MapDrawer.INSTANCE.toPath(pj, group.points, (Path)null);

                   if (groupPath != null) {
                       // Draw field boundaries
                       if (screenZoom > 12.0D)
                       {
                           Paint paint = this.fillPaint;
                           int strokeColor = aselect ? this.selectedColor : this.defaultColor;
                           // The & is applied before the ^, so the RGB of defaultColor is kept and
                           // the alpha becomes 0x30, which is 48 of 255. With defaultColor -1 this
                           // gives 0x30FFFFFF.
                           int fillColor = this.defaultColor & 0x00ffffff ^ 0x30000000;
                           paint.setStyle(Paint.Style.FILL);
                           paint.setColor(fillColor);
                           canvas.drawPath(groupPath, paint);
                           // The fill is drawn first and the outline over it with the same paint,
                           // using the 2 px width set at the start of the frame.
                           paint.setStyle(Paint.Style.STROKE);
                           paint.setColor(strokeColor);
                           canvas.drawPath(groupPath, paint);

                       }

                        // Draw the label at the path center
                        RectF bounds = this.pathBounds;
                        // With exact set to false the bounds come from the path's control points;
                        // for straight polygon edges these are the vertex bounds.
                        groupPath.computeBounds(this.pathBounds, false);
                        float center_x = bounds.centerX();
                        float center_y = this.pathBounds.centerY();

                        // The text depends only on the land, so a land with several visible groups
                        // shows the same label on each group.
                        String title = String.valueOf(land.createTime);
                        // The width is measured at the label text size of 24.
                        this.textPaint.setTextSize(24.0F);
                        // The measured width centres the text horizontally, and the baseline is
                        // placed 9 px below the path centre.
                        float title_width = this.textPaint.measureText(title);
                        int tile_color = aselect ? this.selectedColor : this.defaultColor;

                        // Two passes with FILL_AND_STROKE: first a 3 px stroke in color -16777216
                        // as a halo, then the same text with stroke width 0 in the selection color
                        // over it.
                        this.textPaint.setStrokeWidth(3.0F);
                        this.textPaint.setColor(-16777216);
                        canvas.drawText(title, center_x - title_width / 2, center_y + (float) 9, this.textPaint);
                        this.textPaint.setStrokeWidth(0.0F);
                        this.textPaint.setColor(tile_color);

                        canvas.drawText(title, center_x - title_width / 2, center_y + (float) 9, this.textPaint);

                   }


               }

            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView)
    {
        // When the layer is disabled or not touchable, the event skips hit-testing but is still
        // passed to super.
        if (this.isEnabled() && this.touchable) {
            int eventType = event.getAction();
            switch(eventType) {
                // Case 0 is MotionEvent.ACTION_DOWN and case 1 is MotionEvent.ACTION_UP; all other
                // actions do nothing here.
                case 0:
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    Projection pj = mapView.getProjection();
                    double screenZoom = pj.getZoomLevel();
                    // Cleared on every press, so the list describes only the latest touch-down.
                    this.touchedLands.clear();

                    for (FieldData land : this.lands) {
                        for (FieldData.FieldGroup group : land.fieldGroups) {
                            Coordinate[] coordinate = MapDrawer.INSTANCE.toCoordinates(pj, group.points);
                            Geometry boundPolygon = this.geometryFactory.createPolygon(coordinate);
                            // Below zoom 15 the hit box around the centroid reaches 20 px in
                            // every direction. A centroid at (100,100) gives
                            // (80,80)-(120,120).
                            if (screenZoom < 15) {
                                // At low zoom, hit-test a small area around the centroid
                                Point centroid = boundPolygon.getCentroid();
                                float center_x = (float) centroid.getX();
                                Point centroid1 = boundPolygon.getCentroid();
                                float center_y = (float) centroid1.getY();
                                RectF center_rect = this.hitArea;
                                center_rect.set(center_x - (float)20, center_y - (float)20, center_x + (float)20, center_y + (float)20);
                                if (this.hitArea.contains(x, y)) {
                                    this.downX = x;
                                    this.downY = y;
                                    this.touchedLands.add(land);
                                    // This break leaves only the group loop. Each land is added at
                                    // most once, but several overlapping lands can all be added by
                                    // one press.
                                    break;
                                }
                            } else if (boundPolygon.contains(this.geometryFactory.createPoint(new Coordinate(x, y)))) {
                                this.downX = x;
                                this.downY = y;
                                this.touchedLands.add(land);
                                break;
                            }
                        }
                    }
                    break;
                case 1:
                    int x_ = (int) event.getX();
                    int y_ = (int) event.getY();

                    // A release counts as a tap only if it moved less than 2 px on each axis from
                    // the down position. A press at (100,100) released at (101,99) passes; one
                    // released at (102,100) does not.
                    if (Math.abs(x_ - this.downX) < 2 && Math.abs(y_ - this.downY) < 2) {
                        boolean hasTouchedLand = !this.touchedLands.isEmpty();
                    }
                    break;
            }
        }

        // The result of super decides whether the event counts as consumed; this layer never
        // consumes it by itself.
        return super.onTouchEvent(event, mapView);
    }

    @Override
    public void setId(String id) {
        this.layerId = id;
    }
}
