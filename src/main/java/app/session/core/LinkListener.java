/*
 * Callbacks for a link's status changes, single data chunks and packet batches.
 */
package app.session.core;

import java.util.List;

public interface LinkListener {
    void onBatch(List<byte[]> packets);
    void onStatus(boolean open);
    void onData(byte[] data);
}
