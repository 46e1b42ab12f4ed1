/*
 * Shows a panel for adding and removing guide points on the transfer between two fields, taking
 * each new point from the map centre. initView and onResume put a cross-hair overlay on the map
 * controller that onCreate takes from the host activity, and onPause takes it off again under the
 * same key. Button clicks go through GuideClickListener, which finds or creates the
 * FieldTransfer.Option for fromFieldId and toFieldId, edits its point list, refreshes the panel
 * through updateGuideButtons and then notifies the listener. uav, option and both field ids must
 * be set before the buttons are used.
 */
package app.uav.option

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import app.common.ResUtils
import app.geo.measure.GeoMath
import app.geo.coordinates.kit.KitUtil
import app.map.core.MapController
import map.factory.MapFactoryHolder
import app.map.overlay7.TileOverlay
import map.view.CrossHairLayer as ICrossOverlay
import app.uav.model.Uav
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import app.util.NumberFormats as FloatFormat
import com.ralranix.agri.operation.core.map.IMapSupport
import com.ralranix.agri.operation.uav.p.base.base.BaseFragment
import com.ralranix.agri.operation.uav.p.component.route.model.FieldTransfer
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption
import com.xaircraft.support.geo.LatLng
import java.util.Objects

import es.dmoral.toasty.Toasty
class RouteGuideFragment : BaseFragment() {

    /**
     * Set by the caller before any click; its flight-mode latitude and longitude are measured
     * against the map centre when a point is added, and reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uav: Uav
    lateinit var option: RouteOption
    /**
     * Assigned in onCreate by casting the activity to IMapSupport, so a host activity that does
     * not implement it fails there with ClassCastException.
     */
    private lateinit var map: MapController

    /**
     * Both ids must be non-zero for a stored option to match; if either is zero, each add creates
     * a new option and remove changes nothing.
     */
    var fromFieldId = 0L
    var toFieldId = 0L

    interface GuideListener {
        /**
         * 路线通道点改变
         */
        fun onGuideChanged()
    }

    /**
     * Called after each add that passes the distance check and after each remove that takes a
     * point off.
     */
    var listener: GuideListener? = null

    /**
     * 最大支持添加的通道点数
     */
    val maxGuidePoints = 2

    // 飞机与地图中心的最大距离
    var maxDistance = 300.0

    /**
     * The presenter currently attached to the map, or null when none is; onResume uses null to
     * decide whether to attach one again.
     */
    private var crossOverlay: TileOverlay? = null

    override fun getLayoutId(): Int {
        return LayoutIds.p_uav_fragment_route_option_transfer_guide
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
            // requireNonNull throws NullPointerException with this message if the map factory
            // holder is still empty.
            val factory = Objects.requireNonNull(MapFactoryHolder.factory, "Map factory was not init")
            val presenter = factory.createPresenter(this.map, ICrossOverlay::class.java)
            this.crossOverlay = presenter
            if (presenter != null) {
                    // Registered under the cross-hair layer's simple class name, the same key
                    // onPause removes it by.
                    map.overlayManager.add(presenter,  ICrossOverlay::class.java.simpleName)
            }

        this.view!!.findViewById<TextView>(ResourceIds.tv_summary).apply {
            // Shows the pair as, for example, "#12 -> #15"; updateGuideButtons later rewrites it
            // with the point count.
            text = StringBuilder().append('#').append(fromFieldId).append(" -> #")
                .append(toFieldId).toString()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        map = (this.activity as IMapSupport).map
    }

    override fun onViewReady() {
        // Each button gets its own listener whose action code picks the branch in onClick: 0
        // closes, 1 adds a point, 2 removes the last one.
        view!!.findViewById<ImageButton>(ResourceIds.btn_back).setOnClickListener(GuideClickListener(0, this))
        view!!.findViewById<Button>(ResourceIds.btn_guide_add).setOnClickListener(GuideClickListener(1, this))
        view!!.findViewById<Button>(ResourceIds.btn_guide_remove).setOnClickListener(GuideClickListener(2, this))
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the field after removal lets onResume attach a fresh presenter when the
        // fragment returns.
        this.map.overlayManager.remove(ICrossOverlay::class.java.simpleName)
        this.crossOverlay = null
    }

    override fun onResume() {
        super.onResume()
        // On the first resume initView has already attached a presenter, so this skip keeps the
        // overlay from being added twice.
        if (this.crossOverlay == null) {
            val factory = Objects.requireNonNull(MapFactoryHolder.factory, "Map factory was not init")
            val presenter = factory.createPresenter(this.map, ICrossOverlay::class.java)
            this.crossOverlay = presenter
            if (presenter != null) {
                map.overlayManager.add(presenter, ICrossOverlay::class.java.simpleName)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The action code chooses the behaviour and the fragment supplies every value it reads and
     * changes.
     */
    class GuideClickListener(private val action: Int, private val fragment: RouteGuideFragment) :
        View.OnClickListener {
        override fun onClick(view: View) {
            when (this.action) {
                0 -> {
                    fragment.close()
                }
                1 -> {
                    // When option.start already holds maxGuidePoints points, a toast naming the
                    // limit is shown and nothing else happens.
                    if (fragment.option.start.guidePoints.size >= this.fragment.maxGuidePoints) {
                        val message = ResUtils.getFormattedString(StringResources.p_uav_0228_117, this.fragment.maxGuidePoints)
                        val app = Objects.requireNonNull(KitUtil.application, "KitUtil must preDeploy!")
                        Toasty.normal(app, message, 500).show()
                        return
                    }
                    // The candidate point is the map centre; it is accepted only within
                    // maxDistance of the aircraft, e.g. a distance of 250 against the default 300
                    // passes, while 320 falls through to the toast below.
                    val centre = fragment.map.center
                    val distance =
                        GeoMath.distance(
                            LatLng(
                                fragment.uav.flightMode.latitude,
                                fragment.uav.flightMode.longitude
                            ), centre
                        )
                    if (distance <= fragment.maxDistance) {
                        // The non-zero checks keep an unset pair from matching options already
                        // stored for other transfers.
                        val option =
                            fragment.option.fieldTransfer.options.firstOrNull { if (it.fromFieldId == fragment.fromFieldId && it.toFieldId == fragment.toFieldId && fragment.fromFieldId != 0L && fragment.toFieldId != 0L) true else false }
                        if (option == null) {
                            // A new option copies height and speed from the field transfer, and
                            // the size check still guards its first add.
                            val option2 = FieldTransfer.Option()
                            option2.fromFieldId = fragment.fromFieldId
                            option2.toFieldId = fragment.toFieldId
                            option2.height = fragment.option.fieldTransfer.height
                            option2.speed = fragment.option.fieldTransfer.speed
                            if (option2.guidePoints.size < fragment.maxGuidePoints) {
                                option2.guidePoints.add(LatLng(centre.latitude, centre.longitude))
                            }
                            fragment.option.fieldTransfer.options.add(option2)

                            updateGuideButtons(fragment, option2)
                        } else {
                            // When the option is already full no point is added, yet the buttons,
                            // summary and listener are still refreshed.
                            if (option.guidePoints.size < fragment.maxGuidePoints) {
                                option.guidePoints.add(LatLng(centre.latitude, centre.longitude))
                            }
                            updateGuideButtons(fragment, option)
                        }
                        fragment.listener?.onGuideChanged()

                        return
                    }
                    // Reached only when the centre is too far away; the toast shows both the limit
                    // and the measured distance.
                    val message = ResUtils.getFormattedString(
                        StringResources.p_uav_option_guidepoint_condition,
                        FloatFormat.f1(fragment.maxDistance),
                        FloatFormat.f1(distance)
                    )
                    val app = Objects.requireNonNull(KitUtil.application, "KitUtil must preDeploy!")
                    Toasty.normal(app, message, 500).show()
                }
                2 -> {
                    // Only the most recent point is removed; with no matching option or an empty
                    // list, nothing changes and the listener is not called.
                    fragment.option.fieldTransfer.options.firstOrNull { if (it.fromFieldId == this.fragment.fromFieldId && it.toFieldId == this.fragment.toFieldId && this.fragment.fromFieldId != 0L && this.fragment.toFieldId != 0L) true else false }?.let {
                        if (it.guidePoints.size > 0) {
                            it.guidePoints.removeAt(it.guidePoints.size - 1)
                            updateGuideButtons(this.fragment, it)
                            this.fragment.listener?.onGuideChanged()
                        }
                    }

                }
            }
        }
    }

    companion object {

        /**
         * Enables add below maxGuidePoints and remove above zero, then appends the count to the
         * summary, e.g. one point of two leaves both buttons enabled and shows "#12 -> #15 with
         * 1"; it needs the fragment's view, so calling it after the view is gone throws.
         */
        fun updateGuideButtons(fragment: RouteGuideFragment, option: FieldTransfer.Option) {
            with(fragment) {
                view!!.findViewById<Button>(ResourceIds.btn_guide_add).apply {
                    isEnabled = option.guidePoints.size < maxGuidePoints
                }
                view!!.findViewById<Button>(ResourceIds.btn_guide_remove).apply {
                    isEnabled = option.guidePoints.size > 0
                }
                view!!.findViewById<TextView>(ResourceIds.tv_summary).apply {
                    text = StringBuilder().append('#').append(fromFieldId)
                        .append(" -> #").append(toFieldId)
                        .append(" with ").append(option.guidePoints.size)
                        .toString()
                }

            }
        }


    }
}
