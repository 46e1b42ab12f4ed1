/*
 * Fetches spreading calibration data for a UAV over a session and caches it for lookup.
 * asynUpdateData runs three request stages in turn: the paged granule config list, the selected
 * calibration index, then the motor flow scope, with a groove dosage read on one hardware version.
 * After each stage it calls increase on sensor 1 on success, or decrease when the stage throws.
 * getSelectedGranule and getInvalidGranule then read the cached list and index.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav;

import app.uav.model.Uav;
import app.device.module.ModuleInfo;
import app.session.core.Session;

import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadCalibrationV2;
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadScope;

import java.util.ArrayList;

import app.info.version.Version;

public final class GranuleManager {
    /**
     * The same list object is kept for life; asynUpdateData only clears and refills it once every
     * page has arrived, so a failure part-way never leaves a partial list.
     */
    private final ArrayList<SpreadCalibrationV2.GranuleConfig> granuleList = new ArrayList<>();
    private int selectedIndex;

    public final void asynUpdateData(Session session, Uav uav) {
        try {
            ArrayList configs = new ArrayList();
            // Starting pageCount at 1 makes the loop send at least one request, and each reply
            // then sets the real count. For example, a count of 3 leads to requests for pages 0, 1
            // and 2.
            int pageCount = 1;
            int pageIndex = 0;
            // Granule configs are delivered page by page; collect every page before replacing the list.
            do {
                SpreadCalibrationV2.GranuleConfigList page = (SpreadCalibrationV2.GranuleConfigList) session.newRequest(CommandManager.instance.getSpreadCommandV2().getGranuleConfigList(pageIndex)).target(uav.getCurrentPoint()).retries(2).execute().result();
                if (page != null) {
                    // A reply for a different page index is dropped without advancing, so the same
                    // index is requested again.
                    if (pageIndex == page.getPageIndex()) {
                        configs.addAll(page.getConfigs());
                        pageCount = page.getPageCount();
                        pageIndex++;
                    }
                } else {
                    // A null reply aborts the list stage; the catch lowers sensor 1 and the cached
                    // list keeps its previous contents.
                    throw new RuntimeException("no result");
                }
            } while (pageIndex < pageCount);
            this.granuleList.clear();
            this.granuleList.addAll(configs);
            uav.getSensor(1).increase();
        } catch (Exception e) {
            uav.getSensor(1).decrease();
        }
        try {
            SpreadCalibrationV2.CalibrationIndex calibrationIndex = (SpreadCalibrationV2.CalibrationIndex) session.newRequest(CommandManager.instance.getSpreadCommandV2().getCalibrationIndex()).target(uav.getCurrentPoint()).retries(2).execute().result();
            // Returning here exits the whole method, so the scope stage is skipped and sensor 1 is
            // not changed for this stage.
            if (calibrationIndex == null) {
                return;
            }
            this.selectedIndex = calibrationIndex.getIndex();
            uav.getSensor(1).increase();
        } catch (Exception e) {
            uav.getSensor(1).decrease();
        }
        try {
            CommandManager commandManager = CommandManager.instance;
            // This request and the groove request use retries(0), unlike the two earlier stages,
            // which use 2.
            SpreadScope.Result scope = (SpreadScope.Result) session.newRequest(commandManager.getSpreadCommandV2().getScopeResult()).target(uav.getCurrentPoint()).retries(0).execute().result();
            if (scope == null) {
                return;
            }
            uav.spreadData.setMotorFlowMax(scope.getScopeMax());
            uav.spreadData.setMotorFlowMin(scope.getScopeMin());
            ModuleInfo module = uav.deviceInfo.findPointByType(25);
            // Exact equality means only hardware version 2.2.0 reads the groove dosage; other
            // versions skip it yet still count as success.
            if (module.hardwareVersion == Version.parseToLong("2.2.0")) {
                SpreadScope.Groove groove = (SpreadScope.Groove) session.newRequest(commandManager.getSpreadCommandV2().getScopeGroove()).target(uav.getCurrentPoint()).retries(0).execute().result();
                if (groove == null) {
                    // Motor flow max and min are already stored when a null groove reply returns
                    // early.
                    return;
                }
                uav.spreadData.setGrooveDosage(groove.getSingleDosage());
            }
            uav.getSensor(1).increase();
        } catch (Exception e) {
            uav.getSensor(1).decrease();
        }
    }

    /**
     * Returns the first config whose isValid is false, in list order, or null when all are valid
     * or the list is empty.
     */
    public final SpreadCalibrationV2.GranuleConfig getInvalidGranule() {
        for (SpreadCalibrationV2.GranuleConfig granuleConfig : this.granuleList) {
            if (!granuleConfig.isValid()) {
                return granuleConfig;
            }
        }
        return null;
    }

    public final int getSelectGranuleIndex() {
        return this.selectedIndex;
    }

    /**
     * Null when selectedIndex is at or past the end of the list, or when the config there is not
     * valid.
     */
    public final SpreadCalibrationV2.GranuleConfig getSelectedGranule() {
        if (this.selectedIndex < this.granuleList.size()) {
            ArrayList<SpreadCalibrationV2.GranuleConfig> list = this.granuleList;
            int index = this.selectedIndex;
            if (list.get(index).isValid()) {
                SpreadCalibrationV2.GranuleConfig granuleConfig = this.granuleList.get(index);
                return granuleConfig;
            }
        }
        return null;
    }

    /**
     * Returns the live cached list, so callers see later refills, and any change they make alters
     * the cache.
     */
    public final ArrayList<SpreadCalibrationV2.GranuleConfig> granules() {
        return this.granuleList;
    }
}
