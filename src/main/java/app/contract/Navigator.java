/*
 * Declares fragment navigation on a container id: replace, add or remove, with or without a
 * back-stack entry and custom animations. FragmentNavigator implements it, and there
 * executePending pops the back stack.
 */
package app.contract;

import androidx.fragment.app.Fragment;

public interface Navigator {
    void executePending();

    void replace(int containerId, Fragment fragment, int enterAnim, int exitAnim);

    void replaceDefault(int containerId, Fragment fragment);

    void replaceWithBackStack(int containerId, Fragment fragment, int enterAnim, int exitAnim);

    void replaceWithBackStackDefault(int containerId, Fragment fragment);

    void add(int containerId, Fragment fragment, int enterAnim, int exitAnim);


    Fragment findFragmentByTag(String tag);

    void replaceWithBackStackAnimated(int containerId, Fragment fragment);

    void remove(Fragment fragment);
}
