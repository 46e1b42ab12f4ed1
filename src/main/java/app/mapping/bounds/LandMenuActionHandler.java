/*
 * Handles taps in a land's action menu inside LandSearchFragment, matching items by their title
 * text. Assign opens a second MenuDialog whose one assign-to-contract item is handled by
 * LandAssignMenuListener. Edit starts MappingActivity for the land and then closes the search
 * fragment.
 */
package app.mapping.bounds;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum;
import com.ralranix.agri.mapping.ui.activity.MappingActivity;

import app.land.model.LandDraft;
import app.menu.MenuItem;
import app.resource.MappingDrawableRes;
import app.resource.StringResources;
import kotlin.jvm.internal.Intrinsics;

public final class LandMenuActionHandler implements MenuDialog.OnItemSelectedListener {
   public final LandSearchFragment fragment;
   public final LandDraft land;

   @Override
   public void onItemSelected(MenuItem menuItem) {
      Intrinsics.checkNotNullParameter(menuItem, "menuItem");
      if (Intrinsics.areEqual(menuItem.title, this.fragment.getString(StringResources.mapping_common_assign))) {
         LandSearchFragment host = this.fragment;
         LandDraft land = this.land;
         MenuDialog assignMenu = new MenuDialog();
         // The boolean passed to the item is true unless the land's status type is INIT; the
         // listener still checks for SYNC before it assigns anything.
         assignMenu.addMenuItem(new MenuItem(MappingDrawableRes.mapping_selector_button_assign, land.statusType != LandStatusEnum.INIT.getType(), host.getString(StringResources.mapping_land_assign_to_contract)));
         assignMenu.itemListener = new LandAssignMenuListener(host, land);
         FragmentManager manager = host.getParentFragmentManager();
         Intrinsics.checkNotNull(manager);
         // Unlike the edit path, the search fragment stays open while this submenu is shown, so a
         // tap in it still reaches this fragment and land.
         assignMenu.show(manager, "");
      } else if (Intrinsics.areEqual(menuItem.title, this.fragment.getString(StringResources.mapping_common_edit))) {
         // Edit sends the land's code, while the assign path sends its name.
         String guid = this.land.code;
         // With a null field guid nothing happens and the menu stays open.
         if (guid != null) {
            LandSearchFragment host = this.fragment;
            Intrinsics.checkNotNullParameter(guid, "guid");
            Intent intent = new Intent(host.getContext(), MappingActivity.class);
            // MappingActivity receives the land's field guid under "land_guid" along with edit type 1.
            intent.putExtra("land_guid", guid);
            intent.putExtra("land_edit_type", 1);
            host.startActivity(intent);
            this.fragment.dismiss();
         }
      }

   }

   public LandMenuActionHandler(LandSearchFragment fragment, LandDraft land) {
      this.fragment = fragment;
      this.land = land;
   }
}
