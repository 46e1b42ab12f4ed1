/*
 * Mutable holder that FirmwareUpdateChecker fills with a module's local and server versions,
 * download link, checksum and target file location.
 */
package app.devices.update

class FirmwareUpdateInfo {
    var mtKey: Int=0
    var displayName: String?=null
    var serverVersion: Long=0
    var serverVersionText: String?=null
    var releaseNote: String?=null
    var localVersion: Long=0
    var localVersionText: String?=null
    var fileLink: String?=null
    var filePath: String?=null
    var fileName: String?=null
    var firmwareCode: String?=null
    var md5: String=""
}
