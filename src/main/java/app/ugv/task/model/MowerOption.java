/*
 * Holds mower settings mapped by Gson, where lift and grass start at -1 and height and speed at 0.
 * All four fields are primitive, so the field copy made by clone is independent of the original.
 */
package app.ugv.task.model;

import com.google.gson.annotations.SerializedName;

public final class MowerOption implements Cloneable {

    @SerializedName("mower_height")
    public int mowerHeight;

    @SerializedName("mower_speed")
    public int mowerSpeed;

    @SerializedName("mower_lift")
    public int mowerLift = -1;

    @SerializedName("mower_grass")
    public int mowerGrass = -1;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
