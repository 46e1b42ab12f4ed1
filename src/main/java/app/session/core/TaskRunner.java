package app.session.core;

/**
 * submit returns the task's Outcome; post returns nothing to the caller.
 */
public interface TaskRunner {
    <T> Outcome<T> submit(o0.i.a.a<? extends Outcome<T>> task);
    void post(o0.i.a.a<o0.c> task);
}
