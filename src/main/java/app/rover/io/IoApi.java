/*
 * Declares the commands for protocol module 17. Each method is paired with a command ID by
 * annotation and gives its reply type as Command's type argument. The requests cover reading
 * module info and status, choosing and configuring routes, and uploading a waypoint task.
 */
package app.rover.io;

import app.protocol.fc.Command;
import com.ralranix.agri.operation.session.protocol.fc.io.model.IOAutoControlParam;
import com.ralranix.agri.operation.session.protocol.fc.io.model.IOManualControlParam;
import com.ralranix.agri.operation.session.protocol.fc.io.model.IOModuleInfo;
import com.ralranix.agri.operation.session.protocol.fc.io.model.IORouteConfig;
import com.ralranix.agri.operation.session.protocol.fc.io.model.IOStatus;
import com.ralranix.agri.operation.session.protocol.fc.io.model.IOWPTask;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;
import com.ralranix.agri.operation.session.rover.annotations.Module;
import com.ralranix.agri.operation.session.rover.annotations.U8;

public interface IoApi {
    @Module(17)
    @CommandID(1)
    Command<IOModuleInfo> getModuleInfo();

    @Module(17)
    @CommandID(2)
    Command<Boolean> setActiveRoute(@U8 int route);

    /**
     * setManualControl and setAutoControl share command 3 and differ only by parameter type.
     */
    @Module(17)
    @CommandID(3)
    Command<Boolean> setManualControl(IOManualControlParam item);

    @Module(17)
    @CommandID(3)
    Command<Boolean> setAutoControl(IOAutoControlParam item);

    @Module(17)
    @CommandID(4)
    Command<Boolean> setRouteConfig(IORouteConfig config);

    @Module(17)
    @CommandID(5)
    Command<Boolean> uploadWpTask(IOWPTask config);

    @Module(17)
    @CommandID(6)
    Command<IOStatus> getStatus();
}
