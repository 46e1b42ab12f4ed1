/*
 * Keeps the survey tasks for one uuid in a Room database and in an in-memory list that mirrors it.
 * loadTasks fills the list from the database on demand. updateFromServer builds a task that
 * fetches the task summaries, then each task's detail, and turns them into records. It then
 * replaces both the database rows and the in-memory list with those records.
 */
package com.xa.xdk.gis.db

import android.content.Context

import androidx.room.Room

import app.survey.db.GisSurveyTaskData
import app.task.LambdaSingleTask

import com.google.gson.Gson
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.cloud.Cloud
import com.ralranix.cloud.exception.ApiException

class GisSurveyTaskManager(
    context: Context,
    val uuid: String
) {
    companion object {
        var instance: GisSurveyTaskManager? = null
    }

    /**
     * The file name starts with the uuid, so each uuid gets its own database.
     * allowMainThreadQueries lets loadTasks query synchronously on any thread.
     */
    var database: GisSurveyTaskDB = synchronized(GisSurveyTaskDB::class.java) {
        Room.databaseBuilder(
            context,
            GisSurveyTaskDB::class.java,
            "${uuid}_gis_survey_task"
        )
            .allowMainThreadQueries()
            .addMigrations(GisSurveyTaskDB.MIGRATION_1_2)
            .build()
    }

    /**
     * An empty list counts as not loaded, so while the database holds no rows, every loadTasks
     * call queries it again.
     */
    var cachedTasks: MutableList<GisSurveyTaskData> = arrayListOf()

    /**
     * Returns the cache object itself, not a copy, so a later refresh changes what callers already
     * hold.
     */
    fun loadTasks(): List<GisSurveyTaskData> {
        if (cachedTasks.isEmpty()) {
            val list = database.taskDao().loadTasks()
            cachedTasks.clear()
            cachedTasks.addAll(list)
        }
        return cachedTasks
    }

    /**
     * Nothing runs until the returned SingleTask executes. A summary response without a body, data
     * or tasks throws at the !! before any write.
     */
    fun updateFromServer(): SingleTask<List<GisSurveyTaskData>> {
        return LambdaSingleTask {
            val gson = Gson()
            val response = Cloud.gisService.spreadGisTasks(uuid).execute()
            val result = response.body()
            val tasks = result?.data?.tasks!!
            val list = arrayListOf<GisSurveyTaskData>()
            for (task in tasks) {
                // The coordinates come from the summary entry; every other field of the record
                // comes from the detail response.
                val x = task.location_x
                val y = task.location_y
                var count = 0
                // Each detail request is retried up to three times before giving up
                while (true) {
                    try {
                        val detailResponse = Cloud.gisService
                            .readGisTask(uuid, task.uuid).execute()

                        if (!detailResponse.isSuccessful) {
                            throw ApiException(detailResponse.code(), "unsuccessful")
                        } else {
                            val detailResult = detailResponse.body() ?: throw IllegalArgumentException("no body")
                            val detail = detailResult.data ?: throw IllegalArgumentException("no data")
                            list += GisSurveyTaskData(
                                detail.taskUuid,
                                detail.taskName,
                                x,
                                y,
                                detail.createTime,
                                detail.address,
                                detail.aerialTime,
                                detail.area,
                                detail.extent,
                                detail.projectName,
                                detail.resolution,
                                detail.type,
                                detail.typeDesc,
                                try {
                                    // Joins dataResultType with commas and drops the final comma,
                                    // so [a, b] gives "a,b,", then "a,b". An empty list, or any
                                    // exception while joining, gives "".
                                    val sb = StringBuilder()
                                    detail.dataResultType.forEach {
                                        sb.append(it).append(",")
                                    }
                                    if (sb.length == 0) ""
                                    else if (sb.endsWith(",")) sb.subSequence(0, sb.length - 1).toString()
                                    else sb.subSequence(0, sb.length).toString()
                                } catch (e: Exception) {
                                    ""
                                },
                                gson.toJson(detail)
                            )
                            break
                        }
                    } catch (e: Exception) {
                        // Attempts failing with count 0, 1 and 2 sleep 100 ms and retry. The
                        // fourth failure rethrows and aborts the whole refresh.
                        if (count == 3) {
                            throw e
                        }
                        Thread.sleep(100)
                        count++
                    }
                }
            }
            // This runs only after every detail has succeeded, so a failed refresh leaves the
            // stored rows unchanged.
            database.taskDao()
                .deleteAll()
            database.taskDao()
                .insert(list)
            cachedTasks.clear()
            cachedTasks.addAll(list)
            list
        }
    }

}
