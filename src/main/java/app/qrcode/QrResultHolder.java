package app.qrcode;

import o0.Unit;
import o0.i.a.Function1;

public final class QrResultHolder {
    /**
     * Takes one String and returns Unit, like QrScanFragment.resultCallback.
     */
    public Function1<? super String, Unit> callback;
}
