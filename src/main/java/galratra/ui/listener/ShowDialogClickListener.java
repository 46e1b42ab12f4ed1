/*
 * On each click, opens an RcDetailDialog for the stored session through the activity's support
 * fragment manager, using the tag DIALOG.
 */
package galratra.ui.listener;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.session.core.Session;
import app.rc.detail.ui.RcDataHolder;
import app.rc.detail.ui.RcDetailDialog;
import com.ralranix.agri.galratra.ui.activity.MainActivity;

public final class ShowDialogClickListener implements View.OnClickListener {

   public final MainActivity activity;
   public final Session session;

   @Override
   public final void onClick(View view) {
      // rcData is read when the click happens, not at construction, so each dialog gets the value
      // current at that moment.
      DialogFragment dialog = RcDetailDialog.newInstance(session, RcDataHolder.rcData);
      FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
      // If show() throws IllegalStateException, it is swallowed, so the click simply shows nothing.
      try {
         // show() throws IllegalStateException, for example, when the activity has already saved
         // its state.
         dialog.show(fragmentManager, "DIALOG");
      } catch (IllegalStateException exception) {
      }

   }

   public ShowDialogClickListener(MainActivity activity, Session session) {
      this.activity = activity;
      this.session = session;
   }
}
