package app.mapping.ui.listener

import app.land.model.LandShape
import app.land.model.SearchPoi
import app.location.CoordinateConverter
import app.mapping.bounds.LandSearchFragment
import com.ralranix.agri.mapping.model.SearchResult
import com.ralranix.agri.mapping.ui.activity.MappingActivity
import com.xaircraft.support.geo.LatLng

/**
 * A selected land shape fits the map to its outline; a selected POI zooms in and places a marker
 * at its position.
 */
class MappingSearchHandler(private val activity: MappingActivity, private val panel: LandSearchFragment) : LandSearchFragment.SearchResultListener {

    override fun onSearchResultSelected(searchResult: SearchResult) {
        val result = searchResult.result
        if (result is LandShape) {
            val points = result.points
            // 50dp of padding, converted to pixels.
            MappingActivity.getMap(activity).zoomController.setRoute(points, activity.unitConverter.dpToPx(50f))
            panel.setSearchShown(false, false)
        } else if (result is SearchPoi) {
            // The panel closes before parsing, so it stays closed even if the position is
            // malformed.
            panel.setSearchShown(false, false)
            val pos = result.position
            // Position is "lng,lat", longitude first: "113.3,23.1" gives lng 113.3 and lat 23.1.
            // Without a comma ll[1] throws; a non-number throws NumberFormatException.
            val ll = pos.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val lng = ll[0].toDouble()
            val lat = ll[1].toDouble()
            // LatLng2 takes latitude first, the reverse of the string order.
            val latlng = CoordinateConverter.convert(CoordinateConverter.LatLng2(lat, lng))
            MappingActivity.getMap(activity).zoomController.zoomTo(18.0)
            MappingActivity.getMap(activity).zoomController.moveTo(LatLng(latlng.lat, latlng.lng))
        }
    }
}
