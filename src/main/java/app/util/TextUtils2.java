package app.util;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.contract.Messenger;
import es.dmoral.toasty.Toasty;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Short string-building steps that the tree's code calls in one line: a builder started with a
 * prefix (after a null check of the object whose key it starts), a value appended and the text
 * finished, regular-expression replacement; the n-th element of a list counted from its end; the
 * start that centres one length in another; the error toast of a context that must be set.
 */
public final class TextUtils2 {

    private TextUtils2() {
    }

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder newBuilder(char prefix) {
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder createBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder builderOf(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder builderOf(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static StringBuilder builderOfChar(char prefix) {
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder builder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder builder(StringBuilder builder, Object value, String text) {
        return builder.append(value).append(text);
    }

    public static StringBuilder startBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder startBuilder(char prefix) {
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder newStringBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    /** A new builder for a key of value; value must not be null (name is the parameter's name). */
    public static StringBuilder newStringBuilder(Object value, String name) {
        return checkedBuilder(value, name);
    }

    public static StringBuilder checkedBuilder(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
        return new StringBuilder();
    }

    public static StringBuilder keyPrefix(Object value, String name) {
        return checkedBuilder(value, name);
    }

    public static StringBuilder newCheckedBuilder(Object value, String name) {
        return checkedBuilder(value, name);
    }

    public static StringBuilder builderFor(Object value, String name) {
        return checkedBuilder(value, name);
    }

    /** Sets style on paint and starts a builder with prefix. */
    public static StringBuilder createBuilder(Paint paint, Paint.Style style, char prefix) {
        paint.setStyle(style);
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder styledBuilder(Paint paint, Paint.Style style, char prefix) {
        return createBuilder(paint, style, prefix);
    }

    public static StringBuilder styleAndNewBuilder(Paint paint, Paint.Style style, char prefix) {
        return createBuilder(paint, style, prefix);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String appendKey(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendWithIndex(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder builder) {
        return builder.toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, Object end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendValue(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String finish(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendAndFinish(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendAndToString(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendIntAndChar(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String closeField(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendToString(Object value, StringBuilder builder) {
        return builder.append(value).toString();
    }

    public static String appendToString(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static void appendAndSetText(StringBuilder builder, Object value, TextView view) {
        view.setText(builder.append(value).toString());
    }

    public static void setTextWithPrefix(StringBuilder builder, Object value, TextView view) {
        view.setText(builder.append(value).toString());
    }

    public static String wrap(char start, Object value, char end) {
        return new StringBuilder().append(start).append(value).append(end).toString();
    }

    /** Replaces every match of the regular expression regex in input. */
    public static String replace(String regex, String input, String replacement) {
        return Pattern.compile(regex).matcher(input).replaceAll(replacement);
    }

    public static String regexReplace(String regex, String input, String replacement) {
        return replace(regex, input, replacement);
    }

    /** The n-th element from the end of the list: 1 is the last. */
    public static Object fromEnd(List<?> list, int n) {
        return list.get(list.size() - n);
    }

    /** from + (to - from) / parts: the middle of the two for parts 2. */
    public static float midpoint(float to, float from, int parts, float origin) {
        return (to - from) / parts + origin;
    }

    /** The start that centres inner in outer, which starts at origin (parts 2). */
    public static int centeredStart(int outer, int inner, int parts, int origin) {
        return (outer - inner) / parts + origin;
    }

    /** (whole - ratio) of length past offset: ratio 1 is at offset, ratio 0 a whole length on. */
    public static float scaledOffset(float whole, float ratio, float length, float offset) {
        return (whole - ratio) * length + offset;
    }

    /** (c - a * b) / d: the intercept of a line through two points, or the foot's y of two lines. */
    public static double mulSubDiv(double a, double b, double c, double d) {
        return (c - a * b) / d;
    }

    /** An error toast of text for duration ms; throws with nullMessage while holder is unset. */
    public static void showToast(Context holder, String nullMessage, Context context, CharSequence text, int duration) {
        Objects.requireNonNull(holder, nullMessage);
        Toasty.error(context, text, duration).show();
    }

    /** Puts the last column and starts the (empty) set of foreign keys with the given capacity. */
    public static <K, V, T> HashSet<T> putAndCreateSet(Map<K, V> columns, K name, V column, int capacity) {
        columns.put(name, column);
        return new HashSet<>(capacity);
    }

    /** The split region's label: the builder's prefix, the region's id, then index between open and close. */
    public static String buildIndexedLabel(com.ralranix.cloud.agri.model.LandBean.SplitRegionBean region, StringBuilder builder, char open, int index, char close) {
        return builder.append(region.getId()).append(open).append(index).append(close).toString();
    }

    /** Throws NullPointerException naming the first null value; the arguments are pairs of a value and its name. */
    public static void checkParametersNotNull(Object... valuesAndNames) {
        for (int i = 0; i + 1 < valuesAndNames.length; i += 2) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(valuesAndNames[i], (String) valuesAndNames[i + 1]);
        }
    }

    /** Appends value, open and index to builder (the caller closes the label). */
    public static StringBuilder appendLabel(StringBuilder builder, Object value, char open, Object index) {
        return builder.append(value).append(open).append(index);
    }

    /** Sets style, stroke width and colour on paint. */
    public static void applyStroke(Paint paint, Paint.Style style, float width, int color) {
        paint.setStyle(style);
        paint.setStrokeWidth(width);
        paint.setColor(color);
    }

    /**
     * scale * factor over base to the power levels: the arrow ratio for levels = 19 minus the zoom
     * level and base 2, 1 at zoom 19 and halved for each level out, so arrows keep their ground size.
     */
    public static float computeScale(float levels, int base, float scale, float factor) {
        return (float) (scale * factor / Math.pow(base, levels));
    }

    /** The string resId of fragment (name is the call that gets it) as a long toast of kit. */
    public static void showStringRes(Fragment fragment, int resId, String name, Messenger kit) {
        String text = fragment.getString(resId);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, name);
        kit.showLongToast(text);
    }

    /** The square root of a * b + c: the length of a vector given as dy, dy, dx * dx. */
    public static double magnitude(double a, double b, double c) {
        return Math.sqrt(a * b + c);
    }

    /** Adds index wrapped into 0 .. count - 1 to indices. */
    public static void addWrappedIndex(int index, int count, List<Integer> indices) {
        indices.add(Math.floorMod(index, count));
    }

    /** A new live data for the result of a task named value (name is the parameter's name). */
    public static <T> androidx.lifecycle.MutableLiveData<T> createLiveData(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
        return new androidx.lifecycle.MutableLiveData<>();
    }

    /** Puts source's code, altitude and position of latLng on point. */
    public static void fillPointFromLatLng(com.ralranix.agri.mapping.mapping.enums.LandSourceEnum source,
            com.ralranix.agri.mapping.model.RecordPoint point, double altitude, com.xaircraft.support.geo.LatLng latLng) {
        point.setSource(source.getType());
        point.setAltitude(altitude);
        point.setLatitude(latLng.getLatitude());
        point.setLongitude(latLng.getLongitude());
    }

    /** Sets the stick's height as point's altitude offset, then adds added to points. */
    public static <T> void addPoint(com.ralranix.agri.mapping.mapping.enums.SurveyStick stick,
            com.ralranix.agri.mapping.model.RecordPoint point, List<T> points, T added) {
        point.setAlt_offset(stick.getHeight());
        points.add(added);
    }

    /** The planned lands go on the task, and the vehicle's place as the task's start. */
    public static void attachLands(List<com.ralranix.cloud.agri.model.LandBean> lands, agri.ugv.route.task.DeviceTask task,
            app.device.monitor.Aircraft device) {
        task.setLands(kotlin.collections.CollectionsKt.toMutableList(lands));
        task.setLocation(device.getLocation());
    }

    /** A way point numbered index with the given hold time; the caller fills its place and speed. */
    public static com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint toWayPoint(app.geo2.GeoPoint2 point,
            String name, int index, int holdTime) {
        Objects.requireNonNull(point, name);
        com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint wayPoint = new com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint();
        wayPoint.setIndex(index);
        wayPoint.setHoldTime(holdTime);
        return wayPoint;
    }

    public static com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint copyWayPoint(
            com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint old, String name, int index, int holdTime) {
        return toWayPoint(old, name, index, holdTime);
    }

    /** The way point takes the point's place at the given height. */
    public static void fillWayPoint(app.geo2.GeoPoint2 point, com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint wayPoint, double height) {
        wayPoint.setLatitude(point.getLatitude());
        wayPoint.setLongitude(point.getLongitude());
        wayPoint.setHeight(height);
    }

    public static void fillWayPointFrom(com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint old,
            com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint wayPoint, double height) {
        fillWayPoint(old, wayPoint, height);
    }

    public static void applySpeedAndTask(com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint wayPoint, double speed, int id, int mode) {
        wayPoint.setSpeed(speed);
        wayPoint.getHeader().setId(id);
        wayPoint.getHeader().setMode(mode);
    }

    /** index held inside the list's indices, the last one moved by offset (-1: the last element). */
    public static int clampIndex(List<?> list, int offset, int index, int min) {
        return Math.max(Math.min(list.size() + offset, index), min);
    }

    /** A new random guid for the task, with each old text in it replaced by the new one. */
    public static void assignGuid(String name, String old, String replacement, boolean ignoreCase, int mask,
            agri.ugv.route.task.DeviceTask task) {
        task.setGuid(kotlin.text.StringsKt.replace(java.util.UUID.randomUUID().toString(), old, replacement, ignoreCase));
    }

    /** Logs the message's start and the points under tag. */
    public static void logPoints(StringBuilder builder, List<?> points, String tag, String tagName, String messageName) {
        builder.append(points);
        android.util.Log.d(tag, builder.toString());
    }

    /** A route point of a line whose header takes the task header's id. */
    public static app.ugv.task.model.TaskRefLine.RoutePoint applyIdAndCreatePoint(
            com.ralranix.agri.operation.ugv.r.mission.route.model.TaskHeader header,
            com.ralranix.agri.operation.ugv.r.mission.route.model.TaskHeader lineHeader) {
        lineHeader.setId(header.getId());
        return new app.ugv.task.model.TaskRefLine.RoutePoint();
    }

    public static app.ugv.task.model.TaskRefLine.RoutePoint createPoint(Object point, String name) {
        Objects.requireNonNull(point, name);
        return new app.ugv.task.model.TaskRefLine.RoutePoint();
    }
}
