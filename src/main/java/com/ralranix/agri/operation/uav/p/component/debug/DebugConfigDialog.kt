/*
 * Lists the debug options as switches bound to ConfigHolder.debugConfig and saves that config each
 * time the dialog pauses. onCreateView builds the list inside the BackDialog frame. onPause queues
 * the write on a disk executor, then, if showErrorDialog is set, shows a warning. Confirming the
 * warning launches the app's launcher activity in a fresh task and ends the current process.
 */
package com.ralranix.agri.operation.uav.p.component.debug

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ResUtils
import app.config.ConfigHolder
import com.ralranix.agri.operation.config.annotations.ConfigFile
import app.config.storage.ConfigWriter
import app.debug.options.DebugConfigCallback
import app.debug.options.SwitchListAdapter
import app.ui.base.BackDialog
import app.ui.dialog.DialogFactory
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import com.xa.xdk.common.XDK
import com.ralranix.agri.operation.session.util.AppExecutors
import androidx.recyclerview.widget.DividerItemDecoration
import kotlin.system.exitProcess

/**
 * DebugConfigDialog 调试模式设置
 */
class DebugConfigDialog : BackDialog() {

    lateinit var mRvOptions: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        contentView = inflater.inflate(LayoutIds.p_uav_dialog_debug_option, contentFrame)
        mRvOptions = view!!.findViewById(ResourceIds.rv_options)
        mRvOptions.apply {
            layoutManager = LinearLayoutManager(this@DebugConfigDialog.context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(this@DebugConfigDialog.context, LinearLayoutManager.VERTICAL))
            // The adapter and DebugConfigCallback work on the same debugConfig object that onPause
            // writes out.
            adapter = SwitchListAdapter(requireContext(), ConfigHolder.debugConfig, DebugConfigCallback(this@DebugConfigDialog))
        }
        return view!!
    }

    override fun onContentReady() {}

    /**
     * When true, every onPause shows the restart warning after the save.
     */
    var showErrorDialog = false

    @SuppressLint("MissingSuperCall")
    override fun onPause() {
        super.onPause()
        val context = requireContext()
        ConfigHolder.debugConfig.apply {
            // The file name comes from the ConfigFile annotation on the config's class, so without
            // it nothing is written. The write runs on diskIo and may finish after the dialog is
            // gone.
            this.javaClass.getAnnotation(ConfigFile::class.java)?.let {
                AppExecutors.diskIo.value.execute(ConfigWriter(context, it.value, this))
            }
        }

        if (showErrorDialog) {
            DialogFactory.INSTANCE.createWarning(
                ResUtils.getString(StringResources.p_uav_0228_296)).also {
                it.onOkClick = {
                    val packageName: String = XDK.application.getPackageName()
                    val resolveIntent = Intent(Intent.ACTION_MAIN, null).apply { addCategory(Intent.CATEGORY_LAUNCHER); setPackage(packageName) }
                    val resolveInfoList: List<ResolveInfo>? = XDK.application.getPackageManager().queryIntentActivities(resolveIntent, 0)
                    val activityName: String = if (!resolveInfoList.isNullOrEmpty()) {
                        // Prefers an activity whose process name equals the package name,
                        // otherwise takes the first resolved one; an empty list gives an empty
                        // name.
                        var activityName = ""
                        for (info in resolveInfoList) {
                            if (info.activityInfo.processName == packageName) {
                                activityName = info.activityInfo.name
                                break
                            }
                        }
                        if (activityName.isEmpty()) resolveInfoList[0].activityInfo.name else activityName
                    } else ""
                    (if (activityName.isNotEmpty()) Intent(Intent.ACTION_MAIN).run {
                        addCategory(Intent.CATEGORY_LAUNCHER)
                        setComponent(ComponentName(packageName, activityName))
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) } else null)
                        ?.apply {
                            // CLEAR_TOP and CLEAR_TASK with NEW_TASK start the launcher in a fresh
                            // task before killProcess and exitProcess end this process.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }?.also {
                            XDK.application.startActivity(it)
                            Process.killProcess(Process.myPid())
                            exitProcess(0)
                        }
                }
            }.showDialog(getParentFragmentManager())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
