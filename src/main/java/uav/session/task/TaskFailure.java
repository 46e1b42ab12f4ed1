/*
 * Its constructor takes a code, a sub-code and a causing exception.
 */
package uav.session.task;

public final class TaskFailure {
    public TaskFailure(int code, int subCode, Exception cause) {
    }
}
