/*
 * Keeps one LandDetail's editable geometry in step as points are recorded: the boundary, obstacle
 * sectors, tracks, sample regions and stages. Each add or insert method first makes sure a target
 * item exists, creating and selecting one if needed, then appends the point. It then recomputes
 * the derived data: self-crossing points, areas or stage statistics. Last, it queues a
 * notification to the listeners on the executor. Areas are kept in each item's detail.areaSize and
 * the crossings in land.crossPoints. Any geometry edit also clears the boundary's split lines,
 * split regions and the land's zones.
 */
package land.edit

import app.land.model.DirectLine
import app.land.model.LandDetail
import app.land.model.Route2
import app.land.model.SplitLine
import app.map.geometry.GeometryUtils
import app.mapping.MappingRepository
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.Geometry
import com.vividsolutions.jts.geom.GeometryFactory
import com.vividsolutions.jts.geom.LineString
import com.vividsolutions.jts.operation.buffer.BufferOp
import com.vividsolutions.jts.operation.buffer.BufferParameters
import com.ralranix.agri.mapping.mapping.enums.BoundEnum
import com.ralranix.agri.mapping.mapping.enums.LandEnum
import com.ralranix.agri.mapping.mapping.enums.LandSourceEnum
import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum
import com.ralranix.agri.mapping.mapping.model.AIObstacleTaskStatus
import com.ralranix.agri.mapping.model.CrossPoint
import com.ralranix.agri.mapping.model.RecordPoint
import com.xaircraft.support.geo.LatLng
import com.xaircraft.support.geo.Point
import com.xaircraft.support.math.jts.JtsHelper
import java.util.concurrent.Executor
import kotlin.math.cos
import app.geo2.GeoPoint2
import app.geo.measure.GeoMath

class LandManager(val land: LandDetail) {
    /**
     * Taken from MappingRepository when the object is built; notifyListeners runs every listener
     * callback on it.
     */
    var executor: Executor
    val obstacleTaskStatus = AIObstacleTaskStatus()
    /**
     * The selected stage, sector and track are the targets of the matching add and insert methods.
     * When one is null, the next add creates a new item at the end of its list and selects it.
     */
    var selectedRecord: LandDetail.Stage? = null
    var selectedObstacle: LandDetail.Sector? = null
    var selectedPath: LandDetail.Track? = null
    /**
     * Set to the first segment at construction, to a newly created segment on the first boundary
     * edit, and to the calculated segment by updateRecordMetrics. It is cleared when a calculated
     * boundary is dropped.
     */
    var currentBoundary: LandDetail.Segment? = null
    /**
     * Kept free of duplicates by addListener, which skips a listener that is already present.
     */
    val listeners = ArrayList<LandUpdateListener>()

    interface LandUpdateListener {
        fun onLandUpdated(land: LandDetail)
    }

    /**
     * The executor is assigned before anything can notify. The cross points are rebuilt here from
     * the loaded geometry, but no listener is told, because none can be registered yet.
     */
    init {
        executor = MappingRepository.serverRegistry.cache.diskIO
        if (land.segments.isNotEmpty()) {
            currentBoundary = land.segments[0]
        }
        updateCrossPoints()
    }
    /**
     * Clearing a calculated boundary first means the first hand-recorded point replaces it with a
     * fresh RECORD segment, which createBoundary gives id 1. Cross points and the boundary area
     * are refreshed before listeners are told.
     */
    fun appendBoundaryPoint(recordPoint: RecordPoint) {
        clearCalculatedBoundary()
        if (currentBoundary == null) currentBoundary = createBoundary()
        val boundary = currentBoundary!!
        boundary.recordPoints.add(recordPoint)
        updateCrossPoints()
        updateBoundaryArea()
        notifyListeners()
    }

    fun insertBoundaryPoint(recordPoint: RecordPoint, index: Int) {
        clearCalculatedBoundary()
        if (currentBoundary == null) currentBoundary = createBoundary()
        val boundary = currentBoundary ?: return
        val pts = boundary.recordPoints
        if (pts.isEmpty()) {
            pts.add(recordPoint)
        } else {
            // An out-of-range index does not append. With 3 points and index 7, safe becomes 2, so
            // the new point goes in just before the current last point. The same clamping is used
            // for tracks, sectors and stages.
            val safe = if (index < 0 || index >= pts.size) pts.size - 1 else index
            pts.add(safe, recordPoint)
        }
        updateCrossPoints()
        updateBoundaryArea()
        notifyListeners()
    }

    /**
     * Each call makes a new Sample holding only this one point. Its id is one more than the id of
     * the last sample in the list. Cross points and areas are not touched.
     */
    fun addRegionPoint(recordPoint: RecordPoint) {
        val r = LandDetail.Sample()
        val regions = land.samples
        if (regions.isNotEmpty()) {
            r.id = regions.last().id + 1
        } else {
            r.id = 1L
        }
        regions.add(r)
        r.recordPoints.add(recordPoint)
        notifyListeners()
    }

    /**
     * createPath appends the new track to land.tracks, and selectLastPath then selects that same
     * object. The new point therefore lands in the newly created track.
     */
    fun addPathPoint(recordPoint: RecordPoint) {
        if (selectedPath == null) {
            selectedPath = createPath()
            selectLastPath()
        }
        selectedPath?.recordPoints?.add(recordPoint)
        updateCrossPoints()
        updatePathArea()
        notifyListeners()
    }

    fun insertPathPoint(recordPoint: RecordPoint, index: Int) {
        if (selectedPath == null) {
            selectedPath = createPath()
            selectLastPath()
        }
        val path = selectedPath!!
        val pts = path.recordPoints
        if (pts.isEmpty()) {
            pts.add(recordPoint)
        } else {
            val safe = if (index < 0 || index >= pts.size) pts.size - 1 else index
            pts.add(safe, recordPoint)
        }
        updateCrossPoints()
        updatePathArea()
        notifyListeners()
    }

    fun addObstaclePoint(recordPoint: RecordPoint) {
        if (selectedObstacle == null) {
            selectedObstacle = createObstacle()
            selectLastObstacle()
        }
        selectedObstacle!!.recordPoints.add(recordPoint)
        updateCrossPoints()
        updateObstacleArea()
        notifyListeners()
    }

    fun insertObstaclePoint(recordPoint: RecordPoint, index: Int) {
        if (selectedObstacle == null) {
            selectedObstacle = createObstacle()
            selectLastObstacle()
        }
        val obst = selectedObstacle!!
        val pts = obst.recordPoints
        if (pts.isEmpty()) {
            pts.add(recordPoint)
        } else {
            val safe = if (index < 0 || index >= pts.size) pts.size - 1 else index
            pts.add(safe, recordPoint)
        }
        updateCrossPoints()
        updateObstacleArea()
        notifyListeners()
    }

    /**
     * Stages take no part in cross-point detection. Only updateRecordMetrics runs, and it may
     * rebuild the calculated boundary as well as the stage statistics.
     */
    fun addRecordPoint(recordPoint: RecordPoint) {
        if (selectedRecord == null) {
            selectedRecord = createRecord()
            selectLastRecord()
        }
        selectedRecord?.recordPoints?.add(recordPoint)
        updateRecordMetrics()
        notifyListeners()
    }

    fun insertRecordPoint(recordPoint: RecordPoint, index: Int) {
        if (selectedRecord == null) {
            selectedRecord = createRecord()
            selectLastRecord()
        }
        val rec = selectedRecord!!
        val pts = rec.recordPoints
        if (pts.isEmpty()) {
            pts.add(recordPoint)
        } else {
            val safe = if (index < 0 || index >= pts.size) pts.size - 1 else index
            pts.add(safe, recordPoint)
        }
        updateRecordMetrics()
        notifyListeners()
    }

    fun removeListener(onLandUpdateListener: LandUpdateListener) {
        // Removing a listener does not affect a notification already queued, because
        // notifyListeners runs over a copy of the list taken at the call.
        if (listeners.contains(onLandUpdateListener)) listeners.remove(onLandUpdateListener)
    }

    /**
     * Returns false without notifying when there are no stages, no stage is selected, or the
     * selected stage has no points. Otherwise the stage metrics are recomputed and listeners are
     * told.
     */
    fun removeLastRecordPoint(): Boolean {
        if (land.stages.isEmpty()) return false
        if (selectedRecord == null) return false
        val pts = selectedRecord!!.recordPoints
        if (pts.isEmpty()) return false
        val removed = pts.remove(pts.last())
        updateRecordMetrics()
        notifyListeners()
        return removed
    }

    /**
     * The selection is cleared even when a different sector was selected, or when the given one
     * was not in the list.
     */
    fun removeObstacle(obstacle: LandDetail.Sector) {
        val list = land.sectors
        if (list.contains(obstacle)) list.remove(obstacle)
        selectObstacle(-1)
        updateCrossPoints()
        updateObstacleArea()
        notifyListeners()
    }

    fun removeRecord(record: LandDetail.Stage) {
        val list = land.stages
        if (list.contains(record)) list.remove(record)
        selectRecord(-1)
        updateRecordMetrics()
        notifyListeners()
    }

    /**
     * Replaces every segment with a single CALCULATE segment built from all stage points. Points
     * are projected onto a flat plane in metres, boxed, widened, and projected back. With no
     * stages or no stage points, the segment has no points and polygonArea receives an empty list.
     */
    fun calculateBoundary(): LandDetail.Segment {
        land.segments.clear()
        // Envelope of all recorded points, buffered by 10 m
        val lines = ArrayList<GeoPoint2>()
        val stages = land.stages
        if (!stages.isEmpty()) {
            val origin = LatLng(0.0, 0.0)
            // The reference is latitude 0, longitude 0, so cos gives 1 and lenAtLat equals
            // 6.378137E06. x and y are then scaled alike, at 6.378137E06 * π / 180 metres per
            // degree.
            val lenAtLat = cos(origin.latitude * Math.PI / 180.0) * 6.378137E06
            val geometryFactory = JtsHelper.getGeometryFactory()
            val geos = ArrayList<Geometry>()
            for (rec in stages) {
                for (pos in rec.recordPoints) {
                    val latlng = LatLng(pos.latitude, pos.longitude)
                    val point = Point(
                        (latlng.longitude - origin.longitude) * lenAtLat * Math.PI / 180.0,
                        (latlng.latitude - origin.latitude) * 6.378137E06 * Math.PI / 180.0
                    )
                    val geometry: Geometry = geometryFactory.createPoint(Coordinate(point.x, point.y))
                    geos.add(geometry)
                }
            }
            val geometryCollection =
                geometryFactory.createGeometryCollection(geos.toTypedArray())
            if (!geometryCollection.isEmpty) {
                // The envelope is the axis-aligned bounding rectangle of the points. It collapses
                // to a point or a line when the points do not span both axes.
                val envelope = geometryCollection.envelope
                val bufferParameters = BufferParameters()
                bufferParameters.setEndCapStyle(BufferParameters.CAP_SQUARE)
                bufferParameters.setJoinStyle(BufferParameters.JOIN_MITRE)
                bufferParameters.setMitreLimit(15.0)
                // A mitre join on a rectangle keeps its corners square. For example, a 100 m by 50
                // m envelope becomes a 120 m by 70 m rectangle. A single point becomes a 20 m
                // square because of the square end cap.
                val buffer: Geometry =
                    BufferOp.bufferOp(envelope, 10.0, bufferParameters)
                // A JTS polygon lists its first coordinate again at the end, so the stored
                // boundary repeats its first point as its last.
                for (coord in buffer.coordinates) {
                    val point = Point(coord.x, coord.y)
                    val lonDelta = point.x * 180.0 / (Math.PI * lenAtLat)
                    // 2.0037508342789244E07 equals π times 6.378137E06, so this undoes the forward
                    // latitude scale exactly.
                    val latDelta = point.y * 180.0 / 2.0037508342789244E07
                    lines.add(LatLng(latDelta + origin.latitude, origin.longitude + lonDelta))
                }
            }
        }
        val boundary = this.createBoundary()
        boundary.kind = BoundEnum.CALCULATE.type
        // Id 1 is always used, because the segment list was cleared above, leaving this as its
        // only entry.
        boundary.id = 1L
        for (pt in lines) {
            val alt = RecordPoint()
            alt.setLatitude(pt.latitude)
            alt.setLongitude(pt.longitude)
            boundary.recordPoints.add(alt)
        }
        boundary.detail.areaSize = GeometryUtils.polygonArea(boundary.recordPoints)
        return boundary
    }

    /**
     * Stores a new DirectLine built from the argument's start and end, not the argument object
     * itself. updateBoundaryArea sets this field back to null, so any later boundary edit discards
     * it.
     */
    fun setDirectLine(directLine: DirectLine) {
        val settings: LandDetail.Settings = land.settings
        settings.directLine = DirectLine(directLine.start, directLine.end)
        notifyListeners()
    }

    fun setLandSource(landSourceEnum: LandSourceEnum) {
        // Source types are combined as bit flags. This only adds the given flag and never removes
        // one already set.
        land.sourceType = land.sourceType or landSourceEnum.type
    }

    /**
     * An index outside the list, including the -1 that lastIndex gives for an empty list, clears
     * the selection. selectObstacle and selectRecord behave the same way.
     */
    fun selectPath(index: Int) {
        val paths = land.tracks
        selectedPath = if (index < 0 || index >= paths.size) null else paths[index]
    }

    fun selectLastPath() {
        selectPath(land.tracks.lastIndex)
    }

    fun selectObstacle(index: Int) {
        val list = land.sectors
        selectedObstacle = if (index < 0 || index >= list.size) null else list[index]
    }

    fun selectLastObstacle() {
        selectObstacle(land.sectors.lastIndex)
    }

    fun selectRecord(index: Int) {
        val list = land.stages
        selectedRecord = if (index < 0 || index >= list.size) null else list[index]
    }

    fun selectLastRecord() {
        selectRecord(land.stages.lastIndex)
    }

    fun addListener(onLandUpdateListener: LandUpdateListener) {
        if (!listeners.contains(onLandUpdateListener)) listeners.add(onLandUpdateListener)
    }

    /** Binds the editing host: it hears every change of this land. */
    fun bind(host: LandUpdateListener) = addListener(host)

    /**
     * Returns the points where the closed ring through the vertices crosses itself, each tagged
     * with the given id and type. On any exception it returns the crossings found so far.
     */
    fun computeCrossPoints(vertices: List<LatLng>, id: String?, type: Int): List<CrossPoint> {
        val crossList = ArrayList<CrossPoint>()
        // Two or fewer vertices cannot close a ring that crosses itself, so the result is empty.
        if (vertices.size <= 2) return crossList
        val geoFac: GeometryFactory
        val ref: LatLng
        val earth: Double
        val coords: Array<Coordinate?>
        try {
            geoFac = JtsHelper.getGeometryFactory()
            ref = vertices[0]
            // Vertices are projected to metres relative to the first vertex. Longitude is scaled
            // by the cosine of that vertex's latitude.
            earth = cos(ref.latitude * Math.PI / 180.0) * 6.378137E06
            coords = arrayOfNulls(vertices.size + 1)
        } catch (ex: Exception) {
            ex.printStackTrace(); return crossList
        }
        for (i in vertices.indices) {
            val gp = (try { vertices[i] } catch (ex: Exception) {
                ex.printStackTrace(); return crossList
            })
            try {
                val cp = Point(
                    (gp.longitude - ref.longitude) * earth * Math.PI / 180.0,
                    (gp.latitude - ref.latitude) * 6.378137E06 * Math.PI / 180.0
                )
                coords[i] = Coordinate(cp.x, cp.y)
            } catch (ex: Exception) {
                ex.printStackTrace(); return crossList
            }
        }
        val edges = ArrayList<LineString>()
        try {
            // The extra slot repeats the first coordinate so the ring closes, and that closing
            // edge becomes the last entry in edges.
            coords[vertices.size] = coords[0]
            val poly = geoFac.createPolygon(coords)
            // A ring that does not cross itself is simple, so the edge-by-edge search is skipped.
            if (poly.isSimple) return crossList
            for (i in 0 until coords.size - 1) {
                val a = coords[i] ?: continue
                val b = coords[i + 1] ?: continue
                edges.add(geoFac.createLineString(arrayOf(a, b)))
            }
        } catch (ex: Exception) {
            ex.printStackTrace(); return crossList
        }
        for (i in edges.indices) {
            val a = (try { edges[i] } catch (ex: Exception) {
                ex.printStackTrace(); return crossList
            })
            for (j in edges.indices) {
                // Each unordered pair is tested once, and neighbouring edges, which always share a
                // vertex, are left out. For the ring (0,0),(1,1),(1,0),(0,1), only the pair of
                // edges 0 and 2 meets, at (0.5,0.5), giving one cross point. Pair 0 and 3 is
                // excluded just below.
                if (j < i + 2) continue
                // first and last edges share the closing vertex
                if (i == 0 && j == edges.size - 1) continue
                try {
                    val b = edges[j]
                    if (!a.intersects(b)) continue
                    val intersection = a.intersection(b)
                    if (intersection.isEmpty) continue
                    // Only the first coordinate of the intersection is kept. Overlapping collinear
                    // edges therefore yield a single point.
                    val coord = intersection.coordinate
                    val cpPt = Point(coord.x, coord.y)
                    val latDelta = cpPt.y * 180.0 / 2.0037508342789244E07
                    val lonDelta = cpPt.x * 180.0 / (earth * Math.PI)
                    val latlng = LatLng(ref.latitude + latDelta, ref.longitude + lonDelta)
                    val entry = CrossPoint()
                    entry.setId(id)
                    entry.setType(type)
                    entry.setLongitude(latlng.longitude)
                    entry.setLatitude(latlng.latitude)
                    crossList.add(entry)
                } catch (ex: Exception) {
                    ex.printStackTrace(); return crossList
                }
            }
        }
        return crossList
    }

    /**
     * Rebuilds land.crossPoints from scratch. Type 1 covers only the first segment, tagged with
     * the land's fieldGuid. Type 2 covers each sector and type 3 each track, each tagged with its
     * id as text. Stages and samples are not checked.
     */
    fun updateCrossPoints() {
        val cpList = land.crossPoints
        cpList.clear()
        val boundaries = land.segments
        if (!boundaries.isEmpty()) {
            val name = land.fieldGuid
            val verts = ArrayList<LatLng>()
            for (p in boundaries[0].recordPoints) {
                verts.add(LatLng(p.latitude, p.longitude))
            }
            cpList.addAll(ArrayList(computeCrossPoints(verts, name, 1)))
        }
        for (o in land.sectors) {
            val verts = ArrayList<LatLng>()
            for (p in o.recordPoints) {
                verts.add(LatLng(p.latitude, p.longitude))
            }
            cpList.addAll(computeCrossPoints(verts, o.id.toString(), 2))
        }
        for (r in land.tracks) {
            val verts = ArrayList<LatLng>()
            for (p in r.recordPoints) {
                verts.add(LatLng(p.latitude, p.longitude))
            }
            cpList.addAll(computeCrossPoints(verts, r.id.toString(), 3))
        }
    }

    /**
     * Only the first segment is checked. A calculated boundary is removed completely, so the next
     * boundary point starts a recorded one, while a recorded boundary is left as it is.
     */
    fun clearCalculatedBoundary() {
        val list = land.segments
        if (list.isEmpty()) return
        val entry = list[0]
        if (entry.kind == BoundEnum.CALCULATE.type) {
            list.clear()
            currentBoundary = null
        }
    }

    fun clearSecondaryData() {
        land.zones.clear()
    }

    /**
     * The getters return the first segment's own lists, so these calls empty the stored split
     * lines and regions. Without a segment they clear throwaway lists.
     */
    fun clearLists() {
        getBoundaryLines().clear()
        getBoundaryAreas().clear()
    }

    fun notifyListeners() {
        // Listeners run later on the executor thread, not on the caller's thread, and they iterate
        // a copy of the listeners list taken at the call.
        val snapshot = ArrayList(listeners)
        val t = Runnable {
            for (l in snapshot) l.onLandUpdated(land)
        }
        executor.execute(t)
    }

    /**
     * Any status code not listed, and also INIT's own code, gives INIT.
     */
    fun getLandStatus(): LandStatusEnum {
        return when (land.statusCode) {
            LandStatusEnum.INIT.type -> LandStatusEnum.INIT
            LandStatusEnum.EDIT.type -> LandStatusEnum.EDIT
            LandStatusEnum.SYNC.type -> LandStatusEnum.SYNC
            else -> LandStatusEnum.INIT
        }
    }

    fun getLandType(): LandEnum {
        return when (land.landType) {
            LandEnum.STANDER.type -> LandEnum.STANDER
            LandEnum.SPOT.type -> LandEnum.SPOT
            LandEnum.CUSTOM.type -> LandEnum.CUSTOM
            else -> LandEnum.UNKNOWN
        }
    }

    /**
     * Gives -1 both when nothing is selected and when the selected sector is no longer in the
     * list.
     */
    fun getObstacleIndex(): Int {
        return if (selectedObstacle == null) -1 else land.sectors.indexOf(selectedObstacle)
    }

    fun getRecordIndex(): Int {
        return if (selectedRecord == null) -1 else land.stages.indexOf(selectedRecord)
    }

    /**
     * Returns the live list stored in the first segment's detail, so changes made through it
     * change the land. When there is no segment, a new empty list is returned.
     */
    fun getBoundaryLines(): MutableList<SplitLine> {
        val bounds = land.segments
        if (bounds.isEmpty()) return ArrayList()
        return try {
            bounds[0].detail.splitLines
        } catch (ex: Exception) {
            ex.printStackTrace()
            ArrayList()
        }
    }

    fun getBoundaryAreas(): MutableList<Route2> {
        val bounds = land.segments
        if (bounds.isEmpty()) return ArrayList()
        return try {
            bounds[0].detail.splitRegions
        } catch (ex: Exception) {
            ex.printStackTrace()
            ArrayList()
        }
    }

    /**
     * True only when the first segment is a RECORD boundary with no points. updateRecordMetrics
     * treats that like having no boundary.
     */
    fun isEmptyRecordBoundary(): Boolean {
        val bounds = land.segments
        if (!bounds.isEmpty()) {
            val b = bounds[0]
            if (b.kind == BoundEnum.RECORD.type && b.recordPoints.isEmpty()) return true
        }
        return false
    }

    /**
     * New ids are one more than the id of the last element, not the largest. For ids 1, 2, 5 the
     * next id is 6. An empty list starts at 1. createPath, createObstacle and createRecord number
     * their items the same way.
     */
    fun createBoundary(): LandDetail.Segment {
        val b = LandDetail.Segment()
        b.kind = BoundEnum.RECORD.type
        val list = land.segments
        if (!list.isEmpty()) {
            b.id = list.last().id + 1
        } else {
            b.id = 1L
        }
        list.add(b)
        return b
    }

    fun createPath(): LandDetail.Track {
        val p = LandDetail.Track()
        val list = land.tracks
        if (!list.isEmpty()) {
            p.id = list.last().id + 1
        } else {
            p.id = 1L
        }
        list.add(p)
        return p
    }

    fun createObstacle(): LandDetail.Sector {
        val o = LandDetail.Sector()
        val list = land.sectors
        if (!list.isEmpty()) {
            o.id = list.last().id + 1
        } else {
            o.id = 1L
        }
        list.add(o)
        return o
    }

    fun createRecord(): LandDetail.Stage {
        val r = LandDetail.Stage()
        val list = land.stages
        if (!list.isEmpty()) {
            r.id = list.last().id + 1
        } else {
            r.id = 1L
        }
        list.add(r)
        return r
    }

    /**
     * The area is 0 when there is no current boundary, and both the segment and land.area receive
     * it. Boundary edits also drop the direct line, the zones and the split lines and regions,
     * since those depend on the old outline.
     */
    fun updateBoundaryArea() {
        val settings = land.settings
        settings.directLine = null
        var area = 0.0
        if (currentBoundary != null) {
            val pts = ArrayList<LatLng>()
            for (p in currentBoundary!!.recordPoints) {
                pts.add(LatLng(p.latitude, p.longitude))
            }
            area = GeoMath.polygonArea(pts)
        }
        if (currentBoundary != null) {
            val detail = currentBoundary!!.detail
            detail.areaSize = area
        }
        land.area = area
        clearSecondaryData()
        clearLists()
    }

    /**
     * Track and sector area edits clear the same derived data as boundary edits, even when nothing
     * is selected.
     */
    fun updatePathArea() {
        if (selectedPath != null) {
            val pts = selectedPath!!.recordPoints
            val pts2 = pts.map { LatLng(it.latitude, it.longitude) }
            val area = GeoMath.polygonArea(pts2)
            selectedPath?.detail?.areaSize = area
        }
        clearSecondaryData()
        clearLists()
    }

    fun updateObstacleArea() {
        if (selectedObstacle != null) {
            val pts = selectedObstacle!!.recordPoints
            val pts2 = pts.map { LatLng(it.latitude, it.longitude) }
            val area = GeoMath.polygonArea(pts2)
            selectedObstacle?.detail?.areaSize = area
        }
        clearSecondaryData()
        clearLists()
    }

    /**
     * Refreshes the calculated boundary when needed, then updates the selected stage's statistics.
     * Which statistics are updated depends on the land type's ordinal.
     */
    fun updateRecordMetrics() {
        val bounds = land.segments
        // Unless the first segment is a RECORD boundary that has points, the boundary is rebuilt
        // from all stage points. This happens on every stage edit, and it replaces any empty
        // RECORD segment.
        if (bounds.isEmpty() || bounds[0].kind != BoundEnum.RECORD.type || isEmptyRecordBoundary()) {
            currentBoundary = calculateBoundary()
            updateBoundaryArea()
        }
        // Only ordinals 2 and 3 update statistics. Other land types leave the stage stats
        // unchanged.
        when (getLandType().ordinal) {
            3 -> {
                val rec = selectedRecord
                if (rec != null) {
                    val pts = rec.recordPoints
                    val list = ArrayList<LatLng>()
                    for (p in pts) {
                        list.add(LatLng(p.latitude, p.longitude))
                    }
                    // The stage's points are treated as an open path, so only the length is
                    // stored.
                    rec.stats.length = GeoMath.pathLength(list)
                }
            }
            2 -> {
                val rec = selectedRecord
                if (rec != null) {
                    val pts = rec.recordPoints
                    // A stage with no points gets a zero centre and zero radius.
                    if (pts.isEmpty()) {
                        val stats = rec.stats
                        stats.center.lng = 0.0
                        stats.center.lat = 0.0
                        stats.radius = 0.0
                    } else {
                        // The centre altitude is the highest altitude among the stage's points.
                        // For example, altitudes 3, 9 and 5 give 9.
                        var maxAltitude = 0.0
                        if (pts.size > 0) {
                            try {
                                maxAltitude = pts[0].altitude
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        for (p in pts) {
                            if (maxAltitude < p.altitude) maxAltitude = p.altitude
                        }
                        val center = rec.stats.center
                        center.alt = maxAltitude
                        when {
                            pts.size == 1 -> {
                                center.lng = pts[0].longitude
                                center.lat = pts[0].latitude
                                selectedRecord?.stats?.radius = 1.0
                            }
                            // Two points give their midpoint as the centre and the distance to the
                            // first point as the radius. So (0,0) and (0,2) give centre (0,1) with
                            // a radius equal to the distance from (0,1) to (0,0).
                            pts.size == 2 -> {
                                val p = LatLng((pts[0].latitude + pts[1].latitude) / 2,
                                    (pts[0].longitude + pts[1].longitude) / 2)
                                center.lng = p.longitude
                                center.lat = p.latitude
                                selectedRecord?.stats?.radius = GeoMath.distance(p, pts[0])
                            }
                            pts.size >= 3 -> {
                                // The circle's x is stored as latitude, y as longitude and z as
                                // radius.
                                val v3 = GeometryUtils.boundingCircle(pts)
                                center.lng = v3.y
                                center.lat = v3.x
                                selectedRecord?.stats?.radius = v3.z
                            }
                            else -> {
                                center.lng = 0.0
                                center.lat = 0.0
                                selectedRecord?.stats?.radius = 0.0
                            }
                        }
                    }
                }
            }
            else -> { }
        }
    }
}
