/*
 * Keeps an RC device's module list and status fresh over a session. A shared RcCommandApi client
 * is built once when the class loads, with a raw converter registered for CommandParser. Each
 * static refresh method sends one request with no retries and a short timeout, skipping it while
 * cached data is recent, and writes the result into the RcDevice. start and stop manage a
 * background polling task.
 */
package app.land.session;

import app.agri.link.session.command.converter.CommandFactory;
import app.info.rc.RcDevice;
import app.info.rc.RcModule;
import app.net.address.Ipv4Address;
import app.rc.protocol.CommandParser;
import app.rc.protocol.RcCommandApi;
import app.session.core.Session;
import app.task.LambdaSingleTask;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.mapping.rover.RcDataLooperStartTask;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.rc.model.RCModuleInfo;
import com.ralranix.agri.operation.session.protocol.rc.model.RCStatusData;

import command.converter.RawCommandConverter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * 遥控器状态与模块信息监控器。
 */
public final class RcMonitor {

  /** 协议客户端。 */
  public static final RcCommandApi protocolClient;
  public SingleTask<?> pollTask;
  public boolean polling;

  static {
    CommandFactory.Builder builder = new CommandFactory.Builder();
    RawCommandConverter converter = new RawCommandConverter();
    builder.converters.put(CommandParser.class, converter);
    protocolClient = builder.build().create(RcCommandApi.class);
    new Ipv4Address("10.0.3.5");
  }

  /**
   * 刷新 RC 模块信息。
   */
  public static void refreshModules(RcMonitor monitor, Session sessionObj, RcDevice device) {
    try {
      // The request goes out only once the module list is at least 5000 ms old; for example, an
      // update 3 s ago returns at once.
      if (System.currentTimeMillis() - device.modules.lastUpdated < 5000) {
        return;
      }
      ArrayList<RcModule> list = new ArrayList<>();
      RCModuleInfo moduleInf =
          (RCModuleInfo)
              sessionObj
                  .newRequest(CommandManager.instance.getRcCommand().getModuleInfo(0))
                  .retries(0)
                  .setTimeout(200L)
                  .send()
                  .getResult();
      // A null reply leaves the cached list untouched; otherwise each reported module becomes a
      // new RcModule and the whole list is replaced in one call.
      if (moduleInf != null) {
        for (RCModuleInfo.RCModule module : moduleInf.getList()) {
          RcModule rcModule = new RcModule();
          rcModule.moduleId = module.getType();
          rcModule.hardwareVersion = module.getHardwareVersion();
          rcModule.softwareVersion = module.getSoftwareVersion();
          list.add(rcModule);
        }
        device.modules.setModules(list);
      }
    } catch (Exception e) {
      // Any failure, timeouts included, is caught here and not rethrown to the caller.
      String message = "get RC module fail: " + e;
      Intrinsics.checkNotNullParameter("RC", "tag");
      Intrinsics.checkNotNullParameter(message, "msg");
    }
  }

  public static boolean refreshStatus(RcMonitor monitor, Session sessionObj, RcDevice device) {
    // Status is refreshed at most once per 1000 ms; inside that window the method returns true
    // without sending, so true means no failure rather than new data.
    if (System.currentTimeMillis() - device.status.timestamp >= 1000) {
      try {
        RCStatusData rcInfo =
            (RCStatusData)
                sessionObj
                    .newRequest(CommandManager.instance.getRcCommand().getStatus())
                    .retries(0)
                    .setTimeout(100L)
                    .send()
                    .getResult();
        // A null reply returns false without moving the throttle counter, unlike a thrown failure.
        if (rcInfo == null) {
          return false;
        }
        device.status.getClass();
        rcInfo.getControl_status();
        device.status.getClass();
        rcInfo.getCharge_status();
        device.status.getClass();
        rcInfo.getSpray_status();
        device.status.getClass();
        rcInfo.getUltrasonic_status();
        device.status.getClass();
        rcInfo.getHeat_status();
        // Only these fields are copied: battery power into status, voice level into errorCode, and
        // the first two link-key bytes into values.
        device.status.status = rcInfo.getBattery_power();
        device.status.errorCode = rcInfo.getVoice_level();
        device.status.getClass();
        rcInfo.getJoystick_mode();
        device.status.getClass();
        rcInfo.getTemperature();
        device.status.getClass();
        rcInfo.getRadio_rssi();
        device.status.getClass();
        rcInfo.getHeat_switch();
        device.status.getClass();
        rcInfo.getLink_status();
        device.status.getClass();
        byte[] airAddress = rcInfo.getAir_address();
        device.status.getClass();
        Intrinsics.checkNotNullParameter(airAddress, "<set-?>");
        device.status.values[0] = rcInfo.getRc_linkkey()[0];
        device.status.values[1] = rcInfo.getRc_linkkey()[1];
        // The timestamp is written last, so a failure partway keeps the old time and the next call
        // tries again at once.
        device.status.timestamp = System.currentTimeMillis();
        // Success and failure move the throttle counter in opposite directions, one step each.
        device.throttle.increment();
      } catch (Exception e) {
        device.throttle.decrement();
        return false;
      }
    }
    return true;
  }

  /** Polls the RC's status, then its modules, on the rover session until stop. */
  public void start() {
    // The looper receives this monitor; the task is started before it is stored in pollTask.
    LambdaSingleTask<kotlin.Unit> task = new LambdaSingleTask<>(new RcDataLooperStartTask(this));
    task.start();
    pollTask = task;
  }

  public void stop() {
    // The flag is cleared first, then the task is cancelled only if one exists and is still
    // running; calling stop before start just clears the flag.
    polling = false;
    if (pollTask != null && pollTask.isRunning()) {
      pollTask.cancel();
    }
  }
}
