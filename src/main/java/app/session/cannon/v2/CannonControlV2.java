/*
 * Lists the v2 cannon commands of module 10, each a method whose @CommandID and @Module give the
 * address and whose Command type parameter gives the reply model. It reuses the v1 ids 16, 33, 38
 * and 39 with V2 models, moves channel selection to id 36, and adds the pump status read on id 50.
 */
package app.session.cannon.v2;

import app.protocol.fc.Command;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.v2.model.CannonAutoConfigV2;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.v2.model.CannonPanTiltStatusV2;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.v2.model.CannonSprayPumpStatus;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.v2.model.CannonSprayStatusV2;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.v2.model.CannonSpraySystemInfoV2;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;
import com.ralranix.agri.operation.session.rover.annotations.Module;
import com.ralranix.agri.operation.session.rover.annotations.U8;

/**
 * setAutoConfigV2 and setSprayMode both send id 33, so the payload type alone separates them. Id
 * 36 is also SprayControl.setSprayEnabled in the same module.
 */
public interface CannonControlV2 {

    /**
     * 选择当前通道
     */
    @CommandID(36)
    @Module(10)
    Command<Boolean> selectChannelV2(@U8 Integer chanel);

    /**
     * 获取云台状态信息
     */
    @CommandID(39)
    @Module(10)
    Command<CannonPanTiltStatusV2> getPanTiltStatusV2();

    /**
     * 获取喷洒状态信息
     */
    @CommandID(38)
    @Module(10)
    Command<CannonSprayStatusV2> getSprayStatusV2();

    /**
     * 获取喷洒系统信息
     */
    @CommandID(16)
    @Module(10)
    Command<CannonSpraySystemInfoV2> getSpraySystemInfoV2();

    /**
     * 设置炮云台自动配置
     */
    @CommandID(33)
    @Module(10)
    Command<Boolean> setAutoConfigV2(CannonAutoConfigV2 config);

    /**
     * cannon_spray_pump_status
     */
    @CommandID(50)
    @Module(10)
    Command<CannonSprayPumpStatus> getSprayPumpStatus();

    /**
     * Command 33 whose payload is the spray mode byte alone (the configs' first byte: 1 manual, 2
     * calibration, 5 auto); 0 stops spraying.
     */
    @CommandID(33)
    @Module(10)
    Command<Boolean> setSprayMode(@U8 int mode);

}
