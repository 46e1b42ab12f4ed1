package app.drag;

import android.content.Context;

import app.rules.Eligibility;

import lib.feature.FeatureSwitch;

public final class DeviceCallback implements Eligibility,FeatureSwitch{

    /**
     * Always reports disabled; onAttach ignores its context.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
    }
}
