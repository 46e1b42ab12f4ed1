/*
 * Lets callers reach the DLS link key store an object holds.
 */
package app.protocol.dls;

import com.ralranix.agri.operation.session.protocol.dls.DLSLinkKeyStore;

public interface DlsLinkKeyProvider {
    DLSLinkKeyStore getLinkKeyStore();
}
