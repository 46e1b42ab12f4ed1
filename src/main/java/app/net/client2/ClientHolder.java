/*
 * Keeps one static, mutable Store reference shared across the process, initially null.
 */
package app.net.client2;

import telnera.Store;

public final class ClientHolder {

    public static Store sharedClient = null;

    public ClientHolder() {
    }
}
