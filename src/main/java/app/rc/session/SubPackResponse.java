/*
 * Tracks one sequence-numbered exchange made of sub packs. addPacket records the newest incoming
 * pack as lastPack and releases a permit so waitFor callers wake; a pack whose subPackReply is 2
 * also marks the exchange finished, which isClosed reports. removePacket appends to the collected
 * list and resets the expected count, and isComplete compares the two. write passes bytes to the
 * listener set through setCallback.
 */
package app.rc.session;

import app.session.core.Channel;
import app.session.core.Packet;
import app.session.core.ResultCallback;
import app.session.core.Subscription;
import app.session.core.TimedPacket;
import app.session.protocol.selvemex.SubPack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import kotlin.NotImplementedError;

public final class SubPackResponse<T> implements Subscription<T> {

    public final Semaphore arrived;
    public final long seq;
    /**
     * -1 means no collected pack has set an expected count yet, which keeps isComplete false even
     * while the list is empty.
     */
    public int expectedCount;
    public final List<TimedPacket> subPacks;
    public TimedPacket lastPack;
    public SessionRegistry registry;
    public ResultCallback<T> command;
    public Channel.ResultListener listener;
    public boolean finished;

    public SubPackResponse(SessionRegistry registry, long seq) {
        this.registry = registry;
        this.seq = seq;
        this.arrived = new Semaphore(0, false);
        this.subPacks = new ArrayList<>();
        this.expectedCount = -1;
    }

    @Override
    public List<TimedPacket> getPackets() {
        return this.subPacks;
    }

    @Override
    public void addPacket(TimedPacket pack) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pack, "pack");
        // Only SubPack instances may be passed in; any other TimedPacket fails this cast with
        // ClassCastException.
        SubPack subPack = (SubPack) pack;
        if (subPack.subPackReply == 2) finished = true;
        this.lastPack = subPack;
        // Each arrival adds one permit, so each successful waitFor uses up one pack notification.
        this.arrived.release();
    }

    @Override
    public boolean waitFor(long millis) {
        boolean waite = false;
        try {
            waite = arrived.tryAcquire(millis, TimeUnit.MILLISECONDS);
        }catch (Exception e){
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            // On interruption the flag is restored and the method returns false, the same result
            // as a timeout.
            e.printStackTrace();
        }
        return waite;
    }

    @Override
    public void setCallback(Channel.ResultListener callback) {
        listener = callback;
    }

    @Override
    public void flush() {
        arrived.drainPermits();
        expectedCount = -1;
        subPacks.clear();
    }

    @Override
    public boolean isComplete() {
        // Example: three removePacket calls whose packs carry subPackNum 3 leave expectedCount 3
        // and size 3, so the result is true; after only one such call it is 3 against 1, so false.
        if (expectedCount < 0) return false;
        return expectedCount == subPacks.size();
    }

    @Override
    public void removePacket(TimedPacket subPack) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subPack, "subPack");
        // The most recently added pack sets expectedCount, overwriting any earlier value.
        expectedCount = ((SubPack)subPack).subPackNum;
        subPacks.add(subPack);
    }

    @Override
    public TimedPacket getLastPacket() {
        return lastPack;
    }

    @Override
    public void dispose() {
        // Only references and the list are dropped; finished, expectedCount and any remaining
        // permits stay as they are.
        lastPack = null;
        listener = null;
        subPacks.clear();
    }

    @Override
    public long getTimeout() {
        // Returns the sequence number given at construction; SubPackSender reads it as the
        // sequence used to pack the command.
        return seq;
    }

    @Override
    public boolean isClosed() {
        return finished;
    }

    @Override
    public List<Packet> drainPackets() {
        return new ArrayList<>();
    }

    @Override
    public byte[] read() {
        return new byte[0];
    }

    @Override
    public void writeRaw(byte[] buffer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buffer, "buffer");
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @Override
    public void addHandler(ResponseCallback callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @Override
    public void removeHandler(ResponseCallback callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @Override
    public void write(byte[] buffer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buffer, "buffer");
        Channel.ResultListener current = this.listener;
        if (current != null) {
            current.onResult(buffer);
        }
    }
}
