/*
 * Declares the mower commands on protocol module 29, IDs 1 to 6, with each method naming its reply
 * type as Command's type argument. The task-list commands send MowerTaskListNum (4) and
 * MowerTaskList (5), whose byte buffers are built by the model classes in this package.
 */
package app.rover.mower;

import app.protocol.fc.Command;
import app.rover.mower.model.MowerAutoControlConfig;
import app.rover.mower.model.MowerManualControlConfig;
import app.rover.mower.model.MowerStatus;
import app.rover.mower.model.MowerSystemInfo;
import app.rover.mower.model.MowerTaskList;
import app.rover.mower.model.MowerTaskListNum;

import com.ralranix.agri.operation.session.rover.annotations.CommandID;
import com.ralranix.agri.operation.session.rover.annotations.Module;
import com.ralranix.agri.operation.session.rover.annotations.U8;

public interface MowerApi {
    @Module(29)
    @CommandID(1)
    Command<MowerSystemInfo> getSystemInfo();

    @Module(29)
    @CommandID(2)
    Command<Boolean> setMowerMode(@U8 Integer mode);

    @Module(29)
    @CommandID(3)
    Command<Boolean> setManualControlConfig(@U8 Integer command,
                                            MowerManualControlConfig item);

    @Module(29)
    @CommandID(3)
    Command<Boolean> setAutoControlConfig(@U8 Integer command,
                                          MowerAutoControlConfig item);

    @Module(29)
    @CommandID(4)
    Command<Boolean> setTaskListNum(MowerTaskListNum item);

    @Module(29)
    @CommandID(5)
    Command<Boolean> setTaskList(MowerTaskList config);

    @Module(29)
    @CommandID(6)
    Command<MowerStatus> getStatus();
}
