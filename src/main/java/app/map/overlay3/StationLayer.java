/*
 * Draws base stations on the map. Each station gets an icon chosen by its type, its number and
 * name as labels below the icon, and a circle of its radius in metres. showGrids replaces the
 * station list. drawContent loads both icons, then draws nothing when the list is empty or zoom is
 * below 8. The icon and labels are drawn only when the station's centre is inside the view
 * rectangle. The circle is drawn whenever its bounding box touches the view, so a station just off
 * screen can still show part of its circle.
 */
package app.map.overlay3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import app.map.overlay.base.BaseOverlay;
import app.route.draw.MapDrawer;
import app.uav.resource.DrawableIds;
import map.view.GridMapView;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public final class StationLayer extends BaseOverlay implements GridMapView {

        public static final int defaultCode;

        public Drawable fixedStationIcon;

        public Drawable mobileStationIcon;

        public String layerId = "";

        public final Paint circlePaint = new Paint();

        public final TextPaint labelPaint = new TextPaint();

        public final Rect viewRect = new Rect();

        public final Rect circleRect = new Rect();

        public final Rect iconRect = new Rect();

        /**
         * showGrids must not pass null, because drawContent calls isEmpty on this list before
         * anything else.
         */
        public List<Station> stations = new ArrayList<>();

        /**
         * Passed to toPixels as the reuse point, so each station reuses it instead of creating a
         * Point.
         */
        public final Point pointBuffer = new Point();

        static {
            defaultCode = 0;
        }

        public StationLayer() {
            labelPaint.setAntiAlias(true);
            labelPaint.setTextSize(28.0F);
            labelPaint.setColor(-1);
        }

        @Override
        public String getId() {
            return this.layerId;
        }

        @Override
        public void showGrids(List<Station> stationList) {
            this.stations = stationList;
        }

        @Override
        public void drawContent(Canvas canvas, MapView mapView, Projection pj) {
            Drawable drawable;

            // Both icons are fetched from resources on every frame, before the empty and zoom
            // checks.
            drawable = mapView.getContext().getResources().getDrawable(DrawableIds.p_uav_ic_map_station_fixed);
            this.fixedStationIcon = drawable;

            drawable = mapView.getContext().getResources().getDrawable(DrawableIds.p_uav_ic_map_station_mobile);
            this.mobileStationIcon = drawable;

            if (this.stations.isEmpty()) {
                return;
            }

            // At zoom levels below 8 no station is drawn at all.
            if (mapView.getZoomLevel() < 8) {
               return;
            }

            mapView.getScreenRect(viewRect);

            for (Station station : stations) {

              // The radius is clamped to at least 1 m, so a station with radius 0 still gets a 1 m
              // circle. metersToPixels then turns it into pixels at the current zoom.
              double diff =  Math.max(station.radius, 1.0);
              float radius = pj.metersToPixels((float) diff);
              GeoPoint m_geopoint = new GeoPoint(station.latitude, station.longitude);
              Point  point = pj.toPixels(m_geopoint, pointBuffer);

              if (this.viewRect.contains(point.x, point.y))
              {
                    // Type 1 selects the fixed-station icon; every other type value selects the
                    // mobile icon.
                    Drawable station_icon = station.type == 1 ?  this.fixedStationIcon: this.mobileStationIcon;
                    int icon_widget = station_icon.getIntrinsicWidth();
                    int icon_height = station_icon.getIntrinsicHeight();

                    // Icon centered on the station position
                    iconRect.set(
                            point.x - icon_widget / 2,
                            point.y - icon_height / 2,
                            point.x + icon_widget / 2,
                            point.y + icon_height / 2);

                    // The half sizes use integer division, so an icon 25 px wide gets 12 px on
                    // each side and a 24 px wide rectangle.
                    station_icon.setBounds(this.iconRect);
                    station_icon.draw(canvas);
                    // The number is drawn one icon height below the centre and the name 24 px
                    // below that, both with the label paint's text size of 28.
                    MapDrawer.INSTANCE.drawLabel(canvas, String.valueOf(station.number), point.x, point.y + icon_height, MapDrawer.whiteColor, this.labelPaint.getTextSize());
                    MapDrawer.INSTANCE.drawLabel(canvas, String.valueOf(station.name), point.x, point.y + icon_height + 24, MapDrawer.whiteColor, this.labelPaint.getTextSize());

                }

                // This box is built even when the centre is off screen, so that the intersection
                // test below can still find part of the circle visible.
                circleRect.set(
                       (int) (point.x - radius),
                       (int) (point.y - radius),
                       (int) (point.x + radius),
                       (int)(point.y + radius));

                if (Rect.intersects(viewRect, this.circleRect))
                {
                    // The color and style are set again for every circle, so nothing else drawn
                    // with this paint can change how circles look.
                    circlePaint.setColor(-2145072390);
                    circlePaint.setStrokeWidth(1.0F);  // 線條粗細

                    circlePaint.setStyle(Paint.Style.STROKE);
                    canvas.drawCircle((float) point.x, (float)point.y, radius, circlePaint);
                }


            }
        }

        @Override
        public void setId(String layerId) {
            this.layerId = layerId;
        }

        public static final class Station {
            public  int number;

            public  double latitude;

            public  double longitude;

            public  int type;

            public  String name;

            public  double radius;
        }
    }
