package com.ralranix.agri.operation.update;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class AppUpdateManager$Companion$attach$2 implements LifecycleObserver {
    /**
     * Each handler is bound to the androidx Lifecycle event named in its annotation, one for pause
     * and one for resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        throw null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        throw null;
    }
}
