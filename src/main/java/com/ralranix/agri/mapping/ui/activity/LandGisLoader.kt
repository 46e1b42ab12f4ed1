/*
 * Runs as the body of a task. It parses the landGis JSON into a LandBean, converts that through
 * the V5 land data into a survey land, and installs a new LandManager bound to the activity. The
 * value returned is the result of bind, and parsing errors propagate out of invoke.
 */
package com.ralranix.agri.mapping.ui.activity

import app.geo.LandConverter
import app.util.GsonHolder
import land.edit.LandManager
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.cloud.agri.model.LandBean

class LandGisLoader(
    private val activity: MappingActivity,
    private val landGis: String,
) : Function1<SingleTask<*>, Unit?> {
    override fun invoke(it: SingleTask<*>): Unit? {
        val data = GsonHolder.gson.fromJson(landGis, LandBean::class.java)
        val land = LandConverter.toSurveyLand(LandConverter.landBeanToLandV5Data(data))
        activity.landManager = LandManager(land)
        return activity.landManager?.bind(activity)
    }
}
