/*
 * Keeps boolean flags in a HashMap and notifies the KeyHolder registered for a key, held weakly,
 * whenever that key's flag is set. In mode 1, the default, setting any flag first clears all the
 * others, so at most one key is stored.
 */
package app.record.keyflag;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class KeyFlagStoreImpl implements KeyFlagStore {
    public final HashMap<String, Boolean> flags = new HashMap<>();
    public final KeyHolderRegistry holders = new KeyHolderRegistry();
    public int mode = 1;

    @Override
    public void setFlag(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Example: in mode 1, setFlag("a", true) then setFlag("b", false) leaves only b, so
        // getFlag("a") returns false.
        if (this.mode == 1) {
            this.flags.clear();
        }
        this.flags.put(key, Boolean.valueOf(value));
        KeyHolderRegistry keyHolderRegistry = this.holders;
        Objects.requireNonNull(keyHolderRegistry);
        Intrinsics.checkNotNullParameter(key, "key");
        // Look up the live holder for this key, dropping stale or mismatched entries
        WeakReference<KeyHolder> weakReference = keyHolderRegistry.holdersByKey.get(key);
        KeyHolder keyHolder = null;
        if (weakReference != null) {
            KeyHolder registered = weakReference.get();
            if (registered != null && Intrinsics.areEqual(registered.getKey(), key)) {
                keyHolder = registered;
            } else {
                keyHolderRegistry.holdersByKey.remove(key);
            }
        }
        // onReleased runs on every set for the key, whether the value is true or false, and the
        // holder stays registered.
        if (keyHolder != null) {
            keyHolder.onReleased();
        }
    }

    @Override
    public boolean getFlag(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Boolean bool = this.flags.get(key);
        if (bool != null) {
            return bool.booleanValue();
        }
        // Keys that were never set, or were cleared by a later set in mode 1, read as false.
        return false;
    }
}
