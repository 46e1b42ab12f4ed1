/*
 * Handles replies to the discovery requests that DeviceSearchTask sends and feeds them back into
 * that task. Each data reply is parsed into a DiscoveryDevice and published on the task's
 * progressSubject, and each batch reply lowers the task's connectFailures counter.
 */
package app.device.store;

import app.session.core.LinkListener;

import com.ralranix.agri.operation.session.protocol.dls.model.DiscoveryDevice;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class DiscoveryCallback implements LinkListener {
    public final app.device.store.DeviceSearchTask task;

    public DiscoveryCallback(app.device.store.DeviceSearchTask deviceSearchTask) {
        super();
        this.task = deviceSearchTask;
    }

    @Override
    public void onBatch(java.util.List<byte[]> bufferList) {
        Intrinsics.checkNotNullParameter(bufferList, "bufferList");
        // Offsets the increment compute() makes before each request, keeping the count of
        // unanswered rounds below the idle threshold of 4.
        this.task.connectFailures = this.task.connectFailures - 1;
    }

    @Override
    public void onData(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // One buffer gives one device, published as is so onProgressUpdate routes it to
        // onDeviceFound.
        final DiscoveryDevice device = DiscoveryDevice.Companion.from(buffer);
        // The description is built but not used
        final java.lang.StringBuilder stringBuilder = new java.lang.StringBuilder();
        final java.lang.String description = stringBuilder.append(" 发现设备 id=").append(device.getDescription().getDeviceIdString()).append(" device:").append(device).toString();
        PublishSubject<java.lang.Object> subject = this.task.progressSubject;
        if (subject != null) {
            subject.onNext(device);
        }
    }

    @Override
    public void onStatus(boolean online) {
    }
}
