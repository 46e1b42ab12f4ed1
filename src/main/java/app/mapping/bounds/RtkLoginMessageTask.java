/*
 * A Runnable passed to runOnUi by RtkLoginCallback that shows one of two CORS login toasts, chosen
 * by type.
 */
package app.mapping.bounds;

import app.contract.Messenger;
import app.resource.StringResources;
import app.ui.fragment2.KitFragment;
import kotlin.jvm.internal.Intrinsics;

public final class RtkLoginMessageTask implements Runnable {
   public final int type;
   /**
    * Held as Object and cast to RtkLoginCallback in run, so it must be an RtkLoginCallback or run
    * throws ClassCastException.
    */
   public final Object callback;

   @Override
   public final void run() {
      String message;
      KitFragment host;
      Messenger kit;
      // Type 0 shows the login failure text and type 1 the success text; RtkLoginCallback passes
      // only these two values.
      switch(this.type) {
      case 0:
         host = ((RtkLoginCallback)this.callback).fragment;
         kit = host.getKit();
         message = ((RtkLoginCallback)this.callback).fragment.getString(StringResources.mapping_cors_login_fail);
         Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.mapping_cors_login_fail)");
         kit.showLongToast(message);
         break;
      case 1:
         host = ((RtkLoginCallback)this.callback).fragment;
         kit = host.getKit();
         message = ((RtkLoginCallback)this.callback).fragment.getString(StringResources.mapping_cors_login_success);
         Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.mapping_cors_login_success)");
         kit.showLongToast(message);
         break;
      default:
         throw null;
      }

   }

   public RtkLoginMessageTask(int type, Object callback) {
      this.type = type;
      this.callback = callback;
   }
}
