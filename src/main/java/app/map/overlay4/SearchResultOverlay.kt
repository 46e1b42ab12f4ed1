/*
 * Draws the current search results on the map: land results through LandOverlayDrawer and
 * point-of-interest results as a marker bitmap centred on their position. Drawing is skipped when
 * the overlay is disabled, in the osmdroid shadow pass, or when results is null or empty, and any
 * result of another type or with an unexpected payload is passed over.
 */
package app.map.overlay4

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import app.land.model.LandDraft
import app.land.model.SearchPoi
import app.location.CoordinateConverter
import app.location.CoordinateConverter.LatLng2
import app.resource.MappingDrawableRes
import app.map.core.MapController
import app.map.geometry.LandOverlayDrawer
import app.map.overlay5.BaseOverlay
import com.ralranix.agri.mapping.model.SearchResult
import com.ralranix.cloud.agri.model.LandBean
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView

class SearchResultOverlay(map: MapController) : BaseOverlay(map) {
    // 搜索结果
    var results: List<SearchResult>? = null
    //地块信息
    private val landLayer = LandOverlayDrawer(map.getView().context);
    /**
     * Decoded once when the overlay is built and reused for every marker on every frame.
     */
    private val markerBitmap: Bitmap = BitmapFactory.decodeResource(map.getView().context.resources, MappingDrawableRes.mapping_ic_search_marker);
    private val markerPaint = Paint().apply {
        isAntiAlias = true
    }

    override fun draw(canvas: Canvas?, view: MapView?, z: Boolean) {
        if (!isEnabled) {
            return
        }
        // z is osmdroid's shadow flag, so markers and lands are drawn only once per frame, in the
        // normal pass.
        if (z) {
            return
        }
        if (canvas == null || view == null) {
            return
        }
        val results = results ?: return // Null or empty check
        if (results.isEmpty()) {
            return         }
        for (item in results) {
            val type = item.type
            when (type) {
                com.ralranix.agri.mapping.model.SearchResult.Type.LAND -> {
                    val land = item.result as? LandDraft ?: continue
                    val bean: LandBean = land.bean ?: continue
                    // The final false argument is passed through to drawLand unchanged.
                    landLayer.drawLand(canvas, view, bean, false);
                }
                com.ralranix.agri.mapping.model.SearchResult.Type.POI -> {
                    val projection = view.getProjection();
                    val poi = item.result as? SearchPoi ?: continue
                    // The position is a "longitude,latitude" string; dropLastWhile removes
                    // trailing empty pieces, so "116.4,39.9" gives longitude 116.4 and latitude
                    // 39.9.
                    val coords = poi.position.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val lon = coords[0].toDouble()
                    val lat = coords[1].toDouble()
                    // The position goes through CoordinateConverter before projection, so markers
                    // are placed using the converted coordinates.
                    val latLng1 = CoordinateConverter.convert(LatLng2(lat, lon));
                    val pixel = projection.toPixels(GeoPoint(latLng1.lat, latLng1.lng), null)
                    // 绘制标记点
                    canvas.drawBitmap(
                        markerBitmap,
                        (pixel.x - markerBitmap.width / 2).toFloat(), // 左上角坐标
                        (pixel.y - markerBitmap.height / 2).toFloat(),
                        markerPaint
                    )
                }
                else -> continue
            }
        }
    }

}
