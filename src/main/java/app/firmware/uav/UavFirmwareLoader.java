/*
 * Builds the list of firmware updates available for a UAV's modules. getFirmwareList reads the
 * module list through fetchModules and turns each module into one or more FirmwareQuery entries,
 * with extra entries for the DLS link and radar when the type is 5. It sends them as one batch
 * through the repository's queryUpdates, then walks the same modules again, asking checkUpdate or
 * RemoteFirmwareChecker for each and collecting non-null results. Every device request goes
 * through the static FirmwareUpdateManager.cloudClient session to the endpoint held by the
 * UavContext, which must be assigned first. Failures become AppException codes 4001 to 4004,
 * rethrown unchecked through sneakyThrow.
 */
package app.firmware.uav;

import android.os.Environment;

import app.session.core.Session;
import app.devices.update.FirmwareUpdateInfo;
import app.devices.update.FirmwareUpdateManager;
import app.devices.update.FirmwareUpdateRepository;
import app.devices.update.RemoteFirmwareChecker;
import app.devices.update.UpdateInfoSource;
import app.devices.res.StringResources;
import app.common.ResUtils;
import app.info.version.Version;
import app.protocol.dls.DlsMeshEndPoint;
import app.protocol.fc.Command;
import device.module.ModuleInfo;

import com.ralranix.agri.common.AppException;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.ModulesResult;
import com.ralranix.agri.operation.session.protocol.fc.model.hdls.HDLS2RadarModuleInfo;
import com.ralranix.agri.operation.session.protocol.fc.model.other.DLSXLinkConfigResult;
import com.ralranix.cloud.firmware.model.FirmwareQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.ralranix.agri.operation.session.protocol.fc.model.RawData;

/**
 * Provides update information for all UAV firmware.
 */
public final class UavFirmwareLoader implements UpdateInfoSource {
    /**
     * Its endpoint is the target of every device request made here; getDlsMeshEndPoint throws if
     * the endpoint was never assigned.
     */
    public final UavContext uavContext;
    /**
     * A new repository for each loader; queryUpdates receives the batch of queries, and
     * checkUpdate returns an update per key or null when there is none.
     */
    public final FirmwareUpdateRepository downloader;
    
    public UavFirmwareLoader(UavContext uavContext) {
        this.uavContext = uavContext;
        this.downloader = new FirmwareUpdateRepository();
    }
    
    /**
     * Returns the updates sorted for install order. It throws code 4001 with no session, 4002 when
     * modules cannot be read or queries built, 4004 when the batch query or the remote check
     * fails, and 4003 when the DLS link check fails.
     */
    @Override
    public List<FirmwareUpdateInfo> getFirmwareList() {
        // AppException is thrown without being declared by the interface
        try {
            UavContext uav = this.uavContext;
            // Shared static session, read once here; the helper methods read it again on their
            // own.
            Session session = FirmwareUpdateManager.cloudClient;
            // Fallback text kept when a resource lookup fails, so each AppException still carries
            // a message.
            String string = "[String Error]";
            
            if (session == null) {
                int resId = StringResources.devices_update_0228_267;
                try {
                    string = ResUtils.resources.getString(resId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                throw new AppException(4001, string);
            }
            
            // modules is filled once and read by both passes; queries feeds the batch lookup;
            // updates is the returned list.
            ArrayList<ModuleInfo> modules = new ArrayList();
            ArrayList<FirmwareQuery> queries = new ArrayList();
            ArrayList<FirmwareUpdateInfo> updates = new ArrayList();
            try {
                // fetchModules keeps only the first module of each type, so each type yields one
                // set of queries.
                modules.addAll(fetchModules(session, uav));
                for (ModuleInfo module : modules) {
                    int type = module.type;
                    if (type == 5) {
                        // Type 5 modules whose packed version is at or above 5.0.0 use key 260,
                        // key 259 for the link and the radar query; older ones use key 5 and key
                        // 257 for the link.
                        if (module.version >= Version.parseToLong("5.0.0")) {
                            queries.add(new FirmwareQuery(260, module.getVersionString()));
                            
                            // Null when there is no session, no link reply or the request fails,
                            // and then no link query is added.
                            ModuleInfo dlsInfo = this.queryDlsXLinkConfig(this.uavContext);
                            if (dlsInfo != null) {
                                // Replaces the packed 1.0.0 set by queryDlsXLinkConfig with 2.0.0
                                // before the version string is read.
                                dlsInfo.version = app.rover.buffer.Version.parseToPacked("2.0.0");
                                queries.add(new FirmwareQuery(259, dlsInfo.getVersionString()));
                            }
                            // Adds a key 177 query only if the radar request succeeds; its
                            // failures are printed, not raised.
                            addRadarModuleQuery(queries);
                        } else {
                            queries.add(new FirmwareQuery(5, module.getVersionString()));
                            
                            ModuleInfo dlsInfo = this.queryDlsXLinkConfig(this.uavContext);
                            if (dlsInfo != null) {
                                dlsInfo.version = app.rover.buffer.Version.parseToPacked("1.0.0");
                                queries.add(new FirmwareQuery(257, dlsInfo.getVersionString()));
                            }
                        }
                    } else {
                        // Maps module type to lookup key: most types keep their number, 19 becomes
                        // 20, 25 becomes 290, and any other type falls to 0.
                        int typeKey = 0;
                        switch (type) {
                            case 1:
                                typeKey = 1;
                                break;
                            case 3:
                                typeKey = 3;
                                break;
                            case 5:
                                typeKey = 5;
                                break;
                            case 10:
                                typeKey = 10;
                                break;
                            case 11:
                                typeKey = 11;
                                break;
                            case 12:
                                typeKey = 12;
                                break;
                            case 14:
                                typeKey = 14;
                                break;
                            case 16:
                                typeKey = 16;
                                break;
                            case 17:
                                typeKey = 17;
                                break;
                            case 18:
                                typeKey = 18;
                                break;
                            case 19:
                                typeKey = 20;
                                break;
                            case 21:
                                typeKey = 21;
                                break;
                            case 22:
                                typeKey = 22;
                                break;
                            case 23:
                                typeKey = 23;
                                break;
                            case 25:
                                typeKey = 290;
                                break;
                            default:
                                typeKey = 0;
                                break;
                        }
                        queries.add(new FirmwareQuery(typeKey, module.getVersionString()));
                    }
                }
            } catch (Exception e) {
                // Any failure while reading modules or building queries, including an unset
                // endpoint, becomes code 4002 with the original as cause.
                e.printStackTrace();
                int resId = StringResources.devices_update_firmware_upgrade_get_device_info_fail;
                string = "[String Error]";
                try {
                    string = ResUtils.resources.getString(resId);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                throw new AppException(4002, string, e);
            }
            
            try {
                // The batch query runs before any checkUpdate call in the second pass.
                this.downloader.queryUpdates(queries);
            } catch (Exception e3) {
                int resId = StringResources.devices_update_firmware_upgrade_request_server_fail;
                string = "[String Error]";
                try {
                    string = ResUtils.resources.getString(resId);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                throw new AppException(4004, string, e3);
            }
            
            // The second pass walks the same modules and adds zero or more update entries for
            // each.
            for (ModuleInfo module : modules) {
                int type = module.type;
                // Type 1 is checked through RemoteFirmwareChecker instead of the repository, and
                // only when its id is exactly 24 characters; other ids are skipped without error.
                if (type == 1) {
                    try {
                        String moduleId = module.moduleId;
                        if (moduleId != null) {
                            if (moduleId.length() == 24) {
                                String str2 = moduleId.substring(0, 8);
                                String str3 = moduleId.substring(8, 16);
                                String str4 = moduleId.substring(16);
                                // Splits the id 8-8-8 with dashes, e.g. "AAAAAAAABBBBBBBBCCCCCCCC"
                                // gives "AAAAAAAA-BBBBBBBB-CCCCCCCC".
                                String sb4 = str2 + '-' + str3 + '-' + str4;
                                FirmwareUpdateInfo info = RemoteFirmwareChecker.fetchRemoteUpdate(sb4, "XAIRCRAFT P-2019-2020", module.firmwareVersion);
                                if (info != null) {
                                    String version = Version.formatFull(info.serverVersion);
                                    info.setServerVersionText(version);
                                    // Saved as m1.xfw in the same folder addFirmwareFile uses, and
                                    // without the retry policy that method sets.
                                    info.setFileName("m1.xfw");
                                    String fileName = info.fileName;
                                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                                    String filePath = externalStorageDirectory.getAbsolutePath() + File.separator + "agrico" + File.separator + "firmware";
                                    info.setFilePath(filePath + File.separator + fileName);
                                    updates.add(info);
                                }
                            }
                        }
                    } catch (Exception e5) {
                        // A failed remote check aborts the whole list with code 4004, unlike the
                        // radar check further down.
                        int resId = StringResources.devices_update_firmware_upgrade_request_server_fail;
                        string = "[String Error]";
                        try {
                            string = ResUtils.resources.getString(resId);
                        } catch (Exception e6) {
                            e6.printStackTrace();
                        }
                        throw new AppException(4004, string, e5);
                    }
                } else if (type == 5) {
                    if (module.version >= Version.parseToLong("5.0.0")) {
                        // Main module update under key 260; the link and radar entries follow for
                        // this branch only.
                        addFirmwareFile(260, module, updates);
                        try {
                            // The link is queried again here rather than reused from the first
                            // pass, so this sends a second request to the device.
                            ModuleInfo dlsInfo = queryDlsXLinkConfig(uav);
                            if (dlsInfo != null) {
                                dlsInfo.version = app.rover.buffer.Version.parseToPacked("2.0.0");
                                FirmwareUpdateInfo info = this.downloader.checkUpdate(259, dlsInfo.firmwareVersion, dlsInfo.getHardwareVersionString(), false);
                                if (info != null) {
                                    // Both local and server version texts are formatted for the
                                    // link entry.
                                    String version2 = Version.formatFull(info.localVersion);
                                    info.setLocalVersionText(version2);
                                    String version3 = Version.formatFull(info.serverVersion);
                                    info.setServerVersionText(version3);
                                    // Link updates get 2 retries and a 120000 ms read timeout;
                                    // addFirmwareFile instead sets 1 retry with a 2000 ms delay.
                                    FirmwareUpdateInfo.RetryPolicy policy = info.retryPolicy;
                                    policy.retryCount = 2;
                                    policy.readTimeoutMs = 120000L;
                                    updates.add(info);
                                }
                            }
                        } catch (Exception e7) {
                            // A link check failure aborts the whole list with code 4003.
                            int resId2 = StringResources.devices_update_0228_257;
                            string = "[String Error]";
                            try {
                                string = ResUtils.resources.getString(resId2);
                            } catch (Exception e8) {
                                e8.printStackTrace();
                            }
                            throw new AppException(4003, string, e7);
                        }
                        // Radar check; any failure only prints a stack trace, so the rest of the
                        // list is still returned.
                        try {
                            Session cloudClient2 = FirmwareUpdateManager.cloudClient;
                            if (cloudClient2 != null) {
                                DlsMeshEndPoint endPoint = uav.getDlsMeshEndPoint();
                                // Request to the mesh endpoint with a 500 ms timeout and 4
                                // retries; the result is cast to the radar info type.
                                HDLS2RadarModuleInfo radar = (HDLS2RadarModuleInfo) cloudClient2.newRequest(CommandManager.instance.getHdlsCommand().getRadarModuleInfo(new RawData(new byte[]{0x02}))).target(endPoint).timeout(500L).retry(4).execute().getResult();
                                // Starts at Long.MAX_VALUE so Math.min keeps the lowest version;
                                // if every entry is skipped, MAX_VALUE itself reaches checkUpdate.
                                long softwareVersion = Long.MAX_VALUE;
                                for (HDLS2RadarModuleInfo.RadarModule module2 : radar.getRadarModules()) {
                                    // An entry counts when the low four bits of its status equal
                                    // 3, or when any of its fields is nonzero; all-zero entries
                                    // are skipped. E.g. versions 7 and 5 with status 0x13 and 0x03
                                    // both count, giving 5.
                                    if ((module2.getStatus() & 15) == 3) {
                                        softwareVersion = Math.min(softwareVersion, module2.getSoftwareVersion());
                                        module2.getHardwareVersion();
                                    } else if (module2.getModuleType() == 0 && module2.getModuleIndex() == 0 && module2.getModuleNo() == 0 && module2.getSoftwareVersion() == 0 && module2.getHardwareVersion() == 0) {
                                    } else {
                                        softwareVersion = Math.min(softwareVersion, module2.getSoftwareVersion());
                                        module2.getHardwareVersion();
                                    }
                                }
                                // Checks key 177 against the lowest radar software version, with
                                // hardware version text 1.0.1.0.
                                FirmwareUpdateInfo info2 = downloader.checkUpdate(177, softwareVersion, "1.0.1.0", false);
                                if (info2 != null) {
                                    // Radar updates get 2 retries and a 240000 ms read timeout.
                                    FirmwareUpdateInfo.RetryPolicy policy2 = info2.retryPolicy;
                                    policy2.retryCount = 2;
                                    policy2.readTimeoutMs = 240000L;
                                    updates.add(info2);
                                }
                            }
                        } catch (Exception e9) {
                            e9.printStackTrace();
                        }
                    } else {
                        // Older main module is checked under key 5 and its link under 257.
                        addFirmwareFile(5, module, updates);
                        try {
                            ModuleInfo dls = queryDlsXLinkConfig(uav);
                            if (dls != null) {
                                dls.version = app.rover.buffer.Version.parseToPacked("1.0.0");
                                FirmwareUpdateInfo info3 = this.downloader.checkUpdate(257, dls.firmwareVersion, dls.getHardwareVersionString(), false);
                                if (info3 != null) {
                                    // Only the local version text is formatted in this branch; the
                                    // server version text is left as checkUpdate returned it.
                                    String local = Version.formatFull(info3.localVersion);
                                    info3.setLocalVersionText(local);
                                    FirmwareUpdateInfo.RetryPolicy retry = info3.retryPolicy;
                                    retry.retryCount = 2;
                                    retry.readTimeoutMs = 120000L;
                                    updates.add(info3);
                                }
                            }
                        } catch (Exception e11) {
                            // Link failure in this branch also gives code 4003, but with a
                            // different message than the newer branch.
                            int resId3 = StringResources.devices_update_0228_258;
                            string = "[String Error]";
                            try {
                                string = ResUtils.resources.getString(resId3);
                            } catch (Exception e12) {
                                e12.printStackTrace();
                            }
                            throw new AppException(4003, string, e11);
                        }
                    }
                } else {
                    // Same type-to-key mapping as the first pass, so checkUpdate looks up the keys
                    // that were queried.
                    int typeKey2 = 0;
                    switch (type) {
                        case 1:
                            typeKey2 = 1;
                            break;
                        case 3:
                            typeKey2 = 3;
                            break;
                        case 5:
                            typeKey2 = 5;
                            break;
                        case 10:
                            typeKey2 = 10;
                            break;
                        case 11:
                            typeKey2 = 11;
                            break;
                        case 12:
                            typeKey2 = 12;
                            break;
                        case 14:
                            typeKey2 = 14;
                            break;
                        case 16:
                            typeKey2 = 16;
                            break;
                        case 17:
                            typeKey2 = 17;
                            break;
                        case 18:
                            typeKey2 = 18;
                            break;
                        case 19:
                            typeKey2 = 20;
                            break;
                        case 21:
                            typeKey2 = 21;
                            break;
                        case 22:
                            typeKey2 = 22;
                            break;
                        case 23:
                            typeKey2 = 23;
                            break;
                        case 25:
                            typeKey2 = 290;
                            break;
                        default:
                            typeKey2 = 0;
                            break;
                    }
                    addFirmwareFile(typeKey2, module, updates);
                }
            }

            // Orders by mtKey through FirmwareOrderComparator: key 1 first, keys 257 and 259 last,
            // the rest between; sortWith is stable, so ties keep insertion order.
            kotlin.collections.CollectionsKt.sortWith(updates, FirmwareOrderComparator.INSTANCE);
            return updates;
        } catch (Throwable thrown) {
            // Rethrows any Throwable unchanged, including the checked AppException, without
            // declaring it.
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Adds an entry only when checkUpdate reports an update. The file name uses the module type,
     * not the lookup key: type 19 is checked under key 20 but saved as m19.fw under <external
     * storage>/agrico/firmware.
     */
    public final void addFirmwareFile(int type, ModuleInfo info, ArrayList<FirmwareUpdateInfo> result) {
        // The lookup key is the type argument, while the hardware version text comes from the
        // module.
        FirmwareUpdateInfo firmwareInfo = this.downloader.checkUpdate(type, info.firmwareVersion, info.getHardwareVersionString(), false);
        if (firmwareInfo != null) {
            StringBuilder sb = new StringBuilder();
            sb.append('m');
            sb.append(info.type);
            sb.append(".fw");
            // The name comes from the module's own type, e.g. type 25 is checked under key 290 but
            // saved as "m25.fw".
            firmwareInfo.setFileName(sb.toString());

            String fileName = firmwareInfo.fileName;
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            String filePath = externalStorageDirectory.getAbsolutePath() + File.separator + "agrico" + File.separator + "firmware";
            firmwareInfo.setFilePath(filePath + File.separator + fileName);

            // One retry after a 2000 ms delay for plain module updates.
            FirmwareUpdateInfo.RetryPolicy policy = firmwareInfo.retryPolicy;
            policy.retryCount = 1;
            policy.retryDelayMs = 2000L;
            result.add(firmwareInfo);
        }
    }

    /**
     * Adds one key 177 query only when the radar request succeeds; with no session it returns
     * quietly, and any exception is printed and swallowed, so the list is left as it was.
     */
    public final void addRadarModuleQuery(List<FirmwareQuery> list) {
        try {
            Session client = FirmwareUpdateManager.cloudClient;
            if (client == null) return;
            DlsMeshEndPoint endPoint = this.uavContext.getDlsMeshEndPoint();
            HDLS2RadarModuleInfo radarInfo = (HDLS2RadarModuleInfo) client.newRequest(CommandManager.instance.getHdlsCommand().getRadarModuleInfo(new RawData(new byte[]{0x02}))).target(endPoint).timeout(500L).retry(4).execute().getResult();
            long softwareVersion = Long.MAX_VALUE;
            for (HDLS2RadarModuleInfo.RadarModule module : radarInfo.getRadarModules()) {
                if ((module.getStatus() & 15) == 3) {
                    softwareVersion = Math.min(softwareVersion, module.getSoftwareVersion());
                    module.getHardwareVersion();
                } else {
                    if (module.getModuleType() != 0 || module.getModuleIndex() != 0 || module.getModuleNo() != 0 ||
                            module.getSoftwareVersion() != 0 || module.getHardwareVersion() != 0) {
                        softwareVersion = Math.min(softwareVersion, module.getSoftwareVersion());
                        module.getHardwareVersion();
                    }
                }
            }
            // The query carries the fixed version text 1.0.1.0.
            list.add(new FirmwareQuery(177, "1.0.1.0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronously query dls link info and wrap as ModuleInfo, return null if error occurs.
     */
    public final ModuleInfo queryDlsXLinkConfig(UavContext uav) {
        // Any exception, including an unset endpoint, ends in the null return.
        try {
            Session client = FirmwareUpdateManager.cloudClient;
            if (client != null) {
                DlsMeshEndPoint endPoint = uav.getDlsMeshEndPoint();
                if (endPoint != null) {
                    // Link config request with 2 retries and no explicit timeout, unlike the 500
                    // ms module and radar requests.
                    DLSXLinkConfigResult result = (DLSXLinkConfigResult) client.newRequest(CommandManager.instance.getOtherCommand().getConfigResult())
                            .target(endPoint).retry(2).execute().getResult();
                    if (result != null) {
                        ModuleInfo module = new ModuleInfo();
                        // Typed 257 with packed hardware version 1.0.0; callers overwrite it with
                        // 2.0.0 for main modules at or above 5.0.0.
                        module.type = 257;
                        // Firmware version comes from the link reply's Version field.
                        module.firmwareVersion = result.Version;
                        module.version = app.rover.buffer.Version.parseToPacked("1.0.0");
                        return module;
                    }
                }
            }
        } catch (Exception e) {
            // Return null
        }
        return null;
    }

    /**
     * Synchronously fetch all module information.
     */
    public final ArrayList<ModuleInfo> fetchModules(Session cloudClient, UavContext uav) {
        ArrayList<ModuleInfo> modules = new ArrayList<>();

        // Paging state: the page to request, consecutive mismatched replies, and the page count
        // from the last good reply.
        int currentPage = 0;
        int retryCount = 0;
        int totalPages = 0;
        // Loops while page 0 is still being retried or more pages remain and the count is 1 to 10.
        // E.g. pageCount 3 requests pages 0, 1, 2 and stops at currentPage 3; a pageCount above 10
        // stops after page 0.
        do {
            Command<ModulesResult> command = CommandManager.instance.getFcCommand().getModules(currentPage);
            ModulesResult result = (ModulesResult) cloudClient.newRequest(command).target(uav.getDlsMeshEndPoint()).timeout(500L).retry(4).execute().getResult();
            // A null reply drops all pages gathered so far and returns an empty list.
            if (result == null) return new ArrayList<>();
            // A reply for the wrong page repeats the same page; more than 10 mismatches in a row
            // throw.
            if (currentPage != result.pageIndex) {
                if (++retryCount > 10) throw new RuntimeException("get module info, no stability");
            } else {
                // A matching reply resets the mismatch count, so the limit applies per run of
                // mismatches.
                retryCount = 0;
                for (ModulesResult.ModuleInfo module : result.modules) {
                    ModuleInfo add = new ModuleInfo();
                    byte[] id = module.id;
                    add.setModuleIdFromBytes(id);
                    add.index = module.index;
                    add.port = module.port;
                    add.type = module.type;
                    add.firmwareVersion = module.firmwareVersion;
                    add.version = module.hardwareVersion;
                    add.status = module.status;
                    // Keeps the first module of each type; later modules of that type, even with
                    // other ids, are dropped.
                    Iterator it = modules.iterator();
                    Object found;
                    while (true) {
                        if (it.hasNext()) {
                            Object next = it.next();
                            if (((ModuleInfo) next).type == add.type) {
                                found = next;
                                break;
                            }
                        } else {
                            found = null;
                            break;
                        }
                    }
                    // if not found same type module, then add it
                    if (((ModuleInfo) found) == null) modules.add(add);
                }
                currentPage++;
                // The page count is taken from the latest good reply, so it can change between
                // pages.
                totalPages = result.pageCount;
            }
        } while ((currentPage == 0 && retryCount > 0) || (currentPage < totalPages && totalPages > 0 && totalPages <= 10));

        // builds a line per module; nothing is printed
        modules.size();
        for (ModuleInfo module : modules) {
            String line = "module: " + module;
        }
        return modules;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
