package galratra.ui.listener;

import app.ui.dialog.MessageDialog;
import app.rtk.connect.ConnectTask.ConnectCallback;
import com.ralranix.agri.galratra.ui.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityMessageListener implements ConnectCallback {

   public final MainActivity activity;
   public final MessageDialog fragment;

   /**
    * Every message is always logged. It is shown in the dialog only when the isAdded() check passes.
    */
   @Override
   public void onMessage(String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      this.activity.kit.logInfo(message);
      if(this.fragment.isAdded()) {
         this.fragment.setMessage(message);
      }

   }

   public ActivityMessageListener(MainActivity activity, MessageDialog fragment) {
      this.activity = activity;
      this.fragment = fragment;
   }
}
