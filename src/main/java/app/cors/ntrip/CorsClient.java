/*
 * Runs one NTRIP version 1 session over a TCP socket inside a Task2 background task. compute
 * resolves the host, connects, sends the request from sendRequest, then alternates readData and
 * sendGga until the task stops running. readData treats incoming bytes as a status reply until an
 * ICY 200 OK chunk turns streaming on. From then on, every chunk goes to the listener as
 * correction data. Socket and streams are shared fields opened in compute and closed and nulled in
 * its finally block.
 */
package app.cors.ntrip;

import android.util.Base64;

import app.gnss.callback.GgaCallback;
import app.resources5.StringIds;
import app.common.ResUtils;
import app.task.Task2;
import app.util.ByteConverter;

import com.xa.kit.widget.xrtk.cors.exception.AuthorizeFailException;
import com.xa.kit.widget.xrtk.cors.model.CorsUser;
import com.xa.kit.widget.xrtk.cors.model.CrossProtocol;
import com.xa.kit.widget.xrtk.cors.model.GGAInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CorsClient extends Task2<Object, String> {
  public CorsUser user;
  public Socket socket;
  public InputStream inputStream;
  public OutputStream outputStream;

  public GgaCallback listener;
  /**
   * Set only by readData once an ICY 200 OK reply arrives; until then each received chunk is
   * checked as a status reply.
   */
  public boolean streaming = false;
  /**
   * Zero makes the first sendGga call send at once, since the elapsed time then exceeds two
   * seconds.
   */
  public long lastSendTime = 0;
  /**
   * Each read takes at most 4096 bytes, so a longer reply arrives over several readData calls.
   */
  public byte[] buffer = new byte[1024 * 4];

  public CorsClient(CorsUser user) {
    this.user = user;
    // The socket is made once here and nulled in compute's finally block, so each instance serves
    // a single connection.
    socket = new Socket();
  }

  @Override
  public void onCancelled() {
    if (listener != null) {
      listener.onDisconnect();
    }
  }

  @Override
  public void onError(Throwable e) {
    // The error is reported before the disconnect, so the listener sees the cause first.
    if (listener != null) {
      listener.onError(e);
      listener.onDisconnect();
    }
  }

  @Override
  public void onSuccess(String s) {
    if (listener != null) {
      listener.onDisconnect();
    }
  }

  @Override
  public String compute() throws Exception {
    log("cors 连接服务器");
    try {
      String server = user.server;
      String ipAddr = server.replace(".", ""); //去掉所有的.
      Pattern p = Pattern.compile("[0-9]*");
      Matcher m = p.matcher(ipAddr);
      if (!m.matches()) { //不是IP地址，查询DNS获取IP地址
        server = InetAddress.getByName(server).getHostAddress(); //获取远程机器的IP地址
      }
      InetSocketAddress socketAddress = new InetSocketAddress(server, user.port);
      log(socketAddress.toString());
      socket.connect(socketAddress, 10000);
      if (!socket.isConnected()) {
        throw new RuntimeException("socket not connected");
      }
      // Later reads block at most 10 seconds; if the server stays silent, read throws and compute
      // is left through finally.
      socket.setSoTimeout(10000);
      inputStream = socket.getInputStream();
      outputStream = socket.getOutputStream();
      sendRequest();
      // A GGA is only considered after a read returns, so its real interval is the two-second
      // throttle or the read time, whichever is longer.
      while (isRunning()) {
        readData();
        sendGga();
      }
    } finally {
      // The streams stay null if connect failed, and then only the socket is closed.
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
    return null;
  }

  public final void readData() throws IOException {
    int count = inputStream.read(buffer, 0, buffer.length);
    log("recv " + count + " bytes");
    // At end of stream the server has closed the connection, so the read loop is ended.
    if (count == -1) {
      throw new IOException("connection closed by server");
    }
    // Copies just the count received bytes, so the listener never sees leftover buffer contents.
    byte[] recv = new byte[count];
    System.arraycopy(buffer, 0, recv, 0, count);
    log("cors receive data=" + new String(recv));
    if (!streaming) {
      String auth = new String(recv);
      if (auth.startsWith("ICY 200 OK")) {
        streaming = true;
        if (listener != null) {
          listener.onConnected();
        }
      } else if (auth.indexOf("401 Unauthorized") > 1) {
        if (listener != null) {
          listener.onError(new AuthorizeFailException(
              ResUtils.application.getString(StringIds.xdk_username_password_error)));
        }
        // cancel is only called while running; the compute loop checks isRunning again after this
        // read and the following sendGga.
        if (isRunning()) {
          cancel();
        }
      } else if (auth.startsWith("SOURCETABLE 200 OK")) {
        // skip the status line including its line break
        String mountPointInfo = auth.substring(20);
        if (listener != null) {
          listener.onSentence(mountPointInfo);
        }
        if (isRunning()) {
          cancel();
        }
      }
    } else {
      if (listener != null) {
        listener.onData(recv);
      }
    }
  }

  public final void sendGga() throws IOException {
    // Throttles GGA uploads to one per 2000 ms; the timer is reset even without a listener, and
    // nothing is sent then.
    long diff = System.currentTimeMillis() - lastSendTime;
    if (diff >= 2 * 1000) {
      lastSendTime = System.currentTimeMillis();
      if (listener != null) {
        GGAInfo ggaInfo = listener.getGgaInfo();
        // The sentence is ended with CR LF, the NMEA line terminator.
        String nmeaSentence = ByteConverter.toGgaSentence(ggaInfo.getLat(), ggaInfo.getLng()) + "\r\n";
        log("sending data=" + nmeaSentence);
        outputStream.write(nmeaSentence.getBytes());
      }
    }
  }

  public final void log(String msg) {
    System.out.println("CORS：" + msg);
  }

  public final void sendRequest() throws IOException {
    // Only NTRIP_V1 is built; any other protocol throws before anything is written, and compute
    // then closes the socket in finally.
    if (user.protocol == CrossProtocol.NTRIP_V1) {
      StringBuilder sb = new StringBuilder();
      sb.append("GET /").append(user.mountPoint).append(" HTTP/1.0\r\n");
      sb.append("User-Agent: NTRIP LefebureAndroidNTRIPClient/20121216\r\n");
      sb.append("Accept: */*\r\n");
      sb.append("Connection: close\r\n");
      // Credentials go as username:password in Base64, the HTTP Basic scheme.
      sb.append("Authorization: Basic ").append(
          Base64.encodeToString((user.username + ":" + user.password).getBytes(), 4)).append("\r\n");
      String auth = sb.toString();
      log("send auth request, mountPoint=" + user.mountPoint);
      outputStream.write(auth.getBytes());
    } else {
      throw new RuntimeException("未知协议");
    }
  }
}
