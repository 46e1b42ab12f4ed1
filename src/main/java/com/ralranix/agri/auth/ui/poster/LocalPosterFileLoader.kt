/*
 * Turns the cached poster record in preferences into a local image file to show. It parses the
 * stored JSON, requires a nonzero display flag, looks up the downloaded path for the target URL
 * and checks that the file exists. Every failed check throws a RuntimeException instead of
 * returning a file.
 */
package com.ralranix.agri.auth.ui.poster

import android.text.TextUtils
import app.auth.poster.PosterFragment
import app.resources5.StringIds
import app.common.ResUtils
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.util.JsonUtils
import java.io.File

class LocalPosterFileLoader(private val fragment: PosterFragment) : Function1<SingleTask<*>, File> {
    override fun invoke(p1: SingleTask<*>): File {
        val json = fragment.preHelper.getStringWithDefault("local_poster", "")
        // Nothing has been cached yet, so there is no poster to show.
        if (TextUtils.isEmpty(json)) {
            throw RuntimeException()
        }

        val localPosterBean = JsonUtils.getGson().fromJson(json, LocalPosterBean::class.java)
        if (localPosterBean.isDisplay == 0) {
            throw RuntimeException()
        }

        val filePath = localPosterBean.filePathMap[localPosterBean.targetUrl] ?: throw RuntimeException("文件不存在")
        val file = File(filePath)
        if (file.exists()) {
            return file
        } else {
            // If the resource lookup itself fails, a fixed placeholder becomes the message.
            val msg = try {
                ResUtils.resources.getString(StringIds.xdk_auth_file_not_exist)
            } catch (e: Exception) {
                e.printStackTrace()
                "[String Error]"
            }
            throw RuntimeException(msg)
        }
    }
}
