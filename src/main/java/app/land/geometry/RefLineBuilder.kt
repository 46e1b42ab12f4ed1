/*
 * Turns a field's reference direction line into a back-and-forth set of parallel route lines and
 * tags each segment with a route type. buildRefLines stretches and offsets the direction line,
 * steps parallel offsets to both sides until they stop hitting the shrunk boundary, and alternates
 * their direction. It then cuts them against obstacles with LineNetworkOp and splits internal
 * segments around buffered non-spraying regions. toRefPoints projects the result to lat/lng zones.
 * Progress goes to the listener through callbackExecutor, while the build itself runs on the
 * calling thread.
 */
package app.land.geometry

import app.geometry.clip.LineNetworkOp
import app.mapping.MappingRepository
import app.land.model.LandDetail
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.Geometry
import com.vividsolutions.jts.geom.GeometryFactory
import com.vividsolutions.jts.geom.LineString
import com.vividsolutions.jts.geom.MultiLineString
import com.vividsolutions.jts.geom.Polygon
import com.vividsolutions.jts.geom.util.AffineTransformation
import com.vividsolutions.jts.operation.buffer.BufferParameters
import com.vividsolutions.jts.operation.buffer.OffsetCurveBuilder
import com.vividsolutions.jts.operation.overlay.OverlayOp
import com.ralranix.agri.mapping.model.RefPoint
import com.xaircraft.support.math.jts.JtsHelper
import app.geo.mixer.GeometryHelper as GeometryUtil
import java.util.concurrent.Executor

/**
 * Tags stored in each segment's userData during splitting; toRefPoints reads them back as RefPoint
 * types.
 */
private const val INTERNAL_FLAG = 1
private const val NAVIGATION_FLAG = 2
private const val NONE_FLAG = 2
private const val NONSPRAYING_FLAG = 4

class RefLineBuilder(val pathRoute: LandGeometry) {

  /**
   * 路径引导线构建结果
   */
  interface RouteCallback {

    /**
     * 构建完成
     */
    fun onResult(result: List<LandDetail.Zone>)

    /**
     * 执行进度
     */
    fun onProgress(progress: Int)

    /**
     * 执行错误
     */
    fun onError(error: Exception)
  }

  /**
   * Creates every geometry here, so the results share the precision model that the
   * OffsetCurveBuilder below uses.
   */
  val geometryFactory: GeometryFactory = JtsHelper.getGeometryFactory()

  val backgroundExecutor: Executor = MappingRepository.serverRegistry.cache.diskIO
  val callbackExecutor: Executor = MappingRepository.serverRegistry.cache.mainThread

  /**
   * Optional; when it is null, the progress posts do nothing.
   */
  var listener: RouteCallback? = null

  /**
   * Synchronous: a RuntimeException from an unhandled split shape propagates to the caller and
   * does not reach listener.onError.
   */
  fun buildRefLines(): List<List<LineString>> {
    val result = arrayListOf<LineString>()

    callbackExecutor.execute {
      listener?.onProgress(10)
    }

    val bufferedLines = arrayListOf<Geometry>()
    val builder = OffsetCurveBuilder(
      geometryFactory.precisionModel,
      BufferParameters()
    )

    // 方向引导线
    var directLine =
      run {
        val line = pathRoute.directLine
        val length = line.length
        val c = line.centroid
        // Scales about the centroid so the line extends well past any field; for example, length
        // 100 gives factor 30000/100*2+1 = 601, which makes it 60100 long.
        val tr = AffineTransformation.scaleInstance(30000 / length * 2.0 + 1.0, 30000 / length * 2.0 + 1.0, c.x, c.y)
        tr.transform(line) as LineString
      }

    // 可用区域
    val boundary = GeometryUtil.buffer(
      pathRoute.boundPolygon,
      -pathRoute.spacing + 0.05
    )

    // 构建正向引导线
    val negativeLines = arrayListOf<Geometry>()

    val minX = pathRoute.minX

    val spacing = pathRoute.spacing

    // 方向引导线与可用区域不相交时向两侧偏移
    run {
      // Tries one side first, then the opposite offset; if neither meets the boundary, the
      // stretched line is kept as is.
      val line = geometryFactory.createLineString(
        builder.getOffsetCurve(
          directLine.coordinates,
          -spacing - 0.05 - 0.01
        )
      )
      if (boundary.intersects(line)) {
        directLine = line
      } else {
        val line = geometryFactory.createLineString(
          builder.getOffsetCurve(
            directLine.coordinates,
            spacing + 0.05 + 0.01
          )
        )
        if (boundary.intersects(line)) {
          directLine = line
        }
      }
    }

    // 对称心线
    println("TAG directLine:" + directLine.toText())
    println("TAG boundary:" + boundary.toText())

    var i = 0
    // Counts misses rather than consecutive misses: the loop ends at the third offset that misses
    // the boundary, because more goes 2, 1, 0, -1.
    var more = 2

    do {
      // Offsets grow by minX per step on one side; i = 0 gives the line just 0.05 off the centre.
      val distance = -minX * i - 0.05
      val refLine = geometryFactory.createLineString(
        builder.getOffsetCurve(
          directLine.coordinates,
          distance
        )
      )
      i++
      if (boundary.intersects(refLine)) {
        val interResult = boundary.intersection(refLine)
        // Any other intersection type, such as a point, is dropped silently.
        when (interResult) {
          is LineString -> {
            val line = interResult
            negativeLines.add(line)
          }
          is MultiLineString -> {
            // Joins every piece's coordinates into one line, so gaps between pieces become
            // straight bridges.
            val line = geometryFactory.createLineString(interResult.coordinates)
            negativeLines.add(line)
          }
        }
      } else {
        more--
      }
    } while (more >= 0)

    callbackExecutor.execute {
      listener?.onProgress(40)
    }

    // 构建反向引导线
    val positiveLines = arrayListOf<Geometry>()

    // The near-centre +0.05 offset is used only when the other side produced nothing.
    i = if (negativeLines.size > 0) 1 else 0
    more = 2

    do {
      val distance = i * minX + 0.05
      val refLine = geometryFactory.createLineString(
        builder.getOffsetCurve(
          directLine.coordinates,
          distance
        )
      )
      i++
      if (boundary.intersects(refLine)) {
        val interResult = boundary.intersection(refLine)
        when (interResult) {
          is LineString -> {
            val line = interResult
            positiveLines.add(line)
          }
          is MultiLineString -> {
            val line = geometryFactory.createLineString(interResult.coordinates)
            positiveLines.add(line)
          }
        }
      } else {
        more--
      }
    } while (more >= 0)

    // Reversing puts the outermost negative line first, so the combined list runs in order across
    // the field from one side to the other.
    negativeLines.reverse()
    bufferedLines.addAll(negativeLines)
    bufferedLines.addAll(positiveLines)

    println("TAG refLine number:" + bufferedLines.size)

    // 方向调整
    val refLines = ArrayList<LineString>()

    for (index in 0 until bufferedLines.size) {
      val line = bufferedLines[index] as LineString
      if (index % 2 == 1) {
        refLines.add(line.reverse() as LineString)
      } else {
        refLines.add(line)
      }
    }

    println("TAG reverse refLine number:" + refLines.size)

    callbackExecutor.execute {
      listener?.onProgress(70)
    }

    // 剪切布点导航线
    val allResult = arrayListOf<List<LineString>>()

    // Must be fully configured before lineSubtract; tolerance and radius come from heading and
    // spacing.
    val mixer = LineNetworkOp()
    mixer.mergeTolerance = pathRoute.heading
    mixer.bufferRadius = pathRoute.spacing
    mixer.setBoundary(pathRoute.boundPolygon)
    mixer.setPolygons(pathRoute.obstaclePolygons)
    mixer.setShape(LoadCallbackAdapter(this))

    refLines.forEach {
      val shapeLines = mixer.lineSubtract(it)
      // Lines with no surviving pieces are dropped, so allResult can be shorter than refLines.
      if (!shapeLines.isEmpty()) {
        allResult.add(shapeLines)
      }
      val coords = mutableListOf<Coordinate>()
      shapeLines.forEach {
        coords.addAll(it.coordinates.toList())
      }
      val l = geometryFactory.createLineString(coords.toTypedArray())
      println(l.toText())
    }

    // 处理非喷洒区
    run {
      // 合并非喷洒区安全区域
      var unSafeAreas: Geometry? = null
      for (unSafeArea in pathRoute.regionPolygons) {
        // Each region grows by maxX as a safety margin, and overlapping margins are unioned into
        // one geometry.
        val curArea = GeometryUtil.buffer(unSafeArea, pathRoute.maxX) as Polygon
        if (null == unSafeAreas) {
          unSafeAreas = curArea
        } else {
          unSafeAreas = OverlayOp.overlayOp(unSafeAreas, curArea, OverlayOp.UNION)
        }
      }

      println("非喷洒区安全区域=${unSafeAreas?.toText()}")

      // 生成部分航线避开喷洒区
      val result = arrayListOf<List<LineString>>()

      if (null == unSafeAreas) {
        result.addAll(allResult)
      } else {
        allResult.forEach {
          val line = arrayListOf<LineString>()

          it.forEach loop@{ segment ->

            // 跳过空航段
            if (segment.isEmpty || segment.coordinates.size < 2) {
              return@loop
            }

            // Only segments tagged INTERNAL_FLAG are split; everything else, including untagged
            // segments, passes through unchanged.
            var flag = segment.userData

            // 判断是测试航线还是内部航线
            if (flag == INTERNAL_FLAG && unSafeAreas.intersects(segment)) {
              if (unSafeAreas.contains(segment)) {
                segment.userData = NONSPRAYING_FLAG
                line.add(segment)
              } else {
                // pos is the part inside the unsafe area and neg is the part outside it.
                val pos = segment.intersection(unSafeAreas)
                val neg = segment.difference(unSafeAreas)

                if (pos is LineString && neg is LineString) {
                  println("避开非喷洒区方式1 航段=${segment.toText()}")
                  neg.userData = INTERNAL_FLAG
                  pos.userData = NONSPRAYING_FLAG
                  val startPoint = segment.startPoint

                  val point = geometryFactory.createPoint(Coordinate(startPoint.x, startPoint.y))
                  // Ordering follows the segment's own start: if it begins inside, the
                  // non-spraying part goes first.
                  if (unSafeAreas.contains(point)) {
                    line.add(pos)
                    line.add(neg)
                    return@loop;
                  }

                  line.add(neg)
                  line.add(pos)
                } else if (pos is MultiLineString && neg is LineString) {
                  println("避开非喷洒区方式2 航段=${segment.toText()}")
                  val count = pos.numGeometries

                  // Runs count+1 steps and puts the single outside piece after the first inside
                  // piece; with count 2 the order is pos[0], neg, pos[1].
                  for (i in 0..count) {
                    if (i == 1) {
                      neg.userData = INTERNAL_FLAG
                      line.add(neg)
                      continue
                    }
                    val index = if (i > 1) i - 1 else i;
                    val curLine = pos.getGeometryN(index) as LineString
                    curLine.userData = NONSPRAYING_FLAG
                    line.add(curLine)
                  }
                } else if (pos is MultiLineString && neg is MultiLineString) {
                  println("避开非喷洒区方式3 航段=${segment.toText()}")

                  val countPos = pos.numGeometries
                  val countNeg = neg.numGeometries

                  val count = if (countPos > countNeg) countPos else countNeg

                  val startPoint = segment.startPoint
                  val point = geometryFactory.createPoint(Coordinate(startPoint.x, startPoint.y))
                  // Alternates pieces, starting with whichever side contains the segment's start
                  // point.
                  if (unSafeAreas.contains(point)) {
                    for (i in 0..count) {
                      if (i < countPos) {
                        val curLine = pos.getGeometryN(i) as LineString
                        curLine.userData = NONSPRAYING_FLAG
                        line.add(curLine)
                      }

                      if (i < countNeg) {
                        val curLine = neg.getGeometryN(i) as LineString
                        curLine.userData = INTERNAL_FLAG
                        line.add(curLine)
                      }
                    }
                  } else {
                    for (i in 0..count) {
                      if (i < countNeg) {
                        val curLine = neg.getGeometryN(i) as LineString
                        curLine.userData = INTERNAL_FLAG
                        line.add(curLine)
                      }

                      if (i < countPos) {
                        val curLine = pos.getGeometryN(i) as LineString
                        curLine.userData = NONSPRAYING_FLAG
                        line.add(curLine)
                      }
                    }
                  }

                } else if (pos is LineString && neg is MultiLineString) {
                  println("避开非喷洒区方式4 航段=${segment.toText()}")
                  val count = neg.numGeometries

                  // Mirrors case 2: the single inside piece goes after the first outside piece.
                  for (i in 0..count) {
                    if (i == 1) {
                      pos.userData = NONSPRAYING_FLAG
                      line.add(pos)
                      continue
                    }
                    val index = if (i > 1) i - 1 else i;
                    val curLine = neg.getGeometryN(index) as LineString
                    curLine.userData = INTERNAL_FLAG
                    line.add(curLine)
                  }
                } else {
                  throw RuntimeException("can not handle the data")
                }
              }
            } else {
              line.add(segment)
            }
          }

          result.add(line)
        }
      }

      println("TAG result refLine number:" + result.size)

      // Returns from buildRefLines itself, not only from the run block.
      return result
    }
  }

  /**
   * Each inner list becomes one zone, and all its lines' coordinates are concatenated in order, so
   * shared endpoints can repeat.
   */
  fun toRefPoints(geoObj: List<List<LineString>>): List<LandDetail.Zone> = geoObj.mapTo(ArrayList()) { it ->
    LandDetail.Zone().apply {
      it.forEach { line ->
        val flag = line.userData
        var type = NAVIGATION_FLAG
        // Null or non-Int tags fall back to NAVIGATION_FLAG.
        if (null == flag || flag !is Int || flag == NONE_FLAG) {
          // 保持默认类型
        } else if (flag == INTERNAL_FLAG) {
          // 内部航线
          type = INTERNAL_FLAG
        } else if (flag == NONSPRAYING_FLAG) {
          // 非喷洒航线
          type = NONSPRAYING_FLAG
        }

        val coords = line.coordinates
        coords.forEach { coordinate ->
          val point = pathRoute.projection.offset(coordinate.x, coordinate.y)
          points += RefPoint().apply {
            this.type = type
            this.latitude = point.latitude
            this.longitude = point.longitude
          }
        }
      }
    }
  }.filter {
    // Drops zones that cannot form a line.
    it.points.size >= 2
  }
}
