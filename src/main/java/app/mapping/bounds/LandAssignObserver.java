/*
 * Observes the result of a land-to-contract assignment request and updates the
 * AssignContractFragment and its host MessageDialog. A null result or state is ignored, and so is
 * any state other than ordinals 1 and 2. Nothing is shown once the fragment is no longer added.
 * Ordinal 2 shows a success toast and closes both dialogs. Ordinal 1 shows a failure toast, closes
 * only the host dialog, and then either opens a re-login dialog for an AuthApiException or toasts
 * the handled error text.
 */
package app.mapping.bounds;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.util.RequestState;

import app.contract.Messenger;
import app.error.handler.ErrorHandlers;
import app.net.client.RequestResult;
import app.resource.StringResources;
import app.ui.dialog.MessageDialog;
import kotlin.jvm.internal.Intrinsics;

public final class LandAssignObserver<T> implements Observer {
   public final AssignContractFragment fragment;
   public final MessageDialog hostFragment;

   @Override
   public void onChanged(Object t) {
      RequestResult result = (RequestResult)t;
      RequestState state = result != null ? result.state : null;
      if (state != null) {
         int ordinal = state.ordinal();
         if (ordinal != 1) {
            if (ordinal == 2 && this.fragment.isAdded()) {
               Messenger kit = this.fragment.getKit();
               String message = this.fragment.getString(StringResources.mapping_lands_assign_success);
               Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.mapping_lands_assign_success)");
               kit.showLongToast(message);
               // The assignment dialog is closed only on success; on failure it stays open.
               this.fragment.dismiss();
               if (this.hostFragment.isAdded()) {
                  this.hostFragment.dismiss();
               }
            }
         } else if (this.fragment.isAdded()) {
            Messenger kit = this.fragment.getKit();
            String message = this.fragment.getString(StringResources.mapping_lands_assign_fail);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.mapping_lands_assign_fail)");
            kit.showLongToast(message);
            if (this.hostFragment.isAdded()) {
               this.hostFragment.dismiss();
            }

            // For an AuthApiException the user sees the generic failure toast plus the re-login
            // dialog; for any other throwable a second toast follows, carrying the text
            // ErrorHandlers derives from it.
            Throwable throwable = result.throwable;
            if (throwable instanceof AuthApiException) {
               FragmentActivity activity = this.fragment.getActivity();
               if (activity != null && throwable instanceof AuthApiException) {
                  FragmentManager manager = activity.getSupportFragmentManager();
                  // show the re-login dialog only once
                  if (manager.findFragmentByTag("ReLogin") == null) {
                     // The re-login dialog is looked up through ARouter by path; if the route
                     // yields anything but a DialogFragment, nothing is shown.
                     Object target = ARouter.getInstance().build("/auth/reLogin").navigation();
                     DialogFragment reLoginDialog = target instanceof DialogFragment ? (DialogFragment)target : null;
                     if (reLoginDialog != null) {
                        reLoginDialog.show(manager, "ReLogin");
                     }
                  }
               }
            } else {
               String errorMessage = ErrorHandlers.handle(throwable);
               this.fragment.getKit().showLongToast(errorMessage);
            }
         }
      }

   }

   public LandAssignObserver(AssignContractFragment fragment, MessageDialog hostFragment) {
      this.fragment = fragment;
      this.hostFragment = hostFragment;
   }
}
