package app.map.core

import android.content.Context
import org.osmdroid.config.Configuration
import java.io.File

/**
 * The map's tile cache on this device: osmdroid's sqlite tile store ("cache.db" in the tile-cache
 * folder), which the maps read, the HD tile downloads fill for offline use, and the settings measure
 * and clear. init (the operation home, on resume) puts osmdroid's base and tile-cache folders in the
 * app's own storage and names the app in the tile requests.
 */
class OfflineCache {
    fun init(context: Context) {
        val config = Configuration.getInstance()
        val base = File(context.filesDir, "osmdroid")
        config.osmdroidBasePath = base
        config.osmdroidTileCache = File(base, "tiles")
        config.osmdroidTileCache.mkdirs()
        config.userAgentValue = context.packageName
    }
}
