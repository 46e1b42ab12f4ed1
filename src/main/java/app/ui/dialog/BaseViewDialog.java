/*
 * Routes onViewCreated to an onViewReady hook. Its own width and height fields, read by the
 * overridden getters, make BaseDialog.onResume size the window to fill the screen by default.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewDialog extends BaseDialog {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewReady(view);
    }

    public void onViewReady(View view) {

    }

    @Override
    public void clearViews() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    public int width = ViewGroup.LayoutParams.MATCH_PARENT;
    public int height = ViewGroup.LayoutParams.MATCH_PARENT;

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
