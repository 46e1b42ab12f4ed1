/*
 * Function object that takes a ConfigStore and does nothing with it.
 */
package com.ralranix.agri.operation.uav.p.component.uav.util

import app.config3.ConfigStore

object NoopConfigStoreHandler : (ConfigStore) -> Unit {
    override fun invoke(it: ConfigStore) {

    }
}
