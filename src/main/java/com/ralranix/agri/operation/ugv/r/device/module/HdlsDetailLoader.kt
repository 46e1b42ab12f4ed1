/*
 * Loads the data-transmission module's version for a module item and formats it as one label/value
 * row. It queries the config result and the device info over the current session, decodes the
 * config's Version through VersionCode, and joins major.minor.patch with optional series and
 * region texts chosen from the code's channel and revision.
 */
package com.ralranix.agri.operation.ugv.r.device.module

import app.common.ResUtils
import app.info.version.VersionCode
import app.resources2.StringResources
import app.resources5.StringIds
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.model.other.DLSXLinkConfigResult
import com.ralranix.agri.operation.session.protocol.fc.model.other.XLinkDeviceInfoResult

internal class HdlsDetailLoader(
    private val module: DetailFragmentModule,
    private val item: DetailFragmentModule.ModuleItem
) : (SingleTask<*>) -> Unit {
    override fun invoke(it: SingleTask<*>) {
        // With no current session it returns before any request or clear.
        val session = module.batteryRepository.currentTask ?: return
        val to = module.model.currentPoint
        // A null config reply throws here; nothing in this method catches it, so the exception
        // leaves invoke with the item's attributes untouched.
        val dlsConfigResult = session.newRequest(CommandManager.otherCommand.getConfigResult())
            .to(to)
            .retry(1)
            .send()
            .get() as DLSXLinkConfigResult? ?: throw RuntimeException("result is null")
        val xLinkDeviceInfoResult = session.newRequest(CommandManager.otherCommand.getDeviceInfo())
            .to(to)
            .retry(1)
            .send()
            .getResult() as XLinkDeviceInfoResult?
        xLinkDeviceInfoResult.toString()
        // Clearing happens only after both requests have returned, so a failed config request
        // leaves earlier rows in place.
        item.attributes.clear()

        val moduleName = module.getString(StringResources.r_ugv_device_data_trans_module)
        // build 对应产品系列，revision 对应地区
        val version = VersionCode(dlsConfigResult.Version)
        var series = ""
        // Channel 0 adds no series text, 2 and 3 prefix the xdk_series string with P or M, and any
        // other value, including 1, shows as Type(n), so channel 1 gives Type(1).
        when (version.channel) {
            0 -> {
                series = ""
            }

            2 -> {
                series = "P${ResUtils.resources.getString(StringIds.xdk_series)}"
            }

            3 -> {
                series = "M${ResUtils.resources.getString(StringIds.xdk_series)}"
            }

            else -> {
                series = "Type(${version.channel})"
            }
        }
        var region = ""
        // Revision 0 adds no region; 1 to 6 pick a localized region name, and anything else shows
        // as Region(n).
        when (version.revision) {
            0 -> {
                region = ""
            }

            1 -> {
                region = ResUtils.getString(StringIds.xdk_region_china)
            }

            2 -> {
                region = ResUtils.getString(StringIds.xdk_region_taiwan_province)
            }

            3 -> {
                region = ResUtils.getString(StringIds.xdk_region_japan)
            }

            4 -> {
                region = ResUtils.getString(StringIds.xdk_region_korea)
            }

            5 -> {
                region = ResUtils.getString(StringIds.xdk_region_australia)
            }

            6 -> {
                region = ResUtils.getString(StringIds.xdk_region_americas)
            }

            else -> {
                region = "Region(${version.revision})"
            }
        }

        // Empty parts are skipped: major 1, minor 2, patch 3 with channel 0 and revision 7 gives
        // 1.2.3 Region(7).
        var versionStringBuilder = "${version.major}.${version.minor}.${version.patch}"
        if (series.isNotEmpty()) {
            versionStringBuilder += " $series"
        }
        if (region.isNotEmpty()) {
            versionStringBuilder += " $region"
        }
        // Only this one row is added after the clear, so a successful load leaves the item with a
        // single attribute.
        item.attributes.add(
            arrayOf(
                moduleName,
                versionStringBuilder
            )
        )
    }
}
