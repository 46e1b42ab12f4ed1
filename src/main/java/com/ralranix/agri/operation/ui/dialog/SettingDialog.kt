/*
 * Builds a full-screen settings screen on KitFragment and wires each of its rows to its action.
 * initHeader fills the title and row labels. initBody attaches click and switch handlers that open
 * other dialogs, write preferences or restart the home activity. onResume writes the debug flags
 * to a JSON file. It also measures the map tile cache and the dsm directory on background tasks
 * and shows the sizes in MB. Every row is reached through findItemView, which caches lookups in
 * viewCache; onDestroyView and onCleanup clear that cache. ActionClickListener turns an integer
 * kind into either a logout confirmation or dismissal of this screen.
 */
package com.ralranix.agri.operation.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.config.storage2.JsonFileWriter
import app.config2.DebugFlagsDefaults
import app.config2.DebugFlags
import app.config3.ConfigStore
import app.common.ResUtils
import app.dialog.ConfirmDialogFragment
import app.ui.fragment2.KitFragment
import app.info.BuildFlags
import app.login.LoginManager
import app.operation.ui.AreaUnitLabelAdapter
import app.operation.ui.AreaUnitSelectListener
import app.operation.ui.LogoutListener
import app.operation.ui.OperationAboutFragment
import app.prefs.SharedPrefs
import app.registry.ModuleRegistry
import app.resources.Drawables
import app.resources.LayoutRes
import app.resources.StringIds
import app.resources.ViewIds
import app.task.LambdaSingleTask
import app.ui.dialog.DialogFactory
import app.update.AppUpdateManager
import app.util.NumberFormats
import app.util.PrefsStore
import app.unit.AreaUnit
import app.unit.AreaUnits
import app.ui.dialog.list.DialogListAdapter
import app.ui.dialog.MessageDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.xa.kit.widget.item.GroupSaoItem
import com.xa.kit.widget.item.SwitchSaoItem
import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.operation.update.model.AppUpdateInfo
import com.ralranix.agri.operation.config.annotations.ConfigFile
import com.ralranix.agri.operation.core.device.enum_.SuperXDeviceEnum
import com.ralranix.agri.operation.session.util.AppExecutors
import com.ralranix.agri.operation.ui.activity.OperationHomeActivity
import com.ralranix.agri.operation.ui.fragment.NoFlyManagerFragment
import com.xaircraft.support.design.dialog.DialogListFragment
import java.io.File
import java.util.Locale
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.modules.SqlTileWriter

/**
 * Settings screen whose rows are found by id in the layout given by getLayoutId, then filled in
 * initHeader and initBody.
 */
class SettingDialog : KitFragment() {
    companion object {

        const val DEFAULT_INDEX = 0

        /**
         * Ensures the osmdroid tile cache directory exists, then returns the byte length of
         * cache.db inside it, or 0 when that file is absent. This runs on background tasks, both
         * before and after a purge.
         */
        @JvmStatic
        fun getTileCacheSize(dialog: SettingDialog): Long {
            // The boolean result of mkdirs is ignored, so an existing directory or a failed create
            // both fall through to the existence check.
            Configuration.getInstance().osmdroidTileCache.mkdirs()
            val sqliteCache = Configuration.getInstance().osmdroidTileCache.absolutePath + File.separator + "cache.db"
            val file = File(sqliteCache)
            return if (file.exists()) {
                file.length()
            } else 0L
        }
    }

    /**
     * Maps a view id to the view found for it. It is created lazily by findItemView and is only
     * cleared, never set back to null.
     */
    var viewCache: HashMap<Int, View?>? = null


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references into the destroyed view hierarchy, so the next lookup searches the new
        // root view.
        viewCache?.clear()
    }

    override fun getLayoutId(): Int = LayoutRes.operation_dialog_settings

    override fun initBody(inflater: LayoutInflater, container: View, bundle: Bundle?) {
        // Development builds hide the UAV settings row and the device group, but the click action
        // below is still attached.
        if (BuildFlags.isDevelopment) {
            findItemView<TextSaoItem>(ViewIds.btn_uav_settings).visibility = View.GONE
            findItemView<GroupSaoItem>(ViewIds.group_device_settings).visibility = View.GONE
        }
        findItemView<TextSaoItem>(ViewIds.btn_uav_settings).setOnClickAction {
            // Fetches the operation config for the P_UAV series and shows its legend dialog on the
            // parent fragment manager.
            val deviceManager = ModuleRegistry.getOperationManager().getConfig(SuperXDeviceEnum.P_UAV.series)
            deviceManager.getLegend().showDialog(parentFragmentManager)
        }
        findItemView<TextSaoItem>(ViewIds.btn_rugv_settings).visibility = View.GONE
        findItemView<TextSaoItem>(ViewIds.btn_rugv_settings).setOnClickAction {
        }

        // Kind 1 in ActionClickListener dismisses this screen.
        setNavClickListener(ActionClickListener(1, this))
        if (BuildFlags.isDevelopment) {
            findItemView<GroupSaoItem>(ViewIds.group_advanced_setting).visibility = View.GONE
            findItemView<TextSaoItem>(ViewIds.btn_advanced_setting).visibility = View.GONE
        }
        findItemView<TextSaoItem>(ViewIds.btn_advanced_setting).setOnClickAction {
            // Uses childFragmentManager, so the advanced dialog is nested under this fragment.
            AdvanceSettingDialog().show(childFragmentManager, "")
        }

        findItemView<TextSaoItem>(ViewIds.btn_area_unit).setOnClickAction {
            val dialog = DialogListFragment()
            // The eight units are added in a fixed order, and the checked position below is an
            // index into that order.
            val adapter = DialogListAdapter<AreaUnit>(AreaUnitLabelAdapter())
            adapter.choiceMode = DialogListFragment.ChoiceMode.SINGLE
            dialog.setDialogTitle(getString(StringIds.operation_setting_area_unit))
            adapter.add(AreaUnits.squareMeter)
            adapter.add(AreaUnits.mu)
            adapter.add(AreaUnits.hectare)
            adapter.add(AreaUnits.acre)
            adapter.add(AreaUnits.squareKilometer)
            adapter.add(AreaUnits.squareFoot)
            adapter.add(AreaUnits.are)
            adapter.add(AreaUnits.squareMile)
            // Stays -1 when no unit's key matches the default. For example, a default of hectare
            // matches at i = 2 and checks the third row.
            var targetIndex = -1
            var i = 0
            try {
                val iterator = adapter.items.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().key == AreaUnits.getDefault().key) {
                        targetIndex = i
                        break
                    }
                    i++
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
           adapter.checkedPosition = targetIndex
            adapter.notifyDataSetChanged()
            dialog.adapter = adapter
            dialog.listener = AreaUnitSelectListener(this, adapter)
            val manager = fragmentManager
            // show commits a fragment transaction. An IllegalStateException, such as one thrown
            // after state is saved, is swallowed, so the picker simply does not appear.
            try {
                dialog.show(manager!!, "DIALOG")
            } catch (exception: IllegalStateException) {
            }
        }

        findItemView<TextSaoItem>(ViewIds.btn_check_update).setOnClickAction {
            // Does nothing when the fragment has no activity. Otherwise a loading message is shown
            // before the update check is attached.
            val context = this.activity
            if (context != null) {
                val messageDialog = MessageDialog()
                messageDialog.setMessageId(StringIds.base_dialog_loading)
                messageDialog.showDialog(childFragmentManager)
                val user = LoginManager.INSTANCE.user
                val updateManager = AppUpdateManager.attach(context, user.guid)
                val attached = updateManager.listener // attach's: keeps and announces a newer release
                // Wraps the listener attach set. Each callback first closes the loading message
                // and then forwards to the saved listener, so its handling of the result still
                // runs.
                updateManager.listener = object : AppUpdateManager.UpdateListener {
                    override fun onUpdateAvailable(info: AppUpdateInfo) {
                        // The isAdded check skips dismissal when the loading dialog is not
                        // attached.
                        if (messageDialog.isAdded) {
                            messageDialog.dismiss()
                        }
                        attached.onUpdateAvailable(info)
                    }

                    override fun onNoUpdate() {
                        if (messageDialog.isAdded) {
                            messageDialog.dismiss()
                        }
                        attached.onNoUpdate()
                    }

                }
            }
        }

        // The emulator switch is hidden but still starts in the state read from DebugFlags.
        findItemView<SwitchSaoItem>(ViewIds.btn_setting_emu).visibility = View.GONE
        findItemView<SwitchSaoItem>(ViewIds.btn_setting_emu).setActionClickable(true)
        findItemView<SwitchSaoItem>(ViewIds.btn_setting_emu)
            .setChecked(DebugFlags.isEmulatorEnabled())
        findItemView<SwitchSaoItem>(ViewIds.btn_setting_emu)
            .setSwitchChangedAction {
                // The new value is stored before the warning is shown. Only the restart waits for
                // OK.
                ConfigStore.instance.setBoolean(
                    "USE_EMULATOR", it.getChecked()
                )
                // A resource lookup failure shows the literal "[String Error]". The same fallback
                // is used for every looked-up label below.
                val warning = try {
                    ResUtils.resources.getString(StringIds.operation_setting_reset_confirm)
                } catch (e: Exception) {
                    e.printStackTrace()
                    "[String Error]"
                }
                val okDialog = DialogFactory.INSTANCE.createWarning(warning)
                okDialog.onOkClick = {
                    try {
                        // Finishes the current activity and starts a fresh OperationHomeActivity
                        // with NEW_TASK. Any exception, such as requireActivity on a detached
                        // fragment, is swallowed.
                        val activity = requireActivity()
                        activity.finish()
                        val intent = Intent(activity, OperationHomeActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
                okDialog.showDialog(parentFragmentManager)
            }

        findItemView<TextSaoItem>(ViewIds.btn_no_fly_zoom).setOnClickAction {
            val dialog = NoFlyManagerFragment()
            val manager = parentFragmentManager
            try {
                dialog.show(manager, "DIALOG")
            } catch (exception: IllegalStateException) {
            }
        }

        findItemView<TextSaoItem>(ViewIds.item_other_tips_reset).setOnClickAction {
            // Clears the guide_check_list preferences on a background task. On success a
            // confirmation dialog is shown, and errors are ignored.
            LambdaSingleTask {
                val sharedPrefs = SharedPrefs(ResUtils.application, "guide_check_list")
                sharedPrefs.prefs.edit().clear().apply()
            }.onSuccess {
                val dialog = DialogFactory.INSTANCE.createSuccessById(StringIds.operation_setting_reset_guide_ok)
                dialog.showDialog(parentFragmentManager)
            }.onError {
            }.start()
        }

        // Kind 0 in ActionClickListener opens the logout confirmation.
        findItemView<Button>(ViewIds.operation_btn_logout).setOnClickListener(ActionClickListener(0, this))

        findItemView<TextSaoItem>(ViewIds.btn_switch_team).setOnClickAction {
            (ARouter.getInstance().build("/auth/teamManage").navigation() as? DialogFragment)?.show(parentFragmentManager,"TeamManager")
        }
        findItemView<TextSaoItem>(ViewIds.btn_about).setOnClickAction {
            OperationAboutFragment().show(parentFragmentManager, "AboutDialogFragment")
        }
        findItemView<GroupSaoItem>(ViewIds.group_mapping).visibility = View.VISIBLE
        findItemView<SwitchSaoItem>(ViewIds.item_setting_ai_obstacle).visibility = View.VISIBLE
        // The AI obstacle setting is stored per account. The preferences file name is the guid
        // followed by " _mapping_config", with the space included; for example, guid abc gives
        // "abc _mapping_config". The value defaults to false.
        val accountId = LoginManager.INSTANCE.user.guid
        val context: Context = requireContext()
        accountId.let {
            val prefsStore = PrefsStore(context, "$accountId _mapping_config")
            val item = findItemView<SwitchSaoItem>(ViewIds.item_setting_ai_obstacle)
            item.setChecked(prefsStore.preferences.getBoolean("mapping_ai_obstacle", false))
            findItemView<SwitchSaoItem>(ViewIds.item_setting_ai_obstacle)
                .setSwitchChangedAction {
                    prefsStore.preferences.edit().putBoolean("mapping_ai_obstacle", it.getChecked()).apply()
                }
        }
        // This overrides the VISIBLE set above, so the switch shows only when the default locale's
        // country is "CN".
        findItemView<SwitchSaoItem>(ViewIds.item_setting_ai_obstacle).visibility =
            if (Locale.getDefault().country == "CN") View.VISIBLE else View.GONE

    }

    /**
     * The area unit row shows the current default unit's label, and the team row shows the
     * logged-in account's display name.
     */
    override fun initHeader(inflater: LayoutInflater, container: View, bundle: Bundle?) {
        this.setShadowEnabled(true)
        this.setFullScreen(true)
        this.setTitle2(this.getString(StringIds.operation_setting_title))
        this.findItemView<TextSaoItem>(ViewIds.btn_about).setText(this.getString(StringIds.operation_setting_about))
        this.findItemView<TextSaoItem>(ViewIds.btn_area_unit).text = AreaUnits.getDefault().label
        val teamSettingArrow = this.findItemView<TextSaoItem>(ViewIds.btn_switch_team)
        teamSettingArrow.text = LoginManager.INSTANCE.account.displayName
    }

    /**
     * Returns the cached view for id, or looks it up under the root view and caches it. With no
     * root view it returns null cast to T and caches nothing. A null lookup result is cached as
     * null, which triggers a fresh lookup on the next call.
     */
    fun <T : View?> findItemView(id: Int): T {
        if (this.viewCache == null) {
            this.viewCache = HashMap()
        }
        var findViewById = this.viewCache!!.get(id)
        if (findViewById == null) {
            val rootView = this.getView() ?: return null as T
            findViewById = rootView.findViewById<View>(id)
            this.viewCache!![id] = findViewById
        }
        return findViewById as T
    }

    /**
     * Runs on every resume, so the file write and both size measurements repeat each time the
     * screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        // Persist the debug flags to their config file
        val context = this.context
        if (context != null) {
            val config = DebugFlags.defaults
            // The output file name comes from the ConfigFile annotation on DebugFlagsDefaults. Without
            // that annotation nothing is written. The write runs on the IO executor to keep file
            // access off the main thread.
            val annotation = DebugFlagsDefaults::class.java.getAnnotation(ConfigFile::class.java)
            if (annotation != null) {
                val fileName = annotation.value
                AppExecutors.diskIo.value.execute(JsonFileWriter(context, fileName, config))
            }
        }
        // Shows the computing text until the background measurement replaces it.
        findItemView<TextSaoItem>(ViewIds.btn_clear_map_cache).text = try {
            ResUtils.resources.getString(StringIds.operation_common_computing)
        } catch (e: Exception) {
            e.printStackTrace()
            "[String Error]"
        }
        // Results are applied inside runWhenAlive, and each handler looks its view up again rather
        // than holding it.
        LambdaSingleTask { getTileCacheSize(this@SettingDialog) }
            .onSuccess {
                runWhenAlive {
                    val tileCacheItem = findItemView<TextSaoItem>(ViewIds.btn_clear_map_cache)
                    // Converts bytes to MB by dividing by 1024 twice. For example, 5,242,880 bytes
                    // gives 5.0 before formatting.
                    tileCacheItem.text = "${NumberFormats.formatOneDecimal(it / 1024.0 / 1024.0)} MB"
                    tileCacheItem.isEnabled = true
                    // The clear action is attached only after a successful measurement. When the
                    // first measurement fails, the row is disabled and gets no action.
                    tileCacheItem.setOnClickAction {
                        val clearCacheItem = findItemView<TextSaoItem>(ViewIds.btn_clear_map_cache)
                        // Disabled while the purge runs, so repeated taps cannot start overlapping
                        // purges.
                        clearCacheItem.isEnabled = false
                        clearCacheItem.text = try {
                            ResUtils.resources.getString(StringIds.operation_setting_mapcache_cleaning)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "[String Error]"
                        }
                        LambdaSingleTask {
                            // Purges osmdroid's SQL tile store, then measures cache.db again so
                            // the row shows the size left afterwards.
                            SqlTileWriter().purgeCache()
                            getTileCacheSize(this@SettingDialog)
                        }
                            .onSuccess {
                                runWhenAlive {
                                    val clearCacheItem = findItemView<TextSaoItem>(ViewIds.btn_clear_map_cache)
                                    clearCacheItem.text = "${NumberFormats.formatOneDecimal(it / 1024.0 / 1024.0)} MB"
                                    clearCacheItem.isEnabled = true
                                }
                            }.onError {
                                runWhenAlive {
                                    val clearCacheItem = findItemView<TextSaoItem>(ViewIds.btn_clear_map_cache)
                                    // After a failed clear the row shows N/A but is re-enabled so
                                    // the user can try again.
                                    clearCacheItem.text = "N/A"
                                    clearCacheItem.isEnabled = true
                                }
                            }.start()
                    }
                }
            }
            .onError {
                runWhenAlive {
                    val tileCacheItem = findItemView<TextSaoItem>(ViewIds.btn_clear_map_cache)
                    tileCacheItem.text = "N/A"
                    tileCacheItem.isEnabled = false
                }
            }.start()

        findItemView<TextSaoItem>(ViewIds.btn_clear_dsm_cache).text = try {
            ResUtils.resources.getString(StringIds.operation_common_computing)
        } catch (e: Exception) {
            e.printStackTrace()
            "[String Error]"
        }
        LambdaSingleTask {
            // The dsm cache is the "dsm" directory under the external storage root, measured
            // recursively.
            val file = File(Environment.getExternalStorageDirectory(), "/dsm")
            this@SettingDialog.getDirectorySize(file)
        }.onSuccess {
            runWhenAlive {
                val dsmCacheItem = findItemView<TextSaoItem>(ViewIds.btn_clear_dsm_cache)
                dsmCacheItem.text = "${NumberFormats.formatOneDecimal(it / 1024.0 / 1024.0)} MB"
                dsmCacheItem.isEnabled = true
                dsmCacheItem.setOnClickAction {
                    val dsmCacheItem = findItemView<TextSaoItem>(ViewIds.btn_clear_dsm_cache)
                    dsmCacheItem.isEnabled = false
                    dsmCacheItem.text = try {
                        ResUtils.resources.getString(StringIds.operation_setting_mapcache_cleaning)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                    LambdaSingleTask {
                        val file = File(Environment.getExternalStorageDirectory(), "/dsm")
                        // Deletes the directory itself as well. Measuring the now-missing
                        // directory returns 0, because the exception from the null file list is
                        // caught in getDirectorySize.
                        this@SettingDialog.deleteDirectory(file)
                        this@SettingDialog.getDirectorySize(File(Environment.getExternalStorageDirectory(), "/dsm"))
                    }.onSuccess {
                        runWhenAlive {
                            val dsmCacheItem = findItemView<TextSaoItem>(ViewIds.btn_clear_dsm_cache)
                            dsmCacheItem.text = "${NumberFormats.formatOneDecimal(it / 1024.0 / 1024.0)} MB"
                            dsmCacheItem.isEnabled = true
                        }
                    }.onError {
                        runWhenAlive {
                            val dsmCacheItem = findItemView<TextSaoItem>(ViewIds.btn_clear_dsm_cache)
                            dsmCacheItem.text = "N/A"
                            dsmCacheItem.isEnabled = true
                        }
                    }.start()
                }
            }
        }.onError {
            runWhenAlive {
                val dsmCacheItem = findItemView<TextSaoItem>(ViewIds.btn_clear_dsm_cache)
                dsmCacheItem.text = "N/A"
                // A failed first measurement disables the row, and no clear action is attached.
                dsmCacheItem.isEnabled = false
            }
        }.start()
    }

    /**
     * Deletes a directory tree depth-first. It returns without action for null, missing or
     * non-directory input, and ignores every delete result, so undeletable entries remain in
     * place.
     */
    fun deleteDirectory(file: File?) {
        if (file == null || !file.exists() || !file.isDirectory) {
            return
        }
        if (file.exists() && file.isDirectory) {
            val files = file.listFiles()
            var i: Int = 0
            while (i < files.size) {
                if (files[i].isFile) {
                    files[i].delete()
                } else if (files[i].isDirectory) {
                    deleteDirectory(files[i])
                }
                i++
            }
            // The directory is deleted last because File.delete removes a directory only when it
            // is empty.
            file.delete()
        }
    }

    /**
     * Sums file lengths recursively. An exception at any level, including a null listing for a
     * missing or unreadable directory, ends that level and returns what it had summed so far,
     * which is 0 for a missing directory.
     */
    fun getDirectorySize(file: File): Long {
        var size: Long = 0
        try {
            val files = file.listFiles()
            var i: Int = 0
            while (i < files.size) {
                if (files[i].isDirectory) {
                    size += getDirectorySize(files[i])
                } else {
                    size += files[i].length()
                }
                i++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    override fun onCleanup() {
        // Clears the same view cache as onDestroyView.
        viewCache?.clear()
    }

    /**
     * Dispatches on kind: 0 opens the logout confirmation and 1 dismisses the target, and any
     * other value does nothing. The target must be a SettingDialog, or the cast throws.
     */
    internal class ActionClickListener(private val kind: Int, private val target: Any) :
        View.OnClickListener {
        override fun onClick(view: View) {
            when (this.kind) {
                0 -> {
                    val dialog = target as SettingDialog
                    val confirmDialog = ConfirmDialogFragment()
                    confirmDialog.layoutMode = 1
                    confirmDialog.setTitle2(dialog.getString(StringIds.operation_setting_logout))
                    confirmDialog.setIconRes(Drawables.rover_ic_warning)
                    confirmDialog.setMessage(dialog.getString(StringIds.operation_setting_logout_message))
                    // LogoutListener receives the settings screen itself.
                    confirmDialog.listener = LogoutListener(dialog)
                    val manager = dialog.fragmentManager
                    try {
                        // The non-null assertion throws if the screen has no fragment manager. An
                        // IllegalStateException from show ends the click without showing the
                        // confirmation.
                        confirmDialog.show(manager!!, "DIALOG")
                    } catch (exception: IllegalStateException) {
                        return
                    }
                }
                1 -> {
                    val dialog2 = this.target as SettingDialog
                    // Closes the settings screen in response to the navigation click.
                    dialog2.dismiss()
                }

            }
        }
    }
}
