/*
 * Starts a drag from a view, passing an Aircraft as the drag's local state and using a
 * DeviceDragShadow built from that view and device.
 */
package com.ralranix.agri.operation.ext;

import android.os.Build;
import android.view.View;

import app.device.monitor.Aircraft;
import app.drag.DeviceDragShadow;

import kotlin.jvm.internal.Intrinsics;

public final class ViewExt {
    public static final void dragDeviceToStart(View $this$dragDeviceToStart, Aircraft device) {
        Intrinsics.checkNotNullParameter($this$dragDeviceToStart, "$this$dragDeviceToStart");
        Intrinsics.checkNotNullParameter(device, "device");
        DeviceDragShadow dragShadow = new DeviceDragShadow($this$dragDeviceToStart, device);
        // startDragAndDrop exists from API level 24 (N); older systems fall back to startDrag with
        // the same arguments, meaning no ClipData and no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            $this$dragDeviceToStart.startDragAndDrop(null, dragShadow, device, 0);
        } else {
            $this$dragDeviceToStart.startDrag(null, dragShadow, device, 0);
        }
    }
}
