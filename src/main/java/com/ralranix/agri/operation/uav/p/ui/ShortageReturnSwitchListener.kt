/*
 * Handles a switch toggle by copying its checked state into the medicine-shortage-return flag of
 * the spray config. It then queues a ConfigWriter on the disk executor to save the whole spray
 * object in the file named by its annotation.
 */
package com.ralranix.agri.operation.uav.p.ui

import app.config.ConfigHolder
import app.config.annotation.ConfigFile2
import app.config.storage.ConfigWriter
import app.uav.resource.settings.SettingDialogFragment
import com.xa.kit.widget.item.SwitchSaoItem
import com.ralranix.agri.operation.session.util.AppExecutors


class ShortageReturnSwitchListener(
    private val fragment: SettingDialogFragment
) : Function1<SwitchSaoItem, Unit> {

    override fun invoke(it: SwitchSaoItem) {
        ConfigHolder.userConfig.spray.medicineShortageReturn = it.checked
        val context = fragment.requireContext()
        val spray = ConfigHolder.userConfig.spray
        // 由配置类上的注解取得文件名，在后台线程保存
        val annotation = spray.javaClass.getAnnotation(ConfigFile2::class.java)
        // When the annotation is absent there is no file name, so the new value is kept only in
        // memory.
        if (annotation != null) {
            val fileName = annotation.value
            AppExecutors.diskIo.value.execute(ConfigWriter(context, fileName, spray))
        }
    }
}
