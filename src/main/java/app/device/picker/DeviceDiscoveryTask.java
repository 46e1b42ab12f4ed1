/*
 * Discovery loop run as a SingleTask. While its session is ready, it registers a
 * DiscoveryResultHandler for replies and then sends a discovery request to the mesh broadcast
 * address. It repeats that send after each intervalMs sleep until the task stops running or the
 * sleep is interrupted. Parsed replies reach onDeviceFound through the handler.
 */
package app.device.picker;

import app.protocol.dls.DlsMeshEndPoint;
import app.protocol.dls.TypedResultParser;
import app.protocol.network.RawBuffer;
import app.session.core.Session;
import app.session.core.Request;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.session.protocol.dls.model.DiscoveryDevice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceDiscoveryTask extends SingleTask {
	public final Session  connection;
	public final long     intervalMs;
	/**
	 * Set by the owner before execute; while it is null, the handler drops discovered devices.
	 */
	public             Function1<? super DiscoveryDevice, Unit> onDeviceFound;

	public DeviceDiscoveryTask(Session session, long intervalMs, int mask) {
		// Bit 2 of mask means intervalMs was omitted and defaults to 1000 ms; for example, mask 2
		// with 50 gives 1000, and mask 0 with 50 gives 50.
		intervalMs = (mask & 2) != 0 ? 1000 : intervalMs;
		this.connection = session;
		this.intervalMs = intervalMs;
	}

	@Override
	public Object execute() throws InterruptedException {
		Session session = this.connection;
		// A null or not-ready session makes execute return at once without sending anything.
		if (session != null && session.isReady()) {
			Intrinsics.checkNotNullParameter("start", "text");
			Request<RawBuffer> subscription = session.newRequest(new TypedResultParser<>(RawBuffer.class)).withCallback(new DiscoveryResultHandler(this));
			Intrinsics.checkNotNullParameter("subscribe ok", "text");
			// broadcast a discovery request every interval until the task stops
			while (isRunning()) {
				try {
					// Any exception from building or sending is printed, and the loop still sleeps
					// and sends again.
					session.newRequest(new TypedResultParser<>(RawBuffer.class)).setTarget(new DlsMeshEndPoint("10.255.255.255")).setPriority(0).setRetry(true).getOutcome();
					Intrinsics.checkNotNullParameter("send discovery command", "text");
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				try {
					Thread.sleep(this.intervalMs);
				} catch (InterruptedException e) {
					// cancel() interrupts the sleep: the loop ends and the subscription is still removed
					break;
				}
			}
			subscription.start();
			Intrinsics.checkNotNullParameter("unsubscribe ok", "text");
			Intrinsics.checkNotNullParameter("finished", "text");
		}
		return Unit.INSTANCE;
	}
}
