/*
 * Holds map drawing colors as mutable static ARGB ints, filled once by the static initializer when
 * the class first loads. Some are fixed literals and others are copied from MapStyle.colorPalette
 * at that moment, so later palette changes are not seen here.
 */
package app.route.draw;

import app.geo.coordinates.ResourceUtils;
import app.style.MapStyle;
import app.uav.resource.ColorRes;

public final class MapColors {

    public static final MapColors INSTANCE;

    public static int transparentColor;
    public static int primaryColor;
    public static int accentColor;
    public static int whiteColor;
    public static int routeColor;
    public static int guideColor;
    public static int goHomeColor;
    public static int defaultColor;
    public static int haloColor;
    public static int shadowColor;
    public static int maskColor;
    public static int strokeWidth;
    /** The outline and border of the highlighted polygons (LabelledPolygonPainter), as PolygonOverlayPainter draws them. */
    public static int outlineColor = 0xffaa0000;
    public static int borderColor = 0xff000000;

    static {
        transparentColor = 0xFFFFFF00;
        INSTANCE = null;
        primaryColor = MapStyle.colorPalette.primaryColor;
        accentColor = 0xFF00FF00;
        whiteColor = 0xFFFFFFFF;
        haloColor = 0x20010000;
        shadowColor = 0x80000000;
        strokeWidth = MapStyle.colorPalette.strokeColor;
        routeColor = MapStyle.colorPalette.routeColor;
        guideColor = MapStyle.colorPalette.guideColor;
        goHomeColor = MapStyle.colorPalette.goHomeColor;
        // Must come after whiteColor is set; otherwise defaultColor would copy the field's default
        // of 0.
        defaultColor = whiteColor;
        // Likewise relies on shadowColor already being assigned above.
        maskColor = shadowColor;
        androidx.core.content.ContextCompat.getColor(ResourceUtils.contextRef.get(), ColorRes.p_uav_orange2);
    }
}
