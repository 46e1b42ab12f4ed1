/*
 * Start-leg settings: travel speed and guide points. Only the speed is persisted, as a string
 * under "speed" in the "r_ugv_user_start_option" preferences; the points stay in memory.
 * RoutePlanner routes the start leg from the device's location through these points to the first
 * route point, at this speed.
 */
package agri.ugv.route.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;

public final class StartOption2 {
    public double speed = 1.0d;
    public final ArrayList<LatLng> points = new ArrayList<>();

    public final int getPointCount() {
        return this.points.size();
    }

    /**
     * Only speed is read, as saveOption writes it; a missing or unparsable value gives 1.0.
     */
    public final void loadOption(Context context) {
        String saved = context.getSharedPreferences("r_ugv_user_start_option", 0).getString("speed", "");
        double savedSpeed = 1.0d;
        try {
            // parseDouble throws on the empty default, so a missing key keeps 1.0; leading and
            // trailing whitespace around a number is accepted.
            savedSpeed = Double.parseDouble(saved);
        } catch (Exception e) {
            // a missing or malformed value keeps the default
        }
        this.speed = savedSpeed;
    }

    public final void saveOption(Context context) {
        context.getSharedPreferences("shared_user", 0);
        SharedPreferences sharedPreferences = context.getSharedPreferences("r_ugv_user_start_option", 0);
        String speedValue = Double.valueOf(this.speed).toString();
        sharedPreferences.edit().putString("speed", speedValue).apply();
    }
}
