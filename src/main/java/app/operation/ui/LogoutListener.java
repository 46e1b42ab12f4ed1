/*
 * Handles the logout confirmation in the settings dialog. Cancel only dismisses. Confirm clears
 * the in-memory user, deletes the stored login keys and opens the login route, then finishes the
 * current activity 200 ms later.
 */
package app.operation.ui;

import android.app.Activity;
import android.content.Context;

import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.login.LoginManager;
import app.login.User2;
import app.util.PrefsStore;

import com.ralranix.agri.operation.ui.dialog.SettingDialog;
import com.alibaba.android.arouter.launcher.ARouter;

public final class LogoutListener extends DialogListener {

    public final SettingDialog dialog;

    public LogoutListener(SettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(SupportDialogFragment rawDialog) {
        if (rawDialog != null) {
            rawDialog.dismiss();
        }

    }

    @Override
    public void onConfirm(SupportDialogFragment rawDialog) {
        if (rawDialog != null) {
            rawDialog.dismiss();
        }

        Context context = dialog.getContext();
        // Without a context nothing is cleared and no navigation happens, though the dialog is
        // already dismissed.
        if (context != null) {
            LoginManager empty = LoginManager.EMPTY;
            LoginManager manager = LoginManager.INSTANCE;
            // Reset the in-memory user session
            User2 user = manager.user;
            // Expiry is zeroed, and the token and profile fields are set to empty strings rather
            // than null.
            user.expireIn = 0L;
            user.setAccessToken("");
            manager.user.setRefreshToken("");
            manager.user.setAvatar("");
            manager.user.setName("");
            manager.user.setUsername("");
            manager.user.setGuid("");
            // Remove the persisted login data
            PrefsStore prefs = new PrefsStore(context);
            prefs.remove2("accessToken");
            prefs.remove2("refreshToken");
            prefs.remove2("userAvatar");
            prefs.remove2("userGuid");
            prefs.remove2("name");
            prefs.remove2("expireIn");
            prefs.remove2("username");
            prefs.remove2("icc");
            prefs.remove2("mobile");
            // The login screen is opened before the delayed finish, so the activity closes only
            // after navigation has been requested.
            ARouter.getInstance().build("/auth/login").navigation();
            dialog.getKit().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Activity activity = LogoutListener.this.dialog.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }

                }
            }, 200L);
        }
    }
}
