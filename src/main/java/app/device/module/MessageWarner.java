/*
 * Implements the CacheWarmer callback by handing the message to the shared MessageBus engine for
 * queued speech, with false as the second argument, after null-checking both arguments.
 */
package app.device.module;

import android.content.Context;

import app.device.monitor.CacheWarmer;
import app.speech.MessageBus;
import app.speech.MessageBusHolder;

import kotlin.jvm.internal.Intrinsics;

public final class MessageWarner implements CacheWarmer {
    @Override
    public void warm(Context context, String message) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        ((MessageBus)MessageBusHolder.getEngine()).speakQueued(message, false);
    }
}
