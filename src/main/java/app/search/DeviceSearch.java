/*
 * Runs a device search on a session and reports its progress to a SearchListener.
 * DeviceSearch.start builds a SearchTask, attaches UpdateHandler, CompleteHandler and ErrorHandler
 * as its callbacks, and starts it. The task's computeResult can first write mesh settings to the
 * device and wait until the link answers. It then broadcasts find requests, whose replies
 * DeviceFoundHandler turns into SearchUpdate values. Every progress message and found device flows
 * through the task's progressSubject. cancel clears the searching flag and aborts the pending
 * request so the broadcast loop ends.
 */
package app.search;

import android.content.Context;

import app.common.ResUtils;
import app.geo.coordinates.task.SimpleTask;
import app.device.info.DeviceInfo2;
import app.geo.coordinates.ResourceUtils;
import app.net.address.HexAddress;
import app.net.address.Ipv4Address;
import app.protocol.dls.TypedResultParser;
import app.protocol.dls.DlsMeshEndPoint;
import app.protocol.network.RawBuffer;
import app.protocol.network.XLinkHSReadCommand;
import app.protocol.network.XLinkHSWriteCommand;
import app.rc.session.WiFiSession;
import app.session.core.Request;
import app.session.core.Session;
import app.uav.resource.StringResources;
import app.util.ByteConverter;
import com.ralranix.agri.operation.session.session.XLinkProfileUtils;
import java.util.Locale;
import user.session.UserHolder;

public final class DeviceSearch {

  public final SearchListener listener;
  public int timeoutMs;
  public boolean active;

  public SearchTask task;
  public Session session;

  public DeviceSearch(Context context, Session session, SearchListener callback) {

    this.session = session;
    timeoutMs = 5 * 60 * 1000;
    this.listener = callback;

    active = true;
  }

  /** Starts a search task on the session; its updates, result and error reach the listener. */
  public void start() {
    // A new task is created on each call, and all three callbacks are attached before task.start,
    // so no update arrives before its handler exists.
    task = new SearchTask(session);
    task.progressCallback = new UpdateHandler<>(this);
    task.resultCallback = new CompleteHandler<>(this);
    task.errorCallback = new ErrorHandler<>(this);
    listener.onStart();
    task.start();
  }

  /**
   * Does nothing before start has been called, because task is still null then.
   */
  public void cancel() {
    if (task != null) {
      task.cancel();
    }
  }

  /**
   * Does the actual search work in computeResult. Its state is shared between the working loop and
   * cancel through searching and pendingCall.
   */
  public static final class SearchTask extends SimpleTask {
    public final Session session;
    public int timeoutMs;
    public boolean meshEnabled;
    public boolean searching;
    /**
     * The broadcast request currently being awaited. It is kept so that cancel can abort it while
     * computeResult is blocked in await.
     */
    public Request<?> pendingCall;

    public SearchTask(Session session) {
      this.session = session;
      // 8 * 60 * 1000 = 480000 ms. The broadcast loop stops once this much time has passed since
      // t0, and t0 also counts the mesh setup time.
      this.timeoutMs = 8 * 60 * 1000;

      this.meshEnabled = true;
    }

    /**
     * Writes the mesh settings to the device, waits for the network to come up
     * and then broadcasts device searches until the timeout or a cancel.
     *
     * @return true when the search has finished
     */
    @Override
    public Object computeResult() {
      try {
        Thread.currentThread().toString();

        // Start time for the overall search timeout. It is taken before the mesh setup, so a slow
        // setup shortens the time left for broadcasting.
        final long t0 = System.currentTimeMillis();

        SearchUpdate update = new SearchUpdate();
        String startText;
        try {
          startText = ResourceUtils.resources.getString(StringResources.p_uav_0228_259);
        } catch (Exception e) {
          e.printStackTrace();
          startText = "[String Error]";
        }
        update.message = startText;
        progressSubject.onNext(update);

        // 设置Mesh信息
        if (meshEnabled) {
          // The low four bytes of the user id are written in little-endian order and then read
          // back pair by pair from the hex text. For example, id 0x01020304 gives "04030201" and
          // meshID {4, 3, 2, 1}.
          long id = UserHolder.userInfo.getId();
          String meshIDString = ByteConverter.toHexString(
              new byte[]{(byte) id, (byte) (id >> 8), (byte) (id >> 16), (byte) (id >> 24)}, "");
          byte[] meshID = new byte[4];
          meshID[0] = (byte) Integer.parseInt(meshIDString.substring(0, 2), 16);
          meshID[1] = (byte) Integer.parseInt(meshIDString.substring(2, 4), 16);
          meshID[2] = (byte) Integer.parseInt(meshIDString.substring(4, 6), 16);
          meshID[3] = (byte) Integer.parseInt(meshIDString.substring(6, 8), 16);

          // mesh IP地址
          String meshIPString = "10." + (meshID[2] & 0xff) + "." + (meshID[1] & 0xff) + "." + (meshID[0] & 0xff);
          byte[] meshIPv4 = new Ipv4Address(meshIPString).bytes;
          // mesh hex地址
          String hexText = "FFFFFFFF".toUpperCase(Locale.getDefault());
          // Parses the hex text two characters per byte, high nibble first. "FFFFFFFF" has 8
          // characters, giving 4 bytes of 0xFF.
          int byteCount = hexText.length() / 2;
          char[] hexChars = hexText.toCharArray();
          byte[] hexBytes = new byte[byteCount];
          for (int i = 0; i < byteCount; i++) {
            int pos = i * 2;
            int high = ByteConverter.hexCharToInt(hexChars[pos]) << 4;
            hexBytes[i] = (byte) (ByteConverter.hexCharToInt(hexChars[pos + 1]) | high);
          }
          byte[] meshHex = new HexAddress(hexBytes).data;

          // 写入Mesh参数到飞控
          SearchUpdate update2 = new SearchUpdate();
          update2.message = ResUtils.resources.getString(StringResources.p_uav_detecting_comm_status);
          progressSubject.onNext(update2);
          XLinkProfileUtils.INSTANCE.waitForPing(session, 500, 10);

          SearchUpdate updateMesh = new SearchUpdate();
          updateMesh.message = ResUtils.resources.getString(StringResources.p_uav_initializing_network);
          progressSubject.onNext(updateMesh);

          // Retries the config write once a second until one attempt completes without throwing,
          // or the task stops running.
          while (isRunning()) {
            try {
              if (session instanceof WiFiSession) {
                XLinkProfileUtils.INSTANCE.writeWifiConfig(session, meshIPv4, meshHex);
              } else {
                XLinkProfileUtils.INSTANCE.setupRcSession(session, 0, meshIPv4, meshHex);
              }
              break;
            } catch (Exception e) {
              e.printStackTrace();
              Thread.sleep(1000);
            }
          }

          // 退出配置模式
          try {
            byte[] exitData = {0, 0, 0, 0};
            XLinkHSWriteCommand exitCmd = new XLinkHSWriteCommand<>(RawBuffer.class);
            exitCmd.isSave = 0;
            exitCmd.setBuffer(ByteConverter.getS32Bytes(16));
            exitCmd.setState(4);
            exitCmd.setExtra(exitData);
            session.newRequest(exitCmd).setTimeout(300L).setPriority(20).execute();
          } catch (Exception e) {
            // 退出失败时忽略，继续等待网络
          }

          // Waits until eight reads in a row succeed. Any failure resets pingOkCount to zero, so a
          // pattern such as 7 successes, then 1 failure, then 7 successes never breaks. Apart from
          // that, only isRunning ends the loop.
          final long tLastPing = System.currentTimeMillis();
          int pingOkCount = 0;
          long lastReportSecond = 0;
          while (isRunning()) {
            try {
              XLinkHSReadCommand readCmd = new XLinkHSReadCommand<>(RawBuffer.class);
              readCmd.from = 1;
              readCmd.setBuffer(ByteConverter.getS32Bytes(36));
              readCmd.setState(4);
              session.newRequest(readCmd).setTimeout(500L).setPriority(0).execute();
              pingOkCount++;
            } catch (Exception e) {
              pingOkCount = 0;
            }

            // 连续8次读取成功，认为网络已连通
            if (pingOkCount == 8) {
              break;
            }

            // 计算经过的时间，并每秒汇报时长
            long elapsedSecond = (System.currentTimeMillis() - tLastPing) / 1000;
            // Elapsed time is counted in whole seconds from tLastPing, and a waiting message is
            // sent only when that count changes. With reads taking up to 500 ms, this gives about
            // one message per second, for example "…(3)".
            if (elapsedSecond > 0 && lastReportSecond != elapsedSecond) {
              SearchUpdate updateWaiting = new SearchUpdate();

              StringBuilder sb = new StringBuilder();
              sb.append(ResUtils.resources.getString(StringResources.p_uav_wait_network_connect));
              sb.append('(');
              sb.append(elapsedSecond);
              sb.append(')');
              updateWaiting.message = sb.toString();
              progressSubject.onNext(updateWaiting);
            }

            lastReportSecond = elapsedSecond;
          }
        }

        //up 配对中
        SearchUpdate searchUpdate = new SearchUpdate();
        searchUpdate.message = ResUtils.resources.getString(StringResources.p_uav_pairing_tiles);
        searchUpdate.code = 1006;
        progressSubject.onNext(searchUpdate);

        Thread.sleep(1500);

        int count = 0;
        // Stops when cancel clears searching or when timeoutMs has passed since t0. The condition
        // is checked only between iterations, after the 500 ms pause.
        while (searching && System.currentTimeMillis() - t0 < timeoutMs) {
          try {
            SearchUpdate update1 = new SearchUpdate();

            StringBuilder sb = new StringBuilder();
            String searchText;
            try {
              searchText = ResourceUtils.resources.getString(StringResources.p_uav_0228_305);
            } catch (Exception e) {
              e.printStackTrace();
              searchText = "[String Error]";
            }
            sb.append(searchText);
            // The dot count cycles through 0 to 5. For example, the iteration with count 7 appends
            // 7 % 6 = 1 dot.
            int n = count++;
            n = n % 6;
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < n; i++) {
              dots.append(".");
            }
            update1.message = sb.append(dots.toString()).toString();
            progressSubject.onNext(update1);

            final String DEFAULT_BROADCAST_IP = "10.255.255.255";

            DlsMeshEndPoint target = new DlsMeshEndPoint(DEFAULT_BROADCAST_IP);
            Request<?> call = session.newRequest(new TypedResultParser<>(RawBuffer.class))
                .setTarget(target)
                .setPriority(1)
                .setTimeout(1000L);
            // Stored before await so that a concurrent cancel can abort this request.
            pendingCall = call;

            if (call != null) {
              // Blocks for up to the 1000 ms request timeout. Each reply reaches
              // DeviceFoundHandler.onData on this task.
              call.await(new DeviceFoundHandler(SearchTask.this));
            }
          } catch (Exception e) {
            // A failed broadcast is logged and the loop carries on with the next attempt.
            e.printStackTrace();
          }
          Thread.sleep(500);
        }

        // Cleared here as well, so searching is false after either a timeout or a cancel.
        searching = false;
        //up 查找结束
        SearchUpdate searchUpdate1 = new SearchUpdate();
        searchUpdate1.message = ResUtils.resources.getString(StringResources.p_uav_search_completed);
        progressSubject.onNext(searchUpdate1);

        Thread.currentThread().toString();
        return Boolean.TRUE;
      } catch (Throwable e) {
        // Rethrows the throwable unchanged, InterruptedException from the sleeps included, without
        // wrapping it.
        throw sneakyThrow(e);
      }
    }

    /**
     * Stops the search and cancels the pending request.
     */
    @Override
    public void cancel() {
      // Clearing the flag first makes the broadcast loop exit on its next check. Cancelling
      // pendingCall releases a thread blocked in await.
      searching = false;

      if (pendingCall != null) {
        pendingCall.cancel();
      }
      super.cancel();
    }

    @Override
    public void start() {
      // Set before super.start, so the broadcast loop sees searching as true when computeResult
      // reaches it.
      searching = true;
      super.start();
    }

    // Rethrows checked exceptions (e.g. from Thread.sleep) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

    /**
     * One progress event. device is set for a found device, message for a status text, and code
     * stays 0 except for the pairing message.
     */
    public final class SearchUpdate {
      public DeviceInfo2 device;
      public int code;
      public String message;
    }
  }

  /**
   * Receives everything the search reports: start, status messages, found devices, completion and
   * errors.
   */
  public interface SearchListener {
    void onMessage(int code, String message);

    void onDeviceFound(DeviceInfo2 info);

    void onComplete();

    void onError(Throwable error);

    void onStart();
  }
}
