/*
 * Turns upload messages into updates on the dialog's progress fragment, choosing the update by
 * message type. A ProgressMessageEvent sets the percent, the percent text and the status. An
 * ErrorInfo is shown and spoken. A Range drives a countdown display. Messages that arrive once the
 * dialog is no longer added, null messages and other types change nothing.
 */
package app.route.session.listener;

import app.common.ResUtils;
import app.speech.MessageBus;
import app.speech.MessageBusHolder;
import app.route.upload.ErrorInfo;
import app.route.upload.ErrorMessage;
import app.route.upload.ProgressMessageEvent;
import app.route.upload.Range;
import app.geo.coordinates.task.BaseTask;
import app.uav.resource.StringResources;
import app.util.NumberFormats;
import com.ralranix.agri.operation.uav.p.component.route.upload.v5.RouteStarterConfirmDialog;

/**
 * 进度信息
 */
public final class RouteProgressListener<T> implements BaseTask.Callback<Object> {
    public final RouteStarterConfirmDialog dialog;

    public RouteProgressListener(RouteStarterConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResult(Object message) {
        // Nothing is drawn unless dialog.isAdded() holds, so callbacks arriving after that are dropped.
        if (!dialog.isAdded()) {
            return;
        }

        if (message == null) {
            return;
        }

        if (message instanceof ProgressMessageEvent) {
            message.toString();
            // Adding 0.5 before the int cast rounds non-negative percents to the nearest whole
            // number, so 42.6 shows 43 and 42.4 shows 42.
            RouteStarterConfirmDialog
                    .getProgressFragment(dialog)
                    .setProgress((int) (((ProgressMessageEvent) message).percent + 0.5));
            RouteStarterConfirmDialog
                    .getProgressFragment(dialog)
                    .setProgressText(NumberFormats.formatWhole(
                            ((ProgressMessageEvent) message).percent) + "%");
            RouteStarterConfirmDialog
                    .getProgressFragment(dialog)
                    .showUploading(((ProgressMessageEvent) message).message);

        } else if (message instanceof ErrorInfo) {
            // The error text is shown in the fragment and also queued for speech, with false
            // passed as the second argument.
            RouteStarterConfirmDialog
                    .getProgressFragment(dialog)
                    .showUploading(((ErrorInfo) message).message);
            ((MessageBus) MessageBusHolder.getEngine()).speakQueued(((ErrorInfo) message).message, false);
        } else if (message instanceof Range) {
            // Progress is the share of end left after start, and an end of 0 gives 0; start 3000
            // and end 10000 give (10000 - 3000) * 100 / 10000 = 70.
            RouteStarterConfirmDialog
                    .getProgressFragment(dialog).setProgress(
                    ((Range) message).end == 0 ? 0 : (((Range) message).end - ((Range) message).start) * 100 / ((Range) message).end);
            // The text shows start divided by 1000 to one decimal, so a start of 3000 becomes 3.0
            // before formatting.
            double p = (((Range) message).start);
            RouteStarterConfirmDialog
                    .getProgressFragment(dialog)
                    .setProgressText(NumberFormats.formatOneDecimal(p / 1000D));
            String countdown;
            try {
                // The countdown string is filled with end / 1000, which is 10 for an end of 10000.
                countdown = ResUtils.resources.getString(
                        StringResources.p_uav_main_routeStarter_format_countdown,
                        String.valueOf(((Range) message).end / 1000));
            } catch (Exception e) {
                e.printStackTrace();
                countdown = "[String Error]";
            }
            RouteStarterConfirmDialog
                    .getProgressFragment(dialog)
                    .showUploading(countdown);
        } else if (message instanceof ErrorMessage) {
        }
    }
}
