package com.ralranix.agri.operation.update;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.update.AppUpdateManager;
import app.update.UpdateCheckRelay;

public final class AppUpdateManager$Companion$attach$2 implements LifecycleObserver {
    public final AppUpdateManager manager;
    public final FragmentActivity activity;

    public AppUpdateManager$Companion$attach$2(AppUpdateManager manager, FragmentActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    /**
     * Each handler is bound to the androidx Lifecycle event named in its annotation, one for pause
     * and one for resume: a resume starts a check (after a second), a pause drops it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        manager.updateChecker.onCancel();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        manager.updateChecker.startCheck(1000, new UpdateCheckRelay(manager));
    }
}
