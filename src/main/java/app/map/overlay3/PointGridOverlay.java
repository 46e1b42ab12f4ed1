/*
 * Draws, at zoom 18 and above, a translucent red square for each stored GeoPoint2, snapped to a
 * Web Mercator grid of 2^25 cells per side. Each point goes through latLngToTile to integer grid
 * coordinates and back through tileToLatLng to the latitude and longitude of that grid vertex.
 * That position is projected to screen pixels and filled with a square whose side is one cell's
 * ground width converted to pixels by the projection.
 */
package app.map.overlay3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import app.geo2.GeoPoint2;
import app.geo2.PlanarPoint;
import app.map.overlay.base.BaseOverlay;

import com.xaircraft.support.geo.LatLng;

import map.view.MapMarker;

import java.util.ArrayList;
import java.util.HashMap;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public final class PointGridOverlay extends BaseOverlay implements MapMarker {
    /**
     * Hides BaseOverlay.overlayId; getId and setId are overridden to use this field, so the base
     * field stays empty.
     */
    public String overlayId = "";
    public final double equatorRadius;
    /**
     * Equator circumference divided by 2^25 cells: 40075016.69 m / 33554432 ≈ 1.194 m per cell.
     */
    public final double groundResolution;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Point tempPointA;

    public final Point tempPoint;
    public final ArrayList<GeoPoint2> points;
    public final GeoPoint2 origin;

    @Override
    public void drawContent(Canvas canvas, MapView mapView, Projection pj) {
        double zoom = pj.getZoomLevel();
        // Nothing is drawn below zoom level 18.
        if (zoom < 18) {
            return;
        }

        IGeoPoint northEast = pj.getNorthEast();
        IGeoPoint southWest = pj.getSouthWest();

        double latNorth = northEast.getLatitude();
        double lonEast = northEast.getLongitude();
        double latSouth = southWest.getLatitude();
        double lonWest = southWest.getLongitude();

        float width = (float) groundResolution;

        // Side of every square in pixels, the same for all points in this frame.
        float size = pj.metersToPixels(width);
        pj.getScreenRect();

        long mapSize = 1 << 25;

        // tile positions of the south-west and north-east corners
        PlanarPoint swTile = latLngToTile(latSouth, lonWest, mapSize);
        PlanarPoint neTile = latLngToTile(latNorth, lonEast, mapSize);
        int neTileX = (int) neTile.getX();
        int swTileX = (int) swTile.getX();
        int swTileY = (int) swTile.getY();
        int neTileY = (int) neTile.getY();

        // Resets the fill to translucent red (alpha 0xA0) on every frame.
        fillPaint.setColor(0xA0FF0000);

        // draw one grid cell at the tile of each point
        int length = this.points.size();
        int lastIndex = length - 1;
        if (length >= 0) {
            for (int i = 0; i <= lastIndex; ++i) {
                GeoPoint2 point = this.points.get(i);
                PlanarPoint planarPoint = latLngToTile(point.getLatitude(), point.getLongitude(), mapSize); // convert to tile Position
                // The round trip snaps the point to the nearest grid vertex, because latLngToTile
                // rounds, and the square is drawn from that vertex toward increasing screen x and
                // y, i.e. east and south.
                GeoPoint2 latLngPos = tileToLatLng((int) planarPoint.getX(), (int) planarPoint.getY(), mapSize);

                Point pixel = pj.toPixels(new GeoPoint(latLngPos.getLatitude(), latLngPos.getLongitude()), this.tempPoint);

                float drawX = (float) pixel.x;
                float drawY = (float) pixel.y;
                canvas.drawRect(drawX, drawY, drawX + size, drawY + size, this.fillPaint);
            }
        }

    }

    @Override
    public String getId() {
        return this.overlayId;
    }

    @Override
    public void setId(String id) {
        this.overlayId = id;
    }

    public PointGridOverlay() {

        this.equatorRadius = 6378137.0D;
        this.groundResolution = 6378137.0D * 2.0D * 3.141592653589793D / (double) (1 << 25);
        this.fillPaint = new Paint(); //定义一个画笔
        this.points = new ArrayList<>();
        this.origin = new LatLng();
        new HashMap<>();
        this.tempPointA = new Point();
        this.tempPoint = new Point();

        this.fillPaint.setAntiAlias(true);//是否抗锯齿
        this.fillPaint.setStyle(Paint.Style.FILL);//FILL：填充内部；
        this.fillPaint.setColor(0xA0FF0000);
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(1.0F);
        // Integer.MIN_VALUE is 0x80000000, a half-transparent black.
        this.strokePaint.setColor(Integer.MIN_VALUE);
    }

    /**
     * Web Mercator forward projection; 12.566370614359172 is 4π. x runs from 0 at 180°W to mapSize
     * at 180°E, and y runs from 0 at the northern limit to mapSize at the southern one. Adding 0.5
     * before the int cast rounds non-negative values. Latitude 0, longitude 0 with mapSize 2^25
     * gives (16777216, 16777216). At ±90° the log is infinite, and the cast clamps y to the int
     * range.
     */
    public static final PlanarPoint latLngToTile(double latd, double lond, long mapSizeD) {
        double mapSizeDouble = (double) mapSizeD;
        double sinLatitude = Math.sin(latd * 3.141592653589793 / 180);
        double y = 0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / 12.566370614359172;
        return new com.xaircraft.support.geo.Point((int) ((lond + 180) / 360 * mapSizeDouble + 0.5), (int) (y * mapSizeDouble + 0.5));
    }

    /**
     * Inverse for integer coordinates: latitude is 90 − 360·atan(exp(−(0.5 − y/mapSize)·2π))/π.
     * For y = mapSize/2 this gives atan(1) = π/4, so latitude 90 − 90 = 0; x = mapSize/2 gives
     * longitude 0. Larger y yields smaller latitude, matching the southward axis.
     */
    public static final GeoPoint2 tileToLatLng(int tileX, int tileY, long mapSize) {
        double x = (double) tileX;
        double mapSizeDouble = (double) mapSize;
        double y = (double) tileY;
        double atan = Math.atan(Math.exp(-(0.5 - y / mapSizeDouble) * 2.0 * 3.141592653589793));

        return new LatLng(90 - atan * 360 / 3.141592653589793, 360 * (x / mapSizeDouble - 0.5));
    }

}
