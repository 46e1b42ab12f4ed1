/*
 * Shows the details page for a connected SelveMex device and starts its maintenance actions.
 * initHeader gets the view model and fills the serial, hardware, firmware and update-time rows
 * from DeviceDataRepo, then fetches the latest camera configuration version. initBody wires clicks
 * for cache cleaning, the wireless dialog and a camera configuration update check. Each action
 * runs a task on the view model's executor that posts a RequestResult into a fresh LiveData, which
 * an observer class tied to this fragment's lifecycle consumes. While resumed, the fragment is
 * registered on the EventBus and redraws its storage, Wi-Fi and camera configuration rows on each
 * UiEvent.
 */
package com.ralranix.geo.selvemex.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import app.common.ResUtils
import app.details.camera.CameraStatusObserver
import app.details.camera.CameraVersionObserver
import app.details.camera.CleanResultObserver
import app.device.loader.CameraConfigFetchTask
import app.device.loader.FormatTask
import app.device.loader.SelveMexViewModel
import app.res.string.ResDrawables
import app.res.string.ResIds
import app.res.string.ResLayouts
import app.res.string.StringRes
import app.ui.dialog.MessageDialog
import app.net.client.RequestResult
import app.ui.fragment2.BaseFragment2
import com.xa.kit.widget.item.ButtonSaoItem
import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.base.widget.dialog.YesNoDialog
import com.ralranix.agri.common.utils.TimeStyle
import com.ralranix.cloud.gis.model.CameraConfigLastBean
import com.ralranix.geo.selvemex.device.SelveMexSessionProxy
import com.ralranix.geo.selvemex.device.model.DeviceDataRepo
import com.ralranix.agri.mapping.rover.model.UiEvent
import com.ralranix.geo.selvemex.ui.dialog.SelveMexWirelessDialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.util.ByteConverter
import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexFormat
class SelveMexDetailsFragment : BaseFragment2() {

    /**
     * Reading this before initHeader assigns it throws UninitializedPropertyAccessException, as
     * with any lateinit property.
     */
    lateinit var selveMexViewModel: SelveMexViewModel

    /**
     * View lookups in this method need the inflated view; click actions run later and use
     * selveMexViewModel, which initHeader assigns.
     */
    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        super.initBody(inflater, container, savedInstanceState)
        //clean
        requireView().findViewById<ButtonSaoItem>(`ResIds`.btnClearCache).setClickAction {
            val yesNoDialog = YesNoDialog()
            with(yesNoDialog) {
                iconResId = `ResDrawables`.selvemex_ic_attention
                messageId = `StringRes`.selvemex_text_clean_up_the_hd_images_and_caches
                optionMessageId = `StringRes`.selvemex_text_delete_flight_data
                yesTextId = `StringRes`.selvemex_clean_data
                yesCallback = {
                    onClean(it.optionChecked)
                    it.dismiss()
                }
                noTextId = `StringRes`.selvemex_common_cancel
                noCallback = {
                    it.dismiss()
                }
            }
            yesNoDialog.showDialog(parentFragmentManager)
        }
        requireView().findViewById<TextSaoItem>(`ResIds`.wifiView).setOnClickAction {
            SelveMexWirelessDialogFragment().run {
                // show can throw IllegalStateException, for example once the fragment manager has
                // saved its state; the exception is swallowed, so the tap then does nothing.
                try {
                    this.show(this@SelveMexDetailsFragment.parentFragmentManager, "DIALOG")
                } catch (ignored: IllegalStateException) {
                }

            }
        }

        // The update check shows a checking dialog and passes it with the LiveData to
        // CameraVersionObserver, which receives the fetched CameraConfigLastBean.
        requireView().findViewById<TextSaoItem>(`ResIds`.cameraConfigurationView).setOnClickAction {
            val messageDialog = MessageDialog().apply {
                setMessageId(`StringRes`.selvemex_text_checking_update)
            }
            messageDialog.showDialog(parentFragmentManager)
            val liveData = MutableLiveData<RequestResult<CameraConfigLastBean>>()
            selveMexViewModel.executor.execute(CameraConfigFetchTask(liveData))
            liveData.observe(this, CameraVersionObserver<Any>(this, messageDialog, liveData))
        }

        requireView().findViewById<TextSaoItem>(`ResIds`.wifiView).setOnHelpClickAction {

        }
        requireView().findViewById<TextSaoItem>(`ResIds`.firmwareView).setOnHelpClickAction {

        }
        requireView().findViewById<TextSaoItem>(`ResIds`.hardWareView).setOnHelpClickAction {

        }


    }

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        super.initHeader(inflater, container, savedInstanceState)
        // selveMexViewModel must be assigned before any click action or onClean uses its executor.
        selveMexViewModel = ViewModelProvider(this).get(SelveMexViewModel::class.java)
        val data = DeviceDataRepo.instance.selvemexStatusData
        requireView().findViewById<TextSaoItem>(`ResIds`.SNView).setText(data.deviceInfo.sn)
        requireView().findViewById<TextSaoItem>(`ResIds`.hardWareView)
                .setText(data.deviceInfo.hardwareVer)
        requireView().findViewById<TextSaoItem>(`ResIds`.firmwareView)
                .setText(data.deviceInfo.firmwareVer)
        requireView().findViewById<TextSaoItem>(`ResIds`.updateTimeView)
                .setText(ByteConverter.formatTime(data.deviceInfo.updateTime / 1000, TimeStyle.STYLE2))
        //update Camera Config info


        ViewModelProvider(this).get(SelveMexViewModel::class.java).let {

            // This fetch runs on every header setup, unlike the click-driven one in initBody, and
            // its result goes to CameraStatusObserver instead of CameraVersionObserver.
            val liveData = MutableLiveData<RequestResult<CameraConfigLastBean>>()
            it.executor.execute(CameraConfigFetchTask(liveData))
            liveData.observe(this, CameraStatusObserver<Any>(this, liveData))
        }
    }


    @SuppressLint("SetTextI18n")
    private fun updateStorageInfo() {
        val status = DeviceDataRepo.instance.selvemexStatusData.deviceStatus
        // Both sizes are cut to Int before the percentage, dropping any fractional part.
        val userSpace = status.usedSpace.toInt()
        val totalSpace = status.totalSpace.toInt()
        // Integer math rounds down: used 30 of a total of 120 gives 30*100/120 = 25. A total of 0
        // or less gives 0 instead of dividing by zero.
        val percent = if (totalSpace > 0) userSpace * 100 / totalSpace else 0
        requireView().findViewById<ProgressBar>(`ResIds`.storageProgressBar).setProgress(percent)
        // If the label string can't be loaded, the stack trace is printed and a placeholder label
        // is used, so the percentage still appears.
        val usedLabel = try {
            ResUtils.resources.getString(`StringRes`.dt_storage_used)
        } catch (e: Exception) {
            e.printStackTrace()
            "[String Error]"
        }
        requireView().findViewById<TextView>(`ResIds`.tvStorageUse).setText("$usedLabel$percent%")
        // The sizes are shown with a GB suffix exactly as stored; no unit conversion happens here.
        requireView().findViewById<TextView>(`ResIds`.tvStorageUsage).setText("${userSpace}GB / ${totalSpace}GB")
    }

    private fun onClean(clearFlightData: Boolean) {
        val protocol = SelveMexSessionProxy.protocol
        // Without a session protocol nothing happens: no task and no dialog.
        protocol?.let {

            // 3 when the flight data is deleted as well, 2 otherwise
            val type = if (clearFlightData) {
                3
            } else {
                2
            }
            val liveData = MutableLiveData<RequestResult<SelveMexFormat>>()
            // The format task starts before the progress dialog is shown; CleanResultObserver is
            // given that dialog along with this fragment.
            selveMexViewModel.executor.execute(FormatTask(liveData, type, it))
            val messageDialog = MessageDialog().apply {
                setMessage(this@SelveMexDetailsFragment.getString(`StringRes`.selvemex_text_deleting_data))
            }
            messageDialog.showDialog(parentFragmentManager)
            liveData.observe(this, CleanResultObserver<Any>(this, messageDialog))
        }
    }

    /** The page's view by id, as its observers look it up. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(`ResLayouts`.fragment_selvemex_details, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which the view updates below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(event: UiEvent) {
        updateStorageInfo()

        val status = DeviceDataRepo.instance.selvemexStatusData
        val ssid = status.wirelessStatus.ssid
        // The SSID is shown only when the status equals one fixed string and the SSID is
        // non-empty; otherwise the row is cleared so an old name doesn't linger.
        if (status.wirelessStatus.status == "已连接" && !ssid.isNullOrEmpty()) {
            requireView().findViewById<TextSaoItem>(`ResIds`.wifiView).setText(ssid)
        } else {
            requireView().findViewById<TextSaoItem>(`ResIds`.wifiView).setText("")
        }
        // The camera configuration row is refreshed from the device status's version name on every
        // event.
        requireView().findViewById<TextSaoItem>(`ResIds`.cameraConfigurationView).setText(status.deviceInfo.cameraParasVerName)
    }

    override fun onResume() {
        // Registration here is paired with unregistration in onPause, so onUIChange only fires between
        // the two.
        super.onResume()
        EventBus.getDefault().register(this)
        // Storage is drawn once right away so the page shows values before the first UiEvent
        // arrives.
        updateStorageInfo()
    }

    override fun onPause() {
        // Unregistering here, mirroring onResume, stops onUIChange from touching the view after
        // the page has paused.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }
}
