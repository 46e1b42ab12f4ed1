/*
 * Runs one reference-line build on whichever thread executes it. The builder first produces groups
 * of lines, then converts them to zones, and the zones go straight to the builder's listener on
 * that same thread. Any exception is printed, and its error is posted to the listener through the
 * builder's callback executor instead.
 */
package app.land.geometry;

import app.land.model.LandDetail;

import com.vividsolutions.jts.geom.LineString;

import java.util.List;

public final class LandLoadTask implements Runnable {
    public final RefLineBuilder connectTask;

    public final void run() {
        try {
            // 生成参考线
            List<List<LineString>> refLines = connectTask.buildRefLines();
            List<LandDetail.Zone> points = connectTask.toRefPoints(refLines);
            // 执行生成成功回调
            RefLineBuilder.RouteCallback listener = connectTask.getListener();
            // With no listener set, the result is dropped without notice.
            if (listener != null) {
                listener.onResult(points);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println((Object) ("XAG message=" + e.getMessage()));
            connectTask.getCallbackExecutor().execute(new Runnable() {
                @Override
                public final void run() {
                    // The listener is read again inside the posted task, so one cleared before the
                    // executor runs it receives nothing.
                    RefLineBuilder.RouteCallback listener = connectTask.getListener();
                    if (listener != null) {
                        listener.onError(e);
                    }
                }
            });
        }
    }

  public LandLoadTask(RefLineBuilder connectRouteTask) {
    this.connectTask = connectRouteTask;
  }
}
