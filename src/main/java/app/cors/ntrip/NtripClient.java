/*
 * Runs an NTRIP version 1 session like CorsClient, but parses the reply line by line. compute
 * connects, sends the request, reads one status line with readLine and branches on it. ICY 200 OK
 * starts readLoop, which interleaves throttled GGA uploads with reads of correction data.
 * SOURCETABLE 200 OK collects lines up to ENDSOURCETABLE and hands them to the listener as one
 * string, and any other status line just ends the task. Socket and streams are shared fields
 * opened in compute and closed and nulled in finally.
 */
package app.cors.ntrip;

import android.util.Base64;

import app.gnss.callback.GgaCallback;
import app.task.Task2;
import app.util.ByteConverter;

import com.xa.kit.widget.xrtk.cors.model.CorsUser;
import com.xa.kit.widget.xrtk.cors.model.CrossProtocol;
import com.xa.kit.widget.xrtk.cors.model.GGAInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NtripClient extends Task2<Object, String> {
  public CorsUser user;
  public Socket socket;
  public InputStream inputStream;
  public OutputStream outputStream;

  public GgaCallback listener;
  public long lastSendTime = 0;
  /**
   * Minimum milliseconds between GGA uploads in readLoop; with lastSendTime at zero, the first
   * loop pass sends at once.
   */
  public long sendInterval = 2000;

  /**
   * Each read takes at most 16384 bytes.
   */
  public byte[] buffer = new byte[1024 * 16];

  public NtripClient(CorsUser user) {
    this.user = user;
    // The socket is nulled in compute's finally block, so each instance serves one connection.
    socket = new Socket();
  }

  @Override public void onCancelled() {
    if (listener != null) {
      listener.onDisconnect();
    }
  }

  @Override public void onError(Throwable e) {
    if (listener != null) {
      listener.onError(e);
      listener.onDisconnect();
    }
  }

  @Override public void onSuccess(String s) {
    if (listener != null) {
      listener.onDisconnect();
    }
  }

  @Override public String compute() throws Exception {
    try {
      String server = user.server;
      // Same digits-only test as CorsClient: a dotted numeric address is used directly, and
      // anything with letters is resolved by DNS.
      String ipAddr = server.replace(".", ""); //去掉所有的.
      Pattern p = Pattern.compile("[0-9]*");
      Matcher m = p.matcher(ipAddr);
      if (!m.matches()) { //不是IP地址，查询DNS获取IP地址
        server = InetAddress.getByName(server).getHostAddress(); //获取远程机器的IP地址
      }
      InetSocketAddress socketAddress = new InetSocketAddress(server, user.port);
      socketAddress.toString();
      socket.connect(socketAddress, 10000);
      if (!socket.isConnected()) {
        throw new RuntimeException("socket not connected");
      }
      // Reads block at most 10 seconds, including the single-byte reads in readLine.
      socket.setSoTimeout(10000);
      inputStream = socket.getInputStream();
      outputStream = socket.getOutputStream();
      sendRequest();
      // Only the first status line is consumed here; any bytes after it, such as further header
      // lines, reach the listener as data in readLoop.
      String temp = readLine();
      if (temp != null) {
        if (temp.startsWith("ICY 200 OK")) {
          //认证成功，开始接收差分数据
          if (listener != null) listener.onConnected();
          readLoop();
        }
        // After readLoop returns, temp still holds the ICY line, so this branch is skipped in that
        // case.
        if (temp.startsWith("SOURCETABLE 200 OK")) {
          StringBuilder sb = new StringBuilder();
          while ((temp = readLine()) != null) {
            // Lines keep their CR LF, so the joined string preserves the table's line breaks.
            sb.append(temp);
            if (temp.startsWith("ENDSOURCETABLE")) {
              break;
            }
          }
          if (listener != null) {
            listener.onSentence(sb.toString());
          }
          cancel();
        }
      }
    } finally {
      if (inputStream != null) {
        inputStream.close();
      }
      if (outputStream != null) {
        outputStream.close();
      }
      socket.close();
      inputStream = null;
      outputStream = null;
      socket = null;
    }
    // Returns an empty string; onSuccess ignores it and only reports the disconnect.
    return "";
  }

  public final void readLoop() throws IOException {
    while (socket.isConnected() && isRunning()) {
      int nCount;
      // The GGA check runs before each blocking read, so the first pass uploads a position before
      // any data is awaited.
      if (System.currentTimeMillis() - lastSendTime >= sendInterval) {
        lastSendTime = System.currentTimeMillis();
        if (listener != null) {
          GGAInfo ggaInfo = listener.getGgaInfo();
          String nmeaSentence = ByteConverter.toGgaSentence(ggaInfo.getLat(), ggaInfo.getLng()) + "\r\n";
          outputStream.write(nmeaSentence.getBytes());
        }
      }
      nCount = inputStream.read(buffer, 0, buffer.length);
      // -1 means end of stream and ends the loop; compute then closes everything in finally.
      if (nCount > -1) {
        //result is unused, just for testing data
        ByteConverter.toHexString(buffer, 0, nCount, " ");
        byte[] data = new byte[nCount];
        System.arraycopy(buffer, 0, data, 0, nCount);
        if (listener != null) {
          listener.onData(data);
        }
      } else {
        break;
      }
    }
  }

  public final String readLine() throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    int ch;
    boolean cr = false;
    boolean lf = false;
    // Reads one byte at a time so that no bytes past the line are taken from the stream.
    while ((ch = inputStream.read()) != -1) {
      baos.write(ch);
      if (ch == 0x0D) {
        cr = true;
      } else if (cr && ch == 0x0A) {
        lf = true;
      }
      if (cr && lf) {
        break;
      }
    }
    // Null only when the stream ended before any byte; a partial line at end of stream is still
    // returned.
    if (baos.size() == 0) {
      return null;
    }
    // The text keeps its CR LF, which the startsWith checks in compute tolerate.
    return new String(baos.toByteArray());
  }

  public final void sendRequest() throws IOException {
    // Same request as CorsClient; other protocols throw before any write.
    if (user.protocol == CrossProtocol.NTRIP_V1) {
      StringBuilder sb = new StringBuilder();
      sb.append("GET /").append(user.mountPoint).append(" HTTP/1.0\r\n");
      sb.append("User-Agent: NTRIP LefebureAndroidNTRIPClient/20121216\r\n");
      sb.append("Accept: */*\r\n");
      sb.append("Connection: close\r\n");
      sb.append("Authorization: Basic ").append(
          Base64.encodeToString((user.username + ":" + user.password).getBytes(), 4)).append("\r\n");
      String auth = sb.toString();
      outputStream.write(auth.getBytes());
    } else {
      throw new RuntimeException("未知协议");
    }
  }
}
