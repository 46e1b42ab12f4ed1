package app.map.overlay6

import android.graphics.drawable.Drawable
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.net.UnknownHostException
import okhttp3.OkHttpClient
import okhttp3.Request
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.modules.CantContinueException
import org.osmdroid.tileprovider.modules.IFilesystemCache
import org.osmdroid.tileprovider.tilesource.BitmapTileSourceBase
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.tileprovider.util.Counters

/**
 * Downloads a single tile, stores it in the filesystem cache and decodes it.
 */
class OKHttpTileDownloader {
    val httpClient: OkHttpClient = OkHttpClient()

    @Throws(CantContinueException::class)
    fun downloadTile(
        pMapTileIndex: Long,
        targetUrl: String, pFilesystemCache: IFilesystemCache,
        pTileSource: OnlineTileSourceBase
    ): Drawable? {
        // Catch order matters: the specific subclasses are caught before IOException and
        // Throwable. Every failure except low memory yields null.
        try {
            val request: Request = Request.Builder().url(targetUrl).build()
            val response = httpClient.newCall(request).execute()

            // A non-2xx status counts as a download error, and nothing is cached.
            if (!response.isSuccessful) {
                ++Counters.tileDownloadErrors
                response.close()
                return null
            }

            // A response without a body is counted as an error rather than cached as an empty
            // tile.
            val tileInputStream = response.body?.byteStream() ?: run {
                ++Counters.tileDownloadErrors
                return null
            }

            // Read the whole tile into memory so the same bytes can be cached and then decoded
            val tileData = tileInputStream.use { inputStream -> inputStream.readBytes() }

            ByteArrayInputStream(tileData).use { byteStream ->
                pFilesystemCache.saveFile(pTileSource, pMapTileIndex, byteStream, getHttpExpiresTime(
                    response.header("Expires"),
                    response.header("Cache-Control"),
                    System.currentTimeMillis()
                ))
                // rewind the buffer after the cache has consumed it
                byteStream.reset()
                return pTileSource.getDrawable(byteStream)
            }
        } catch (e: UnknownHostException) {
            // no network connection
            ++Counters.tileDownloadErrors
        } catch (e: BitmapTileSourceBase.LowMemoryException) {
            ++Counters.countOOM
            // Low memory is the only failure that propagates, so the caller stops instead of
            // retrying this tile.
            throw CantContinueException(e)
        } catch (e: FileNotFoundException) {
            ++Counters.tileDownloadErrors
        } catch (e: IOException) {
            ++Counters.tileDownloadErrors
        } catch (e: Throwable) {
            ++Counters.tileDownloadErrors
        }
        return null
    }

    /**
     * Cache-Control max-age directive overrides the Expires header.
     * A configured expiration override takes precedence over both headers.
     *
     * @param pCacheControlHeader Cache-Control header value
     * @param pExpiresHeader Expires header value
     * @param now "now" timestamp to calculate from, in milliseconds
     * @return The expiration time as milliseconds from the epoch.
     */
    fun getHttpExpiresTime(
        pExpiresHeader: String?,
        pCacheControlHeader: String?, now: Long
    ): Long {
        val overrideDuration = Configuration.getInstance().expirationOverrideDuration
        // A configured override ignores both headers. For example, an override of 60000 with
        // now=1000 gives 61000.
        if (overrideDuration != null) return overrideDuration + now

        val extensionms = Configuration.getInstance().getExpirationExtendedDuration()
        var cacheControlExpiration: Long? = null

        if (!pCacheControlHeader.isNullOrEmpty()) {
            try {
                // Tokens must be separated by exactly ", ". The first max-age wins, and a
                // non-numeric value throws and falls through to Expires.
                for (token in pCacheControlHeader.split(", ".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()) {
                    if (token.startsWith("max-age=")) {
                        val maxAge = token.substring(8)
                        cacheControlExpiration = maxAge.toLong()
                        break
                    }
                }
            } catch (ignored: Exception) {
                // an unparsable Cache-Control header falls back to the Expires header
            }
        }

        // max-age is in seconds. For example, max-age=60 with now=1000 gives 61000 plus the
        // extension.
        if (cacheControlExpiration != null) return (cacheControlExpiration * 1000L) + now + extensionms
        var expires: Long? = null
        if (!pExpiresHeader.isNullOrEmpty()) {
            try {
                val sdf = Configuration.getInstance().getHttpHeaderDateTimeFormat()
                expires = sdf.parse(pExpiresHeader).time
            } catch (ignored: Exception) {
                // an unparsable Expires header falls back to the default age
            }
        }
        // Expires is already absolute, so now is not added, but the extension still is.
        if (expires != null) return expires + extensionms

        // default to one week when neither header gives a usable time
        expires = now + 604800000L + extensionms
        return expires
    }
}
