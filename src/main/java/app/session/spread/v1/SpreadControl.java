/*
 * Defines the four v1 spread commands of module 25: control data on id 35, status on 37, enable on
 * 36 as a @U8 value, and error clearing on 40 with no arguments.
 */
package app.session.spread.v1;

import app.protocol.fc.Command;
import com.ralranix.agri.operation.session.protocol.fc.spread.v1.model.SetSpreadControlData;
import com.ralranix.agri.operation.session.protocol.fc.spread.v1.model.SpreadStatusResultV1;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;
import com.ralranix.agri.operation.session.rover.annotations.Module;
import com.ralranix.agri.operation.session.rover.annotations.U8;

/**
 * applySpreadControl accepts SetSpreadControlData with any type argument, so one method serves
 * every parameterization of it.
 */
public interface SpreadControl {

    /**
     * 请求撒播控制配置数据
     */
    @CommandID(35)
    @Module(25)
    Command<Boolean> applySpreadControl(SetSpreadControlData<?> data);

    /**
     * 请求撒播状态数据
     */
    @CommandID(37)
    @Module(25)
    Command<SpreadStatusResultV1> getSpreadStatus();

    /**
     * spread_set_enabled
     */
    @CommandID(36)
    @Module(25)
    Command<Boolean> setSpreadEnabled(@U8 int enable);

    /**
     * 清除撒播错误
     */
    @CommandID(40)
    @Module(25)
    Command<Boolean> clearSpreadError();
}
