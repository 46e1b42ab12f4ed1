/*
 * Multiplexes request and reply traffic for several device protocols over one link. sendNoWait
 * builds an outgoing frame for each command kind, sends it through wifiLink, and returns a channel
 * keyed by type, command id, sequence or address. onReceive parses each incoming frame and writes
 * its data into the channel with the same key. Channels are created lazily by the five getters at
 * the end and reused, so a sender that flushes its channel before sending and then waits on it
 * sees the matching reply. openChannel and expect look up the channel a reply would land in
 * without sending anything.
 */
package app.rc.session;

import android.util.SparseArray;

import app.net.address.Ipv4Address;
import app.net.session.AbstractSession;
import app.protocol.boot.BootFrame;
import app.protocol.dls.DlsCommand;
import app.protocol.dls.TypedResultParser;
import app.protocol.fc.Command;
import app.protocol.network.BaseRequest;
import app.protocol.network.SocketConfig;
import app.protocol.network.TypedResultDecoder;
import app.protocol.network.XLinkHSQueueReader;
import app.protocol.network.XLinkHSReadFrame;
import app.protocol.network.XLinkHSWriteCommand;
import app.protocol.network.XLinkHSWriteFrame;
import app.protocol.rc.RcCommandParser;
import app.protocol.rc.RcPacket;
import app.protocol.rover.FcCommand;
import app.rc.protocol.CommandParser;
import app.rover.buffer.ByteReader;
import app.session.core.Addressable;
import app.session.core.Channel;
import app.session.core.Packet;
import app.session.core.RequestPool;
import app.session.core.ResultCallback;
import app.session.core.Subscription;
import app.session.protocol.selvemex.ResponseHandler;
import app.session.protocol.selvemex.SubPack;
import app.tcp.TcpLink;

import com.ralranix.agri.operation.session.protocol.boot.XLinkUpdateCommand;
import com.ralranix.agri.operation.session.protocol.dls.DLSFindPack;
import com.ralranix.agri.operation.session.protocol.dls.DLSMessagePack;
import com.ralranix.agri.operation.session.protocol.rc.RCPack;
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack;
import com.ralranix.agri.operation.session.session.WiFiDlsCommandSupplier;
import com.ralranix.agri.operation.session.session.WiFiDlsXLinkHsInitializer;
import com.ralranix.agri.operation.session.session.WiFiDlsFindCommandSupplier;
import com.ralranix.agri.operation.session.session.WiFiDlsFindXLinkHsInitializer;
import com.ralranix.agri.operation.session.session.WiFiFcCommandSupplier;
import com.ralranix.agri.operation.session.session.WiFiFcDlsInitializer;
import com.ralranix.agri.operation.session.session.WiFiFcXLinkHsInitializer;
import com.ralranix.agri.operation.session.session.WiFiRcCommandSupplier;
import com.ralranix.agri.operation.session.session.WiFiRcXLinkHsInitializer;
import com.ralranix.agri.operation.session.session.WiFiRoverCommandSupplier;
import com.ralranix.agri.operation.session.session.WiFiRoverDlsInitializer;
import com.ralranix.agri.operation.session.session.WiFiRoverXLinkHsInitializer;
import com.ralranix.agri.operation.session.session.WiFiWgCommandSupplier;
import com.ralranix.agri.operation.session.session.WiFiWgXLinkHsInitializer;
import com.ralranix.agri.operation.session.session.WiFiXLinkUpdateCommandSupplier;
import com.ralranix.agri.operation.session.session.WiFiXLinkUpdateXLinkHsInitializer;
import com.ralranix.agri.operation.session.session.WiFiXRTKCommandSupplier;
import com.ralranix.agri.operation.session.session.WiFiXRTKXLinkHsInitializer;

import app.util.ByteConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

/**
 * Commands with no matching branch, and several branches given a null endpoint, fall back to the
 * inherited pendingResponse channel instead of a keyed one.
 */
public final class WiFiSession extends BaseSession {
    /**
     * The same link object handed to the superclass; every outgoing packet goes through it, and
     * its concrete type decides whether sequence-matched frames are added to or removed from their
     * subscription.
     */
    public final AbstractSession wifiLink;
    /**
     * Keyed by request type 128, 129 or 130; type 128 also receives DLS type 16/32/48 messages,
     * ack-flag-3 payloads led by byte 130, and subtype-2 payloads led by byte 131.
     */
    public final SparseArray<Channel> typeChannels = new SparseArray<>();
    /**
     * Keyed by command id; XLinkUpdateCommand sends and incoming payloads whose first byte is 90
     * (id at offset 6) meet here.
     */
    public final SparseArray<Channel> commandChannels = new SparseArray<>();
    /**
     * Returned and flushed for every DlsCommand send; that send carries no per-request key, so all
     * DLS requests share this one channel.
     */
    public final PendingResponse dlsChannel = new PendingResponse();
    /**
     * Holds the latest tag-21320 reply in its buffer and notifies its listener; TypedResultParser
     * sends and lookups return this same object.
     */
    public final PendingResponse findChannel = new PendingResponse();
    /**
     * Keyed by CommandMessage.commandId, shared by outgoing CommandMessage sends and incoming
     * payloads starting with byte 91.
     */
    public final SparseArray<Channel> xlinkChannels = new SparseArray<>();
    /**
     * Matches tag-21587 frames to ResponseHandler requests by sequence number; sendNoWait calls
     * register only when find returns null, so one sequence maps to one subscription.
     */
    public RequestPool frameCodec;
    /**
     * Shared counter: starts at 99, post-incremented by ResponseHandler and CommandParser sends,
     * and read without incrementing for DLS packets.
     */
    public int sequence;
    /**
     * Outer key is Arrays.toString of the endpoint address bytes, for example "[1, 2, 3]". The
     * inner key is the command's flagBits, or 0 for FcCommand, and on receive the first byte of
     * the DLS payload.
     */
    public final HashMap<String, SparseArray<Channel>> endpointChannels;
    /**
     * Uses the same string key scheme as endpointChannels. The inner key is the RcCommandParser
     * command id on send and frame byte 8 of tag-22343 frames on receive.
     */
    public final HashMap<String, SparseArray<Channel>> addressChannels = new HashMap<>();

    public static final class SessionOption {
        public SessionOption() {
            new Ipv4Address("10.0.0.2");
        }
    }

    /**
     * Installs an XLinkHSQueueReader as the link's channel; initialize must still be called to
     * open the link and start frameCodec.
     */
    public WiFiSession(AbstractSession link, SessionOption option) {
        super(link);
        this.frameCodec = new SessionRegistry();
        // The first ResponseHandler request gets key 99, the next 100.
        this.sequence = 99;
        new HashMap<>();
        new ArrayList<>();
        this.endpointChannels = new HashMap<>();
        wifiLink = link;
        link.channel = new XLinkHSQueueReader();
    }

    @Override
    public void onReceive(Packet pack, Addressable endpoint) {
        // Every exception raised while parsing is caught and printed at the end, so a malformed or
        // short frame is dropped without reaching any channel and without stopping later frames.
        try {
            Channel channel = null;
            // Branch order matters: the first-byte and first-short tests read the same leading
            // bytes, and a payload is handled only by the first branch whose test matches.
            if (pack instanceof XLinkHSMessagePack) {
                // frames are dispatched on their leading byte or on their leading 16-bit tag
                Integer firstByte = ByteConverter.getUInt8(((XLinkHSMessagePack) pack).getPayload(), 0);
                Integer firstShort = ByteConverter.getUInt16(((XLinkHSMessagePack) pack).getPayload(), 0);
                // This branch needs ack flag 3 together with leading byte 130; the whole payload,
                // header included, goes to type channel 128.
                if (((XLinkHSMessagePack) pack).getAckFlag() == 3 && firstByte != null && firstByte.intValue() == 130) {
                    byte[] buffer = ((XLinkHSMessagePack) pack).getPayload();
                    if (buffer != null) {
                        typeChannel(128).write(buffer);
                    }
                } else if ((firstShort != null && firstShort.intValue() == 21059) || (firstShort != null && firstShort.intValue() == 22343)) {
                    byte[] frame = ((XLinkHSMessagePack) pack).getPayload();
                    // Needs at least 10 bytes: 8 header bytes, the channel id at offset 8, then
                    // data. A 12-byte frame yields channel frame[8] and 3 data bytes.
                    if (frame != null && frame.length > 9) {
                        int channelId = frame[8] & 255;
                        byte[] data = new byte[(frame.length - 9)];
                        // Tag-21059 frames go to the response channel chosen by channel id;
                        // tag-22343 frames go to the per-address channel that an RcCommandParser
                        // send created.
                        if (firstShort != null && firstShort.intValue() == 21059) {
                            channel = responseFor(channelId);
                        } else {
                            // The key is built with Arrays.toString, just as the send side builds
                            // it from endpoint.getPayload(), so both sides resolve the same map
                            // entry.
                            String address = Arrays.toString(((XLinkHSMessagePack) pack).getAddress());
                            channel = addressChannel(address, channelId);
                        }
                        System.arraycopy(frame, 9, data, 0, frame.length - 9);
                        channel.write(data);
                        // In this branch only tag-21059 frames also get the raw write.
                        if (firstShort != null && firstShort.intValue() == 21059) {
                            channel.writeRaw(data);
                        }
                    }
                } else if (firstByte != null && firstByte.intValue() == 91) {
                    // Parses the payload into commandId and data. The original packet is queued on
                    // the channel so a reader can get the full frame as well as the data.
                    CommandMessage message = new CommandMessage();
                    message.fromBuffer(((XLinkHSMessagePack) pack).getPayload());
                    Channel xlinkChannel = xlinkChannel(message.commandId);
                    xlinkChannel.drainPackets().add(pack);
                    byte[] data = message.data;
                    // A message without data still writes an empty array, so a waiting reader is
                    // released.
                    if (data == null) {
                        data = new byte[0];
                    }
                    xlinkChannel.write(data);
                } else if (firstShort != null && firstShort.intValue() == 21587) {
                    byte[] frame = ((XLinkHSMessagePack) pack).getPayload();
                    Objects.requireNonNull(frame);
                    // Header fields are read in order: 2-byte tag, 2-byte sequence, int packet id,
                    // content type, content length, flags, two skipped single bytes, subpack
                    // reply, count and index, extra, then payloadSize bytes of payload.
                    SubPack framePack = new SubPack();
                    ByteReader reader = new ByteReader(frame);
                    reader.readUInt16();
                    framePack.sequence = reader.readUInt16();
                    framePack.packetId = reader.readInt();
                    framePack.contentType = reader.readUInt32();
                    framePack.contentLength = reader.readUInt32();
                    framePack.flags = reader.readUInt16();
                    reader.readUInt8();
                    reader.readUInt8();
                    framePack.subPackReply = reader.readUInt8();
                    framePack.subPackNum = reader.readUInt8();
                    framePack.subPackSeq = reader.readUInt8();
                    framePack.headerExtra = reader.readUInt32();
                    framePack.payloadSize = reader.readUInt32();
                    framePack.payload = reader.readBytes((int) framePack.payloadSize);
                    // The header sequence is the key sendNoWait registered for a ResponseHandler;
                    // a frame with an unknown sequence is logged and dropped.
                    long seq = framePack.sequence;

                    System.out.println("XWiFiLink 接收:seq=" + seq + " time=" + System.currentTimeMillis() + " framePack:" + framePack.toString());

                    Subscription findExpect = frameCodec.find(seq);
                    if (findExpect == null) {
                        System.out.println("XWiFiLink: 缓存结果为空");
                        return;
                    }
                    // Over a TcpLink the frame is passed to removePacket; over any other link it
                    // goes to addPacket.
                    if (wifiLink instanceof TcpLink) {
                        findExpect.removePacket(framePack);
                    } else {
                        findExpect.addPacket(framePack);
                    }
                } else if (firstShort != null && firstShort.intValue() == 17484) {
                    DLSMessagePack msg = new DLSMessagePack();
                    byte[] frame = ((XLinkHSMessagePack) pack).getPayload();
                    Objects.requireNonNull(frame);
                    msg.setBuffer(frame);
                    int type = msg.getType();
                    // DLS types 16, 32 and 48 skip payload parsing; the whole DLS buffer goes to
                    // type channel 128, with the packet queued alongside.
                    if (type == 16 || type == 32 || type == 48) {
                        Channel typeChannel = typeChannel(128);
                        typeChannel.drainPackets().add(pack);
                        typeChannel.write(msg.getBuffer());
                        return;
                    }
                    byte[] buffer = msg.getPayload();
                    Objects.requireNonNull(buffer);
                    // The payload needs a channel id byte and a second byte; a shorter one throws
                    // and is dropped by the outer catch. For example, payload [5, 0, 7, 8] gives
                    // channel 5 and data [7, 8].
                    if (buffer.length < 2) {
                        throw new RuntimeException("buffer size < 2");
                    }
                    int length = buffer.length - 2;
                    int channelId = buffer[0] & 255;
                    byte secondByte = buffer[1];
                    byte[] data = new byte[length];
                    if (length > 0) {
                        System.arraycopy(buffer, 2, data, 0, length);
                    }
                    String address = Arrays.toString(((XLinkHSMessagePack) pack).getAddress());
                    // Keyed by the sender's address string, the same key a Command or FcCommand
                    // send used for that endpoint.
                    Channel endpointChannel = endpointChannel(address, channelId);
                    endpointChannel.drainPackets().add(pack);
                    endpointChannel.write(data);
                    endpointChannel.writeRaw(data);
                } else if (firstShort != null && firstShort.intValue() == 21320) {
                    byte[] data = ((XLinkHSMessagePack) pack).getPayload();
                    // Replies of 4 bytes or fewer are ignored; a longer one replaces the stored
                    // buffer before the listener fires.
                    if (data.length > 4) {
                        PendingResponse pending = findChannel;
                        pending.buffer = data;
                        Channel.ResultListener resultListener = pending.listener;
                        if (resultListener != null) {
                            resultListener.onResult(data);
                        }
                        findChannel.writeRaw(data);
                    }
                } else if (firstByte != null && firstByte.intValue() == 131) {
                    byte[] data = ((XLinkHSMessagePack) pack).getPayload();
                    // Only subtype 2 is forwarded; other payloads led by byte 131 are discarded.
                    if (((XLinkHSMessagePack) pack).getSubType() == 2) {
                        typeChannel(128).write(data);
                    }
                } else if (firstByte != null && firstByte.intValue() == 90) {
                    byte[] data = ((XLinkHSMessagePack) pack).getPayload();
                    // Needs at least 7 bytes, since byte 6 carries the command id. The whole
                    // payload, not just the part after the id, is written to that command channel.
                    if (data.length > 6) {
                        commandChannel((data[6] & 255) & 255).write(data);
                    }
                }
            } else if (pack instanceof XLinkHSReadFrame) {
                // A read frame wakes type-129 waiters with an empty array; its contents are not
                // forwarded.
                typeChannel(129).write(new byte[0]);
            } else if (pack instanceof XLinkHSWriteFrame) {
                byte[] payload = ((XLinkHSWriteFrame) pack).payload;
                // The write-frame payload goes to type 130, the type under which sendNoWait issues
                // XLinkHSWriteFrame requests.
                typeChannel(130).write(payload);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initialize() {
        this.link.open();
        this.frameCodec.start();
    }

    @Override
    public void close() {
        this.link.close();
        this.frameCodec.stop();
        logSessionName("WiFi Session Closed");
    }


    /**
     * Looks up the channel a reply to this command would be written to, without sending; flushing
     * discards data left from earlier replies. A Command with an endpoint gets its endpoint
     * channel unflushed, and any other command, or a Command without endpoint, gets
     * pendingResponse.
     */
    @Override
    public <T> Channel openChannel(ResultCallback<T> command, Addressable endpoint) {
        if (command instanceof XLinkUpdateCommand) {
            Channel commandChannel = commandChannel(((XLinkUpdateCommand) command).getCommandId());
            commandChannel.flush();
            return commandChannel;
        } else if (command instanceof CommandMessage) {
            Channel xlinkChannel = xlinkChannel(((CommandMessage) command).commandId);
            xlinkChannel.flush();
            return xlinkChannel;
        } else if (command instanceof CommandParser) {
            Channel responseChannel = responseFor(((CommandParser) command).getErrorCode());
            responseChannel.flush();
            return responseChannel;
        } else if (command instanceof TypedResultParser) {
            PendingResponse pendingResponse = this.findChannel;
            pendingResponse.flush();
            return pendingResponse;
        } else if ((command instanceof Command) && endpoint != null) {
            String address = Arrays.toString(endpoint.getPayload());
            return endpointChannel(address, ((Command) command).flagBits);
        }
        return this.pendingResponse;
    }


    /**
     * Each branch that sends first gets and flushes its reply channel, so a reply arriving right
     * after the send is not cleared, then returns that channel without waiting. The instanceof
     * order decides the branch for a command matching several types.
     */
    @Override
    public Channel sendNoWait(ResultCallback<?> command, Addressable endpoint) {
        if (command instanceof Command) {
            if (endpoint == null) {
                return this.pendingResponse;
            }
            String address = Arrays.toString(endpoint.getPayload());
            Command fcCommand = (Command) command;
            Channel endpointChannel = endpointChannel(address, fcCommand.flagBits);
            endpointChannel.flush();
            // Two packers are nested: the DLS packer is handed to the command supplier, and the
            // XLink packer turns that result into the packet that is sent.
            Function1 xlinkPacker = new XLinkHSMessagePack().prepare(new WiFiFcXLinkHsInitializer(endpoint));
            Function1 dlsPacker = new DLSMessagePack().prepare(new WiFiFcDlsInitializer(this, fcCommand, endpoint));
            Packet packet = (Packet) xlinkPacker.invoke(new WiFiFcCommandSupplier(dlsPacker, fcCommand));
            wifiLink.send(packet);
            return endpointChannel;
        } else if (command instanceof FcCommand) {
            if (endpoint == null) {
                return this.pendingResponse;
            }
            String address = Arrays.toString(endpoint.getPayload());
            FcCommand roverCommand = (FcCommand) command;
            // All FcCommand replies for one endpoint share inner key 0, while Command replies are
            // split by flagBits.
            Channel endpointChannel = endpointChannel(address, 0);
            endpointChannel.flush();
            Function1 xlinkPacker = new XLinkHSMessagePack().prepare(new WiFiRoverXLinkHsInitializer(endpoint));
            Function1 dlsPacker = new DLSMessagePack().prepare(new WiFiRoverDlsInitializer(this, roverCommand, endpoint));
            Packet packet = (Packet) xlinkPacker.invoke(new WiFiRoverCommandSupplier(dlsPacker, roverCommand));
            wifiLink.send(packet);
            return endpointChannel;
        } else if (command instanceof CommandMessage) {
            CommandMessage message = (CommandMessage) command;
            Channel xlinkChannel = xlinkChannel(message.commandId);
            xlinkChannel.flush();
            // The channel is flushed before the endpoint check, so a null endpoint still clears it
            // before throwing.
            if (endpoint == null) {
                throw new IllegalArgumentException("not endpoint");
            }
            Packet packet = (Packet) new XLinkHSMessagePack().prepare(new WiFiXRTKXLinkHsInitializer(endpoint)).invoke(new WiFiXRTKCommandSupplier(message));
            wifiLink.send(packet);
            return xlinkChannel;
        } else if (command instanceof ResponseHandler) {
            // Post-increment: the key is the current value, 99 the first time, and the counter
            // becomes 100. A null endpoint still consumes a number. Nothing is sent here; the
            // channel is served through frameCodec when a tag-21587 frame with this sequence
            // arrives.
            int seq = this.sequence++;
            if (endpoint == null) {
                throw new IllegalArgumentException("not endpoint");
            }
            long key = seq;
            Channel channel = this.frameCodec.find(key);
            if (channel == null) {
                channel = this.frameCodec.register(key, command);
            }
            channel.flush();
            return channel;
        } else if (command instanceof DlsCommand) {
            PendingResponse pendingResponse = this.dlsChannel;
            pendingResponse.flush();
            if (endpoint == null) {
                throw new IllegalArgumentException("not endpoint");
            }
            Function1 xlinkPacker = new XLinkHSMessagePack().prepare(new WiFiDlsXLinkHsInitializer(endpoint));
            DLSMessagePack dlsPack = new DLSMessagePack();
            dlsPack.setType(2);
            dlsPack.setPriority(4);
            // Uses the current sequence without advancing it, so a DLS packet can carry the same
            // number as the next ResponseHandler or CommandParser request.
            dlsPack.setSequence(this.sequence);
            dlsPack.setVersion(0);
            Packet packet = (Packet) xlinkPacker.invoke(new WiFiDlsCommandSupplier(dlsPack));
            wifiLink.send(packet);
            return pendingResponse;
        } else if (command instanceof TypedResultParser) {
            PendingResponse pendingResponse = this.findChannel;
            pendingResponse.flush();
            // A null endpoint here throws NullPointerException rather than the
            // IllegalArgumentException used by the other branches.
            Objects.requireNonNull(endpoint);
            Function1 xlinkPacker = new XLinkHSMessagePack().prepare(new WiFiDlsFindXLinkHsInitializer(endpoint));
            DLSFindPack findPack = new DLSFindPack();
            findPack.setDeviceType(0);
            Packet packet = (Packet) xlinkPacker.invoke(new WiFiDlsFindCommandSupplier(findPack));
            wifiLink.send(packet);
            return pendingResponse;
        } else if (command instanceof TypedResultDecoder) {
            TypedResultDecoder typedCommand = (TypedResultDecoder) command;
            Channel typeChannel = typeChannel(typedCommand.getCommand());
            typeChannel.flush();
            BaseRequest request = null;
            int type = typedCommand.getCommand();
            // Type 128 needs a SocketConfig endpoint. Port 2 takes its address from the command
            // buffer and sets no version or ack flag; other ports take the address, version and
            // ack flag (the endpoint timeout) from the endpoint.
            if (type == 128) {
                if (!(endpoint instanceof SocketConfig)) {
                    throw new IllegalArgumentException("not endpoint");
                } else if (((SocketConfig) endpoint).port == 2) {
                    XLinkHSMessagePack messagePack = new XLinkHSMessagePack();
                    request = messagePack;
                    SocketConfig socketConfig = (SocketConfig) endpoint;
                    messagePack.setSubType(socketConfig.port);
                    messagePack.setAddress(typedCommand.getBuffer());
                    messagePack.setDataType(0);
                    messagePack.setPayload(typedCommand.getExtra());
                } else {
                    XLinkHSMessagePack messagePack = new XLinkHSMessagePack();
                    request = messagePack;
                    SocketConfig socketConfig = (SocketConfig) endpoint;
                    messagePack.setVersion(socketConfig.version);
                    messagePack.setSubType(socketConfig.port);
                    messagePack.setAddress(endpoint.getPayload());
                    messagePack.setDataType(0);
                    messagePack.setAckFlag(((SocketConfig) endpoint).timeout);
                    messagePack.setPayload(typedCommand.getExtra());
                }
            } else if (type == 129) {
                XLinkHSReadFrame readFrame = new XLinkHSReadFrame();
                request = readFrame;
                readFrame.address = typedCommand.getBuffer();
                readFrame.cloumns = typedCommand.getState();
                readFrame.payload = typedCommand.getExtra();
                // The cast requires a type-129 command to be an XLinkHSWriteCommand; isSave
                // becomes true only when its value is 1.
                readFrame.isSave = ((XLinkHSWriteCommand) typedCommand).isSave == 1;
            } else if (type == 130) {
                XLinkHSWriteFrame writeFrame = new XLinkHSWriteFrame();
                request = writeFrame;
                writeFrame.cloumns = typedCommand.getState();
                writeFrame.address = typedCommand.getBuffer();
            }
            // A type other than 128, 129 or 130 leaves request null and throws here, after the
            // type channel was already created and flushed.
            Objects.requireNonNull(request);
            wifiLink.send(request);
            return typeChannel;
        } else if (command instanceof CommandParser) {
            CommandParser rcCommand = (CommandParser) command;
            Channel responseChannel = responseFor(rcCommand.getErrorCode());
            responseChannel.flush();
            Function1 xlinkPacker = new XLinkHSMessagePack().prepare(new WiFiRcXLinkHsInitializer(endpoint));
            RCPack rcPack = new RCPack();
            rcPack.setSequence(this.sequence++);
            rcPack.setMessageType(1);
            int code = rcCommand.getErrorCode();
            byte[] payload = rcCommand.getPayload();
            // The frame is the low byte of the code followed by the payload. Code 0x105 with
            // payload [1, 2] gives [0x05, 1, 2], and a null payload gives a one-byte frame.
            byte[] frame = new byte[((payload == null ? 0 : payload.length) + 1)];
            frame[0] = (byte) (code & 255);
            if (payload != null && payload.length > 0) {
                System.arraycopy(payload, 0, frame, 1, payload.length);
            }
            rcPack.setPayload(frame);
            Packet packet = (Packet) xlinkPacker.invoke(new WiFiRcCommandSupplier(rcPack));
            wifiLink.send(packet);
            return responseChannel;
        } else if (command instanceof RcCommandParser) {
            if (endpoint == null) {
                return this.pendingResponse;
            }
            String address = Arrays.toString(endpoint.getPayload());
            RcCommandParser wgCommand = (RcCommandParser) command;
            // Keyed by endpoint address string and command id, the same pair onReceive derives
            // from tag-22343 frames (address plus byte 8).
            Channel addressChannel = addressChannel(address, wgCommand.getCommandId());
            addressChannel.flush();
            Function1 xlinkPacker = new XLinkHSMessagePack().prepare(new WiFiWgXLinkHsInitializer(endpoint));
            RcPacket rcPacket = new RcPacket();
            rcPacket.seq = rcPacket.seq++;
            rcPacket.type = 1;
            int commandId = wgCommand.getCommandId();
            byte[] payload = wgCommand.getPayload();
            // Same layout as the CommandParser branch: the low byte of the command id, then the
            // payload.
            byte[] frame = new byte[((payload == null ? 0 : payload.length) + 1)];
            frame[0] = (byte) (commandId & 255);
            if (payload != null && payload.length > 0) {
                System.arraycopy(payload, 0, frame, 1, payload.length);
            }
            rcPacket.message = frame;
            Packet packet = (Packet) xlinkPacker.invoke(new WiFiWgCommandSupplier(rcPacket));
            wifiLink.send(packet);
            return addressChannel;
        } else if (!(command instanceof XLinkUpdateCommand)) {
            return this.pendingResponse;
        } else {
            XLinkUpdateCommand<?> update = (XLinkUpdateCommand) command;
            Channel commandChannel = commandChannel(update.getCommandId());
            commandChannel.flush();
            Function1 xlinkPacker = new XLinkHSMessagePack().prepare(new WiFiXLinkUpdateXLinkHsInitializer(endpoint));
            BootFrame bootFrame = new BootFrame();
            bootFrame.flags = update.getCommandId();
            byte[] payload = update.getPayload();
            bootFrame.payload = payload;
            // Priority and sequence are set only for a positive version; the sequence is cut to
            // its low byte, so 300 becomes 44.
            if (update.getVersion() > 0) {
                bootFrame.priority = update.getVersion();
                bootFrame.sequence = update.getSequence() & 255;
            }
            Packet packet = (Packet) xlinkPacker.invoke(new WiFiXLinkUpdateCommandSupplier(bootFrame));
            wifiLink.send(packet);
            return commandChannel;
        }
    }


    /**
     * Does the same lookup and flush as openChannel for four command kinds, without sending; a
     * Command is not handled here and gets pendingResponse.
     */
    @Override
    public <T> Channel expect(ResultCallback<T> command) {
        if (command instanceof XLinkUpdateCommand) {
            Channel commandChannel = commandChannel(((XLinkUpdateCommand) command).getCommandId());
            commandChannel.flush();
            return commandChannel;
        } else if (command instanceof CommandMessage) {
            Channel xlinkChannel = xlinkChannel(((CommandMessage) command).commandId);
            xlinkChannel.flush();
            return xlinkChannel;
        } else if (command instanceof CommandParser) {
            Channel responseChannel = responseFor(((CommandParser) command).getErrorCode());
            responseChannel.flush();
            return responseChannel;
        } else if (!(command instanceof TypedResultParser)) {
            return this.pendingResponse;
        } else {
            PendingResponse pendingResponse = this.findChannel;
            pendingResponse.flush();
            return pendingResponse;
        }
    }




    /**
     * Both map levels are filled on demand: the first call for an address and id creates the
     * channel, and each later call with that pair returns the same instance. That shared instance
     * is how onReceive reaches the channel a sender waits on.
     */
    public final Channel endpointChannel(String mac, int i) {
        SparseArray<Channel> channels = this.endpointChannels.get(mac);
        if (channels == null) {
            channels = new SparseArray<>();
            this.endpointChannels.put(mac, channels);
        }
        Channel channel = channels.get(i);
        if (channel == null) {
            channel = new PendingResponse();
            channels.put(i, channel);
        }
        return channel;
    }

    /**
     * Same two-level lazy scheme as endpointChannel but in a separate map, so a pair here never
     * resolves to a channel in endpointChannels.
     */
    public final Channel addressChannel(String mac, int i) {
        SparseArray<Channel> channels = this.addressChannels.get(mac);
        if (channels == null) {
            channels = new SparseArray<>();
            this.addressChannels.put(mac, channels);
        }
        Channel channel = channels.get(i);
        if (channel == null) {
            channel = new PendingResponse();
            channels.put(i, channel);
        }
        return channel;
    }

    /**
     * Single-level version: one PendingResponse per type value, created on first use and never
     * removed in this class.
     */
    public final Channel typeChannel(int i) {
        Channel channel = this.typeChannels.get(i);
        if (channel == null) {
            channel = new PendingResponse();
            this.typeChannels.put(i, channel);
        }
        return channel;
    }

    /**
     * Lazily creates one channel per command id; onReceive writes payloads led by byte 90 here,
     * and XLinkUpdateCommand senders read them.
     */
    public final Channel commandChannel(int i) {
        Channel channel = this.commandChannels.get(i);
        if (channel == null) {
            channel = new PendingResponse();
            this.commandChannels.put(i, channel);
        }
        return channel;
    }

    /**
     * Lazily creates one channel per commandId, shared by CommandMessage sends and incoming
     * payloads led by byte 91.
     */
    public final Channel xlinkChannel(int i) {
        Channel channel = this.xlinkChannels.get(i);
        if (channel == null) {
            channel = new PendingResponse();
            this.xlinkChannels.put(i, channel);
        }
        return channel;
    }
}
