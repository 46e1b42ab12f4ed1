/*
 * Declares the rover commands as methods that ApiFactory turns into CommandMessage objects. Each
 * return type's argument names the result type, and each @CommandID gives the command code. The
 * interface has no @ProtocolVersion and no method has @NoResponse or @JustWait, so every command
 * carries version 0 and the default response flags.
 */
package rover.api;

import app.rc.session.CommandMessage;

import com.ralranix.agri.operation.session.protocol.xrtk.model.APN;
import com.ralranix.agri.operation.session.protocol.xrtk.model.CloudStationConfig;
import com.ralranix.agri.operation.session.protocol.xrtk.model.DeviceInfo;
import com.ralranix.agri.operation.session.protocol.xrtk.model.DeviceStatus;
import com.ralranix.agri.operation.session.protocol.xrtk.model.FirmwareInfo;
import com.ralranix.agri.operation.session.protocol.xrtk.model.NetworkCardInfo;
import com.ralranix.agri.operation.session.protocol.xrtk.model.RTKConfig;
import com.ralranix.agri.operation.session.protocol.xrtk.model.RemoteStationInfo;
import com.ralranix.agri.operation.session.protocol.xrtk.model.StationConfig;
import com.ralranix.agri.operation.session.protocol.xrtk.model.Token;
import com.ralranix.agri.operation.session.protocol.xrtk.model.UpdateNotification;
import com.ralranix.agri.operation.session.protocol.xrtk.model.UpdatePackage;
import com.ralranix.agri.operation.session.protocol.xrtk.model.XRTKDormancy;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;

public interface RoverApi {

    @CommandID(0x01)
    CommandMessage<DeviceInfo> getDeviceInfo();

    @CommandID(0x02)
    CommandMessage<DeviceStatus> getDeviceStatus();

    /**
     * This getter and the setter below share ID 0x03, and only the setter's argument, which
     * ApiFactory turns into command data, sets them apart. The same holds for 0x04 and 0x07.
     */
    @CommandID(0x03)
    CommandMessage<StationConfig> getStationConfig();

    @CommandID(0x03)
    CommandMessage<Boolean> setStationConfig(StationConfig config);

    @CommandID(0x04)
    CommandMessage<RTKConfig> getRtkConfig();

    @CommandID(0x04)
    CommandMessage<Boolean> setRtkConfig(RTKConfig config);

    /**
     * The byte[] argument is written through ByteWriter, so an empty array leaves the command's
     * data untouched.
     */
    @CommandID(0x05)
    CommandMessage<Boolean> writeData(byte[] bytes);

    @CommandID(0x07)
    CommandMessage<RemoteStationInfo> getRemoteStationInfo();

    @CommandID(0x07)
    CommandMessage<Boolean> setRemoteStationInfo(RemoteStationInfo remoteStationInfo);

    @CommandID(0x09)
    CommandMessage<Token> requestToken(byte[] bytes);

    @CommandID(0x0d)
    CommandMessage<Boolean> setApn(APN apn);

    @CommandID(0x0f)
    CommandMessage<NetworkCardInfo> getNetworkCardInfo();

    @CommandID(0x16)
    CommandMessage<Boolean> setCloudStationConfig(CloudStationConfig cloudStationConfig);

    /**
     * Written in decimal: 21 is 0x15, and 226 below is 0xE2.
     */
    @CommandID(21)
    CommandMessage<XRTKDormancy> getDormancy();

    @CommandID(226)
    CommandMessage<Boolean> apply();

    @CommandID(0xf1)
    CommandMessage<Boolean> setFirmwareInfo(FirmwareInfo firmwareInfo);

    @CommandID(0xf0)
    CommandMessage<Boolean> notifyUpdate(UpdateNotification updateNotification);

    @CommandID(0xf2)
    CommandMessage<UpdatePackage> transferUpdatePackage(UpdatePackage updatePackage);
}
