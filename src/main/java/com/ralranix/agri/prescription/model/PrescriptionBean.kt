/*
 * Holds a raster prescription map: a geographic rectangle given by an origin corner and an end
 * corner, split into rows × columns cells that each carry one float weight, plus header metadata.
 * The companion converts it to and from a binary form made of a fixed 256-byte header followed by
 * the weights as 4-byte floats, in row-major order. getThinning resamples the grid to a coarser
 * cell size. It pads the extents to whole cells, moves the end corner to match, and hands each
 * block of source cells to a WeightCalculator; it can also overwrite the receiver with the result.
 */
package com.ralranix.agri.prescription.model

import androidx.annotation.Keep
import app.prescription.calc.ModeWeightCalculator
import app.prescription.calc.WeightCalculator
import app.util.ByteBuffer2
import com.google.gson.annotations.SerializedName
import com.xaircraft.support.geo.LatLng
import com.xaircraft.support.geo.Point
import java.math.BigDecimal
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min

/**
 * The fields are mutable and shared with whoever holds the bean; weights is expected to hold rows
 * * columns values in row-major order, which from() checks.
 */
@Keep
class PrescriptionBean {

  companion object {
    /**
     * The fields are read in the same order and with the same widths as toBytes writes them, so
     * the two must be changed together.
     */
    fun from(buffer: ByteArray): PrescriptionBean {
      // The header alone is 256 bytes, so a shorter array cannot hold even an empty grid.
      require(buffer.size >= 256) { "Invalid buffer size" }
      val byteBuffer = ByteBuffer2(buffer)
      val bean = PrescriptionBean()
      // The header fields take 4 + 4×8 + 4 + 4 + 4×16 + 8 + 8 + 4×4 + 4 + 4 = 148 bytes; the 108
      // skipped below bring the reader to offset 256.
      bean.version = byteBuffer.readFloat() // version
      bean.originLng = byteBuffer.readDouble() // originLng
      bean.originLat = byteBuffer.readDouble() // originLat
      bean.originEndLng = byteBuffer.readDouble() // originEndLng
      bean.originEndLat = byteBuffer.readDouble() // originEndLat
      bean.width = byteBuffer.readFloat() // width
      bean.height = byteBuffer.readFloat() // height
      // Each text field has a fixed 16-byte slot and is decoded with the platform default charset.
      bean.dataSource = String(byteBuffer.readBytes(16)) // dataSource
      bean.dataType = String(byteBuffer.readBytes(16)) // dataType
      bean.visualAlgorithmType = String(byteBuffer.readBytes(16)) // visualAlgorithmType
      bean.prescriptionType = String(byteBuffer.readBytes(16)) // prescriptionType
      bean.date = byteBuffer.readLong() // date
      bean.resolution = byteBuffer.readDouble() // resolution
      bean.weightNull = byteBuffer.readFloat() // weightNull
      bean.weightMax = byteBuffer.readFloat() // weightMax
      bean.weightMin = byteBuffer.readFloat() // weightMin
      bean.weightAvg = byteBuffer.readFloat() // weightAvg
      // The next two values are stored unsigned and narrowed to Int here.
      bean.rows = byteBuffer.readUnsignedInt().toInt() // rows
      bean.columns = byteBuffer.readUnsignedInt().toInt() // cols
      // The 108 reserved bytes are not read; the weights start right after them.
      byteBuffer.skip(108)

      // calc width and height
      val columns = bean.columns
      val rows = bean.rows
      val start = LatLng(bean.originLat, bean.originLng)
      // The stored width, height and resolution are replaced by values computed from the corners:
      // metres east = 6378137·cos(lat)·Δlng·π/180 and metres north = 6378137·Δlat·π/180. At
      // latitude 0, a Δlng of 0.001° gives about 111.3 m.
      val cr = 6378137 * cos(start.latitude * PI / 180)
      val end = LatLng(bean.originEndLat, bean.originEndLng)
      val p = Point(
          cr * (end.longitude - start.longitude) * PI / 180,
          6378137 * (end.latitude - start.latitude) * PI / 180
      )
      bean.width = abs(p.x.toFloat())
      bean.height = abs(p.y.toFloat())
      // Resolution becomes metres per column in east-west terms; with zero columns the Float
      // division gives Infinity rather than throwing.
      bean.resolution = (bean.width / bean.columns).toDouble()

      // weights
      val weightCount = (buffer.size - 256) / 4
      require(columns * rows == weightCount) {
        "invalid number of weight, " +
            "columns=$columns, rows=$rows, " +
            "but number of weight is $weightCount"
      }
      // Weights are read in file order, so index = row × columns + column.
      val weights = ArrayList<Float>(weightCount)
      repeat(weightCount) {
        weights.add(byteBuffer.readFloat())
      }
      bean.weights = weights.toMutableList()
      return bean
    }

    /**
     * Mirrors from(): the same field order and widths, and a buffer of 256 header bytes plus 4
     * bytes per weight.
     */
    fun toBytes(bean: PrescriptionBean): ByteArray {
      val byteBuffer = ByteBuffer2(256 + bean.weights.size * 4)
      byteBuffer.writeFloat(bean.version)
      byteBuffer.writeDouble(bean.originLng)
      byteBuffer.writeDouble(bean.originLat)
      byteBuffer.writeDouble(bean.originEndLng)
      byteBuffer.writeDouble(bean.originEndLat)
      byteBuffer.writeFloat(bean.width)
      byteBuffer.writeFloat(bean.height)
      // copyInto returns the 16-byte destination, which run hands to writeBytes. UTF-8 text longer
      // than 16 bytes is cut at byte 16, which can split a multi-byte character, and shorter text
      // leaves the remaining bytes zero.
      byteBuffer.writeBytes(ByteArray(16).run {
        bean.dataSource?.toByteArray(Charsets.UTF_8)?.let {
          it.copyInto(this, 0, 0, min(it.size, 16))
        }
      })
      byteBuffer.writeBytes(ByteArray(16).run {
        bean.dataType?.toByteArray(Charsets.UTF_8)?.let {
          it.copyInto(this, 0, 0, min(it.size, 16))
        }
      })
      byteBuffer.writeBytes(ByteArray(16).run {
        bean.visualAlgorithmType?.toByteArray(Charsets.UTF_8)?.let {
          it.copyInto(this, 0, 0, min(it.size, 16))
        }
      })
      byteBuffer.writeBytes(ByteArray(16).run {
        bean.prescriptionType?.toByteArray(Charsets.UTF_8)?.let {
          it.copyInto(this, 0, 0, min(it.size, 16))
        }
      })
      byteBuffer.writeLong(bean.date)
      byteBuffer.writeDouble(bean.resolution)
      byteBuffer.writeFloat(bean.weightNull)
      byteBuffer.writeFloat(bean.weightMax)
      byteBuffer.writeFloat(bean.weightMin)
      byteBuffer.writeFloat(bean.weightAvg)
      byteBuffer.writeUnsignedInt(bean.rows.toLong())
      byteBuffer.writeUnsignedInt(bean.columns.toLong())
      // The skip moves the writer to offset 256, the point where from() begins reading weights.
      byteBuffer.skip(108)
      bean.weights.forEach { weight ->
        byteBuffer.writeFloat(weight)
      }
      // Unlike from(), this writes the stored width, height and resolution without recomputing
      // them from the corners.
      return byteBuffer.buffer()
    }
  }

  @SerializedName("version")
  var version: Float = 0f

  @SerializedName("originLat")
  var originLat: Double = 0.0

  @SerializedName("originLng")
  var originLng: Double = 0.0

  @SerializedName("originEndLat")
  var originEndLat: Double = 0.0

  @SerializedName("originEndLng")
  var originEndLng: Double = 0.0

  @SerializedName("width")
  var width: Float = 0.0f

  @SerializedName("height")
  var height: Float = 0.0f

  @SerializedName("dataSource")
  var dataSource: String? = ""

  @SerializedName("dataType")
  var dataType: String? = ""

  @SerializedName("visualAlgorithmType")
  var visualAlgorithmType: String? = ""

  @SerializedName("prescriptionType")
  var prescriptionType: String? = ""

  @SerializedName("date")
  var date: Long = 0

  @SerializedName("resolution")
  var resolution: Double = 0.0

  @SerializedName("weightNull")
  var weightNull: Float = 0.0f

  @SerializedName("weightMin")
  var weightMin: Float = 0.0f

  @SerializedName("weightMax")
  var weightMax: Float = 0.0f

  @SerializedName("weightAvg")
  var weightAvg: Float = 0.0f

  /**
   * Its size should equal rows × columns; from() and getThinning keep that true.
   */
  @SerializedName("weights")
  var weights: MutableList<Float> = ArrayList()

  @SerializedName("columns")
  var columns: Int = 1

  @SerializedName("rows")
  var rows: Int = 1

  /**
   * Copies every field, and gives the copy its own weights list, so changing one bean's weights
   * leaves the other's list as it was; the strings are immutable and shared.
   */
  fun copy(): PrescriptionBean {
    val it = this
    val bean = PrescriptionBean()
    bean.version = it.version
    bean.originLat = it.originLat
    bean.originLng = it.originLng
    bean.originEndLat = it.originEndLat
    bean.originEndLng = it.originEndLng
    bean.width = it.width
    bean.height = it.height
    bean.dataSource = it.dataSource
    bean.dataType = it.dataType
    bean.visualAlgorithmType = it.visualAlgorithmType
    bean.prescriptionType = it.prescriptionType
    bean.date = it.date
    bean.resolution = it.resolution
    bean.weightNull = it.weightNull
    bean.weightMin = it.weightMin
    bean.weightMax = it.weightMax
    bean.weightAvg = it.weightAvg
    bean.weights = it.weights
    bean.columns = it.columns
    bean.rows = it.rows
    bean.weights = it.weights.toMutableList()
    return bean
  }

  /**
   * @param newResolution 单位 米
   * @param reserve 是否保留处方图精简结果
   *
   */
  fun getThinning(newResolution: Double, reserve: Boolean, thinningType: WeightCalculator = ModeWeightCalculator()): PrescriptionBean {
    // Thinning only coarsens the grid: for example, going from 0.5 m to 10 m cells is allowed, but
    // 10 m to 0.5 m throws IllegalArgumentException.
    require(resolution <= newResolution) { "New resolution need large than source resolution" }
    val bean = PrescriptionBean()
    bean.version = version
    bean.originLat = originLat
    bean.originLng = originLng
    bean.originEndLng = originEndLng
    bean.originEndLat = originEndLat
    // width and height from the origin and end points
    var cr = 6378137 * cos(originLat * PI / 180)
    var end = LatLng(originEndLat, bean.originEndLng)
    var start = LatLng(originLat, originLng)
    var p = Point(
        cr * (end.longitude - start.longitude) * PI / 180,
        6378137 * (end.latitude - start.latitude) * PI / 180
    )
    bean.width = abs(p.x.toFloat())
    bean.height = abs(p.y.toFloat())
    bean.dataSource = dataSource
    bean.dataType = dataType
    bean.visualAlgorithmType = visualAlgorithmType
    bean.prescriptionType = prescriptionType
    bean.date = date
    bean.resolution = newResolution
    bean.weightNull = weightNull
    bean.weightMin = weightMin
    bean.weightMax = weightMax
    bean.weightAvg = weightAvg


    // Each extent is padded up to a whole number of new cells: a width of 103.5 m at 10 m has a
    // remainder of 3.5, so 6.5 is added to give 110 m.
    var paddingWidth = 0.0
    var paddingHeight = 0.0
    bean.width.toDouble().apply {
      paddingWidth = this.rem(newResolution)
    }
    bean.height.toDouble().apply {
      paddingHeight = this.rem(newResolution)
    }
    if (paddingWidth != 0.0) {
      bean.width += (newResolution - paddingWidth).toFloat()
    }
    if (paddingHeight != 0.0) {
      bean.height += (newResolution - paddingHeight).toFloat()
    }
    // recompute the end point from the padded width and height
    cr = 6378137 * cos(bean.originLat * PI / 180)
    start = LatLng(bean.originLat, bean.originLng)
    p = Point(
        cr * (start.longitude - start.longitude) * PI / 180,
        6378137 * (start.latitude - start.latitude) * PI / 180
    )
    // 20037508.342789244 equals π·6378137, so latitude uses metres·180/(π·R), the inverse of the
    // forward formula; longitude divides by π·cr instead.
    val originEnd = LatLng(
        start.latitude + (p.y + bean.height) * 180 / (20037508.342789244),
        start.longitude + (p.x + bean.width) * 180 / (PI * cr)
    )
    bean.originEndLat = originEnd.latitude
    bean.originEndLng = originEnd.longitude
    // 步长 多少个点会合并为新处方图的一个点
    val step = newResolution / resolution
    val bigDecimalW = BigDecimal(bean.width.toString())
    val bigDecimalH = BigDecimal(bean.height.toString())
    val bigDecimalN = BigDecimal(newResolution.toString())
    // Dividing in BigDecimal from the Float's decimal string, with ROUND_DOWN, turns a padded 110
    // m at 10 m into exactly 11 instead of risking 10.999…; rows come from the height and columns
    // from the width.
    val rows = bigDecimalH.divide(bigDecimalN, 0, BigDecimal.ROUND_DOWN).toInt()// 先行后列
    val columns = bigDecimalW.divide(bigDecimalN, 0, BigDecimal.ROUND_DOWN).toInt()
    bean.rows = rows
    bean.columns = columns

    val newSize = rows * columns
    // The list is filled with 0f first so that each cell can then be set by index.
    bean.weights = ArrayList<Float>(newSize).apply {
      repeat(newSize) {
        add(0f)
      }
    }
    val offsetHeight = bean.weights.size
    val offsetWidth = weights.size

    // A step that is not a whole number widens each block by one source row or column; with a step
    // of 10/3, new row 1 spans source rows int(3.33) = 3 to int(6.67) + 1 = 7.
    val offsetX = when (newResolution.rem(resolution) == 0.0) {
      true -> 0
      false -> 1
    }
    val offsetY = when (newResolution.rem(resolution) == 0.0) {
      true -> 0
      false -> 1
    }

    // 计算点的位置。
    for (_row in 0 until rows) { // 当前处方图的行

      // 当前行对应原始处方图行 beginRow~endRow 行
      val endRow = ((_row + 1) * step).toInt() + offsetY // 有问题，输出的行数可能会大于实际原始处方图行数
      val beginRow = ((_row) * step).toInt()

      // 当前新处方图的列
      for (_column in 0 until columns) { // 当前处方图的列
        // 当前列对应原始处方图列 beginColumn~endColumn 列
        val endColumn = ((_column + 1) * step).toInt() + offsetX // 有问题，输出的列数可能会大于实际原始处方图列数
        val beginColumn = ((_column) * step).toInt()
        // The calculator gets the block bounds and the source bean (this), and reads the source
        // weights itself; the default is ModeWeightCalculator.
        val newWeight = thinningType.computeValue(beginRow, endRow, beginColumn, endColumn, this)
        // Each result is stored row-major, matching the layout used by from() and toBytes.
        bean.weights[_row * columns + _column] = newWeight
      }
    }

    // When reserve is true, the receiver takes on the thinned grid and its new corners, and
    // afterwards holds the same weights list object as the returned bean.
    if (reserve) {
      // copy data to old bean
      this.version = bean.version
      this.originLat = bean.originLat
      this.originLng = bean.originLng
      this.originEndLat = bean.originEndLat
      this.originEndLng = bean.originEndLng
      this.width = bean.width
      this.height = bean.height
      this.dataSource = bean.dataSource
      this.dataType = bean.dataType
      this.visualAlgorithmType = bean.visualAlgorithmType
      this.prescriptionType = bean.prescriptionType
      this.date = bean.date
      this.resolution = bean.resolution
      this.weightNull = bean.weightNull
      this.weightMin = bean.weightMin
      this.weightMax = bean.weightMax
      this.weightAvg = bean.weightAvg
      this.weights = bean.weights
      this.columns = bean.columns
      this.rows = bean.rows
    }
    return bean
  }

  /**
   * weights is left out, so the output stays short even for large grids.
   */
  override fun toString(): String {
    return "PrescriptionBean(" +
        "version=" + version +
        ", originLat=" + originLat +
        ", originLng=" + originLng +
        ", originEndLat=" + originEndLat +
        ", originEndLng=" + originEndLng + ", \n" +
        " width=" + width +
        ", height=" + height +
        ", dataSource=" + dataSource +
        ", dataType=" + dataType +
        ", visualAlgorithmType=" + visualAlgorithmType +
        ", prescriptionType=" + prescriptionType + ", \n" +
        "date=" + date +
        ", resolution=" + resolution +
        ", weightNull=" + weightNull +
        ", weightMin=" + weightMin +
        ", weightMax=" + weightMax +
        ", weightAvg=" + weightAvg +
        ", columns=" + columns +
        ", rows=" + rows + ")"
  }

}
