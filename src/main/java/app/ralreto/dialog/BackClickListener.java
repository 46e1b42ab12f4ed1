/*
 * Closes the given LineChartFragment by calling its dismiss whenever the view this listener is set
 * on is clicked.
 */
package app.ralreto.dialog;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public final LineChartFragment fragment;

    public BackClickListener(LineChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        this.fragment.dismiss();
    }
}
