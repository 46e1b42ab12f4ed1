/*
 * A result callback whose onResult always returns null and whose toString is fixed.
 */
package app.protocol.dls;

import app.session.core.ResultCallback;

public final class DlsCommand<RESULT> implements ResultCallback<RESULT> {

    @Override
    public RESULT onResult(byte[] payload) {
        return null;
    }

    @Override
    public String toString() {
        return "DLSCommand(type=0, priority=0, sequence=0)";
    }
}
