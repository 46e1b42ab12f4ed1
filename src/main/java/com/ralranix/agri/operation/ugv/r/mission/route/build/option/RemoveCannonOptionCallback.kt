/*
 * After a config is removed, clears the option's configName only when it named that config.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option

class RemoveCannonOptionCallback(private val option: CannonModeOption, private val name: String) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        if (name == option.cannonOption.configName) {
            option.cannonOption.configName = null
        }
    }
}
