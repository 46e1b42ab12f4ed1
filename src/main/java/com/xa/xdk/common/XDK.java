/*
 * Process-wide holders: a static Application field, a Handler bound to the main looper for posting
 * work to the UI thread, and an empty FileProvider subclass.
 */
package com.xa.xdk.common;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

public final class XDK {

    public static Application application;


    public static final class MainHandlerHolder {
        public static final MainHandlerHolder INSTANCE = null;
        public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    }


    public static final class XDKFileProvider extends FileProvider {
    }
}
