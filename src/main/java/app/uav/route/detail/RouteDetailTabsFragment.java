/*
 * A BackDialog that shows route details in two swipeable tabs. onCreateView inflates the
 * route-detail layout into the inherited content frame. onViewCreated sets the title, builds a
 * summary page and an options page that both get this dialog's uav, and links the ViewPager to a
 * SmartTabLayout. Views are reached through findCachedView, whose id-to-view map is emptied when
 * the view is destroyed. The dialog is registered on the event bus from onStart until onStop.
 */
package app.uav.route.detail;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.common.ResUtils;
import app.ui.base.BackDialog;
import app.uav.model.Uav;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;
import app.uav.rtk.status.TitleProvider;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ralranix.agri.operation.uav.p.base.event.UIUpdateEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import org.greenrobot.eventbus.Subscribe;
import app.util.ByteConverter;

/**
 * 路线详情
 */
public final class RouteDetailTabsFragment extends BackDialog {

    /**
     * Maps a boxed view id to the View found under getView(). findCachedView creates it lazily,
     * and onContentReady empties it so views from a destroyed hierarchy are not returned later.
     */
    public HashMap viewCache;

    public Uav uav;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Because contentFrame is passed as the root, the layout is attached to it and inflate
        // returns contentFrame rather than the layout's top view.
        contentView = inflater.inflate(LayoutIds.p_uav_dialog_route_detail, contentFrame);
        setCancelable(false);
        return v;
    }

    public static final class TabPagerAdapter extends FragmentStatePagerAdapter {
        public final List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
            // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the visible page reaches
            // RESUMED, and the other pages stop at STARTED.
            super(fm, 1);
            // The caller's list is kept by reference, so later changes to it change the pages.
            this.fragments = (List<Fragment>)fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Fragment fragment = fragments.get(position);
            // A page that does not implement TitleProvider gets an empty tab label.
            return fragment instanceof TitleProvider ? ((TitleProvider)fragment).getTitle() : "";
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE: on notifyDataSetChanged every page is treated as removed and is
            // recreated.
            return -1;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        String str;
        int resId = StringResources.p_uav_0228_163;
        try {
            Resources resources = ResUtils.resources;
            // If the lookup throws, for example for a missing resource or a null
            // ResUtils.resources, the title falls back to the marker text below.
            str = resources.getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
            str = "[String Error]";
        }
        setTitle2(str);

        // List order fixes the tab order: summary at position 0, options at position 1.
        List fragments2 = new ArrayList();
        {
            RouteSummaryFragment fragment = new RouteSummaryFragment();
            // uav is read here once. If the dialog's field is reassigned later, the new value does
            // not reach pages that were already built.
            fragment.uav = uav;
            fragments2.add(fragment);
        }
        {
            RouteDetailOptionsFragment fragment = new RouteDetailOptionsFragment();
            fragment.uavController = uav;
            fragments2.add(fragment);
        }

        // The child manager ties the pages' lifecycle to this dialog rather than to its host.
        FragmentManager fm = getChildFragmentManager();
        TabPagerAdapter adapter = new TabPagerAdapter(fm, fragments2);

        // findCachedView returns null while getView() is null, so the view root must exist by this point.
        ViewPager viewpager = (ViewPager) findCachedView(ResourceIds.viewpager);
        viewpager.setAdapter(adapter);

        ((SmartTabLayout)findCachedView(ResourceIds.tabs)).setViewPager((ViewPager) findCachedView(ResourceIds.viewpager));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reuses onContentReady only to empty the view cache, so a recreated view is not served
        // stale views.
        onContentReady();
    }

    @Override
    public void onContentReady() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * The body is empty, so UIUpdateEvent posts delivered between onStart and onStop change
     * nothing in this dialog.
     */
    @Subscribe
    public final void onUIUpdateEvent(UIUpdateEvent event) {
    }

    @Override
    public void onStop() {
        super.onStop();
        ByteConverter.unregisterEventBus(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events arrive only while the dialog is started.
        ByteConverter.registerEventBus(this);
    }

    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        // A stored null is indistinguishable from a miss, so an id that findViewById could not
        // resolve is looked up again on every call.
        View view = (View) viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
        view = root.findViewById(viewId);
            // The int key is autoboxed to Integer, matching the Integer.valueOf key used by get.
            viewCache.put(viewId, view);
        }

        return view;
    }
}
