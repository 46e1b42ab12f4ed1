package app.ui.dialog;

import k0.m.d.o;

public abstract class BaseChainDialog<T> extends BaseSizedDialog {

    @Override
    public void h0() {
        super.h0();
        clearViews();
    }

    @Override
    public void clearViews() {
    }

    /**
     * Returns this even when the manager is null or Y0 throws. The unchecked cast needs T to be
     * the subclass itself.
     */
    public T showDialog(o fragmentManager) {
        if (fragmentManager != null) {
            try {
                Y0(fragmentManager, getClass().getSimpleName());
            } catch (IllegalStateException e) {

            }
        }
        return (T) this;
    }
}
