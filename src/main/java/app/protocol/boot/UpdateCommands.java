/*
 * Declares the bootloader update commands as annotated methods; each returns an XLinkUpdateCommand
 * whose result is wrapped in XLinkUpdateResult, and the CommandID and RcType annotations carry the
 * command number and type.
 */
package app.protocol.boot;

import com.ralranix.agri.operation.session.protocol.boot.XLinkUpdateCommand;
import com.ralranix.agri.operation.session.protocol.boot.XLinkUpdateResult;
import com.ralranix.agri.operation.session.protocol.boot.model.F1;
import com.ralranix.agri.operation.session.protocol.boot.model.F4;
import com.ralranix.agri.operation.session.protocol.boot.model.UpdateInfo;
import com.ralranix.agri.operation.session.protocol.boot.model.UpdatePackage;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;
import com.ralranix.agri.operation.session.rover.annotations.JustWait;
import com.ralranix.agri.operation.session.rover.annotations.RcType;

public interface UpdateCommands {
    /**
     * Only enterBootloader is marked JustWait; it shares ID 241 with getUpdateInfo.
     */
    @CommandID(241)
    @JustWait
    @RcType(1)
    XLinkUpdateCommand<XLinkUpdateResult<Boolean>> enterBootloader();

    @CommandID(243)
    @RcType(1)
    XLinkUpdateCommand<XLinkUpdateResult<Boolean>> startUpgrade();

    /**
     * Shares ID 243 with startUpgrade and also takes no parameter, so the two differ only by
     * method.
     */
    @CommandID(243)
    @RcType(1)
    XLinkUpdateCommand<XLinkUpdateResult<Boolean>> verifyUpgrade();

    @CommandID(244)
    @RcType(1)
    XLinkUpdateCommand<XLinkUpdateResult<F4.Result>> getUpgradeStatus();

    @CommandID(242)
    @RcType(1)
    XLinkUpdateCommand<XLinkUpdateResult<Boolean>> sendPackage(UpdatePackage.Param param);

    @CommandID(241)
    @RcType(1)
    XLinkUpdateCommand<XLinkUpdateResult<F1.Result>> getUpdateInfo(UpdateInfo.Param param);

    /**
     * Same ID 242 and parameter type as sendPackage.
     */
    @CommandID(242)
    @RcType(1)
    XLinkUpdateCommand<XLinkUpdateResult<Boolean>> sendPackageChunk(UpdatePackage.Param param);
}
