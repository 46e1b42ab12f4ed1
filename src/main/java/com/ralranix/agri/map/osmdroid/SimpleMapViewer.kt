/*
 * Builds a map view with a small control panel. It inflates the layout, puts the map widget's view
 * into the container and looks up the control panel. Only the layer button is wired here: its
 * click opens the helper's map tool dialog.
 */
package com.ralranix.agri.map.osmdroid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import app.map.adapter.MapWidget
import app.resources5.LayoutRes
import app.resources5.ViewIds

import com.ralranix.agri.map.osmdroid.widget.MapHelper

/**
 * 仅有基础控件(指南针、定位、图层、测量)的地图视图
 */
class SimpleMapViewer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    //实例
    var map: MapWidget = MapWidget(context)

    /** 控件 */
    var widgets: SimpleMapWidgets

    /** 其他helper */
    var helper: MapHelper = MapHelper(map)

    init {
        //加载
        LayoutInflater.from(context).inflate(LayoutRes.xdk_map_mapviewer_simple, this)
        //地图容器
        findViewById<FrameLayout>(ViewIds.map_container).addView(map.mapView)
        // This must run after the inflate above, because the panel only exists once the layout has
        // been added to this view.
        widgets = findViewById(ViewIds.map_widgets)

        //地图控件事件
        //图层按钮回调
        widgets.setOnLayerClick {
            val ctx: Context = this@SimpleMapViewer.context
            // The dialog needs an activity's fragment manager, so it is shown only when the
            // context is a live AppCompatActivity. Otherwise the click does nothing.
            if (ctx is AppCompatActivity && !ctx.isFinishing) {
                helper.getMapToolDialog().show(ctx.getSupportFragmentManager())
            }
        }
    }

}
