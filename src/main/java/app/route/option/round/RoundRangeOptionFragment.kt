/*
 * Lets the user pick a start index, an end index and a direction over the boundary points of a
 * standard route. It keeps three copies of these in step: the round held in buildContext's option,
 * the RoundRangeView selector, and a map overlay. Repeat buttons move the selector's ends, while
 * the direction and swap buttons edit the round and then push it to the view and the overlay.
 * Thumb drags write into the round and the overlay. Each finished change ends in
 * dispatchRangeChanged, and buildContext and points must be assigned before onCreate runs.
 */
package app.route.option.round

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import app.map.core.MapController
import app.operation.listener.OperationListener as IMapSupport
import app.ui.touch.RepeatTouchListener
import app.uav.resource.DrawableIds
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import com.ralranix.agri.operation.uav.p.base.base.BaseFragment
import com.ralranix.agri.operation.uav.p.component.route.drawer.standard.RoundThumbOverlayListener
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject
import com.ralranix.agri.operation.uav.p.view.RoundRangeView
import com.xaircraft.support.geo.LatLng
import map.factory.MapFactory
import map.factory.MapFactoryHolder
import map.view.PointMapView as IRoundThumbOverlay

class  RoundRangeOptionFragment : BaseFragment() {

    /**
     * Must be set before onCreate. Every handler casts its option to StandardRoute.Option to reach
     * round, so any other option type throws ClassCastException.
     */
    lateinit var buildContext: RouteProject
    /**
     * Assigned in onCreate from the host activity's session.
     */
    lateinit var map: MapController
    /**
     * Notified by dispatchRangeChanged; when null, nothing outside this fragment hears of changes.
     */
    var listener: RangeChangeListener? = null
    /**
     * Passed to the selector through setBound and to the overlay through setPoints. It must be
     * assigned before onCreate, because that is when the overlay reads it.
     */
    var points: List<LatLng> = ArrayList()

    override fun getLayoutId(): Int {
        return LayoutIds.p_uav_fragment_route_option_standard_range_of_round
    }


    /**
     * Each repeat button moves one end of the selector by one step per press and reports once on
     * release. The direction and swap buttons edit the round itself.
     */
    override fun onViewReady() {
        requireView().findViewById<ImageButton>(ResourceIds.btn_start_inc)
                .setOnTouchListener(
                        RepeatTouchListener(object : RepeatTouchListener.Callback() {
                            override fun onRelease(v: View) {
                                dispatchRangeChanged()
                            }

                            // A press only moves the selector's start and redraws it; the listener
                            // is told once, in onRelease.
                            override fun onPress(v: View) {
                                requireView().findViewById<RoundRangeView>(ResourceIds.selector).apply {

                                    // With no bounds the press does nothing, and the if covers
                                    // only the next line. Example with 5 bounds: start 4 wraps to
                                    // (4+1)%5 = 0.
                                    if (bounds?.isNotEmpty() == true)
                                    start = (start + 1) % bounds!!.size

                                }

                                requireView().findViewById<RoundRangeView>(ResourceIds.selector).invalidate()
                            }
                        })
                )
        requireView().findViewById<ImageButton>(ResourceIds.btn_start_dec)
                .setOnTouchListener(
                        RepeatTouchListener(object : RepeatTouchListener.Callback() {
                            override fun onRelease(v: View) {
                                dispatchRangeChanged()
                            }

                            override fun onPress(v: View) {
                                requireView().findViewById<RoundRangeView>(ResourceIds.selector).apply {
                                    if (bounds?.isNotEmpty() == true)
                                    // Adding size before subtracting keeps the left operand
                                    // non-negative, since Kotlin's % keeps the sign of the
                                    // dividend. With 5 bounds, start 0 becomes (0+5-1)%5 = 4
                                    // rather than -1.
                                    start = (start + bounds!!.size - 1) % bounds!!.size
                                }
                                requireView().findViewById<RoundRangeView>(ResourceIds.selector).invalidate()
                            }
                        })
                )
        requireView().findViewById<ImageButton>(ResourceIds.btn_end_inc)
                .setOnTouchListener(
                        RepeatTouchListener(object : RepeatTouchListener.Callback() {
                            override fun onRelease(v: View) {
                                dispatchRangeChanged()
                            }

                            override fun onPress(v: View) {
                                requireView().findViewById<RoundRangeView>(ResourceIds.selector).apply {
                                    if (bounds?.isNotEmpty() == true)
                                    // Same wrap as the start increment, applied to end.
                                    end = (end + 1) % bounds!!.size
                                }
                                requireView().findViewById<RoundRangeView>(ResourceIds.selector).invalidate()
                            }
                        })
                )
        requireView().findViewById<ImageButton>(ResourceIds.btn_end_dec)
                .setOnTouchListener(
                        RepeatTouchListener(object : RepeatTouchListener.Callback() {
                            override fun onRelease(v: View) {
                                dispatchRangeChanged()
                            }

                            override fun onPress(v: View) {
                                requireView().findViewById<RoundRangeView>(ResourceIds.selector).apply {
                                    if (bounds?.isNotEmpty() == true)
                                    // Same non-negative wrap as the start decrement: with 5
                                    // bounds, end 0 becomes 4.
                                    end = (end + bounds!!.size  - 1) % bounds!!.size
                                }
                                requireView().findViewById<RoundRangeView>(ResourceIds.selector).invalidate()
                            }
                        })
                )

        // The round is copied into the selector before dispatching, because dispatchRangeChanged
        // reads the view's values, not the round's.
        requireView().findViewById<ImageButton>(ResourceIds.btn_direction).setOnClickListener {
            val round = (buildContext.option as StandardRoute.Option).round
            round.reverse = !round.reverse
            applyRoundToView()
            syncOverlayFromRound()
            dispatchRangeChanged()
        }

        // Swapping the ends also flips the direction so the covered arc stays the same
        requireView().findViewById<ImageButton>(ResourceIds.btn_swap).setOnClickListener {
            val round = (buildContext.option as StandardRoute.Option).round
            // Example: start 2, end 7, reverse false becomes start 7, end 2, reverse true.
            val temp = round.startIndex
            round.startIndex = round.endIndex
            round.endIndex = temp
            round.reverse = !round.reverse
            applyRoundToView()
            syncOverlayFromRound()
            dispatchRangeChanged()
        }
    }

    /**
     * Bounds are set before start and end so the selector knows the ring size that later button
     * steps wrap by.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        val round = (buildContext.option as StandardRoute.Option).round

        requireView().findViewById<RoundRangeView>(ResourceIds.selector).apply {
            setBound(points)
            start = round.startIndex
            end = round.endIndex
            reverse = round.reverse
            invalidate()
            // Drags write into the round and the overlay on every change, but the listener is told
            // only once, at onDragEnd.
            setOnThumbListener(object : RoundRangeView.OnThumbListener {
                override fun onRangeChanged(startIndex: Int, endIndex: Int, reverse: Boolean) {
                    round.startIndex = startIndex
                    round.endIndex = endIndex
                    round.reverse = reverse
                    syncOverlayFromRound()
                }

                override fun onDragEnd() {
                    dispatchRangeChanged()
                }
            })
        }

        // Same rule as updateDirectionIcon: reverse shows the cw drawable, otherwise the ccw one.
        requireView().findViewById<ImageButton>(ResourceIds.btn_direction).apply {
            if (requireView().findViewById<RoundRangeView>(ResourceIds.selector).reverse) {
                setImageResource(DrawableIds.p_uav_ic_direction_cw)
            } else {
                setImageResource(DrawableIds.p_uav_ic_direction_ccw)
            }
        }
    }

    /**
     * Runs before the view exists, so it works only on the map. Reading buildContext here throws
     * if it is not yet assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement OperationListener, or this cast throws
        // ClassCastException.
        map = (activity as IMapSupport).session
        val round = (buildContext.option as StandardRoute.Option).round

        // Reuse the overlay registered under its class name, or create and register one
        var overlay: IRoundThumbOverlay? = map.overlayManager.getOverlay<IRoundThumbOverlay>(IRoundThumbOverlay::class.java.simpleName)
        if(overlay ==null){
            // Only reached when no overlay is registered; MapFactoryHolder.factory must be set up
            // by then.
            val factory: MapFactory = MapFactoryHolder.factory ?: throw NullPointerException("Map factory was not init")
            overlay = factory.createPresenter(map, IRoundThumbOverlay::class.java) as IRoundThumbOverlay
            map.overlayManager.add(overlay,IRoundThumbOverlay::class.java.simpleName)

        }
        // Whether reused or new, the overlay gets this fragment's points, the round's three
        // values, and a RoundThumbOverlayListener built on the same round object.
        overlay.apply {
            setPoints(points)
            setWidth(round.startIndex)
            setColor(round.endIndex)
            setEditable(round.reverse)
            setPointListener(
                RoundThumbOverlayListener(this@RoundRangeOptionFragment,round)
            )
        }
    }

    /**
     * Does nothing when no overlay is registered under the simple-name key, because getOverlay's
     * result is used through a safe call.
     */
    private fun syncOverlayFromRound() {
        val round = (buildContext.option as StandardRoute.Option).round
        (map.overlayManager.getOverlay<IRoundThumbOverlay>(IRoundThumbOverlay::class.java.simpleName))?.apply {
            setWidth(round.startIndex)
            setColor(round.endIndex)
            setEditable(round.reverse)
        }
    }

    /**
     * Used after the round is edited outside the view, so the selector shows, and later reports,
     * the new values.
     */
    fun applyRoundToView() {
        val round = (buildContext.option as StandardRoute.Option).round
        requireView().findViewById<RoundRangeView>(ResourceIds.selector).apply {
            start = round.startIndex
            end = round.endIndex
            reverse = round.reverse
            invalidate()
        }
    }

    /**
     * Reports what the selector holds, so callers update the view first. It then refreshes the
     * icon to match the reported direction.
     */
    fun dispatchRangeChanged() {
        listener?.onRangeChanged(
                requireView().findViewById<RoundRangeView>(ResourceIds.selector).start,
                requireView().findViewById<RoundRangeView>(ResourceIds.selector).end,
                requireView().findViewById<RoundRangeView>(ResourceIds.selector).reverse
        )
        updateDirectionIcon()
    }

    private fun updateDirectionIcon() {
        if (requireView().findViewById<RoundRangeView>(ResourceIds.selector).reverse) {
            requireView().findViewById<ImageButton>(ResourceIds.btn_direction).setImageResource(DrawableIds.p_uav_ic_direction_cw)
        } else {
            requireView().findViewById<ImageButton>(ResourceIds.btn_direction).setImageResource(DrawableIds.p_uav_ic_direction_ccw)
        }
    }

    /**
     * Removes the overlay by the same simple-name key that onCreate used to look it up or add it.
     */
    override fun onDestroy() {
        super.onDestroy()
        map.overlayManager.remove(IRoundThumbOverlay::class.java.simpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Redraws the selector each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<RoundRangeView>(ResourceIds.selector).invalidate()
    }



    /**
     * Gets the start index, end index and direction at the end of each button release, click or
     * drag.
     */
    interface RangeChangeListener {
        fun onRangeChanged(startIndex: Int, endIndex: Int, reverse: Boolean)
    }
}
