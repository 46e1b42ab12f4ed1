/*
 * Mutable holder of an enabled flag plus note and label strings that start empty.
 */
package app.flight.task;

public final class TaskDraft {

    public boolean enabled;


    public String note = "";
    public String label = "";

}
