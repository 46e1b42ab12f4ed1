package com.ralranix.agri.operation.uav.p.component.route.drawer.standard

import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import map.view.PointMapView

class RoundThumbOverlayListener(
    private val presenter: StandardRouteRangeOptionContentRound,
    private val round: StandardRoute.Option.Round
) : PointMapView.RangeChangeListener {

    override fun onRangeChanged(startIndex: Int, endIndex: Int, reverse: Boolean) {
        // The round option is updated before the view refresh and the dispatch, so both read the
        // new start, end and direction.
        round.startIndex = startIndex
        round.endIndex = endIndex
        round.reverse = reverse
        presenter.postIfAttached {
            StandardRouteRangeOptionContentRound.applyRoundToView(presenter)
        }
        StandardRouteRangeOptionContentRound.dispatchRangeChanged(presenter)
    }

    override fun onRangeSettled(startIndex: Int, endIndex: Int, reverse: Boolean) {
    }
}
