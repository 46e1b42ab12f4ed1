package app.navigation;

import androidx.fragment.app.Fragment;

import app.contract.Navigator;

import k0.m.d.a;
import k0.m.d.o;

/**
 * Each operation builds and commits its own transaction on the single wrapped fragment manager.
 */
public final class FragmentNavigator implements Navigator {
    public final o fragmentManager;

    public FragmentNavigator(o fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void executePending() {
        fragmentManager.Z();
    }

    @Override
    public void replace(int containerId, Fragment fragment, int enterAnim, int exitAnim) {
        // The tag is the class simple name, so two fragments of one class get the same tag.
        String tag = fragment.getClass().getSimpleName();
        a transaction = new a(fragmentManager);
        // Animations are set only when both ids are positive; the enter and exit ids are reused
        // for the second pair of fields.
        if (enterAnim > 0 && exitAnim > 0) {
            transaction.b_4 = enterAnim;
            transaction.c = exitAnim;
            transaction.d = enterAnim;
            transaction.e = exitAnim;
        }
        transaction.i(containerId, fragment, tag);
        transaction.e();
    }

    @Override
    public void replaceDefault(int containerId, Fragment fragment) {
        replace(containerId, fragment, android.R.anim.fade_in, android.R.anim.fade_out);
    }


    @Override
    public void replaceWithBackStack(int containerId, Fragment fragment, int enterAnim, int exitAnim) {
        String tag = fragment.getClass().getSimpleName();
        a transaction = new a(fragmentManager);
        if (enterAnim > 0 && exitAnim > 0) {
            transaction.b_4 = enterAnim;
            transaction.c = exitAnim;
            transaction.d = enterAnim;
            transaction.e = exitAnim;
        }
        transaction.i(containerId, fragment, tag);
        // Every back-stack entry is added under this same name.
        transaction.d("XAG");
        transaction.e();


    }

    @Override
    public void replaceWithBackStackDefault(int containerId, Fragment fragment) {
        replaceWithBackStack(containerId, fragment, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void add(int containerId, Fragment fragment, int enterAnim, int exitAnim) {
        String tag = fragment.getClass().getSimpleName();
        a transaction = new a(fragmentManager);
        if (enterAnim > 0 && exitAnim > 0) {
            transaction.b_4 = enterAnim;
            transaction.c = exitAnim;
            transaction.d = enterAnim;
            transaction.e = exitAnim;
        }
        transaction.h(containerId, fragment, tag, 1);
        transaction.e();
    }

    @Override
    public Fragment findFragmentByTag(String tag) {
        return fragmentManager.H(tag);
    }

    @Override
    public void replaceWithBackStackAnimated(int containerId, Fragment fragment) {
        // Same call and animations as replaceWithBackStackDefault.
        replaceWithBackStack(containerId, fragment, android.R.anim.fade_in, android.R.anim.fade_out);

    }


    @Override
    public void remove(Fragment fragment) {
        a transaction = new a(fragmentManager);
        // remove always uses the fade pair; callers cannot pass other animations.
        transaction.b_4 = android.R.anim.fade_in;
        transaction.c = android.R.anim.fade_out;
        transaction.d = android.R.anim.fade_in;
        transaction.e = android.R.anim.fade_out;
        transaction.s(fragment);
        transaction.e();
    }
}
