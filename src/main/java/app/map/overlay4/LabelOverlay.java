/*
 * Draws map pins with text labels for two kinds of point sources: stations held in stations and
 * devices held in towers. Each draw pass projects every item's coordinates to screen pixels and
 * skips items outside the visible rectangle. For each item left, it centres the shared station
 * icon on the point and writes an outlined label below it. addStationMarker appends a station and
 * redraws the map. The TileOverlay methods keep the id in overlayId and map visibility onto the
 * osmdroid enabled flag.
 */
package app.map.overlay4;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.device.model2.RtkDevice;
import app.land.model.BaseModel;
import app.land.model.TaskParams;
import app.map.core.MapController;
import app.map.overlay7.TileOverlay;
import app.resource.MappingDrawableRes;
import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

public final class LabelOverlay extends Overlay implements TileOverlay {

    public final MapController map;
    public final TextPaint textPaint;
    public String overlayId;
    /**
     * Reused for every item in draw: refilled with the map view's current screen rectangle before
     * each containment test, so no Rect is allocated per item.
     */
    public final Rect screenRect;
    public Drawable icon;
    /**
     * Scratch bounds for placing the icon; the one Drawable is re-bounded for each item, so its
     * bounds only hold for the item just drawn.
     */
    public final Rect iconBounds;
    public List<BaseModel> markers;
    public List<TaskParams> stations;
    public List<RtkDevice> towers;

    public LabelOverlay(MapController map) {
        this.textPaint = new TextPaint();
        this.overlayId = "";
        this.screenRect = new Rect();
        this.iconBounds = new Rect();
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
        // Stations and towers both use this one icon; the Intrinsics check throws if the resource
        // lookup yields null.
        Drawable drawable = map.getView().getResources().getDrawable(MappingDrawableRes.mapping_ic_map_station);
        Intrinsics.checkNotNullExpressionValue(drawable, "map.getView().resources.…e.mapping_ic_map_station)");
        this.icon = drawable;
        this.markers = new ArrayList<>();
        this.stations = new ArrayList<>();
        this.towers = new ArrayList<>();
        // Base paint state is white fill text at 16 px (-1 is 0xFFFFFFFF); draw switches to a
        // stroke pass for each label and restores white FILL afterwards, so this state holds
        // between labels.
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(16.0F);
        this.textPaint.setColor(-1);
    }

    /** Adds a cloud station to the ones drawn and redraws the map. */
    public void addStationMarker(TaskParams station) {
        this.stations.add(station);
        this.map.redraw();
    }

    @Override
    public void refresh() {
        this.map.redraw();
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        Drawable drawable = this.icon;
        // Nothing is drawn on the shadow pass.
        if (shadow) {
            return;
        }
        for (TaskParams station : this.stations) {
            // A 0.0/0.0 pair is treated as unset and skipped; height is used as latitude and width
            // as longitude in the next line.
            if (station.height == 0.0D && station.width == 0.0D) {
                continue;
            }
            Point point = mapView.getProjection().toPixels(new GeoPoint(station.height, station.width), null);
            mapView.getScreenRect(this.screenRect);
            // Points outside the visible screen rectangle are skipped before any icon or text
            // work.
            if (this.screenRect.contains(point.x, point.y)) {
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                // Centres the icon on the point using integer halves: a 48x48 icon at (100, 200)
                // gets bounds (76, 176, 124, 224); an odd size loses one pixel because width / 2
                // truncates.
                this.iconBounds.set(point.x - width / 2, point.y - height / 2, point.x + width / 2, point.y + height / 2);
                drawable.setBounds(this.iconBounds);
                drawable.draw(canvas);
                String label = String.valueOf(station.mode);
                float textWidth = this.textPaint.measureText(label);
                // Outlined label: a first pass draws the text with a 2 px stroke in
                // semi-transparent black (-2147483648 is 0x80000000), then a white fill pass at
                // the same position covers it, leaving a dark edge around the text.
                this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                this.textPaint.setStrokeWidth(2.0F);
                this.textPaint.setColor(-2147483648);
                // Text is centred horizontally on the point and its baseline sits one text size
                // below the icon's bottom edge: a 48 px icon at y = 200 with size 16 puts the
                // baseline at 240.
                canvas.drawText(label, (float) point.x - textWidth / 2.0F, (float) (point.y + height / 2) + this.textPaint.getTextSize(), this.textPaint);
                // Restores white FILL so the next label's outline pass starts from the
                // constructor's state.
                this.textPaint.setColor(-1);
                this.textPaint.setStyle(Paint.Style.FILL);
                canvas.drawText(label, (float) point.x - textWidth / 2.0F, (float) (point.y + height / 2) + this.textPaint.getTextSize(), this.textPaint);
            }
        }
        for (BaseModel marker : this.markers) {
            Objects.requireNonNull(marker);
        }
        // Towers are drawn exactly like stations, using latitude and longitude, and labelled with
        // stationId.
        for (RtkDevice device : this.towers) {
            if (device.latitude == 0.0D && device.longitude == 0.0D) {
                continue;
            }
            Point point = mapView.getProjection().toPixels(new GeoPoint(device.latitude, device.longitude), null);
            mapView.getScreenRect(this.screenRect);
            if (this.screenRect.contains(point.x, point.y)) {
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                this.iconBounds.set(point.x - width / 2, point.y - height / 2, point.x + width / 2, point.y + height / 2);
                drawable.setBounds(this.iconBounds);
                drawable.draw(canvas);
                String label = String.valueOf(device.stationId);
                float textWidth = this.textPaint.measureText(label);
                this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                this.textPaint.setStrokeWidth(2.0F);
                this.textPaint.setColor(-2147483648);
                canvas.drawText(label, (float) point.x - textWidth / 2.0F, (float) (point.y + height / 2) + this.textPaint.getTextSize(), this.textPaint);
                this.textPaint.setColor(-1);
                this.textPaint.setStyle(Paint.Style.FILL);
                canvas.drawText(label, (float) point.x - textWidth / 2.0F, (float) (point.y + height / 2) + this.textPaint.getTextSize(), this.textPaint);
            }
        }
    }

    @Override
    public void dispose() {
    }

    @Override
    public String getId() {
        return this.overlayId;
    }

    /**
     * Visibility is stored as the osmdroid Overlay enabled flag rather than a separate field, so
     * isVisible and setVisible always agree with isEnabled.
     */
    @Override
    public boolean isVisible() {
        return this.isEnabled();
    }

    @Override
    public void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.overlayId = id;
    }

    @Override
    public void setVisible(boolean visible) {
        this.setEnabled(visible);
    }
}
