/*
 * Runs Kotlin function tasks, either returning their Outcome or posting them without a result.
 */
package app.session.core;

public interface TaskRunner {
    <T> Outcome<T> submit(kotlin.jvm.functions.Function0<? extends Outcome<T>> task);
    void post(kotlin.jvm.functions.Function0<kotlin.Unit> task);
}
