/*
 * A socket address that also carries a DLS link key store; its payload is the address octets, and
 * each constructor sets the timeout to zero.
 */
package app.protocol.dls;

import com.ralranix.agri.operation.session.protocol.dls.DLSLinkKeyStore;

import app.protocol.network.SocketConfig;
import app.session.core.Addressable;

public final class DlsMeshEndPoint extends SocketConfig implements Addressable, DlsLinkKeyProvider {
    @Override
    public byte[] getPayload() {
        return getOctets();
    }

    /**
     * Each instance starts with its own new store; the constructor that takes a store replaces it.
     */
    public DLSLinkKeyStore linkKeyStore = new DLSLinkKeyStore();

    @Override
    public DLSLinkKeyStore getLinkKeyStore() {
        return linkKeyStore;
    }

    @Override
    public String toString() {
        return "DLSMeshEndPoint(address=" + super.toString() + ", linkkey=" + linkKeyStore + ")";
    }

    public DlsMeshEndPoint(String addressString) {
        super(addressString);
        this.timeout = 0;
    }

    public DlsMeshEndPoint(byte[] addressBuffer) {
        super(addressBuffer);
        this.timeout = 0;
    }

    public DlsMeshEndPoint(byte[] addressBuffer, DLSLinkKeyStore linkKey) {
        this(addressBuffer);
        linkKeyStore = linkKey;
    }
}
