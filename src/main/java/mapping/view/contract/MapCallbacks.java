/*
 * Callback setters for closing and dismissing a map view, both taking Kotlin no-argument
 * functions.
 */
package mapping.view.contract;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 地图视图回调
 */
public interface MapCallbacks {

    // 设置关闭监听器
    void setOnClose(Function0<Unit> listener);

    void setDismissCallback(Function0<Unit> callback);

}
