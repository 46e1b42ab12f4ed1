/*
 * After a save, reloads the swing configs in a new task that updates the dialog's save button on
 * success. It then records the saved name as the option's config name.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import app.rtk.swing.SwingConfigs
import app.task.LambdaSingleTask
import com.ralranix.agri.operation.ugv.r.mission.route.build.CannonOption

class SaveCannonConfigCallback(
    private val dialog: CannonGimbalOptionDialog,
    private val cannonOption: CannonOption,
    private val name: String,
) : (SwingConfigs) -> Unit {
    override fun invoke(it: SwingConfigs) {
        LambdaSingleTask(LoadSaveButtonSwingConfigs).also {
            it.onSuccess(UpdateSaveButtonUi(dialog))
        }.start()

        cannonOption.configName = name
    }
}
