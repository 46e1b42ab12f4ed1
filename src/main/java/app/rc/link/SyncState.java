/*
 * Holds the default EventBus together with a reference to a background task.
 */
package app.rc.link;

import com.ralranix.agri.common.executor.SingleTask;

import org.greenrobot.eventbus.EventBus;

public final class SyncState {
   public final EventBus eventBus = EventBus.getDefault();
   public SingleTask<?> task;
}
