/*
 * First step of spray calibration. While the fragment is started, it receives PollingConfig events
 * on the main thread through ByteConverter's event bus, and it shows a message and the cannon's
 * container residual. Its next button asks the parent fragment, which must implement StepDelegate,
 * to refresh. Views are kept in viewCache and cleared when the view is destroyed or cleaned up.
 */
package app.ugv.spray.calibration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.IdRes
import app.common.ResUtils
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.talvevex.RugvDevice
import app.talvevex.looper.PollingConfig
import app.ui.fragment2.BaseFragment2
import ugv.ui.step.Refreshable as StepDelegate
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.util.ByteConverter
class SprayCalibrationFragment : BaseFragment2() {

  companion object {
    const val stepIndex = 0
  }

  var viewCache: HashMap<Int, View?>? = null

  /**
   * Memoized lookup: returns null before the view exists and caches the view otherwise.
   */
  fun findCachedView(@IdRes id: Int): View? {
    if (viewCache == null) {
      viewCache = HashMap()
    }
    var view: View? = viewCache!![id]
    if (view == null) {
      val parentView = this.view ?: return null
      view = parentView.findViewById(id)
      viewCache!![id] = view
    }
    return view
  }

  /**
   * Must be set before the first PollingConfig event arrives, or reading it throws.
   */
  lateinit var rugv: RugvDevice

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    return inflater.inflate(LayoutIds.r_ugv_fragment_spray_calibration_step1, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    viewCache?.clear()
  }


  override fun onStart() {
    super.onStart()
    // Matches the ByteConverter.unregisterEventBus call in onStop, so the two calls pair with start and stop.
    ByteConverter.registerEventBus(this)
  }

  /**
   * The event only triggers a redraw, and its contents are not read.
   */
  @Suppress("UNUSED_PARAMETER")
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onUIUpdateEvent(event: PollingConfig) {
    // Events can arrive while the fragment is detached. The view casts below would fail without a
    // view.
    if (!isAdded) {
      return
    }
    val cannonState = rugv.getCannonStatus()

    (findCachedView(ViewIds.tv_message) as TextView).setText(ResUtils.getString(StringResources.r_ugv_spray_calibration_2020))
    (findCachedView(ViewIds.tv_cannon_capacity) as TextView).apply {
      // Values above 1000 are shown in liters using integer division, and all others in ML. For
      // example, 2500 gives 2L and 1000 gives 1000ML.
      val text = if (cannonState.containerResidual > 1000L) {
        "${cannonState.containerResidual / 1000L}"+'L'
      } else {
        "${cannonState.containerResidual}"+"ML"
      }
      visibility = View.VISIBLE
      setText(text)
    }
  }

  override fun onStop() {
    super.onStop()
    ByteConverter.unregisterEventBus(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (findCachedView(ViewIds.btn_next) as Button).isEnabled = true
    (findCachedView(ViewIds.btn_next) as Button).setOnClickListener {
      (parentFragment as StepDelegate).refresh()
    }
  }

  override fun onCleanup() {
    viewCache?.clear()
  }
}
