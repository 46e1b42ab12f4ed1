/*
 * Forwards a click to the ActionPanel's PanelActionListener: id 0 goes to onGoHomeClick, 1 to
 * onStartClick and 2 to onWorkClick. The listener field is read on every click, so one set or
 * replaced later is used, and a click with none set does nothing.
 */
package unnamed;

import android.view.View;

import app.route.planning.ActionPanel;

public final class CallbackClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;
    public CallbackClickListener(int id, Object target) {
        super();
        this.id = id;
        this.target = target;
    }
    @Override public final void onClick(View v) {
        ActionPanel.PanelActionListener listener;
        if(this.id != 0) {
            if(this.id != 1) {
                if(this.id != 2) {
                    // Ids other than 0, 1 and 2 throw a NullPointerException.
                    throw null;
                }

                listener = ((ActionPanel)this.target).listener;
                if(listener != null) {
                    listener.onWorkClick();
                }

                return;
            }

            listener = ((ActionPanel)this.target).listener;
            if(listener != null) {
                listener.onStartClick();
            }

            return;
        }

        listener = ((ActionPanel)this.target).listener;
        if(listener != null) {
            listener.onGoHomeClick();
        }
    }
}
