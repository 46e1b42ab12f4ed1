/*
 * Builds the firmware entry list for a ground vehicle device by walking the module status the
 * device reports. Each module takes one of three routes: an online lookup by a dashed uid, a fixed
 * entry that cannot be checked, or an update check by mapped type. Entries found on the first and
 * third routes, and the fixed entry, get a file name and a path under external storage. The code
 * then reads the link module's version over the current session, checks it with the same updater,
 * and returns the list sorted by FirmwareComparator. Failures while walking the modules or
 * checking the link module are rethrown as AppException 4002 or 4003, while a failed link read
 * only leaves that entry out.
 */
package com.ralranix.agri.operation.ugv.r.device.module

import android.os.Environment
import app.info.version.Version
import app.resources2.StringResources
import app.firmware.FirmwareChecker
import app.firmware.FirmwareComparator
import app.firmware.FirmwareInfo2
import app.firmware.FirmwareUpdater
import app.talvevex.RugvDevice
import app.registry.ModuleRegistry
import app.device.module.ModuleInfo
import app.common.ResUtils
import com.ralranix.agri.common.AppException
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.model.other.DLSXLinkConfigResult
import java.io.File
import java.util.Objects

class FirmwareListFetcher(private val uav: RugvDevice) : (SingleTask<*>) -> List<FirmwareInfo2> {
    override fun invoke(p1: SingleTask<*>): List<FirmwareInfo2> {
        // One updater serves both the module loop and the later link module check.
        val updater = FirmwareUpdater()
        val list = arrayListOf<FirmwareInfo2>()
        try {
            val uavModuleList = uav.deviceStatus.all
            for (mod in uavModuleList) {
                // Type 1 modules are looked up online only when their id is exactly 24 characters;
                // a null or other-length id adds no entry.
                if (mod.type == 1) {
                    val moduleId = mod.moduleId
                    if (moduleId?.length == 24) {
                        // Splits the id into 8-8-8 groups, e.g. "AAAAAAAABBBBBBBBCCCCCCCC" becomes
                        // "AAAAAAAA-BBBBBBBB-CCCCCCCC".
                        val moduleUid = moduleId.substring(0, 8) + "-" + moduleId.substring(
                                8,
                                16) + "-" + moduleId.substring(16)
                        val firmwareInfo = FirmwareChecker
                                .fetchFirmwareInfo(moduleUid, "XAIRCRAFT P-2019-2020", mod.firmwareVersion)
                        if (firmwareInfo != null) {
                            // Every type 1 entry gets this same fixed name, so all of them share
                            // one local path.
                            val fileName = "m1.xfw"
                            firmwareInfo.fileName = fileName
                            firmwareInfo.localPath = Environment.getExternalStorageDirectory().absolutePath +
                                    File.separator + "agrico" +
                                    File.separator + "firmware" +
                                    File.separator + fileName
                            list.add(firmwareInfo)
                        }
                    }
                } else if (mod.type == 5 && mod.hardwareVersion >= Version.parseToLong("5.0.0")) {
                    // Newer modules of this type cannot be checked online, so a placeholder entry is listed
                    val firmwareInfo = FirmwareInfo2()
                    // This type also sets the file name below: 0x104 is 260, giving "m260.fw".
                    firmwareInfo.type = 0x104
                    firmwareInfo.moduleName = "HDLS2"
                    firmwareInfo.localVersion = Version.formatFull(mod.firmwareVersion)
                    firmwareInfo.version = 0
                    firmwareInfo.versionName = "0.0.0"
                    firmwareInfo.link = ""
                    firmwareInfo.md5 = ""
                    val fileName = "m" + firmwareInfo.type + ".fw"
                    firmwareInfo.fileName = fileName
                    firmwareInfo.localPath = Environment.getExternalStorageDirectory().absolutePath +
                            File.separator + "agrico" +
                            File.separator + "firmware" +
                            File.separator + fileName
                    // A failed string lookup yields "[String Error]" as the description instead of
                    // failing the whole list.
                    firmwareInfo.updateDescribe = try {
                        ResUtils.resources.getString(StringResources.r_ugv_devcie_cannot_check)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                        "[String Error]"
                    }
                    list.add(firmwareInfo)
                } else {
                    val type: Int

                    // Maps the reported module type to the firmware type used for the update check
                    when (mod.type.toInt()) {
                        1 -> type = 1
                        3 -> type = 3
                        5 -> type = 5
                        0xA -> type = 10
                        0xB -> type = 11
                        0xC -> type = 12
                        0xE -> type = 14
                        0x10 -> type = 16
                        0x11 -> type = 17
                        0x12 -> type = 18
                        0x13 -> type = 19
                        0x15 -> type = 21
                        0x16 -> type = 22
                        0x17 -> type = 23
                        // Most codes map to their own decimal value (0x10 to 16), but 0x19 (25) is
                        // checked as 290 and any unlisted code as 0.
                        0x19 -> type = 290
                        else -> type = 0
                    }

                    // A null result adds no entry for this module.
                    val firmwareInfo = updater.checkForUpdate(type, mod.firmwareVersion, mod.hardwareVersionText)
                    if (firmwareInfo != null) {
                        // The name uses the reported type, not the mapped one: type 0x19 gives
                        // "m25.fw" although the check used 290.
                        val fileName = "m" + mod.type + ".fw"
                        firmwareInfo.fileName = fileName
                        firmwareInfo.localPath = Environment.getExternalStorageDirectory().absolutePath +
                                File.separator + "agrico" +
                                File.separator + "firmware" +
                                File.separator + fileName
                        // A null extra throws NullPointerException here, which the outer catch
                        // turns into AppException 4002.
                        Objects.requireNonNull(firmwareInfo.extra)
                        Objects.requireNonNull(firmwareInfo.extra)
                        list.add(firmwareInfo)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from the loop discards the entries gathered so far and is rethrown as
            // AppException 4002 with the original as cause.
            val message = try {
                ResUtils.resources.getString(StringResources.r_ugv_devcie_requeir_info_failed)
            } catch (e1: Exception) {
                e1.printStackTrace()
                "[String Error]"
            }
            throw AppException(4002, message, e)
        }
        var moduleInfo: ModuleInfo?
        try {
            // Reads the link module's version directly from the device
            moduleInfo = ModuleRegistry.getSessionManager().currentTask?.let { session ->
                val addressable = uav.currentPoint
                val command = CommandManager.instance.otherCommand.getConfigResult()
                // The request is retried twice; no current session, or a reply of another type,
                // leaves moduleInfo null and adds no link entry.
                session.newRequest(command).to(addressable).retry(2).send().await() as? DLSXLinkConfigResult?
            }?.let { result ->
                ModuleInfo().apply {
                    // The hardware version is fixed at 1.0.0, so the check below gets its hardware
                    // text from that value rather than from the device.
                    type = 0x101
                    firmwareVersion = result.Version
                    hardwareVersion = Version.parseToLong("1.0.0")
                }
            }
        } catch (e: Exception) {
            // A failed read only drops the link module entry and does not fail the list.
            moduleInfo = null
        }
        if (moduleInfo != null) {
            try {
                // Unlike the module entries, this entry gets no fileName or localPath here.
                val firmwareInfo = updater.checkForUpdate(0x101, moduleInfo!!.firmwareVersion, moduleInfo!!.hardwareVersionText)
                if (firmwareInfo != null) {
                    Objects.requireNonNull(firmwareInfo.extra)
                    Objects.requireNonNull(firmwareInfo.extra)
                    list.add(firmwareInfo)
                }
            } catch (e: Exception) {
                val message = try {
                    ResUtils.resources.getString(StringResources.r_ugv_devcie_unknown_exception)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    "[String Error]"
                }
                // Failures in the link module check become AppException 4003 and discard the whole
                // list.
                throw AppException(4003, message, e)
            }

        }
        // Sorting happens last, so the link module entry is placed by the comparator and not kept
        // at the end.
        list.sortWith(FirmwareComparator.instance)
        return list
    }
}
