/*
 * Callback that receives a single long timestamp.
 */
package app.uav.detail.fragment;

public interface LongCallback {
    void onTimestamp(long ts);
}
