/*
 * Runs one AsyncSubPackSessionCall on its own thread. It first checks that the call has a session,
 * an endpoint and a ResponseHandler command. It obtains a Subscription from session.sendNoWait,
 * uses that subscription's sequence number to split the command into packets, and sends each
 * packet until the subscription signals a matching pack. It then stores and acknowledges each new
 * reply pack in the call until the stored count equals the count carried by the first pack.
 */
package app.rc.session;

import app.session.core.Addressable;
import app.session.core.Channel;
import app.session.core.Packet;
import app.session.core.ResultCallback;
import app.session.core.Session;
import app.session.core.Subscription;
import app.session.core.TimedPacket;
import app.session.protocol.selvemex.ResponseHandler;

import com.ralranix.agri.operation.session.session.AsyncSubPackSessionCall;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

/**
 * Sends one command as a series of sub packs and waits for an acknowledgement of each. It then
 * collects the reply sub packs and reassembles them; a failure goes through the final catch block,
 * which hands it to the call's get().
 */
public final class SubPackSender implements Runnable {
    @Override
    public final void run() {
        try {
            AsyncSubPackSessionCall current = call;
            Session session = current.session;
            if (session == null) {
                throw new RuntimeException("no session");
            }
            Addressable endpoint = current.endpoint;
            if (endpoint == null) {
                throw new RuntimeException("no endpoint");
            }
            ResultCallback command = current.command;
            ResponseHandler handler = command instanceof ResponseHandler ? (ResponseHandler) command : null;
            if (handler == null) {
                throw new RuntimeException("command is not SelveMexCommand");
            }
            Channel channel = session.sendNoWait(handler, endpoint);
            Subscription subscription = channel instanceof Subscription ? (Subscription) channel : null;
            if (subscription == null) {
                throw new RuntimeException("response is not implements ISubPackResponse");
            }
            // getTimeout returns the subscription's sequence number, narrowed here to int for
            // packing; values beyond int range wrap.
            int sequence = (int) subscription.getTimeout();
            List<Packet> packetList = (ArrayList<Packet>) AsyncSubPackSessionCall.packCommand(call, handler, endpoint, sequence);
            if (packetList.isEmpty()) {
                throw new RuntimeException("empty command");
            }
            Iterator<Packet> iterator = packetList.iterator();
            while (iterator.hasNext()) {
                Packet packet = iterator.next();
                boolean sendSuccessLocal = false;
                // At most three sends per packet; the loop stops early once waitFor sees a pack
                // arrive within retryDelayMillis. Example: retry goes 3, 2, 1, and after the third
                // failed wait --retry reaches 0 and the loop ends with sendSuccessLocal false.
                int retry = 3;
                do {
                    System.out.println("XWiFiLink 发送分包:" + sequence + " :: send time=" + System.currentTimeMillis() + " " + packetList.indexOf(packet) + "/" + packetList.size() + " retry=" + retry);
                    session.getLink().send(packet);
                    sendSuccessLocal = subscription.waitFor(call.retryDelayMillis);
                } while (--retry > 0 && !sendSuccessLocal);
                if (!sendSuccessLocal) {
                    throw new RuntimeException("request fail");
                }
                // indexOf returns the first equal element, so this position check relies on the
                // packets in the list being distinct.
                int index = packetList.indexOf(packet);
                TimedPacket subPack = subscription.getLastPacket();
                if (subPack == null) {
                    throw new RuntimeException("request fail");
                }
                // The last packet must be answered by a pack that closed the subscription; a
                // SubPackResponse reports closed once a pack with subPackReply 2 arrives. Each
                // earlier packet must be answered by a pack whose getSize equals its one-based
                // position. Example: the second of four packets (index 1) needs getSize 2.
                if (index == packetList.size() - 1) {
                    if (subscription.isClosed()) {
                        continue;
                    }
                    throw new RuntimeException("request fail");
                }
                if (index + 1 != subPack.getSize()) {
                    throw new RuntimeException("request fail");
                }
            }
            // Clears permits and packs left over from sending, so the reply loop below wakes only
            // for new packs.
            subscription.flush();
            // Counts rounds in a row without progress; it is reset to 3 each time a new reply pack
            // is stored.
            int retry = 3;
            // Collect the reply sub packs, acknowledging each new one
            while (retry > 0) {
                boolean waitSuccess = subscription.waitFor(call.retryDelayMillis);
                boolean breakOut = true;
                if (waitSuccess) {
                    TimedPacket subPack = subscription.getLastPacket();
                    // Only packs that isDuplicatePack accepts are handled here; a timed-out wait
                    // or any other pack leaves breakOut true and falls through to the resend
                    // below.
                    if (subPack != null && AsyncSubPackSessionCall.isDuplicatePack(call, subPack)) {
                        AsyncSubPackSessionCall owner = call;
                        Objects.requireNonNull(owner);
                        boolean packExists = false;
                        // A pack counts as already stored when a stored pack has the same getSize,
                        // which acts as its position; a repeat is logged but not acknowledged
                        // again.
                        int size = subPack.getSize();
                        Iterator<TimedPacket> packIterator = owner.subPacks.iterator();
                        while (true) {
                            if (!packIterator.hasNext()) {
                                break;
                            }
                            if (packIterator.next().getSize() == size) {
                                packExists = true;
                                break;
                            }
                        }
                        if (!packExists) {
                            call.subPacks.add(subPack);
                            subscription.flush();
                            System.out.println("XWiFiLink 回复:seq=" + subPack.getPriority() + " time=" + System.currentTimeMillis() + "  subPackSqe=" + subPack.getSize() + " ");
                            call.replyACK(session.getLink(), endpoint, subPack);
                            retry = 3;
                        } else {
                            System.out.println("XWiFiLink 重复收到包:seq=" + subPack.getPriority() + " subPackSqe=" + subPack.getSize());
                        }
                        AsyncSubPackSessionCall collector = call;
                        // Done when the first stored pack's getFlags equals the number stored.
                        // Example: the first pack carries 3, so the reply is reassembled once a
                        // third distinct pack arrives. Until then breakOut is false, and the loop
                        // waits again without resending or spending a retry.
                        breakOut = (collector.subPacks.isEmpty() || ((TimedPacket) collector.subPacks.get(0)).getFlags() != collector.subPacks.size()) ? false : true;
                        if (breakOut) {
                            AsyncSubPackSessionCall.reassemble(call);
                            Objects.requireNonNull(call);
                            return;
                        }
                    }
                }
                if (breakOut) {
                    // Resends the last reply and spends one retry; three such rounds in a row end
                    // the loop.
                    AsyncSubPackSessionCall.resendLastReply(call);
                    retry--;
                    continue;
                }
            }
            // Reached only after retries run out; the exception goes to the catch block.
            throw new TimeoutException();
        } catch (Exception e) {
            Objects.requireNonNull(call);
            call.failure = e;
            // failure is set before the result semaphore is released, so the waiting side can
            // already see it when it wakes.
            call.getResultSemaphore().release();
        }
    }

    public SubPackSender(AsyncSubPackSessionCall call) {
        this.call = call;
    }

    public final AsyncSubPackSessionCall call;
}
