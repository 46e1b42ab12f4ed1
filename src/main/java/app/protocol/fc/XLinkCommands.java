/*
 * Declares XLink and network commands for ToFromCommandConverter. Most target Module 5, while
 * setLinkParam uses Module 19 and getOpticalFlow uses Module 22. Every getter takes no argument
 * except getApnConfig, whose index is one byte wide.
 */
package app.protocol.fc;

import app.command.buffer.SingleByteCommand;
import com.ralranix.agri.operation.session.protocol.fc.model.other.DLSSubscribeTable;
import com.ralranix.agri.operation.session.protocol.fc.model.other.DLSXLinkConfigResult;
import com.ralranix.agri.operation.session.protocol.fc.model.other.GetXLink5In1NetworkAPNData;
import com.ralranix.agri.operation.session.protocol.fc.model.other.OpticalFlowResult;
import com.ralranix.agri.operation.session.protocol.fc.model.other.SetXLink5In1NetworkAPNData;
import com.ralranix.agri.operation.session.protocol.fc.model.other.XLink5in1NetworkStatusResult;
import com.ralranix.agri.operation.session.protocol.fc.model.other.XLinkDeviceInfoResult;
import com.ralranix.agri.operation.session.protocol.fc.model.other.XLinkStatusResult;
import com.ralranix.agri.operation.session.rover.annotations.CommandClass;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;
import com.ralranix.agri.operation.session.rover.annotations.Module;
import com.ralranix.agri.operation.session.rover.annotations.U8;

import command.converter.ToFromCommandConverter;

@CommandClass(ToFromCommandConverter.class)
public interface XLinkCommands {
    @CommandID(0x53)
    @Module(5)
    Command<XLinkDeviceInfoResult> getDeviceInfo();

    @CommandID(0x61)
    @Module(5)
    Command<XLink5in1NetworkStatusResult> getNetworkStatus();

    /**
     * Takes a one-byte index; its counterpart setApnConfig under 0x62 takes
     * SetXLink5In1NetworkAPNData.
     */
    @CommandID(0x64)
    @Module(5)
    Command<GetXLink5In1NetworkAPNData> getApnConfig(@U8 int index);

    @CommandID(0x54)
    @Module(5)
    Command<XLinkStatusResult> getXLinkStatus();

    /**
     * The only command here whose parameter is a SingleByteCommand buffer, and the only one on
     * Module 19.
     */
    @CommandID(0x3)
    @Module(19)
    Command<Boolean> setLinkParam(SingleByteCommand param);

    @CommandID(0x55)
    @Module(5)
    Command<DLSXLinkConfigResult> getConfigResult();

    /**
     * Sends a DLSSubscribeTable and reports only success as Boolean.
     */
    @CommandID((0x50))
    @Module(5)
    Command<Boolean> subscribe(DLSSubscribeTable param);

    /**
     * Uses ID 0x1 on Module 22, apart from the Module 5 commands.
     */
    @CommandID((0x1))
    @Module(22)
    Command<OpticalFlowResult> getOpticalFlow();

    @CommandID((0x62))
    @Module(5)
    Command<Boolean> setApnConfig(SetXLink5In1NetworkAPNData param);
}
