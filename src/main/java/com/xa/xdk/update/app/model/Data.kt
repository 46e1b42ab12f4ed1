/*
 * Carries one app release's package link, MD5, release note and time, and version fields.
 */
package com.xa.xdk.update.app.model

data class Data(
	val apk_md5: String,
	val apk_url: String,
	val app_key: String,
	val release_count: Int,
	val release_note: String,
	val release_time: Int,
	val version_code: Int,
	val version_name: String,
	val version_uuid: String
)
