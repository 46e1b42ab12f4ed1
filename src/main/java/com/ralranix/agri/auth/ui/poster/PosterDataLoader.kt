/*
 * Refreshes the cached poster record from the server and downloads poster images for later
 * display. It starts from the stored record or an empty one. It then requests the poster config
 * with the user id, a language code and the local display count. Depending on the display flag, it
 * either caches images and picks a target URL or only records the flag. The record is written back
 * as JSON under the key LocalPosterFileLoader reads.
 */
package com.ralranix.agri.auth.ui.poster

import android.text.TextUtils
import app.auth.poster.ApiResponseValidator
import app.auth.poster.PosterApi
import app.auth.poster.PosterFragment
import app.net.client.ApiClientBuilder
import app.net.client.ClientConfig
import app.net.header.AuthorizationHeader
import app.net.interceptor.HttpErrorInterceptor
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.cloud.Cloud
import com.ralranix.agri.operation.session.util.JsonUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.util.Locale

class PosterDataLoader(private val fragment: PosterFragment) : Function1<SingleTask<*>, Unit> {
    override fun invoke(p1: SingleTask<*>) {
        val localPosterJson = fragment.preHelper.getStringWithDefault("local_poster", "")
        val localPosterBean =
            if (TextUtils.isEmpty(localPosterJson)) {
                // Empty default: display off, no target URL and no downloaded files.
                LocalPosterBean(
                    0,
                    "",
                    LinkedHashMap()
                )
            } else {
                JsonUtils.getGson().fromJson(localPosterJson, LocalPosterBean::class.java)
            }

        val guid = fragment.preHelper.getString("userGuid")
        val counter = fragment.preHelper.preferences.getInt("POSTER_COUNTER", 0)
        var locale = Locale.getDefault().language
        // Only Chinese is passed through; any other language, such as "fr", is sent as "en".
        locale = when (locale) {
            "zh" -> {
                locale
            }
            else -> {
                "en"
            }
        }
        val builder = ApiClientBuilder(Cloud.instance.baseUrl("app_config"))
        builder.addHeader(AuthorizationHeader("YOUR_APP_ID", "YOUR_APP_SECRET"))
        builder.addInterceptor(HttpErrorInterceptor())
        builder.setRequestInterceptor(ApiResponseValidator())
        builder.logInterceptorProvider = ClientConfig.logInterceptorProvider
        val client = builder.create(PosterApi::class.java)

        // The request runs synchronously on the calling thread.
        val response = client.getSplashPoster(guid, locale, counter).execute().body()
        val data = response!!.data
        if (data.isDisplay == 1) {
            var targetUrl = ""
            // The first image with isShow == 1 becomes the target; if none qualifies, the target
            // stays an empty string.
            for (poster in data.imageList) {
                if (poster.isShow == 1) {
                    targetUrl = poster.imgUrl
                    break
                }
            }

            // 缓存图片
            val filePathMap = localPosterBean.filePathMap
            data.imageList.forEach {
                var inputStream: InputStream? = null
                var fileOutputStream: FileOutputStream? = null
                try {
                    val url = it.imgUrl
                    val filePath = filePathMap[url]
                    // The local name is the URL's last path segment, placed in the app's external
                    // files directory; for example, .../img/a.png is saved there as a.png.
                    val localPath = fragment.requireContext().applicationContext.getExternalFilesDir(null).toString() +
                            File.separator + url.substringAfterLast("/")
                    val localFile = File(localPath)
                    // Downloads only when the URL has no recorded path or the local file is
                    // missing; otherwise the existing copy is reused.
                    if (TextUtils.isEmpty(filePath) || !localFile.exists()) {
                        inputStream = URL(url).openConnection().getInputStream()
                        val bytes = ByteArray(1024)
                        var len = 0
                        fileOutputStream = FileOutputStream(localFile)
                        while (inputStream.read(bytes).also { len = it } != -1) {
                            fileOutputStream.write(bytes, 0, len)
                        }
                        // Recorded only after the copy loop completes, so a failed download leaves
                        // the map entry as it was.
                        filePathMap[url] = localPath
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    fileOutputStream?.close()
                    inputStream?.close()
                }
            }

            localPosterBean.isDisplay = data.isDisplay
            localPosterBean.targetUrl = targetUrl
            localPosterBean.filePathMap = filePathMap
            val localPosterJsonNew = JsonUtils.getGson().toJson(localPosterBean)
            fragment.preHelper.putString("local_poster", localPosterJsonNew)
            return
        }

        // When the flag is anything but 1, only the flag is updated; the previous target URL and
        // file map are kept.
        localPosterBean.isDisplay = data.isDisplay
        val localPosterJsonNew = JsonUtils.getGson().toJson(localPosterBean)
        fragment.preHelper.putString("local_poster", localPosterJsonNew)
    }
}
