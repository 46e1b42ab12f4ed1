/*
 * Maps the v5 spray commands of module 10 to methods, each annotated with a command id and
 * returning a Command whose type parameter is the reply: Boolean for writes and actions, a result
 * model for reads. Config is read with id 32 and written with id 33. Status, inspection,
 * calibration and exception data are read on ids 37, 38, 39 and 41. The motor and segment disable
 * settings go out on ids 64 and 65, while clearSprayError, runSelfCheck and setSprayTwinkle send
 * no arguments.
 */
package app.session.spray.v5;

import app.protocol.fc.Command;
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SetSprayConfigData;
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SetSprayDisableConfigData;
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SetSprayDisableSegmentData;
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SprayCalibrationDataV2Result;
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SprayConfigResult;
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SprayExceptionDataResult;
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SprayInspectionDataResult;
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SprayStatusResult;
import com.ralranix.agri.operation.session.protocol.fc.spray.v5.model.SprayControlData;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;
import com.ralranix.agri.operation.session.rover.annotations.Module;
import com.ralranix.agri.operation.session.rover.annotations.U8;

public interface SprayControl {
    /**
     * 请求获取喷洒参数
     */
    @CommandID(32)
    @Module(10)
    Command<SprayConfigResult> getSprayConfig();

    /**
     * 设置喷洒参数
     */
    @CommandID(33)
    @Module(10)
    Command<Boolean> setSprayConfig(SetSprayConfigData data);

    /**
     * 设置喷洒使能
     */
    @CommandID(36)
    @Module(10)
    Command<Boolean> setSprayEnabled(@U8 int enable);

    /**
     * 请求喷洒状态数据
     */
    @CommandID(37)
    @Module(10)
    Command<SprayStatusResult> getSprayStatusResult();

    /**
     * 请求喷洒检测数据
     */
    @CommandID(38)
    @Module(10)
    Command<SprayInspectionDataResult> getInspectionData();

    /**
     * 请求喷洒速度校准数据
     */
    @CommandID(39)
    @Module(10)
    Command<SprayCalibrationDataV2Result> getCalibrationData();

    /**
     * 请求喷洒速度控制数据
     */
    @CommandID(35)
    @Module(10)
    Command<Boolean> applySprayControl(@U8 int control, SprayControlData sprayControlData);

    /**
     * 打开喷洒错误展示
     */
    @CommandID(45)
    @Module(10)
    Command<Boolean> clearSprayError();

    /**
     * 开启喷洒自检项目
     */
    @CommandID(42)
    @Module(10)
    Command<Boolean> runSelfCheck();

    /**
     * 请求喷洒异常数据
     */
    @CommandID(41)
    @Module(10)
    Command<SprayExceptionDataResult> getExceptionData();

    /**
     * 设置喷洒屏蔽电机电机
     */
    @CommandID(64)
    @Module(10)
    Command<Boolean> setDisableConfig(SetSprayDisableConfigData sprayConfigDisable);

    /**
     * 设置喷洒屏蔽段
     */
    @CommandID(65)
    @Module(10)
    Command<Boolean> setDisableSegment(SetSprayDisableSegmentData sprayDisableData);

    /**
     * Blinks the spray system's indicator so the aircraft can be found (the board's locate click).
     * The id of this command is not known: 47 is a guess, an id that no module 10
     * interface uses; the emulated spray module answers it.
     */
    @CommandID(47)
    @Module(10)
    Command<Boolean> setSprayTwinkle();

}
