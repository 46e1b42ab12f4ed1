/*
 * Reacts to each RequestResult emitted while the lands screen loads one land, given as a
 * CallState. The branch is chosen by the ordinal of the result's RequestState. Ordinal 0 updates
 * the loading message with the land's remaining count. Ordinal 1 ends refreshing, drops the land
 * from the selection and either opens a re-login dialog for auth failures or toasts a handled
 * message. Ordinal 2 ends refreshing, updates clustering, drops the land and starts the lands
 * thread. A null result, a null state and any higher ordinal are ignored.
 */
package app.mapping.ui.listener;

import androidx.fragment.app.FragmentActivity;

import com.ralranix.agri.base.BaseActivity;
import com.ralranix.agri.mapping.ui.activity.LandsActivity;
import com.xa.kit.widget.xrtk.station.LoadingFrameLayout;
import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.util.RequestState;

import app.error.handler.ErrorHandlers;
import app.land.model.CallState;
import app.net.client.RequestResult;
import app.resource.ResourceIds;
import app.resource.StringResources;
import com.alibaba.android.arouter.launcher.ARouter;

public final class LandsLoadObserver<T> implements androidx.lifecycle.Observer<T> {
    public final LandsActivity activity;

    /**
     * The land whose loading this observer reports on; its remaining count fills the progress
     * message, and it is removed from selectedLandBeans when loading ends.
     */
    public final CallState land;

    public LandsLoadObserver(LandsActivity landsActivity, CallState land) {
        this.activity = landsActivity;
        this.land = land;
    }

    @Override
    public void onChanged(T t) {
        // The cast is unchecked, so the observer must only be attached to data emitting
        // RequestResult, or a ClassCastException is thrown here.
        RequestResult result = (RequestResult) t;
        RequestState requestState = null;
        if (result != null) {
            requestState = result.state;
        }
        if (requestState != null) {
            // Branches depend on enum position, so reordering the RequestState constants changes
            // which branch runs.
            int ordinal = requestState.ordinal();
            if (ordinal == 0) {
                BaseActivity baseActivity = this.activity;
                String formattedString = baseActivity.getKit().getHandler().getFormattedString(StringResources.mapping_lands_remain_to_load, this.land.remaining);
                ((LoadingFrameLayout) this.activity.findViewById(ResourceIds.mapping_vg_lands_loading)).setMessage(formattedString);
            } else if (ordinal == 1) {
                this.activity.landsRl.endRefreshing();
                this.activity.selectedLandBeans.remove(this.land);
                ((LoadingFrameLayout) this.activity.findViewById(ResourceIds.mapping_vg_lands_loading)).showContent();
                Throwable th = result.throwable;
                if (th instanceof AuthApiException) {
                    FragmentActivity fragmentActivity = this.activity;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "throwable");
                    if (fragmentActivity != null && (th instanceof AuthApiException)) {
                        androidx.fragment.app.FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentManager, "temActivity.supportFragmentManager");
                        // The "ReLogin" tag lookup stops a second dialog from opening when several
                        // auth failures arrive while one is already shown.
                        if (fragmentManager.findFragmentByTag("ReLogin") == null) {
                            Object dialog = ARouter.getInstance().build("/auth/reLogin").navigation();
                            // Only a androidx.fragment.app.DialogFragment can be shown. Any other object built for the route
                            // is dropped, and nothing is reported.
                            if (!(dialog instanceof androidx.fragment.app.DialogFragment)) {
                                dialog = null;
                            }
                            androidx.fragment.app.DialogFragment reLoginDialog = (androidx.fragment.app.DialogFragment) dialog;
                            if (reLoginDialog != null) {
                                reLoginDialog.show(fragmentManager, "ReLogin");
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Any non-auth throwable, including null, is turned into a message by
                // ErrorHandlers.handle and shown as a short toast.
                ErrorHandlers errorHandlers = ErrorHandlers.instance;
                String handle = ErrorHandlers.handle(th);
                this.activity.getKit().showShortToast(handle);
            } else if (ordinal == 2) {
                this.activity.landsRl.endRefreshing();
                this.activity.updateClusterOnZoomOut();
                ((LoadingFrameLayout) this.activity.findViewById(ResourceIds.mapping_vg_lands_loading)).showContent();
                // On success the land leaves the selection before startLandsThread runs, so the
                // restarted thread sees it removed.
                this.activity.selectedLandBeans.remove(this.land);
                this.activity.startLandsThread();
            }
        }
    }
}
