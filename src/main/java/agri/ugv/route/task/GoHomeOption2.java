/*
 * Go-home settings: travel speed, an enabled flag and guide points. loadOption and saveOption keep
 * only the speed and the flag, as strings under "speed" and "goHomeEnable" in the
 * "r_ugv_user_go_home_option" preferences; the points stay in memory. RoutePlanner appends a
 * return leg only when the flag is set, routes it through these points and gives its way points
 * this speed.
 */
package agri.ugv.route.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class GoHomeOption2 {
    public double speed = 1.0d;
    public boolean goHomeEnabled = false;
    public final ArrayList<LatLng> points = new ArrayList<>();

    public final int getPointCount() {
        return this.points.size();
    }

    public final void loadOption(Context context) {
        context.getSharedPreferences("shared_user", 0);
        SharedPreferences sharedPreferences = context.getSharedPreferences("r_ugv_user_go_home_option", 0);
        double savedSpeed = 1.0d;
        try {
            String string = sharedPreferences.getString("speed", "");
            Intrinsics.checkNotNull(string);
            // A blank value becomes an empty string, which parseDouble rejects with
            // NumberFormatException, so speed stays 1.0; any non-numeric text does the same.
            savedSpeed = Double.parseDouble(kotlin.text.StringsKt.isBlank(string) ? "" : string);
        } catch (Exception e) {
            // a missing or malformed value keeps the default
        }
        this.speed = savedSpeed;
        boolean enabled = false;
        try {
            String string = sharedPreferences.getString("goHomeEnable", "");
            Intrinsics.checkNotNull(string);
            // parseBoolean returns true only for "true" in any letter case and false for anything
            // else, blank included, without throwing.
            enabled = Boolean.parseBoolean(!kotlin.text.StringsKt.isBlank(string) ? string : "");
        } catch (Exception e) {
            // a missing or malformed value keeps the default
        }
        this.goHomeEnabled = enabled;
    }

    public final void saveOption(Context context) {
        context.getSharedPreferences("shared_user", 0);
        SharedPreferences sharedPreferences = context.getSharedPreferences("r_ugv_user_go_home_option", 0);
        String speedValue = Double.valueOf(this.speed).toString();
        // Double.toString gives text such as "1.5" that loadOption parses back; each key goes in
        // its own edit, applied asynchronously.
        sharedPreferences.edit().putString("speed", speedValue).apply();
        String enabledValue = Boolean.valueOf(this.goHomeEnabled).toString();
        sharedPreferences.edit().putString("goHomeEnable", enabledValue).apply();
    }
}
