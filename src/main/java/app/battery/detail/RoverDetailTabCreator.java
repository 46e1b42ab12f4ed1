/*
 * Builds one tab view per pager page for a SmartTabLayout inside a RoverDetailDialog. Each tab is
 * inflated from the module-info tab layout with width 0 and weight 1, so the tabs split the row
 * equally. When the page's fragment implements StatusCounter, its getCount value is set as the
 * tab's image resource.
 */
package app.battery.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.rtk.status.api.StatusCounter;
import app.ugv.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ralranix.agri.operation.ugv.r.common.widget.BadgeImageButton;
import com.ralranix.agri.operation.ugv.r.device.module.RoverDetailDialog;

import androidx.viewpager.widget.PagerAdapter;

public final class RoverDetailTabCreator implements SmartTabLayout.TabProvider {
    public final RoverDetailDialog dialog;

    public RoverDetailTabCreator(RoverDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final View createTabView(final ViewGroup container, final int position, final PagerAdapter adapter) {
        final RoverDetailDialog roverDetailDialog = this.dialog;

        final LayoutInflater from = LayoutInflater.from(roverDetailDialog.getContext());
        final int r_ugv_item_module_info_tab = R.layout.r_ugv_item_module_info_tab;

        View inflatedView = (View)from.inflate(r_ugv_item_module_info_tab, container, false);
        final BadgeImageButton iconView = (BadgeImageButton)inflatedView.findViewById(R.id.tv_id);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // A width of 0 with weight 1 makes LinearLayout divide the free width by weight, so with
        // four tabs each gets a quarter of the row.
        layoutParams.width = 0;
        layoutParams.weight = 1.0F;

        final View tabView = inflatedView;

        tabView.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
        // The adapter must be a FragmentStatePagerAdapter, or this cast throws ClassCastException.
        final Fragment fragment = ((androidx.fragment.app.FragmentStatePagerAdapter) adapter).getItem(position);
        if (fragment instanceof StatusCounter) {
            iconView.setImageResource(((StatusCounter)fragment).getCount());
        }

        return tabView;
    }
}
