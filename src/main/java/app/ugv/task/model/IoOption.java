package app.ugv.task.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Output settings mapped by Gson under the annotated keys. clone is shallow, so a clone shares the
 * level array with its source.
 */
public class IoOption implements Cloneable {

    @SerializedName("advanced")
    public boolean advanced;

    /**
     * Serialized as "Level" with a capital L, unlike the other keys; starts with four zero
     * entries.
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

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Writing clone.level[i] also changes the original, because only the array reference is
        // copied.
        return super.clone();
    }

    @Override
    public String toString() {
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
