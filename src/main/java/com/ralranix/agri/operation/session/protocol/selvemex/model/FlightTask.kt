/*
 * Models a task-list exchange tied to the "/task/list" path. getBuffer turns the whole object into
 * JSON bytes with the shared Gson instance. setBuffer parses a JSON reply into a throwaway
 * FlightTask and copies its file list and total into this instance's data, so callers keep the
 * same object and read data after setBuffer returns.
 */
package com.ralranix.agri.operation.session.protocol.selvemex.model

import com.ralranix.agri.operation.session.protocol.BufferDeserializable
import com.ralranix.agri.operation.session.protocol.BufferSerializable
import com.ralranix.agri.operation.session.util.JsonUtils

class FlightTask : SelveMexRequest("/task/list"), BufferSerializable, BufferDeserializable {
    var data: Data = Data()

    override fun getBuffer(): ByteArray {
        return JsonUtils.getGson().toJson(this).toByteArray()

    }

    /**
     * The bytes are decoded as UTF-8, which is Kotlin's default for String(ByteArray). Only files
     * and total are copied over; the parsed object is then dropped.
     */
    override fun setBuffer(buffer: ByteArray) {
        val result = String(buffer);
        println("TAG result:$result")
        val selveMexReplyTask = JsonUtils.getGson().fromJson(result, FlightTask::class.java)
        data.files = selveMexReplyTask.data.files
        data.total = selveMexReplyTask.data.total
    }

    override fun toString(): String {
        return "FlightTask(data=$data)"
    }


    inner class Data {
        override fun toString(): String {
            return "Data(files=$files, total=$total)"
        }

        /**
         * Starts empty with total 0, so reading data before setBuffer gives no files.
         */
        var files: List<File> = arrayListOf()
        var total: Int = 0
    }

    /**
     * One task entry from the reply. Gson fills it by matching field names to JSON keys.
     * cameraType and modeName may be null.
     */
    data class File(
        val id: String,
        val taskName: String,
        val uuid: String,
        val createTime: Long,
        val finishedTime: Long,
        val state: Int,
        val dataSize: Double,
        val fileName: String,
        val isCleaned: Int,
        val lastWriteTime: Long,
        val taskUpLoadTime: Long,
        val bounds: List<FlightTask.Bound>,
        val cameraType: String?,
        val cameraMode: String,
        val cameraVersion: String,
        val height: Double,
        val speed: Double,
        val pixels: String,
        val mode: Int,
        val modeName: String?,
        val resolution: Double,
        val area: Double,
        val photoNum: String,
        val hasRawData: Boolean
    )

    data class Bound(
        val alt: Double,
        val lat: Double,
        val lng: Double
    )
}
