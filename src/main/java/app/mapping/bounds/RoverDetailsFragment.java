/*
 * Shows a full-screen rover details page: an icon-only tab strip over a ViewPager of rover info
 * pages. initHeader builds the page list and hands it to the nested RoverTabsAdapter. It then
 * attaches the adapter to the pager and the pager to the SmartTabLayout, and opens the first page.
 * initBody only wires the back button to dismiss. The mode field decides the page set, so it must
 * be set before initHeader runs; mode 2 leaves out the battery page, giving three tabs instead of
 * four.
 */
package app.mapping.bounds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.mapping.aitask.RoverAboutFragment;
import app.mapping.aitask.RoverBatteryFragment;
import app.mapping.aitask.RoverLinkFragment;
import app.mapping.aitask.RoverLocationInfoFragment;
import app.resource.LayoutRes;
import app.resource.MappingDrawableRes;
import app.resource.ResourceIds;
import app.ui.fragment2.KitFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RoverDetailsFragment extends KitFragment {
   /**
    * The tabs, adapter and pager fields are set in initHeader; reading one while it is still null
    * throws UninitializedPropertyAccessException through the Intrinsics checks below.
    */
   public SmartTabLayout tabs;
   public RoverDetailsFragment.RoverTabsAdapter fragmentAdapter;
   public ViewPager viewPager;
   /**
    * Pages in display order; this list is copied into the adapter, which keeps its own list.
    */
   public final ArrayList<Fragment> fragments = new ArrayList<>();
   /**
    * Defaults to 1, which keeps all four pages; only the value 2 changes the page set.
    */
   public int mode = 1;

   @Override
   public int getLayoutId() {
      return LayoutRes.mapping_dialog_rover_details;
   }

   @Override
   public void initBody(LayoutInflater inflater, View container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(container, "container");
      ImageButton backButton = (ImageButton)container.findViewById(ResourceIds.mapping_btn_rover_details_back);
      backButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            RoverDetailsFragment.this.dismiss();
         }
      });
   }

   @Override
   public void initHeader(LayoutInflater inflater, View container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(container, "container");
      // The page is full screen with the kit top bar hidden; the layout has its own back button
      // and title view.
      this.setFullScreen(true);
      this.setTopBarVisible(false);
      View findViewById = container.findViewById(ResourceIds.mapping_vp_rover_details);
      Intrinsics.checkNotNullExpressionValue(findViewById, "container.findViewById(R…mapping_vp_rover_details)");
      this.viewPager = (ViewPager)findViewById;
      View titleView = container.findViewById(ResourceIds.mapping_tv_rover_details_title);
      Intrinsics.checkNotNullExpressionValue(titleView, "container.findViewById(R…g_tv_rover_details_title)");
      TextView title = (TextView)titleView;
      View tabsView = container.findViewById(ResourceIds.mapping_tv_rover_details_tabs);
      Intrinsics.checkNotNullExpressionValue(tabsView, "container.findViewById(R…ng_tv_rover_details_tabs)");
      this.tabs = (SmartTabLayout)tabsView;
      // The order here is the tab order: location first, then battery when mode is not 2, then
      // link and about. With mode 1 that gives positions 0 to 3; with mode 2, link moves to
      // position 1 and about to 2.
      this.fragments.add(new RoverLocationInfoFragment());
      if (this.mode != 2) {
         this.fragments.add(new RoverBatteryFragment());
      }

      this.fragments.add(new RoverLinkFragment());
      this.fragments.add(new RoverAboutFragment());
      FragmentManager childManager = this.getChildFragmentManager();
      Intrinsics.checkNotNullExpressionValue(childManager, "childFragmentManager");
      this.fragmentAdapter = new RoverDetailsFragment.RoverTabsAdapter(childManager);
      RoverDetailsFragment.RoverTabsAdapter adapter = this.fragmentAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fragmentAdapter");
         throw null;
      } else {
         Intrinsics.checkNotNullParameter(this.fragments, "data");
         // The adapter's list is cleared before the copy so it matches the page list exactly, with
         // no entries left from an earlier call.
         adapter.pages.clear();
         adapter.pages.addAll(this.fragments);
         ViewPager pager = this.viewPager;
         if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("roverDetailsVp");
            throw null;
         } else {
            adapter = this.fragmentAdapter;
            if (adapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("fragmentAdapter");
               throw null;
            } else {
               pager.setAdapter(adapter);
               SmartTabLayout tabLayout = this.tabs;
               if (tabLayout == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("tabs");
                  throw null;
               } else {
                  // The tab provider is installed before setViewPager, which builds one tab view
                  // per adapter position through this provider.
                  tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
                     @Override
                     public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                        View tabView = LayoutInflater.from(RoverDetailsFragment.this.getContext()).inflate(LayoutRes.mapping_layout_rover_details_tab_item, container, false);
                        // The cast holds because the only adapter given to this pager is
                        // RoverTabsAdapter.
                        RoverDetailsFragment.RoverTabsAdapter tabsAdapter = (RoverDetailsFragment.RoverTabsAdapter)adapter;
                        ImageView viewIcon = (ImageView)tabView.findViewById(ResourceIds.mapping_iv_rover_details_tab_icon);
                        Fragment fragment = tabsAdapter.getItem(position);
                        // The icon is chosen by page class, not by position, so dropping the
                        // battery page in mode 2 still leaves every other tab with its own icon.
                        int iconRes;
                        if (fragment instanceof RoverLocationInfoFragment) {
                           iconRes = MappingDrawableRes.mapping_selector_tab_location;
                        } else if (fragment instanceof RoverBatteryFragment) {
                           iconRes = MappingDrawableRes.mapping_selector_tab_battery;
                        } else if (fragment instanceof RoverLinkFragment) {
                           iconRes = MappingDrawableRes.mapping_selector_tab_link;
                        } else if (fragment instanceof RoverAboutFragment) {
                           iconRes = MappingDrawableRes.mapping_selector_tab_rover;
                        } else {
                           iconRes = 0;
                        }

                        if (iconRes >= 0) {
                           viewIcon.setImageResource(iconRes);
                        }

                        return tabView;
                     }
                  });
                  tabLayout = this.tabs;
                  if (tabLayout == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("tabs");
                     throw null;
                  } else {
                     ViewPager tabsPager = this.viewPager;
                     if (tabsPager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("roverDetailsVp");
                        throw null;
                     } else {
                        tabLayout.setViewPager(tabsPager);
                        if (this.fragments.size() > 0) {
                           tabsPager = this.viewPager;
                           if (tabsPager == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("roverDetailsVp");
                              throw null;
                           }

                           // Opens the location page without a scroll animation.
                           tabsPager.setCurrentItem(0, false);
                        }

                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public void onCleanup() {
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

   /**
    * Backed by the pages list, which the owner fills before attaching the adapter to a pager. As a
    * FragmentStatePagerAdapter it adds the page fragments to the fragment manager passed in, here
    * the child manager of RoverDetailsFragment.
    */
   public static final class RoverTabsAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
      public final List<Fragment> pages = new ArrayList<>();

      @Override
      public int getCount() {
         return this.pages.size();
      }

      @Override
      public Fragment getItem(int position) {
         // A position outside the list throws IndexOutOfBoundsException; the pager asks only for
         // positions below getCount.
         return this.pages.get(position);
      }

      @Override
      public int getItemPosition(Object object) {
         Intrinsics.checkNotNullParameter(object, "object");
         // -1 is PagerAdapter.POSITION_UNCHANGED, so on a data change the pager keeps every
         // existing page where it is.
         return -1;
      }

      @Override
      public CharSequence getPageTitle(int position) {
         // Titles are empty; the tab strip shows only the icons from the custom tab view.
         return "";
      }

      public RoverTabsAdapter(FragmentManager fragmentManager) {
         super(fragmentManager);
         Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
      }
   }
}
