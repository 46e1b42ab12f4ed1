/*
 * Shared click listener that navigates through ARouter to the "/devices/home" route whenever the
 * bound view is clicked.
 */
package app.operation.fragment;

import android.view.View;
import com.alibaba.android.arouter.launcher.ARouter;

public final class DeployNoticeClickListener implements View.OnClickListener {
    public static final DeployNoticeClickListener INSTANCE = new DeployNoticeClickListener();

    @Override
    public final void onClick(View view) {
        ARouter.getInstance().build("/devices/home").navigation();
    }
}
