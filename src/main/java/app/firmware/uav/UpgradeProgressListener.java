/*
 * Reports a UAV firmware transfer to the upgrade task's progress state. onProgress writes a
 * localized message, the percent text and the percent value into the task's shared state and
 * publishes it. onError maps a status code to a state update, to a flag on the update info, or to
 * an exception thrown out of the callback to its caller.
 */
package app.firmware.uav;

import app.devices.res.StringResources;
import app.devices.update.FirmwareUpdateInfo;
import app.common.ResUtils;
import session.transfer.ProgressListener;
import session.transfer.TransferStats;

import com.ralranix.agri.devices.update.device.uav.UavUpgradeProgressFragment;
import com.ralranix.agri.operation.session.update.UpdateException;

import java.util.concurrent.CancellationException;

public final class UpgradeProgressListener implements ProgressListener {
    /**
     * Set enabled when code 200 arrives.
     */
    public final FirmwareUpdateInfo upgradeInfo;
    public final UavUpgradeProgressFragment.UpgradeTask fragment;
    
    public UpgradeProgressListener(UavUpgradeProgressFragment.UpgradeTask fragment, FirmwareUpdateInfo upgradeInfo) {
        this.fragment = fragment;
        this.upgradeInfo = upgradeInfo;
    }
    
    @Override
    public void onProgress(TransferStats progress) {
        // The same state object is changed field by field and then published, so publishProgress
        // sees all three values.
        UavUpgradeProgressFragment.ProgressState state = fragment.state;
        int resId = StringResources.devices_update_0320_3;
        // Fallback text kept when the resource lookup fails.
        String string = "[String Error]";
        try {
            string = ResUtils.resources.getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        state.setMessage(string);
        // E.g. a percent of 42 gives "42%".
        fragment.state.setProgressInfo(String.valueOf(progress.percent()) + "%");
        fragment.state.setProgress(progress.percent());
        fragment.publishProgress(fragment.state);
    }
    
    @Override
    public void onError(int type, Throwable throwable) {
        String string = "[String Error]";
        // Code 200 only marks the update info enabled and leaves the progress state untouched.
        if (type == 200) {
            upgradeInfo.enabled = true;
            return;
        }
        // Code -3 is handled last below and throws a RuntimeException with its message.
        if (type != -3) {
            if (type != 100) {
                if (type != 201) {
                    // Code -1 throws a RuntimeException: for an UpdateException the message is
                    // followed by its code, otherwise a generic message is used.
                    if (type == -1) {
                        if (throwable instanceof UpdateException) {
                            StringBuilder sb = new StringBuilder();
                            int resId = StringResources.devices_update_0320_7;
                            try {
                                String string2 = ResUtils.resources.getString(resId);
                                string = string2;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            sb.append(string);
                            sb.append(((UpdateException) throwable).getCode());
                            throw new RuntimeException(sb.toString());
                        }
                        int resId2 = StringResources.devices_update_0320_8;
                        try {
                            String string3 = ResUtils.resources.getString(resId2);
                            string = string3;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        throw new RuntimeException(string);
                    } else if (type == -2) {
                        int resId3 = StringResources.devices_update_0320_9;
                        try {
                            String string4 = ResUtils.resources.getString(resId3);
                            string = string4;
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        // Code -2 is thrown as CancellationException, not RuntimeException.
                        throw new CancellationException(string);
                    } else {
                        // Any code not listed is ignored.
                        return;
                    }
                } else {
                    int resId6 = StringResources.devices_update_0320_6;
                    try {
                        String string6 = ResUtils.resources.getString(resId6);
                        string = string6;
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                    // Codes 201 and 100 show their message, clear the percent text and publish
                    // without throwing.
                    fragment.state.setMessage(string);
                    fragment.state.setProgressInfo("");
                    fragment.publishProgress(fragment.state);
                    return;
                }
            } else {
                int resId5 = StringResources.devices_update_0320_5;
                try {
                    String string7 = ResUtils.resources.getString(resId5);
                    string = string7;
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                fragment.state.setMessage(string);
                fragment.state.setProgressInfo("");
                fragment.publishProgress(fragment.state);
                return;
            }
        } else {
            int resId4 = StringResources.devices_update_0320_4;
            try {
                String string5 = ResUtils.resources.getString(resId4);
                string = string5;
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            throw new RuntimeException(string);
        }
    }
}
