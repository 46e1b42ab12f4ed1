/*
 * Forwards a button click to one of three callbacks on a RouteSummaryPanel's listener. The index
 * fixed at construction picks the callback: 0 for work, 1 for start, 2 for go-home.
 * RouteSummaryPanel.bindViews creates one of these per button.
 */
package app.route.planning;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Typed as Object but cast to RouteSummaryPanel on every click, so any other type throws
     * ClassCastException.
     */
    public final Object panel;

    @Override
    public final void onClick(View it) {
        switch (index) {
            case 0: {
                RouteSummaryPanel.ActionListener listener = ((RouteSummaryPanel)panel).listener;
                // The listener is read at click time, so one set after binding is still used, and
                // a null listener makes the click do nothing.
                if(listener != null) {
                    listener.onWorkClick();
                }
                break;
            }
            case 1: {
                RouteSummaryPanel.ActionListener listener = ((RouteSummaryPanel)panel).listener;
                if(listener != null) {
                    listener.onStartClick();
                }
                break;
            }
            case 2: {
                RouteSummaryPanel.ActionListener listener = ((RouteSummaryPanel)panel).listener;
                if(listener != null) {
                    listener.onGoHomeClick();
                }
                break;
            }
            default:
                // Any index other than 0, 1 or 2 makes the click throw NullPointerException.
                throw null;
        }

    }

    public ButtonClickListener(int index, Object panel) {
        this.index = index;
        this.panel = panel;
    }


}
