/*
 * Callback contract for a GGA connection: connect and disconnect events, raw bytes, text
 * sentences, errors, and the current GGAInfo.
 */
package app.gnss.callback;

import com.xa.kit.widget.xrtk.cors.model.GGAInfo;

public interface GgaCallback {
    void onConnected();
    void onData(byte[] bytes);
    void onSentence(String sentence);
    void onDisconnect();
    void onError(Throwable err);
    GGAInfo getGgaInfo();
}
