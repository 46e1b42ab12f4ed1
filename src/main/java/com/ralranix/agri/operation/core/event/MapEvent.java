/*
 * Event whose message is a localized line chosen by its flag: FLAG_CLEAR_ALL and FLAG_RESTORE each
 * read one string from the shared ResUtils.resources. Any failure while reading is logged and
 * turned into the fixed text "[String Error]" instead of being thrown to the caller, and that
 * includes resources that are not yet set. Any other flag yields an empty message.
 */
package com.ralranix.agri.operation.core.event;

import android.content.res.Resources;

import app.common.ResUtils;
import app.registry.StringResources;

import com.ralranix.agri.event.IEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MapEvent implements IEvent {

    public static final Companion Companion = new Companion(null);

    /**
     * The values are single bits, but getMessage matches them exactly, so a combined flag such as
     * 0x3 falls to the empty default.
     */
    public static final int FLAG_CLEAR_ALL = 0x1;
    public static final int FLAG_RESTORE = 0x2;

    private final int flag;

    public MapEvent(int flag) {
        this.flag = flag;
    }

    @Override
    public String getMessage() {

        String msgAllObjectsCleaned;

        switch (flag) {
            case FLAG_CLEAR_ALL:
                int resId = StringResources.operation_event_cleanup_map;
                try {
                    Resources res = ResUtils.resources;
                    // A null Resources throws UninitializedPropertyAccessException here, and the
                    // catch below turns it into the error text; the throw null after it is never
                    // reached.
                    if(res == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    msgAllObjectsCleaned = res.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(msgAllObjectsCleaned, "resources.getString(resId)");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "[String Error]";
                }
                break;

            case FLAG_RESTORE:
                int resId1 = StringResources.operation_event_restore_map;
                try {
                    Resources res1 = ResUtils.resources;
                    if(res1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    msgAllObjectsCleaned = res1.getString(resId1);
                    Intrinsics.checkNotNullExpressionValue(msgAllObjectsCleaned, "resources.getString(resId)");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "[String Error]";
                }
                break;

            default:
                msgAllObjectsCleaned = "";
        }

        return msgAllObjectsCleaned;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
