/*
 * Starts a platform drag from a view for a RugvDevice, with a DeviceDragShadowBuilder shadow, no
 * clip data, no flags, and the device as local state that drop targets can read.
 */
package com.ralranix.agri.operation.ugv.r.common.ext;

import android.os.Build;
import android.view.View;

import app.ugv.widget.DeviceDragShadowBuilder;
import app.talvevex.RugvDevice;

import kotlin.jvm.internal.Intrinsics;

public final class ViewExtKt {
    public static final void dragRUGVToStart(View view, RugvDevice rugvDevice) {
        Intrinsics.checkNotNullParameter(view, "$this$dragRUGVToStart");
        Intrinsics.checkNotNullParameter(rugvDevice, "device");
        DeviceDragShadowBuilder deviceDragShadowBuilder = new DeviceDragShadowBuilder(view, rugvDevice);
        // startDragAndDrop exists from API 24. Older releases use startDrag with the same
        // arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.startDragAndDrop(null, deviceDragShadowBuilder, rugvDevice, 0);
        } else {
            view.startDrag(null, deviceDragShadowBuilder, rugvDevice, 0);
        }
    }
}
