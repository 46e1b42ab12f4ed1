/*
 * Serves as a stateless routing provider and eligibility source, so instances are interchangeable
 * and need no setup order.
 */
package app.drag;

import android.content.Context;

import app.rules.Eligibility;

import com.alibaba.android.arouter.facade.template.IProvider;

public final class DeviceCallback implements Eligibility,IProvider{

    /**
     * Always reports disabled; init ignores its context.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void init(Context context) {
    }
}
