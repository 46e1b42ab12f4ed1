/*
 * A plain record of six integer fields describing one task, each defaulting to 0. toString prints
 * them in declaration order inside Task(...), for logging and debugging.
 */
package app.route;

public final class TaskV2 {
    public int index;
    public int rowNum;
    public int startWp;
    public int endWp;
    public int workArea;
    public int transType;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Task(Index=");
        builder.append(this.index);
        builder.append(", RowNum=");
        builder.append(this.rowNum);
        builder.append(", StartWp=");
        builder.append(this.startWp);
        builder.append(", EndWp=");
        builder.append(this.endWp);
        builder.append(", WorkArea=");
        builder.append(this.workArea);
        builder.append(", TransType=");
        // The closing parenthesis is appended after the last field, so the output reads
        // Task(Index=0, ..., TransType=0) for a default instance.
        return builder.append(this.transType).append(')').toString();
    }
}
