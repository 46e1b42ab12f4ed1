/*
 * Asks the cloud firmware service for a module's latest firmware and returns a FirmwareInfo2 only
 * when that version is newer than the installed one. The active network must first be validated.
 * The remote version string is then parsed to a long for the comparison, and the local download
 * path is derived from the module key. Any failure gives null.
 */
package app.firmware

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import app.common.ResUtils
import app.info.version.Version
import com.ralranix.cloud.Cloud
import com.ralranix.cloud.firmware.exception.FirmwareApiException
import java.io.File
import java.net.ConnectException

internal class FirmwareUpdater {

    fun checkForUpdate(type: Int, localVersion: Long, hardwareVersion: String): FirmwareInfo2? {
        try {
            val appContext = ResUtils.application
            val cs = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var isValidatedNetwork = false

            // Below Android M the flag stays false, so the method always takes the
            // ConnectException path and returns null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                isValidatedNetwork = cs.getNetworkCapabilities(cs.activeNetwork)?.run {
                    hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                } == true
            }

            if (!isValidatedNetwork) {
                throw ConnectException("no validate network")
            }

            // A missing response body makes !! throw, and the catch below turns that into a null
            // result.
            val info = Cloud.FIRMWARE.getModuleFirmware(type, hardwareVersion).execute().body()!!.data
            if (info != null) {
                val version = Version.parseToLong(info.version)

                // Only a strictly newer version counts: a remote version equal to localVersion
                // returns null. localVersion is also stored in the result in formatted form.
                if (version > localVersion) {
                    return FirmwareInfo2().apply {
                        this.type = info.mt_key
                        moduleName = info.moduleName
                        this.localVersion = Version.formatFull(localVersion)
                        this.version = version
                        versionName = info.version
                        link = info.link
                        md5 = info.md5
                        // The name is derived from mt_key. For example, mt_key 12 gives "m12.fw"
                        // under <external storage>/agrico/firmware/.
                        fileName = "m${this.type}.fw"

                        val basePath =
                            Environment.getExternalStorageDirectory().absolutePath + File.separator + "agrico" + File.separator + "firmware"
                        localPath = basePath + File.separator + fileName
                        updateDescribe = info.update_describe
                    }
                }
            } else {
                return null
            }
            FirmwareChecker.instance
        } catch (e: Exception) {
            // No exception leaves this method. Only a ConnectException also calls
            // FirmwareChecker.instance.
            if (e !is ConnectException) {
                if (e is FirmwareApiException) {
                }
            } else {
                FirmwareChecker.instance
            }
        }
        return null
    }

}
