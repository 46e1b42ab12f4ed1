/*
 * Hook that SimpleDeviceEvent.warmUp calls in place of speech, passing the event's key plus
 * message.
 */
package app.device.monitor;

import android.content.Context;

public interface CacheWarmer {
    void warm(Context context, String key);
}
