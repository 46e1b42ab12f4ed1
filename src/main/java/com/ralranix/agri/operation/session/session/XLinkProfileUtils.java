/*
 * Configures a radio link module over a Session by reading and writing small regions of its
 * memory, each chosen by an address given as a 32-bit value: the network profile at address 0, the
 * MAC at 362, a mode word at 16 and a word at 36 used for pings and the version. Both setup paths
 * derive the expected local address from the MAC and compare it and the mesh ID (and, for RC
 * sessions, the channel) with the profile read back. They write only when something differs.
 * Writes are wrapped in config mode, entered by writing a marker word at 16 and left by zeroing
 * it, so the order is read, enter, write, exit. Most failures surface as the nested unchecked
 * Error, but the exit and check helpers log and swallow them.
 */
package com.ralranix.agri.operation.session.session;

import app.net.address.Ipv4Address;
import app.protocol.network.NetworkInfo2;
import app.protocol.network.RawBuffer;
import app.protocol.network.RoverRequests;
import app.protocol.network.XLinkHSReadCommand;
import app.protocol.network.XLinkHSWriteCommand;
import app.rc.session.RCSession;
import app.session.core.Session;

import java.util.Arrays;
import java.util.Objects;

import app.util.ByteConverter;

public final class XLinkProfileUtils {
    /**
     * Shared instance. readConfig$default locks on the utils object it is given, so profile reads
     * through this instance are serialized, while the other methods take no lock.
     */
    public static final XLinkProfileUtils INSTANCE = new XLinkProfileUtils();

    /**
     * Unchecked exception for failed module steps. Inside this class the simple name Error means
     * this type, not java.lang.Error.
     */
    public static final class Error extends RuntimeException {
        public Error(String message) {
            super(message);
        }

        /**
         * Used where the underlying send failure is kept, as in readConfig$default and
         * readMac$default.
         */
        public Error(String message, Throwable cause) {
            super(message, cause);
        }
    }

    // Bit 2 of defaultMask selects the default of 10 retries.
    public static NetworkInfo2 readConfig$default(XLinkProfileUtils utils, Session session, int retries, int defaultMask) {
        // Example: mask 2 with retries 0 gives 10 retries, while mask 0 keeps whatever the caller
        // passed.
        if ((defaultMask & 2) != 0) {
            retries = 10;
        }
        NetworkInfo2 networkInfo2;
        // Holding the lock across the whole send keeps two concurrent profile reads on the same
        // utils object from interleaving.
        synchronized (utils) {
            try {
                log("Read config");
                XLinkHSReadCommand<RawBuffer> readCommand = new XLinkHSReadCommand<>(RawBuffer.class);
                readCommand.from = 1;
                // Address 0 is the start of the profile, where setupRcSession later patches the
                // channel at byte 1, the local address at bytes 4 to 7 and the mesh ID at bytes 8
                // to 11.
                readCommand.setBuffer(ByteConverter.getS32Bytes(0));
                readCommand.setState(12);
                RawBuffer result = (RawBuffer) session.newRequest(readCommand).timeout(300).retries(retries).send().getResult();
                // A reply without a result is passed on as a null buffer rather than rejected
                // here.
                networkInfo2 = new NetworkInfo2(result != null ? result.buffer : null);
                log("Read config...OK: " + ByteConverter.toHexString(networkInfo2.buffer));
            } catch (Exception e) {
                // Any failure, including a timeout after all retries, is rethrown with its cause
                // attached.
                throw new Error("Read config...Fail", e);
            }
        }
        return networkInfo2;
    }

    // Bit 2 of defaultMask selects the default of 10 retries.
    public static byte[] readMac$default(XLinkProfileUtils utils, Session session, int retries, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            retries = 10;
        }
        try {
            log("Read MAC");
            XLinkHSReadCommand<RawBuffer> readCommand = new XLinkHSReadCommand<>(RawBuffer.class);
            readCommand.from = 0;
            // Address 362 holds the MAC, and the state of 6 matches the six-byte length that
            // callers check for.
            readCommand.setBuffer(ByteConverter.getS32Bytes(362));
            readCommand.setState(6);
            RawBuffer result = (RawBuffer) session.newRequest(readCommand).timeout(300).retries(retries).send().getResult();
            log("Read MAC...OK: " + ByteConverter.toHexString(result != null ? result.buffer : null));
            // Returns null instead of throwing when the reply has no buffer, so callers must check
            // for null and for length 6, as writeWifiConfig does.
            return result != null ? result.buffer : null;
        } catch (Exception e) {
            throw new Error("Read MAC...Fail", e);
        }
    }

    /**
     * Clears the config-mode word at address 16 by writing four zero bytes without saving (isSave
     * 0). Failures are only logged, so callers cannot tell whether the module left config mode;
     * checkConfigMode can read the word back.
     */
    public final void exitConfigMode(Session session, int retries) {
        try {
            log("Exit config mode");
            byte[] bytes = {0, 0, 0, 0};
            XLinkHSWriteCommand<RawBuffer> writeCommand = new XLinkHSWriteCommand<>(RawBuffer.class);
            writeCommand.isSave = 0;
            writeCommand.setBuffer(ByteConverter.getS32Bytes(16));
            writeCommand.setState(4);
            writeCommand.setExtra(bytes);
            session.newRequest(writeCommand).timeout(300).retries(retries).send();
            log("Exit config mode...OK");
        } catch (Exception e) {
            log("Exit config mode...FAIL: " + e.getMessage());
        }
    }

    /**
     * Returns true only when the word at address 16 matches the marker that enterConfigMode
     * writes. An empty reply, a different word or any send failure all give false.
     */
    public final boolean checkConfigMode(Session session, int retries) {
        boolean isConfigMode = false;
        try {
            log("Check config mode");
            XLinkHSReadCommand<RawBuffer> readCommand = new XLinkHSReadCommand<>(RawBuffer.class);
            readCommand.from = 0;
            readCommand.setBuffer(ByteConverter.getS32Bytes(16));
            readCommand.setState(4);
            RawBuffer result = (RawBuffer) session.newRequest(readCommand).timeout(300).retries(retries).send().getResult();
            byte[] buff = result != null ? result.buffer : null;
            if (buff != null) {
                log("Check config mode...OK: " + ByteConverter.toHexString(buff));
                // Arrays.equals also compares lengths, so a reply longer or shorter than four
                // bytes counts as not in config mode.
                isConfigMode = Arrays.equals(buff, new byte[]{(byte) 136, 119, 102, 85});
            }
        } catch (Exception e) {
            log("Check config mode...FAIL");
        }
        return isConfigMode;
    }

    /**
     * Polls the word at address 36 until successPingCount replies arrive in a row, then returns
     * true; it returns false once the attempts run out. The loop continues while the pre-increment
     * index is below totalPingCount, so totalPingCount 3 gives indices 0 to 3, which is four
     * attempts. Example with successPingCount 2: OK, Fail, OK, OK returns true on the fourth
     * attempt, because the failure reset the count. A successPingCount of 0 or less still needs
     * one successful reply.
     */
    public final boolean waitForPing(Session session, int totalPingCount, int successPingCount) throws InterruptedException {
        int currentIndex;
        int pingIndex = 0;
        int successCount = 0;
        do {
            currentIndex = pingIndex;
            pingIndex = currentIndex + 1;
            log("Ping " + currentIndex);
            try {
                XLinkHSReadCommand<RawBuffer> readCommand = new XLinkHSReadCommand<>(RawBuffer.class);
                readCommand.from = 1;
                readCommand.setBuffer(ByteConverter.getS32Bytes(36));
                readCommand.setState(4);
                // With no retries and a 500 ms timeout, each attempt is a single probe. The
                // reply's contents are ignored; only a send or getResult that does not throw
                // counts as a success.
                session.newRequest(readCommand).timeout(500).retries(0).send().getResult();
                successCount++;
                log("Ping...OK: " + successCount);
                if (successCount >= successPingCount) {
                    return true;
                }
            } catch (Exception e) {
                log("Ping...Fail");
                // The reset means only consecutive successes count toward successPingCount.
                successCount = 0;
            }
            // The 20 ms pause also follows the last attempt, and an interrupt ends the wait with
            // InterruptedException.
            Thread.sleep(20);
        } while (currentIndex < totalPingCount);
        return false;
    }

    /**
     * Reads the same word as waitForPing, but with a 100 ms timeout, and returns its first four
     * bytes as an unsigned 32-bit value.
     */
    public final long readVersion(Session session, int retries) {
        try {
            log("read version");
            XLinkHSReadCommand<RawBuffer> readCommand = new XLinkHSReadCommand<>(RawBuffer.class);
            readCommand.from = 1;
            readCommand.setBuffer(ByteConverter.getS32Bytes(36));
            readCommand.setState(4);
            RawBuffer result = (RawBuffer) session.newRequest(readCommand).timeout(100).retries(retries).send().getResult();
            byte[] buffer;
            if (result != null) {
                buffer = result.buffer;
            } else {
                buffer = null;
            }
            if (buffer == null || buffer.length < 4) {
                throw new Error("read version fail, invalid format");
            }
            log("read version...OK: " + (ByteConverter.readInt32(buffer, 0) & 0xffffffffL));
            // Masking with 0xffffffffL drops the sign, so an int of -1 becomes 4294967295.
            return (ByteConverter.readInt32(buffer, 0) & 0xffffffffL);
        } catch (Exception e) {
            // Every failure, including the short-buffer Error thrown above, is replaced by this
            // message without a cause.
            throw new Error("read version timeout");
        }
    }

    /**
     * Does nothing unless the session is an RCSession. Otherwise it reads the MAC and the profile
     * and patches channel, local address and mesh ID in memory. Only when one of them differs does
     * it run the enter, write and exit requests, then read the profile back so the logged values
     * are what the module holds.
     */
    public final void setupRcSession(Session session, int channel, byte[] localAddress, byte[] meshId) throws InterruptedException {
        if (!(session instanceof RCSession)) {
            return;
        }
        log("Setup RC Session Config");
        // Local address: the last three MAC bytes in reverse order, then 10.
        byte[] expectedAddress = new byte[4];
        RoverRequests.RequestFactory factory;
        try {
            log("READ MAC");
            factory = RoverRequests.factory;
            // Reads with the arguments 362 and 6, the same address and length that readMac$default
            // uses.
            RawBuffer profile = (RawBuffer) session.newRequest(factory.createStream(362, 6, false)).timeout(300).retries(10).send().getResult();
            byte[] mac;
            if (profile != null) {
                mac = profile.buffer;
            } else {
                mac = null;
            }
            // A null reply makes this dereference throw, and the catch turns that into the same
            // Error as a timeout.
            if (mac.length != 6) {
                throw new RuntimeException("Module MAC address is invalid");
            }
            // Example: MAC 00 11 22 33 44 55 gives the bytes 0x55, 0x44, 0x33, 10.
            expectedAddress[0] = mac[mac.length - 1];
            expectedAddress[1] = mac[mac.length - 2];
            expectedAddress[2] = mac[mac.length - 3];
            expectedAddress[3] = 10;
            log("READ MAC OK, profile=" + ByteConverter.toHexString(mac));
        } catch (Exception e) {
            throw new Error("read onboard profile timeout");
        }
        NetworkInfo2 networkInfo;
        try {
            log("READ CONFIG");
            RawBuffer profile = (RawBuffer) session.newRequest(factory.createStream(0, 12, true)).timeout(300).retries(10).send().getResult();
            byte[] profileBuffer = profile != null ? profile.buffer : null;
            networkInfo = new NetworkInfo2(profileBuffer);
            log("READ CONFIG OK, profile=" + ByteConverter.toHexString(networkInfo.buffer));
        } catch (Exception e) {
            throw new Error("read onboard profile timeout");
        }
        boolean updated;
        // Only the low eight bits of channel are stored in byte 1, so channel 300 is written as
        // 44.
        if (networkInfo.getChannel() != channel) {
            byte[] buffer = networkInfo.buffer;
            if (buffer != null && buffer.length > 1) {
                buffer[1] = (byte) (channel & 255);
                networkInfo.dirty = true;
            }
            log("channel dirty");
            updated = true;
        } else {
            updated = false;
        }
        networkInfo.getLocalAddress();
        byte[] currentAddress = networkInfo.getLocalAddress();
        Objects.requireNonNull(currentAddress);
        if (!Arrays.equals(currentAddress, expectedAddress)) {
            // Overwrites bytes 4 to 7 of the profile buffer in place; the later write sends this
            // whole buffer.
            System.arraycopy(expectedAddress, 0, networkInfo.buffer, 4, 4);
            networkInfo.dirty = true;
            log("localAddress dirty");
            updated = true;
        }
        networkInfo.getRemoteAddress();
        byte[] currentMeshId = networkInfo.getRemoteAddress();
        Objects.requireNonNull(currentMeshId);
        if (!Arrays.equals(currentMeshId, meshId)) {
            // Copies exactly four bytes into bytes 8 to 11, so a null meshId, or one shorter than
            // four bytes, throws here and is not caught by this method.
            System.arraycopy(meshId, 0, networkInfo.buffer, 8, 4);
            networkInfo.dirty = true;
            log("meshId dirty");
            updated = true;
        }
        Thread.sleep(20);
        // Nothing is sent when all three values already match. The write goes between the requests
        // logged as entering and leaving config mode, and each failing step throws before the next
        // one runs.
        if (updated) {
            try {
                session.newRequest(factory.createPoll()).timeout(300).retries(10).send();
                log("ENTER CONFIG MODE");
            } catch (Exception e) {
                throw new Error("enter config mode FAIL");
            }
            try {
                byte[] profileBuffer = networkInfo.buffer;
                log("WRITE CONFIG");
                // Sends the whole patched profile from address 0, covering channel, local address
                // and mesh ID in one request.
                session.newRequest(factory.createWithConfig(0, profileBuffer, true)).retries(10).timeout(300).send();
                log("WRITE CONFIG OK");
            } catch (Exception e) {
                throw new Error("write config FAIL");
            }
            Thread.sleep(20);
            try {
                session.newRequest(factory.createPing()).retries(10).timeout(300).send();
                log("EXIT CONFIG MODE");
            } catch (Exception e) {
                throw new Error("exit config mode FAIL");
            }
            Thread.sleep(20);
            try {
                log("READ CONFIG");
                // Replacing networkInfo with the read-back profile makes the summary below show
                // the module's values rather than the local copy.
                RawBuffer profile = (RawBuffer) session.newRequest(factory.createStream(0, 12, true)).retries(10).timeout(300).send().getResult();
                byte[] profileBuffer = profile != null ? profile.buffer : null;
                networkInfo = new NetworkInfo2(profileBuffer);
                log("READ CONFIG OK, profile=" + ByteConverter.toHexString(networkInfo.buffer));
            } catch (Exception e) {
                throw new Error("read onboard profile timeout");
            }
        }
        log("===== RC Session Config =====");
        log("Channel：" + networkInfo.getChannel());
        byte[] finalAddress = networkInfo.getLocalAddress();
        log("Address：" + new Ipv4Address(finalAddress));
        log("Mesh ID：" + ByteConverter.toHexString(networkInfo.getRemoteAddress()));
        log("=============================");
        log("Setup RC Session Config OK");
    }

    /**
     * Wi-Fi counterpart of setupRcSession. It leaves the channel alone and writes the local
     * address and mesh ID as two requests at addresses 4 and 8 rather than sending the whole
     * profile. Both reads throw Error on failure, a missing or wrong-length MAC throws "MAC is
     * invalid", and the session type is never checked.
     */
    public final void writeWifiConfig(Session session, byte[] localAddress, byte[] meshId) {
        boolean updated = false;
        log("Write Config (WiFi) Start");
        boolean shouldWrite = true;
        // Mask 2 replaces the passed 0 with 10 retries, and the same holds for the MAC read below.
        NetworkInfo2 networkInfo2 = readConfig$default(this, session, 0, 2);
        // Local address: the last three MAC bytes in reverse order, then 10.
        byte[] expectedAddress = new byte[4];
        byte[] mac = readMac$default(this, session, 0, 2);
        if (mac != null && mac.length == 6) {
            expectedAddress[0] = mac[mac.length - 1];
            expectedAddress[1] = mac[mac.length - 2];
            expectedAddress[2] = mac[mac.length - 3];
            expectedAddress[3] = 10;
            networkInfo2.getLocalAddress();
            byte[] currentAddress = networkInfo2.getLocalAddress();
            Objects.requireNonNull(currentAddress);
            if (!Arrays.equals(currentAddress, expectedAddress)) {
                updated = true;
                System.arraycopy(expectedAddress, 0, networkInfo2.buffer, 4, 4);
                networkInfo2.dirty = true;
                log("Local address...Changed");
            }
            networkInfo2.getRemoteAddress();
            byte[] currentMeshId = networkInfo2.getRemoteAddress();
            Objects.requireNonNull(currentMeshId);
            if (!Arrays.equals(currentMeshId, meshId)) {
                updated = true;
                System.arraycopy(meshId, 0, networkInfo2.buffer, 8, 4);
                networkInfo2.dirty = true;
                log("Mesh ID...Changed");
            }
            // shouldWrite only mirrors updated, so when neither field changed no config-mode
            // traffic is sent.
            if (!updated) {
                shouldWrite = false;
            }
            if (shouldWrite) {
                // enterConfigMode and the two writes throw on failure, which skips exitConfigMode.
                // The exit itself uses 20 retries and only logs its own failure.
                enterConfigMode(session);
                writeLocalAddress(session, networkInfo2);
                writeMeshId(session, networkInfo2);
                exitConfigMode(session, 20);
            }
            log("===== Config =====");
            log("Channel：" + networkInfo2.getChannel());
            log("Address：" + new Ipv4Address(networkInfo2.getLocalAddress()));
            log("Mesh ID：" + ByteConverter.toHexString(networkInfo2.getRemoteAddress()));
            log("==========================");
            log("Write Config (WiFi) End");
            return;
        }
        throw new Error("MAC is invalid");
    }

    /**
     * Writes the marker word to address 16 without saving, the value checkConfigMode recognises.
     * Unlike exitConfigMode, it throws on failure, so no write follows a failed entry.
     */
    private void enterConfigMode(Session session) {
        try {
            log("Enter config mode");
            byte[] bytes = {(byte) 136, 119, 102, 85};
            XLinkHSWriteCommand<RawBuffer> writeCommand = new XLinkHSWriteCommand<>(RawBuffer.class);
            writeCommand.isSave = 0;
            writeCommand.setBuffer(ByteConverter.getS32Bytes(16));
            writeCommand.setState(4);
            writeCommand.setExtra(bytes);
            session.newRequest(writeCommand).timeout(300).retries(10).send();
            log("Enter config mode...OK");
        } catch (Exception e) {
            log("Enter config mode...FAIL: " + e.getMessage());
            throw new Error("Enter config mode...FAIL");
        }
    }

    /**
     * Writes the local address bytes to address 4 with isSave 1, passing their length as the
     * state. Address 4 matches bytes 4 to 7 of the profile.
     */
    private void writeLocalAddress(Session session, NetworkInfo2 config) {
        try {
            log("  Write LocalAddress");
            byte[] configBuffer = config.getLocalAddress();
            int length = configBuffer.length;
            XLinkHSWriteCommand<RawBuffer> writeCommand = new XLinkHSWriteCommand<>(RawBuffer.class);
            writeCommand.isSave = 1;
            writeCommand.setBuffer(ByteConverter.getS32Bytes(4));
            writeCommand.setState(length);
            writeCommand.setExtra(configBuffer);
            session.newRequest(writeCommand).timeout(300).retries(10).send();
            log("  Write LocalAddress...OK");
        } catch (Exception e) {
            log("  Write LocalAddress...FAIL: " + e.getMessage());
            throw new Error("   Write LocalAddress...FAIL");
        }
    }

    /**
     * Mirrors writeLocalAddress for the mesh ID at address 8, which is bytes 8 to 11 of the
     * profile.
     */
    private void writeMeshId(Session session, NetworkInfo2 config) {
        try {
            log("  Write MeshID");
            byte[] configBuffer = config.getRemoteAddress();
            int length = configBuffer.length;
            XLinkHSWriteCommand<RawBuffer> writeCommand = new XLinkHSWriteCommand<>(RawBuffer.class);
            writeCommand.isSave = 1;
            writeCommand.setBuffer(ByteConverter.getS32Bytes(8));
            writeCommand.setState(length);
            writeCommand.setExtra(configBuffer);
            session.newRequest(writeCommand).timeout(300).retries(10).send();
            log("  Write MeshID...OK");
        } catch (Exception e) {
            log("  Write MeshID...FAIL: " + e.getMessage());
            throw new Error("   Write MeshID...FAIL");
        }
    }

    // Progress messages are built but not written anywhere.
    private static void log(String message) {
    }
}
