/*
 * Observes the LiveData of one land-page request in the land picker and drives its refresh and
 * loading widgets from each RequestResult. State ordinal 0 updates the loading message with the
 * remaining count. Ordinals 1 and 2 end the pull-to-refresh, hide the loading overlay, stop
 * observing and remove the page's CallState from the activity's pendingTasks. Ordinal 1 also
 * reports its throwable: authentication failures open a single re-login dialog, and other errors
 * become a short toast.
 */
package app.mapping.ui.listener;

import androidx.fragment.app.FragmentActivity;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import app.error.handler.ErrorHandlers;
import app.land.model.CallState;
import app.net.client.RequestResult;
import app.resource.ResourceIds;
import app.resource.StringResources;

import com.alibaba.android.arouter.launcher.ARouter;

import com.ralranix.agri.base.BaseActivity;
import com.ralranix.agri.mapping.ui.activity.LandPickerActivity;
import com.ralranix.agri.mapping.ui.widget.LoadingFrameLayout;
import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.util.RequestState;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class LandPickerRequestObserver<T> implements Observer {
   public final LandPickerActivity activity;
   /**
    * The page being loaded. Its remaining count feeds the progress message, and it is the key
    * removed from pendingTasks.
    */
   public final CallState landPage;
   /**
    * The source this observer is attached to; removing the activity's observers from it ends
    * further callbacks.
    */
   public final androidx.lifecycle.MutableLiveData liveData;

   @Override
   public void onChanged(Object value) {
      RequestState state = null;

      RequestResult result = (RequestResult)value;
      if (result != null) {
         state = result.state;
      }
      // A null result or a null state is ignored.
      if (state != null) {
         switch(state.ordinal()) {
         case 1: {
            BGARefreshLayout refreshVg = this.activity.refreshVg;
            if (refreshVg == null) {
               Intrinsics.throwUninitializedPropertyAccessException("refreshVg");
            }
            refreshVg.endRefreshing();
            ((LoadingFrameLayout)this.activity.findViewById(ResourceIds.mapping_vg_land_picker_loading)).hide();
            // Removes every observer the activity has on this LiveData, not only this one.
            this.liveData.removeObservers(this.activity);
            this.activity.pendingTasks.remove(this.landPage);

            Throwable throwable = result.throwable;
            // With no throwable, this path only tidies up the UI.
            if (throwable != null) {
               if (throwable instanceof AuthApiException) {
                  FragmentActivity fragmentActivity = this.activity;
                  Intrinsics.checkNotNullParameter(throwable, "throwable");
                  if (fragmentActivity != null && throwable instanceof AuthApiException) {

                     FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                     Intrinsics.checkNotNullExpressionValue(fragmentManager, "temActivity.supportFragmentManager");
                     // The tag lookup stops a second re-login dialog from being shown while one is
                     // already in the fragment manager.
                     if (fragmentManager.findFragmentByTag("ReLogin") == null) {
                        Object route = ARouter.getInstance().build("/auth/reLogin").navigation();
                        // The route result is used only when it is a DialogFragment; anything else
                        // is skipped.
                        DialogFragment dialog = (DialogFragment)(route instanceof DialogFragment ? route : null);
                        if (dialog != null) {
                           dialog.show(fragmentManager, "ReLogin");
                        }
                     }
                  }
               } else {
                  ErrorHandlers handler = ErrorHandlers.instance;
                  // Non-auth errors are turned into a message by ErrorHandlers and shown as a
                  // short toast.
                  String msg = ErrorHandlers.handle(throwable);
                  this.activity.getKit().showShortToast(msg);
               }
            }
            break;
         }
         case 2: {
            BGARefreshLayout refreshVg = this.activity.refreshVg;
            if (refreshVg == null) {
               Intrinsics.throwUninitializedPropertyAccessException("refreshVg");
            }
            refreshVg.endRefreshing();
            LoadingFrameLayout loadingLayout = (LoadingFrameLayout)this.activity.findViewById(ResourceIds.mapping_vg_land_picker_loading);
            loadingLayout.hide();
            this.liveData.removeObservers(this.activity);
            this.activity.pendingTasks.remove(this.landPage);
            break;
         }
         // Progress update: the message is formatted with landPage.remaining, and the observer
         // stays attached for later results.
         case 0:
            BaseActivity baseActivity = this.activity;
            String message = baseActivity.getKit().getHandler().getFormattedString(StringResources.mapping_lands_remain_to_load, this.landPage.remaining);
            ((LoadingFrameLayout)this.activity.findViewById(ResourceIds.mapping_vg_land_picker_loading)).setMessage(message);
         }

      }
   }

   public LandPickerRequestObserver(LandPickerActivity activity, CallState landPage, androidx.lifecycle.MutableLiveData liveData) {
      this.activity = activity;
      this.landPage = landPage;
      this.liveData = liveData;
   }
}
