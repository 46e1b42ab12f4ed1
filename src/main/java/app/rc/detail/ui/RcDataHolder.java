/*
 * Holds one RcDevice in a mutable static field, created when the class loads.
 */
package app.rc.detail.ui;

import app.info.rc.RcDevice;

public final class RcDataHolder {
    public static final RcDataHolder INSTANCE = null;
    public static RcDevice rcData = new RcDevice();
}
