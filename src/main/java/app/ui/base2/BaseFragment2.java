/*
 * Base dialog with an empty clearViews, which onDestroyView calls after the superclass teardown;
 * subclasses override it.
 */
package app.ui.base2;

import app.ui.dialog.BaseViewDialog;

public abstract class BaseFragment2 extends BaseViewDialog {
    @Override
    public void clearViews() {

    }

    // 视图销毁时清空缓存的视图
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
