/*
 * Holds a mutable callback for a scanned string, null until assigned.
 */
package app.qrcode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QrResultHolder {
    public Function1<? super String, Unit> callback;
}
