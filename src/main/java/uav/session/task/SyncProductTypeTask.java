/*
 * Reads the flight controller configuration, caches it in the uav's config status and compares its
 * product type with the type derived from the serial number. Only on a mismatch does it write the
 * whole configuration back with the corrected type and push that type to the four power units. A
 * failed read gives an AppException with code -1 and a failed write gives code -2, while a failed
 * power unit write is only reported as progress. It always ends with TRUE after polling the power
 * status, whether or not that settled.
 */
package uav.session.task;

import app.common.ResUtils;
import com.ralranix.agri.common.AppException;
import app.command.buffer.SingleByteCommand;
import app.session.core.Addressable;
import app.session.core.Session;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import app.protocol.fc.Command;
import app.protocol.fc.XLinkCommands;
import com.ralranix.agri.operation.session.protocol.fc.model.FCConfig2Data;
import com.ralranix.agri.operation.session.protocol.fc.model.SetFCConfig2Data;
import app.uav.resource.StringResources;
import app.geo.coordinates.task.BaseTask;
import com.ralranix.agri.operation.uav.p.base.exception.FailureException;
import com.ralranix.agri.operation.uav.p.base.model.uav.UavModelUtil;
import uav.session.helper.SessionHelper;
import app.uav.model.Uav;

import java.util.Objects;

/**
 * Checks a P-series aircraft's flight controller product type against its serial number. If they
 * disagree, it rewrites the type, then waits for the power status to settle. Progress codes are 1
 * and -1 for each power unit written, and 3 when polling begins.
 */
public final class SyncProductTypeTask extends BaseTask {
    public final Uav uav;
    /**
     * Passed as the AppException code when reading the configuration fails; setConfigErrorCode,
     * -2, plays the same role when writing it fails.
     */
    public final int fcConfigErrorCode;
    public final int setConfigErrorCode;

    public SyncProductTypeTask(Uav uav) {
        super();
        this.uav = uav;
        fcConfigErrorCode = -1;
        setConfigErrorCode = -2;
    }

    @Override
    public Object computeResult() {
        try {
            String errorText = "[String Error]";
            String sn = uav.getSn();
            UavModelUtil util = UavModelUtil.INSTANCE;
            if (!util.isSeriesP(sn)) {
                // Any other serial stops the task with a plain RuntimeException before a session
                // is looked up.
                throw new RuntimeException("uav sn is not p model");
            }
            Session session = SessionHelper.currentSession();
            Objects.requireNonNull(session, "session");
            Addressable endpoint = uav.getCurrentPoint();
            Objects.requireNonNull(endpoint, "endpoint");
            CommandManager commandManager;
            FCConfig2Data config2Data;
            try {
                commandManager = CommandManager.instance;
                Command<FCConfig2Data> config2 = commandManager.getFcCommand().getConfig2(new FCConfig2Data());
                config2Data = (FCConfig2Data) session.newRequest(config2).to(endpoint).send().get();
                // A null reply is turned into an exception so that it gets the same -1
                // AppException as a transport error.
                if (config2Data == null) {
                    throw new NullPointerException("fc config is null");
                }
            } catch (Exception e) {
                int code = fcConfigErrorCode;
                int resId = StringResources.p_uav_0228_109;
                try {
                    errorText = ResUtils.resources.getString(resId);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                throw new AppException(code, errorText, e);
            }
            // The cache receives the configuration as read, before the product type is compared or
            // changed.
            uav.getFcConfigStatus().update(config2Data);
            if (!util.isMatchModelAndProduct(sn, config2Data.ProductType)) {
                config2Data.ProductType = util.getProductType(sn);
                // Every field is copied from the read configuration, so only ProductType differs
                // from what was read and the other settings are written back unchanged.
                SetFCConfig2Data setFCConfig2Data = new SetFCConfig2Data();
                setFCConfig2Data.RollGain = config2Data.RollGain;
                setFCConfig2Data.PitchGain = config2Data.PitchGain;
                setFCConfig2Data.YawGain = config2Data.YawGain;
                setFCConfig2Data.HeightGain = config2Data.HeightGain;
                setFCConfig2Data.AircraftType = config2Data.AircraftType;
                setFCConfig2Data.SafetyType = config2Data.SafetyType;
                setFCConfig2Data.SafetyHeight = config2Data.SafetyHeight;
                setFCConfig2Data.ESCType = config2Data.ESCType;
                setFCConfig2Data.SafeVoltageL1 = config2Data.SafeVoltageL1;
                setFCConfig2Data.SafeVoltageL2 = config2Data.SafeVoltageL2;
                setFCConfig2Data.HasError = config2Data.HasError;
                setFCConfig2Data.ProductType = config2Data.ProductType;
                setFCConfig2Data.BatterySeries = config2Data.BatterySeries;
                setFCConfig2Data.StickMode = config2Data.StickMode;
                setFCConfig2Data.IMUPositionX = config2Data.IMUPositionX;
                setFCConfig2Data.IMUPositionY = config2Data.IMUPositionY;
                setFCConfig2Data.IMUPositionZ = config2Data.IMUPositionZ;
                setFCConfig2Data.GPSPositionX = config2Data.GPSPositionX;
                setFCConfig2Data.GPSPositionY = config2Data.GPSPositionY;
                setFCConfig2Data.GPSPositionZ = config2Data.GPSPositionZ;
                try {
                    Command<Boolean> fCConfig2 = commandManager.getFcCommand().setConfig2(setFCConfig2Data);
                    Boolean accepted = (Boolean) session.newRequest(fCConfig2).to(endpoint).send().get();
                    // Null or FALSE counts as a rejection; the FailureException is caught below
                    // and becomes the -2 AppException, so no power unit is written.
                    if (accepted == null || !accepted) {
                        throw new FailureException(null, 0, 3, null);
                    }
                } catch (Exception e) {
                    int code = setConfigErrorCode;
                    int resId = StringResources.p_uav_0228_108;
                    try {
                        errorText = ResUtils.resources.getString(resId);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    throw new AppException(code, errorText, e);
                }
                int attempt;
                // Sends the product type to the power units M1 to M4, as attempts 1 to 4. A failed attempt is
                // reported as progress with its exception and does not end the task.
                for (int index = 0; index <= 3; index = attempt) {
                    XLinkCommands otherCommand = CommandManager.instance.getOtherCommand();
                    int productType = config2Data.ProductType;
                    // A new command is built on each attempt, and its moduleIndex and commandId
                    // are set below.
                    Command command = otherCommand.setLinkParam(new SingleByteCommand(productType));
                    attempt = index + 1;
                    // the address byte carries the module type and the attempt number, the
                    // power unit M1 to M4 that the command goes to
                    int sequence = command.moduleIndex = Math.max(attempt, 0);
                    // With module 19 on attempt 3, this gives (19 << 3) + 3 = 155.
                    command.commandId = (command.version << 3) + sequence;
                    try {
                        Boolean accepted = (Boolean) session.newRequest(command).to(endpoint).send().get();
                        if (accepted == null || !accepted) {
                            throw new FailureException(null, 0, 3, null);
                        }
                        // Progress carries index, 0 to 3, while the command's moduleIndex is
                        // attempt, 1 to 4, so progress index 0 belongs to the unit addressed as 1.
                        progressSubject.onNext(new TaskProgress(1, index, null));
                    } catch (Exception e) {
                        progressSubject.onNext(new TaskProgress(-1, index, e));
                    }
                }
            }
            // Reached whether or not the type was rewritten, so polling always runs.
            uav.getPowerStatus().invalidate();
            progressSubject.onNext(new TaskProgress(3, 0, null));
            // waits up to ten polls until no power status reads 10
            int remaining = 10;
            boolean ready = false;
            while (true) {
                short[] status = uav.getPowerStatus().getStatus();
                // A status shorter than four entries leaves ready as it was: false unless an
                // earlier poll found all four entries clear of 10.
                if (status.length >= 4) {
                    ready = status[0] != 10 && status[1] != 10 && status[2] != 10 && status[3] != 10;
                }
                // Trace: remaining starts at 10 and drops before each 500 ms sleep. A status that
                // never clears gives ten reads and about 5 s before returning, and a status that
                // is clear on the first read returns after one sleep.
                remaining--;
                try {
                    Thread.sleep(500L);
                    if (!ready && remaining > 0) {
                        continue;
                    }
                } catch (InterruptedException e) {
                    // An interrupt is printed and the task then returns TRUE at once.
                    e.printStackTrace();
                }
                // TRUE is returned whether polling ended ready or ran out, so the result does not
                // say that the units settled.
                return Boolean.TRUE;
            }
        } catch (Throwable thrown) {
            // The AppException values and the plain RuntimeException pass through here unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
