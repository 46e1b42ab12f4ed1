/*
 * Relays upload progress and result codes from a remote-control firmware transfer into the upgrade
 * task of its progress fragment. onProgress writes a fixed message, the percent text and the
 * numeric percent into the task's shared state object and then publishes it. onError treats code
 * 200 as success and marks the firmware entry enabled. Codes -1, -2 and -3 are thrown as
 * exceptions with localized messages, and any other code is ignored.
 */
package device.upgrade.wg;

import android.content.res.Resources;

import app.common.ResUtils;
import app.devices.res.StringResources;
import app.devices.update.FirmwareUpdateInfo;

import com.ralranix.agri.devices.update.device.wg.WGRCUpgradeProgressFragment;
import com.ralranix.agri.operation.session.update.UpdateException;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;

import session.transfer.ProgressListener;
import session.transfer.TransferStats;

public final class WGRCProgressListener implements ProgressListener {

    /**
     * Upgrade task whose state object is changed in place and published on every progress
     * callback.
     */
    public final WGRCUpgradeProgressFragment.UpgradeTask fragment;
    /**
     * Firmware entry whose enabled flag is set when code 200 arrives.
     */
    public final FirmwareUpdateInfo version;

    public WGRCProgressListener(@NotNull final WGRCUpgradeProgressFragment.UpgradeTask fragment, @NotNull final FirmwareUpdateInfo info) {
        this.fragment = fragment;
        this.version = info;
    }

    @Override
    public void onProgress(@NotNull final TransferStats progress) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(progress, "progress");
        // The state is filled and then published as the same instance; for 75 percent the info
        // text is "75%".
        final WGRCUpgradeProgressFragment.ProgressState state = fragment.state;
        state.setMessage(getString(StringResources.devices_update_0228_239));
        fragment.state.setProgressInfo(String.valueOf(progress.percent()) + "%");
        fragment.state.setProgress(progress.percent());
        fragment.publishProgress(fragment.state);
    }

    @Override public void onError(final int id, final Throwable error) {
        // Success code 200 only sets the flag and returns without throwing.
        if(id == 200) {
            version.enabled = true;
            return;
        }
        switch(id) {
            case -1:
                // For code -1 an UpdateException's code is appended to the message; any other
                // error type gets a generic message.
                throw error instanceof UpdateException
                        ? new RuntimeException(getString(StringResources.devices_update_0320_7) + ((UpdateException)error).getCode())
                        : new RuntimeException(getString(StringResources.devices_update_0320_8));
            // Code -2 throws a CancellationException, unlike the RuntimeException thrown for -1
            // and -3.
            case -2: throw new CancellationException(getString(StringResources.devices_update_0320_9));
            case -3: throw new RuntimeException(getString(StringResources.devices_update_0320_4));
            // Unknown codes fall through and return silently.
            default:
        }
    }

    // falls back to "[String Error]" when the resources are missing or the lookup fails
    private static String getString(final int resId) {
        try {
            final Resources resources = ResUtils.resources;
            // A missing resources object becomes an exception so that the catch returns the
            // fallback text.
            if (resources == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            final String string = resources.getString(resId);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
            return string;
        } catch (final Exception ex) {
            ex.printStackTrace();
            return "[String Error]";
        }
    }
}
