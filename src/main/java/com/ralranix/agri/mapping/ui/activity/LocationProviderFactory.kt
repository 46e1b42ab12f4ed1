/*
 * Supplies the location provider on demand by reading the server registry's database on each call.
 */
package com.ralranix.agri.mapping.ui.activity

import app.location.LocationProvider
import app.mapping.MappingRepository

internal object LocationProviderFactory : () -> LocationProvider {
    override fun invoke(): LocationProvider {
        return MappingRepository.serverRegistry.database
    }
}
