/*
 * Inflates a panel of compass, layer, locate and measure buttons. Each click goes through an
 * index-based dispatcher to a callback that callers can replace. Until a setOn… method is called,
 * a click runs an empty lambda and does nothing. Each button can be shown or hidden on its own.
 * The compass getter and the visibility setters look up their views again on every call, so they
 * rely on the inflate done in init.
 */
package com.ralranix.agri.map.osmdroid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton

import app.map.core.MapController
import app.resources5.LayoutRes
import app.resources5.ViewIds

import com.ralranix.agri.map.osmdroid.widget.Compass

/**
 * 地图基础控件(指南针、定位、图层、测量)
 */
class SimpleMapWidgets @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 地图事件监听
     */

    private class ClickDispatcher(val index: Int, val env: SimpleMapWidgets) : View.OnClickListener {

        /**
         * The dispatcher reads the callback field when the click happens, not when it is attached.
         * A callback set after init therefore still takes effect. Indices 0 to 3 match the order
         * of the buttons wired in init.
         */
        override fun onClick(v: View?) {
            when (index) {
                0 -> env.onCompassClick()
                1 -> env.onLayersClick()
                2 -> env.onLocateClick()
                3 -> env.onMeasureClick()
                else -> throw NullPointerException()
            }
        }

    }

    /** 指南针点击事件 */
    private var onCompassClick: () -> Unit = {}

    /** 图层按钮点击事件 */
    private var onLayersClick: () -> Unit = {}

    /** 定位按钮点击事件 */
    private var onLocateClick: () -> Unit = {}

    /** 测量按钮点击事件 */
    private var onMeasureClick: () -> Unit = {}


    private lateinit var map: MapController

    /** 指南针 */
    val compass: Compass get() = findViewById(ViewIds.btn_compass)

    /**
     * The inflate must come first; the findViewById calls that follow only find the buttons after
     * the layout is added.
     */
    init {

        /**
         * 加载布局文件
         */
        LayoutInflater.from(context).inflate(LayoutRes.xdk_map_controls_simple, this)

        //指南针
        findViewById<Compass>(ViewIds.btn_compass).setOnClickListener(ClickDispatcher(0, this))

        //图层
        findViewById<ImageButton>(ViewIds.btn_layer).setOnClickListener(ClickDispatcher(1, this))

        //定位
        findViewById<ImageButton>(ViewIds.btn_locate).setOnClickListener(ClickDispatcher(2, this))

        //测量
        findViewById<ImageButton>(ViewIds.btn_measure).setOnClickListener(ClickDispatcher(3, this))


    }


    /**
     * The controller has no value until this is called; reading the lateinit field before then
     * throws.
     */
    fun setMap(map: MapController) {
        this.map = map
    }

    fun setOnCompassClick(action: () -> Unit) {
        onCompassClick = action
    }

    /**
     * This replaces any earlier layer callback; only the last one set runs.
     */
    fun setOnLayerClick(action: () -> Unit) {
        onLayersClick = action
    }

    fun setOnLocateClick(action: () -> Unit) {
        onLocateClick = action
    }

    fun setOnMeasureClick(action: () -> Unit) {
        onMeasureClick = action
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so a hidden button also gives up its layout space.
     * The other three setters work the same way.
     */
    fun setCompassVisible(value: Boolean) {
        findViewById<Compass>(ViewIds.btn_compass).visibility = if (value) FrameLayout.VISIBLE else FrameLayout.GONE
    }

    fun setLayerVisible(value: Boolean) {
        findViewById<ImageButton>(ViewIds.btn_layer).visibility = if (value) FrameLayout.VISIBLE else FrameLayout.GONE
    }

    fun setLocateVisible(value: Boolean) {
        findViewById<ImageButton>(ViewIds.btn_locate).visibility = if (value) FrameLayout.VISIBLE else FrameLayout.GONE
    }

    fun setMeasureVisible(value: Boolean) {
        findViewById<ImageButton>(ViewIds.btn_measure).visibility = if (value) FrameLayout.VISIBLE else FrameLayout.GONE
    }

}
