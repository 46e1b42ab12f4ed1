/*
 * Maps four versions of a day-work field record detail bean onto one TaskRecord model, with one
 * static method per version. The methods share no state, so they can be called in any order. Each
 * method builds the same things in the same order: user, ground station, remote control, RTK
 * station, a machine with its modules, a single Field, a single Route built from options,
 * waypoints and summary, then a Description, and finally the TaskRecord. Values a method does not
 * read are filled with zeros, empty strings or new empty lists. Checked values go through Kotlin
 * Intrinsics, so a null one throws instead of producing a partial record.
 */
package app.ui.widget;

import com.ralranix.agri.operation.record.api.model.DayWorkContractFieldRecordDetailsBeanV1;
import com.ralranix.agri.operation.record.api.model.DayWorkContractFieldRecordDetailsBeanV2;
import com.ralranix.agri.operation.record.api.model.DayWorkContractFieldRecordDetailsBeanV3;
import com.ralranix.agri.operation.record.api.model.DayWorkContractFieldRecordDetailsBeanV4;
import com.ralranix.agri.operation.record.model.AssistPoint;
import com.ralranix.agri.operation.record.model.Breakpoint;
import com.ralranix.agri.operation.record.model.CannonOption;
import com.ralranix.agri.operation.record.model.Description;
import com.ralranix.agri.operation.record.model.Field;
import com.ralranix.agri.operation.record.model.GoHomeOption;
import com.ralranix.agri.operation.record.model.GroundStation;
import com.ralranix.agri.operation.record.model.GuidePoint;
import com.ralranix.agri.operation.record.model.Machine;
import com.ralranix.agri.operation.record.model.Option;
import com.ralranix.agri.operation.record.model.RemoteControl;
import com.ralranix.agri.operation.record.model.Route;
import com.ralranix.agri.operation.record.model.RtkStation;
import com.ralranix.agri.operation.record.model.SprayOption;
import com.ralranix.agri.operation.record.model.SpreadOption;
import com.ralranix.agri.operation.record.model.StartOption;
import com.ralranix.agri.operation.record.model.Summary;
import com.ralranix.agri.operation.record.model.TaskRecord;
import com.ralranix.agri.operation.record.model.TerrainOption;
import com.ralranix.agri.operation.record.model.User;
import com.ralranix.agri.operation.record.model.WayPointProfile;
import com.ralranix.agri.operation.record.model.Waypoint;

import java.util.ArrayList;
import java.util.List;

import app.info.version.Version;
import kotlin.jvm.internal.Intrinsics;

/* Converts the field record detail beans of each API version into a TaskRecord. */
public final class TaskRecordConverter {

    /**
     * Builds a TaskRecord from the V1 bean. Ground station and remote control data both come from
     * the gs bean, and route data sits in a nested route bean. The creation time is read from
     * create_at, and the RTK station is all zeros.
     */
    public static final TaskRecord toTaskRecordV1(DayWorkContractFieldRecordDetailsBeanV1 data) {
        // Kotlin's parameter check: a null data throws before any getter runs.
        Intrinsics.checkNotNullParameter(data, "data");
        String guid = data.getGuid();
        int version = data.getVersion();
        String userUid = data.getUser_uid();
        String workspace = data.getWorkspace();
        // Both checks run after the getters, so a null user uid or workspace throws here rather
        // than inside the User constructor.
        Intrinsics.checkNotNullExpressionValue(userUid, "userUid");
        Intrinsics.checkNotNullExpressionValue(workspace, "workspace");
        // The workspace string fills the fifth User slot. V2 to V4 put a team guid in the fourth
        // slot instead and leave this one empty.
        User user = new User(userUid, "", "", "", workspace, "");
        DayWorkContractFieldRecordDetailsBeanV1.GsBean gsBean = data.getGs();
        Intrinsics.checkNotNullExpressionValue(gsBean, "gs");
        String os = gsBean.getOs();
        Intrinsics.checkNotNullExpressionValue(os, "gs.os");
        String station = gsBean.getStation();
        Intrinsics.checkNotNullExpressionValue(station, "gs.station");
        // The gs station string goes in the fourth GroundStation slot, the same slot V2 to V4 fill
        // with the ground station version.
        GroundStation groundStation = new GroundStation("", os, "", station, 0);
        String sn = gsBean.getSn();
        Intrinsics.checkNotNullExpressionValue(sn, "gs.sn");
        String address = gsBean.getAddress();
        Intrinsics.checkNotNullExpressionValue(address, "gs.address");
        // Serial number and address come from the same gs bean; every other remote control value
        // is a zero, an empty string or a new empty list.
        RemoteControl remoteControl = new RemoteControl("", sn, 0, "", 0, 0, "", address, new ArrayList());
        // No RTK values are read from this bean, so the id, the coordinates and the last int are
        // all zero and the version string is empty.
        RtkStation rtkStation = new RtkStation(0, "", 0.0d, 0.0d, 0.0d, 0);
        DayWorkContractFieldRecordDetailsBeanV1.UavBean uavBean = data.getUav();
        Intrinsics.checkNotNullExpressionValue(uavBean, "uav");
        List<DayWorkContractFieldRecordDetailsBeanV1.UavBean.ModulesBean> modules = uavBean.getModules();
        List arrayList = new ArrayList();
        // A null modules list makes this for-each throw NullPointerException; an empty list yields
        // a Machine with no modules.
        for (DayWorkContractFieldRecordDetailsBeanV1.UavBean.ModulesBean modulesBean : modules) {
            Intrinsics.checkNotNullExpressionValue(modulesBean, "moduleData");
            // The int firmware is widened to long for Version, and only its string form is stored.
            // The hardware slot stays empty because no hardware value is read here.
            String firmware = new Version((long) modulesBean.getFirmware()).toString();
            Intrinsics.checkNotNullExpressionValue(firmware, "Version(moduleData.firmware.toLong()).toString()");
            String id = modulesBean.getId();
            Intrinsics.checkNotNullExpressionValue(id, "moduleData.id");
            arrayList.add(new com.ralranix.agri.operation.record.model.Module(id, modulesBean.getType(), "", "", firmware));
        }
        // Only the uav serial number and the module list reach the Machine; the other four slots
        // are empty or 0.
        String sn2 = uavBean.getSn();
        Intrinsics.checkNotNullExpressionValue(sn2, "uav.sn");
        Machine machine = new Machine("", sn2, 0, "", "", arrayList);
        DayWorkContractFieldRecordDetailsBeanV1.RouteBean routeBean = data.getRoute();
        // arrayList2 gets exactly one Field, built from the route's land uid and route type, with
        // a land id of 0.
        ArrayList arrayList2 = new ArrayList();
        Intrinsics.checkNotNullExpressionValue(routeBean, "routeData");
        String landUid = routeBean.getLand_uid();
        Intrinsics.checkNotNullExpressionValue(landUid, "routeData.land_uid");
        // The route getter is called a second time only to read the route type for the Field.
        DayWorkContractFieldRecordDetailsBeanV1.RouteBean routeBean2 = data.getRoute();
        Intrinsics.checkNotNullExpressionValue(routeBean2, "data.route");
        arrayList2.add(new Field(landUid, 0L, routeBean2.getType()));
        // arrayList3 will hold the record's single Route, which is added near the end once
        // options, waypoints and summary exist.
        ArrayList arrayList3 = new ArrayList();
        DayWorkContractFieldRecordDetailsBeanV1.RouteBean.OptionsBean optionsBean = routeBean.getOptions();
        // In this method the start and go-home options carry no guide points and no home
        // coordinates, so both start empty and zeroed.
        StartOption startOption = new StartOption(new ArrayList(), 0, 0, 0, 0, false);
        GoHomeOption goHomeOption = new GoHomeOption(new ArrayList(), 0, 0.0d, 0.0d, 0, 0, 0);
        TerrainOption terrainOption = new TerrainOption();
        Intrinsics.checkNotNullExpressionValue(optionsBean, "routeOption");
        // flow_mu, width and atomizer fill the first three SprayOption slots. Strategy is 0 and
        // open-all is false, and the last flag is fixed to true, whereas V2 to V4 read
        // spray_enabled from their bean.
        SprayOption sprayOption = new SprayOption(optionsBean.getFlow_mu(), optionsBean.getWidth(), optionsBean.getAtomizer(), 0, false, true);
        SpreadOption spreadOption = new SpreadOption();
        CannonOption cannonOption = new CannonOption();
        double speed = optionsBean.getSpeed();
        double height = optionsBean.getHeight();
        // Route speed and height come from the options bean. The remaining Option slots are false,
        // zero or empty, and terrain, spread and cannon options use their no-argument
        // constructors.
        Option option = new Option(startOption, goHomeOption, speed, height, false, false, 0.0d, "", 0.0d, 0.0d, 0.0d, terrainOption, sprayOption, spreadOption, cannonOption);
        List<DayWorkContractFieldRecordDetailsBeanV1.RouteBean.WaypointsBean> waypoints = routeBean.getWaypoints();
        // arrayList4 collects the converted waypoints; arrayList5 stays empty and is passed as the
        // Route's second point list.
        ArrayList arrayList4 = new ArrayList();
        ArrayList arrayList5 = new ArrayList();
        // Each waypoint copies only latitude, longitude, head and spray from its bean. Speed and
        // height are the route-wide option values, so every waypoint of a V1 record shares them. A
        // null element throws at the check below.
        for (DayWorkContractFieldRecordDetailsBeanV1.RouteBean.WaypointsBean waypointsBean : waypoints) {
            Intrinsics.checkNotNullExpressionValue(waypointsBean, "wayPointData");
            arrayList4.add(new Waypoint(0, 0, waypointsBean.getLat(), waypointsBean.getLng(), optionsBean.getSpeed(), optionsBean.getHeight(), 0, waypointsBean.getHead(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0d, 0, 0, waypointsBean.getSpray()));
        }
        // Only V1 passes the spray width as the summary's last value; V2 to V4 pass 0.0 there.
        // Estimated dosage and time are 0 here.
        Summary summary = new Summary(routeBean.getArea_size(), 0.0d, 0, 0L, optionsBean.getWidth());
        // No breakpoint is read, so all three values are zero.
        Breakpoint breakpoint = new Breakpoint(0.0d, 0.0d, 0.0d);
        // The guid is checked only here, just before it becomes the Route id; the same value is
        // then reused as the TaskRecord id.
        Intrinsics.checkNotNullExpressionValue(guid, "guid");
        // Route type and task id are 0 and recovery is false, because none of these is read from
        // the V1 bean.
        arrayList3.add(new Route(guid, 0, false, 0.0d, 0.0d, option, arrayList4, arrayList5, summary, 0L, breakpoint));
        String task_uid = data.getTask_uid();
        Intrinsics.checkNotNullExpressionValue(task_uid, "data.task_uid");
        // Only the task uid is filled in; the contract guid and both trailing strings are empty
        // and both ids are 0.
        Description description = new Description(false, "", 0L, task_uid, 0L, "", "");
        // create_at is a boxed Long, checked before longValue() unboxes it. V1 is the only method
        // that sets the record's creation time; the others pass 0L.
        Long create_at = data.getCreate_at();
        Intrinsics.checkNotNullExpressionValue(create_at, "data.create_at");
        // Both int slots of TaskRecord are 0, and arrayList2 and arrayList3 each hold one element.
        return new TaskRecord(guid, version, user, groundStation, remoteControl, rtkStation, machine, 0, arrayList2, 0, arrayList3, description, create_at.longValue());
    }

    /**
     * Converts the V2 bean. Here land, options, waypoints, summary, contract and task values sit
     * directly on the bean, and ground station and RTK station have their own beans. The remote
     * control is left blank and the creation time passed on is 0L.
     */
    public static final TaskRecord toTaskRecordV2(DayWorkContractFieldRecordDetailsBeanV2 data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String guid = data.getGuid();
        int version2 = data.getVersion();
        String user_guid = data.getUser_guid();
        String team_guid = data.getTeam_guid();
        Intrinsics.checkNotNullExpressionValue(user_guid, "userUid");
        Intrinsics.checkNotNullExpressionValue(team_guid, "teamGuid");
        // The team guid goes in the fourth User slot. The fifth slot, which V1 uses for the
        // workspace, stays empty.
        User user = new User(user_guid, "", "", team_guid, "", "");
        DayWorkContractFieldRecordDetailsBeanV2.GroundStationBean ground_station = data.getGround_station();
        Intrinsics.checkNotNullExpressionValue(ground_station, "groundStationBean");
        String os = ground_station.getOs();
        Intrinsics.checkNotNullExpressionValue(os, "groundStationBean.os");
        String version3 = ground_station.getVersion();
        Intrinsics.checkNotNullExpressionValue(version3, "groundStationBean.version");
        // The ground station version string takes the fourth slot.
        GroundStation groundStation = new GroundStation("", os, "", version3, 0);
        // No remote control values are read here, so every slot is empty or zero.
        RemoteControl remoteControl = new RemoteControl("", "", 0, "", 0, 0, "", "", new ArrayList());
        DayWorkContractFieldRecordDetailsBeanV2.RtkStationBean rtk_station = data.getRtk_station();
        Intrinsics.checkNotNullExpressionValue(rtk_station, "rtkStationData");
        // The same id feeds both the int id and, widened to long, a Version whose string form is
        // stored as the station's version text.
        int id = rtk_station.getId();
        long id2 = rtk_station.getId();
        String version4 = new Version(id2).toString();
        Intrinsics.checkNotNullExpressionValue(version4, "Version(rtkStationData.id.toLong()).toString()");
        double lat = rtk_station.getLat();
        double lng = rtk_station.getLng();
        // alt is a boxed Double here, unlike in V3 and V4, so it is null-checked before
        // doubleValue() unboxes it.
        Double alt = rtk_station.getAlt();
        Intrinsics.checkNotNullExpressionValue(alt, "rtkStationData.alt");
        RtkStation rtkStation = new RtkStation(id, version4, lat, lng, alt.doubleValue(), 0);
        // The uav bean is needed twice: for modules and serial number, and later for the home
        // point.
        DayWorkContractFieldRecordDetailsBeanV2.UavBean uav = data.getUav();
        Intrinsics.checkNotNullExpressionValue(uav, "uav");
        List<DayWorkContractFieldRecordDetailsBeanV2.UavBean.ModulesBean> modules = uav.getModules();
        List arrayList = new ArrayList();
        for (DayWorkContractFieldRecordDetailsBeanV2.UavBean.ModulesBean modulesBean : modules) {
            Intrinsics.checkNotNullExpressionValue(modulesBean, "moduleData");
            // Firmware and hardware ints are each widened to long and turned into Version strings.
            // Hardware fills the fourth Module slot and firmware the fifth.
            String version5 = new Version((long) modulesBean.getFirmware()).toString();
            Intrinsics.checkNotNullExpressionValue(version5, "Version(moduleData.firmware.toLong()).toString()");
            String version6 = new Version((long) modulesBean.getHardware()).toString();
            Intrinsics.checkNotNullExpressionValue(version6, "Version(moduleData.hardware.toLong()).toString()");
            String id3 = modulesBean.getId();
            Intrinsics.checkNotNullExpressionValue(id3, "moduleData.id");
            int type = modulesBean.getType();
            arrayList.add(new com.ralranix.agri.operation.record.model.Module(id3, type, "", version6, version5));
        }
        String sn = uav.getSn();
        Intrinsics.checkNotNullExpressionValue(sn, "uav.sn");
        Machine machine = new Machine("", sn, 0, "", "", arrayList);
        ArrayList arrayList2 = new ArrayList();
        String land_guid = data.getLand_guid();
        Intrinsics.checkNotNullExpressionValue(land_guid, "data.land_guid");
        // One Field, with land guid, land id and land type read straight from the bean.
        arrayList2.add(new Field(land_guid, data.getLand_id(), data.getLand_type()));
        ArrayList arrayList3 = new ArrayList();
        DayWorkContractFieldRecordDetailsBeanV2.OptionsBean options = data.getOptions();
        // The home point comes from the uav bean, not from options, and it may be null.
        DayWorkContractFieldRecordDetailsBeanV2.UavBean.HomePointBean home_point = uav.getHome_point();
        Intrinsics.checkNotNullExpressionValue(options, "routeOption");
        DayWorkContractFieldRecordDetailsBeanV2.OptionsBean.StartGuidePointBean start_guide_point = options.getStart_guide_point();
        DayWorkContractFieldRecordDetailsBeanV2.OptionsBean.EndGuidePointBean end_guide_point = options.getEnd_guide_point();
        List arrayList4 = new ArrayList();
        // Start and end guide points are each optional and are added in start-then-end order, so
        // the list holds 0, 1 or 2 points. For example, a start point with a null end point gives
        // a one-point list.
        if (start_guide_point != null) {
            double lat2 = start_guide_point.getLat();
            double lng2 = start_guide_point.getLng();
            arrayList4.add(new GuidePoint(lat2, lng2));
        }
        if (end_guide_point != null) {
            double lat3 = end_guide_point.getLat();
            double lng3 = end_guide_point.getLng();
            arrayList4.add(new GuidePoint(lat3, lng3));
        }
        // arrayList5 holds at most one entry, the home point, and only drives the fallback choice
        // below.
        List arrayList5 = new ArrayList();
        if (home_point != null) {
            double lat4 = home_point.getLat();
            double lng4 = home_point.getLng();
            arrayList5.add(new GuidePoint(lat4, lng4));
        }
        StartOption startOption = new StartOption(arrayList4, 0, 0, 0, 0, false);
        // Without a home point the go-home option uses (0.0, 0.0); otherwise it uses the single
        // stored point's coordinates.
        GuidePoint homeGuidePoint = arrayList5.isEmpty() ? new GuidePoint(0.0d, 0.0d) : (GuidePoint) arrayList5.get(0);
        GoHomeOption goHomeOption = new GoHomeOption(new ArrayList(), 0, homeGuidePoint.getLat(), homeGuidePoint.getLng(), 0, 0, 0);
        TerrainOption terrainOption = new TerrainOption();
        double spray_dosage = options.getSpray_dosage();
        double spray_width = options.getSpray_width();
        int spray_atomlevel = options.getSpray_atomlevel();
        boolean spray_enabled = options.isSpray_enabled();
        // Dosage, width, atomization level and the enabled flag come from options; strategy and
        // open-all are 0 and false because they are not read here.
        SprayOption sprayOption = new SprayOption(spray_dosage, spray_width, spray_atomlevel, 0, false, spray_enabled);
        SpreadOption spreadOption = new SpreadOption();
        CannonOption cannonOption = new CannonOption();
        double speed = options.getSpeed();
        double height = options.getHeight();
        Option option = new Option(startOption, goHomeOption, speed, height, false, false, 0.0d, "", 0.0d, 0.0d, 0.0d, terrainOption, sprayOption, spreadOption, cannonOption);
        List<DayWorkContractFieldRecordDetailsBeanV2.WaypointsBean> waypoints = data.getWaypoints();
        ArrayList arrayList6 = new ArrayList();
        ArrayList arrayList7 = new ArrayList();
        // Type, height type, heading, head type, ref index, ref type and spray are copied from
        // each waypoint. Speed and height still come from the route options, so they are the same
        // for every waypoint.
        for (DayWorkContractFieldRecordDetailsBeanV2.WaypointsBean waypointsBean : waypoints) {
            Intrinsics.checkNotNullExpressionValue(waypointsBean, "wayPointData");
            int type2 = waypointsBean.getType();
            double lat5 = waypointsBean.getLat();
            double lng5 = waypointsBean.getLng();
            double speed2 = options.getSpeed();
            double height2 = options.getHeight();
            int height_type = waypointsBean.getHeight_type();
            int heading = waypointsBean.getHeading();
            int head_type = waypointsBean.getHead_type();
            Waypoint waypoint = new Waypoint(0, type2, lat5, lng5, speed2, height2, height_type, heading, head_type, 0, 0, 0, 0, 0, 0, 0, 0, 0.0d, waypointsBean.getRef_index(), waypointsBean.getRef_type(), waypointsBean.getSpray());
            arrayList6.add(waypoint);
        }
        // Area, estimated dosage and estimated time are copied; the third Summary slot and the
        // last one are 0.
        DayWorkContractFieldRecordDetailsBeanV2.SummaryBean summary = data.getSummary();
        Intrinsics.checkNotNullExpressionValue(summary, "summaryData");
        double area_size = summary.getArea_size();
        double estimate_dosage = summary.getEstimate_dosage();
        long estimate_time = summary.getEstimate_time();
        Summary summary2 = new Summary(area_size, estimate_dosage, 0, estimate_time, 0.0d);
        Breakpoint breakpoint = new Breakpoint(0.0d, 0.0d, 0.0d);
        Intrinsics.checkNotNullExpressionValue(guid, "guid");
        // Unlike V1, the route type, recovery flag and task id are read from the bean. The task id
        // is repeated in the Description.
        int type3 = data.getType();
        boolean z = data.isRecovery();
        long task_id = data.getTask_id();
        arrayList3.add(new Route(guid, type3, z, 0.0d, 0.0d, option, arrayList6, arrayList7, summary2, task_id, breakpoint));
        String contract_guid = data.getContract_guid();
        Intrinsics.checkNotNullExpressionValue(contract_guid, "data.contract_guid");
        long contract_id = data.getContract_id();
        String task_guid = data.getTask_guid();
        Intrinsics.checkNotNullExpressionValue(task_guid, "data.task_guid");
        long task_id2 = data.getTask_id();
        // The first flag and both trailing strings stay false or empty.
        Description description = new Description(false, contract_guid, contract_id, task_guid, task_id2, "", "");
        // No creation time is read in this method, so 0L is passed.
        return new TaskRecord(guid, version2, user, groundStation, remoteControl, rtkStation, machine, 0, arrayList2, 0, arrayList3, description, 0L);
    }

    /**
     * Converts the V3 bean. It matches V2 except that start and go-home are nested option beans.
     * The start guide points, height mode, height, speed, sonar and obstacle-avoid flags, the
     * go-home guide points and the home point all come from those beans.
     */
    public static final TaskRecord toTaskRecordV3(DayWorkContractFieldRecordDetailsBeanV3 data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String guid = data.getGuid();
        int version2 = data.getVersion();
        String user_guid = data.getUser_guid();
        String team_guid = data.getTeam_guid();
        Intrinsics.checkNotNullExpressionValue(user_guid, "userUid");
        Intrinsics.checkNotNullExpressionValue(team_guid, "teamGuid");
        User user = new User(user_guid, "", "", team_guid, "", "");
        DayWorkContractFieldRecordDetailsBeanV3.GroundStationBean ground_station = data.getGround_station();
        Intrinsics.checkNotNullExpressionValue(ground_station, "groundStationBean");
        String os = ground_station.getOs();
        Intrinsics.checkNotNullExpressionValue(os, "groundStationBean.os");
        String version3 = ground_station.getVersion();
        Intrinsics.checkNotNullExpressionValue(version3, "groundStationBean.version");
        GroundStation groundStation = new GroundStation("", os, "", version3, 0);
        RemoteControl remoteControl = new RemoteControl("", "", 0, "", 0, 0, "", "", new ArrayList());
        DayWorkContractFieldRecordDetailsBeanV3.RtkStationBean rtk_station = data.getRtk_station();
        Intrinsics.checkNotNullExpressionValue(rtk_station, "rtkStationData");
        int id = rtk_station.getId();
        long id2 = rtk_station.getId();
        String version4 = new Version(id2).toString();
        Intrinsics.checkNotNullExpressionValue(version4, "Version(rtkStationData.id.toLong()).toString()");
        double lat = rtk_station.getLat();
        double lng = rtk_station.getLng();
        // alt is a primitive double in this bean, so no null check or unboxing is needed.
        double alt = rtk_station.getAlt();
        RtkStation rtkStation = new RtkStation(id, version4, lat, lng, alt, 0);
        DayWorkContractFieldRecordDetailsBeanV3.UavBean uav = data.getUav();
        Intrinsics.checkNotNullExpressionValue(uav, "uav");
        List<DayWorkContractFieldRecordDetailsBeanV3.UavBean.ModulesBean> modules = uav.getModules();
        List arrayList = new ArrayList();
        for (DayWorkContractFieldRecordDetailsBeanV3.UavBean.ModulesBean modulesBean : modules) {
            Intrinsics.checkNotNullExpressionValue(modulesBean, "moduleData");
            String version5 = new Version((long) modulesBean.getFirmware()).toString();
            Intrinsics.checkNotNullExpressionValue(version5, "Version(moduleData.firmware.toLong()).toString()");
            String version6 = new Version((long) modulesBean.getHardware()).toString();
            Intrinsics.checkNotNullExpressionValue(version6, "Version(moduleData.hardware.toLong()).toString()");
            String id3 = modulesBean.getId();
            Intrinsics.checkNotNullExpressionValue(id3, "moduleData.id");
            int type = modulesBean.getType();
            arrayList.add(new com.ralranix.agri.operation.record.model.Module(id3, type, "", version6, version5));
        }
        String sn = uav.getSn();
        Intrinsics.checkNotNullExpressionValue(sn, "uav.sn");
        Machine machine = new Machine("", sn, 0, "", "", arrayList);
        ArrayList arrayList2 = new ArrayList();
        String land_guid = data.getLand_guid();
        Intrinsics.checkNotNullExpressionValue(land_guid, "data.land_guid");
        arrayList2.add(new Field(land_guid, data.getLand_id(), data.getLand_type()));
        ArrayList arrayList3 = new ArrayList();
        // Options must be non-null, and so must both nested beans: start is checked before its
        // guide points are read, and gohome is checked before its guide points are read.
        DayWorkContractFieldRecordDetailsBeanV3.OptionsBean options = data.getOptions();
        Intrinsics.checkNotNullExpressionValue(options, "routeOption");
        DayWorkContractFieldRecordDetailsBeanV3.OptionsBean.StartBean start = options.getStart();
        DayWorkContractFieldRecordDetailsBeanV3.OptionsBean.GohomeBean gohome = options.getGohome();
        List arrayList4 = new ArrayList();
        Intrinsics.checkNotNullExpressionValue(start, "startOptionData");
        // A null start guide point list is skipped, which leaves the start option with no points.
        List<DayWorkContractFieldRecordDetailsBeanV3.OptionsBean.GuidePointBean> guide_points = start.getGuide_points();
        if (guide_points != null) {
            for (DayWorkContractFieldRecordDetailsBeanV3.OptionsBean.GuidePointBean guidePointBean : guide_points) {
                Intrinsics.checkNotNullExpressionValue(guidePointBean, "startGuidePointData");
                double lat2 = guidePointBean.getLat();
                double lng2 = guidePointBean.getLng();
                arrayList4.add(new GuidePoint(lat2, lng2));
            }
        }
        List arrayList5 = new ArrayList();
        Intrinsics.checkNotNullExpressionValue(gohome, "goHomeOptionData");
        // Go-home guide points have no null guard, so a null list throws NullPointerException.
        // Each element is already a GuidePoint and is copied into a new AssistPoint with the same
        // coordinates.
        for (GuidePoint guidePoint : gohome.getGuide_points()) {
            double lat3 = guidePoint.getLat();
            double lng3 = guidePoint.getLng();
            arrayList5.add(new AssistPoint(lat3, lng3));
        }
        // The sonar boolean is stored as an int: true becomes 1 and false becomes 0.
        StartOption startOption = new StartOption(arrayList4, start.getGuide_height_mode(), start.getHeight(), start.getSpeed(), start.isSonar() ? 1 : 0, start.isAuto_obstacle_avoid());
        int goHomeHeightMode = gohome.getGuide_height_mode();
        // The home point is read twice through the same getter, once for latitude and once for
        // longitude, and each read is null-checked. A missing home point throws rather than
        // falling back to zero.
        DayWorkContractFieldRecordDetailsBeanV3.OptionsBean.GohomeBean.HomePointBean homePoint = gohome.getHome_point();
        Intrinsics.checkNotNullExpressionValue(homePoint, "goHomeOptionData.home_point");
        double homeLat = homePoint.getLat();
        DayWorkContractFieldRecordDetailsBeanV3.OptionsBean.GohomeBean.HomePointBean homePoint2 = gohome.getHome_point();
        Intrinsics.checkNotNullExpressionValue(homePoint2, "goHomeOptionData.home_point");
        double homeLng = homePoint2.getLng();
        GoHomeOption goHomeOption = new GoHomeOption(arrayList5, goHomeHeightMode, homeLat, homeLng, 0, 0, 0);
        TerrainOption terrainOption = new TerrainOption();
        // Spray strategy and open-all are read here too, so all six SprayOption values come from
        // the options bean.
        SprayOption sprayOption = new SprayOption(options.getSpray_dosage(), options.getSpray_width(), options.getSpray_atomlevel(), options.getSpray_strategy(), options.isSpray_open_all(), options.isSpray_enabled());
        SpreadOption spreadOption = new SpreadOption();
        CannonOption cannonOption = new CannonOption();
        double speed = options.getSpeed();
        double height = options.getHeight();
        Option option = new Option(startOption, goHomeOption, speed, height, false, false, 0.0d, "", 0.0d, 0.0d, 0.0d, terrainOption, sprayOption, spreadOption, cannonOption);
        List<DayWorkContractFieldRecordDetailsBeanV3.WaypointsBean> waypoints = data.getWaypoints();
        ArrayList arrayList6 = new ArrayList();
        ArrayList arrayList7 = new ArrayList();
        // Waypoints are mapped the same way as in V2: route-wide speed and height, with per-point
        // type, heading, ref and spray values.
        for (DayWorkContractFieldRecordDetailsBeanV3.WaypointsBean waypointsBean : waypoints) {
            Intrinsics.checkNotNullExpressionValue(waypointsBean, "wayPointData");
            arrayList6.add(new Waypoint(0, waypointsBean.getType(), waypointsBean.getLat(), waypointsBean.getLng(), options.getSpeed(), options.getHeight(), waypointsBean.getHeight_type(), waypointsBean.getHeading(), waypointsBean.getHead_type(), 0, 0, 0, 0, 0, 0, 0, 0, 0.0d, waypointsBean.getRef_index(), waypointsBean.getRef_type(), waypointsBean.getSpray()));
        }
        // The summary bean must be non-null; its area, estimated dosage and estimated time fill
        // the same Summary slots as in V2.
        DayWorkContractFieldRecordDetailsBeanV3.SummaryBean summary = data.getSummary();
        Intrinsics.checkNotNullExpressionValue(summary, "summaryData");
        double area_size = summary.getArea_size();
        double estimate_dosage = summary.getEstimate_dosage();
        long estimate_time = summary.getEstimate_time();
        Summary summary2 = new Summary(area_size, estimate_dosage, 0, estimate_time, 0.0d);
        Breakpoint breakpoint = new Breakpoint(0.0d, 0.0d, 0.0d);
        Intrinsics.checkNotNullExpressionValue(guid, "guid");
        int type2 = data.getType();
        boolean z = data.isRecovery();
        long task_id = data.getTask_id();
        arrayList3.add(new Route(guid, type2, z, 0.0d, 0.0d, option, arrayList6, arrayList7, summary2, task_id, breakpoint));
        String contract_guid = data.getContract_guid();
        Intrinsics.checkNotNullExpressionValue(contract_guid, "data.contract_guid");
        long contract_id = data.getContract_id();
        String team_guid1 = data.getTeam_guid();
        Intrinsics.checkNotNullExpressionValue(team_guid1, "data.team_guid");
        Description description = new Description(false, contract_guid, contract_id, team_guid1, data.getTask_id(), "", "");
        // As in V2, TaskRecord gets 0L for its creation time.
        return new TaskRecord(guid, version2, user, groundStation, remoteControl, rtkStation, machine, 0, arrayList2, 0, arrayList3, description, 0L);
    }

    /**
     * Converts the V4 bean. It reads the same spray values as V3 but no nested start or go-home
     * options. The go-home coordinates come from the uav's home point, and both guide point lists
     * stay empty.
     */
    public static final TaskRecord toTaskRecordV4(DayWorkContractFieldRecordDetailsBeanV4 data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String guid = data.getGuid();
        int version2 = data.getVersion();
        String user_guid = data.getUser_guid();
        String team_guid = data.getTeam_guid();
        Intrinsics.checkNotNullExpressionValue(user_guid, "userUid");
        Intrinsics.checkNotNullExpressionValue(team_guid, "teamGuid");
        User user = new User(user_guid, "", "", team_guid, "", "");
        DayWorkContractFieldRecordDetailsBeanV4.GroundStationBean ground_station = data.getGround_station();
        Intrinsics.checkNotNullExpressionValue(ground_station, "groundStationBean");
        String os = ground_station.getOs();
        Intrinsics.checkNotNullExpressionValue(os, "groundStationBean.os");
        String version3 = ground_station.getVersion();
        Intrinsics.checkNotNullExpressionValue(version3, "groundStationBean.version");
        GroundStation groundStation = new GroundStation("", os, "", version3, 0);
        RemoteControl remoteControl = new RemoteControl("", "", 0, "", 0, 0, "", "", new ArrayList());
        DayWorkContractFieldRecordDetailsBeanV4.RtkStationBean rtk_station = data.getRtk_station();
        Intrinsics.checkNotNullExpressionValue(rtk_station, "rtkStationData");
        int id = rtk_station.getId();
        long id2 = rtk_station.getId();
        String version4 = new Version(id2).toString();
        Intrinsics.checkNotNullExpressionValue(version4, "Version(rtkStationData.id.toLong()).toString()");
        double lat = rtk_station.getLat();
        double lng = rtk_station.getLng();
        double alt = rtk_station.getAlt();
        RtkStation rtkStation = new RtkStation(id, version4, lat, lng, alt, 0);
        DayWorkContractFieldRecordDetailsBeanV4.UavBean uav = data.getUav();
        Intrinsics.checkNotNullExpressionValue(uav, "uav");
        List<DayWorkContractFieldRecordDetailsBeanV4.UavBean.ModulesBean> modules = uav.getModules();
        List arrayList = new ArrayList();
        for (DayWorkContractFieldRecordDetailsBeanV4.UavBean.ModulesBean modulesBean : modules) {
            Intrinsics.checkNotNullExpressionValue(modulesBean, "moduleData");
            String version5 = new Version((long) modulesBean.getFirmware()).toString();
            Intrinsics.checkNotNullExpressionValue(version5, "Version(moduleData.firmware.toLong()).toString()");
            String version6 = new Version((long) modulesBean.getHardware()).toString();
            Intrinsics.checkNotNullExpressionValue(version6, "Version(moduleData.hardware.toLong()).toString()");
            String id3 = modulesBean.getId();
            Intrinsics.checkNotNullExpressionValue(id3, "moduleData.id");
            int type = modulesBean.getType();
            arrayList.add(new com.ralranix.agri.operation.record.model.Module(id3, type, "", version6, version5));
        }
        String sn = uav.getSn();
        Intrinsics.checkNotNullExpressionValue(sn, "uav.sn");
        Machine machine = new Machine("", sn, 0, "", "", arrayList);
        ArrayList arrayList2 = new ArrayList();
        String land_guid = data.getLand_guid();
        Intrinsics.checkNotNullExpressionValue(land_guid, "data.land_guid");
        arrayList2.add(new Field(land_guid, data.getLand_id(), data.getLand_type()));
        ArrayList arrayList3 = new ArrayList();
        DayWorkContractFieldRecordDetailsBeanV4.OptionsBean options = data.getOptions();
        // The uav bean is fetched a second time here only to reach its home point.
        DayWorkContractFieldRecordDetailsBeanV4.UavBean uav2 = data.getUav();
        Intrinsics.checkNotNullExpressionValue(uav2, "data.uav");
        DayWorkContractFieldRecordDetailsBeanV4.UavBean.HomePointBean home_point = uav2.getHome_point();
        List arrayList4 = new ArrayList();
        List arrayList5 = new ArrayList();
        // The start option gets an empty guide point list and all-zero settings.
        StartOption startOption = new StartOption(arrayList4, 0, 0, 0, 0, false);
        // Unlike V2, a missing home point is not replaced with (0.0, 0.0); a null home point
        // throws here.
        Intrinsics.checkNotNullExpressionValue(home_point, "goHomePointData");
        GoHomeOption goHomeOption = new GoHomeOption(arrayList5, 0, home_point.getLat(), home_point.getLng(), 0, 0, 0);
        TerrainOption terrainOption = new TerrainOption();
        Intrinsics.checkNotNullExpressionValue(options, "routeOption");
        // The same six spray values as in V3, all read from the options bean.
        SprayOption sprayOption = new SprayOption(options.getSpray_dosage(), options.getSpray_width(), options.getSpray_atomlevel(), options.getSpray_strategy(), options.isSpray_open_all(), options.isSpray_enabled());
        SpreadOption spreadOption = new SpreadOption();
        CannonOption cannonOption = new CannonOption();
        double speed = options.getSpeed();
        double height = options.getHeight();
        Option option = new Option(startOption, goHomeOption, speed, height, false, false, 0.0d, "", 0.0d, 0.0d, 0.0d, terrainOption, sprayOption, spreadOption, cannonOption);
        List<DayWorkContractFieldRecordDetailsBeanV4.WaypointsBean> waypoints = data.getWaypoints();
        ArrayList arrayList6 = new ArrayList();
        ArrayList arrayList7 = new ArrayList();
        // Waypoints are mapped exactly as in V2 and V3, with speed and height taken from the route
        // options.
        for (DayWorkContractFieldRecordDetailsBeanV4.WaypointsBean waypointsBean : waypoints) {
            Intrinsics.checkNotNullExpressionValue(waypointsBean, "wayPointData");
            arrayList6.add(new Waypoint(0, waypointsBean.getType(), waypointsBean.getLat(), waypointsBean.getLng(), options.getSpeed(), options.getHeight(), waypointsBean.getHeight_type(), waypointsBean.getHeading(), waypointsBean.getHead_type(), 0, 0, 0, 0, 0, 0, 0, 0, 0.0d, waypointsBean.getRef_index(), waypointsBean.getRef_type(), waypointsBean.getSpray()));
        }
        // The summary bean is required; a null one throws at the next check.
        DayWorkContractFieldRecordDetailsBeanV4.SummaryBean summary = data.getSummary();
        Intrinsics.checkNotNullExpressionValue(summary, "summaryData");
        double area_size = summary.getArea_size();
        double estimate_dosage = summary.getEstimate_dosage();
        long estimate_time = summary.getEstimate_time();
        Summary summary2 = new Summary(area_size, estimate_dosage, 0, estimate_time, 0.0d);
        Breakpoint breakpoint = new Breakpoint(0.0d, 0.0d, 0.0d);
        Intrinsics.checkNotNullExpressionValue(guid, "guid");
        int type2 = data.getType();
        boolean z = data.isRecovery();
        long task_id = data.getTask_id();
        // One Route, with type, recovery and task id from the bean and an empty second point list.
        arrayList3.add(new Route(guid, type2, z, 0.0d, 0.0d, option, arrayList6, arrayList7, summary2, task_id, breakpoint));
        String contract_guid = data.getContract_guid();
        Intrinsics.checkNotNullExpressionValue(contract_guid, "data.contract_guid");
        long contract_id = data.getContract_id();
        String task_guid = data.getTask_guid();
        Intrinsics.checkNotNullExpressionValue(task_guid, "data.task_guid");
        // The Description takes the same values as in V2: contract guid and id, task guid and task
        // id.
        Description description = new Description(false, contract_guid, contract_id, task_guid, data.getTask_id(), "", "");
        // The creation time is 0L, as in V2 and V3.
        return new TaskRecord(guid, version2, user, groundStation, remoteControl, rtkStation, machine, 0, arrayList2, 0, arrayList3, description, 0L);
    }
}
