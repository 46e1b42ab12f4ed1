/*
 * Supplies SmartTabLayout with one tab view per position. It inflates the tab layout with the
 * DetailDialog's context and stretches it to an equal share of the strip. When the dialog's
 * fragment at that position implements IconProvider, it shows that fragment's icon on the tab's
 * BadgeImageButton. Tab positions index dialog.getFragments() directly, so that list must line up
 * with the pager adapter's pages.
 */
package app.uav.rtk.status;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ralranix.agri.operation.uav.p.component.uav.detail.DetailDialog;
import com.ralranix.agri.operation.uav.p.view.badge.BadgeImageButton;

public final class InfoTabViewFactory
  implements SmartTabLayout.TabProvider
{
  public final DetailDialog dialog;
  
  public InfoTabViewFactory(DetailDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final View createTabView(ViewGroup container, int position, PagerAdapter adapter)
  {
    View iconView = LayoutInflater.from(dialog.requireContext()).inflate(LayoutIds.p_uav_item_uav_info_tab, container, false);
    AppCompatImageButton iconButton = (BadgeImageButton)iconView.findViewById(ResourceIds.tv_id);
    // every tab takes an equal share of the strip's width
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    layoutParams.width = 0;
    layoutParams.weight = 1.0F;
    iconView.setLayoutParams(layoutParams);
    // A position past the end of getFragments() throws IndexOutOfBoundsException.
    Fragment fragment = dialog.getFragments().get(position);
    // A fragment that is not an IconProvider leaves the inflated layout's own image in place.
    if ((fragment instanceof IconProvider)) {
      iconButton.setImageResource(((IconProvider)fragment).getIconRes());
    }
    return iconView;
  }
}
