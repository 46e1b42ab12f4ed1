/*
 * Holds one field's identifiers, text details, location, timestamps and surveyed and sprayed areas
 * as public mutable fields, and exposes them through the device descriptor interface. Identity
 * rests only on id, so equality and hashing ignore every other field.
 */
package app.field2;

import app.device.model.DeviceDescriptor;

import kotlin.jvm.internal.Intrinsics;

public final class FieldItem implements DeviceDescriptor {

    public long timestamp;

    public double latitude;

    public double longitude;

    public long updateTime;

    public String id = "";
    public String code = "";
    public String description = "";
    public String name = "";
    public String remark = "";
    public String address = "";
    public String crop = "";

    /** The contract's id; its guid is code. */
    public long serial;
    public long updateMicrots;
    public double surveyAreaSize;
    public double sprayAreaSize;

    @Override // app.device.model.DeviceDescriptor
    public String getModel() {
        // Model and serial both report code; neither getter reads the numeric serial field.
        return this.code;
    }

    @Override // app.device.model.DeviceDescriptor
    public String getSerial() {
        return this.code;
    }

    @Override // app.device.model.DeviceDescriptor
    public String getId() {
        return this.id;
    }

    @Override // app.device.model.DeviceDescriptor
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override // app.device.model.DeviceDescriptor
    public String getDescription() {
        return this.description;
    }

    @Override // app.device.model.DeviceDescriptor
    public String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FieldItem)) {
            return false;
        }
        // Only id decides equality, so two items with the same id but different names or
        // coordinates are equal. areEqual also accepts null ids.
        return Intrinsics.areEqual(this.id, ((FieldItem) obj).id);
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares. If id were set to null this call would throw,
        // so id has to stay non-null.
        return this.id.hashCode();
    }
}
