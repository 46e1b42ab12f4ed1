/*
 * Handles a tap in the single-item assign menu that LandMenuActionHandler builds for one land. A
 * land whose status type is not SYNC only gets a toast. A synced land opens an
 * AssignContractFragment dialog with that land's name preselected as its only guid.
 */
package app.mapping.bounds;

import androidx.fragment.app.FragmentManager;

import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum;

import app.contract.Messenger;
import app.land.model.LandDraft;
import app.menu.MenuItem;
import app.resource.StringResources;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class LandAssignMenuListener implements MenuDialog.OnItemSelectedListener {
   public final LandSearchFragment fragment;
   public final LandDraft land;

   @Override
   public void onItemSelected(MenuItem menuItem) {
      Intrinsics.checkNotNullParameter(menuItem, "menuItem");
      // Items are matched by their title text, so a tap on any item whose title differs from the
      // assign-to-contract string does nothing.
      if (Intrinsics.areEqual(menuItem.title, this.fragment.getString(StringResources.mapping_land_assign_to_contract))) {
         if (this.land.statusType != LandStatusEnum.SYNC.getType()) {
            Messenger kit = this.fragment.getKit();
            String message = this.fragment.getString(StringResources.mapping_lands_assign_error_not_uploaded);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.mappi…ssign_error_not_uploaded)");
            kit.showLongToast(message);
         } else {
            String guid = this.land.name;
            // A null name becomes an empty string, so the list always holds exactly one entry.
            ArrayList<String> guids = CollectionsKt.arrayListOf(new String[]{guid == null ? "" : guid});
            AssignContractFragment assignContractFragment = new AssignContractFragment();
            assignContractFragment.selectedLandGuids.addAll(guids);
            FragmentManager mgr = this.fragment.getParentFragmentManager();
            try {
               assignContractFragment.show(mgr, "DIALOG");
            } catch (IllegalStateException e) {
               // the dialog is not shown if the fragment state is already saved
            }
         }
      }

   }

   public LandAssignMenuListener(LandSearchFragment fragment, LandDraft land) {
      this.fragment = fragment;
      this.land = land;
   }
}
