/*
 * Handles a switch toggle by copying its checked state into the top-level enabled flag of the
 * shared user config. It then queues a ConfigWriter on the disk executor for the whole user config
 * object.
 */
package com.ralranix.agri.operation.uav.p.ui

import app.config.ConfigHolder
import app.config.annotation.ConfigFile2
import app.config.storage.ConfigWriter
import app.uav.resource.settings.SettingDialogFragment
import com.xa.kit.widget.item.SwitchSaoItem
import com.ralranix.agri.operation.session.util.AppExecutors


class ContinuedMissionSwitchListener(
    private val fragment: SettingDialogFragment
) : Function1<SwitchSaoItem, Unit> {

    override fun invoke(it: SwitchSaoItem) {
        ConfigHolder.userConfig.enabled = it.checked
        val context = fragment.requireContext()
        val config = ConfigHolder.userConfig
        // 由配置类上的注解取得文件名，在后台线程保存
        val annotation = config.javaClass.getAnnotation(ConfigFile2::class.java)
        // Without the annotation there is no file name, so the change stays only in memory.
        if (annotation != null) {
            val fileName = annotation.value
            AppExecutors.diskIo.value.execute(ConfigWriter(context, fileName, config))
        }
    }
}
