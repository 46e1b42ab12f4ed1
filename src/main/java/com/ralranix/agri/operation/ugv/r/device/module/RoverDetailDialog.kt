/*
 * Shows a full-screen dialog for one rover. It has a close button, a header with the name, offline
 * label, radio level and cloud link state, and a tab strip over a ViewPager of detail pages built
 * from `device`. `initHeader` fills the page list once and hands it to a state pager adapter that
 * reads it by index. The dialog registers through `ByteConverter` in `onStart` and unregisters in
 * `onStop`. While registered, each `PollingConfig` event, plus one direct call from `initFooter`,
 * redraws the header and refreshes every page that implements `IProblemVisible`, showing its count
 * as a tab badge.
 */
package com.ralranix.agri.operation.ugv.r.device.module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import app.battery.detail.BatteryDetailFragment2
import app.battery.detail.RoverDetailTabCreator
import app.common.ResUtils
import app.talvevex.RugvDevice
import app.talvevex.looper.PollingConfig
import app.ui.fragment2.KitFragment

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ralranix.agri.operation.ugv.r.R
import com.ralranix.agri.operation.ugv.r.common.interfaces.IProblemVisible
import com.ralranix.agri.operation.ugv.r.common.widget.BadgeImageButton

import androidx.fragment.app.FragmentStatePagerAdapter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.util.ByteConverter
class RoverDetailDialog : KitFragment() {

    /**
     * Id-to-view cache, created on first use by `findCachedView` and emptied when the view is
     * destroyed or cleaned up.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * The adapter holds this same list, so adding or clearing pages here changes what the pager
     * shows after a data-set change.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Lazy because it needs `childFragmentManager`, which is only usable once the fragment is
     * attached.
     */
    internal val pagerAdapter by lazy {
        DetailPagerAdapter(childFragmentManager, fragments)
    }
    var device: RugvDevice? = null

    /**
     * Behavior flag 1 keeps only the current page resumed, while neighbouring pages stay created
     * up to the offscreen limit.
     */
    internal class DetailPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) : FragmentStatePagerAdapter(fm, 1) {
        override fun getCount(): Int = fragments.size
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * Returning -1 (POSITION_NONE) makes every `notifyDataSetChanged` drop and re-create all
         * pages instead of keeping their positions.
         */
        override fun getItemPosition(`object`: Any): Int {
            return -1
        }

        /**
         * Titles stay empty because `RoverDetailTabCreator` builds each tab view itself.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return ""
        }
    }

    /**
     * Runs one refresh with a fresh `PollingConfig` so the header is filled without waiting for
     * the first bus event.
     */
    override fun initFooter(inflater: LayoutInflater, container: View, bundle: Bundle?) {
        onUiChange(PollingConfig())
    }

    override fun initHeader(inflater: LayoutInflater, container: View, bundle: Bundle?) {
        setFullScreen(true)
        setTopBarVisible(false)
        // With no device, no pages are added and the pager stays empty.
        device?.let {
            val baseInfoFragment = DetailFragmentModule()
            baseInfoFragment.model = it

            val gnssFragment = DetailFragmentGNSS()
            gnssFragment.model = it
            fragments.add(baseInfoFragment)
            fragments.add(gnssFragment)

            val powerFragment = DetailFragmentPower()
            powerFragment.model = it

            val batteryFragment = BatteryDetailFragment2()
            batteryFragment.model = it

            val xLinkFragment = DetailFragmentXLink()
            xLinkFragment.model = it

            val pmFragment = DetailFragmentPowerMonitor()
            pmFragment.model = it
            fragments.add(batteryFragment)
            fragments.add(powerFragment)
            fragments.add(pmFragment)
            // Only the first valid point among 10, 25, 17 and 29 adds a page. If point 10 is
            // valid, the order is module, GNSS, battery, power, power monitor, spray, then XLink,
            // giving seven tabs.
            if(it.deviceStatus.hasValidPoint(10)) {
                val f = DetailFragmentSpray()
                f.model = it
                fragments.add(f)
            }else if(it.deviceStatus.hasValidPoint(25)) {
                val f = DetailFragmentSpread()
                f.model = it
                fragments.add(f)
            }else if(it.deviceStatus.hasValidPoint(17)) {
                val f = DetailFragmentIO()
                f.model = it
                fragments.add(f)
            }else if(it.deviceStatus.hasValidPoint(29)) {
                val f = DetailFragmentMower()
                f.model = it
                fragments.add(f)
            }
            // XLink is always added last, whether or not an optional page was added.
            fragments.add(xLinkFragment)
        }


        (findCachedView(R.id.viewpager) as ViewPager).offscreenPageLimit = 5
        (findCachedView(R.id.viewpager) as ViewPager).adapter = pagerAdapter
        (findCachedView(R.id.tabs) as SmartTabLayout).setCustomTabView(RoverDetailTabCreator(this))
        (findCachedView(R.id.tabs) as SmartTabLayout).setViewPager(findCachedView(R.id.viewpager) as ViewPager?)

        (findCachedView(R.id.btn_close) as ImageButton).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Cached views belong to the destroyed hierarchy, so the cache is cleared to force fresh
     * lookups next time.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    // Looks up a view in the fragment's root view once and caches it by id
    fun findCachedView(id: Int): View? {
        // A null cached entry is looked up again. When there is no root view, null is returned and
        // nothing is cached.
        viewCache = viewCache ?: hashMapOf()
        var view = viewCache?.get(id)
        if (null == view) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(event: PollingConfig) {

        // The bus can deliver an event while the fragment is not added, so the update is skipped
        // then.
        if (!isAdded) return
        device?.let { d ->
            (findCachedView(R.id.tv_rover_details_title) as TextView).text = d.name
            (findCachedView(R.id.tv_rover_details_title) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.tv_rover_details_title) as TextView).setTextColor(ResourcesCompat.getColor(ResUtils.resources, R.color.r_ugv_text, null))
            (findCachedView(R.id.tv_offline) as TextView).visibility = if(d.isFlying) View.GONE else View.VISIBLE

            // Sensor 1's level picks the radio icon. For example, 7 falls in 6..10 and shows
            // rssi_2, while 0 or a negative value shows rssi_0.
            val rssi = d.getSensor(1).level.toInt()
            (findCachedView(R.id.iv_radio) as ImageView).setImageResource(
                when (rssi) {
                    in 1..5 -> R.drawable.r_ugv_ic_rssi_1
                    in 6..10 -> R.drawable.r_ugv_ic_rssi_2
                    in 11..15 -> R.drawable.r_ugv_ic_rssi_3
                    in 16..Int.MAX_VALUE -> R.drawable.r_ugv_ic_rssi_4
                    else -> R.drawable.r_ugv_ic_rssi_0
                }
            )
            // Any positive level tints the cloud icon blue; zero or below uses the disabled
            // colour.
            val cloudConnectState = d.getSensor(2).level.toInt()
            (findCachedView(R.id.iv_cloud) as ImageView).setColorFilter(
                if(cloudConnectState > 0) ResourcesCompat.getColor(ResUtils.resources, R.color.r_ugv_blue, null)
                else ResourcesCompat.getColor(ResUtils.resources, R.color.r_ugv_text_disable, null))

            // Tab i and page i share an index, so each page's status lands on its own tab badge. A
            // tab whose view is missing gets no badge.
            for (i in 0 until pagerAdapter.count) {
                if (pagerAdapter.getItem(i) is IProblemVisible) {
                    (pagerAdapter.getItem(i) as IProblemVisible).let {
                        // refresh fragment
                        it.refresh()
                        // refresh status
                        val badgeButton = (findCachedView(R.id.tabs) as SmartTabLayout).getTabAt(
                            i)?.findViewById<BadgeImageButton>(R.id.tv_id)

                        badgeButton?.let{ button->
                            button.badgeNumber = it.getStatus()
                            button.setShowBadge(it.getStatus() > 0)
                            button.invalidate()
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.r_ugv_dialog_device_detail

    /**
     * Clears the cache, the same as `onDestroyView` does.
     */
    override fun onCleanup() {
        viewCache?.clear()
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregistration in `onStop`, so `onUiChange` receives events only between
        // start and stop.
        ByteConverter.registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        ByteConverter.unregisterEventBus(this)
    }

    /**
     * Emptying the list and notifying leaves the adapter with zero pages; any exception thrown
     * here is caught and ignored.
     */
    override fun onDetach() {
        super.onDetach()
        try {
            fragments.clear()
            pagerAdapter.notifyDataSetChanged()
        } catch (e: Exception) {

        }
    }
}
