/*
 * Carries out Navigator calls on one FragmentManager. Each add or replace tags the fragment with
 * its class's simple name, sets custom animations only when both ids are positive, and commits;
 * the back-stack variant also records the step so a pop reverses it. The default and animated
 * helpers pass the platform fade animations, and remove always fades.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import app.contract.Navigator;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public final class FragmentNavigator implements Navigator {
    public final FragmentManager fragmentManager;

    public FragmentNavigator(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void executePending() {
        // Pops the top back-stack entry; FragmentManager does this asynchronously and does nothing
        // when the stack is empty.
        fragmentManager.popBackStack();
    }

    @Override
    public void replace(int containerId, Fragment fragment, int enterAnim, int exitAnim) {
        // Two fragments of the same class get the same tag, so findFragmentByTag cannot tell them
        // apart.
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Passing 0 for either id skips custom animations; the same pair also serves as the pop
        // enter and pop exit animations.
        if (enterAnim > 0 && exitAnim > 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim);
        }
        transaction.replace(containerId, fragment, tag);
        // commit runs later on the main thread and, per FragmentManager's rules, throws if the
        // host state has already been saved.
        transaction.commit();
    }

    @Override
    public void replaceDefault(int containerId, Fragment fragment) {
        replace(containerId, fragment, android.R.anim.fade_in, android.R.anim.fade_out);
    }


    @Override
    public void replaceWithBackStack(int containerId, Fragment fragment, int enterAnim, int exitAnim) {
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (enterAnim > 0 && exitAnim > 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim);
        }
        transaction.replace(containerId, fragment, tag);
        // This entry is what executePending pops to undo the replace.
        transaction.addToBackStack("XAG");
        transaction.commit();


    }

    @Override
    public void replaceWithBackStackDefault(int containerId, Fragment fragment) {
        replaceWithBackStack(containerId, fragment, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void add(int containerId, Fragment fragment, int enterAnim, int exitAnim) {
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (enterAnim > 0 && exitAnim > 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim);
        }
        transaction.add(containerId, fragment, tag);
        transaction.commit();
    }

    @Override
    public Fragment findFragmentByTag(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }

    @Override
    public void replaceWithBackStackAnimated(int containerId, Fragment fragment) {
        // Does the same as replaceWithBackStackDefault.
        replaceWithBackStack(containerId, fragment, android.R.anim.fade_in, android.R.anim.fade_out);

    }


    @Override
    public void remove(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.remove(fragment);
        transaction.commit();
    }
}
