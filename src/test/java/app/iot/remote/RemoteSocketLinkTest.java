package app.iot.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import app.device.control.IotAuthTask;
import app.rc.session.PendingResponse;

import com.ralranix.agri.operation.session.session.RemoteSession;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class RemoteSocketLinkTest {

    /** The remote session signs in at the IoT server (IotAuthTask) and gets the replies that its flight controller sends there. */
    @Test
    public void signedInSessionGetsItsDevicesReplies() throws Exception {
        int port = StandIn.SERVER.startIotRelay(0);
        System.setProperty(RemoteSocketLink.SERVER_SETTING, "127.0.0.1:" + port);
        RemoteSession session = new RemoteSession(new RemoteSocketLink());
        try (Socket device = new Socket("127.0.0.1", port)) {
            session.initialize();
            new IotAuthTask(session, List.of("fc-1")).execute();

            // the flight controller fc-1 signs in as the server's clients do, then answers command 5
            Writer out = new OutputStreamWriter(device.getOutputStream(), StandardCharsets.UTF_8);
            BufferedReader in = new BufferedReader(new InputStreamReader(device.getInputStream(), StandardCharsets.UTF_8));
            long now = System.currentTimeMillis() / 1000;
            String nonce = now + "17";
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec("YOUR_IOT_SECRET_KEY".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder signature = new StringBuilder();
            for (byte b : mac.doFinal((now + nonce).getBytes(StandardCharsets.UTF_8))) signature.append(String.format("%02x", b));
            out.write("{\"client_id\":\"fc-1\",\"timestamp\":" + now + ",\"nonce\":\"" + nonce + "\",\"signature\":\"" + signature + "\"}\n");
            out.flush();
            assertTrue(in.readLine().contains("\"ok\""));
            out.write("{\"message_id\":1,\"subject\":\"APP_FC_COMMAND\",\"body\":\"" + Base64.getEncoder().encodeToString(new byte[] {5, 0, 9}) + "\"}\n");
            out.flush();

            PendingResponse reply = (PendingResponse) session.responseFor("fc-1", 5);
            for (int i = 0; i < 500 && (reply.read() == null || reply.read().length == 0); i++) Thread.sleep(10);
            assertArrayEquals(new byte[] {9}, reply.read());
        } finally {
            session.close();
            System.clearProperty(RemoteSocketLink.SERVER_SETTING);
        }
    }
}
