/*
 * Toolbar contract for map editing. It exposes the controller and a LandManager presenter, takes
 * cancel and confirm listeners, and drives back navigation, progress, hint, message and dialog
 * display.
 */
package mapping.view.contract;

import app.map.core.MapController;
import land.edit.LandManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 地图工具栏
 */
public interface MapToolbar {

    MapController getMap();

    LandManager getPresenter();

    // 设置取消按钮监听
    void setOnCancel(Function0<Unit> listener);

    // 设置确定按钮监听
    void setOnConfirm(Function0<Unit> listener);

    void onBack();

    void setProgress(int progress);

    void setHint(String hint);

    void setMessage(String message);

    void showProgress();

    void dismissDialog();

}
