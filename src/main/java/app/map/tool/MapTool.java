package app.map.tool;

import android.content.Context;
import android.view.View;

import app.map.core.MapSession;

/***
 * 地图工具
 */
public interface MapTool {
    /***
     * 创建视图
     */
    View createView(Context context, MapSession mapSession);
}
