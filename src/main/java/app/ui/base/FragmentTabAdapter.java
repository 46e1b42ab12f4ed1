/*
 * Pager adapter backed by a plain list. Pages appear in the order the fragments were added, and
 * the page count is the list size.
 */
package app.ui.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentTabAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus one.
        Object obj = this.fragments.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "fragments[position]");
        return (Fragment) obj;
    }

    public final void addFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Appends to the end, so the fragment becomes the last page; duplicates are not rejected.
        this.fragments.add(fragment);
    }

    public FragmentTabAdapter(FragmentManager fragmentManager) {
        // behavior 1: only the current fragment is resumed
        super(fragmentManager, 1);
        // The super constructor runs before this check, so a null manager reaches it first.
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
    }
}
