/*
 * Looks up the land for the activity's landGuid in the server registry's repository and converts
 * it to a survey land. It then stores a new LandManager on the activity and returns the result of
 * binding it. A lookup that finds nothing stops the load with an exception.
 */
package com.ralranix.agri.mapping.ui.activity

import app.geo.LandConverter
import app.mapping.MappingRepository
import app.resource.R
import land.edit.LandManager
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.common.executor.SingleTask

class LandLoader(
    private val activity: MappingActivity,
) : Function1<SingleTask<*>, Unit?> {
    override fun invoke(it: SingleTask<*>): Unit? {
        val repo = MappingRepository.serverRegistry.repository
        // A null landGuid is looked up as an empty string.
        val data = repo.getLandByFieldGuid(activity.landGuid ?: "")
        if (data == null) {
            // The exception uses code 0 and a not-found message meant for the user;
            // LandLoadErrorHandler shows an XAException's message as it is.
            throw XAException(0,
                activity.getString(R.string.mapping_survey_land_not_found))
        }
        val land = LandConverter.toSurveyLand(data)
        activity.landManager = LandManager(land)
        return activity.landManager?.bind(activity)
    }
}
