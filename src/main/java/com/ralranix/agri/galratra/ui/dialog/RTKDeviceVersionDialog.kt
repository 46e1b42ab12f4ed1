/*
 * Shows a full-screen page of version and identity details read from RtkHolder.device, refreshing
 * it on start and on every Subscription.StopEvent received while started. Views are looked up
 * through findCachedView, whose cache is cleared when the view is destroyed or cleaned up, so a
 * recreated layout is not given stale views. Tapping the firmware item counts taps and, once the
 * threshold is reached, shows the bootloader and hardware items.
 */
package com.ralranix.agri.galratra.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.FragmentManager
import app.resources.strings.LayoutIds
import app.resources.strings.StringResources
import app.resources.strings.ViewIds
import app.rover.buffer.Version
import app.rtk.config.RtkHolder
import app.rtk.connect.Subscription
import app.ui.fragment2.KitFragment
import com.xa.kit.widget.item.TextMessageSaoItem
import com.xa.kit.widget.item.TextSaoItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RTKDeviceVersionDialog : KitFragment() {

    /**
     * Number of firmware taps needed before the hidden items are shown; the fifth tap and every
     * later one set them visible.
     */
    val unlockThreshold = 5

    /**
     * Taps counted so far; it is a field, so the count carries over between taps and updateViews
     * does not reset it.
     */
    var clickCount = 0

    /**
     * Lazily created map from view id to looked-up view; it stays null until findCachedView first
     * runs.
     */
    var viewCache: HashMap<Int, View?>? = null

    override fun showDialog(fragmentManager: FragmentManager) {
         setFullScreen(true)
         setTopBarVisible(false)
         // FragmentManager throws IllegalStateException when the state is already saved; it is
         // caught, so the dialog then simply does not appear.
         try {
             show(fragmentManager, "DIALOG")
         } catch (e: IllegalStateException) {
         }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here because the cached views belong to the hierarchy being destroyed; a new
        // hierarchy would otherwise get the old views.
        viewCache?.clear()
    }

    override fun getLayoutId(): Int {
        return LayoutIds.galratra_activity_rtk_device_version
    }

    override fun onStart() {
        super.onStart()
        // Registered from onStart to onStop, so StopEvent refreshes only arrive while the page is
        // started.
        EventBus.getDefault().register(this)
        updateViews()
    }

    override fun initBody(inflater: LayoutInflater, container: View, bundle: Bundle?) {
        (findCachedView(ViewIds.btn_back) as ImageButton).setOnClickListener { dismiss() }
        // Repeated taps on the firmware item reveal the bootloader and hardware items
        (findCachedView(ViewIds.firmware) as TextSaoItem).onClickAction = {
            clickCount += 1
            if (clickCount >= unlockThreshold) {
                (findCachedView(ViewIds.bootloader) as TextSaoItem).visibility = View.VISIBLE
                (findCachedView(ViewIds.hardware) as TextSaoItem).visibility = View.VISIBLE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIUpdated(event: Subscription.StopEvent) {
        updateViews()
    }

    // Fills the version views from the device data held at the time of the call
    private fun updateViews() {
        val data = RtkHolder.device
        runWhenAlive {
            val device = data.header
            // Device id as upper-case hex, grouped with dashes when it is 24 digits long
            (findCachedView(ViewIds.device_id) as TextSaoItem).setText(if (device.key == null || device.key.isEmpty()) "" else StringBuilder().apply {
                // Each byte is masked to 0..255 and written as two hex digits, e.g. 10 gives "0a"
                // and -1 gives "ff".
                device.key.forEach { byte ->
                    val str = Integer.toHexString(byte.toInt() and 0xFF)
                    if (str.length < 2) {
                        append("0").append(str)
                    } else {
                        append(str)
                    }
                }
            }.let {
                // Twelve bytes give 24 digits; a dash goes in at index 8, then at 17 because the
                // first dash shifted the text, giving three groups of eight. Other lengths stay
                // unbroken.
                if (it.length != 24) it.toString().toUpperCase() else it.insert(8, '-').insert(17, '-').toString().toUpperCase()
            })
            (findCachedView(ViewIds.hardware) as TextSaoItem).setText(Version.formatPacked(device.startTime))
            (findCachedView(ViewIds.firmware) as TextSaoItem).setText(Version.formatPacked(device.endTime))
            (findCachedView(ViewIds.bootloader) as TextSaoItem).setText(Version.formatPacked(device.createdTime))
            (findCachedView(ViewIds.mod_rf) as TextSaoItem).setText(Version.formatPacked(device.updatedTime))
            (findCachedView(ViewIds.mod_gps) as TextSaoItem).setText(String(device.footer ?: ByteArray(0)).trim())
            (findCachedView(ViewIds.mod_4g) as TextSaoItem).setText(Version.formatPacked(device.expireTime))
            (findCachedView(ViewIds.network1) as TextMessageSaoItem).setText(resources.getString(StringResources.galratra_network_imei) + ":  " + (String(device.data
                    ?: ByteArray(0)).trim()))
            (findCachedView(ViewIds.network1) as TextMessageSaoItem).setDescription(resources.getString(StringResources.galratra_network_iccid) + ":  " + (String(device.extra
                    ?: ByteArray(0)).trim()))

            (findCachedView(ViewIds.network2) as TextMessageSaoItem).setText(resources.getString(StringResources.galratra_network_imei) + ":  " + (String(device.signature
                    ?: ByteArray(0)).trim()))
            (findCachedView(ViewIds.network2) as TextMessageSaoItem).setDescription(resources.getString(StringResources.galratra_network_iccid) + ' ' + (String(device.checksum
                    ?: ByteArray(0)).trim()))

            (findCachedView(ViewIds.network3) as TextMessageSaoItem).setText(resources.getString(StringResources.galratra_network_imei) + ' ' + (String(device.nonce
                    ?: ByteArray(0)).trim()))
            (findCachedView(ViewIds.network3) as TextMessageSaoItem).setDescription(resources.getString(StringResources.galratra_network_iccid) + ' ' + (String(device.payload
                    ?: ByteArray(0)).trim()))

            (findCachedView(ViewIds.mod_4g) as TextSaoItem).visibility = View.GONE
            (findCachedView(ViewIds.network1) as TextMessageSaoItem).visibility = View.GONE
            (findCachedView(ViewIds.network2) as TextMessageSaoItem).visibility = View.GONE
            (findCachedView(ViewIds.network3) as TextMessageSaoItem).visibility = View.GONE
            // All four optional items were hidden just before, so each call starts clean: 4 shows
            // mod_4g, 5 and 6 show the three network items, and 2, 3 or any other value leave all
            // four hidden.
            when (device.version) {
                2, 3 -> {
                }
                4 -> {
                    (findCachedView(ViewIds.mod_4g) as TextSaoItem).visibility = View.VISIBLE
                }
                6, 5 -> {
                    (findCachedView(ViewIds.network1) as TextMessageSaoItem).visibility = View.VISIBLE
                    (findCachedView(ViewIds.network2) as TextMessageSaoItem).visibility = View.VISIBLE
                    (findCachedView(ViewIds.network3) as TextMessageSaoItem).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Returns the view for resId from the cache, looking it up under the current view on a miss; a
     * null result is stored but looked up again on the next call, so lookups made before the
     * layout exists are retried.
     */
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var ret = viewCache!![resId]
        if (ret == null) {
            ret = view?.findViewById(resId)
            viewCache!![resId] = ret
        }
        return ret
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onCleanup() {
        viewCache?.clear()
    }

}
