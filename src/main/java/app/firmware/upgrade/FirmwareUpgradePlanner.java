/*
 * Builds the sorted list of firmware upgrade tasks for a connected device. getFirmwareList first
 * reads the device's modules through queryModules, turns each into one or more FirmwareQuery
 * entries and sends them all in a single queryUpdates call. A second pass over the same module
 * list then asks the repository per module through checkUpdate and addUpgradeTask, and collects
 * the non-null results. moduleInfoCache links the passes: the first pass stores cannon sub-module
 * versions read from the device, and the second pass reads them back. Every failure path ends in
 * an AppException whose code (4001 to 4004) marks the failing stage.
 */
package app.firmware.upgrade;

import android.os.Environment;

import app.common.ResUtils;
import app.devices.res.StringResources;
import app.devices.update.FirmwareUpdateInfo;
import app.devices.update.FirmwareUpdateManager;
import app.devices.update.FirmwareUpdateRepository;
import app.devices.update.RemoteFirmwareChecker;
import app.devices.update.UpdateInfoSource;
import app.info.version.Version;
import app.protocol.dls.DlsMeshEndPoint;
import app.rover.mower.model.MowerSystemInfo;
import app.session.core.Session;
import com.ralranix.agri.common.AppException;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadSystemInfo;
import com.ralranix.agri.operation.session.protocol.fc.model.ModulesResult;
import com.ralranix.agri.operation.session.protocol.fc.model.other.DLSXLinkConfigResult;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonPanTiltSystemInfo;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonSpraySystemInfo;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.v2.model.CannonSpraySystemInfoV2;
import com.ralranix.cloud.firmware.model.FirmwareQuery;
import device.module.ModuleInfo;
import session.transfer.GlConstantMapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 固件升级计划管理器, 负责获取固件列表
 */

public final class FirmwareUpgradePlanner implements UpdateInfoSource {
    /**
     * Fixed module type codes for cannon sub-modules. They serve as keys in moduleInfoCache and
     * are passed to FirmwareQuery and checkUpdate as they stand, without going through
     * GlConstantMapper.
     */
    private static final int MODULE_TYPE_CANNON_SMART_CONTROLLER = 209;
    private static final int MODULE_TYPE_CANNON_SPRAY_FAN = 248;
    private static final int MODULE_TYPE_CANNON_PANTILT_IMU = 250;
    private static final int MODULE_TYPE_CANNON_PANTILT_CONTROLLER = 241;


    /**
     * Supplies the DlsMeshEndPoint that every device request in this class targets.
     */
    public final RugvMeshEndPointHolder endpointHolder;
    /**
     * Keyed by module type. Only the type-10 branch of getFirmwareList writes to it, with put,
     * which replaces an existing entry for the same type; nothing in this class removes entries.
     */
    public final HashMap<Integer, ModuleInfo> moduleInfoCache;
    /**
     * Receives the batch query in the first pass and answers the per-module checkUpdate calls in
     * the second pass.
     */
    public final FirmwareUpdateRepository firmwareDownloader;

    public FirmwareUpgradePlanner(RugvMeshEndPointHolder endpointHolder) {
        this.endpointHolder = endpointHolder;
        this.firmwareDownloader = new FirmwareUpdateRepository();
        this.moduleInfoCache = new HashMap();
    }

    /**
     * The first pass fills fwQueryList and moduleInfoCache, and the second pass turns modules into
     * tasks. Both passes branch on the raw module type in the same way, except that type 1 has its
     * own branch only in the second pass.
     */
    @Override
    public List<FirmwareUpdateInfo> getFirmwareList() {
        try {
            // The session comes from a static field on FirmwareUpdateManager. When it is null, no
            // device request is made and the else branch throws AppException 4001.
            Session session = FirmwareUpdateManager.cloudClient;
            if (session != null) {
                ArrayList<ModuleInfo> updateTasks = new ArrayList<>();
                ArrayList<FirmwareQuery> fwQueryList = new ArrayList<>();
                ArrayList<FirmwareUpdateInfo> resultTasks = new ArrayList<>();
                try {
                    // queryModules returns at most one ModuleInfo per type, so each branch below
                    // runs at most once per type.
                    updateTasks.addAll(this.queryModules(session, this.endpointHolder));
                    for (Object obj : updateTasks) {
                        ModuleInfo currentModule = (ModuleInfo) obj;
                        int type = currentModule.type;
                        if (type != 5) {
                            if (type != 10) {
                                // Default case: the type is mapped through GlConstantMapper and
                                // sent with the module's own version string. Type 1 also lands
                                // here in this pass.
                                fwQueryList.add(new FirmwareQuery(GlConstantMapper.mapGlConstant(type), currentModule.getVersionString()));
                            } else {
                                // Type 10 is queried under 240 for the main module. Two more
                                // device requests then read sub-module versions, and each has its
                                // own catch, so a failed request only leaves its two sub-modules
                                // out of the query and the cache.
                                fwQueryList.add(new FirmwareQuery(240, currentModule.getVersionString()));
                                DlsMeshEndPoint meshEndPoint = this.endpointHolder.getDlsMeshEndPoint();
                                try {
                                    CannonSpraySystemInfoV2 result = (CannonSpraySystemInfoV2) session.newRequest(CommandManager.instance.getCannonCommandV2().getSpraySystemInfoV2()).target(meshEndPoint).retry(2).execute().getResult();
                                    if (result != null) {
                                        // Fixed positions in the reply: index 1 holds the smart
                                        // controller and index 4 holds the spray fan.
                                        CannonSpraySystemInfoV2.Module smartModule = result.modules[1];
                                        CannonSpraySystemInfoV2.Module fanModule = result.modules[4];
                                        ModuleInfo info1 = new ModuleInfo();
                                        info1.type = MODULE_TYPE_CANNON_SMART_CONTROLLER;
                                        info1.firmwareVersion = smartModule.SoftwareVersion;
                                        info1.version = smartModule.HardwareVersion;
                                        this.moduleInfoCache.put(info1.type, info1);
                                        ModuleInfo info2 = new ModuleInfo();
                                        info2.type = MODULE_TYPE_CANNON_SPRAY_FAN;
                                        info2.firmwareVersion = fanModule.SoftwareVersion;
                                        info2.version = fanModule.HardwareVersion;
                                        this.moduleInfoCache.put(info2.type, info2);
                                        // The batch query carries the formatted hardware version.
                                        // The cache keeps both the software and the hardware
                                        // version, because the second pass passes both to
                                        // checkUpdate.
                                        String versionStr1 = Version.formatFull(smartModule.HardwareVersion);
                                        fwQueryList.add(new FirmwareQuery(MODULE_TYPE_CANNON_SMART_CONTROLLER, versionStr1));
                                        String versionStr2 = Version.formatFull(fanModule.HardwareVersion);
                                        fwQueryList.add(new FirmwareQuery(MODULE_TYPE_CANNON_SPRAY_FAN, versionStr2));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    CannonPanTiltSystemInfo result = (CannonPanTiltSystemInfo) session.newRequest(CommandManager.instance.getCannonCommand().getPanTiltSystemInfo()).target(meshEndPoint).retry(2).execute().getResult();
                                    if (result != null) {
                                        // Positions 0 and 1 of leftPanTilt are read as the IMU and
                                        // the controller, in that order.
                                        CannonPanTiltSystemInfo.Module panTiltImuModule = result.leftPanTilt[0];
                                        CannonPanTiltSystemInfo.Module panTiltControllerModule = result.leftPanTilt[1];
                                        ModuleInfo info3 = new ModuleInfo();
                                        info3.type = MODULE_TYPE_CANNON_PANTILT_IMU;
                                        info3.firmwareVersion = panTiltImuModule.SoftwareVersion;
                                        info3.version = panTiltImuModule.HardwareVersion;
                                        this.moduleInfoCache.put(info3.type, info3);
                                        ModuleInfo info4 = new ModuleInfo();
                                        info4.type = MODULE_TYPE_CANNON_PANTILT_CONTROLLER;
                                        info4.firmwareVersion = panTiltControllerModule.SoftwareVersion;
                                        info4.version = panTiltControllerModule.HardwareVersion;
                                        this.moduleInfoCache.put(info4.type, info4);
                                        String versionStr3 = Version.formatFull(panTiltImuModule.HardwareVersion);
                                        fwQueryList.add(new FirmwareQuery(MODULE_TYPE_CANNON_PANTILT_IMU, versionStr3));
                                        String versionStr4 = Version.formatFull(panTiltControllerModule.HardwareVersion);
                                        fwQueryList.add(new FirmwareQuery(MODULE_TYPE_CANNON_PANTILT_CONTROLLER, versionStr4));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Type 5 is queried under 262. If the X-link config request answers, a
                            // second query under 263 is added for that link.
                            fwQueryList.add(new FirmwareQuery(262, currentModule.getVersionString()));
                            ModuleInfo xLinkModuleInfo = this.queryXLinkVersion(this.endpointHolder);
                            if (xLinkModuleInfo != null) {
                                // The packed "1.0.0" set by queryXLinkVersion is replaced with
                                // packed "2.0.0" before the version string is read for the query.
                                xLinkModuleInfo.version = app.rover.buffer.Version.parseToPacked("2.0.0");
                                fwQueryList.add(new FirmwareQuery(263, xLinkModuleInfo.getVersionString()));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception raised while reading modules becomes AppException 4002,
                    // including the RuntimeException that queryModules throws after repeated page
                    // mismatches. The resource lookup has its own guard, so a missing string
                    // yields a placeholder message and does not replace the original error.
                    e.printStackTrace();
                    String msg;
                    try {
                        msg = ResUtils.resources.getString(StringResources.devices_update_firmware_upgrade_get_device_info_fail_ugv);
                    } catch (Exception resError) {
                        resError.printStackTrace();
                        msg = "[String Error]";
                    }
                    throw new AppException(4002, msg, e);
                }
                try {
                    // One batch request covers every module. A failure here aborts before any
                    // checkUpdate call, with code 4004.
                    this.firmwareDownloader.queryUpdates(fwQueryList);
                } catch (Exception e) {
                    String msg;
                    try {
                        msg = ResUtils.resources.getString(StringResources.devices_update_firmware_upgrade_request_server_fail);
                    } catch (Exception resError) {
                        resError.printStackTrace();
                        msg = "[String Error]";
                    }
                    throw new AppException(4004, msg, e);
                }
                // Second pass: each module is checked on its own, and a null result from the
                // repository adds no task.
                for (Object obj : updateTasks) {
                    ModuleInfo currentModule = (ModuleInfo) obj;
                    int type = currentModule.type;
                    if (type != 1) {
                        if (type != 5) {
                            if (type != 10) {
                                // addUpgradeTask receives the mapped type, but it names the file
                                // after the raw module type.
                                this.addUpgradeTask(GlConstantMapper.mapGlConstant(type), currentModule, resultTasks);
                            } else {
                                // The type-10 main module goes through addUpgradeTask under 240.
                                // The four cached sub-modules follow in a fixed order, and each
                                // gets retryCount 0 and readTimeoutMs 120000 with no file name or
                                // path set here.
                                this.addUpgradeTask(240, currentModule, resultTasks);
                                try {
                                    // The lookup returns null when no earlier first-pass request
                                    // stored this sub-module, and then no task is added.
                                    ModuleInfo controllerModule = this.moduleInfoCache.get(MODULE_TYPE_CANNON_SMART_CONTROLLER);
                                    if (controllerModule != null) {
                                        FirmwareUpdateInfo updateInfo = this.firmwareDownloader.checkUpdate(MODULE_TYPE_CANNON_SMART_CONTROLLER, controllerModule.firmwareVersion, controllerModule.getHardwareVersionString(), false);
                                        if (updateInfo != null) {
                                            // The local version text is formatted from the numeric
                                            // localVersion that checkUpdate returned.
                                            String versionStr5 = Version.formatFull(updateInfo.localVersion);
                                            updateInfo.setLocalVersionText(versionStr5);
                                            updateInfo.retryPolicy.retryCount = 0;
                                            updateInfo.retryPolicy.readTimeoutMs = 120000;
                                            resultTasks.add(updateInfo);
                                        }
                                    }
                                } catch (Exception e) {
                                    // An exception in any one of the four sub-module checks aborts
                                    // the whole list with AppException 4003, even when earlier
                                    // tasks have already been added.
                                    String msg;
                                    try {
                                        msg = ResUtils.resources.getString(StringResources.devices_update_0228_258);
                                    } catch (Exception resError) {
                                        resError.printStackTrace();
                                        msg = "[String Error]";
                                    }
                                    throw new AppException(4003, msg, e);
                                }
                                try {
                                    ModuleInfo sprayFanModule = this.moduleInfoCache.get(MODULE_TYPE_CANNON_SPRAY_FAN);
                                    if (sprayFanModule != null) {
                                        FirmwareUpdateInfo updateInfo2 = this.firmwareDownloader.checkUpdate(MODULE_TYPE_CANNON_SPRAY_FAN, sprayFanModule.firmwareVersion, sprayFanModule.getHardwareVersionString(), false);
                                        if (updateInfo2 != null) {
                                            String versionStr6 = Version.formatFull(updateInfo2.localVersion);
                                            updateInfo2.setLocalVersionText(versionStr6);
                                            updateInfo2.retryPolicy.retryCount = 0;
                                            updateInfo2.retryPolicy.readTimeoutMs = 120000;
                                            resultTasks.add(updateInfo2);
                                        }
                                    }
                                } catch (Exception e) {
                                    String msg;
                                    try {
                                        msg = ResUtils.resources.getString(StringResources.devices_update_0228_258);
                                    } catch (Exception resError) {
                                        resError.printStackTrace();
                                        msg = "[String Error]";
                                    }
                                    throw new AppException(4003, msg, e);
                                }
                                try {
                                    ModuleInfo imuModule = this.moduleInfoCache.get(MODULE_TYPE_CANNON_PANTILT_IMU);
                                    if (imuModule != null) {
                                        FirmwareUpdateInfo updateInfo3 = this.firmwareDownloader.checkUpdate(MODULE_TYPE_CANNON_PANTILT_IMU, imuModule.firmwareVersion, imuModule.getHardwareVersionString(), false);
                                        if (updateInfo3 != null) {
                                            String versionStr7 = Version.formatFull(updateInfo3.localVersion);
                                            updateInfo3.setLocalVersionText(versionStr7);
                                            updateInfo3.retryPolicy.retryCount = 0;
                                            updateInfo3.retryPolicy.readTimeoutMs = 120000;
                                            resultTasks.add(updateInfo3);
                                        }
                                    }
                                } catch (Exception e) {
                                    String msg;
                                    try {
                                        msg = ResUtils.resources.getString(StringResources.devices_update_0228_258);
                                    } catch (Exception resError) {
                                        resError.printStackTrace();
                                        msg = "[String Error]";
                                    }
                                    throw new AppException(4003, msg, e);
                                }
                                try {
                                    ModuleInfo pantiltControllerModule = this.moduleInfoCache.get(MODULE_TYPE_CANNON_PANTILT_CONTROLLER);
                                    if (pantiltControllerModule != null) {
                                        FirmwareUpdateInfo updateInfo4 = this.firmwareDownloader.checkUpdate(MODULE_TYPE_CANNON_PANTILT_CONTROLLER, pantiltControllerModule.firmwareVersion, pantiltControllerModule.getHardwareVersionString(), false);
                                        if (updateInfo4 != null) {
                                            String versionStr8 = Version.formatFull(updateInfo4.localVersion);
                                            updateInfo4.setLocalVersionText(versionStr8);
                                            updateInfo4.retryPolicy.retryCount = 0;
                                            updateInfo4.retryPolicy.readTimeoutMs = 120000;
                                            resultTasks.add(updateInfo4);
                                        }
                                    }
                                } catch (Exception e) {
                                    String msg;
                                    try {
                                        msg = ResUtils.resources.getString(StringResources.devices_update_0228_258);
                                    } catch (Exception resError) {
                                        resError.printStackTrace();
                                        msg = "[String Error]";
                                    }
                                    throw new AppException(4003, msg, e);
                                }
                            }
                        } else {
                            // The type-5 main module goes through addUpgradeTask under 262. The
                            // X-link version is then read again with a new device request; the
                            // first-pass result is not reused.
                            this.addUpgradeTask(262, currentModule, resultTasks);
                            try {
                                ModuleInfo xLinkModuleInfo2 = this.queryXLinkVersion(this.endpointHolder);
                                if (xLinkModuleInfo2 != null) {
                                    xLinkModuleInfo2.version = app.rover.buffer.Version.parseToPacked("2.0.0");
                                    // Checked under 263 with the firmware version reported by the
                                    // device and the hardware string that comes from packed
                                    // "2.0.0".
                                    FirmwareUpdateInfo updateInfo5 = this.firmwareDownloader.checkUpdate(263, xLinkModuleInfo2.firmwareVersion, xLinkModuleInfo2.getHardwareVersionString(), false);
                                    if (updateInfo5 == null) {
                                        // Skips straight to the next module, so no X-link task is
                                        // added when no update exists.
                                        continue;
                                    } else {
                                        String versionStr9 = Version.formatFull(updateInfo5.localVersion);
                                        updateInfo5.setLocalVersionText(versionStr9);
                                        // This is the only task in the class that gets both the
                                        // local and the server version text. It also gets
                                        // retryCount 2.
                                        String versionStr10 = Version.formatFull(updateInfo5.serverVersion);
                                        updateInfo5.setServerVersionText(versionStr10);
                                        updateInfo5.retryPolicy.retryCount = 2;
                                        updateInfo5.retryPolicy.readTimeoutMs = 120000;
                                        resultTasks.add(updateInfo5);
                                    }
                                }
                            } catch (Exception e) {
                                String msg;
                                try {
                                    msg = ResUtils.resources.getString(StringResources.devices_update_0228_257);
                                } catch (Exception resError) {
                                    resError.printStackTrace();
                                    msg = "[String Error]";
                                }
                                throw new AppException(4003, msg, e);
                            }
                        }
                    } else {
                        // Type 1 goes to RemoteFirmwareChecker and not to the repository, using
                        // the module ID as its model name.
                        try {
                            String moduleId = currentModule.moduleId;
                            // Only a 24-character ID is used. For example,
                            // "aaaaaaaabbbbbbbbcccccccc" becomes "aaaaaaaa-bbbbbbbb-cccccccc". A
                            // null ID or any other length silently adds no task.
                            if (moduleId != null && moduleId.length() == 24) {
                                String part1 = moduleId.substring(0, 8);
                                String part2 = moduleId.substring(8, 16);
                                String part3 = moduleId.substring(16);
                                String modelName = part1 + "-" + part2 + "-" + part3;
                                // The call passes the dashed ID, a fixed model string and the
                                // module's current firmware version. A null result means there is
                                // no task.
                                FirmwareUpdateInfo remoteUpdateInfo = RemoteFirmwareChecker.fetchRemoteUpdate(modelName, "XAIRCRAFT R150-2020", currentModule.firmwareVersion);
                                if (remoteUpdateInfo != null) {
                                    String versionStr11 = Version.formatFull(remoteUpdateInfo.serverVersion);
                                    remoteUpdateInfo.setServerVersionText(versionStr11);
                                    // The file name is fixed and does not depend on the module
                                    // type. The path is built the same way as in addUpgradeTask.
                                    remoteUpdateInfo.setFileName("m1.xfw");
                                    String fileName = remoteUpdateInfo.fileName;
                                    StringBuilder sb = new StringBuilder();
                                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                                    sb.append(externalStorageDirectory.getAbsolutePath());
                                    sb.append(File.separator);
                                    sb.append("agrico");
                                    sb.append(File.separator);
                                    sb.append("firmware");
                                    sb.append(File.separator);
                                    sb.append(fileName);
                                    remoteUpdateInfo.setFilePath(sb.toString());
                                    resultTasks.add(remoteUpdateInfo);
                                }
                            }
                        } catch (Exception e) {
                            // A failure in the remote check aborts the list with the same code as
                            // a failed batch query, 4004.
                            String msg2;
                            try {
                                msg2 = ResUtils.resources.getString(StringResources.devices_update_firmware_upgrade_request_server_fail);
                            } catch (Exception resError) {
                                resError.printStackTrace();
                                msg2 = "[String Error]";
                            }
                            throw new AppException(4004, msg2, e);
                        }
                    }
                }
                // Sorted by mtKey: key 1 comes first, keys 262 and 263 come last, and the rest
                // fall in between in descending order. For example, keys [263, 5, 1, 40] become
                // [1, 40, 5, 263].
                Collections.sort(resultTasks, FirmwareTaskComparator.INSTANCE);
                return resultTasks;
            } else {
                String msg4;
                try {
                    msg4 = ResUtils.resources.getString(StringResources.devices_update_0228_267);
                } catch (Exception resError) {
                    resError.printStackTrace();
                    msg4 = "[String Error]";
                }
                // A null session stops the method before any device request.
                throw new AppException(4001, msg4);
            }
        } catch (Throwable thrown) {
            // Every Throwable, AppException included, is rethrown unchanged. sneakyThrow only lets
            // checked exceptions leave a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Asks the repository for an update under gunType. If one exists, the file is named after the
     * raw module type, so type 7 becomes "m7.fw", and the file sits in a fixed firmware folder
     * under external storage. The task gets retryCount 1 and retryDelayMs 2000. A null result adds
     * nothing.
     */
    public final void addUpgradeTask(int gunType, ModuleInfo module, ArrayList<FirmwareUpdateInfo> list) {
        FirmwareUpdateInfo updateInfo = this.firmwareDownloader.checkUpdate(gunType, module.firmwareVersion, module.getHardwareVersionString(), false);
        if (updateInfo != null) {
            updateInfo.setFileName(new StringBuilder().append('m').append(module.type).append(".fw").toString());
            String fileName = updateInfo.fileName;
            StringBuilder sb = new StringBuilder();
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            sb.append(externalStorageDirectory.getAbsolutePath());
            sb.append(File.separator);
            sb.append("agrico");
            sb.append(File.separator);
            sb.append("firmware");
            sb.append(File.separator);
            sb.append(fileName);
            updateInfo.setFilePath(sb.toString());
            updateInfo.retryPolicy.retryCount = 1;
            updateInfo.retryPolicy.retryDelayMs = 2000;
            list.add(updateInfo);
        }
    }

    /**
     * Returns a type-263 ModuleInfo that holds the reported X-link version and a packed hardware
     * version of "1.0.0". It returns null when there is no session, when there is no reply, or
     * when any exception occurs, because the catch swallows it without logging.
     */
    public final ModuleInfo queryXLinkVersion(RugvMeshEndPointHolder endpointHolder) {
        DLSXLinkConfigResult result = null;
        try {
            Session session = FirmwareUpdateManager.cloudClient;
            if (session != null) {
                DlsMeshEndPoint meshEndPoint = endpointHolder.getDlsMeshEndPoint();
                // Uses retry(2) and no explicit timeout, unlike the module queries.
                result = (DLSXLinkConfigResult) session.newRequest(CommandManager.instance.getOtherCommand().getConfigResult()).target(meshEndPoint).retry(2).execute().getResult();

            }
            if (result != null) {
                ModuleInfo info = new ModuleInfo();
                info.type = 263;
                info.firmwareVersion = result.Version;
                info.version = app.rover.buffer.Version.parseToPacked("1.0.0");
                return info;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Builds the module list from up to four device requests: the paged module list first, then
     * mower and car-spread system info, each merged by type so that the first module seen for a
     * type wins. Only a null module-list reply or repeated page mismatches end it early. The
     * mower, car-spread and cannon requests are each caught and printed.
     */
    public final ArrayList<ModuleInfo> queryModules(Session session, RugvMeshEndPointHolder endpointHolder) {
        ArrayList<ModuleInfo> uniqueModules = new ArrayList<>();
        // currentPage is the page being requested, pageCount comes from the latest matching reply,
        // and retryCount counts consecutive replies whose page index did not match.
        int currentPage = 0;
        int pageCount = 0;
        int retryCount = 0;
        do {
            // Each page request uses a 500 ms timeout and retry(4).
            ModulesResult modulesResult = (ModulesResult) session.newRequest(CommandManager.instance.getFcCommand().getModules(currentPage)).target(endpointHolder.getDlsMeshEndPoint()).timeout(500L).retry(4).execute().getResult();
            if (modulesResult == null) {
                // A null reply returns an empty list. This discards the pages already gathered and
                // skips the mower, car-spread and cannon requests.
                return new ArrayList<>();
            }
            // A reply for a different page is not used, and the same page is requested again. The
            // 11th mismatch in a row throws, because nextRetryCount reaches 11.
            if (currentPage != modulesResult.pageIndex) {
                int nextRetryCount = retryCount + 1;
                if (nextRetryCount > 10) {
                    throw new RuntimeException("get module info, no stability");
                }
                retryCount = nextRetryCount;
            } else {
                // A module whose type is already in the list is dropped, so duplicates across
                // pages keep their first entry.
                for (ModulesResult.ModuleInfo moduleInfo : modulesResult.modules) {
                    ModuleInfo current = new ModuleInfo();
                    current.setModuleIdFromBytes(moduleInfo.id);
                    current.index = moduleInfo.index;
                    current.port = moduleInfo.port;
                    current.type = moduleInfo.type;
                    current.firmwareVersion = moduleInfo.firmwareVersion;
                    current.version = moduleInfo.hardwareVersion;
                    current.status = moduleInfo.status;
                    Object found = null;
                    Iterator<ModuleInfo> iterator = uniqueModules.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        if (((ModuleInfo) next).type == current.type) {
                            found = next;
                            break;
                        }
                    }
                    if (found == null) {
                        uniqueModules.add(current);
                    }
                }
                // A matching page moves on to the next page and clears the mismatch count.
                pageCount = modulesResult.pageCount;
                currentPage++;
                retryCount = 0;
            }
        } while ((currentPage == 0 && retryCount > 0) || (currentPage < pageCount && pageCount > 0 && pageCount <= 10));
        try {
            // A single attempt with a 500 ms timeout and no retry. Any failure is printed and the
            // list is kept as it is.
            MowerSystemInfo mowerSystemInfo = (MowerSystemInfo) session.newRequest(CommandManager.instance.getMowerCommand().getSystemInfo()).target(endpointHolder.getDlsMeshEndPoint()).timeout(500L).execute().getResult();
            if (mowerSystemInfo != null) {
                MowerSystemInfo.MowerModuleInfo[] mowerModules = mowerSystemInfo.modules;
                // Element 0 is always skipped. With 4 elements, indices 1 to 3 are read, and each
                // is added only if its type is new.
                if (mowerModules.length > 1) {
                    int i = 1;
                    // index 0 is skipped, the rest are read up to the last element
                    int size = mowerModules.length - 1;
                    if (1 <= size) {
                        while (true) {
                            ModuleInfo current2 = new ModuleInfo();
                            MowerSystemInfo.MowerModuleInfo mowerModuleInfo = mowerSystemInfo.modules[i];
                            // The serial ID becomes the module ID as lowercase hex. A null serial
                            // gives an empty string.
                            current2.moduleId = bytesToHex(mowerModuleInfo.serialId);
                            current2.type = mowerModuleInfo.type;
                            current2.version = mowerModuleInfo.hardwareVersion;
                            current2.firmwareVersion = mowerModuleInfo.softwareVersion;
                            Object found = null;
                            Iterator<ModuleInfo> iterator = uniqueModules.iterator();
                            while (iterator.hasNext()) {
                                Object next = iterator.next();
                                if (((ModuleInfo) next).type == mowerModuleInfo.type) {
                                    found = next;
                                    break;
                                }
                            }
                            if (found == null) {
                                uniqueModules.add(current2);
                            }
                            if (i == size) {
                                break;
                            }
                            i++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // All car-spread modules from index 1 on are folded into a single ModuleInfo.
            CarSpreadSystemInfo carSpreadSystemInfo = (CarSpreadSystemInfo) session.newRequest(CommandManager.instance.getCarSpreadCommand().getSystemInfo()).target(endpointHolder.getDlsMeshEndPoint()).timeout(500L).execute().getResult();
            if (carSpreadSystemInfo != null) {
                CarSpreadSystemInfo.Module[] spreadModules = carSpreadSystemInfo.modules;
                if (spreadModules.length > 1) {
                    // The ID, type and hardware version end up taken from the last element. The
                    // firmware version becomes the lowest software version among them. For
                    // example, software versions [x, 5, 3, 7] give 3, with the type of the element
                    // at index 3.
                    ModuleInfo sm = new ModuleInfo();
                    long minVersion = carSpreadSystemInfo.modules[1].SoftwareVersion;
                    for (int i = 1; i < spreadModules.length; i++) {
                        CarSpreadSystemInfo.Module module = carSpreadSystemInfo.modules[i];
                        sm.moduleId = bytesToHex(module.ID);
                        sm.type = module.Type;
                        sm.version = module.HardwareVersion;
                        long item = module.SoftwareVersion;
                        sm.firmwareVersion = item;
                        if (minVersion > item) {
                            minVersion = item;
                        }
                    }
                    Object found = null;
                    for (Object next : uniqueModules) {
                        if (((ModuleInfo) next).type == sm.type) {
                            found = next;
                            break;
                        }
                    }
                    // The folded entry is added only if its type is new. The minimum is written
                    // only at this point, because the loop leaves the last element's version in
                    // firmwareVersion.
                    if (found == null) {
                        sm.firmwareVersion = minVersion;
                        uniqueModules.add(sm);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Requested with a 500 ms timeout and retry(5). Any failure is printed and ignored.
            CannonSpraySystemInfo cannonSpraySystemInfo = (CannonSpraySystemInfo) session.newRequest(CommandManager.instance.getCannonCommand().getSpraySystemInfo()).target(endpointHolder.getDlsMeshEndPoint()).timeout(500L).retry(5).execute().getResult();
            if (cannonSpraySystemInfo != null) {
                CannonSpraySystemInfo.Module[] cannonModules = cannonSpraySystemInfo.modules;
                for (CannonSpraySystemInfo.Module module : cannonModules) {
                    byte[] idBytes = module.ID;
                    StringBuilder sb = new StringBuilder();
                    for (byte b : idBytes) {
                        String temp = Integer.toHexString(b & 255);
                        if (temp.length() < 2) {
                            sb.append("0");
                            sb.append(temp);
                        } else {
                            sb.append(temp);
                        }
                    }
                    String id = sb.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        uniqueModules.size();
        Iterator<ModuleInfo> moduleIterator = uniqueModules.iterator();
        while (moduleIterator.hasNext()) {
            String element = "module: " + moduleIterator.next();
        }
        return uniqueModules;
    }

    /**
     * Converts each byte to two lowercase hex digits. For example, {0x0A, (byte) 0xFF} gives
     * "0aff", and null gives an empty string.
     */
    public final String bytesToHex(byte[] buffer) {
        if (buffer == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : buffer) {
            // Masking with 255 stops sign extension. Without it, byte -1 would print as "ffffffff"
            // instead of "ff".
            String temp = Integer.toHexString(b & 255);
            // Single-digit results such as "a" get a leading zero, which keeps every byte at two
            // characters.
            if (temp.length() < 2) {
                sb.append("0");
                sb.append(temp);
            } else {
                sb.append(temp);
            }
        }
        String hex = sb.toString();
        return hex;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast does no check and the original throwable is thrown
        // as it is. The RuntimeException return type lets callers write "throw sneakyThrow(...)",
        // which ends the method as far as the compiler can tell.
        throw (T) thrown;
    }
}
