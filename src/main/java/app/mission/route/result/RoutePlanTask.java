/*
 * Checks a route-planning request for a ground vehicle and, if it passes, builds the mission
 * context that planning runs with. `execute` reads the field, contract, container and field-type
 * values from the parameter bag and copies them into the public fields. It then runs a fixed
 * series of checks, each ending in an `XAException` with its own code, covering input values,
 * device type and state, field type, the field and contract lookups and the current session. On
 * success it loads a `TaskOption`, fills its completed reference lines from earlier tasks on the
 * same field, and wraps everything in a `FieldResult`.
 */
package app.mission.route.result;

import android.app.Application;
import android.content.res.Resources;

import app.session.core.Session;
import app.registry.ModuleRegistry;
import app.device.model.DeviceDescriptor;
import app.device.monitor.Aircraft;
import app.device.monitor.Tagged;
import app.device.module.PropertyBag;
import app.field.FieldData;
import app.resources2.StringResources;
import app.talvevex.RugvDevice;
import app.status.DeviceTaskStatus2;
import app.land.progress.DeviceTaskRepository;
import agri.ugv.route.task.DefaultMissionContext;
import agri.ugv.route.task.TaskOption;
import app.util.GsonHolder;
import app.common.ResUtils;

import com.google.gson.Gson;
import com.ralranix.agri.common.exception.XAException;
import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.core.field.FieldEnum;
import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskData;
import com.ralranix.agri.operation.ugv.r.mission.record.model.TaskRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RoutePlanTask extends SingleTask {
    public String contractGuid;
    public int containerId;
    public int fieldType;
    public final Aircraft device;
    public String fieldGuid = "";
    public final PropertyBag params;

    /**
     * The sentinels match the defaults `execute` falls back to when a parameter is missing, so the
     * fields read the same before a run and after a run with an empty bag.
     */
    public RoutePlanTask(Aircraft device, PropertyBag params) {
        this.device = device;
        this.params = params;
        this.contractGuid = "";
        this.containerId = -1;
        this.fieldType = -1;
    }

    @Override
    public Object execute() {
        try {
            String errorMessage;
            // A value of the wrong type is treated like a missing one. A `field_guid` stored as a
            // number, for example, becomes "" and is later rejected as empty.
            PropertyBag propertyBag = this.params;
            Object obj = propertyBag.get("field_guid");
            if (!(obj instanceof String)) {
                obj = null;
            }
            String str = (String) obj;
            if (str == null) {
                str = "";
            }
            PropertyBag propertyBag2 = this.params;
            Object obj2 = propertyBag2.get("contract_guid");
            if (!(obj2 instanceof String)) {
                obj2 = null;
            }
            String str2 = (String) obj2;
            if (str2 == null) {
                str2 = "";
            }
            PropertyBag propertyBag3 = this.params;
            Object obj3 = propertyBag3.get("container_id");
            if (!(obj3 instanceof Integer)) {
                obj3 = null;
            }
            Integer num = (Integer) obj3;
            int intValue = num != null ? num.intValue() : -1;
            PropertyBag propertyBag4 = this.params;
            Object obj4 = propertyBag4.get("field_type");
            if (!(obj4 instanceof Integer)) {
                obj4 = null;
            }
            Integer num2 = (Integer) obj4;
            int intValue2 = num2 != null ? num2.intValue() : -1;
            // The fields are set before any check runs, so after a failed run they still hold the
            // values that were rejected.
            this.fieldGuid = str;
            this.contractGuid = str2;
            this.containerId = intValue;
            this.fieldType = intValue2;
            // This check uses code 65537, the same code as the later ordinal-0 check, so the code
            // alone does not tell the two cases apart.
            if (intValue2 < FieldEnum.UNKNOWN.getType()) {
                int strId = StringResources.r_ugv_mission_route_plan_error;
                try {
                    // Most checks share the same message string and differ only in their numeric
                    // code. If the lookup fails, the placeholder text is used and the exception is
                    // still thrown.
                    Resources resources = ResUtils.resources;
                    String content = resources.getString(strId);
                    errorMessage = content;
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMessage = "[String Error]";
                }
                throw new XAException(65537, errorMessage);
            }
            if (this.fieldGuid.length() == 0) {
                int strIdField = StringResources.r_ugv_mission_route_plan_error;
                try {
                    Resources resourcesField = ResUtils.resources;
                    String contentField = resourcesField.getString(strIdField);
                    errorMessage = contentField;
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMessage = "[String Error]";
                }
                throw new XAException(65538, errorMessage);
            }
            if (this.contractGuid.length() == 0) {
                int strIdContract = StringResources.r_ugv_mission_route_plan_error;
                try {
                    Resources resourcesContract = ResUtils.resources;
                    String contentContract = resourcesContract.getString(strIdContract);
                    errorMessage = contentContract;
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMessage = "[String Error]";
                }
                throw new XAException(65539, errorMessage);
            }
            if (this.containerId < 0) {
                int strIdContainer = StringResources.r_ugv_mission_route_plan_error;
                try {
                    Resources resourcesContainer = ResUtils.resources;
                    String contentContainer = resourcesContainer.getString(strIdContainer);
                    errorMessage = contentContainer;
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMessage = "[String Error]";
                }
                throw new XAException(65540, errorMessage);
            }
            Aircraft aircraft = this.device;
            // Later steps read a status tag that only `RugvDevice` is asked for, so any other
            // `Aircraft` stops here.
            if (!(aircraft instanceof RugvDevice)) {
                int strId2 = StringResources.r_ugv_mission_route_plan_error;
                try {
                    Resources resources2 = ResUtils.resources;
                    String content2 = resources2.getString(strId2);
                    errorMessage = content2;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    errorMessage = "[String Error]";
                }
                throw new XAException(65541, errorMessage);
            }
            RugvDevice r_ugv = (RugvDevice) aircraft;
            Tagged statusTag = r_ugv.findTag("r_ugv_status_task");
            // A missing tag, or one of another type, leaves the device counted as idle.
            DeviceTaskStatus2 deviceTaskStatus2 = statusTag instanceof DeviceTaskStatus2 ? (DeviceTaskStatus2) statusTag : null;
            boolean z = false;
            if (deviceTaskStatus2 != null) {
                int i = deviceTaskStatus2.taskCount;
                // Only task counts 2 and 4 block planning. Every other value lets the request go
                // on.
                z = i == 2 || i == 4;
            }
            if (z) {
                int strId3 = StringResources.r_ugv_mission_device_perform_task;
                try {
                    Resources resources3 = ResUtils.resources;
                    String content3 = resources3.getString(strId3);
                    errorMessage = content3;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    errorMessage = "[String Error]";
                }
                throw new XAException(65542, errorMessage);
            }
            // A device whose flight mode is 1 is rejected with its own message and code.
            if (this.device.getFlightMode().flightMode == 1) {
                int strId4 = StringResources.r_ugv_mission_remove_single_control;
                try {
                    Resources resources4 = ResUtils.resources;
                    String content4 = resources4.getString(strId4);
                    errorMessage = content4;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    errorMessage = "[String Error]";
                }
                throw new XAException(65543, errorMessage);
            }
            // The test uses the constant's position in `FieldEnum`, not its type value, so
            // reordering that enum's constants would change which field types are rejected here.
            int ordinal = FieldEnum.Companion.fromType(this.fieldType).ordinal();
            if (ordinal == 0) {
                int strId5 = StringResources.r_ugv_mission_route_plan_error;
                try {
                    Resources resources5 = ResUtils.resources;
                    String content5 = resources5.getString(strId5);
                    errorMessage = content5;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    errorMessage = "[String Error]";
                }
                throw new XAException(65537, errorMessage);
            }
            if (ordinal == 2) {
                int strId6 = StringResources.r_ugv_mission_unsupport_plot;
                try {
                    Resources resources6 = ResUtils.resources;
                    String content6 = resources6.getString(strId6);
                    errorMessage = content6;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    errorMessage = "[String Error]";
                }
                throw new XAException(65544, errorMessage);
            }
            // The field is found by passing the field GUID to `findByName`.
            FieldData fieldData = ModuleRegistry.getFieldManager().findByName(this.fieldGuid);
            if (fieldData == null) {
                int strId7 = StringResources.r_ugv_mission_route_plan_error;
                try {
                    Resources resources7 = ResUtils.resources;
                    String content7 = resources7.getString(strId7);
                    errorMessage = content7;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    errorMessage = "[String Error]";
                }
                throw new XAException(65553, errorMessage);
            }
            DeviceDescriptor deviceDescriptor = ModuleRegistry.getContractManager().findDevice(this.contractGuid);
            if (deviceDescriptor == null) {
                int strId8 = StringResources.r_ugv_mission_route_plan_error;
                try {
                    Resources resources8 = ResUtils.resources;
                    String content8 = resources8.getString(strId8);
                    errorMessage = content8;
                } catch (Exception e8) {
                    e8.printStackTrace();
                    errorMessage = "[String Error]";
                }
                throw new XAException(65545, errorMessage);
            }
            // A missing session and one that is not ready both fall through to code 65552 after
            // this block.
            Session session = ModuleRegistry.getSessionManager().getCurrentTask();
            if (session != null && session.isReady()) {
                TaskOption option = new TaskOption();
                Application app2 = ResUtils.application;
                // The option is loaded first, and only its completed reference lines are replaced
                // below.
                option.load(app2);
                // Earlier tasks are looked up by the field's description, not by the GUID used to
                // find the field.
                String str3 = fieldData.description;
                try {
                    Gson gson = GsonHolder.gson;
                    List<DeviceTaskData> task = DeviceTaskRepository.INSTANCE.findTasksByField(str3);
                    // reference line indices already covered by earlier tasks of this field
                    ArrayList arrayList = new ArrayList();
                    Iterator<DeviceTaskData> it = task.iterator();
                    while (it.hasNext()) {
                        try {
                        // Each record is parsed on its own, so one record that does not parse
                        // skips only that record.
                        TaskRecord taskRecord = (TaskRecord) gson.fromJson(((DeviceTaskData) it.next()).getTaskContent(), TaskRecord.class);
                        // Only the first route entry of each record is read.
                        if (taskRecord.getRoute().size() > 0) {
                            TaskRecord.RouteOption pathOption = taskRecord.getRoute().get(0).getOptions().getRoute();
                            Integer refline_start_index = pathOption.getRefline_start_index();
                            if (refline_start_index != null) {
                                int intValue3 = refline_start_index.intValue();
                                Integer refline_end_index = pathOption.getRefline_end_index();
                                if (refline_end_index != null) {
                                    int intValue4 = refline_end_index.intValue();
                                    // The range is inclusive. A record with 3..5 adds 3, 4 and 5,
                                    // and a second record with 4..6 then adds only 6. A range of
                                    // 0..0, a reversed range such as 5..3, or a missing end adds
                                    // nothing.
                                    if ((intValue3 != 0 || intValue4 != 0) && intValue3 <= intValue4) {
                                        while (true) {
                                            // `contains` keeps the list free of duplicates when
                                            // ranges overlap, at the cost of a linear scan for
                                            // each index.
                                            if (!arrayList.contains(Integer.valueOf(intValue3))) {
                                                arrayList.add(Integer.valueOf(intValue3));
                                            }
                                            if (intValue3 == intValue4) {
                                                break;
                                            }
                                            intValue3++;
                                        }
                                    }
                                }
                            }
                        }
                        } catch (Exception eRecord) {
                            // A record that cannot be read adds nothing; the other records still count.
                            eRecord.printStackTrace();
                        }
                    }
                    // Records can arrive in any order, so the indices are sorted before they are
                    // stored.
                    if (arrayList.size() > 1) {
                        kotlin.collections.CollectionsKt.sortWith(arrayList, new NumberComparator<>());
                    }
                    // Clearing happens only after every record has been read. If the task lookup
                    // throws first, the loaded values stay untouched.
                    option.completedRefLines.clear();
                    option.completedRefLines.addAll(arrayList);
                } catch (Exception e9) {
                    // A failure here is only logged, and planning goes on with whatever reference
                    // lines the option holds.
                    e9.printStackTrace();
                }
                Aircraft aircraft2 = this.device;
                // The context gets a one-element field list holding the field found above,
                // together with the session, device, option and contract device.
                return new FieldResult(this.fieldGuid, this.contractGuid, this.containerId, this.fieldType, new DefaultMissionContext(session, aircraft2, option, deviceDescriptor, kotlin.collections.CollectionsKt.arrayListOf(new FieldData[]{fieldData}), null, null, 96));
            }
            // Reached only when there is no current session or it is not ready.
            int strId9 = StringResources.r_ugv_mission_route_plan_error;
            try {
                Resources resources9 = ResUtils.resources;
                String content9 = resources9.getString(strId9);
                errorMessage = content9;
            } catch (Exception e10) {
                e10.printStackTrace();
                errorMessage = "[String Error]";
            }
            throw new XAException(65552, errorMessage);
        } catch (Throwable thrown) {
            // The check failures thrown above land here too and pass through unchanged, since
            // `rethrow` throws the same object without wrapping it.
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without a throws clause
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable leave `execute` without a throws clause. The
        // declared `RuntimeException` return type exists only so callers can write `throw
        // rethrow(...)`, because this method never returns.
        throw (T) thrown;
    }
}
