package app.util;

import android.util.SparseIntArray;

public final class SoundIds {
    public static final SoundIds instance;

    public static final SparseIntArray soundIds;
    // The pool that plays the ids above; null until one is loaded.
    public static android.media.SoundPool soundPool;

    static {
        instance = null;
        // Starts empty; get returns 0 for any id never put.
        soundIds = new SparseIntArray();
    }
}
