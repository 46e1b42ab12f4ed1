/*
 * Declares the remote-controller commands as methods. Each carries a one-byte CommandID and
 * returns a CommandParser typed to the expected reply. The declarations hold no logic, so turning
 * a call into a frame depends on whatever reads these annotations. Every setter and control
 * command (the set, check and select methods) declares a Boolean reply.
 */
package app.rc.protocol;

import com.ralranix.agri.operation.session.protocol.rc.model.ACS2RTKFirmwareInfo;
import com.ralranix.agri.operation.session.protocol.rc.model.ACS2RTKUpdateNotification;
import com.ralranix.agri.operation.session.protocol.rc.model.ACS2RTKUpdatePackage;
import com.ralranix.agri.operation.session.protocol.rc.model.CheckUpdate;
import com.ralranix.agri.operation.session.protocol.rc.model.PlaneInfoData;
import com.ralranix.agri.operation.session.protocol.rc.model.RCFlightOptions;
import com.ralranix.agri.operation.session.protocol.rc.model.RCKeyStatus;
import com.ralranix.agri.operation.session.protocol.rc.model.RCModuleInfo;
import com.ralranix.agri.operation.session.protocol.rc.model.RCSprayOptions;
import com.ralranix.agri.operation.session.protocol.rc.model.RCStatusData;
import com.ralranix.agri.operation.session.protocol.rc.model.SendUpdatePack;
import com.ralranix.agri.operation.session.protocol.rc.model.UGVRCModule;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;
import com.ralranix.agri.operation.session.rover.annotations.U8;

public interface RcCommandApi {

    /**
     * Spray options use adjacent ids, 0x08 to set and 0x09 to get. Flight options follow the same
     * pattern at 0x0A and 0x0B.
     */
    @CommandID(0x08)
    CommandParser<Boolean> setSprayOptions(RCSprayOptions option);

    @CommandID(0x09)
    CommandParser<RCSprayOptions> getSprayOptions();

    @CommandID(0x0A)
    CommandParser<Boolean> setFlightOptions(RCFlightOptions opt);

    @CommandID(0x0B)
    CommandParser<RCFlightOptions> getFlightOptions();

    @CommandID(0x15)
    CommandParser<Boolean> setPlaneInfo(PlaneInfoData planeInfo);

    /**
     * The U8 annotation marks the module index as a single unsigned byte argument, so only values
     * 0 to 255 fit.
     */
    @CommandID(0x10)
    CommandParser<RCModuleInfo> getModuleInfo(@U8 int moduleIdx);

    @CommandID(0x20)
    CommandParser<RCStatusData> getStatus();

    @CommandID(0x04)
    CommandParser<UGVRCModule> getUgvModule();

    @CommandID(0x29)
    CommandParser<RCKeyStatus> getKeyStatus();


    /**
     * Uses id 0x40, which the three RTK methods below also use. The four differ only in argument
     * and reply types.
     */
    @CommandID(0x40)
    CommandParser<SendUpdatePack.Result> sendUpdatePackage(SendUpdatePack.Param pkg);


    @CommandID(0x41)
    CommandParser<Boolean> checkUpdate(CheckUpdate.Param pkg);

    @CommandID(0x42)
    CommandParser<Boolean> selectModule(@U8 int moduleIdx);

    /**
     * The argument and the reply use the same model type, as in the other two RTK calls.
     */
    @CommandID(0x40)
    CommandParser<ACS2RTKUpdatePackage> uploadRtkPackage(ACS2RTKUpdatePackage dataInfo);

    @CommandID(0x40)
    CommandParser<ACS2RTKFirmwareInfo> queryRtkFirmware(ACS2RTKFirmwareInfo firmwareInfo);

    @CommandID(0x40)
    CommandParser<ACS2RTKUpdateNotification> notifyRtkUpdate(ACS2RTKUpdateNotification notification);
}
