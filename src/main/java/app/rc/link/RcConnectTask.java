/*
 * Runs a background routine that waits for a ready session, checks the link by ping and, for Wi-Fi
 * sessions, writes network settings before waiting for the link again. Progress goes out on the
 * inherited progress subject as "start", step messages and "finish", and onProgressUpdate turns
 * these into calls on the optional ConnectListener. The session and hex address are public fields
 * set by the caller; compute reads them on each attempt and reruns a whole attempt after any
 * failure.
 */
package app.rc.link;

import android.content.res.Resources;

import app.common.ResUtils;
import app.login.LoginManager;
import app.link.emu.EmuLink;
import app.net.address.HexAddress;
import app.protocol.network.ReversedIpAddress;
import app.rc.session.WiFiSession;
import app.resource2.StringResources;
import app.rover.buffer.NetworkUtils;
import app.session.core.Session;
import app.task.TaskRunner;
import app.util.ByteConverter;

import com.ralranix.agri.operation.session.session.XLinkProfileUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.Locale;

public final class RcConnectTask extends TaskRunner<Object, Object> {
   public Session link;
   /**
    * Parsed two characters per byte when the Wi-Fi settings are written, so it must hold an even
    * count of hex digits; a trailing odd character is dropped.
    */
   public String hexAddress = "FFFFFFFF";
   public RcConnectTask.ConnectListener listener;

   /**
    * Maps the "start" and "finish" markers to their callbacks and any other string to onMessage;
    * progress that is not a string is ignored, and nothing happens while no listener is set.
    */
   @Override
   public void onProgressUpdate(Object progress) {
      if("start".equals(progress)) {
         RcConnectTask.ConnectListener listener = this.listener;
         if(listener != null) {
            listener.onStart();
         }
      } else if("finish".equals(progress)) {
         RcConnectTask.ConnectListener listener = this.listener;
         if(listener != null) {
            listener.onFinish();
         }
      } else if(progress instanceof String) {
         RcConnectTask.ConnectListener listener = this.listener;
         if(listener != null) {
            listener.onMessage((String)progress);
         }
      }
   }

   /**
    * For a link that is an EmuLink the detection steps are skipped and the loop ends without
    * publishing "finish", returning TRUE after "start" only.
    */
   @Override
   public Object compute() {
      try {
         PublishSubject<Object> subject = this.progressSubject;
         if(subject != null) {
            subject.onNext("start");
         }

         while(this.isRunning()) {
            try {
               Session session = this.link;
               // Polls once a second until a session is assigned and reports ready.
               if(session == null || !session.isReady()) {
                  Thread.sleep(1000L);
                  continue;
               }

               if(!(session.getLink() instanceof EmuLink)) {
                  byte[] bytes = null;
                  String message;
                  try {
                     Resources resources = ResUtils.resources;
                     // A failed resource lookup falls back to placeholder text so the step message
                     // is still sent.
                     message = resources.getString(StringResources.operation_detecting_comm_status);
                  } catch (Exception e) {
                     e.printStackTrace();
                     message = "[String Error]";
                  }

                  subject = this.progressSubject;
                  if(subject != null) {
                     subject.onNext(message);
                  }

                  // Retries the ping every 500 ms until it succeeds or the task stops; stopping
                  // ends each wait loop, but the remaining steps still run once and "finish" is
                  // still published.
                  while(this.isRunning() && !XLinkProfileUtils.INSTANCE.waitForPing(session, 20, 5)) {
                     Thread.sleep(500L);
                  }

                  if(session instanceof WiFiSession) {
                     try {
                        Resources resources = ResUtils.resources;
                        message = resources.getString(StringResources.operation_initializing_network);
                     } catch (Exception e) {
                        e.printStackTrace();
                        message = "[String Error]";
                     }

                     subject = this.progressSubject;
                     if(subject != null) {
                        subject.onNext(message);
                     }

                     // The address written to the device is derived from the logged-in user's id
                     // and passed as the octets of a ReversedIpAddress.
                     String ipAddress = NetworkUtils.toIpAddress(LoginManager.INSTANCE.user.id);
                     ReversedIpAddress address = new ReversedIpAddress(ipAddress);
                     // Repeats the write every 500 ms until it goes through without an exception.
                     while(this.isRunning()) {
                        try {
                           String text = this.hexAddress;
                           // two hex characters per byte
                           if(!text.equals("")) {
                              String upper = text.toUpperCase(Locale.getDefault());
                              // For example "0a1B" becomes "0A1B", length 2, giving bytes 0x0A and
                              // 0x1B; an empty string leaves bytes null and fails this try.
                              int length = upper.length() / 2;
                              char[] chars = upper.toCharArray();
                              bytes = new byte[length];
                              for(int i = 0; i < length; i++) {
                                 int index = i * 2;
                                 int high = ByteConverter.hexCharToInt(chars[index]) << 4;
                                 bytes[i] = (byte)(ByteConverter.hexCharToInt(chars[index + 1]) | high);
                              }
                           }

                           if(bytes == null) {
                              throw new IllegalAccessException("convert hexstring to bytes fail");
                           }

                           XLinkProfileUtils.INSTANCE.writeWifiConfig(session, address.getOctets(), new HexAddress(bytes).data);
                        } catch (Exception e) {
                           e.printStackTrace();
                           Thread.sleep(500L);
                           // Cleared so a later pass with an empty address cannot reuse bytes
                           // parsed on an earlier pass.
                           bytes = null;
                           continue;
                        }
                        break;
                     }

                     Thread.sleep(500L);
                     // Leaves configuration mode only when the device reports being in it after
                     // the write.
                     if(XLinkProfileUtils.INSTANCE.checkConfigMode(session, 20)) {
                        XLinkProfileUtils.INSTANCE.exitConfigMode(session, 5);
                     }

                     Thread.sleep(500L);
                     try {
                        Resources resources = ResUtils.resources;
                        message = resources.getString(StringResources.operation_wait_network_connect);
                     } catch (Exception e) {
                        e.printStackTrace();
                        message = "[String Error]";
                     }

                     subject = this.progressSubject;
                     if(subject != null) {
                        subject.onNext(message);
                     }

                     // Waits longer per ping than the first check, giving the device time to join
                     // the network.
                     while(this.isRunning() && !XLinkProfileUtils.INSTANCE.waitForPing(session, 50, 5)) {
                        Thread.sleep(500L);
                     }
                  }

                  subject = this.progressSubject;
                  if(subject != null) {
                     subject.onNext("finish");
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
               Thread.sleep(1000L);
               continue;
            }
            // One completed attempt ends the outer loop; only a failure reaches the continue
            // above.
            break;
         }

         return Boolean.TRUE;
      } catch (InterruptedException e) {
         throw sneakyThrow(e);
      }
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so no check happens at run time and the original exception
      // propagates; the return type lets callers write throw.
      throw (T)thrown;
   }

   /**
    * Callbacks arrive in order: onStart once, onMessage for each step, then onFinish.
    */
   public interface ConnectListener {
      void onFinish();

      void onMessage(String message);

      void onStart();
   }
}
