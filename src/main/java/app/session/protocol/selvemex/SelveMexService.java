/*
 * Declares the SelveMex device commands as interface methods with no bodies. Each method carries a
 * @CommandID number and returns a ResponseHandler typed by the same model class it takes as its
 * argument. CommandIdConverter reads a method's @CommandID through reflection and puts the number
 * into a ResponseHandler as its mode. Every number in the interface is distinct, so each method
 * maps to its own mode.
 */
package app.session.protocol.selvemex;

import com.ralranix.agri.operation.session.protocol.selvemex.model.FlightTask;
import com.ralranix.agri.operation.session.protocol.selvemex.model.FlightTaskDecodeCancel;
import com.ralranix.agri.operation.session.protocol.selvemex.model.FlightTaskDecodeMode;
import com.ralranix.agri.operation.session.protocol.selvemex.model.FlightTaskDelete;
import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexCameraConfig;
import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexDSMTile;
import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexDeviceInfo;
import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexDeviceStatus;
import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexFormat;
import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexTile;
import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexWireless;
import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexWirelessConnect;
import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexWirelessDisConnect;
import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexWirelessForget;
import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexWirelessStatus;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;

public interface SelveMexService {
    @CommandID(8)
    ResponseHandler<SelveMexDeviceStatus> deviceStatus(SelveMexDeviceStatus deviceStatus);

    @CommandID(6)
    ResponseHandler<SelveMexDeviceInfo> deviceInfo(SelveMexDeviceInfo deviceInfo);

    @CommandID(7)
    ResponseHandler<SelveMexWireless> wireless(SelveMexWireless wireless);

    /**
     * Flight task commands use numbers 1 to 4: the task itself is 1, decode cancel is 2, delete is
     * 3 and decode mode is 4.
     */
    @CommandID(1)
    ResponseHandler<FlightTask> flightTask(FlightTask task);

    /**
     * Tile, DSM tile and format use the consecutive numbers 16, 17 and 18.
     */
    @CommandID(16)
    ResponseHandler<SelveMexTile> tile(SelveMexTile tiles);

    @CommandID(17)
    ResponseHandler<SelveMexDSMTile> dsmTile(SelveMexDSMTile dsm);

    @CommandID(18)
    ResponseHandler<SelveMexFormat> format(SelveMexFormat format);

    /**
     * Wireless commands are 7 for settings and 9 for status, with connect, disconnect and forget
     * at 19, 20 and 21.
     */
    @CommandID(9)
    ResponseHandler<SelveMexWirelessStatus> wirelessStatus(SelveMexWirelessStatus wirelessStatus);

    @CommandID(19)
    ResponseHandler<SelveMexWirelessConnect> wirelessConnect(SelveMexWirelessConnect wirelessConnect);

    @CommandID(20)
    ResponseHandler<SelveMexWirelessDisConnect> wirelessDisconnect(SelveMexWirelessDisConnect wirelessDisConnect);

    @CommandID(21)
    ResponseHandler<SelveMexWirelessForget> wirelessForget(SelveMexWirelessForget wirelessForget);

    @CommandID(4)
    ResponseHandler<FlightTaskDecodeMode> flightTaskDecodeMode(FlightTaskDecodeMode flightTaskDecodeMode);

    @CommandID(2)
    ResponseHandler<FlightTaskDecodeCancel> flightTaskDecodeCancel(FlightTaskDecodeCancel flightTaskDecodeCancel);

    @CommandID(3)
    ResponseHandler<FlightTaskDelete> flightTaskDelete(FlightTaskDelete flightTaskDelete);

    /**
     * 0x17 is decimal 23, so it does not clash with dsmTile's decimal 17.
     */
    @CommandID(0x17)
    ResponseHandler<SelveMexCameraConfig> cameraConfig(SelveMexCameraConfig config);
}
