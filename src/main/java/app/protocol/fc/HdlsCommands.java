/*
 * Declares three Module 2 commands, all on ID 0x4f and all taking RawData, so only the declared
 * result type (radar module info, radar status or navigation versions) tells them apart.
 */
package app.protocol.fc;

import com.ralranix.agri.operation.session.protocol.fc.model.RawData;
import com.ralranix.agri.operation.session.protocol.fc.model.hdls.HDLS2NavVersions;
import com.ralranix.agri.operation.session.protocol.fc.model.hdls.HDLS2RadarModuleInfo;
import com.ralranix.agri.operation.session.protocol.fc.model.hdls.HDLS2RadarStatus;
import com.ralranix.agri.operation.session.rover.annotations.CommandClass;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;
import com.ralranix.agri.operation.session.rover.annotations.Module;

import command.converter.ToFromCommandConverter;

/**
 * Same converter class as FlightControllerCommands.
 */
@CommandClass(ToFromCommandConverter.class)
public interface HdlsCommands {
    @CommandID((0x4f))
    @Module(2)
    Command<HDLS2RadarModuleInfo> getRadarModuleInfo(RawData param);

    @CommandID((0x4f))
    @Module(2)
    Command<HDLS2RadarStatus> getRadarStatus(RawData param);

    @CommandID((0x4f))
    @Module(2)
    Command<HDLS2NavVersions> getNavVersions(RawData param);
}
