/*
 * Declares the flight-controller commands as an interface of annotated methods, with CommandClass
 * naming ToFromCommandConverter. On each method, CommandID gives the command number, the optional
 * Module annotation gives the target module, and U8 or U16 on a parameter gives its width. Each
 * method returns a Command typed by its result, either a model class or Boolean. Several methods
 * share one ID and differ only in parameter and result types, so the ID alone doesn't identify the
 * method.
 */
package app.protocol.fc;

import com.ralranix.agri.operation.session.protocol.fc.model.BatteryProto;
import com.ralranix.agri.operation.session.protocol.fc.model.BatteryStatus;
import com.ralranix.agri.operation.session.protocol.fc.model.Command0x19;
import com.ralranix.agri.operation.session.protocol.fc.model.ControllerConfig;
import com.ralranix.agri.operation.session.protocol.fc.model.CreateRouteRecord;
import com.ralranix.agri.operation.session.protocol.fc.model.FCConfig2Data;
import com.ralranix.agri.operation.session.protocol.fc.model.FCDataResult;
import com.ralranix.agri.operation.session.protocol.fc.model.FCFileCheck;
import com.ralranix.agri.operation.session.protocol.fc.model.FCFileClose;
import com.ralranix.agri.operation.session.protocol.fc.model.FCFileDelete;
import com.ralranix.agri.operation.session.protocol.fc.model.FCFileOpen;
import com.ralranix.agri.operation.session.protocol.fc.model.FCFileRead;
import com.ralranix.agri.operation.session.protocol.fc.model.FCFileWrite;
import com.ralranix.agri.operation.session.protocol.fc.model.FCInsCalibrate;
import com.ralranix.agri.operation.session.protocol.fc.model.FCInsCalibrateStatus;
import com.ralranix.agri.operation.session.protocol.fc.model.FCOutput1Data;
import com.ralranix.agri.operation.session.protocol.fc.model.FCOutput5Data;
import com.ralranix.agri.operation.session.protocol.fc.model.FCRadarData;
import com.ralranix.agri.operation.session.protocol.fc.model.FCRadarSafeHeight;
import com.ralranix.agri.operation.session.protocol.fc.model.HomeInfoResult;
import com.ralranix.agri.operation.session.protocol.fc.model.ModulesResult;
import com.ralranix.agri.operation.session.protocol.fc.model.PowerSystemStatusResult;
import com.ralranix.agri.operation.session.protocol.fc.model.ProductInfo;
import com.ralranix.agri.operation.session.protocol.fc.model.RouteDataResult;
import com.ralranix.agri.operation.session.protocol.fc.model.RouteRecord;
import com.ralranix.agri.operation.session.protocol.fc.model.SetFCConfig2Data;
import com.ralranix.agri.operation.session.protocol.fc.model.SetGoHomeConfigData;
import com.ralranix.agri.operation.session.protocol.fc.model.SetRouteConfigData;
import com.ralranix.agri.operation.session.protocol.fc.model.SetRouteDynamicOptionData;
import com.ralranix.agri.operation.session.protocol.fc.model.SetSwitchesData;
import com.ralranix.agri.operation.session.protocol.fc.model.SetTapAndGoToFCData;
import com.ralranix.agri.operation.session.protocol.fc.model.SetWayPointData;
import com.ralranix.agri.operation.session.protocol.fc.model.SetXSenseObstacleAvoidData;
import com.ralranix.agri.operation.session.protocol.fc.model.SlamDataResult;
import com.ralranix.agri.operation.session.protocol.fc.model.TapAndGoResult;
import com.ralranix.agri.operation.session.protocol.fc.model.WayPointResult;
import com.ralranix.agri.operation.session.rover.annotations.CommandClass;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;
import com.ralranix.agri.operation.session.rover.annotations.Module;
import com.ralranix.agri.operation.session.rover.annotations.U16;
import com.ralranix.agri.operation.session.rover.annotations.U8;

import command.converter.ToFromCommandConverter;

@CommandClass(ToFromCommandConverter.class)
public interface FlightControllerCommands {
    /**
     * ID 0x01 with no Module annotation; queryBatteryProto reuses 0x01 under Module 12.
     */
    @CommandID(0x01)
    Command<ProductInfo.SetProductInfoResult> setProductInfo(ProductInfo.SetProductInfoParam param);

    /**
     * Takes and returns the same FCConfig2Data type; setConfig2 under 0x03 sends SetFCConfig2Data
     * instead.
     */
    @CommandID(0x02)
    Command<FCConfig2Data> getConfig2(FCConfig2Data param);

    /**
     * The device selector is marked U8, one byte wide.
     */
    @CommandID((0x10))
    Command<ModulesResult> getModules(@U8 int device);

    @CommandID(0x03)
    Command<Boolean> setConfig2(SetFCConfig2Data param);

    @CommandID(0x04)
    Command<FCDataResult> getFcData();

    /**
     * Both arguments are marked U8.
     */
    @CommandID((0x06))
    Command<Boolean> setPair(@U8 int type, @U8 int mode);

    @CommandID((0x08))
    Command<Boolean> setRouteConfig(SetRouteConfigData param);

    @CommandID((0x0a))
    Command<WayPointResult> getWayPoint(@U8 int index);

    @CommandID((0x0b))
    Command<Boolean> setWayPoint(SetWayPointData param);

    /**
     * getOutput1 and setOutput5 share ID 0x11 and differ only by their FCOutput1Data and
     * FCOutput5Data types.
     */
    @CommandID(0x11)
    Command<FCOutput1Data> getOutput1(FCOutput1Data param);

    @CommandID(0x11)
    Command<FCOutput5Data> setOutput5(FCOutput5Data param);

    @CommandID((0x09))
    Command<RouteDataResult> getRouteData();

    /**
     * Marked Module 1, with a U16 value that is two bytes wide.
     */
    @CommandID((0x16))
    @Module(1)
    Command<Boolean> setModuleEnabled(@U16 int val);

    @CommandID((0x0d))
    Command<Boolean> setSwitches(SetSwitchesData param);

    @CommandID((0x15))
    Command<PowerSystemStatusResult> getPowerSystemStatus();

    @CommandID((0x14))
    Command<BatteryStatus> getBatteryStatus();

    /**
     * Module 12 sets it apart from setProductInfo, which also uses 0x01.
     */
    @CommandID((0x01))
    @Module(12)
    Command<BatteryProto.SPPPResult> queryBatteryProto(BatteryProto.SPPP param);

    /**
     * Module 1, like setModuleEnabled; getTapAndGoResult under 0x1b carries no Module annotation.
     */
    @CommandID((0x1a))
    @Module(1)
    Command<Boolean> setTapAndGoToFc(SetTapAndGoToFCData param);

    @CommandID((0x1b))
    Command<TapAndGoResult> getTapAndGoResult();

    @CommandID(0x18)
    Command<SlamDataResult> getSlamData();

    @CommandID(0x1d)
    Command<HomeInfoResult> getHomeInfo();

    /**
     * Returns the same RouteRecord type it takes; createRouteRecord under 0x28 reports only
     * success as Boolean.
     */
    @CommandID((0x2a))
    Command<RouteRecord> saveRouteRecord(RouteRecord param);

    @CommandID((0x28))
    Command<Boolean> createRouteRecord(CreateRouteRecord param);

    @CommandID((0x2e))
    Command<Boolean> setObstacleAvoid(SetXSenseObstacleAvoidData param);

    @CommandID((0x1f))
    Command<Boolean> setRouteDynamicOption(SetRouteDynamicOptionData param);

    @CommandID((0x1c))
    Command<Boolean> setGoHomeConfig(SetGoHomeConfigData param);

    /**
     * openFile, checkFile, deleteFile, readFile, writeFile and closeFile all use ID 0x30 and
     * differ only by their Param and Result types.
     */
    @CommandID(0x30)
    Command<FCFileOpen.Result> openFile(FCFileOpen.Param param);

    /**
     * setRadarData and getRadarSafeHeight share 0x33.
     */
    @CommandID((0x33))
    Command<FCRadarData> setRadarData(FCRadarData param);

    @CommandID((0x33))
    Command<FCRadarSafeHeight.Result> getRadarSafeHeight(FCRadarSafeHeight.Param param);

    /**
     * The only method whose result type is named after its ID, 0x19.
     */
    @CommandID((0x19))
    Command<Command0x19> getCommand0x19();

    @CommandID(0x30)
    Command<FCFileCheck.Result> checkFile(FCFileCheck.Param param);

    @CommandID(0x30)
    Command<FCFileDelete.Result> deleteFile(FCFileDelete.Param param);

    /**
     * runInsCalibrate and getInsCalibrateStatus share 0x31, and each takes and returns its own
     * type.
     */
    @CommandID(0x31)
    Command<FCInsCalibrate> runInsCalibrate(FCInsCalibrate param);

    @CommandID(0x30)
    Command<FCFileRead.Result> readFile(FCFileRead.Param param);

    @CommandID(0x30)
    Command<FCFileWrite.Result> writeFile(FCFileWrite.Param param);

    @CommandID(0x30)
    Command<FCFileClose.Result> closeFile(FCFileClose.Param param);

    /**
     * The Get and Set forms of ControllerConfig share 0x41 and differ through their nested Param
     * and Result types.
     */
    @CommandID((0x41))
    Command<ControllerConfig.Get.Result> getControllerConfig(ControllerConfig.Get.Param param);

    @CommandID((0x41))
    Command<ControllerConfig.Set.Result> setControllerConfig(ControllerConfig.Set.Param param);

    @CommandID(0x31)
    Command<FCInsCalibrateStatus> getInsCalibrateStatus(FCInsCalibrateStatus param);
}
