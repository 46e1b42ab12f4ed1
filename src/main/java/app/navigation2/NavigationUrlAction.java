/*
 * Navigation action that resolves its url through ARouter. When the result is a DialogFragment, it
 * shows that dialog with the url as its tag.
 */
package app.navigation2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.navigation.item.NavigationItem;

import androidx.fragment.app.DialogFragment;
import com.alibaba.android.arouter.launcher.ARouter;

public final class NavigationUrlAction implements NavigationAction {

    public final String url;

    public NavigationUrlAction(String url) {
        this.url = url;
    }

    @Override
    public void navigate(Context context, NavigationItem navItem) {
        // Showing a dialog needs context to be a FragmentActivity. Results of any other type are
        // not handled here.
        Object target = ARouter.getInstance().build(url).navigation();
        DialogFragment dialogFragment = (DialogFragment) ((target instanceof DialogFragment) ? target : null);
        if(dialogFragment != null) {
            dialogFragment.show(((FragmentActivity)context).getSupportFragmentManager(), url);
        }
    }
}
