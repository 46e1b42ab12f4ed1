/*
 * Copies each drag start on the point map into the round option's start, end and reverse fields.
 * It then asks the fragment to refresh its view, which is posted only while the fragment is
 * attached, and to dispatch a range change. Drag end does nothing.
 */
package com.ralranix.agri.operation.uav.p.component.route.drawer.standard

import app.route.option.round.RoundRangeOptionFragment
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import map.view.PointMapView

class RoundThumbOverlayListener(
    private val presenter: RoundRangeOptionFragment,
    private val round: StandardRoute.Option.Round
) : PointMapView.PointListener {

    override fun onDragStart(startIndex: Int, endIndex: Int, reverse: Boolean) {
        round.startIndex = startIndex
        round.endIndex = endIndex
        round.reverse = reverse
        presenter.postIfAttached {
            presenter.applyRoundToView()
        }
        presenter.dispatchRangeChanged()
    }

    override fun onDragEnd(startIndex: Int, endIndex: Int, reverse: Boolean) {
    }
}
