/*
 * Map settings contract: zoom limits and zoom level, compass and scroll toggles, top padding, and
 * Kotlin listeners for move start, move end, zoom in and zoom out.
 */
package mapping.view.contract;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface MapSettings {

    void setMaxZoom(int zoom);

    void setMinZoom(int zoom);

    void setZoom(int zoom);

    void setCompassVisible2(boolean visible2);

    void setScrollEnabled(boolean enable);

    void setPaddingTop(int paddingTop);

    /* 地图滚动拖动事件 */
    void setOnMoveStart(Function0<Unit> listener);

    // 地图滚动结束
    void setOnMoveEnd(Function0<Unit> listener);

    // 放大
    void setOnZoomIn(Function0<Unit> listener);

    // 缩小
    void setOnZoomOut(Function0<Unit> listener);
}
