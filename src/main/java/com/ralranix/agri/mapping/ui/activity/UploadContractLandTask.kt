/*
 * Uploads the surveyed land as a contract land and returns true when the call yields a non-null
 * result. The activity's contractGuid and the gis part of the converted land are both required,
 * and a missing one throws XAException with code 0. The gis value is parsed into a LandBean and
 * sent with the current user's access token.
 */
package com.ralranix.agri.mapping.ui.activity

import app.geo.LandConverter
import app.land.model.LandDetail
import app.login.LoginManager
import app.net.client.ApiCall
import app.util.GsonHolder
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.cloud.Cloud
import com.ralranix.cloud.agri.model.LandBean

class UploadContractLandTask(private val activity: MappingActivity, private val surveyLand: LandDetail) : (SingleTask<*>) -> Boolean {
    override fun invoke(task: SingleTask<*>): Boolean {
        val contractGuid = activity.contractGuid ?: throw XAException(0, "unknown contract guid")
        val land = LandConverter.toLandV5Data(surveyLand).gis ?: throw XAException(0, "land not found")
        val gisData = GsonHolder.gson.fromJson(land, LandBean::class.java)
        val service = Cloud.createWorkspaceService()
        return ApiCall.exec1(service.saveContractLand(LoginManager.INSTANCE.user.accessToken, contractGuid, gisData)) != null
    }
}
