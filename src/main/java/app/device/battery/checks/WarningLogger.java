/*
 * Implements the CacheWarmer callback by rejecting a null context or message and then passing the
 * message to the speak call of the MessageBus engine from MessageBusHolder.
 */
package app.device.battery.checks;

import android.content.Context;

import app.device.monitor.CacheWarmer;
import app.speech.MessageBus;
import app.speech.MessageBusHolder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the given warning message
 */
public final class WarningLogger implements CacheWarmer {

  @Override
  public void warm(Context context, String message) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(message, "message");
    ((MessageBus) MessageBusHolder.getEngine()).speak(message);
  }
}
