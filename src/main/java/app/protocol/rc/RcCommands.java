/*
 * Declares the same four calls and command ids as RcCallCommands (0x41, 0x40, 0x73 and 0x42). Here
 * each returns RcCommandParser, the type that RcCommandFactory.convert creates.
 */
package app.protocol.rc;

import com.ralranix.agri.operation.session.protocol.rc.model.CheckUpdate;
import com.ralranix.agri.operation.session.protocol.rc.model.SendUpdatePack;
import com.ralranix.agri.operation.session.protocol.wg.model.WGDeviceInfoResult;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;
import com.ralranix.agri.operation.session.rover.annotations.U8;

public interface RcCommands {

    @CommandID(0x41)
    RcCommandParser<Boolean> checkUpdate(CheckUpdate.Param params);

    @CommandID(0x40)
    RcCommandParser<SendUpdatePack.Result> sendUpdatePack(SendUpdatePack.Param params);

    @CommandID(0x73)
    RcCommandParser<WGDeviceInfoResult> getDeviceInfo();

    @CommandID(0x42)
    RcCommandParser<Boolean> confirmUpdate(@U8 int result);
}
