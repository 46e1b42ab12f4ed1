/*
 * Dispatches clicks for ConnectWifiDialog by the index it was built with. Indexes 0 and 2 dismiss
 * the dialog. Index 1 checks the typed password and starts a wireless connect through the session
 * held by SelveMexSessionProxy. For that connect, the SSID comes from the dialog's connectInfo
 * note and the password from passwordEt, and the result goes to a ConnectResultObserver built
 * around the dialog. The owner is stored as Object and cast to ConnectWifiDialog in each branch.
 */
package app.selvemex.dialog;

import android.view.View;
import android.widget.EditText;

import app.contract.Messenger;
import app.device.loader.WirelessViewModel;
import app.flight.task.TaskDraft;
import app.res.string.StringRes;
import app.session.core.Session;
import app.ui.dialog.MessageDialog;

import com.ralranix.geo.selvemex.device.SelveMexSessionProxy;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectWifiClickListener implements View.OnClickListener {
   public final int index;
   public final Object owner;

   @Override
   public final void onClick(View view) {
      switch(this.index) {
      case 0:
         ((ConnectWifiDialog)this.owner).dismiss();
         return;
      case 1:
         ConnectWifiDialog dialog = (ConnectWifiDialog)this.owner;
         TaskDraft info = dialog.connectInfo;
         // With no connectInfo the click does nothing, since there is no SSID to connect to.
         if(info != null) {
            String uSSID = info.note;
            EditText passwordEt = dialog.passwordEt;
            if(passwordEt == null) {
               Intrinsics.throwUninitializedPropertyAccessException("passwordEt");
            }

            String psw = passwordEt.getText().toString();
            // An empty password only shows a long toast and never reaches the session. The dialog
            // also keeps the connect view disabled below 8 characters, so this is a second guard.
            if(psw.length() == 0) {
               Messenger messenger = dialog.getKit();
               String message = dialog.getString(StringRes.selvemex_wireless_connect_password_empty);
               Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.xstat…s_connect_password_empty)");
               messenger.showLongToast(message);
            } else {
               SelveMexSessionProxy proxy = SelveMexSessionProxy.INSTANCE;
               Session session = proxy.getProtocol();
               // When the proxy has no session, the click is dropped without showing the progress
               // dialog or any message.
               if(session != null) {
                  MessageDialog presenter = dialog.presenter;
                  // The progress dialog is shown before connect is called, so it is already up
                  // while the result is pending. onUIChange later replaces its message with live
                  // status text.
                  presenter.setMessageId(StringRes.selvemex_network_setting_connecting_wireless);
                  dialog.presenter.showDialog(dialog.getParentFragmentManager());
                  WirelessViewModel viewModel = dialog.selveMexViewModel;
                  if(viewModel == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("selveMexViewModel");
                  }

                  // Observing with the dialog as the owner ties delivery of the connect result to
                  // the dialog's lifecycle.
                  viewModel.connect(session, uSSID, psw).observe(dialog, new ConnectResultObserver<>(dialog));
               }
            }
         }

         return;
      case 2:
         ((ConnectWifiDialog)this.owner).dismiss();
         return;
      default:
         throw null;
      }
   }

   public ConnectWifiClickListener(int index, Object owner) {
      this.index = index;
      this.owner = owner;
   }
}
