/*
 * Covers the v2 spread commands of module 25 as annotated methods, each returning a Command typed
 * by its reply model. They fall into several groups: channel selection and state reset; status and
 * exception reads; granule calibration, meaning a status read, a granule config write, an index
 * read and a granule list read keyed by a @U8 index; roller calibration status; route upload of
 * point count, route points and route index; control point count and data; and scope window reads.
 * Some ids match SpreadControl with other meanings: 36 selects a channel here but enables
 * spreading there, and 37 returns SpreadStatusResultV2 instead of SpreadStatusResultV1.
 */
package app.session.spread.v2;

import app.protocol.fc.Command;
import com.ralranix.agri.operation.session.protocol.fc.spread.v1.model.SpreadExceptionResult;
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SetSpreadControlData;
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadCalibrationV2;
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadRoller;
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadRoute;
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadScope;
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadStatusResultV2;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;
import com.ralranix.agri.operation.session.rover.annotations.Module;
import com.ralranix.agri.operation.session.rover.annotations.U8;

/**
 * applySpreadControlV2 takes the v2 SetSpreadControlData, a different class from the one
 * SpreadControl imports, although both send id 35. getGranuleConfigList is the only read here that
 * takes an argument. Route data uses separate ids: 52 for the count, 50 for each point and 48 for
 * the index. Control points use 56 for their count and 65 for their data.
 */
public interface SpreadControlV2 {
    /**
     * 选择撒播通道
     */
    @CommandID(36)
    @Module(25)
    Command<Boolean> selectSpreadChannel(@U8 int channel);

    /**
     * 发送撒播清零
     */
    @CommandID(42)
    @Module(25)
    Command<Boolean> resetSpreadState();

    /**
     * 请求撒播状态数据v2
     */
    @CommandID(37)
    @Module(25)
    Command<SpreadStatusResultV2> getSpreadStatusV2();

    /**
     * 请求撒播异常数据
     */
    @CommandID(43)
    @Module(25)
    Command<SpreadExceptionResult> getExceptionData();

    /**
     * 请求撒播校准状态
     */
    @CommandID(39)
    @Module(25)
    Command<SpreadCalibrationV2.Status> getSpreadCalibrationStatus();

    /**
     * 设置颗粒数量
     */
    @CommandID(45)
    @Module(25)
    Command<Boolean> setGranuleConfig(SpreadCalibrationV2.GranuleConfig granuleConfig);

    /**
     * index
     */
    @CommandID(49)
    @Module(25)
    Command<SpreadCalibrationV2.CalibrationIndex> getCalibrationIndex();

    /**
     * granuleList
     */
    @CommandID(46)
    @Module(25)
    Command<SpreadCalibrationV2.GranuleConfigList> getGranuleConfigList(@U8 int index);

    /**
     * rollerStatus
     */
    @CommandID(38)
    @Module(25)
    Command<SpreadRoller.CalibrationStatus> getRollerCalibrationStatus();


    /**
     * spread_set_count
     */
    @CommandID(52)
    @Module(25)
    Command<Boolean> setPointCount(SpreadRoute.PointCount pointCount);

    /**
     * spread_set_route
     */
    @CommandID(50)
    @Module(25)
    Command<Boolean> setRoutePoint(SpreadRoute.PointData pointData);

    /**
     * spread_set_index
     */
    @CommandID(48)
    @Module(25)
    Command<Boolean> setRouteIndex(@U8 int index);

    /**
     * 读取航线窗口数据
     */
    @CommandID(44)
    @Module(25)
    Command<SpreadScope.Result> getScopeResult();

    /**
     * 读取航线窗口颗粒度
     */
    @CommandID(67)
    @Module(25)
    Command<SpreadScope.Groove> getScopeGroove();

    /**
     * 请求撒播控制配置数据v2
     */
    @CommandID(35)
    @Module(25)
    Command<Boolean> applySpreadControlV2(SetSpreadControlData<?> data);

    /**
     * 设置控制点数量
     */
    @CommandID(56)
    @Module(25)
    Command<Boolean> setControlPointCount(SpreadRoute.ControlPointCount pointCount);

    /**
     * 设置控制点数据
     */
    @CommandID(65)
    @Module(25)
    Command<Boolean> setControlPointData(SpreadRoute.ControlPointData pointData);

    /**
     * Blinks the spread system's indicator so the aircraft can be found (the board's locate click).
     * The id of this command is not known: 47 is a guess, an id that no module 25
     * interface uses; the emulated spread module answers it.
     */
    @CommandID(47)
    @Module(25)
    Command<Boolean> setSpreadTwinkle();

}
