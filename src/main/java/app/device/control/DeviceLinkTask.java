/*
 * Polls the current session once a second until one is ready, then leaves without configuring if
 * the link is emulated. Otherwise it pings the device, builds a socket config from the logged-in
 * user id and a key from keyHex, and writes both to the device. It then exits config mode if the
 * device reports being in it, and pings again. Any failure is printed, followed by a one-second
 * pause and a fresh attempt. The loop ends after one full success, on an emulated link, or when
 * isRunning turns false, and execute returns TRUE in every case.
 */
package app.device.control;

import app.registry.ModuleRegistry;
import app.session.core.Session;
import app.net.address.HexAddress;
import app.link.emu.EmuLink;
import app.protocol.network.SocketConfig;
import app.rover.buffer.NetworkUtils;
import app.login.LoginManager;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.session.session.XLinkProfileUtils;

import java.util.Locale;

import app.util.ByteConverter;

/**
 * Waits for a ready, non-emulated session, then writes the network address and access key
 * to the device and checks that it still answers pings.
 */
public final class DeviceLinkTask extends SingleTask {

    /**
     * Re-read on every attempt and parsed two hex characters per byte, so an odd-length value
     * silently loses its last character.
     */
    public String keyHex= "FFFFFFFF";

    @Override
    public Object execute() throws InterruptedException {
        while (isRunning()){
            Session asset = ModuleRegistry.getSessionManager().getCurrentTask();
            if(asset == null || !asset.isReady()) {
                Thread.sleep(1000);
                continue;
            }

            // An emulated link needs no configuration; breaking here still returns TRUE.
            if(asset.getLink() instanceof EmuLink) {
                break;
            }

            try {
                XLinkProfileUtils profileUtils = XLinkProfileUtils.INSTANCE;
                // Pinging first means the config is only written to a device that currently
                // answers; a failed ping lands in the catch and the attempt repeats.
                if(!profileUtils.waitForPing(asset, 50, 5)){

                    throw new RuntimeException("ping fail!!!!");
                }
                String appkey = NetworkUtils.toIpAddress(LoginManager.INSTANCE.user.id);
                SocketConfig socketConfig = new SocketConfig(appkey);

                // Parse the hex key, two characters per byte
                String text = keyHex;
                byte[] keyBytes;
                // An empty key becomes null and is rejected below, so the task keeps retrying
                // every second for as long as keyHex stays empty.
                if (text.equals("")) {
                    keyBytes = null;
                } else {
                    String upper = text.toUpperCase(Locale.getDefault());
                    // For example "FFFFFFFF" gives 4 bytes, each (0xF << 4) | 0xF = 0xFF.
                    int length = upper.length() / 2;
                    char[] chars = upper.toCharArray();
                    keyBytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = ByteConverter.hexCharToInt(chars[pos]) << 4;
                        keyBytes[index] = (byte) (ByteConverter.hexCharToInt(chars[pos + 1]) | high);
                    }
                }
                if (keyBytes == null) {
                    throw new IllegalAccessException("convert hexstring to bytes fail");
                }
                byte[] accesskey = new HexAddress(keyBytes).data;

                profileUtils.writeWifiConfig(asset,socketConfig.getOctets(),accesskey);

                // Config mode is exited only when the check reports it is active.
                if(profileUtils.checkConfigMode(asset,20)){
                    profileUtils.exitConfigMode(asset,5);
                }

                // The second ping confirms the device is still reachable after the new config was
                // written.
                if(!profileUtils.waitForPing(asset, 50, 5)) {

                    throw new RuntimeException("ping fail!!!!");
                }

                Thread.sleep(1000);
            }catch (Exception e){
                // Every failure is printed and retried after a pause rather than ending the task.
                e.printStackTrace();
                Thread.sleep(1000);
                continue;
            }

            // Reached only when every step of the attempt succeeded.
            break;
        }
        return Boolean.TRUE;
    }
}
