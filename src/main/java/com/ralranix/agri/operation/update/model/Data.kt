/*
 * One app release: download URL and MD5, version code and name, release notes and release time.
 */
package com.ralranix.agri.operation.update.model

data class Data(val apk_md5: String, val apk_url: String, val app_key: String, val release_count: Int, val release_note: String, val release_time: Int, val version_code: Int, val version_name: String, val version_uuid: String)
