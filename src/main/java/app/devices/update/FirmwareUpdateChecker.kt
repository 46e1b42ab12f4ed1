/*
 * Asks the cloud firmware service for one module's latest firmware and turns the answer into a
 * FirmwareUpdateInfo when the server version is newer than the local one or a check is forced. The
 * request goes out only on a validated network. Any exception along that path is swallowed. When
 * the check is forced, a placeholder info is returned in that case, with server version 0, no link
 * and a release note read from string resources. Otherwise the caller gets null.
 */
package app.devices.update

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import app.common.ResUtils
import app.devices.res.StringResources
import app.firmware.support.ModuleNames
import app.info.version.Version
import com.ralranix.cloud.Cloud
import java.io.File
import java.net.ConnectException

object FirmwareUpdateChecker {

    /**
     * The result is non-null only when the server version exceeds currentVersion, or when
     * forcedCheck is true, in which case it comes from server data or from the fallback below.
     */
    fun checkFirmware(mtKey: Int, currentVersion: Long, hardwareVersion: String, forcedCheck: Boolean=false): FirmwareUpdateInfo?{
        try{
            val application = ResUtils.application
            val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Below API 23 validate stays false, so the exception is always thrown there and only
            // the forced fallback can produce a result.
            val validate = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                false
            } else{
                // The !! throws when the active network has no capabilities, for example with no
                // network at all; the catch handles that like an unvalidated network.
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)!!.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
            if(!validate){
                throw ConnectException("no validate network")
            }
            val response = Cloud.FIRMWARE.getModuleFirmware(mtKey, hardwareVersion).execute()
            val responseModule = response.body()!!
            val module = responseModule.data
            // A response with null data returns null at once, even when forcedCheck is true, so
            // the fallback below is skipped.
            module ?: return null
            val oversion = Version.parseToLong(module.version)
            if(forcedCheck || oversion > currentVersion){
                val info = FirmwareUpdateInfo()
                info.mtKey = module.mt_key
                info.displayName = ModuleNames.getModuleName(info.mtKey)
                info.localVersion = currentVersion
                info.localVersionText = Version.formatFull(currentVersion)
                info.serverVersion = oversion
                info.serverVersionText = Version.formatFull(oversion)
                info.fileLink = module.link
                info.md5 = module.md5
                // The name comes from the module key, e.g. mt_key 12 gives "m12.fw" in the
                // agrico/firmware folder of external storage.
                info.fileName = "m${info.mtKey}.fw"
                info.filePath = Environment.getExternalStorageDirectory().absolutePath+File.separator+"agrico"+File.separator+"firmware"+File.separator+info.fileName
                info.releaseNote = module.update_describe
                return info
            }
        } catch(e: Exception){
            // errors fall through to the forced fallback below
        }
        // With forcedCheck true, this point is reached only after an exception above, because a
        // forced check that succeeds returns inside the try.
        if(forcedCheck){
            val info = FirmwareUpdateInfo()
            info.mtKey = mtKey
            info.displayName = "devcie_$mtKey"
            info.localVersion = currentVersion
            info.localVersionText = Version.formatFull(currentVersion)
            // A server version of 0 and an empty link and md5 mark that there is no downloadable
            // file.
            info.serverVersion = 0L
            info.serverVersionText = "0.0.0.0"
            info.fileLink = ""
            info.md5 = ""
            info.fileName = "m${info.mtKey}.fw"
            info.filePath = Environment.getExternalStorageDirectory().absolutePath+File.separator+"agrico"+File.separator+"firmware"+File.separator+info.fileName
            val resId = StringResources.devices_update_0228_367
            // If the resource lookup fails, a fixed marker text is used instead of throwing.
            info.releaseNote = try{
                ResUtils.resources.getString(resId)
            }catch(e: Exception){
                e.printStackTrace()
                "[String Error]"
            }
            return info
        }
        return null
    }

}
