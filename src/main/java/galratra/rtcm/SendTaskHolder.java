/*
 * Holds one mutable, possibly null, Boolean SingleTask reference.
 */
package galratra.rtcm;

import com.ralranix.agri.common.executor.SingleTask;

public final class SendTaskHolder {

   public SingleTask<Boolean> sendTask;
}
