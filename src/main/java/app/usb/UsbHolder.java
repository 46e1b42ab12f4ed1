/*
 * Keeps one static USB action receiver, created when the class loads; instance is always null.
 */
package app.usb;

import com.ralranix.agri.operation.usb.UsbActionReceiver;

public final class UsbHolder {

    public static UsbActionReceiver receiver = new UsbActionReceiver();
    public static final UsbHolder instance = null;
}
