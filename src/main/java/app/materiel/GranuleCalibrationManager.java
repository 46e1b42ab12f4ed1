/*
 * Keeps a process-wide copy of the granule calibration profiles stored on the current device, plus
 * the position of the active one, and moves them to and from the device over the current session.
 * loadCalibrationItems and loadCurrentIndex fill the two static fields. setCurrentIndex and
 * updateAllGranules send changes back. getCurrentItem combines both fields, so both loads should
 * run first for it to return the device's active profile. Each method looks up the current session
 * first and throws a NullPointerException carrying "Communication Error" when there is none.
 */
package app.materiel;

import app.protocol.fc.Command;
import app.registry.ModuleRegistry;
import app.talvevex.RugvDevice;
import app.session.core.Addressable;
import app.session.core.Session;

import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CalibrationItemInfo;
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadCalibrationIndexConfig;
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadCalibrationInfo;
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadCalibrationProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class GranuleCalibrationManager {
    public static final GranuleCalibrationManager instance = null;
    /**
     * Position of the active profile within calibrationItems. It is 0 until loadCurrentIndex runs,
     * and again whenever that read gets no result.
     */
    public static int currentIndex = 0;

    /**
     * Last profile list read from or confirmed by the device. It is replaced as a whole, and only
     * after a full read or an accepted write, so a failed request leaves the previous contents in
     * place.
     */
    public static final ArrayList<CalibrationItemInfo> calibrationItems = new ArrayList<>();

    /**
     * Reads every page into a local list first, so calibrationItems is never left half-filled.
     */
    public static final void loadCalibrationItems(final RugvDevice rugv) {
        Intrinsics.checkNotNullParameter(rugv, "rugv");
        final Addressable address = rugv.getCurrentPoint();

        final List<CalibrationItemInfo> list = new ArrayList<>();

        ModuleRegistry registry = ModuleRegistry.INSTANCE;
        Session session = ModuleRegistry.getSessionManager().getCurrentTask();
        Objects.requireNonNull(session, "Communication Error");

        CarSpreadCalibrationIndexConfig config = new CarSpreadCalibrationIndexConfig();

        CarSpreadCalibrationInfo info;

        // The profile list is paged; keep requesting until every page has been read
        int index = 0;
        // A do-while always requests page 0. PageCount is taken from each reply: with PageCount 3
        // the loop asks for pages 0, 1 and 2, and with PageCount 0 or 1 it stops after the first
        // page.
        do {
            // One config object is reused for all pages; only its Index changes between requests.
            config.Index = index;
            Command<CarSpreadCalibrationInfo> calibrationCmd = CommandManager.instance.getCarSpreadCommand().getCalibrationInfo(config);
            Intrinsics.checkNotNullExpressionValue(calibrationCmd, "CommandManager.carSpread…tionProfile(currentIndex)");
            // The reads here all use retry(2) and timeout(500), and each page's profiles are
            // appended in arrival order.
            info = (CarSpreadCalibrationInfo) session.newRequest(calibrationCmd).target(address).retry(2).timeout(500)
                    .send().getResult();

            // A missing page aborts the whole load, leaving calibrationItems unchanged.
            if (info == null) throw new RuntimeException("no result");
            list.addAll(info.SpreadCalibrationProfile);
        } while (++index < info.PageCount);

        calibrationItems.clear();
        calibrationItems.addAll(list);
    }

    /**
     * Reads the active index from the device. A null reply sets it to 0 instead of failing.
     */
    public static final void loadCurrentIndex(RugvDevice rugv) {
        Intrinsics.checkNotNullParameter(rugv, "rugv");

        ModuleRegistry registry = ModuleRegistry.INSTANCE;
        Session session = ModuleRegistry.getSessionManager().getCurrentTask();
        Objects.requireNonNull(session, "Communication Error");

        Command<CarSpreadCalibrationIndexConfig> calibrationCmd = CommandManager.instance.getCarSpreadCommand().getCalibrationIndexConfig();
        Intrinsics.checkNotNullExpressionValue(calibrationCmd, "CommandManager.carSpreadCommand.calibrationIndex");
        CarSpreadCalibrationIndexConfig calibrationIndexConfig = (CarSpreadCalibrationIndexConfig) session.newRequest(calibrationCmd).target(rugv.getCurrentPoint()).retry(2).timeout(500)
                .send().getResult();
        currentIndex = calibrationIndexConfig != null ? calibrationIndexConfig.Index : 0;
    }

    /**
     * Sends the new active index to the device but does not update currentIndex; loadCurrentIndex
     * has to run again to pick up the device's value.
     */
    public static final void setCurrentIndex(RugvDevice rugv, int index) {
        Intrinsics.checkNotNullParameter(rugv, "rugv");

        ModuleRegistry registry = ModuleRegistry.INSTANCE;
        Session session = ModuleRegistry.getSessionManager().getCurrentTask();
        Objects.requireNonNull(session, "Communication Error");

        Addressable address = rugv.getCurrentPoint();
        CarSpreadCalibrationIndexConfig config = new CarSpreadCalibrationIndexConfig();
        config.Index = index;

        Command calibrationCmd = CommandManager.instance.getCarSpreadCommand().setCalibrationIndexConfig(config);
        Intrinsics.checkNotNullExpressionValue(calibrationCmd, "CommandManager.carSpread…tCalibrationIndex(config)");

        // Unlike the reads, this request sets no retry or timeout, so the request builder's
        // defaults apply.
        Boolean br = (Boolean) session.newRequest(calibrationCmd).target(address).send().getResult();
        String message = "setCurrentGranuleIndex: " + br;

    }

    /**
     * Writes the profile list back to the device with the given granule in its slot (by Index),
     * then keeps that list as the loaded one.
     */
    public static final void updateAllGranules(RugvDevice rugv, CalibrationItemInfo granule) {
        Session session = ModuleRegistry.getSessionManager().getCurrentTask();
        Objects.requireNonNull(session, "Communication Error");

        CarSpreadCalibrationProfile profile = new CarSpreadCalibrationProfile();
        boolean found = false;
        // Keeps the stored order and puts granule in place of any item with a matching Index. For
        // example, items with Index 0, 1, 2 and a granule with Index 1 give 0, granule, 2. A
        // granule with Index 5 matches nothing and is appended, giving 0, 1, 2, granule.
        for (CalibrationItemInfo item : calibrationItems) {
            boolean same = item.Index == granule.Index;
            found |= same;
            profile.SpreadCalibrationProfile.add(same ? granule : item);
        }
        if (!found) profile.SpreadCalibrationProfile.add(granule);

        Command<Boolean> cmd = CommandManager.instance.getCarSpreadCommand().setCalibrationProfile(profile);
        Boolean ok = (Boolean) session.newRequest(cmd).target(rugv.getCurrentPoint()).retry(2).timeout(500)
                .send().getResult();
        // Anything other than an explicit true, including null, counts as failure and leaves
        // calibrationItems unchanged.
        if (!Boolean.TRUE.equals(ok)) throw new RuntimeException("set calibration profile failed");
        calibrationItems.clear();
        calibrationItems.addAll(profile.SpreadCalibrationProfile);
    }

    /**
     * Returns null when currentIndex is not below the list size, for example before any list has
     * been loaded.
     */
    public static final CalibrationItemInfo getCurrentItem() {
        return (GranuleCalibrationManager.currentIndex < GranuleCalibrationManager.calibrationItems.size()) ? GranuleCalibrationManager.calibrationItems.get(GranuleCalibrationManager.currentIndex) : null;
    }
}
