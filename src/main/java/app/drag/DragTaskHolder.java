package app.drag;

import app.device.monitor.Waitable;

import com.ralranix.agri.common.executor.SingleTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

public final class DragTaskHolder {
    public SingleTask<Unit> pollTask;
    // The home adds the operations' loopers after it started the poll task, and clears them on
    // pause, while a pass may run: each pass reads a snapshot.
    public final List<Waitable> waitables = new CopyOnWriteArrayList<>();

    public final class PollTask extends SingleTask<Unit> {
        public PollTask() {
        }

        // Polls every registered waitable every 100 ms while the task runs.
        @Override // com.ralranix.agri.common.executor.SingleTask
        public Unit execute() {
            try {
                // Any exception, including an interrupt during sleep, ends the loop and the task.
                while (isRunning()) {
                    // Waitables are awaited in turn, so a slow one delays the rest.
                    for (Waitable waitable : DragTaskHolder.this.waitables) {
                        waitable.await();
                    }
                    Thread.sleep(100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Unit.INSTANCE;
        }
    }
}
