/*
 * Collects the firmware updates available for the RC and the devices reached through it.
 * getFirmwareList reads the module list from the RC over the cloud session and sends every version
 * query to upgradeRepository in one batch. It then asks the same repository, module by module,
 * whether an update applies, and adds XRTK and UGV entries when their device info can be read. The
 * version category picks product codes through getPrimaryCode and getSecondaryCode. Required steps
 * fail with AppException codes 3001 to 3006, while the XRTK and UGV requests only log their
 * failures.
 */
package app.devices.update.rc;

import app.common.ResUtils;
import app.devices.res.StringResources;
import app.devices.update.FirmwareUpdateInfo;
import app.devices.update.FirmwareUpdateManager;
import app.devices.update.FirmwareUpdateRepository;
import app.devices.update.UpdateInfoSource;
import app.info.rc.RcDevice;
import app.info.rc.RcModule;
import app.version.Version;
import app.protocol.network.SocketConfig;
import rover.api.RoverApi;
import rover.api.ApiFactory;
import app.rc.detail.ui.RcDataHolder;
import app.session.core.Session;

import com.ralranix.agri.common.AppException;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.rc.model.RCModuleInfo;
import com.ralranix.agri.operation.session.protocol.rc.model.UGVRCModule;
import com.ralranix.agri.operation.session.protocol.xrtk.model.DeviceInfo;
import com.ralranix.cloud.firmware.model.FirmwareQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FirmwareVersionCollector implements UpdateInfoSource {

    /**
     * Created per collector; queryUpdates uses it first, then every checkUpdate call in
     * getFirmwareList.
     */
    public final FirmwareUpdateRepository upgradeRepository;

    public FirmwareVersionCollector() {
        upgradeRepository = new FirmwareUpdateRepository();
    }

    @Override
    public List<FirmwareUpdateInfo> getFirmwareList() {
        // The whole body sits inside a catch of Throwable so that rethrow can pass every
        // exception, AppException included, to the caller unchanged.
        try {
            ArrayList<FirmwareUpdateInfo> updateInfos = new ArrayList<>();
            // rcData is a shared static holder, and its module list is replaced below, so other
            // readers of RcDataHolder see the new modules after this call.
            RcDevice rcData = RcDataHolder.rcData;
            Session cloudClient = FirmwareUpdateManager.cloudClient;
            // None of the requests below can be sent without a session, so this check fails first
            // with 3001.
            if (cloudClient == null) {
                throw new AppException(3001, ResUtils.getString(StringResources.devices_update_0228_372));
            }
            // This value is read once for the product codes; later branches call
            // getVersionCategory on rcData again instead of using it.
            int versionCategory = rcData.getVersionCategory();
            // Only category 0 is rejected here; categories other than 1, 20 and 21 pass but get
            // product code 0 from getPrimaryCode and getSecondaryCode.
            if (versionCategory == 0) {
                throw new AppException(3005, ResUtils.getString(StringResources.devices_update_0228_374));
            }
            List<FirmwareQuery> queries = new ArrayList<>();
            try {
                // Asks the RC for its module info; any failure, including a null result, becomes
                // AppException 3002 through the catch below.
                RCModuleInfo m = (RCModuleInfo) cloudClient.newRequest(CommandManager.instance.getRcCommand().getModuleInfo(0)).execute().getResult();
                if (m == null) {
                    throw new NullPointerException("no result");
                }
                ArrayList<RcModule> modules = new ArrayList<>();
                // Each reported module becomes an RcModule with its type as moduleId, and the new
                // list replaces rcData.modules as a whole.
                for (RCModuleInfo.RCModule module : m.getList()) {
                    RcModule rcModule = new RcModule();
                    rcModule.moduleId = module.getType();
                    rcModule.hardwareVersion = module.getHardwareVersion();
                    rcModule.softwareVersion = module.getSoftwareVersion();
                    modules.add(rcModule);
                }
                rcData.modules.setModules(modules);
            } catch (Exception e) {
                throw new AppException(3002, ResUtils.getString(StringResources.devices_update_0228_375), e);
            }
            // Module 1 is queried under the primary code, module 6 under the secondary code and
            // module 2 under a fixed code chosen by category; a module that is absent adds no
            // query.
            RcModule module3 = rcData.modules.findModule(1);
            if (module3 != null) {
                queries.add(new FirmwareQuery(getPrimaryCode(versionCategory), module3.getHardwareVersion()));
            }
            RcModule module22 = rcData.modules.findModule(6);
            if (module22 != null) {
                int secondaryCode = getSecondaryCode(versionCategory);
                // A hardware version below the code of 1.0.0 is raised to it before querying; the
                // check phase applies the same raise, so the query and the check use the same
                // value.
                if (module22.hardwareVersion < Version.parseCode("1.0.0")) {
                    module22.hardwareVersion = Version.parseCode("1.0.0");
                }
                queries.add(new FirmwareQuery(secondaryCode, module22.getHardwareVersion()));
            }
            RcModule module4 = rcData.modules.findModule(2);
            if (module4 != null) {
                // Under category 21, module 2's hardware version is forced to 2.0.0 and queried as
                // 141, and queries 140 and 288 for the XRTK and UGV devices are added; otherwise
                // it is forced to 1.0.0 and queried as 130.
                if (rcData.getVersionCategory() == 21) {
                    module4.hardwareVersion = parseVersion("2.0.0").toCode();
                    queries.add(new FirmwareQuery(141, module4.getHardwareVersion()));
                    try {
                        // An XRTK failure is only printed, so the batch still goes out, just
                        // without query 140.
                        RoverApi xrtk = new ApiFactory().create(RoverApi.class);
                        SocketConfig config = createSocketConfig();
                        DeviceInfo xrtkDeviceInfo = (DeviceInfo) cloudClient.newRequest(xrtk.getDeviceInfo()).target(config).execute().getResult();
                        queries.add(new FirmwareQuery(140, app.info.version.Version.formatFull(xrtkDeviceInfo.HardwareVersion)));
                    } catch (Exception re) {
                        re.printStackTrace();
                    }
                    try {
                        SocketConfig config = createSocketConfig();
                        // This request is sent with no retries and an 800 ms timeout, so an absent
                        // UGV module fails quickly; a failure only drops query 288.
                        UGVRCModule module = (UGVRCModule) cloudClient.newRequest(CommandManager.instance.getRcCommand().getUgvModule()).target(config).retry(0).timeout(800L).execute()
                                .getResult();
                        if (module == null) {
                            throw new NullPointerException("no result");
                        }
                        queries.add(new FirmwareQuery(288, app.info.version.Version.formatFull(module.getHardwareVersion())));
                    } catch (Exception re2) {
                        re2.printStackTrace();
                    }
                } else {
                    module4.hardwareVersion = parseVersion("1.0.0").toCode();
                    queries.add(new FirmwareQuery(130, module4.getHardwareVersion()));
                }
            }
            try {
                // All collected queries go out in this one call before any checkUpdate below; a
                // failure is reported as 3006.
                this.upgradeRepository.queryUpdates(queries);
            } catch (Exception ex) {
                throw new AppException(3006, ResUtils.getString(StringResources.devices_update_firmware_upgrade_request_server_fail), ex);
            }
            try {
                // Module 1 must be present, or 3004 is thrown, even though the server query has
                // already been sent.
                if (rcData.modules.findModule(1) != null) {
                    RcModule module5 = rcData.modules.findModule(1);
                    if (module5 != null) {
                        // A null result means this module has no update and adds no entry.
                        FirmwareUpdateInfo firmware = this.upgradeRepository.checkUpdate(getPrimaryCode(versionCategory), module5.softwareVersion, module5.getHardwareVersion(), false);
                        if (firmware != null) {
                            updateInfos.add(firmware);
                        }
                    }
                    RcModule module6 = rcData.modules.findModule(6);
                    if (module6 != null) {
                        int secondaryCode2 = getSecondaryCode(versionCategory);
                        // This is the same raise to 1.0.0 as in the query phase.
                        if (module6.hardwareVersion < Version.parseCode("1.0.0")) {
                            module6.hardwareVersion = Version.parseCode("1.0.0");
                        }
                        FirmwareUpdateInfo module_6 = this.upgradeRepository.checkUpdate(secondaryCode2, module6.softwareVersion, module6.getHardwareVersion(), false);
                        if (module_6 != null) {
                            updateInfos.add(module_6);
                        }
                    }
                    RcModule module7 = rcData.modules.findModule(2);
                    if (module7 != null) {
                        if (rcData.getVersionCategory() == 21) {
                            // Module 2 entries pass true as the last checkUpdate argument, unlike
                            // every other entry. They also get formatted version texts and a retry
                            // policy of 2 retries with a 120000 ms (two-minute) read timeout.
                            module7.hardwareVersion = parseVersion("2.0.0").toCode();
                            FirmwareUpdateInfo info6 = this.upgradeRepository.checkUpdate(141, module7.softwareVersion, module7.getHardwareVersion(), true);
                            if (info6 != null) {
                                info6.setLocalVersionText(app.info.version.Version.formatFull(info6.localVersion));
                                info6.setServerVersionText(app.info.version.Version.formatFull(info6.serverVersion));
                                info6.retryPolicy.retryCount = 2;
                                info6.retryPolicy.readTimeoutMs = 120000L;
                                updateInfos.add(info6);
                            }
                        } else {
                            module7.hardwareVersion = parseVersion("1.0.0").toCode();
                            FirmwareUpdateInfo info7 = this.upgradeRepository.checkUpdate(130, module7.softwareVersion, module7.getHardwareVersion(), true);
                            if (info7 != null) {
                                info7.setLocalVersionText(app.info.version.Version.formatFull(info7.localVersion));
                                info7.setServerVersionText(app.info.version.Version.formatFull(info7.serverVersion));
                                info7.retryPolicy.retryCount = 2;
                                info7.retryPolicy.readTimeoutMs = 120000L;
                                updateInfos.add(info7);
                            }
                        }
                    }
                } else {
                    throw new AppException(3004, ResUtils.getString(StringResources.devices_update_0228_373));
                }
            } catch (AppException ate) {
                throw ate;
            } catch (Exception e2) {
                throw new AppException(3003, "\u53d1\u751f\u672a\u77e5\u5f02\u5e38", e2);
            }
            try {
                // The XRTK device info is fetched again here rather than reusing the query-phase
                // result; only category 21 checks it, and any failure just leaves the entry out.
                if (rcData.getVersionCategory() == 21) {
                    RoverApi xrtk = new ApiFactory().create(RoverApi.class);
                    SocketConfig config = createSocketConfig();
                    DeviceInfo xrtkDeviceInfo3 = (DeviceInfo) cloudClient.newRequest(xrtk.getDeviceInfo()).target(config).execute().getResult();
                    FirmwareUpdateInfo info8 = this.upgradeRepository.checkUpdate(140, xrtkDeviceInfo3.SoftWareVersion, app.info.version.Version.formatFull(xrtkDeviceInfo3.HardwareVersion), false);
                    if (info8 != null) {
                        // XRTK and UGV entries get 2 retries with a 60000 ms read timeout, half
                        // that of the module 2 entries.
                        info8.retryPolicy.retryCount = 2;
                        info8.retryPolicy.readTimeoutMs = 60000L;
                        updateInfos.add(info8);
                    }
                }
            } catch (Exception re) {
                re.printStackTrace();
            }
            try {
                // The UGV check runs for every category, although its query is added only under
                // category 21 with module 2 present; a failure or null result leaves the entry
                // out.
                SocketConfig config = createSocketConfig();
                UGVRCModule module8 = (UGVRCModule) cloudClient.newRequest(CommandManager.instance.getRcCommand().getUgvModule()).target(config).retry(0).timeout(800L).execute().getResult();
                if (module8 == null) {
                    throw new NullPointerException("no result");
                }
                FirmwareUpdateInfo ugvInfo2 = this.upgradeRepository.checkUpdate(288, module8.getSoftwareVersion(), app.info.version.Version.formatFull(module8.getHardwareVersion()), false);
                if (ugvInfo2 != null) {
                    ugvInfo2.retryPolicy.retryCount = 2;
                    ugvInfo2.retryPolicy.readTimeoutMs = 60000L;
                    updateInfos.add(ugvInfo2);
                }
            } catch (Exception re3) {
                re3.printStackTrace();
            }
            // FirmwareOrderComparator moves entries with mtKey 130 to the front; Collections.sort
            // is stable, so the others keep their order of insertion.
            Collections.sort(updateInfos, FirmwareOrderComparator.INSTANCE);
            return updateInfos;
        } catch (Throwable t) {
            // rethrow never returns; the throw statement only satisfies the compiler.
            throw rethrow(t);
        }
    }

    /**
     * Maps category 1 to 131, 20 to 133 and 21 to 137; any other category, such as 5, falls
     * through to 0.
     */
    public final int getPrimaryCode(int versionCategory) {
        if (versionCategory == 1) {
            return 131;
        }
        if (versionCategory != 20) {
            return versionCategory != 21 ? 0 : 137;
        }
        return 133;
    }

    /**
     * Follows the mapping of getPrimaryCode, one code higher each: 1 gives 132, 20 gives 134, 21
     * gives 138, and anything else gives 0.
     */
    public final int getSecondaryCode(int versionCategory) {
        if (versionCategory == 1) {
            return 132;
        }
        if (versionCategory != 20) {
            return versionCategory != 21 ? 0 : 138;
        }
        return 134;
    }

    // Configuration for requests sent to address 10.0.0.0; the address byte combines 8 (high nibble) and 2 (low nibble).
    private static SocketConfig createSocketConfig() {
        SocketConfig config = new SocketConfig("10.0.0.0");
        // Shift binds tighter than &, and & binds tighter than |, so this is 2 | 128, which gives
        // 130 (0x82).
        config.flags = 2 & 0xff | 8 << 4 & 0xf0;
        config.mode = 8;
        config.channel = 2;
        config.timeout = 0;
        return config;
    }

    // Parses "major.minor[.patch]"; parts that cannot be parsed become 0.
    private static Version parseVersion(String versionString) {
        // The pattern is anchored at both ends, so inputs such as "1.0.0-beta" or "v1.0" do not
        // match and yield 0.0.0.
        Matcher matcher = Pattern.compile("^(\\d+)\\.(\\d+)(\\.(\\d+))?$").matcher(versionString);
        if (!matcher.find()) {
            return new Version(0, 0, 0);
        }
        int major;
        try {
            major = Integer.parseInt(matcher.group(1));
        } catch (NumberFormatException e) {
            major = 0;
        }
        int minor;
        try {
            minor = Integer.parseInt(matcher.group(2));
        } catch (NumberFormatException e) {
            minor = 0;
        }
        int patch;
        try {
            // Without a patch part, group 4 is null, so parseInt throws NumberFormatException and
            // patch becomes 0; "2.0" thus gives 2.0.0. Digits too large for an int also end as 0.
            patch = Integer.parseInt(matcher.group(4));
        } catch (NumberFormatException e) {
            patch = 0;
        }
        return new Version(major, minor, patch);
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables pass through
        // without a throws clause; the RuntimeException return type lets callers write throw
        // rethrow(t).
        throw (T) thrown;
    }
}
