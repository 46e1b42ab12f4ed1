/*
 * A full-screen detail dialog that shows a UAV's information as swipeable tabs. initHeader builds
 * the page list from uavModel, adding some pages only when the device has certain point types or
 * passes VersionGate. It then attaches that list to a ViewPager and a SmartTabLayout. While
 * started, the dialog is registered on the default EventBus. Each UIUpdateEvent refreshes the
 * header icons, ticks resumed pages and redraws the tab problem badges. uavModel must be set
 * before initHeader runs, or no pages are added and events change nothing.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.config.ConfigHolder
import app.geo.coordinates.ResourceUtils
import app.uav.model.Uav
import app.uav.resource.ColorRes
import app.uav.resource.DrawableIds
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.rtk.status.UavBaseFragment as DetailPageFragment
import app.uav.rtk.status.InfoTabViewFactory
import app.uav.rtk.status.TabActions as IProblemVisible
import app.uav.rtk.status.TickListener
import app.uav.status.VersionGate
import app.ui.fragment2.KitFragment
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ralranix.agri.operation.uav.p.base.event.UIUpdateEvent
import com.ralranix.agri.operation.uav.p.component.uav.detail.battery.DetailFragmentBattery
import com.ralranix.agri.operation.uav.p.component.uav.detail.gnss.DetailFragmentGNSS
import com.ralranix.agri.operation.uav.p.component.uav.detail.module.DetailFragmentModule
import com.ralranix.agri.operation.uav.p.component.uav.detail.power.DetailFragmentPower
import com.ralranix.agri.operation.uav.p.component.uav.detail.senses.DetailFragmentSenses
import com.ralranix.agri.operation.uav.p.component.uav.detail.spray.DetailFragmentSpray
import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.DetailFragmentSpread
import com.ralranix.agri.operation.uav.p.component.uav.detail.xlink.DetailFragmentXLink
import com.ralranix.agri.operation.uav.p.view.badge.BadgeImageButton
import androidx.fragment.app.FragmentStatePagerAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DetailDialog : KitFragment() {

  /**
   * If this is null, initHeader adds no pages and onUIUpdateEvent skips all of its work.
   */
  var uavModel: Uav? = null

  override fun getLayoutId(): Int = LayoutIds.p_uav_dialog_uav_detail

  /**
   * The adapter holds this same list, so adding to or clearing it changes what the pager shows
   * once the adapter is notified.
   */
  val fragments = ArrayList<Fragment>()

  class DetailPagerAdapter(fm: FragmentManager,
    private val fragments: List<Fragment>) : FragmentStatePagerAdapter(fm, 1) {

    override fun getCount(): Int = fragments.size

    // Returning POSITION_NONE (-1) makes every notifyDataSetChanged drop and re-fetch all pages.
    override fun getItemPosition(`object`: Any): Int = -1

    // Titles are empty because the tab views come from InfoTabViewFactory instead.
    override fun getPageTitle(position: Int): CharSequence = ""

    override fun getItem(position: Int): Fragment = fragments[position]

  }

  override fun onDestroy() {
    super.onDestroy()
    // The list is cleared and the pager notified; any exception thrown while doing so is ignored.
    try {
      fragments.clear()
      adapter.notifyDataSetChanged()
    } catch (e: Exception) {
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onStop() {
    super.onStop()
    // This pairs with the registration in onStart, so events arrive only while the dialog is
    // started.
    EventBus.getDefault().unregister(this)
  }

  private val adapter by lazy { DetailPagerAdapter(this.childFragmentManager, fragments) }

  @Subscribe
  @SuppressLint("SetTextI18n")
  fun onUIUpdateEvent(event: UIUpdateEvent) {
    if (!isAdded()) return
    uavModel?.apply {
      requireView().findViewById<TextView>(ResourceIds.tv_title).text = name
      requireView().findViewById<TextView>(ResourceIds.tv_offline).visibility =
        if (isFlying) View.GONE else View.VISIBLE

      // The first matching branch wins. A level of 15 gives rssi_3, 16 or more gives rssi_4, and 0
      // or negative gives rssi_0.
      requireView().findViewById<ImageView>(ResourceIds.iv_radio).setImageResource(
        when (getSensor(1).level) {
          in 1..5 -> DrawableIds.p_uav_ic_rssi_1
          in 6..10 -> DrawableIds.p_uav_ic_rssi_2
          in 11..15 -> DrawableIds.p_uav_ic_rssi_3
          in 15..Int.MAX_VALUE -> DrawableIds.p_uav_ic_rssi_4
          else -> DrawableIds.p_uav_ic_rssi_0
        })
      // The `!!` throws if ResourceUtils.contextRef no longer holds a context.
      requireView().findViewById<ImageView>(ResourceIds.iv_cloud).setColorFilter(
        ContextCompat.getColor(ResourceUtils.contextRef.get()!!, if (getSensor(
            2).level > 0) ColorRes.p_uav_blue else ColorRes.p_uav_text_disable))
      fragments.iterator().forEach {
        // Only pages whose resumed flag is set are ticked, each with the current wall-clock time.
        if (it is TickListener && it is DetailPageFragment && it.resumed) {
          it.onTick(System.currentTimeMillis())
        }
      }
      for (i in 0 until adapter.count) {
        if (adapter.getItem(i) is IProblemVisible) {
          val action = (adapter.getItem(i) as IProblemVisible)
          // reset() is called before index is read, and the badge uses the value read after it.
          // The tab at the same position gets that number, and the badge is shown only when it is
          // above 0.
          action.reset()
          val view =
            requireView().findViewById<SmartTabLayout>(ResourceIds.tabs).getTabAt(i)
          if (view != null) {
            view.findViewById<BadgeImageButton>(ResourceIds.tv_id).apply {
              setBadgeNumber(action.index)
              setShowBadge(action.index > 0)
              invalidate()
            }
          }
        }
      }
    }
  }

  override fun initHeader(inflater: LayoutInflater, view: View, savedInstanceState: Bundle?) {
    setFullScreen(true)
    setTopBarVisible(false)
    uavModel?.apply uav@{
      val fragmentModule = DetailFragmentModule().apply { setUav(this@uav) }
      val fragmentGNSS = DetailFragmentGNSS().apply { setUav(this@uav) }
      fragments.add(fragmentModule)
      fragments.add(fragmentGNSS)
      fragments.add(DetailFragmentBattery().apply {
        setUav(this@uav)
      })
      fragments.add(DetailFragmentPower().apply {
        setUav(this@uav)
      })

      // The spray and spread tabs appear only when the device has points of type 10 and 25
      // respectively.
      if (deviceInfo.hasPointOfType(10)) {
        fragments.add(DetailFragmentSpray().apply {
          setUav(this@uav)
        })
      }
      if (deviceInfo.hasPointOfType(25)) {
        fragments.add(DetailFragmentSpread().apply {
          setUav(this@uav)
        })
      }
      fragments.add(DetailFragmentSenses().apply {
        setUav(this@uav)
      })
      if (VersionGate.INSTANCE.isSupported(this@uav)) {
        fragments.add(DetailFragmentXLink().apply {
          setUav(this@uav)
        })
      }
      // No factory variant adds further tabs.
      when (ConfigHolder.factoryConfig) {
        else -> {
        }
      }
    }
    requireView().findViewById<ViewPager>(ResourceIds.viewpager).apply {
      // The list holds 5 to 8 pages, so keeping up to five pages on each side of the current one
      // keeps most or all of them alive.
      offscreenPageLimit = 5
      adapter = this@DetailDialog.adapter
    }

    with(requireView().findViewById<SmartTabLayout>(ResourceIds.tabs)) {
      // The custom tab view must be set before setViewPager, because SmartTabLayout builds its tab
      // views when the pager is bound.
      setCustomTabView(InfoTabViewFactory(this@DetailDialog))
      setViewPager(requireView().findViewById(ResourceIds.viewpager))
    }
    requireView().findViewById<ImageButton>(ResourceIds.btn_close).setOnClickListener {
      dismiss()
    }
  }

  override fun onCleanup() {
  }

  override fun onStart() {
    super.onStart()
    // The check avoids registering twice, which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
  }
}
