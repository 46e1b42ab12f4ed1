/*
 * Holds spreading settings (dosage, transport speed and separator speed), each mapped by Gson and
 * persisted in preferences. load and save are static and take the option as their first argument.
 * When bit value 2 is set in mask, both ignore fileName and use r_ugv_task_spread_option, so
 * passing the same mask to both keeps them on the same file.
 */
package app.ugv.task.model;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.AppPreferences;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public class SpreadOption2 implements Cloneable {

    @SerializedName("dosage")
    public double dosage;

    @SerializedName("transport_speed")
    public int transportSpeed;

    /**
     * A new instance starts at 500, and load passes 500 as the fallback as well.
     */
    @SerializedName("separator_speed")
    public int separatorSpeed = 500;

    // Reads the option from preferences; bit 2 of mask selects the default file name.
    public static void load(SpreadOption2 option, Context context, String fileName, int mask, Object marker) {
        String name;
        // For example, mask 2 uses the default name even if fileName is null. Mask 0 uses
        // fileName, and a null fileName then fails the check below.
        if ((mask & 2) != 0) {
            name = "r_ugv_task_spread_option";
        } else {
            name = fileName;
        }
        // A null option throws NullPointerException before any preference is read.
        Objects.requireNonNull(option);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "fileName");
        AppPreferences preferences = new AppPreferences(context, name);
        // Missing keys give 0.0, 0 and 500, the same values a new instance starts with.
        option.dosage = preferences.getDouble("dosage", 0.0);
        option.transportSpeed = preferences.getInt("transport_speed", 0);
        option.separatorSpeed = preferences.getInt("separator_speed", 500);
    }

    // Writes the option to preferences as strings; bit 2 of mask selects the default file name.
    public static void save(SpreadOption2 option, Context context, String fileName, int mask, Object marker) {
        String name;
        if ((mask & 2) != 0) {
            name = "r_ugv_task_spread_option";
        } else {
            name = fileName;
        }
        Objects.requireNonNull(option);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "fileName");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "fileName");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "filename");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullExpressionValue(context.getSharedPreferences("shared_user", 0),
                "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
        // Opens the chosen file directly in private mode, where load goes through AppPreferences.
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
        Double dosage = option.dosage;
        Intrinsics.checkNotNullParameter("dosage", "key");
        Intrinsics.checkNotNullParameter(dosage, "value");
        // Each number is stored in its string form, for example 500 as "500".
        String dosageText = dosage.toString();
        Intrinsics.checkNotNullParameter("dosage", "key");
        Intrinsics.checkNotNullParameter(dosageText, "value");
        // Each key gets its own edit and apply, so the three writes are separate asynchronous
        // commits.
        sharedPreferences.edit().putString("dosage", dosageText).apply();
        Integer transportSpeed = option.transportSpeed;
        Intrinsics.checkNotNullParameter("transport_speed", "key");
        Intrinsics.checkNotNullParameter(transportSpeed, "value");
        String transportSpeedText = transportSpeed.toString();
        Intrinsics.checkNotNullParameter("transport_speed", "key");
        Intrinsics.checkNotNullParameter(transportSpeedText, "value");
        sharedPreferences.edit().putString("transport_speed", transportSpeedText).apply();
        Integer separatorSpeed = option.separatorSpeed;
        Intrinsics.checkNotNullParameter("separator_speed", "key");
        Intrinsics.checkNotNullParameter(separatorSpeed, "value");
        String separatorSpeedText = separatorSpeed.toString();
        Intrinsics.checkNotNullParameter("separator_speed", "key");
        Intrinsics.checkNotNullParameter(separatorSpeedText, "value");
        sharedPreferences.edit().putString("separator_speed", separatorSpeedText).apply();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Makes a field copy only, and since all three fields are primitive the copy shares no
        // state with the original.
        return super.clone();
    }
}
