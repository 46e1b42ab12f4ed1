/*
 * Acts on a chosen search result. A land draft zooms the map to fit its points with 50 dp padding.
 * A point of interest is parsed from its position string, converted with CoordinateConverter and
 * centred at zoom 18. Other result types are ignored, and the panel is then not dismissed.
 */
package app.mapping.ui.listener

import app.land.model.LandDraft
import app.land.model.SearchPoi
import app.location.CoordinateConverter
import app.mapping.bounds.LandSearchFragment
import com.ralranix.agri.mapping.model.SearchResult
import com.ralranix.agri.mapping.ui.activity.MappingActivity
import com.xaircraft.support.geo.LatLng

class MappingSearchHandler(private val activity: MappingActivity, private val panel: LandSearchFragment) : LandSearchFragment.SearchResultListener {

    override fun onResultSelected(searchResult: SearchResult) {
        val result = searchResult.result
        if (result is LandDraft) {
            val points = result.points
            activity.getMap().zoomController.setRoute(points, activity.kit.handler.dpToPx(50f))
            panel.dismissDialog(false, false)
        } else if (result is SearchPoi) {
            panel.dismissDialog(false, false)
            val pos = result.position
            // The position string is read in "lng,lat" order, so "113.2,23.1" gives lng 113.2 and
            // lat 23.1. A string with no comma, or with a non-numeric part, throws.
            val ll = pos.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val lng = ll[0].toDouble()
            val lat = ll[1].toDouble()
            val latlng = CoordinateConverter.convert(CoordinateConverter.LatLng2(lat, lng))
            activity.getMap().zoomController.zoomTo(18.0)
            activity.getMap().zoomController.moveTo(LatLng(latlng.lat, latlng.lng))
        }
    }
}
