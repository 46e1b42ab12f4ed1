/*
 * Sets landCreated on the LandsActivity to true each time NewLandDialog reports that a land was
 * created, and does nothing else.
 */
package app.mapping.ui.listener;

import app.mapping.bounds.NewLandDialog;

import com.ralranix.agri.mapping.ui.activity.LandsActivity;

public final class LandsFlagListener implements NewLandDialog.OnLandCreatedListener{
    public final LandsActivity activity;


    public LandsFlagListener(LandsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLandCreated() {
        activity.landCreated = true;
    }
}
