/*
 * A ResultCallback with one extra boolean query, justWait.
 */
package app.session.core;

public interface WaitableCallback<RESULT> extends ResultCallback<RESULT> {
    boolean justWait();
}
