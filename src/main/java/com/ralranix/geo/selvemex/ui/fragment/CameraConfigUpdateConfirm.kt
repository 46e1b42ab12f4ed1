/*
 * Acts as the yes-callback of a confirmation dialog and pushes the newest camera configuration to
 * the connected device. On invoke it shows a loading dialog and runs CameraConfigTask on the view
 * model's executor. That task posts into a LiveData observed with the fragment as lifecycle owner.
 * On success, every fetched camera entry and the version record given to the constructor are
 * turned into protocol Params and Version objects. Both are serialized to JSON with Gson and
 * handed, with the session protocol, to CameraConfigUploadTask, whose result CameraUpdateObserver
 * handles. The fragment's selveMexViewModel must already be assigned when invoke runs.
 */
package com.ralranix.geo.selvemex.ui.fragment

import app.device.loader.CameraConfigTask
import app.device.loader.CameraConfigUploadTask
import app.details.camera.CameraUpdateObserver
import app.ui.dialog.DialogFactory
import app.net.client.RequestResult
import app.resources5.StringIds
import com.ralranix.agri.base.widget.dialog.YesNoDialog
import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexCameraConfig
import com.ralranix.agri.operation.session.util.JsonUtils
import com.ralranix.cloud.gis.model.CameraConfigBean
import com.ralranix.cloud.gis.model.CameraConfigLastBean
import com.ralranix.cloud.util.RequestState
import com.ralranix.geo.selvemex.device.SelveMexSessionProxy
import java.util.ArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * cameraConfigLastVersion is the version record uploaded alongside the params; when it is null,
 * the success path only shows a failure toast.
 */
class CameraConfigUpdateConfirm(private val fragment: SelveMexDetailsFragment,
                                private val cameraConfigLastVersion: CameraConfigLastBean?) : Function1<YesNoDialog, Unit> {
    override fun invoke(dialog: YesNoDialog) {
        // This first loading dialog covers only the fetch; it is dismissed on SUCCESS or FAIL, and
        // a second dialog covers the upload.
        val messageDialog = DialogFactory.INSTANCE.createMessageDialogById(`StringIds`.base_dialog_loading)
        messageDialog.showDialog(fragment.parentFragmentManager)
        val liveData = MutableLiveData<RequestResult<CameraConfigBean>>()

        // The task starts before the observer is attached, but LiveData hands its latest value to
        // a newly active observer, so a result posted in between is still seen.
        fragment.selveMexViewModel.executor.execute(CameraConfigTask(liveData))
        liveData.observe(fragment, Observer {
            it?.let {
                // States other than SUCCESS and FAIL are ignored, leaving the loading dialog up
                // until a later value arrives.
                when (it.state) {
                    RequestState.SUCCESS -> {
                        // Removing the observers first stops a later value from running the
                        // conversion and upload a second time.
                        liveData.removeObservers(fragment)
                        if (messageDialog.isAdded()) {
                            messageDialog.dismiss()
                        }
                        val cameraConfigList = it.data
                        val cameraConfigLastBean = cameraConfigLastVersion
                        val protocol = SelveMexSessionProxy.protocol
                        // Each missing input (no session protocol, no fetched list, no version
                        // record) ends in the same toast and no upload.
                        if (protocol == null) {
                            fragment.getKit().showLongToast("update fail")
                        } else if (cameraConfigList == null) {
                            fragment.getKit().showLongToast("update fail")
                        } else if (cameraConfigLastBean == null) {
                            fragment.getKit().showLongToast("update fail")
                        } else {
                            val params = ArrayList<SelveMexCameraConfig.Params>()
                            // Each server entry becomes one Params, in the same order. Null
                            // strings become empty and null lens values become 0.0, so an entry
                            // with no parameter object still yields a Params whose numbers are all
                            // zero; handleMode is copied as it stands.
                            cameraConfigList.data.let {
                                it.forEach {
                                    val param = SelveMexCameraConfig.Params().apply {
                                        this.cameraMode = it.cameraMode ?: ""
                                        this.handleMode = it.handleMode
                                        this.id = it.id ?: ""
                                        this.parameter.apply {
                                            this.cameraParameterName = it.parameter?.cameraParameterName ?: ""
                                            this.focalLengthmm = it.parameter?.focalLengthmm ?: 0.0
                                            this.pixelSize = it.parameter?.pixelSize ?: 0.0
                                            this.principalPointXmm = it.parameter?.principalPointXmm ?: 0.0
                                            this.principalPointYmm = it.parameter?.principalPointYmm ?: 0.0
                                            this.radialK1 = it.parameter?.radialK1 ?: 0.0
                                            this.radialK2 = it.parameter?.radialK2 ?: 0.0
                                            this.radialK3 = it.parameter?.radialK3 ?: 0.0
                                            this.tangentialT1 = it.parameter?.tangentialT1 ?: 0.0
                                            this.tangentialT2 = it.parameter?.tangentialT2 ?: 0.0
                                        }
                                    }
                                    params.add(param)
                                }
                            }
                            // Missing version fields default to empty strings and version 0.
                            val version = SelveMexCameraConfig.Version().apply {
                                this.cameraConfigId = cameraConfigLastBean.data?.cameraConfigId ?: ""
                                this.id = cameraConfigLastBean.data?.id ?: ""
                                this.version = cameraConfigLastBean.data?.version ?: 0
                                this.versionName = cameraConfigLastBean.data?.versionName ?: ""
                            }

                            val configBean = SelveMexCameraConfig()
                            // Both values are stored as JSON strings under the keys version and
                            // params, not as nested objects.
                            configBean.addParam("version", JsonUtils.getGson().toJson(version))
                            configBean.addParam("params", JsonUtils.getGson().toJson(params))
                            val loadingDialog = DialogFactory.INSTANCE.createMessageDialogById(`StringIds`.base_dialog_loading).apply {

                                this.showDialog(fragment.parentFragmentManager)
                            }
                            // CameraUpdateObserver is given this LiveData and the second loading
                            // dialog, so the upload's outcome and that dialog are handled there,
                            // not in this class.
                            val liveData = MutableLiveData<RequestResult<SelveMexCameraConfig>>()
                            fragment.selveMexViewModel.executor.execute(CameraConfigUploadTask(liveData, configBean, protocol))
                            liveData.observe(fragment, CameraUpdateObserver<Any>(fragment, liveData, loadingDialog))

                        }
                    }
                    RequestState.FAIL -> {
                        // Failure ends the flow: the observer is removed, the dialog closed, and
                        // the throwable's message shown, or a generic text when there is none.
                        liveData.removeObservers(fragment)
                        if (messageDialog.isAdded()) {
                            messageDialog.dismiss()
                        }
                        fragment.getKit().showLongToast(it.throwable?.message ?: "update fail")
                    }
                    else -> {}
                }
            }
        })
    }
}
