/*
 * Declares the commands sent to protocol module 25. Each method carries that module number and a
 * command ID as annotations, and gives its reply type as the type argument of Command. Setters
 * reply with Boolean and getters with a model object. Command IDs are not unique: three
 * configuration setters share ID 33. getCalibrationInfo and setCalibrationIndexConfig both take a
 * CarSpreadCalibrationIndexConfig but under different IDs, 46 and 48.
 */
package app.rover.carspread;

import app.protocol.fc.Command;
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadCalibrationConfig;
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadCalibrationIndexConfig;
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadCalibrationInfo;
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadCalibrationProfile;
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadCalibrationStatus;
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadManualConfig;
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadMotorRangeInfo;
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadStandardConfig;
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadSystemInfo;
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadSystemStatus;
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadTaskConfig;
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadTaskListConfig;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;
import com.ralranix.agri.operation.session.rover.annotations.Module;
import com.ralranix.agri.operation.session.rover.annotations.U8;

public interface CarSpreadApi {
    @Module(25)
    @CommandID(16)
    Command<CarSpreadSystemInfo> getSystemInfo();

    @Module(25)
    @CommandID(33)
    Command<Boolean> setStandardConfig(@U8 Integer eMotorID,
                                       CarSpreadStandardConfig config);

    @Module(25)
    @CommandID(33)
    Command<Boolean> setManualConfig(@U8 Integer eMotorID,
                                     CarSpreadManualConfig config);

    @Module(25)
    @CommandID(33)
    Command<Boolean> setCalibrationConfig(@U8 Integer eMotorID,
                                          CarSpreadCalibrationConfig config);

    @Module(25)
    @CommandID(34)
    Command<Boolean> setTaskConfig(CarSpreadTaskConfig config);

    @Module(25)
    @CommandID(35)
    Command<Boolean> setTaskListConfig(CarSpreadTaskListConfig config);

    @Module(25)
    @CommandID(36)
    Command<Boolean> startCalibration(@U8 Integer calibrationType);

    @Module(25)
    @CommandID(37)
    Command<CarSpreadSystemStatus> getSystemStatus();

    @Module(25)
    @CommandID(39)
    Command<CarSpreadCalibrationStatus> getCalibrationStatus();

    @Module(25)
    @CommandID(44)
    Command<CarSpreadMotorRangeInfo> getMotorRangeInfo();

    @Module(25)
    @CommandID(45)
    Command<Boolean> setCalibrationProfile(CarSpreadCalibrationProfile config);

    /**
     * Unlike the other getters here, this one sends a CarSpreadCalibrationIndexConfig payload with
     * the request.
     */
    @Module(25)
    @CommandID(46)
    Command<CarSpreadCalibrationInfo> getCalibrationInfo(
            CarSpreadCalibrationIndexConfig config);

    @Module(25)
    @CommandID(48)
    Command<Boolean> setCalibrationIndexConfig(
            CarSpreadCalibrationIndexConfig item);

    /**
     * This returns the same type that setCalibrationIndexConfig (48) sends, on the neighbouring ID
     * 49.
     */
    @Module(25)
    @CommandID(49)
    Command<CarSpreadCalibrationIndexConfig> getCalibrationIndexConfig();
}
