/*
 * Static field sharing one Messenger across the whole process.
 */
package galratra.rtcm;

import app.contract.Messenger;

public final class SharedRtkHolder {

   public static Messenger rtkController;
}
