/*
 * Supplies the LocationProvider by reading the database of MappingRepository.serverRegistry on
 * every call.
 */
package com.ralranix.agri.mapping.ui.activity

import app.location.LocationProvider
import app.mapping.MappingRepository

object LocationManagerProvider : () -> LocationProvider {
    override fun invoke(): LocationProvider {
        val provider = MappingRepository.serverRegistry
        return provider.database
    }
}
