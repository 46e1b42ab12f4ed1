/*
 * Holds one mutable, possibly null, Boolean SingleTask reference.
 */
package galratra.rtcm;

import com.ralranix.agri.common.executor.SingleTask;

public final class ConnectTaskHolder {

   public SingleTask<Boolean> connectTask;
}
