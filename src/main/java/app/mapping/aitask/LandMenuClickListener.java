/*
 * Handles a choice from the land menu dialog by comparing the picked item's title with the
 * fragment's localized upload, rename and delete strings. A title matching none of them does
 * nothing. Upload first validates the land from the LandManager, then either shows an error toast
 * naming the land or passes its fieldGuid to the fragment's mappingHost. Rename and delete act on
 * mappingHost alone, which may be null.
 */
package app.mapping.aitask;

import land.edit.LandManager;
import app.land.model.LandDetail;
import app.menu.MenuItem;
import app.mapping.bounds.MenuDialog;
import mapping.view.contract.MapToolbar;
import app.resource.StringResources;
import com.ralranix.agri.mapping.ui.fragment.LandStandardFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class LandMenuClickListener implements MenuDialog.OnItemSelectedListener {
    public final LandStandardFragment fragment;

    public final LandManager landManager;

    public LandMenuClickListener(LandStandardFragment landStandardFragment, LandManager landManager) {
        this.fragment = landStandardFragment;
        this.landManager = landManager;
    }

    @Override
    public void onItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        String title = menuItem.title;
        // Matching is by displayed text, so a menu item only triggers an action if its title
        // equals one of these string resources in the current locale.
        if (Intrinsics.areEqual(title, this.fragment.getString(StringResources.mapping_common_upload))) {
            LandStandardFragment landFragment = this.fragment;
            LandManager landManager = this.landManager;
            // Throws NullPointerException if the fragment field is null, before the land is read.
            Objects.requireNonNull(landFragment);
            LandDetail land = landManager.getLand();
            String description = land.name;
            List<LandDetail.Segment> segments = land.segments;
            boolean noBounds = false;
            if (segments == null || segments.isEmpty()) {
                noBounds = true;
            }
            if (noBounds) {
                landFragment.getKit().showLongToast(landFragment.getUiHelper().getFormattedString(StringResources.mapping_lands_upload_error_none_bounds, description));
            } else if (segments.get(0).recordPoints.size() < 3) {
                landFragment.getKit().showLongToast(landFragment.getUiHelper().getFormattedString(StringResources.mapping_lands_upload_error_less_bounds, description));
            } else if (landManager.getLand().zones != null && !landManager.getLand().zones.isEmpty()) {
                String uid = landManager.getLand().fieldGuid;
                MapToolbar mapToolbar = landFragment.mappingHost;
                if (mapToolbar != null) {
                    mapToolbar.setHint(uid);
                }
            } else {
                landFragment.getKit().showLongToast(landFragment.getUiHelper().getFormattedString(StringResources.mapping_lands_upload_error_lack_reference_line, description));
            }
        } else if (Intrinsics.areEqual(title, this.fragment.getString(StringResources.mapping_common_rename))) {
            MapToolbar mapToolbar2 = this.fragment.mappingHost;
            if (mapToolbar2 != null) {
                mapToolbar2.showProgress();
            }
        } else if (Intrinsics.areEqual(title, this.fragment.getString(StringResources.mapping_common_delete))) {
            String uid2 = this.landManager.getLand().fieldGuid;
            MapToolbar mapToolbar3 = this.fragment.mappingHost;
            if (mapToolbar3 != null) {
                mapToolbar3.setMessage(uid2);
            }
        }
    }
}
