/*
 * Maps an Integer calibration status to listener calls using fixed Chinese texts instead of string
 * resources. Code 2 calls onSuccess. Codes -1, -2 and -3 each have their own failure text. Code 1
 * and every other value, including null, end in onError with one of two status texts.
 */
package app.uav.spread.ui;

import app.geo.coordinates.task.BaseTask;

import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.SpreadCommandOperation;

public final class CalibrationResultConsumer<T> implements BaseTask.Callback {

    public final SpreadCommandOperation.ProgressCallback listener;

    public CalibrationResultConsumer(SpreadCommandOperation.ProgressCallback progressCallback) {
        this.listener = progressCallback;
    }

    @Override
    public void onResult(Object obj) {
        Integer num = (Integer) obj;
        String str;
        if (num != null && num.intValue() == 2) {
            SpreadCommandOperation.ProgressCallback progressCallback = this.listener;
            if (progressCallback != null) {
                progressCallback.onSuccess();
                return;
            }
            return;
        }
        // Example trace: 1 gives the text chosen by the ternary's true branch. 0, 7 or null give
        // the other text. Both are still sent through onError below.
        if (num == null || num.intValue() != -1) {
            if (num == null || num.intValue() != -2) {
                if (num == null || num.intValue() != -3) {
                    str = (num != null && num.intValue() == 1) ? "正在初始化" : "未初始化";
                } else {
                    str = "滚筒失败，系统异常";
                }
            } else {
                str = "滚筒失败，霍尔异常";
            }
        } else {
            str = "滚筒失败，磁铁异常";
        }
        // Every status except 2 reaches onError, so even the code-1 status is reported as an error
        // string.
        SpreadCommandOperation.ProgressCallback progressCallback2 = this.listener;
        if (progressCallback2 != null) {
            progressCallback2.onError(str);
        }
    }
}
