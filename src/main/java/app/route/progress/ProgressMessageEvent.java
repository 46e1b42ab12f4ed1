/*
 * Carries a route progress count, its total, a message and a summary, and derives percent from the
 * count and total once, at construction. Because the fields are public and mutable, later changes
 * to routeProgress or total do not update percent. toString renders all five fields in a fixed
 * order.
 */
package app.route.progress;

import app.util.TextUtils2;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressMessageEvent {
    public int routeProgress;
    public String summary;
    public int total;
    public String message;
    public double percent;

    public ProgressMessageEvent(int routeProgress, int total, String message, String summary) {
        double d;
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(summary, "summary");
        this.routeProgress = routeProgress;
        this.total = total;
        this.message = message;
        this.summary = summary;
        // A total of 0 gives 0 rather than dividing by zero. Otherwise percent is progress times
        // 100 over total, capped at 100, so 3 of 8 gives 37.5 and 12 of 10 gives 100.
        if (total == 0) {
            d = 0.0d;
        } else {
            // Multiplying by 100.0 converts to double first, so a large routeProgress cannot
            // overflow int. A negative progress is not floored and gives a negative percent.
            double d2 = this.routeProgress * 100.0d;
            double d3 = (double) this.total;
            Double.isNaN(d2);
            Double.isNaN(d3);
            double d4 = (double) 100;
            Double.isNaN(d4);
            d = Math.min(d2 / d3, d4);
        }
        this.percent = d;
    }

    @Override
    public String toString() {
        // Produces text of the form ProgressMessageEvent(routeProgress=…, total=…, message='…',
        // summary='…', percent=…).
        StringBuilder builder = TextUtils2.newBuilder("ProgressMessageEvent(routeProgress=");
        builder.append(this.routeProgress);
        builder.append(", ");
        builder.append("total=");
        builder.append(this.total);
        builder.append(", ");
        builder.append("message='");
        builder.append(this.message);
        builder.append("', ");
        builder.append("summary='");
        builder.append(this.summary);
        builder.append("', ");
        builder.append("percent=");
        return TextUtils2.appendAndBuild(builder, this.percent, ')');
    }
}
