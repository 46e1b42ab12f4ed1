/*
 * Prepares a connected aircraft for takeoff by sending up to four flight controller requests in a
 * fixed order over the current session: the switch value, the obstacle-avoid flag, the obstacle
 * sensing parameters and finally the pair command. The public fields must be set before fetchData
 * runs, and xsenseProfileMode both picks the switch value and selects the sensing profile. Each
 * request waits up to 5 for its reply. The first request that fails or is not answered TRUE stops
 * the sequence with a RuntimeException carrying that step's own localized message, and success
 * returns 1.
 */
package uav.session.task;

import app.common.ResUtils;
import app.session.core.Addressable;
import app.session.core.Session;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import app.protocol.fc.Command;
import app.protocol.fc.FlightControllerCommands;
import app.protocol.fc.XSenseCommands;
import com.ralranix.agri.operation.session.protocol.fc.model.SetSwitchesData;
import com.ralranix.agri.operation.session.protocol.fc.model.SetXSenseObstacleAvoidData;
import com.ralranix.agri.operation.session.protocol.fc.model.xsense.SetParamsInfoData;
import app.uav.resource.StringResources;
import app.geo.coordinates.profile.ProfileResolver;
import app.geo.coordinates.task.ResultTask;
import com.ralranix.agri.operation.uav.p.base.exception.FailureException;
import com.ralranix.agri.operation.uav.p.base.model.uav.XSenseProfile;
import uav.session.helper.SessionHelper;
import app.uav.model.Uav;

public final class ConfigureTakeoffTask extends ResultTask {
    public Uav uav;
    public boolean switchOn;
    public boolean xsenseObstacleAvoid;
    /**
     * Default mode 2 has no branch of its own in the switch mapping, so it sends the fallback
     * value 10 when switchOn is set.
     */
    public int xsenseProfileMode = 2;

    @Override
    public Object fetchData() {
        String string = "[String Error]";
        Session session = SessionHelper.currentSession();
        // Stays -1 when there is no session, no uav or no current endpoint; in those cases no
        // request is sent and nothing is thrown.
        Integer result = -1;
        if (session != null) {
            Uav uav = this.uav;
            if (uav != null) {
                Addressable endpoint = uav.getCurrentPoint();
                if (endpoint != null) {
                    CommandManager commandManager;
                    try {
                        // Worked examples: switchOn false sends 0 whatever the mode; switchOn true
                        // sends 6 for mode 1, 18 for mode 3 and 130 for mode 4, and keeps 10 for
                        // mode 2 or any other mode.
                        int switches = 10;
                        if (switchOn) {
                            int mode = xsenseProfileMode;
                            if (mode == 1) {
                                switches = 6;
                            } else if (mode == 3) {
                                switches = 18;
                            } else if (mode == 4) {
                                switches = 130;
                            }
                        } else {
                            switches = 0;
                        }
                        // commandManager is first assigned inside this try; later steps can use it
                        // because the catch below always throws, so they run only after it was
                        // set.
                        commandManager = CommandManager.instance;
                        Command<Boolean> command = commandManager.getFcCommand().setSwitches(new SetSwitchesData(switches));
                        Boolean accepted = (Boolean) session.newRequest(command).to(endpoint).timeout(5).send().get();
                        // A null reply counts as a rejection, and the FailureException is caught
                        // just below, so a rejection and a transport error both end as the same
                        // RuntimeException.
                        if (accepted == null || !accepted) {
                            throw new FailureException(null, 0, 3, null);
                        }
                    } catch (Exception e) {
                        int resId = StringResources.p_uav_op_takeoff_error1;
                        try {
                            // If the resource lookup fails the message stays "[String Error]"; the
                            // original cause is kept on the thrown exception either way.
                            string = ResUtils.resources.getString(resId);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        throw new RuntimeException(string, e);
                    }
                    try {
                        FlightControllerCommands fcCommands = commandManager.getFcCommand();
                        boolean avoid = xsenseObstacleAvoid;
                        // Sent whether avoidance is being turned on or off, so once this step
                        // succeeds the aircraft's flag matches xsenseObstacleAvoid.
                        Command<Boolean> command = fcCommands.setObstacleAvoid(new SetXSenseObstacleAvoidData(avoid));
                        Boolean accepted = (Boolean) session.newRequest(command).to(endpoint).timeout(5).send().get();
                        if (accepted == null || !accepted) {
                            throw new FailureException(null, 0, 3, null);
                        }
                    } catch (Exception e) {
                        int resId = StringResources.p_uav_op_takeoff_error2;
                        try {
                            string = ResUtils.resources.getString(resId);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        throw new RuntimeException(string, e);
                    }
                    try {
                        // This step sends nothing when avoidance is off or the device info has no
                        // point of type 21, and it then counts as passed.
                        if (xsenseObstacleAvoid) {
                            Uav current = this.uav;
                            if (current != null && current.deviceInfo.hasPointOfType(21)) {
                                // With switchOn false the profile is resolved for mode 0 instead
                                // of xsenseProfileMode, matching the 0 switch value sent in the
                                // first step.
                                XSenseProfile profile = ProfileResolver.resolve(current, switchOn ? xsenseProfileMode : 0);
                                XSenseCommands xsenseCommands = commandManager.getXSenseCommand();
                                SetParamsInfoData data = new SetParamsInfoData();
                                // The six profile values are chained into one SetParamsInfoData
                                // and sent as a single request.
                                Command<Boolean> paramsInfo = xsenseCommands.setParamsInfo(data.setSearch_width(profile.getSearchWidth())
                                        .setView_angle(profile.getViewAngle()).setUpper_bound(profile.getUpperBound())
                                        .setLower_bound(profile.getLowerBound())
                                        .setPoint_weight(profile.getPointWeight())
                                        .setDamping_factor(profile.getDampingFactor()));
                                Boolean accepted = (Boolean) session.newRequest(paramsInfo).to(endpoint).timeout(5).send().get();
                                if (accepted == null || !accepted) {
                                    throw new FailureException(null, 0, 3, null);
                                }
                            }
                        }
                    } catch (Exception e) {
                        int resId = StringResources.p_uav_op_takeoff_error4;
                        try {
                            string = ResUtils.resources.getString(resId);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        throw new RuntimeException(string, e);
                    }
                    try {
                        // sends task command 1 to the flight controller
                        Command<Boolean> pair = commandManager.getFcCommand().setPair(1, 0);
                        Boolean accepted = (Boolean) session.newRequest(pair).to(endpoint).timeout(5).send().get();
                        if (accepted == null || !accepted) {
                            throw new FailureException(null, 0, 3, null);
                        }
                    } catch (Exception e) {
                        int resId = StringResources.p_uav_op_takeoff_error3;
                        try {
                            string = ResUtils.resources.getString(resId);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        throw new RuntimeException(string, e);
                    }
                    // Reached only after every step passed or was skipped as above.
                    result = 1;
                }
            }
        }
        return result;
    }
}
