/*
 * Adds a show method that returns the dialog typed as its subclass, so setup calls can be chained;
 * a null manager or an IllegalStateException from show leaves the dialog unshown.
 */
package app.ui.dialog;

import androidx.fragment.app.FragmentManager;

public abstract class BaseChainDialog<T> extends BaseSizedDialog {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override
    public void clearViews() {
    }

    public T showDialog(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            try {
                show(fragmentManager, getClass().getSimpleName());
            } catch (IllegalStateException e) {

            }
        }
        return (T) this;
    }
}
