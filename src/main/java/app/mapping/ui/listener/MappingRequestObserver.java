/*
 * Observes a request on the mapping screen and closes the progress dialog when the request stops.
 * State ordinal 1 reports the error, opening one re-login dialog for authentication failures or a
 * short toast otherwise, and keeps the activity open. Ordinal 2 starts a land sync with a new
 * CallState, dismisses the dialog and finishes the activity. Null results, null states and other
 * ordinals are ignored.
 */
package app.mapping.ui.listener;

import androidx.fragment.app.FragmentActivity;

import app.error.handler.ErrorHandlers;
import app.land.model.CallState;
import app.net.client.RequestResult;
import app.ui.dialog.MessageDialog;

import com.alibaba.android.arouter.launcher.ARouter;

import com.ralranix.agri.base.BaseActivity;
import com.ralranix.agri.mapping.ui.activity.MappingActivity;
import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel;
import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.util.RequestState;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class MappingRequestObserver<T> implements Observer {
   public final MappingActivity activity;
   public final MessageDialog progressDialog;

   @Override
   public void onChanged(Object value) {
      RequestState state = null;
      RequestResult result = (RequestResult)value;
      if (result != null) {
         state = result.state;
      }

      if (state != null) {
         switch(state.ordinal()) {
         case 1:
            this.progressDialog.dismiss();

            Throwable throwable = result.throwable;
            if (throwable instanceof AuthApiException) {
               FragmentActivity fragmentActivity = this.activity;
               Intrinsics.checkNotNullParameter(throwable, "throwable");
               if (fragmentActivity != null && throwable instanceof AuthApiException) {
                  FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                  Intrinsics.checkNotNullExpressionValue(fragmentManager, "temActivity.supportFragmentManager");
                  // The tag lookup keeps a second re-login dialog from being shown while one is
                  // already present.
                  if (fragmentManager.findFragmentByTag("ReLogin") == null) {
                     Object route = ARouter.getInstance().build("/auth/reLogin").navigation();
                     DialogFragment dialog = (DialogFragment)(route instanceof DialogFragment ? route : null);
                     if (dialog != null) {
                        dialog.show(fragmentManager, "ReLogin");
                     }
                  }
               }
            } else {
               ErrorHandlers handler = ErrorHandlers.instance;
               String msg = ErrorHandlers.handle(throwable);
               BaseActivity baseActivity = this.activity;
               baseActivity.getKit().showShortToast(msg);
            }
            break;
         case 2:
            LandViewModel viewModel = this.activity.landViewModel;
            if (viewModel == null) {
               // Throws if the activity's landViewModel was never set.
               Intrinsics.throwUninitializedPropertyAccessException("landViewModel");
            }
            // A new CallState is created for each sync.
            viewModel.syncLands(new CallState());
            this.progressDialog.dismiss();
            // The sync is requested and the dialog dismissed before the activity finishes.
            this.activity.finish();
         }

      }
   }

   public MappingRequestObserver(MappingActivity activity, MessageDialog progressDialog) {
      this.activity = activity;
      this.progressDialog = progressDialog;
   }
}
