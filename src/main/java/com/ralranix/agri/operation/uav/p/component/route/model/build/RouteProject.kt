/*
 * Gathers the inputs for building a route: the task lands, other visible lands, a RouteOption for
 * each land, the aircraft, dosage range, limits and prescription data. It also holds the built
 * route, its builder and an optional break point for recovery. It has no build logic of its own;
 * requestBuildRoute passes the whole project to the registered callback. option and uav are
 * lateinit, so reading either one before it is assigned throws.
 */
package com.ralranix.agri.operation.uav.p.component.route.model.build

import app.field.FieldData
import app.uav.model.Uav
import com.ralranix.agri.operation.session.protocol.fc.spray.v5.model.SprayPrescriptionBaseData
import com.ralranix.agri.operation.uav.p.component.route.model.BreakPoint
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption
import java.util.NoSuchElementException

class RouteProject {
    //类型
    var type = 1

    //合同ID
    var contractId = -1L

    //合同唯一GUID
    var contractGuid: String = ""

    //任务土地
    var lands:MutableList<FieldData> = mutableListOf()

    //任务可见但非任务土地
    var otherVisibleLands:MutableList<FieldData> = mutableListOf()
        get() = field.map { it }.toMutableList().apply {
            // Each call returns a fresh copy, so changing the result does not change the stored
            // list. For each task land, only the first entry with the same description is removed:
            // if the stored list has two lands described "A" and lands has one, one "A" remains.
            lands.forEach { land ->
                firstOrNull { other ->
                    other.description == land.description
                }?.let { remove(it) }
            }
        }

    //土地作业配置
    var fieldOptions = hashMapOf<String, RouteOption>()

    //航线
    var route:Route<*>? = null

    //航线构建器
    var builder:Any? = null

    //配置项
    lateinit var option:RouteOption

    //作业机型
    lateinit var uav: Uav

    var sprayPrescriptionBaseData: SprayPrescriptionBaseData? = null

    var sprayPrescriptionWeightsData: IntArray? = null

    //可规划范围
    var dosageRange = DosageRange()

    //限制条件
    var limit: RouteOptionLimit? = null

    var requestBuildCallback:RequestBuildCallback? = null

    /**
     * An empty list throws NoSuchElementException. An index outside a non-empty list fails with
     * the list's own index error.
     */
    fun getLand(index: Int = 0): FieldData {
        if (lands.size == 0) throw NoSuchElementException("No Land")
        return lands[index]
    }

    /**
     * True as soon as there is at least one task land.
     */
    val isCombination get() = lands.size >0

    //航线恢复点
    var breakPoint: BreakPoint? = null

    /**
     * True whenever a break point has been set.
     */
    val isRecovery get() = breakPoint != null

    /**
     * Does nothing if no callback is registered.
     */
    fun requestBuildRoute(){
        requestBuildCallback?.onRequestBuild(this)
    }

}
