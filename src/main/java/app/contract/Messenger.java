/*
 * Declares a helper for main-thread posting, preferences, debug logs, speech, toasts and sounds;
 * AppMessenger in this package implements every method.
 */
package app.contract;

import app.util.ContextHelper;
import app.util.PrefsStore;

public interface Messenger {
    ContextHelper getHandler();

    PrefsStore getPrefs();

    void runOnUi(Runnable runnable);

    void logInfo(String message);

    void logLong(Object tagSource, String message);

    void showShortToast(String message);

    void showLongToast(String message);

    void postDelayed(Runnable runnable, long delaySeconds);

    void logAndPlaySound(String message, int soundID);
}
