/*
 * Full-screen page without a top bar that shows device details inside a ViewPager, with a back
 * button that closes it. initHeader finds the back button and pager, builds a one-item page list
 * and copies it into a FragmentStatePagerAdapter on the child fragment manager. It then attaches
 * the adapter and jumps to the first page without animation. initBody wires the back button, and
 * the nested adapter serves pages straight from its own list.
 */
package app.selvemex.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.res.string.ResIds;
import app.res.string.ResLayouts;
import app.ui.fragment2.KitFragment;

import com.ralranix.geo.selvemex.ui.fragment.SelveMexDetailsFragment;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hosts a ViewPager with one SelveMexDetailsFragment page. backButton is assigned in initHeader
 * and used in initBody, so initBody needs initHeader to have run before it.
 */
public final class DeviceDetailsFragment extends KitFragment {

    /**
     * Source list of pages; the adapter keeps its own copy, so changes here reach the pager only
     * when copied over again as in initHeader.
     */
    public final ArrayList<Fragment> fragments = new ArrayList();
    public DeviceDetailsAdapter fragmentAdapter;
    public ViewPager detailsPager;
    public ImageButton backButton;

    @Override
    public void onCleanup() {

    }

    @Override
    public int getLayoutId() {
        return ResLayouts.selvemex_dialog_device_details;
    }

    @Override
    public void initBody(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        // The click dismisses this whole fragment, not just the current pager page.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DeviceDetailsFragment.this.dismiss();
            }
        });
    }

    @Override
    public void initHeader(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        // With full screen and no top bar, the layout's own back button found below is what closes
        // the page.
        setFullScreen(true);
        setTopBarVisible(false);
        View findViewById = container.findViewById(ResIds.selvemex_btn_device_details_back);
        Intrinsics.checkNotNullExpressionValue(findViewById, "container.findViewById(R\u2026_btn_device_details_back)");
        backButton = (ImageButton) findViewById;
        View findViewById2 = container.findViewById(ResIds.selvemex_vp_device_details);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "container.findViewById(R\u2026tation_vp_device_details)");
        detailsPager = (ViewPager) findViewById2;
        // Each run of initHeader rebuilds this list with a single page, so a second run still leaves
        // one detail fragment in this list.
        fragments.clear();
        fragments.add(new SelveMexDetailsFragment());
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // The child fragment manager is used because the pages are nested inside this fragment
        // rather than attached to the activity.
        fragmentAdapter = new DeviceDetailsAdapter(childFragmentManager);
        DeviceDetailsAdapter deviceDetailsAdapter = fragmentAdapter;
        if (deviceDetailsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentAdapter");
        }
        // Cleared before copying, so the adapter holds exactly the entries of fragments, here one
        // page, even if initHeader runs again.
        deviceDetailsAdapter.fragments.clear();
        deviceDetailsAdapter.fragments.addAll(fragments);
        ViewPager viewPager = detailsPager;
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceDetailsVp");
        }
        DeviceDetailsAdapter deviceDetailsAdapter2 = fragmentAdapter;
        if (deviceDetailsAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentAdapter");
        }
        viewPager.setAdapter(deviceDetailsAdapter2);
        // Guards setCurrentItem against an empty list; passing false jumps to page 0 without a
        // scroll animation.
        if (fragments.size() > 0) {
            ViewPager viewPager2 = detailsPager;
            if (viewPager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deviceDetailsVp");
            }
            viewPager2.setCurrentItem(0, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Pager adapter over a plain fragment list. getItem returns the stored instance for a
     * position, and FragmentStatePagerAdapter may destroy pages out of view while saving their
     * state.
     */
    public static final class DeviceDetailsAdapter extends FragmentStatePagerAdapter {
        public final List<Fragment> fragments = new ArrayList();

        public DeviceDetailsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        }

        @Override
        public int getCount() {
            // The count follows the list, so an empty list gives an empty pager.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside the list throws IndexOutOfBoundsException; the pager asks only
            // for positions below getCount.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        // -1 (POSITION_NONE) makes the pager rebuild its pages whenever the data changes
        @Override
        public int getItemPosition(Object object) {
            Intrinsics.checkNotNullParameter(object, "object");
            return -1;
        }
    }
}
