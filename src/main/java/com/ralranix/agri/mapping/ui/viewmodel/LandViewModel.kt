/*
 * Provides land data to the UI through one shared repository,
 * MappingRepository.serverRegistry.repository. queryLands returns a paged LiveData list read from
 * the mapping DAO. The sync, upload, refresh and delete calls each run on the diskIO executor of
 * one shared AppExecutors2. Each of those calls creates and returns a new MutableLiveData that
 * receives RequestResult states, so a caller must observe the object returned by that call.
 */
package com.ralranix.agri.mapping.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.geo.LandConverter
import app.database.dao.LandDaoImpl
import app.executor.AppExecutors2
import app.land.model.CallState
import app.land.model.LandDraft
import app.land.model.SortConfig
import app.mapping.MappingRepository
import app.land.repository.DataRepository as LandRepository
import app.net.client.RequestResult
import app.land.task.SubmitLandTask
import app.land.task.DeleteLandTask
import com.ralranix.cloud.agri.model.SaveLandBean
import com.ralranix.cloud.util.RequestState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class LandViewModel : ViewModel() {

    /**
     * The sort key only chooses the DAO factory: "create_at" uses landsV5Factory, and any other
     * key uses getLandsV5FactoryNoSelect; every row is then mapped to a LandDraft by
     * LandConverter.toLandData.
     */
    fun queryLands(landFilter: SortConfig): LiveData<PagedList<LandDraft>> {

        return MappingRepository.serverRegistry.repository.let { repository ->
            val dao = repository.database.mappingDao as LandDaoImpl
            val factory = (if (landFilter.sortKey == "create_at") {
                dao.landsV5Factory()
            } else {
                dao.getLandsV5FactoryNoSelect()
            }).map { LandConverter.toLandData(it) }
            // The first load asks for 90 items, which is three pages of 30; the next page is
            // fetched when the reader is within 30 items of the end; with placeholders off, the
            // list size equals the number of items loaded.
            val config = PagedList.Config.Builder()
                .setInitialLoadSizeHint(90)
                .setPrefetchDistance(30)
                .setPageSize(30)
                .setEnablePlaceholders(false)
                .build()
            LivePagedListBuilder<Int, LandDraft>(factory, config)
                .build()
        }
    }

    /**
     * This executor is shared by every operation below, and its diskIO runs their bodies off the
     * main thread.
     */
    val syncExecutor = AppExecutors2()
    fun syncLands(callState: CallState): MutableLiveData<RequestResult<Boolean>> {
        val result = MutableLiveData<RequestResult<Boolean>>()
        syncExecutor.diskIO.execute {
            try {
                // postValue is used because this runs on the diskIO thread, where setting value
                // directly is not allowed.
                result.postValue(RequestResult(RequestState.LOADING, null, null))
                // Each progress callback from the sync (on the main thread) reports the loading state again, at once: posted, it
                // would replace a SUCCESS posted before it ran.
                getRepository().updateMyLands(callState){
                    result.value = RequestResult(RequestState.LOADING, null, null)
                }
                // This is reached only after updateMyLands returns without throwing; any exception
                // skips it and posts FAIL with the exception and false.
                result.postValue(RequestResult(RequestState.SUCCESS, null, true))
            } catch (e: java.lang.Exception) {
                result.postValue(RequestResult(RequestState.FAIL, e, false))
            }
        }
        return result
    }


    /**
     * The lambdas here call this, and the tasks receive the view model itself, presumably to reach
     * the same repository.
     */
    fun getRepository(): LandRepository {
        return MappingRepository.serverRegistry.repository
    }

    /** Uploads the stored land of this field guid (SubmitLandTask on the diskIO executor). */
    fun submitLandByGuid(fieldGuid: String): MutableLiveData<RequestResult<SaveLandBean>> {
        val result = MutableLiveData<RequestResult<SaveLandBean>>()
        // The task gets the result object and posts its states itself, so this method returns
        // before any state arrives.
        syncExecutor.diskIO.execute(SubmitLandTask(this, result, fieldGuid))
        return result
    }

    /** Replaces the stored land's gis with the cloud's copy (LOADING, then SUCCESS or FAIL). */
    fun updateLand(fieldGuid: String): MutableLiveData<RequestResult<Boolean>> {
        val result = MutableLiveData<RequestResult<Boolean>>()
        syncExecutor.diskIO.execute {
            try {
                result.postValue(RequestResult(RequestState.LOADING, null, null))
                // refreshLandGis runs synchronously on the executor thread, and any exception it
                // throws becomes FAIL.
                getRepository().refreshLandGis(fieldGuid)
                result.postValue(RequestResult(RequestState.SUCCESS, null, true))
            } catch (e: java.lang.Exception) {
                result.postValue(RequestResult(RequestState.FAIL, e, false))
            }
        }
        return result
    }

    /** Deletes the land of this field guid (DeleteLandTask on the diskIO executor). */
    fun deleteLand(fieldGuid: String): MutableLiveData<RequestResult<Boolean>> {
        val result = MutableLiveData<RequestResult<Boolean>>()
        syncExecutor.diskIO.execute(DeleteLandTask(this, result, fieldGuid))
        return result
    }
}
