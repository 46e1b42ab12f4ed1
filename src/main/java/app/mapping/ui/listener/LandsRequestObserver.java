/*
 * Observes request results for the lands screen and ends its refresh indicator and progress dialog
 * once a request stops. State ordinal 1 also reports the error: an authentication failure opens
 * one re-login dialog, and anything else a short toast. Ordinal 2 only tidies up. Other states,
 * null results and null states change nothing.
 */
package app.mapping.ui.listener;

import androidx.fragment.app.FragmentActivity;

import app.error.handler.ErrorHandlers;
import app.net.client.RequestResult;
import app.ui.dialog.MessageDialog;

import com.alibaba.android.arouter.launcher.ARouter;

import com.ralranix.agri.base.BaseActivity;
import com.ralranix.agri.mapping.ui.activity.LandsActivity;
import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.util.RequestState;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class LandsRequestObserver<T> implements Observer {
   public final LandsActivity activity;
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
            this.activity.landsRl.endRefreshing();
            // dismiss is called only while the dialog is added, so a result arriving when the
            // dialog is not shown leaves it alone.
            if (this.progressDialog.isAdded()) {
               this.progressDialog.dismiss();
            }

            Throwable throwable = result.throwable;
            // A null throwable fails this instanceof test and also takes the toast branch.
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
            this.activity.landsRl.endRefreshing();
            if (this.progressDialog.isAdded()) {
               this.progressDialog.dismiss();
            }
         }

      }
   }

   public LandsRequestObserver(LandsActivity activity, MessageDialog progressDialog) {
      this.activity = activity;
      this.progressDialog = progressDialog;
   }
}
