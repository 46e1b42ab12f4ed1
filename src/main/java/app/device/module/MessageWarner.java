package app.device.module;

import android.content.Context;

import app.device.monitor.CacheWarmer;
import common.message.MessageBus;
import common.message.MessageBusHolder;

import o0.i.b.f;

public final class MessageWarner implements CacheWarmer {
    @Override
    public void warm(Context context, String message) {
        f.e(context, "context");
        f.e(message, "message");
        ((MessageBus)MessageBusHolder.getInstance()).post(message, false);
    }
}
