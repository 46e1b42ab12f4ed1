/*
 * Holds one saved field's area, perimeter, timestamps, type codes and backing land object.
 * Defaults are an id of -1, empty strings, the standard field type and RTK as the source. Equality
 * and hashing use key alone.
 */
package app.field2;

import com.ralranix.agri.operation.core.field.FieldEnum;
import com.ralranix.agri.operation.core.field.FieldSourceEnum;
import com.ralranix.cloud.agri.model.LandBean;

public final class FieldRecord {

    public int status;

    public double area;

    public long updateTime;

    public double perimeter;

    public LandBean land;

    public long createTime;

    public String name = "";

    public long id = -1L;

    public String key = "";

    public String description = "";

    public int fieldType = FieldEnum.STANDER.getType();

    public int sourceType = FieldSourceEnum.RTK.getType();

    @Override
    public boolean equals(Object obj) {
        // Anything that is not a FieldRecord, null included, becomes null and compares unequal.
        // key must stay non-null for equals and hashCode to work.
        FieldRecord fieldRecord = (FieldRecord) (!(obj instanceof FieldRecord) ? null : obj);
        if (fieldRecord != null) {
            return this.key.equals(fieldRecord.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }
}
