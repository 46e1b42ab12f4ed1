/*
 * Walks the user from a CORS login form, through choosing a mount point, to a running NTRIP
 * connection whose correction data is passed on to the RTK device. onStart puts the login form in
 * the page container. Each login request copies the account into the shared corsUser, and
 * applyConfig writes the device settings on a background task before loginCors starts a new
 * NtripClient. If the server answers with a source table, the form is swapped for a mount point
 * list, and a selection repeats applyConfig and loginCors. Five reports in fix mode 4 close the
 * dialog, and onStop cancels the client.
 */
package com.ralranix.agri.galratra.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import app.task.LambdaSingleTask
import app.core.lib.rtkbasesetting.R
import app.rtk.connect.ConnectionState
import app.rtk.connect.StatusText
import app.rtk.config.RtkHolder
import galratra.rtcm.SharedRtkHolder
import app.map.model.MapState
import app.ralreto.dialog.CorsAccount
import app.ralreto.dialog.CorsMountPointFragment
import app.ui.dialog.BaseActionBarDialog
import app.ui.dialog.DialogFactory
import app.common.ResUtils
import app.cors.ntrip.NtripClient
import app.gnss.callback.GgaCallback
import com.xa.kit.widget.xrtk.cors.model.CorsUser
import com.xa.kit.widget.xrtk.cors.model.GGAInfo
import com.ralranix.agri.operation.session.protocol.xrtk.model.RTKConfig
import com.ralranix.agri.operation.session.protocol.xrtk.model.StationConfig
import java.net.ConnectException
import app.util.ByteConverter
class BaseSourceCorsDialog : BaseActionBarDialog() {
    /**
     * One instance is filled in two steps, first by the login form and then by the mount point
     * choice, and it is passed to loginCors again after the second step.
     */
    private val corsUser = CorsUser()
    /**
     * Set in onCreate from RtkHolder.device and read later by getGgaInfo, so the client must not
     * ask for GGA data before onCreate has run.
     */
    private lateinit var ralreToData: MapState

    /**
     * Refers to the most recently started client, which is replaced on each loginCors call and
     * cancelled in onStop.
     */
    private var loginTask: NtripClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pans the window so that the focused input field stays visible above the soft keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        ralreToData = RtkHolder.device
    }

    override fun getLayoutId(): Int {
        return R.layout.galratra_dialog_basesource_cors
    }

    /**
     * Reads both device configs, changes a few fields and writes them back, so every other field
     * keeps the value the device reported.
     */
    private fun applyConfig(onSuccess: () -> Unit) {
        val task = LambdaSingleTask {
            val protocol = RtkHolder.api
            // Throws if no session is open.
            val session = ConnectionState.session!!

            val config = session.newRequest(protocol.rtkConfig).target(RtkHolder.connection).execute().getResult() as RTKConfig
            config.pos_mode = 1
            config.Req_type = 16
            config.remote_station_id = 0

            val stationConfig = session.newRequest(protocol.stationConfig).target(RtkHolder.connection).execute().getResult() as StationConfig
            // Set bit 0x2 and clear bit 0x4 of the RTCM receive port mask
            stationConfig.Rtcm_Rx_Port = (stationConfig.Rtcm_Rx_Port or 2) and 4.inv()

            // The station config is written only when the RTK config write returns true.
            if (session.newRequest(protocol.setRtkConfig(config)).target(RtkHolder.connection).execute().getResult() as Boolean) {
                if (session.newRequest(protocol.setStationConfig(stationConfig)).target(RtkHolder.connection).execute().getResult() as Boolean) {
                    return@LambdaSingleTask
                }
            }
            // Reached when either write returns false; an RTK config that was already written
            // stays in place.
            throw RuntimeException(ResUtils.getString(R.string.galratra_setting_failed))
        }
        // The callers pass loginCors here, so a login starts only after both writes have
        // succeeded.
        task.onSuccess {
            onSuccess()
        }

        task.onError {
            getIKit().showLongToast("Setup XRTK Config Fail")
        }

        task.start()
    }

    private fun loginCors(user: CorsUser) {
        val progressDialog =
            DialogFactory.INSTANCE.createMessageDialog(getString(R.string.galratra_logging_in_cors))
        progressDialog.showDialog(parentFragmentManager)
        // Stops a previous client that is still running before its reference is overwritten.
        loginTask?.let {
            if (it.isRunning) {
                loginTask?.cancel()
            }
        }
        val startTime = System.currentTimeMillis()

        // Local to this login and not reset when the mode changes, so the five reports need not be
        // consecutive: modes 4,4,2,4,4,4 reach five on the sixth report.
        var stableFixCount = 0

        loginTask = NtripClient(user).also {
            it.listener = object : GgaCallback {
                override fun onConnected() {
                    // the account that logged in is kept: the login form reads it back
                    context?.getSharedPreferences("pref_galratra_cors", Context.MODE_PRIVATE)?.edit()?.putString("address", user.server)
                        ?.putString("port", user.port.toString())?.putString("username", user.username)?.putString("password", user.password)?.apply()
                    runIfAdded {
                        progressDialog.message = "CORS Login OK"
                    }
                }

                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                    runIfAdded {
                        progressDialog.dismiss()
                        // A ConnectException gets the no-network message; any other error, or a
                        // null one, gets the login-failed message.
                        if (e is ConnectException) {
                            val msg = getString(R.string.galratra_common_nonetwork)
                            SharedRtkHolder.rtkController?.showLongToast(msg)
                            SharedRtkHolder.rtkController?.logInfo(msg)
                        } else {
                            val msg = getString(R.string.galratra_login_fail)
                            SharedRtkHolder.rtkController?.showLongToast(msg)
                            SharedRtkHolder.rtkController?.logInfo(msg)
                        }
                    }
                }

                override fun onDisconnect() {
                    runIfAdded {
                        progressDialog.dismiss()
                    }
                }

                // Built from the device stats captured in onCreate.
                override fun getGgaInfo(): GGAInfo {
                    val stats = ralreToData.stats
                    return GGAInfo(stats.maxValue, stats.minValue)
                }

                override fun onData(data: ByteArray) {
                    try {
                        // Each chunk is sent to the device without waiting for a reply. A failure
                        // is only printed, so the progress text below still updates.
                        RtkHolder.api.writeData(data).run {
                            ConnectionState.session!!.newRequest(this)
                                .target(RtkHolder.connection).noResponse(true)
                                .execute()
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    runIfAdded {
                        val mode = RtkHolder.device.stats.retries
                        // Elapsed milliseconds since this login started; dividing by 1000 as a
                        // Long truncates, so 12,750 ms shows as 12s.
                        val usedTime = (System.currentTimeMillis() - startTime)
                        progressDialog.message =
                            "CORS Locating...\nFixMode: ${StatusText.fixTypeName(mode, RtkHolder.device.stats.misses)}" +
                                    "\nRTCM: ${RtkHolder.device.stats.opens}" +
                                    "\nRTCM(SIM): ${RtkHolder.device.stats.reads}" +
                                    "\nRTCM(RF): ${RtkHolder.device.stats.saves}" +
                                    "\nRTCM(MOBILE): ${RtkHolder.device.stats.writes}" +
                                    "\nUsed Time: ${usedTime / 1000}s"
                        // The base station is accepted after five reports in fix mode 4
                        if (mode == 4) {
                            stableFixCount++
                            if (stableFixCount >= 5) {
                                getIKit().showLongToast("Base Station OK")
                                progressDialog.dismiss()
                                // Cancelling the client here stops the stream before the dialog
                                // itself is dismissed.
                                loginTask?.cancel()
                                dismiss()
                            }
                        }
                    }
                }

                override fun onSentence(sentence: String) {
                    // The sentence is parsed before entering runIfAdded, and an empty result means
                    // the server listed no mount points.
                    val parseSources = ByteConverter.parseSourceTable(sentence)
                    runIfAdded {
                        progressDialog.dismiss()
                        if (parseSources.isEmpty()) {
                            getIKit().showLongToast(getString(R.string.galratra_none_mount_point))
                        } else {
                            setTitle(getString(R.string.galratra_choose_mount_point))
                            val mountPointFragment = CorsMountPointFragment()
                            mountPointFragment.mountPoints = parseSources
                            mountPointFragment.selectedListener =
                                object : CorsMountPointFragment.OnMountPointSelectedListener {

                                    // The config is written again before the second login, which
                                    // now carries the chosen mount point.
                                    override fun onMountPointSelected(mountPoint: String) {
                                        corsUser.mountPoint = mountPoint
                                        applyConfig {
                                            loginCors(corsUser)
                                        }
                                    }
                                }
                            // replace swaps out the login form, so the container holds only the
                            // mount point list.
                            childFragmentManager.beginTransaction().replace(R.id.ctn_page, mountPointFragment).commit()
                        }
                    }
                }

            }
        }
        loginTask?.start()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the foreground ends the NTRIP session; it is not restarted in onStart.
        loginTask?.cancel()
    }

    override fun onStart() {
        super.onStart()
        // A page already present (login form or mount point list) is left as it is, so returning
        // to the dialog does not stack a second form.
        if (childFragmentManager.findFragmentById(R.id.ctn_page) != null) return
        setTitle(getString(R.string.galratra_login_cors))
        val loginFragment = CorsLoginFragment()
        loginFragment.useTestCredentials = true
        loginFragment.listener = object : CorsLoginFragment.CorsLoginListener {
            override fun onLoginRequested(account: CorsAccount) {
                corsUser.server = account.host
                // A null port becomes 0, while a non-numeric string makes toInt throw
                // NumberFormatException.
                corsUser.port = (account.port ?: "0").toInt()
                corsUser.username = account.username
                corsUser.password = account.password

                applyConfig {
                    loginCors(corsUser)
                }
            }
        }
        // add is used because the container is empty at this point, as checked above.
        childFragmentManager.beginTransaction().add(R.id.ctn_page, loginFragment).commit()
    }
}
