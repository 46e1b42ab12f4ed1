/*
 * Holds a field result's identifiers and mission context as an immutable value whose equality,
 * hash and text each cover all five fields.
 */
package app.mission.route.result;

import agri.ugv.route.task.DefaultMissionContext;
import kotlin.jvm.internal.Intrinsics;

/**
 * Result
 */
public final class FieldResult {

    public final String fieldGuid;
    public final String contractGuid;
    public final int containerId;
    public final int fieldType;
    public final DefaultMissionContext taskContext;

    public FieldResult(
            String fieldGuid,
            String contractGuid,
            int containerId,
            int fieldType,
            DefaultMissionContext taskContext
    ) {
        super();
        this.fieldGuid = fieldGuid;
        this.contractGuid = contractGuid;
        this.containerId = containerId;
        this.fieldType = fieldType;
        this.taskContext = taskContext;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FieldResult)) return false;
        FieldResult result = (FieldResult) other;
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so null
        // identifiers compare without throwing.
        return Intrinsics.areEqual(fieldGuid,result.fieldGuid)
                && Intrinsics.areEqual(contractGuid,result.contractGuid)
                && containerId == result.containerId
                && fieldType == result.fieldType
                && Intrinsics.areEqual(taskContext,result.taskContext);
    }

    @Override
    public int hashCode() {
        // Null fields add 0. Example with only containerId 2 and fieldType 3 set: 0, then 0, then
        // 2, then 2·31+3 = 65, then 65·31 = 2015.
        int result = fieldGuid != null ? fieldGuid.hashCode() : 0;
        result = result * 31 + (contractGuid != null ? contractGuid.hashCode() : 0);
        result = result * 31 + containerId;
        result = result * 31 + fieldType;
        result = result * 31 + (taskContext != null ? taskContext.hashCode() : 0);
        return result;
    }

    public String toString() {
        // Prints the name Result, not the class name, with the fields in declaration order.
        return "Result(fieldGuid=" + fieldGuid
                + ", contractGuid=" + contractGuid
                + ", containerId=" + containerId
                + ", fieldType=" + fieldType
                + ", taskContext=" + taskContext
                + ")";
    }
}
