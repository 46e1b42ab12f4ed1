/*
 * Implements Messenger over one Android Context, building a ContextHelper whose mainHandler
 * carries runOnUi and postDelayed, and a PrefsStore on the default file. logInfo speaks a message,
 * logLong writes it to Log.d in chunks, and the toast methods re-post themselves when called off
 * the main looper. logAndPlaySound speaks first, then plays a sound only if SoundIds maps the id
 * and holds a pool.
 */
package app.navigation;

import android.content.Context;
import android.media.SoundPool;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import app.contract.Messenger;
import app.util.ContextHelper;
import app.util.PrefsStore;
import app.util.SoundIds;

import es.dmoral.toasty.Toasty;
import app.speech.MessageBusHolder;
import app.speech.MessageBus;

public final class AppMessenger implements Messenger {

    public final Context context;
    public ContextHelper uiHandler;
    public PrefsStore prefs;

    @Override
    public ContextHelper getHandler() {
        return uiHandler;
    }

    @Override
    public PrefsStore getPrefs() {
        return prefs;
    }

    public AppMessenger(Context context) {
        this.context = context;
        uiHandler = new ContextHelper(context);
        prefs = new PrefsStore(context);
    }

    @Override
    public void runOnUi(Runnable runnable) {
        uiHandler.mainHandler.post(runnable);
    }

    /**
     * The message is not written to Log: it goes to speak on the engine from MessageBusHolder, and
     * the cast throws if that engine is not a MessageBus.
     */
    @Override
    public void logInfo(String message) {
        ((MessageBus) MessageBusHolder.getEngine()).speak(message);
    }

    @Override
    public void logLong(Object tagSource, String message) {
        String tag;
        // A String is used as the tag itself; any other object gives its class's simple name, and
        // a null tagSource throws at getClass.
        if (tagSource instanceof String) {
            tag = (String) tagSource;
        } else {
            tag = tagSource.getClass().getSimpleName();
        }


        // Messages over 3072 characters are cut into chunks
        if (message.length() > 3072) {
            // For a 7000-character message the loop logs 3072 and 3072 characters, then the last
            // 856 after it.
            String remainingMessage = message;
            while (remainingMessage.length() > 3072) {
                String messageEntry = remainingMessage.substring(0, 3072);
                Log.d(tag, messageEntry);
                remainingMessage = remainingMessage.substring(3072);
            }
            Log.d(tag, remainingMessage);
        } else {
            Log.d(tag, message);
        }
    }

    @Override
    public void showShortToast(String message) {
        // Posting a call to itself and returning means a background caller still gets one toast,
        // shown on the main thread in the error style.
        if (Looper.myLooper() != Looper.getMainLooper()) { runOnUi(() -> showShortToast(message)); return; }
        Toasty.error(context, message, 500).show();
    }


    @Override
    public void showLongToast(String message) {
        // A toast needs the main thread: a task's call is posted there.
        if (Looper.myLooper() != Looper.getMainLooper()) { runOnUi(() -> showLongToast(message)); return; }
        Toasty.success(context, message, Toast.LENGTH_LONG).show();


    }

    @Override
    public void postDelayed(Runnable runnable, long delaySeconds) {
        uiHandler.mainHandler.postDelayed(runnable, delaySeconds);
    }


    @Override
    public void logAndPlaySound(String message, int soundId) {
        logInfo(message);
        // SparseIntArray.get gives 0 for an unknown id, so an unmapped sound leaves only the
        // spoken message.
        int soundResourceId = SoundIds.soundIds.get(soundId);
        if (soundResourceId == 0) {
            return;
        }

        SoundPool player = SoundIds.soundPool;
        if (player == null) {
            return;
        }
        player.play(soundResourceId, 1.0f, 1.0f, 1, 0, 1.0f);

    }
}
