package shared.init;

import android.content.Context;

import app.net.client.AppContextHolder;

/**
 * Sets up the shared context of a module at its init, as the other modules' handlers do: the first
 * context stored wins.
 */
public final class ContextInitializer {
    private ContextInitializer() {
    }

    public static void init(Context context) {
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = new AppContextHolder(context);
        }
    }
}
