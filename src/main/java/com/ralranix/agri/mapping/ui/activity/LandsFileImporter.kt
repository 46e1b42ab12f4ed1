/*
 * Reads lands from a fixed JSON file on external storage and saves each one to the mapping
 * repository. Gson parses the file into GeoEntry records. Each record becomes a LandDetail with a
 * single recorded segment whose points come from parsed WKT coordinates. The area is computed from
 * those points. Each detail is converted to the V5 form and saved with status INIT.
 */
package com.ralranix.agri.mapping.ui.activity

import app.geo.json.GeoEntry
import app.geo.LandConverter
import app.geo.json.GeoEntryListType
import app.land.model.LandDetail
import app.login.LoginManager
import app.map.geometry.GeometryUtils
import app.mapping.MappingRepository
import com.vividsolutions.jts.io.WKTReader
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.mapping.mapping.enums.AltTypeEnum
import com.ralranix.agri.mapping.mapping.enums.BoundEnum
import com.ralranix.agri.mapping.mapping.enums.LandEnum
import com.ralranix.agri.mapping.mapping.enums.LandSourceEnum
import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum
import com.ralranix.agri.mapping.mapping.enums.SurveyStick
import com.ralranix.agri.mapping.model.RecordPoint
import com.ralranix.agri.operation.session.util.JsonUtils
import java.io.File
import java.util.ArrayList
import java.util.UUID

// Debug helper: imports lands from a local JSON file into the land repository.
internal object LandsFileImporter : (SingleTask<*>) -> Unit {

    override fun invoke(task: SingleTask<*>) {
        // The logged-in user's guid is stamped on every land and on every point as the creator.
        val userId = LoginManager.INSTANCE.user.guid
        val fileData = File("/sdcard/fieldmapper/debug/大中地块数据.json").readText()
        val geoList = JsonUtils.getGson().fromJson(fileData, GeoEntryListType().type) as List<GeoEntry>
        // An empty list skips conversion, so nothing is saved.
        val landArray: List<LandDetail> = if (geoList.isEmpty()) {
            emptyList()
        } else {
            val converted = ArrayList<LandDetail>()
            for (entry in geoList) {
                // A failure while building one land is printed and only that land is dropped; the
                // others are still imported.
                try {
                    val landType = LandEnum.STANDER
                    val landSource = LandSourceEnum.FILE
                    // Each import gets a new random id, so importing the same file twice stores
                    // every land twice.
                    val landId = UUID.randomUUID().toString()
                    val landData = LandDetail(landId)
                    landData.version = 4
                    landData.setDescription("")
                    // Land times are in seconds, from milliseconds divided by 1000; for example,
                    // 5250 ms gives 5 s. Point times below stay in milliseconds.
                    landData.createAt = System.currentTimeMillis() / 1000
                    landData.updateAt = System.currentTimeMillis() / 1000
                    landData.userUid = userId
                    landData.landType = landType.getType()
                    landData.sourceType = landSource.getType()
                    landData.statusCode = LandStatusEnum.INIT.getType()
                    // Zero is a placeholder until the area is computed from the points.
                    landData.area = 0.0
                    val geometry = WKTReader().read("")
                    val coordinates = geometry.coordinates
                    val points = ArrayList<RecordPoint>(coordinates.size)
                    for (coordinate in coordinates) {
                        val point = RecordPoint()
                        point.base = null
                        point.createAt = System.currentTimeMillis()
                        point.createBy = userId
                        point.source = LandSourceEnum.FILE.getType()
                        point.altitude = 0.0
                        // JTS stores x as longitude and y as latitude, so the axes are swapped
                        // into named fields here.
                        point.latitude = coordinate.y
                        point.longitude = coordinate.x
                        point.alt_type = AltTypeEnum.REALITY.getType()
                        point.alt_valid = false
                        // Altitude is zero and marked invalid, with the offset for no survey
                        // stick, because the file gives no height.
                        point.alt_offset = SurveyStick.NoneStick.getHeight()
                        points.add(point)
                    }
                    // The area comes from the points' latitudes and longitudes and is set on both
                    // the segment and the land.
                    val area = GeometryUtils.areaOf(points)
                    val segment = LandDetail.Segment()
                    segment.detail.areaSize = area
                    segment.id = 0
                    segment.name = ""
                    segment.kind = BoundEnum.RECORD.getType()
                    segment.recordPoints.addAll(points)
                    segment.detail.areaSize = area
                    landData.segments.add(segment)
                    landData.area = area
                    converted.add(landData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            converted
        }
        landArray.forEach {
            val landData = LandConverter.toLandV5Data(it)
            // The status is set again on the converted object so the saved record starts in INIT
            // whatever the converter sets.
            landData.status = LandStatusEnum.INIT.getType()
            MappingRepository.serverRegistry.repository.save(landData)
        }
    }
}
