/*
 * Maps keys to weakly held KeyHolders so that registering never keeps a holder alive.
 */
package app.record.keyflag;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class KeyHolderRegistry {
    public final HashMap<String, WeakReference<KeyHolder>> holdersByKey = new HashMap<>();
}
