/*
 * Declares four remote-controller calls, each tagged with the command id that
 * RcCommandFactory.convert copies onto the command: 0x41 for checkUpdate, 0x40 for sendUpdatePack,
 * 0x73 for getDeviceInfo and 0x42 for confirmUpdate. Results come back as CommandParser types, and
 * the result argument of confirmUpdate is tagged @U8.
 */
package app.protocol.rc;

import com.ralranix.agri.operation.session.protocol.rc.model.CheckUpdate;
import com.ralranix.agri.operation.session.protocol.rc.model.SendUpdatePack;
import com.ralranix.agri.operation.session.protocol.wg.model.WGDeviceInfoResult;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;
import com.ralranix.agri.operation.session.rover.annotations.U8;

import app.rc.protocol.CommandParser;

public interface RcCallCommands {

    @CommandID(0x41)
    CommandParser<Boolean> checkUpdate(CheckUpdate.Param params);

    @CommandID(0x40)
    CommandParser<SendUpdatePack.Result> sendUpdatePack(SendUpdatePack.Param params);

    @CommandID(0x73)
    CommandParser<WGDeviceInfoResult> getDeviceInfo();

    @CommandID(0x42)
    CommandParser<Boolean> confirmUpdate(@U8 int result);
}
