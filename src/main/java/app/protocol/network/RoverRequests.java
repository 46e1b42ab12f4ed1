/*
 * Builds the request objects for the network link through one shared RequestFactory instance.
 * createRequest packs the command number into four bytes via ByteConverter.getS32Bytes, sets the
 * length as state and attaches the extra bytes. createStream does the same for reads.
 * createPortMapping instead fills a 20-byte extra block whose addresses and ports sit at the same
 * offsets NetworkResult reads from.
 */
package app.protocol.network;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.util.ByteConverter;

public final class RoverRequests {

    /**
     * The constructor ignores its argument, so null is passed.
     */
    public static final RequestFactory factory = new RequestFactory(null);


    public static final class RequestFactory {
        public RequestFactory(DefaultConstructorMarker marker) {
        }

        public final XLinkHSWriteCommand<RawBuffer> createPoll() {
            // Same command 16, length 4 and empty extra as createPing, so both build identical
            // requests.
            return createRequest(16, 4, new byte[]{}, false);
        }

        public final XLinkHSWriteCommand<RawBuffer> createPing() {
            return createRequest(16, 4, new byte[]{}, false);
        }

        /**
         * @see NetworkResult
         */
        public final TypedResultDecoder<NetworkResult> createPortMapping(String ip, int sourcePort, String targetIp, int targetPort) {
            TypedResultDecoder<NetworkResult> createRequest = new TypedResultDecoder<>(128, NetworkResult.class);
            ReversedIpAddress sourceIp = new ReversedIpAddress(targetIp);
            ReversedIpAddress destIp = new ReversedIpAddress(ip);
            int index = 0;
            int index2 = index + 1;
            // Layout: bytes 0 and 1 are 131 and 133, and bytes 2 and 3 stay zero. Bytes 4 to 7
            // hold the octets of targetIp and 8 to 11 those of ip. Bytes 12 and 13 hold targetPort
            // and 14 and 15 hold sourcePort, both little-endian, and 16 to 19 stay zero.
            byte[] buffer = new byte[20];
            buffer[index] = (byte) 131;
            buffer[index2] = (byte) 133;
            index2 = 0 + 1 + 1 + 1 + 1;
            byte[] content = sourceIp.getOctets();
            for (byte b : content) {
                buffer[index2] = b;
                index2++;
            }
            content = destIp.getOctets();
            for (byte b : content) {
                buffer[index2] = b;
                index2++;
            }
            // Only the low 16 bits of each port are written; 8080 becomes 0x90 then 0x1F.
            buffer[index2] = (byte) targetPort;
            index = index2 + 1;
            buffer[index] = (byte) (targetPort >> 8);
            buffer[index + 1] = (byte) sourcePort;
            index2 = index + 1;
            buffer[index2 + 1] = (byte) (sourcePort >> 8);
            createRequest.setExtra(buffer);
            // State is the extra length plus two, which gives 22 for the 20-byte block.
            createRequest.setState(createRequest.getExtra().length + 2);
            createRequest.setBuffer(new byte[]{});
            return createRequest;
        }

        public final XLinkHSReadCommand<RawBuffer> createStream(int s32Port, int length, boolean isMulti) {
            XLinkHSReadCommand<RawBuffer> command = new XLinkHSReadCommand(RawBuffer.class);
            command.from = isMulti ? 1 : 0;
            byte[] bytret = ByteConverter.getS32Bytes(s32Port);
            command.setBuffer(bytret);
            command.setState(length);
            return command;
        }

        public final XLinkHSWriteCommand<RawBuffer> createRequest(int command, int length, byte[] extra, boolean multi) {
            XLinkHSWriteCommand<RawBuffer> request = new XLinkHSWriteCommand(RawBuffer.class);
            request.isSave = multi ? 1 : 0;
            byte[] bytret = ByteConverter.getS32Bytes(command);
            request.setBuffer(bytret);
            request.setState(length);
            request.setExtra(extra);
            return request;
        }

        public final XLinkHSWriteCommand<RawBuffer> createWithConfig(int address, byte[] configBuffer, boolean multi) {
            return createRequest(address, configBuffer.length, configBuffer, multi);
        }
    }
}
