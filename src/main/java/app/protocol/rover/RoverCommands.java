/*
 * Declares the rover calls and their command ids, several of which share one id. Id 54 serves
 * battery, motor, sound, light, break point and fuse box, 67 serves the task and WP messages, and
 * 66 serves the two task-status subscriptions, so within a shared id only the parameter and result
 * types differ. None carries @Module, @ToFrom or @NoResponse, so RoverCommandFactory sets only
 * errorCode and flagBits from these ids and leaves commandId and responseFlag at the defaults in
 * Command.
 */
package app.protocol.rover;

import com.ralranix.agri.operation.session.protocol.rover.model.BatteryInfo;
import com.ralranix.agri.operation.session.protocol.rover.model.BreakPointInfo;
import com.ralranix.agri.operation.session.protocol.rover.model.FuseBoxInfo;
import com.ralranix.agri.operation.session.protocol.rover.model.MakeLight;
import com.ralranix.agri.operation.session.protocol.rover.model.MakeSound;
import com.ralranix.agri.operation.session.protocol.rover.model.MotorInfo;
import com.ralranix.agri.operation.session.protocol.rover.model.TaskControl;
import com.ralranix.agri.operation.session.protocol.rover.model.TaskInfo;
import com.ralranix.agri.operation.session.protocol.rover.model.TaskStatus;
import com.ralranix.agri.operation.session.protocol.rover.model.WPInfo;
import com.ralranix.agri.operation.session.protocol.rover.model.WPTaskInfo;
import com.ralranix.agri.operation.session.protocol.rover.model.WPTaskReply;
import com.ralranix.agri.operation.session.protocol.rover.model.subscribe.SubTaskStatus;
import com.ralranix.agri.operation.session.protocol.rover.model.subscribe.SubTaskStatus2;
import com.ralranix.agri.operation.session.rover.annotations.CommandID;

import app.protocol.fc.Command;

public interface RoverCommands {

    @CommandID(54)
    Command<BatteryInfo> queryBattery(BatteryInfo param);

    @CommandID(54)
    Command<MotorInfo> setMotorInfo(MotorInfo param);

    @CommandID(67)
    Command<WPTaskReply> sendTaskInfo(TaskInfo param);

    @CommandID(67)
    Command<WPTaskReply> sendWpInfo(WPInfo param);

    @CommandID(67)
    Command<WPTaskReply> sendWpTaskInfo(WPTaskInfo param);

    @CommandID(67)
    Command<WPTaskReply> sendTaskControl(TaskControl param);

    /**
     * Unlike the other id-67 calls, the reply here is TaskStatus rather than WPTaskReply.
     */
    @CommandID(67)
    Command<TaskStatus> sendTaskStatus(TaskStatus param);

    /**
     * Id 66 is 0x42; both subscriptions return the same type they take as argument.
     */
    @CommandID(66)
    Command<SubTaskStatus> subscribeSubTaskStatus(SubTaskStatus subTaskStatus);

    @CommandID(54)
    Command<MakeSound> makeSound(MakeSound param);

    @CommandID(54)
    Command<MakeLight> makeLight(MakeLight param);

    @CommandID(66)
    Command<SubTaskStatus2> subscribeSubTaskStatus2(SubTaskStatus2 status2);


    @CommandID(54)
    Command<BreakPointInfo> setBreakPoint(BreakPointInfo breakPointInfo);

    @CommandID(54)
    Command<FuseBoxInfo> setFuseBox(FuseBoxInfo fuseBoxInfo);
}
