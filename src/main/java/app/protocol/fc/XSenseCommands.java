/*
 * Declares the XSense commands, each on Module 21, returning a model result or Boolean success.
 * Unlike the flight-controller, HDLS, RTK and XLink interfaces, it carries no CommandClass
 * annotation. The collection commands at 0x41, 0x43 and 0x45 go in that order: the collection
 * opens once, each polygon closes in turn, and the collection closes last.
 */
package app.protocol.fc;

import com.ralranix.agri.operation.session.protocol.fc.model.xsense.GlobalPlanDetailResult;
import com.ralranix.agri.operation.session.protocol.fc.model.xsense.GlobalPlanInfoResult;
import com.ralranix.agri.operation.session.protocol.fc.model.xsense.SetParamsInfoData;
import com.ralranix.agri.operation.session.protocol.fc.model.xsense.SetXSObjectData;
import com.ralranix.agri.operation.session.protocol.fc.model.xsense.XSenseCalibration;
import com.ralranix.agri.operation.session.protocol.fc.model.xsense.XSenseInfo;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;
import com.ralranix.agri.operation.session.rover.annotations.Module;
import com.ralranix.agri.operation.session.rover.annotations.U16;
import com.ralranix.agri.operation.session.rover.annotations.U8;

public interface XSenseCommands {
    /**
     * Only calibrate uses nested Param and Result types in this interface.
     */
    @CommandID((0x29))
    @Module(21)
    Command<XSenseCalibration.Result> calibrate(XSenseCalibration.Param param);

    @CommandID((0x36))
    @Module(21)
    Command<Boolean> setParamsInfo(SetParamsInfoData param);

    @CommandID((0x44))
    @Module(21)
    Command<Boolean> resetXSense();

    @CommandID((0x35))
    @Module(21)
    Command<GlobalPlanDetailResult> getGlobalPlanDetail();

    /**
     * Both the limit type and the value are marked U16, two bytes wide.
     */
    @CommandID((0x40))
    @Module(21)
    Command<Boolean> setLimits(@U16 int limitType, @U16 int val);

    /**
     * mode is marked U8, one byte wide.
     */
    @CommandID((0x46))
    @Module(21)
    Command<Boolean> setMode(@U8 int mode);

    /**
     * Takes and returns the same XSenseInfo type.
     */
    @CommandID(0x2)
    @Module(21)
    Command<XSenseInfo> getXSenseInfo(XSenseInfo param);

    @CommandID((0x42))
    @Module(21)
    Command<Boolean> setObjectData(SetXSObjectData param);

    /**
     * getGlobalPlanInfo and getGlobalPlanDetail under 0x35 both take no argument and return their
     * own result types.
     */
    @CommandID((0x34))
    @Module(21)
    Command<GlobalPlanInfoResult> getGlobalPlanInfo();

    /** Opens a polygon collection (the obstacle avoidance upload): its type and polygon count, as SetXSCollectionData lays them out. */
    @CommandID((0x41))
    @Module(21)
    Command<Boolean> setXSCollection(@U16 int objType, @U16 int objNumber);

    /** Closes one polygon of the open collection. */
    @CommandID((0x43))
    @Module(21)
    Command<Boolean> setXSObjectOver();

    /** Closes the collection; the flag is the size of the collection that follows. */
    @CommandID((0x45))
    @Module(21)
    Command<Boolean> setXSCollectionOver(@U8 int nextSize);
}
