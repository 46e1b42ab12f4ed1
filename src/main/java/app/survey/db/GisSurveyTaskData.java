/*
 * Immutable value record for one survey task row, with value-based equals, hashCode and toString.
 * SurveyTaskDaoImpl binds its fields in declaration order to columns 1 to 15 of gis_survey_task
 * and rebuilds instances from the same columns, storing taskId and taskName as id and name. Adding
 * or reordering a field means updating the constructor, equals, hashCode, toString and both DAO
 * mappings together.
 */
package app.survey.db;

import java.util.Objects;

public final class GisSurveyTaskData {
    public final String taskId;
    public final String taskName;
    public final double locationX;
    public final double locationY;
    public final long createTime;
    public final String address;
    public final long aerialTime;
    public final double area;
    public final String extent;
    public final String projectName;
    public final int resolution;
    public final int type;
    public final String typeDesc;
    public final String dataResultType;
    public final String detailRawData;

    /**
     * Arguments follow field order, which is also the column order loadTasks passes them in; id
     * and name fill taskId and taskName.
     */
    public GisSurveyTaskData(String id, String name, double locationX, double locationY, long createTime, String address, long aerialTime, double area, String extent, String projectName, int resolution, int type, String typeDesc, String dataResultType, String detailRawData) {
        super();
        this.taskId = id;
        this.taskName = name;
        this.locationX = locationX;
        this.locationY = locationY;
        this.createTime = createTime;
        this.address = address;
        this.aerialTime = aerialTime;
        this.area = area;
        this.extent = extent;
        this.projectName = projectName;
        this.resolution = resolution;
        this.type = type;
        this.typeDesc = typeDesc;
        this.dataResultType = dataResultType;
        this.detailRawData = detailRawData;
    }

    /**
     * Defaults every string to empty and every number to zero, except detailRawData, which is
     * null.
     */
    public GisSurveyTaskData() {
        this("", "", 0.0D, 0.0D, 0L, "", 0L, 0.0D, "", "", 0, 0, "", "", (String)null);
    }

    /**
     * Compares all fifteen fields. Strings go through Objects.equals, so two nulls match. Doubles
     * go through Double.compare, so NaN equals NaN while 0.0 and -0.0 differ, which keeps equals
     * in line with Double.hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof GisSurveyTaskData) {
                GisSurveyTaskData other = (GisSurveyTaskData)o;
                if (Objects.equals(this.taskId, other.taskId) && Objects.equals(this.taskName, other.taskName) && Double.compare(this.locationX, other.locationX) == 0 && Double.compare(this.locationY, other.locationY) == 0 && this.createTime == other.createTime && Objects.equals(this.address, other.address) && this.aerialTime == other.aerialTime && Double.compare(this.area, other.area) == 0 && Objects.equals(this.extent, other.extent) && Objects.equals(this.projectName, other.projectName) && this.resolution == other.resolution && this.type == other.type && Objects.equals(this.typeDesc, other.typeDesc) && Objects.equals(this.dataResultType, other.dataResultType) && Objects.equals(this.detailRawData, other.detailRawData)) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Folds the field hashes in the same order as equals with multiplier 31, and a null string
     * counts as 0. Every field that equals checks feeds in, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        String field = this.taskId;
        int detailHash = 0;
        int idHash;
        if (field != null) {
            idHash = field.hashCode();
        } else {
            idHash = 0;
        }

        field = this.taskName;
        int nameHash;
        if (field != null) {
            nameHash = field.hashCode();
        } else {
            nameHash = 0;
        }

        // Double.hashCode works from the value's bit pattern, consistent with the Double.compare
        // test in equals.
        int locationXHash = Double.hashCode(this.locationX);
        int locationYHash = Double.hashCode(this.locationY);
        int createTimeHash = Long.hashCode(this.createTime);
        field = this.address;
        int addressHash;
        if (field != null) {
            addressHash = field.hashCode();
        } else {
            addressHash = 0;
        }

        int aerialTimeHash = Long.hashCode(this.aerialTime);
        int areaHash = Double.hashCode(this.area);
        field = this.extent;
        int extentHash;
        if (field != null) {
            extentHash = field.hashCode();
        } else {
            extentHash = 0;
        }

        field = this.projectName;
        int projectNameHash;
        if (field != null) {
            projectNameHash = field.hashCode();
        } else {
            projectNameHash = 0;
        }

        int resolutionHash = Integer.hashCode(this.resolution);
        int typeHash = Integer.hashCode(this.type);
        field = this.typeDesc;
        int typeDescHash;
        if (field != null) {
            typeDescHash = field.hashCode();
        } else {
            typeDescHash = 0;
        }

        field = this.dataResultType;
        int dataResultTypeHash;
        if (field != null) {
            dataResultTypeHash = field.hashCode();
        } else {
            dataResultTypeHash = 0;
        }

        field = this.detailRawData;
        if (field != null) {
            detailHash = field.hashCode();
        }

        // For the first two fields, idHash 1 and nameHash 2 give 1 * 31 + 2 = 33 before the next
        // field is folded in.
        return (((((((((((((idHash * 31 + nameHash) * 31 + locationXHash) * 31 + locationYHash) * 31 + createTimeHash) * 31 + addressHash) * 31 + aerialTimeHash) * 31 + areaHash) * 31 + extentHash) * 31 + projectNameHash) * 31 + resolutionHash) * 31 + typeHash) * 31 + typeDescHash) * 31 + dataResultTypeHash) * 31 + detailHash;
    }

    /**
     * Labels taskId and taskName as id and name, matching the column names; null strings print as
     * null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        StringBuilder head = builder.append("GisSurveyTaskData(id=").append(this.taskId).append(", name=").append(this.taskName);
        head.append(", locationX=").append(this.locationX).append(", locationY=").append(this.locationY).append(", createTime=").append(this.createTime).append(", address=").append(this.address).append(", aerialTime=").append(this.aerialTime).append(", area=").append(this.area).append(", extent=").append(this.extent).append(", projectName=").append(this.projectName).append(", resolution=").append(this.resolution).append(", type=").append(this.type).append(", typeDesc=").append(this.typeDesc).append(", dataResultType=").append(this.dataResultType).append(", detailRawData=").append(this.detailRawData);
        head.append(")");
        return builder.toString();
    }
}
