/*
 * Uploads a prepared file whose path and name come from static fields of DsmRouteBuilder, after
 * checking that the file exists and is not empty; either failure throws before any transfer. An
 * anonymous listener turns each transfer update into a ProgressMessageEvent sent through the
 * upload context, and stops the updater once the context is cancelled. The updater is stored in a
 * field before start is called, so the listener's callbacks can reach it.
 */
package uav.route.upload;

import app.dsm.route.DsmRouteBuilder;
import app.route.upload.ProgressMessageEvent;
import app.route.upload.UploadContext;
import app.session.core.Addressable;
import app.session.core.Session;
import session.transfer.ProgressListener;
import session.transfer.TransferStats;
import app.uav.resource.StringResources;

import com.ralranix.agri.operation.session.update.fc.FCFirmwareUpdater;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DsmUploadStep extends UploadStep {
    public FCFirmwareUpdater updater;

    public void execute(UploadContext uc) {
        Intrinsics.checkNotNullParameter(uc, "uc");
        Session session = uc.session;
        Addressable endpoint = uc.endpoint;
        DsmRouteBuilder.Companion companion = DsmRouteBuilder.Companion;
        String hgoFilePath = DsmRouteBuilder.hgoFilePath;
        File file = new File(hgoFilePath);
        if (!file.exists()) {
            throw new RuntimeException("dsm文件不存在");
        }
        if (file.length() == 0L) {
            throw new RuntimeException("dsm文件长度为0");
        }
        String hgoFileName = DsmRouteBuilder.hgoFileName;
        ProgressListener listener = new ProgressListener() {
            @Override
            public void onProgress(TransferStats progress) {
                Intrinsics.checkNotNullParameter(progress, "progress");
                // Cancellation only asks the updater to stop; the current update is still reported
                // below.
                if (uc.cancelled && updater != null) {
                    updater.stop();
                }
                long transferred = progress.transferred;
                long total = progress.total;
                // Counts are narrowed to int for the event, while the summary text keeps the full
                // long values, e.g. "512 / 2048".
                uc.dispatch(new ProgressMessageEvent((int) transferred, (int) total,
                        uc.resolveString(StringResources.p_uav_main_route_uploading), transferred + " / " + total));
            }

            @Override
            public void onError(int code, Throwable th) {
                // Taken together, these tests pass only when the code is -1 and a throwable is
                // present; that throwable is rethrown unchecked, and every other code is ignored.
                if (code != 200 && code != -3 && code == -1 && th != null) {
                    throw rethrow(th);
                }
            }
        };

        updater = new FCFirmwareUpdater(session, endpoint, file, hgoFileName, listener);
        if (updater != null) {
            updater.start();
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
