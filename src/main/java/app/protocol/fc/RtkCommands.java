/*
 * Declares two RTK commands on Module 3, converted through ToFromCommandConverter: setRtkConfig
 * under ID 2 returns success as Boolean, and getRtkStatus under 0x17 takes no argument.
 */
package app.protocol.fc;

import com.ralranix.agri.operation.session.protocol.fc.model.RTKStatusResult;
import com.ralranix.agri.operation.session.protocol.fc.model.SetRTKConfigData;
import com.ralranix.agri.operation.session.rover.annotations.CommandClass;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;
import com.ralranix.agri.operation.session.rover.annotations.Module;

import command.converter.ToFromCommandConverter;

@CommandClass(ToFromCommandConverter.class)
public interface RtkCommands {
    @CommandID(2)
    @Module(3)
    Command<Boolean> setRtkConfig(SetRTKConfigData param);

    @CommandID((0x17))
    @Module(3)
    Command<RTKStatusResult> getRtkStatus();
}
