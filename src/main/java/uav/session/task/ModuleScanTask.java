/*
 * Reads the module list from the FC command set page by page over a session and turns each entry
 * into a ModuleInfo. It then passes the collected list through two interceptors, which add radar
 * entries and update the Uav's radar, navigation, spray, xSense and telemetry data. The task uses
 * the current session and current point when the Uav has sensor 1, and otherwise the session named
 * remote and the remote endpoint. ScanContext carries the session, endpoint, timeout and growing
 * module list that the interceptors share. A failure while reading pages aborts the scan, while
 * interceptor failures are caught and ignored.
 */
package uav.session.task;

import app.device.module.ModuleInfo;
import app.device.monitor.Tagged;
import app.protocol.fc.Command;
import app.session.core.Addressable;
import app.session.core.Session;
import app.uav.model.Uav;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.ModulesResult;
import com.ralranix.agri.operation.session.protocol.fc.model.hdls.HDLS2NavVersions;
import com.ralranix.agri.operation.session.protocol.fc.model.hdls.HDLS2RadarModuleInfo;
import com.ralranix.agri.operation.uav.p.base.model.uav.NavStatus;
import com.ralranix.agri.operation.uav.p.base.model.uav.RadarData;
import com.ralranix.agri.operation.uav.p.base.model.uav.sprayprofile.SprayProfileFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.ralranix.agri.operation.session.protocol.fc.model.RawData;
import app.info.version.Version;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import uav.session.helper.SessionHelper;
import app.util.ByteConverter;

public final class ModuleScanTask extends SingleTask {
    public static final ModuleScanner Companion = new ModuleScanner(null);
    public final Uav uav;

    public ModuleScanTask(Uav uav) {
        Intrinsics.checkNotNullParameter(uav, "uav");
        this.uav = uav;
    }

    @Override // com.ralranix.agri.common.executor.SingleTask
    public Object execute() {
        Session session;
        Addressable endpoint;
        // checkNotNull throws if the chosen session is absent, so execute never scans without a
        // session.
        if (this.uav.hasSensor(1)) {
            session = SessionHelper.currentSession();
            Intrinsics.checkNotNull(session);
            endpoint = this.uav.getCurrentPoint();
        } else {
            session = SessionHelper.sessionFor("remote");
            Intrinsics.checkNotNull(session);
            endpoint = this.uav.getRemoteEndpoint();
        }
        // Each page request times out after 200 ms and is retried 3 times; the interceptors use
        // the context's own timeout instead.
        return Companion.scanModules(session, endpoint, this.uav, 3, 200);
    }

    public static final class ModuleScanner {
        public ModuleScanner(DefaultConstructorMarker marker) {
        }

        /**
         * A step run on the finished ScanContext after all pages are read; it may read the module
         * list and append to it.
         */
        public interface ModuleInterceptor {
            void intercept(ScanContext scanContext);
        }

        /**
         * State for a single scan: the page loop fills modules first, then each interceptor reads
         * and extends the same list in order.
         */
        public static final class ScanContext {
            public final Addressable endpoint;
            public final ArrayList<ModuleInfo> modules = new ArrayList<>();
            public final Session session;
            /**
             * Timeout for the interceptors' own requests. scanModules never changes it, so they
             * use 200 ms whatever timeout the page requests used.
             */
            public long timeoutMillis = 200;

            public ScanContext(Session session, Addressable endpoint) {
                Intrinsics.checkNotNullParameter(session, "session");
                Intrinsics.checkNotNullParameter(endpoint, "endpoint");
                this.session = session;
                this.endpoint = endpoint;
            }

            // Returns the first collected module of the given type, or null.
            public final ModuleInfo findModuleByType(int type) {
                ModuleInfo module;
                Iterator<ModuleInfo> iterator = this.modules.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        module = null;
                        break;
                    }
                    module = iterator.next();
                    // When several modules share a type, the first one added wins.
                    if (module.type == type) {
                        break;
                    }
                }
                return module;
            }
        }

        public final ArrayList<ModuleInfo> scanModules(Session session, Addressable endpoint, Uav uav, int retryCount, long timeoutMillis) {
            Intrinsics.checkNotNullParameter(session, "session");
            Intrinsics.checkNotNullParameter(endpoint, "endpoint");
            Intrinsics.checkNotNullParameter(uav, "uav");
            // Interceptors run in list order, radar first, then profile.
            List interceptors = kotlin.collections.CollectionsKt.arrayListOf(new ModuleInterceptor[]{new RadarModuleInterceptor(uav), new ModuleProfileInterceptor(uav)});
            Intrinsics.checkNotNullParameter(session, "session");
            Intrinsics.checkNotNullParameter(endpoint, "endpoint");
            Intrinsics.checkNotNullParameter(interceptors, "interceptors");
            ScanContext scanContext = new ScanContext(session, endpoint);
            int pageIndex = 0;
            int mismatchCount = 0;
            // pageCount starts at 0, so only a reply for page 0 can tell the loop how many pages
            // exist.
            int pageCount = 0;
            // Reads the module list page by page; a response for another page is counted and asked again.
            try {
                // The loop repeats while page 0 has not yet been received, or while pages remain
                // and the reported count is between 1 and 10. For example, pageCount 3 reads pages
                // 0, 1 and 2, while a first reply with pageCount 0 or 12 stops after page 0.
                do {
                    Command<ModulesResult> modulesCommand = CommandManager.instance.getFcCommand().getModules(pageIndex);
                    Intrinsics.checkNotNullExpressionValue(modulesCommand, "CommandManager.fcCommand.getModules(pageIndex)");
                    ModulesResult modulesResult = (ModulesResult) session.newRequest(modulesCommand).target(endpoint).timeout(timeoutMillis).retry(retryCount).execute().getResult();
                    // A reply for another page leaves pageIndex unchanged, so the same page is
                    // requested again. The eleventh mismatch in a row aborts the scan.
                    if (pageIndex != modulesResult.pageIndex) {
                        mismatchCount++;
                        if (mismatchCount > 10) {
                            throw new RuntimeException("get module info, no stability");
                        }
                    } else {
                        for (ModulesResult.ModuleInfo info : modulesResult.modules) {
                            ModuleInfo moduleInfo = new ModuleInfo();
                            byte[] id = info.id;
                            Intrinsics.checkNotNullExpressionValue(id, "info.id");
                            moduleInfo.setModuleIdFromBytes(id);
                            moduleInfo.index = info.index;
                            moduleInfo.port = info.port;
                            moduleInfo.type = info.type;
                            moduleInfo.firmwareVersion = info.firmwareVersion;
                            moduleInfo.hardwareVersion = info.hardwareVersion;
                            moduleInfo.status = info.status;
                            scanContext.modules.add(moduleInfo);
                        }
                        // pageCount is refreshed from every good reply, so the latest reply
                        // decides when to stop.
                        pageCount = modulesResult.pageCount;
                        pageIndex++;
                        // Resetting after each good page makes the mismatch limit apply per page,
                        // not per scan.
                        mismatchCount = 0;
                    }
                } while ((pageIndex == 0 && mismatchCount > 0) || (pageIndex < pageCount && pageCount > 0 && pageCount <= 10));
            } catch (Exception e) {
                // Any exception in the loop, including the mismatch limit above, is rewrapped with
                // the cause's message, and modules already read are not returned.
                throw new RuntimeException("get module error, " + e.getMessage());
            }
            Iterator iterator = interceptors.iterator();
            while (iterator.hasNext()) {
                // Each interceptor's exception is caught and dropped, so one failing step neither
                // stops the next one nor fails the scan.
                try {
                    ((ModuleInterceptor) iterator.next()).intercept(scanContext);
                } catch (Exception e2) {
                    e2.getMessage();
                }
            }
            // Returns a new ArrayList, so the caller's list is separate from the context's list.
            return new ArrayList<>(scanContext.modules);
        }

        /**
         * Acts only when a type 5 module reports hardware version 5.0.0 or newer. It appends radar
         * modules to the list, updates the Uav's radar slots and writes navigation versions into
         * the NavStatus tag.
         */
        public static final class RadarModuleInterceptor implements ModuleInterceptor {
            public final Uav uav;

            public RadarModuleInterceptor(Uav uav) {
                Intrinsics.checkNotNullParameter(uav, "uav");
                this.uav = uav;
            }

            @Override
            public void intercept(ScanContext scanContext) {
                ModuleInfo hdlsModule;
                Intrinsics.checkNotNullParameter(scanContext, "context");
                Session session = scanContext.session;
                Addressable endpoint = scanContext.endpoint;
                ArrayList<ModuleInfo> modules = scanContext.modules;
                long timeoutMillis = scanContext.timeoutMillis;
                // Same first-match search as findModuleByType, for type 5.
                Iterator<ModuleInfo> iterator = modules.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        hdlsModule = null;
                        break;
                    }
                    hdlsModule = iterator.next();
                    if (hdlsModule.type == 5) {
                        break;
                    }
                }
                // Radar and navigation details are only read when the type 5 module has hardware 5.0.0 or newer.
                if (hdlsModule != null && hdlsModule.hardwareVersion >= Version.parseToLong("5.0.0")) {
                    try {
                        // Sent once (retry 0) with the context timeout; the navigation request
                        // below uses retry 1 and sets no timeout.
                        Command radarCommand = CommandManager.instance.getHdlsCommand().getRadarModuleInfo(new RawData(new byte[]{0x02}));
                        HDLS2RadarModuleInfo radarModuleInfo = (HDLS2RadarModuleInfo) session.newRequest(radarCommand).target(endpoint).timeout(timeoutMillis).retry(0).execute().getResult();
                        for (HDLS2RadarModuleInfo.RadarModule radarModule : radarModuleInfo.getRadarModules()) {
                            // Entries whose type, index, number and both versions are all zero are
                            // skipped; any nonzero field keeps the entry.
                            if (radarModule.getModuleType() != 0 || radarModule.getModuleIndex() != 0 || radarModule.getModuleNo() != 0 || radarModule.getSoftwareVersion() != 0 || radarModule.getHardwareVersion() != 0) {
                                ModuleInfo moduleInfo = new ModuleInfo();
                                moduleInfo.setModuleIdFromBytes(radarModule.getModuleId());
                                // Every kept radar entry is listed as a type 23 module.
                                moduleInfo.type = 23;
                                moduleInfo.firmwareVersion = radarModule.getSoftwareVersion();
                                moduleInfo.hardwareVersion = radarModule.getHardwareVersion();
                                int mapIndexFromHDLS2Radar = RadarData.Companion.mapIndexFromHDLS2Radar(radarModule.getCanID());
                                // An entry whose CAN ID maps to no radar slot (-1) updates no slot
                                // and is not added to the list.
                                if (mapIndexFromHDLS2Radar != -1) {
                                    this.uav.radarData.getRadars()[mapIndexFromHDLS2Radar].setStatus(radarModule.getStatus());
                                    this.uav.radarData.getRadars()[mapIndexFromHDLS2Radar].setFirmware(radarModule.getSoftwareVersion());
                                    // Index is one-based: radar slot 0 becomes module index 1.
                                    moduleInfo.index = mapIndexFromHDLS2Radar + 1;
                                    // The low four bits of the radar status give the module status.
                                    switch (radarModule.getStatus() & 15) {
                                        // Low-bit values other than 0, 1 and 2 leave status as
                                        // this switch found it.
                                        case 0:
                                            moduleInfo.status = 1;
                                            break;
                                        case 1:
                                            moduleInfo.status = 0;
                                            break;
                                        case 2:
                                            moduleInfo.status = 20;
                                            break;
                                    }
                                    modules.add(moduleInfo);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A radar failure is printed and does not stop the navigation versions
                        // request below.
                        e.printStackTrace();
                    }
                    try {
                        HDLS2NavVersions navVersions = (HDLS2NavVersions) session.newRequest(CommandManager.instance.getHdlsCommand().getNavVersions(new RawData(new byte[]{0x01}))).target(endpoint).retry(1).execute().getResult();
                        // Versions are written only when the P_UAV_STATUS_NAV tag exists and is a
                        // NavStatus; otherwise the reply is read and discarded.
                        Tagged navTag = this.uav.findTag("P_UAV_STATUS_NAV");
                        if (!(navTag instanceof NavStatus)) {
                            navTag = null;
                        }
                        NavStatus navStatus = (NavStatus) navTag;
                        if (navStatus != null) {
                            navStatus.setSoftware(navVersions.getSoftware());
                        }
                        if (navStatus != null) {
                            navStatus.setHardware(navVersions.getHardware());
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }

        /**
         * Copies data for module types 21, 10 and 12 from the scanned list into the Uav's xSense,
         * spray and telemetry parts.
         */
        public static final class ModuleProfileInterceptor implements ModuleInterceptor {
            public final Uav uav;

            public ModuleProfileInterceptor(Uav uav) {
                Intrinsics.checkNotNullParameter(uav, "uav");
                this.uav = uav;
            }

            @Override
            public void intercept(ScanContext scanContext) {
                Intrinsics.checkNotNullParameter(scanContext, "context");
                // Set on every scan, so the flag also turns false when no type 21 module is
                // reported.
                this.uav.xSenseData.setExist(scanContext.findModuleByType(21) != null);
                ModuleInfo sprayModule = scanContext.findModuleByType(10);
                if (sprayModule != null) {
                    // The spray profile is rebuilt only when the hardware version differs from the
                    // stored one. It is built from the module's hardware and firmware versions and
                    // the Uav serial number; the fields below are copied on every scan.
                    if (this.uav.sprayData.getHardwareVersion() != sprayModule.hardwareVersion) {
                        Uav currentUav = this.uav;
                        currentUav.sprayData.setProfile(SprayProfileFactory.INSTANCE.getProfile(sprayModule.hardwareVersion, sprayModule.firmwareVersion, currentUav.getSn()));
                    }
                    this.uav.sprayData.setHardwareVersion(sprayModule.hardwareVersion);
                    this.uav.sprayData.setFirmwareVersion(sprayModule.firmwareVersion);
                    this.uav.sprayData.setModuleStatus(sprayModule.status);
                    this.uav.sprayData.setModuleId(sprayModule.moduleId);
                }
                ModuleInfo telemetryModule = scanContext.findModuleByType(12);
                // The telemetry serial number takes the type 12 module's ID, and is left alone
                // when no such module is present.
                if (telemetryModule != null) {
                    this.uav.getTelemetry().serialNumber = telemetryModule.moduleId;
                }
            }
        }
    }
}
