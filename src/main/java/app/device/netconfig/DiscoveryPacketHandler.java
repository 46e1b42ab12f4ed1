/*
 * Turns each raw reply received during a device search into a DiscoveryDevice2 and publishes it on
 * the owning ConfigTask's progress subject. onData parses the buffer with DLSFindPack, copies the
 * IP and device type, decodes an optional description, and wraps the device in a StatusUpdate.
 * Status changes and batched buffers are ignored.
 */
package app.device.netconfig;

import com.ralranix.agri.operation.session.protocol.dls.DLSFindPack;
import com.ralranix.agri.operation.session.protocol.dls.model.DescriptionFactory;

import app.session.core.LinkListener;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DiscoveryPacketHandler implements LinkListener {
    public final NetConfigurator.ConfigTask task;

    public DiscoveryPacketHandler(NetConfigurator.ConfigTask task) {
        this.task = task;
    }

    @Override
    public void onStatus(boolean state) {
    }

    @Override
    public void onData(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // The pack reads its fields from the buffer set on it, so setBuffer must run before any
        // getter.
        DLSFindPack pack = new DLSFindPack();
        pack.setBuffer(buffer);

        DiscoveryDevice2 device = new DiscoveryDevice2();
        byte[] ipAddress = pack.getIpAddress();
        Intrinsics.checkNotNullParameter(ipAddress, "<set-?>");
        device.ip = ipAddress;
        device.deviceType = pack.getDeviceType();
        // The description is optional. When present it is decoded by the factory according to the
        // device type read just above. When absent, device.description is not assigned.
        if (pack.getDescription() != null) {
            DescriptionFactory.Companion descCreator = DescriptionFactory.Companion;
            int deviceType = pack.getDeviceType();
            byte[] description = pack.getDescription();
            Intrinsics.checkNotNull(description);
            device.description = descCreator.create(deviceType, description);
        }

        String message = "found device: " + device;

        NetConfigurator.ConfigTask configTask = this.task;
        // StatusUpdate is an inner class of ConfigTask, so it is created through the task
        // instance. This update carries only the device; its message stays null and its code 0.
        NetConfigurator.ConfigTask.StatusUpdate update = configTask.new StatusUpdate();
        update.device = device;
        PublishSubject publishSubject = configTask.progressSubject;
        // With no progress subject attached, the found device is dropped silently.
        if (publishSubject != null) {
            publishSubject.onNext(update);
        }
    }

    /**
     * Only the null check runs; batched replies produce no devices.
     */
    @Override
    public void onBatch(List<byte[]> bufferList) {
        Intrinsics.checkNotNullParameter(bufferList, "bufferList");
    }
}
