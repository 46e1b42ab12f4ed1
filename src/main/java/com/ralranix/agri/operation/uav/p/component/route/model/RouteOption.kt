/*
 * Holds the settings for a route: top-level speed, height, spraying and obstacle-avoidance values,
 * plus nested start, go-home, field-transfer, terrain, spray, spread and continue-point options.
 * Gson annotations set the JSON key of most fields, and toHashMap reads the same annotations
 * through reflection to build a flat key-to-value map. clone gives the copy its own start, goHome,
 * spray, spread and terrain objects, so editing those on the copy does not change the original.
 * The companion constants are the codes stored in TerrainOption.mode and TerrainOption.radarLevel.
 */
package com.ralranix.agri.operation.uav.p.component.route.model

import com.google.gson.annotations.SerializedName
import com.ralranix.agri.operation.uav.p.component.route.model.spread.ControlPoint
import java.lang.reflect.Modifier

/**
 * The class is open, and toHashMap reads javaClass, so public fields declared in a subclass also
 * end up in the map.
 */
open class RouteOption : Cloneable {
    companion object {
        const val GUIDE_HEIGHT_MODE_0 = 0
        const val GUIDE_HEIGHT_MODE_1 = 1
        const val GUIDE_HEIGHT_MODE_2 = 2

        /**
         * 关闭地形跟随
         */
        const val TERRAIN_MODE_NONE = 0

        /**
         * 起步时开启雷达仿地，使用雷达进行仿地飞行
         */
        const val TERRAIN_MODE_RADAR = 1

        /**
         * 起步后开启DSM，使用数字地面模型进行仿地飞行
         */
        const val TERRAIN_MODE_DSM = 2

        /**
         * LO雷达仿地强度定义
         */
        const val TERRAIN_RADAR_LEVEL_LO = 1

        /**
         * MI雷达仿地强度定义
         * 默认值
         */
        const val TERRAIN_RADAR_LEVEL_MI = 2

        /**
         * HI雷达仿地强度定义
         */
        const val TERRAIN_RADAR_LEVEL_HI = 3

        /**
         * HC雷达仿地强度定义
         */
        const val TERRAIN_RADAR_LEVEL_HC = 4
    }

    @Transient
    @JvmField
    var writeRouteSectionInfo:Boolean = false

    @SerializedName("auto_obstacle_avoid")
    @JvmField
    var autoObstacleAvoid:Boolean = false

    @SerializedName("spray_open_all")
    @JvmField
    var sprayOpenAll:Boolean = false

    @SerializedName("version")
    @JvmField
    var version:Int = 2

    //通用航速
    @SerializedName("speed")
    @JvmField
    var speed:Double = 3.0

    //通用航高
    @SerializedName("height")
    @JvmField
    var height:Double = 3.0

    @SerializedName("height_protection_enabled")
    @JvmField
    var heightProtectionEnabled:Boolean = true

    @SerializedName("height_protection_factor")
    @JvmField
    var heightProtectionFactor:Double = 1.0

    @SerializedName("spray_enabled")
    @JvmField
    var sprayEnabled:Boolean = true

    //通用喷洒设定喷洒率
    @SerializedName("spray_dosage")
    @JvmField
    var sprayDosage:Double = 0.45

    /**
     * 雾化等级
     * 默认为5
     */
    @SerializedName("spray_atomlevel")
    @JvmField
    var sprayAtomLevel:Int = 5

    @SerializedName("gohome_enabled")
    @JvmField
    var goHomeEnabled:Boolean = true

    @SerializedName("gohome")
    @JvmField
    var goHome:GoHomeOption = GoHomeOption()

    @SerializedName("start")
    @JvmField
    var start:StartOption = StartOption()

    @SerializedName("field_transfer")
    @JvmField
    var fieldTransfer:FieldTransfer = FieldTransfer()

    @JvmField
    var terrain:TerrainOption = TerrainOption()

    //喷洒设定
    @JvmField
    var spray:SprayOption = SprayOption()

    @JvmField
    var spread:SpreadOption = SpreadOption()

    @SerializedName("continue_point")
    @JvmField
    var continuePoint:ContinuePointOption = ContinuePointOption()

    /**
     * objectId and objectPointIndex default to -1 and the coordinates to 0.0 until they are
     * assigned.
     */
    class ContinuePointOption{
        //是否启用续航点
        @SerializedName("enabled")
        @JvmField
        var enabled = false

        //续航航点纬度
        @SerializedName("latitude")
        @JvmField
        var latitude = 0.0

        //续航航点经度
        @SerializedName("longitude")
        @JvmField
        var longitude = 0.0

        //航线数据高度，即航点高度
        @SerializedName("altitude")
        @JvmField
        var altitude = 0.0

        //对应作业编号
        @SerializedName("object_id")
        @JvmField
        var objectId = -1

        //对应作业航段编号
        @SerializedName("object_point_index")
        @JvmField
        var objectPointIndex = -1


    }

    fun toHashMap() :HashMap<String, Any?> {
        val hashMap = HashMap<String, Any?>()
        // Class.fields returns only public fields, including inherited ones. @JvmField is what
        // exposes these properties as public fields; a property without it stays a private backing
        // field and never appears in the map.
        javaClass.fields.forEach {
            // The companion constants compile to public static fields of this class, so this
            // static check keeps them out of the map.
            if (!Modifier.isTransient(it.modifiers)&&!Modifier.isStatic(it.modifiers)){
                val annotation = it.getAnnotation(SerializedName::class.java)
                if (annotation != null) {
                    try {
                        // For example, speed is stored under the key "speed" and goHomeEnabled
                        // under "gohome_enabled", each holding its current value.
                        hashMap[annotation.value] = it.get(this)
                    }catch (e: IllegalAccessException) {
                        // If a field cannot be read, it is left out and the rest of the map is
                        // still built and returned.
                        e.printStackTrace()
                    }
                } else{
                    try {
                        hashMap[it.name] = it.get(this)
                    }catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return hashMap
    }

    /**
     * The nested options listed below get their own copies. Every other field keeps the value or
     * reference that super.clone copied.
     */
    public override fun clone(): RouteOption {
        val routeOption = super.clone() as RouteOption
        routeOption.start = start.clone()
        // These nested clone methods return Any, so each result is cast back to its own type.
        routeOption.goHome = goHome.clone() as GoHomeOption
        routeOption.spray = spray.clone() as SprayOption
        routeOption.spread = spread.clone() as SpreadOption
        routeOption.terrain = terrain.clone() as TerrainOption
        return routeOption
    }

    /**
     * 变量配置
     */
    class SprayOption : Cloneable {
        /**
         * 启用喷洒
         */
        @JvmField
        var enabled:Boolean = false

        /**
         * 设置喷洒率
         */
        @SerializedName("dosage")
        @JvmField
        var dosage:Double = 0.45

        /**
         * 雾化等级
         */
        @SerializedName("atom_level")
        @JvmField
        var atomLevel:Int = 0

        /**
         * 雾化粒径
         */
        @SerializedName("atom_size")
        @JvmField
        var atomSize:String = ""

        /**
         * 全局喷洒
         */
        @SerializedName("open_all")
        @JvmField
        var openAll = false

        /**
         * Object.clone copies each field, so the copy shares references with the original.
         */
        public override fun clone(): Any {
            return super.clone()
        }

        override fun toString(): String {
            return "(enabled=$enabled, dosage=$dosage, atomLevel=$atomLevel, atomSize=$atomSize, openAll=$openAll)"
        }
    }

    class SpreadOption : Cloneable {
        /**
         * 启用撒播，默认为false
         */
        @JvmField
        var enabled:Boolean = false

        /**
         * 喷洒抛洒率
         */
        @JvmField
        var dosage:Double = 1.0

        /**
         * 每个节点抛洒量
         */
        @JvmField
        var pointDosage:Double = 1.0

        /**
         * 喉门
         */
        @SerializedName("jet_volume")
        @JvmField
        var jetVolume:Double = 100.0

        /**
         * 桶
         */
        @SerializedName("granule_index")
        @JvmField
        var granuleIndex:Int = 0

        /**
         * The default is a read-only empty list; to change the points, assign a new list.
         */
        @JvmField
        var contortPoints:List<ControlPoint> = listOf()

        /**
         * 抛洒颗粒物名称
         */
        @SerializedName("granule_name")
        @JvmField
        var granuleName = ""

        /**
         * 撒播系数，首项大于0表示已校准
         */
        @SerializedName("granule_factor")
        @JvmField
        var granuleFactor:IntArray = IntArray(4)

        /**
         * 颗粒来源
         */
        @SerializedName("granule_source")
        @JvmField
        var granuleSource = 0

        /**
         * 撒播机是否校准
         */
        fun hasCalibrated():Boolean{
            // This expects granuleFactor to hold at least one element; the default array has four
            // elements, all zero, so a new option reports false.
            return granuleFactor[0]>0
        }

        /**
         * 距离
         */
        @JvmField
        var distance:Double = 0.0

        public override fun clone(): Any {
            return super.clone()
        }

        override fun toString(): String {
            // contentToString prints the array's elements instead of its identity hash.
            return "(enabled=$enabled, dosage=$dosage, jetVolume=$jetVolume, granuleIndex=$granuleIndex, granuleName='$granuleName', granuleSource=$granuleSource, granuleFactor=${granuleFactor.contentToString()})"
        }
    }

    /**
     * Defaults to radar terrain following at the MI strength level.
     */
    class TerrainOption :Cloneable{
        //地形跟随方式
        @SerializedName("mode")
        @JvmField
        var mode:Int = TERRAIN_MODE_RADAR

        //雷达仿地强度
        @SerializedName("radar_level")
        @JvmField
        var radarLevel:Int =
            TERRAIN_RADAR_LEVEL_MI

        //DSM模式下的爬升速度
        @SerializedName("dsm_climb_speed")
        @JvmField
        var dsmClimbSpeed = 1.5

        /**
         * DSM模式下的数据级别
         */
        @SerializedName("dsm_data_level")
        @JvmField
        var dsmDataLevel:Int = 0

        public override fun clone(): Any {
            return super.clone()
        }

        /**
         * radarEnabled is not part of this string.
         */
        override fun toString(): String {
            return "(mode=$mode, radarLevel=$radarLevel, dsmClimbSpeed=$dsmClimbSpeed, dsmDataLevel=$dsmDataLevel)"
        }

        /**
         * 雷达仿地开启状态
         */
        @Transient
        @JvmField
        var radarEnabled = true
    }
}
