/*
 * Progress event carrying a transferred count, a total, a display message and a summary line, plus
 * a percentage. The percentage is computed once in the constructor, so later writes to the public
 * count fields do not update it.
 */
package app.route.upload;

import app.util.TextUtils2;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressMessageEvent {
    public int routeProgress;
    public int total;
    public double percent;
    public String message;
    public String summary;

    public ProgressMessageEvent(int routeProgress, int total, String message, String summary) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(summary, "summary");
        this.routeProgress = routeProgress;
        this.total = total;
        this.message = message;
        this.summary = summary;
        // A zero total yields 0.0 instead of dividing by zero; otherwise the ratio is capped at
        // 100, e.g. 30 of 120 gives 25.0 and 150 of 120 gives 100.0.
        this.percent = this.total == 0 ? 0.0d : Math.min((((double) this.routeProgress) * 100.0d) / ((double) this.total), 100.0d);
    }

    @Override
    public String toString() {
        StringBuilder sb = TextUtils2.builder("ProgressMessageEvent(routeProgress=");
        sb.append(this.routeProgress);
        sb.append(", total=");
        sb.append(this.total);
        sb.append(", message='");
        sb.append(this.message);
        sb.append("', summary='");
        sb.append(this.summary);
        sb.append("', percent=");
        return TextUtils2.finish(sb, this.percent, ')');
    }
}
