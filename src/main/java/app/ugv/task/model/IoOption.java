/*
 * Keeps a set of output switches and four level values, read from and written to the preferences
 * file r_ugv_user_io_option. loadOption and saveOption use the same keys, storing each level under
 * "level" plus its index, so a save followed by a load restores every field. Field defaults are
 * zero and false, matching the fallbacks loadOption passes.
 */
package app.ugv.task.model;

import android.content.Context;

import app.prefs.AppPreferences;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Output settings mapped by Gson under the annotated keys. clone gives the copy its own level
 * array.
 */
public class IoOption implements Cloneable {

    @SerializedName("advanced")
    public boolean advanced;

    /**
     * Four entries by default. The level loops run over level.length, so an array of another
     * length, for example one set by Gson, changes how many levelN keys are read and written.
     */
    @SerializedName("Level")
    public int[] level = new int[4];

    @SerializedName("outputIo")
    public int outputIo;

    @SerializedName("output5v")
    public int output5v;

    @SerializedName("output48v")
    public int output48v;

    @SerializedName("output")
    public int output;

    /**
     * The outputs and levels as saveOption stores them; a missing key gives 0 (false).
     */
    public void loadOption(Context context) {
        AppPreferences prefs = new AppPreferences(context, "r_ugv_user_io_option");
        advanced = prefs.getBoolean("advanced", false);
        // Index 0 to 3 gives keys level0 to level3, and a missing key sets that level to 0.
        for (int i = 0; i < level.length; i++) {
            level[i] = prefs.getInt("level" + i, 0);
        }
        outputIo = prefs.getInt("outputIo", 0);
        output5v = prefs.getInt("output5v", 0);
        output48v = prefs.getInt("output48v", 0);
        output = prefs.getInt("output", 0);
    }

    /**
     * Mirrors loadOption with the same file and keys, so the values written here are the ones
     * loadOption reads back.
     */
    public void saveOption(Context context) {
        AppPreferences prefs = new AppPreferences(context, "r_ugv_user_io_option");
        prefs.putValue("advanced", advanced);
        for (int i = 0; i < level.length; i++) {
            prefs.putValue("level" + i, level[i]);
        }
        prefs.putValue("outputIo", outputIo);
        prefs.putValue("output5v", output5v);
        prefs.putValue("output48v", output48v);
        prefs.putValue("output", output);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The level array is copied, so writing clone.level[i] leaves the original unchanged.
        IoOption copy = (IoOption) super.clone();
        copy.level = level.clone();
        return copy;
    }

    @Override
    public String toString() {
        // Prints level as its contents, for example [0, 0, 0, 0], rather than as an array
        // reference.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("IoOption(");
        stringBuilder.append("advanced=");
        stringBuilder.append(advanced);
        stringBuilder.append(", ");
        stringBuilder.append("level=");
        String str = Arrays.toString(this.level);
        Intrinsics.checkNotNullExpressionValue(str, "java.util.Arrays.toString(this)");
        stringBuilder.append(str);
        stringBuilder.append(", ");
        stringBuilder.append("outputIo=");
        stringBuilder.append(this.outputIo);
        stringBuilder.append(", ");
        stringBuilder.append("output5v=");
        stringBuilder.append(this.output5v);
        stringBuilder.append(", ");
        stringBuilder.append("output48v=");
        stringBuilder.append(this.output48v);
        stringBuilder.append(", ");
        stringBuilder.append("output=");
        stringBuilder.append(this.output);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
