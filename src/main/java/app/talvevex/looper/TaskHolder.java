package app.talvevex.looper;

import com.ralranix.agri.common.executor.SingleTask;

/**
 * Mutable holder for one SingleTask. The field starts as null.
 */
public final class TaskHolder {
    public SingleTask<?> task;
}
