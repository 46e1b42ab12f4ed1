/*
 * Polls the remote controller over the current session in a background task and keeps the shared
 * RcDataHolder.rcData record up to date. Each pass reads the controller status at most once per
 * 1000 ms, then refreshes the module list at most every 5000 ms, then pushes aircraft and link-key
 * details to the controller at most every 1000 ms. The module and link-key steps run only when the
 * status step succeeds. The rcData throttle counter is raised on each successful read and lowered
 * on each failed one, and a WiFi session is probed first so that its throttle state can stop the
 * pass.
 */
package app.drag;

import app.device.monitor.Aircraft;
import app.device.upgrade.UpgradeManager;
import app.info.rc.RcDevice;
import app.info.rc.RcModule;
import app.protocol.dls.DlsLinkKeyProvider;
import app.rc.detail.ui.RcDataHolder;
import app.rc.session.WiFiSession;
import app.registry.ModuleRegistry;
import app.session.core.Addressable;
import app.session.core.Session;
import app.link.dt.DTEndPoint;
import app.task.TaskRunner;

import com.ralranix.agri.operation.core.device.enum_.SuperXDeviceEnum;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.rc.model.PlaneInfoData;
import com.ralranix.agri.operation.session.protocol.rc.model.RCModuleInfo;
import com.ralranix.agri.operation.session.protocol.rc.model.RCStatusData;
import com.ralranix.agri.operation.session.session.XLinkProfileUtils;

import java.util.ArrayList;

import kotlin.Unit;
import app.util.ByteConverter;

public final class RcLooper {

  /**
   * Starts at construction time, so the first plane-info push waits at least 1000 ms. It moves
   * only after a push that throws nothing.
   */
  public long lastLinkKeySetTime = System.currentTimeMillis();

  /**
   * Read once at construction; the loop asks it for the current session on every pass.
   */
  public final UpgradeManager sessionHolder = ModuleRegistry.getSessionManager();

  /**
   * Checked at the top of every pass, so it must already be true when the task starts or compute
   * returns at once.
   */
  public boolean running;
  public TaskRunner<?, ?> keyValueCache;

  /**
   * Non-static so it can read running and sessionHolder and call refreshRcModules and syncLinkKey
   * on the enclosing looper.
   */
  public final class DataUpdateThread extends TaskRunner {
    @Override
    public Object compute() throws InterruptedException {
      // The loop ends when either the task runner stops or the looper's running flag is cleared.
      while (isRunning()) {
        if (!running) break;
        Session session = sessionHolder.getCurrentTask();
        RcDevice rcData = RcDataHolder.rcData;
        if (session != null && session.isReady()) {
          try {
            // Stays true for non-WiFi sessions, so only WiFi sessions are gated by the throttle
            // probe.
            boolean online = true;
            if (session instanceof WiFiSession) {
              try {
                // The version is discarded; the read only decides whether the throttle goes up or
                // down.
                String.valueOf(XLinkProfileUtils.INSTANCE.readVersion(session, 2));
                rcData.throttle.increment();
              } catch (Exception e) {
                e.printStackTrace();
                rcData.throttle.decrement();
              }
              online = rcData.throttle.running;
            }
            // Modules and link key are touched only after a fresh or successful status; exceptions
            // from either are caught here so the loop keeps going.
            if (online && updateRcStatus(session, rcData)) {
              refreshRcModules(session, rcData);
              syncLinkKey(session, rcData);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          // An interrupt during either sleep propagates out of compute and ends the task.
          Thread.sleep(1000);
        } else {
          // With no ready session the throttle is cleared and the next check waits 1500 ms instead
          // of 1000.
          rcData.throttle.reset();
          Thread.sleep(1500);
          log(REFERENCE.TAG, " reading rc session is close");
        }
      }
      log(REFERENCE.TAG, "data update thread over");
      return Unit.INSTANCE;
    }

    /**
     * Example: status stamped at 10,000 ms and checked at 10,600 ms returns true with no request;
     * at 11,200 ms it queries, with no retries and a short timeout.
     */
    public boolean updateRcStatus(Session session, RcDevice rcData) {
      // A status younger than 1000 ms counts as success without a query; the timestamp moves only
      // on success, so failures retry next pass.
      if (System.currentTimeMillis() - rcData.status.timestamp < 1000) {
        return true;
      }
      boolean flag = true;
      try {
        RCStatusData data = (RCStatusData) session
            .newRequest(CommandManager.INSTANCE.getRcCommand().getStatus())
            .retry(0).setTimeout(100L).execute().getResult();
        // A null result leaves the throttle and timestamp untouched.
        if (data == null) {
          return false;
        }
        // RcStatus keeps the battery (status) and the volume (errorCode), as RcInfoSync does.
        rcData.status.status = data.getBattery_power();
        rcData.status.errorCode = data.getVoice_level();
        // Fewer than two key entries throws into the catch, leaving the fields above updated but
        // the timestamp unchanged.
        rcData.status.values[0] = data.getRc_linkkey()[0];
        rcData.status.values[1] = data.getRc_linkkey()[1];
        rcData.status.timestamp = System.currentTimeMillis();
        // Counted as a success only after every field, including the timestamp, has been written.
        rcData.throttle.increment();
      } catch (Exception e) {
        // Any failure, including a bad cast or a short key array, counts against the throttle.
        rcData.throttle.decrement();
        flag = false;
      }
      return flag;
    }
  }

  public RcLooper() {
  }

  /**
   * @param session   当前会话
   * @param rcDataApi 遥控器的基本数据
   */
  public void refreshRcModules(Session session, RcDevice rcDataApi) {
    try {
      // The 5000 ms gap is measured from modules.lastUpdated, which this method does not write
      // directly.
      if (System.currentTimeMillis() - rcDataApi.modules.lastUpdated >= 5000) {
        // The list is built fully before it is handed over; a null reply leaves the previous
        // modules as they were.
        ArrayList<RcModule> list = new ArrayList<>();
        RCModuleInfo info = (RCModuleInfo) session
            .newRequest(CommandManager.INSTANCE.getRcCommand().getModuleInfo(0))
            .retry(0).setTimeout(200L).execute().getResult();
        if (info != null) {
          for (RCModuleInfo.RCModule rcModule : info.getList()) {
            RcModule rcModuleApi = new RcModule();
            rcModuleApi.moduleId = rcModule.getType();
            rcModuleApi.hardwareVersion = rcModule.getHardwareVersion();
            rcModuleApi.softwareVersion = rcModule.getSoftwareVersion();
            list.add(rcModuleApi);
          }
          rcDataApi.modules.setModules(list);
        }
      }
    } catch (Exception e) {
      // log discards its input, so a failed module read leaves no trace.
      log(REFERENCE.TAG, "get RC module fail: " + e);
    }
  }

  /**
   * @param session   当前会话
   * @param rcDataApi 遥控器的基本数据
   */
  public void syncLinkKey(Session session, RcDevice rcDataApi) {
    try {
      // Example: a push completed at 5,000 ms blocks further pushes until 6,000 ms; a failed push
      // leaves the time unchanged, so the next pass tries again.
      if (System.currentTimeMillis() - lastLinkKeySetTime >= 1000) { //相隔太多久才设置
        Aircraft aircraft = ModuleRegistry.getDeviceManager().getSelected();
        if (aircraft == null)
          return;
        Addressable addressable = aircraft.getCurrentPoint();

        // Only link-key providers receive plane info; for other endpoints the timestamp is left
        // alone and the check repeats each pass.
        if (addressable instanceof DlsLinkKeyProvider) {
          try {
            PlaneInfoData data = new PlaneInfoData();
            data.setAirAddress(addressable.getPayload());
            byte[] gndAddress = new DTEndPoint(rcDataApi.details.netmask).getPayload();
            data.setGndAddress(gndAddress);
            data.setMeshId(rcDataApi.details.ipAddress);
            // The hex id is copied into the array already held by data, truncated to the shorter
            // length; a 4-byte id in an 8-byte array fills only the first 4 bytes.
            byte[] fcId = ByteConverter.hexToBytes(aircraft.getId());
            System.arraycopy(fcId, 0, data.getFcId(), 0,
                Math.min(fcId.length, data.getFcId().length));
            data.setApp_linkKey(((DlsLinkKeyProvider) addressable).getLinkKeyStore().getAppKey());
            data.setRc_linkKey(((DlsLinkKeyProvider) addressable).getLinkKeyStore().getAcbKey());
            // Mode 2 is sent when the aircraft's priority maps to R_UGV, and 0 in every other
            // case.
            if (SuperXDeviceEnum.Companion.fromType(aircraft.getPriority())
                .isType(SuperXDeviceEnum.R_UGV)) {
              data.setRc_mode(2);
            } else {
              data.setRc_mode(0);
            }
            data.setChannel(rcDataApi.details.count);
            Boolean result = (Boolean) session.newRequest(
                CommandManager.INSTANCE.getRcCommand().setPlaneInfo(data))
                .retry(0)
                .setTimeout(100L)
                .execute().getResult();
            if (result != null) {
              result.booleanValue();
            }
            // Set whenever the request returns, whether the reply is true, false or null.
            lastLinkKeySetTime = System.currentTimeMillis();
          } catch (Exception e) {
            log(REFERENCE.TAG, "set RC linkkey fail: " + e);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Log output is disabled.
  private static void log(String tag, String msg) {
  }

  private static class REFERENCE {
    /**
     * The tag is passed to log, which discards it.
     */
    private static final String TAG = "RCLooper";
  }
}
