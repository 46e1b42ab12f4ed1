/*
 * Polls a ready session in the background to keep the shared RC device record's status and module
 * list current. SyncTask loops about once a second, probes Wi-Fi sessions by reading a version and
 * counts successes and failures on the device throttle, then calls updateStatus and, only after
 * fresh status, updateModuleList. Each update is limited by its own timestamp, and a static paused
 * flag suspends the loop.
 */
package app.rc.link;

import app.info.rc.RcDevice;
import app.info.rc.RcModule;
import app.rc.detail.ui.RcDataHolder;
import app.rc.session.WiFiSession;
import app.session.core.Session;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.rc.model.RCModuleInfo;
import com.ralranix.agri.operation.session.protocol.rc.model.RCStatusData;
import com.ralranix.agri.operation.session.session.XLinkProfileUtils;

import java.util.ArrayList;

public final class RcInfoSync {
   /**
    * Static, so it is shared by every instance and every running SyncTask.
    */
   public static boolean paused;
   public SingleTask<?> syncTask;

   public RcInfoSync() {
      // Creating any instance resumes syncing for all of them.
      paused = false;
   }

   public static final void updateModuleList(RcInfoSync sync, Session session, RcDevice device) {
      try {
         // Skips the request unless at least 10 s have passed since the modules were last updated.
         if(System.currentTimeMillis() - device.modules.lastUpdated >= 10000) {
            ArrayList<RcModule> list = new ArrayList<>();
            RCModuleInfo info = (RCModuleInfo)session.newRequest(CommandManager.INSTANCE.getRcCommand().getModuleInfo(0)).retry(0).execute().getResult();
            // A null result leaves the existing module list unchanged; any exception is swallowed.
            if(info != null) {
               for(RCModuleInfo.RCModule module : info.getList()) {
                  RcModule item = new RcModule();
                  item.moduleId = module.getType();
                  item.hardwareVersion = module.getHardwareVersion();
                  item.softwareVersion = module.getSoftwareVersion();
                  list.add(item);
               }
               device.modules.setModules(list);
            }
         }
      } catch (Exception e) {
         String message = "get RC module fail: " + e;
      }
   }

   public static final boolean updateStatus(RcInfoSync sync, Session session, RcDevice device) {
      long elapsed = System.currentTimeMillis() - device.status.timestamp;
      // Requests fresh status at most every 2 s; within that window the method returns false.
      if(elapsed >= 2000) {
         try {
            RCStatusData data = (RCStatusData)session.newRequest(CommandManager.INSTANCE.getRcCommand().getStatus()).retry(0).execute().getResult();
            // A null result changes neither the status nor the throttle and returns false.
            if(data != null) {
               // these values are read but not kept
               data.getControl_status();
               data.getCharge_status();
               data.getSpray_status();
               data.getUltrasonic_status();
               data.getHeat_status();
               device.status.status = data.getBattery_power();
               device.status.errorCode = data.getVoice_level();
               data.getJoystick_mode();
               data.getTemperature();
               data.getRadio_rssi();
               data.getHeat_switch();
               data.getLink_status();
               data.getAir_address();
               // Only the first two entries of the link key are copied.
               device.status.values[0] = data.getRc_linkkey()[0];
               device.status.values[1] = data.getRc_linkkey()[1];
               device.status.timestamp = System.currentTimeMillis();
               // Success and failure are counted on the throttle, whose running flag decides
               // whether Wi-Fi sessions are treated as online.
               device.throttle.increment();
               return true;
            }
         } catch (Exception e) {
            device.throttle.decrement();
         }
      }
      return false;
   }

   public final class SyncTask extends SingleTask {
      @Override
      public Object execute() throws InterruptedException {
         while(this.isRunning()) {
            // While paused the loop polls every 100 ms and touches neither session nor device.
            if(RcInfoSync.paused) {
               Thread.sleep(100L);
               continue;
            }

            Session session = LinkHolder.getLink();
            RcDevice device = RcDataHolder.rcData;
            if(session != null && session.isReady()) {
               try {
                  boolean online;
                  // Sessions that are not WiFiSession are treated as always online; for Wi-Fi, the
                  // version read serves only as a reachability probe.
                  if(!(session instanceof WiFiSession)) {
                     online = true;
                  } else {
                     try {
                        String.valueOf(XLinkProfileUtils.INSTANCE.readVersion(session, 4));
                        device.throttle.increment();
                     } catch (Exception e) {
                        device.throttle.decrement();
                     }
                     online = device.throttle.running;
                  }

                  // The module list is refreshed only after a fresh status update, so both share
                  // the status request's 2 s gate.
                  if(online && RcInfoSync.updateStatus(RcInfoSync.this, session, device)) {
                     RcInfoSync.updateModuleList(RcInfoSync.this, session, device);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
               Thread.sleep(1000L);
               continue;
            }

            // Without a ready session the throttle is reset and the loop checks again after 100
            // ms.
            device.throttle.reset();
            Thread.sleep(100L);
         }

         return Boolean.TRUE;
      }
   }
}
