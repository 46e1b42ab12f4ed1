/*
 * Reacts to the request state that a background land task posts to live data. On failure or
 * success it first dismisses the progress dialog. A failure is then reported, and a success
 * reloads the lands list. An auth failure opens a re-login dialog routed through ARouter instead
 * of showing a toast.
 */
package app.mapping.ui.listener;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralranix.agri.base.BaseActivity;
import com.ralranix.agri.mapping.ui.activity.LandsActivity;
import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.util.RequestState;

import app.error.handler.ErrorHandlers;
import app.net.client.RequestResult;
import app.ui.dialog.MessageDialog;

public final class ApiResponseObserver<T> implements Observer {
   public ApiResponseObserver(LandsActivity activity, MessageDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   public final LandsActivity activity;
   public final MessageDialog dialog;

   @Override
   public void onChanged(Object t) {
      RequestResult result = (RequestResult) t;
      RequestState state;
      // A null result leaves the state null, so the observer does nothing and the dialog stays up.
      if (result != null) {
         state = result.state;
      } else {
         state = null;
      }

      // Any other ordinal is ignored, so the progress dialog remains shown until a failure or
      // success arrives.
      if (state != null) {
         // 1: the request failed, 2: the request succeeded
         switch (state.ordinal()) {
            case 1:
               if (this.dialog.isAdded()) {
                  this.dialog.dismiss();
               }

               Throwable throwable = result.throwable;
               if (throwable instanceof AuthApiException) {
                  FragmentActivity fragmentActivity = this.activity;
                  if (fragmentActivity != null && throwable instanceof AuthApiException) {
                     FragmentManager manager = fragmentActivity.getSupportFragmentManager();

                     // Show the re-login dialog only once.
                     if (manager.findFragmentByTag("ReLogin") == null) {
                        Object route = ARouter.getInstance().build("/auth/reLogin").navigation();
                        // navigation() returns an Object; anything that is not a DialogFragment
                        // becomes null, and then no dialog is shown.
                        DialogFragment reLoginDialog = (DialogFragment) (route instanceof DialogFragment ? route : null);
                        if (reLoginDialog != null) {
                           reLoginDialog.show(manager, "ReLogin");
                        }
                     }
                  }
               } else {
                  // Any other error is turned into a message by ErrorHandlers and shown as a long
                  // toast on the activity's kit.
                  String message = ErrorHandlers.handle(throwable);
                  BaseActivity baseActivity = this.activity;
                  baseActivity.getKit()
                     .showLongToast(message);
               }
               break;
            case 2:
               if (this.dialog.isAdded()) {
                  this.dialog.dismiss();
               }

               // Reloading after success lets the list show the changed land.
               this.activity.loadLands();
         }
      }
   }
}
