/*
 * Bundles a root view with a listener for work, start and go-home clicks.
 */
package app.route.planning;

import android.view.View;

public final class ActionPanel {
    public interface PanelActionListener {
        void onWorkClick();

        void onStartClick();

        void onGoHomeClick();
    }

    public View rootView;

    public PanelActionListener listener;
}
