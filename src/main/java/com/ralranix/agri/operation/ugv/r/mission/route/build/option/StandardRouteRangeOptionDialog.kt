/*
 * Lets the user pick which reference lines of a mission's first work area to run, as an index
 * range, and edits the speed and reverse flag kept in the mission's option. initHeader builds one
 * RangeItem per line and links two bars: the thumbnail bar picks a window of up to 30 items that
 * the range bar shows, and moves on the range bar write startIndex and endIndex back into the
 * option. onStart puts a RangeOverlay with those lines on the map and marks the chosen indexes,
 * and onStop takes it off again. Every edit ends in notifyChanged, so the caller must set
 * onChangedListener and routeOption before the view is built, and the hosting activity must
 * implement IMapSupport.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import androidx.core.content.res.ResourcesCompat
import com.xa.kit.widget.item.TextSaoItem
import app.map.core.MapController
import com.ralranix.agri.operation.core.map.IMapSupport
import app.resources2.DrawableRes
import app.resources2.LayoutIds
import app.resources2.ViewIds
import app.ugv.task.map.RouteOptionFragment
import app.ugv.task.model.TaskRefLine
import app.ugv.task.map.option.FlightOptionFragment
import app.ugv.task.map.option.StandardRouteRangeListener
import agri.ugv.route.task.MissionContext
import app.land.overlay.RangeOverlay
import app.land.overlay.RouteView
import app.ugv.widget.StatefulValue
import app.talvevex.looper.PollingConfig
import app.ugv.dialog.list.IndexedConsumer
import com.ralranix.agri.operation.ugv.r.common.widget.StandardRouteRangeBar
import com.ralranix.agri.operation.ugv.r.common.widget.StandardRouteThumbnailBar
import app.ui.fragment2.BaseFragment2
import app.util.NumberFormats
import com.ralranix.agri.widget.range.data.RangeItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.util.ByteConverter
class StandardRouteRangeOptionDialog : BaseFragment2() {
    companion object {
        @JvmField val DEFAULT_REQUEST_CODE = 0
    }

    /**
     * Called by notifyChanged after every edit; as a lateinit it must be assigned before the first
     * click or range change, or the access throws.
     */
    lateinit var onChangedListener: () -> Unit
    /**
     * Must hold a non-null option before initHeader runs, which throws otherwise; the fragment
     * edits that option object in place.
     */
    var routeOption: MissionContext? = null
    /**
     * Direction of the range bar; each step button flips its sign with it, so with false the left
     * start button would move the start up by one instead of down.
     */
    private var leftToRight = true
    /**
     * One entry per reference line of the first work area, shared by both bars and filled once in
     * initHeader.
     */
    private val rangeItems = ArrayList<StatefulValue>()
    private lateinit var map: MapController
    /**
     * Created in initHeader and added to or removed from the map in onStart and onStop, so
     * initHeader must have run before either.
     */
    private lateinit var thumbOverlay: RangeOverlay

    override fun getLayoutId(): Int { return LayoutIds.r_ugv_fragment_route_option_standard_range }

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageButton>(ViewIds.btn_close).setOnClickListener { getFragmentKit().remove(this) }
        requireView().findViewById<TextSaoItem>(ViewIds.btn_stander_range_work_param).setOnClickAction {
            // Does nothing when the mission or its option is missing.
            val routeOption = this.routeOption ?: return@setOnClickAction
            val options = routeOption.option ?: return@setOnClickAction

            FlightOptionFragment().apply {
                speed = options.speed
                setValueListener(object : IndexedConsumer<Double> {
                    override fun accept(index: Int, value: Double) {
                        val edt = value as Number
                        // The picked speed is written into the shared option and saved with the
                        // fragment's context before the listener hears of it.
                        options.speed = edt.toDouble()
                        options.save(this@StandardRouteRangeOptionDialog.requireContext())
                        notifyChanged()
                    }
                })
            }.show(parentFragmentManager, "")
        }

        // The four step buttons move one end of the range by one index; e.g. with leftToRight true
        // and rangeStart 5, btn_start_left makes it 4 and btn_start_right makes it 6.
        requireView().findViewById<ImageButton>(ViewIds.btn_start_left).apply {
            isEnabled = true
            setOnClickListener {
                requireView().findViewById<StandardRouteRangeBar>(ViewIds.sb_range).apply {
                    rangeStart += if (leftToRight) -1 else 1
                }
                notifyChanged()
            }
        }

        requireView().findViewById<ImageButton>(ViewIds.btn_start_right).apply {
            isEnabled = true
            setOnClickListener {
                requireView().findViewById<StandardRouteRangeBar>(ViewIds.sb_range).apply {
                    rangeStart += if (leftToRight) 1 else -1
                }
                notifyChanged()
            }
        }

        requireView().findViewById<ImageButton>(ViewIds.btn_end_left).apply {
            isEnabled = true
            setOnClickListener {
                requireView().findViewById<StandardRouteRangeBar>(ViewIds.sb_range).apply {
                    rangeEnd += if (leftToRight) -1 else 1
                }
                notifyChanged()
            }
        }

        requireView().findViewById<ImageButton>(ViewIds.btn_end_right).apply {
            isEnabled = true
            setOnClickListener {
                requireView().findViewById<StandardRouteRangeBar>(ViewIds.sb_range).apply {
                    rangeEnd += if (leftToRight) 1 else -1
                }
                notifyChanged()
            }
        }

        requireView().findViewById<ImageButton>(ViewIds.cb_reverse_forward).apply {
            setOnClickListener {
                // Only toggles the option's reverse flag; the bar indexes stay as they are.
                routeOption?.option?.let { option ->
                    option.reverse = !option.reverse
                    notifyChanged()
                }
            }
        }

        requireView().findViewById<ImageButton>(ViewIds.cb_reverse_left).apply {
            setOnClickListener {
                // Swaps start and end so the range runs the other way; e.g. 3..8 becomes 8..3.
                requireView().findViewById<StandardRouteRangeBar>(ViewIds.sb_range).apply {
                    val startIndex = rangeStart
                    rangeStart = rangeEnd
                    rangeEnd = startIndex
                }
                notifyChanged()
            }
        }

        requireView().findViewById<ImageButton>(ViewIds.btn_capture).apply {
            isEnabled = true
            setOnClickListener {
                // Takes the window the thumbnail bar shows and makes it both the selected range
                // and the range bar's window, so the whole visible block becomes selected.
                val thumbStart = requireView().findViewById<StandardRouteThumbnailBar>(ViewIds.sb_thumbnail).thumbStart
                val thumbEnd = requireView().findViewById<StandardRouteThumbnailBar>(ViewIds.sb_thumbnail).thumbEnd

                requireView().findViewById<StandardRouteRangeBar>(ViewIds.sb_range).apply {
                    rangeStart = thumbStart
                    rangeEnd = thumbEnd
                    setWindow(thumbStart, thumbEnd)
                }

                notifyChanged()
            }
        }
    }

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        val routeOption = this.routeOption
        // Fails fast without an option, since every later step reads or writes it.
        if (routeOption == null || routeOption.option == null) {
            throw RuntimeException("option is not a standard option")
        }

        this.routeOption?.let { option ->
            val refLines = option.points
            val options = option.option!!
            val completedIndexes = options.completedRefLines

            // With no route points, or no lines in the first work area, the content area is
            // replaced by a RouteOptionFragment; the bars below are still set up, with no items.
            if (refLines.isEmpty()) {
                getFragmentKit().replaceDefault(ViewIds.ctr_range_content, RouteOptionFragment())
            } else {
                // Only the first entry's work area is read; its line order gives the indexes used
                // by both bars and the overlay.
                refLines[0].workArea.refLines.forEachIndexed { index, refLine ->
                    val rangeItem = RangeItem()
                    rangeItem.index = index
                    // Lines that are already completed get a different state
                    if (completedIndexes.contains(index)) {
                        // E.g. with completedRefLines [0, 2] and four lines the states come out 2,
                        // 1, 2, 1.
                        rangeItem.state = 2
                    } else {
                        rangeItem.state = 1
                    }
                    rangeItems.add(rangeItem)
                }

                if (refLines[0].workArea.refLines.isEmpty()) {
                    getFragmentKit().replaceDefault(ViewIds.ctr_range_content, RouteOptionFragment())
                }
            }

            var startIndex = options.startIndex
            var endIndex = options.endIndex

            thumbOverlay = RangeOverlay(map)
            requireView().findViewById<StandardRouteThumbnailBar>(ViewIds.sb_thumbnail).apply {
                setMoveThumbFromTouchTrack(false)
                // Thirty items fit at once, the same limit the visibility check below uses.
                setMaxVisualNumber(30)

                setData(rangeItems)
                setRangeStart(startIndex)
                setRangeEnd(endIndex)
                // The thumbnail window begins two lines before the saved start, so those lines are
                // in view too; e.g. startIndex 10 gives thumbStart 8.
                thumbStart = startIndex - 2

                setOnThumbChangedListener(object : StandardRouteThumbnailBar.OnThumbChangedListener {
                    override fun onThumbChanged(thumbStart: Int, thumbEnd: Int) {
                        requireView().findViewById<StandardRouteRangeBar>(ViewIds.sb_range).apply {
                            this.windowStart = thumbStart
                            this.windowEnd = thumbEnd
                            // Inclusive count; a window of 8..37 shows 30 items.
                            visibleCount = thumbEnd - thumbStart + 1
                            invalidate()
                        }
                    }
                })

                // The thumbnail bar is only shown when there are more lines than it shows at once
                visibility = if (rangeItems.size > 30) View.VISIBLE else View.GONE
            }

            requireView().findViewById<StandardRouteRangeBar>(ViewIds.sb_range).apply {
                setThumbDrawableStart(ResourcesCompat.getDrawable(this@StandardRouteRangeOptionDialog.resources, DrawableRes.r_ugv_ic_route_range_thumb_start, null))
                setThumbDrawableEnd(ResourcesCompat.getDrawable(this@StandardRouteRangeOptionDialog.resources, DrawableRes.r_ugv_ic_route_range_thumb_end, null))
                setLeftToRight(leftToRight)
                setData(rangeItems)
                setLockRangeStart(false)
                // The range bar's window is read from the thumbnail bar, so the thumbnail bar has
                // to be set up first, as it is above.
                setWindow(
                    requireView().findViewById<StandardRouteThumbnailBar>(ViewIds.sb_thumbnail).thumbStart,
                    requireView().findViewById<StandardRouteThumbnailBar>(ViewIds.sb_thumbnail).thumbEnd
                )
                rangeStart = startIndex
                rangeEnd = endIndex

                setOnTrackDragListener(object : StandardRouteRangeBar.SegmentPlanner {
                    // Dragging the range bar's track moves the thumbnail window along, the reverse
                    // of the thumb listener above.
                    override fun onWindowDragged(start: Int, end: Int) {
                        requireView().findViewById<StandardRouteThumbnailBar>(ViewIds.sb_thumbnail).run {
                            setThumbStart(start)
                            invalidate()
                        }
                    }
                })

                setOnRangeChangedListener(object : StandardRouteRangeBar.OnRangeChangedListener {
                    // Refreshes the map from the indexes already stored in the option by
                    // onRangeChanged.
                    override fun onRangeChangeFinished(rangeBar: StandardRouteRangeBar) {
                        notifyChanged()
                        refreshThumbOverlay()
                    }

                    override fun onRangeChanged(
                        rangeBar: StandardRouteRangeBar,
                        startIndex: Int,
                        endIndex: Int
                    ) {
                        requireView().findViewById<StandardRouteThumbnailBar>(ViewIds.sb_thumbnail).apply {
                            setRangeStart(startIndex)
                            setRangeEnd(endIndex)
                        }
                        // Only this listener writes start and end into the option;
                        // refreshThumbOverlay below reads these values.
                        options.startIndex = startIndex
                        options.endIndex = endIndex

                        notifyChanged()
                        refreshThumbOverlay()
                    }
                })
            }
        }
    }

    /**
     * Single path for reporting edits; relies on onChangedListener being set.
     */
    private fun notifyChanged() {
        onChangedListener.invoke()
    }

    /**
     * Marks the overlay from the option's stored indexes and redraws; does nothing without an
     * option.
     */
    private fun refreshThumbOverlay() {
        routeOption?.option?.let { options ->
            thumbOverlay.deselectIndex(options.startIndex)
            thumbOverlay.selectIndex(options.endIndex)
            map.redraw()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException if the hosting activity does not implement IMapSupport; map
        // has to be set before initHeader creates the overlay from it.
        map = (activity as IMapSupport).map
    }

    override fun onStop() {
        super.onStop()
        // Unregisters from the event bus and removes the overlay, undoing what onStart did.
        ByteConverter.unregisterEventBus(this)
        map.overlayManager.remove(thumbOverlay)
        map.redraw()
    }

    override fun onStart() {
        super.onStart()
        ByteConverter.registerEventBus(this)

        this.routeOption?.let { mission ->
            val refLines = mission.points
            if (refLines.isEmpty()) {
                // With no route points the overlay is not added, though event bus registration
                // above has already happened.
                return
            }

            val segments = ArrayList<TaskRefLine>()
            val options = mission.option!!
            // Each line becomes a TaskRefLine whose index equals its id, with work area,
            // transition type and waypoint fields set to zero and points copied field by field.
            refLines[0].workArea.refLines.forEach { line ->
                val taskRefLine = TaskRefLine()
                taskRefLine.id = line.id
                taskRefLine.index = taskRefLine.id
                taskRefLine.type = line.type
                taskRefLine.workArea = 0
                taskRefLine.transType = 0
                taskRefLine.startWp = 0
                taskRefLine.endWp = 0
                taskRefLine.setPoints(line.points.map { p ->
                    TaskRefLine.RoutePoint().apply {
                        latitude = p.latitude
                        longitude = p.longitude
                        type = p.type
                        altitude = p.altitude
                    }
                }.toList())
                segments.add(taskRefLine)
            }

            map.overlayManager.add(thumbOverlay, "javaClass")
            thumbOverlay.showSegments(segments.toList())
            thumbOverlay.deselectIndex(options.startIndex)
            thumbOverlay.selectIndex(options.endIndex)
            // Changes from the overlay go to a StandardRouteRangeListener holding this fragment
            // and the same option object.
            thumbOverlay.setChangeListener(StandardRouteRangeListener(this, options))
            map.redraw()
        }
    }

    /**
     * Runs on the main thread for each PollingConfig event and refreshes the work parameter text
     * with the current speed to one decimal, followed by m/s.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(event: PollingConfig) {
        val option = routeOption ?: return
        option.option?.let { eachRoute ->
            requireView().findViewById<TextSaoItem>(ViewIds.btn_stander_range_work_param).setText("${NumberFormats.formatOneDecimal(eachRoute.speed)}m/s")
        }
    }
}
