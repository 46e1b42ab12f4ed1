/*
 * Describes one land parcel as a plain, mutable object tree with no behaviour beyond default
 * values. The top-level object holds identity fields, tags and five lists (bounds, records,
 * obstacles, no-spray zones and markers). Each list element carries its own list of points and a
 * nested extends object with area or geometry figures. ExtendBean holds the parcel-wide spray
 * width and safety distances, which start from the companion constants. Lists declared val keep
 * their reference, so callers change them by adding or removing items in place.
 */
package com.ralranix.cloud.agri.model

class LandBean {

    companion object {
        // 默认的喷洒宽度
        const val SPRAY_WIDTH: Double = 3.0
        //地块安全边界宽度
        const val BOUND_SAFE_DISTANCE = 1.5
        //禁喷区安全边界
        const val NOSPRAY_BOUND_SAFE_DISTANCE = 1.5
        //障碍物安全边界
        const val OBSTACLE_BOUND_SAFE_DISTANCE = 1.5
        /**
         * Every new LandBean takes this as its starting version through the version field.
         */
        const val VERSION = 4
    }

    var bounds_area_size: Double = 0.0
    var create_at: Long = 0
    var id: Long = 0
    var version: Int = VERSION
    var guid: String = ""
    var name: String = ""
    var user_uid: String = ""
    /**
     * Declared val, so the list itself cannot be swapped, only its contents edited.
     */
    val tags: MutableList<String> = mutableListOf()

    var type: Int = 1


    var source: Int = 2

    val bounds: MutableList<BoundBean> = mutableListOf()

    val records: MutableList<RecordBean> = mutableListOf()

    val obstacles: MutableList<ObstacleBean> = mutableListOf()

    val nosprays: MutableList<NoSprayBean> = mutableListOf()

    val markers: MutableList<MarkerBean> = mutableListOf()

    /**
     * Declared var, so the whole ExtendBean can be replaced, while each shape's extends object
     * below is val and only editable in place.
     */
    var extends: ExtendBean = ExtendBean()

    /**
     *  边界
     */
    class BoundBean {
        var id: Long = 0
        var type: Int = 0
        var name: String = ""


        val points: MutableList<PointBean> = mutableListOf()


        // Area and split data sit here rather than on the bound itself, matching the extends
        // pattern used by the other shape types.
        val extends: BoundExtendsBean =
            BoundExtendsBean()
    }

    class BoundExtendsBean {

        var area_size: Double = 0.0
        var split_lines: MutableList<SplitLineBean> = mutableListOf()//分割线

        var split_regions: MutableList<SplitRegionBean> = mutableListOf()

    }

    class SplitRegionBean {
        var areaSize: Double = 0.0 //分区面积
        /**
         * Stays null unless a line has been assigned, so readers must null-check it.
         */
        var directLine: DirectLineBean? = null  //直线模式下的划分区域线
        var id : Long = 0
        val points : MutableList<RegionPoint> = mutableListOf()  //分区域点
        val refLines : MutableList<RefLineBean> = mutableListOf()//分区域参考线

        // 分区是否可用
        var isEnable: Boolean = true
    }

    /**
     * Generated equality compares start and end with RegionPoint's default equals, so two lines
     * are equal only if they share the same RegionPoint instances.
     */
    data class DirectLineBean(val start: RegionPoint, val end: RegionPoint)
    class SplitLineBean {
        var points : MutableList<RegionPoint> = mutableListOf()
        var id: Int = 0
    }

    class RegionPoint {
        var lat: Double = 0.0
        var lng: Double = 0.0
    }

    /**
     *工作记录
     */
    class RecordBean {
        var id: Long = 0
        var type: Int = 0
        var name: String = ""

        val points : MutableList<PointBean> = mutableListOf()

        val extends: RecordExtendsBean =
            RecordExtendsBean()
    }

    class RecordExtendsBean {

        var area_size: Double = 0.0
        var length: Double = 0.0
        var radius: Double = 0.0
        var radius_offset: Double = 0.0
        /**
         * Starts as a zeroed CenterBean rather than null, so reading center never needs a null
         * check.
         */
        var center: CenterBean = CenterBean()

    }

    class CenterBean {
        var alt: Double = 0.0
        var lat: Double = 0.0
        var lng: Double = 0.0
    }

    /**
     * 障碍物
     **/
    class ObstacleBean {
        var id: Long = 0
        var type: Int = 0
        var name: String = ""

        val points: MutableList<PointBean> = mutableListOf()

        val extends: ObstacleExtendsBean =
            ObstacleExtendsBean()
    }

    class ObstacleExtendsBean {
        var area_size: Double = 0.0
    }


    /**
     * 禁喷区
     * */
    class NoSprayBean {
        var id: Long = 0
        var type: Int = 0
        var name: String = ""
        val points: MutableList<PointBean> = mutableListOf()


        val extends: NoSprayExtendsBean =
            NoSprayExtendsBean()
    }

    class NoSprayExtendsBean {
        var area_size: Double = 0.0
    }


    /**
     * 标记点
     * */
    class MarkerBean {
        var id: Long = 0
        var type: Int = 0
        var name: String = ""
        val points: MutableList<PointBean> = mutableListOf()
        val extends: MarkerExtendsBean =
            MarkerExtendsBean()
    }

    class MarkerExtendsBean {
        var area_size: Double = 0.0
    }


    /**
     * 扩展字段
     * */
    class ExtendBean {

        var is_spray_width_self_adjust: Boolean = false
        var modify_at: Long = 0
        /**
         * Starts at the companion SPRAY_WIDTH of 3.0, and each safe distance below starts at 1.5
         * from its own constant.
         */
        var spray_width: Double = SPRAY_WIDTH
        var bound_safe_distance: Double = BOUND_SAFE_DISTANCE
        var obstacle_bound_safe_distance: Double =
            OBSTACLE_BOUND_SAFE_DISTANCE
        var noSpray_bound_safe_distance: Double =
            NOSPRAY_BOUND_SAFE_DISTANCE

        /**
         * Despite the shared name, this is a list of RefPointBean, unlike the single nullable
         * DirectLineBean on SplitRegionBean.
         */
        val directLine: MutableList<RefPointBean> = mutableListOf()

        var reference_lines: MutableList<RefLineBean> = mutableListOf()
    }


    class RefLineBean {


        var id: Int = 0
        var type: Int = 0
        val points: MutableList<RefPointBean> = mutableListOf()
    }

    class PointBean {

        var alt: Double = 0.0
        var lat: Double = 0.0

        var lng: Double = 0.0
        var source: Int = 0
        var alt_type: Int = 0
        var alt_offset: Double = 0.0
        var alt_valid: Boolean = false
        /**
         * Nullable and null by default, unlike the other PointBean fields, which all start at zero
         * or false.
         */
        var create_by: String? = null
        var create_at: Long = 0
        /**
         * Null unless a base point is attached to this point.
         */
        var basepoint: BaseBean? = null

    }

    class BaseBean {
        var lat: Double = 0.0
        var lng: Double = 0.0
        var alt: Double = 0.0
        /**
         * The id fields and accuracy start at -1 rather than 0, unlike the coordinates above them.
         */
        var base_id: Long = -1
        var bs_id: Long = -1
        var accuracy: Int = -1
    }

    class RefPointBean {

        var alt: Double = 0.0
        var lat: Double = 0.0
        var lng: Double = 0.0
        var type: Int = 0
    }
}
