/*
 * Describes the v1 cannon pan-tilt commands of module 10 as interface methods. Their annotations
 * carry the command id and module, and each return type gives the expected reply: Boolean for
 * setters, a status or info model for getters. Four methods share command id 33 and differ only in
 * payload: the manual, calibration and auto configs, and the bare mode byte of setSprayMode. Ids
 * 16, 38 and 39 appear both here and in CannonControlV2 with different reply models. Ids 38 and 39
 * also appear in SprayControl for the same module.
 */
package app.session.cannon.v1;

import app.protocol.fc.Command;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonAutoConfig;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonCalibrationConfig;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonCalibrationStatus;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonManualConfig;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonPanTiltStatus;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonPanTiltSystemInfo;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonRouteConfig;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonSprayStatus;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonSpraySystemInfo;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonTask;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;
import com.ralranix.agri.operation.session.rover.annotations.Module;
import com.ralranix.agri.operation.session.rover.annotations.U8;

public interface CannonControl {
    /**
     * 设置炮云台手动配置数据
     */
    @CommandID(33)
    @Module(10)
    Command<Boolean> setManualConfig(CannonManualConfig cannonManualConfig);

    /**
     * 设置炮云台任务
     */
    @CommandID(35)
    @Module(10)
    Command<Boolean> setTask(CannonTask cannonTask);

    /**
     * 选择当前通道
     */
    @CommandID(53)
    @Module(10)
    Command<Boolean> selectChannel(@U8 Integer channel);

    /**
     * 获取喷洒系统信息
     */
    @CommandID(16)
    @Module(10)
    Command<CannonSpraySystemInfo> getSpraySystemInfo();

    /**
     * 获取喷洒状态信息
     */
    @CommandID(38)
    @Module(10)
    Command<CannonSprayStatus> getSprayStatus();

    /**
     * 获取云台系统信息
     */
    @CommandID(17)
    @Module(10)
    Command<CannonPanTiltSystemInfo> getPanTiltSystemInfo();

    /**
     * 获取云台状态信息
     */
    @CommandID(39)
    @Module(10)
    Command<CannonPanTiltStatus> getPanTiltStatus();

    /**
     * 设置炮云台标定配置
     */
    @CommandID(33)
    @Module(10)
    Command<Boolean> setCalibrationConfig(CannonCalibrationConfig config);

    /**
     * 设置炮云台自动配置
     */
    @CommandID(33)
    @Module(10)
    Command<Boolean> setAutoConfig(CannonAutoConfig config);

    /**
     * 设置炮云台航线
     */
    @CommandID(34)
    @Module(10)
    Command<Boolean> setRouteConfig(CannonRouteConfig routeConfig);

    /**
     * 获取炮云台标定状态
     */
    @CommandID(40)
    @Module(10)
    Command<CannonCalibrationStatus> getCalibrationStatus();

    /**
     * Command 33 whose payload is the spray mode byte alone (the configs' first byte: 1 manual, 2
     * calibration, 5 auto); 0 stops spraying.
     */
    @CommandID(33)
    @Module(10)
    Command<Boolean> setSprayMode(@U8 int mode);

}
