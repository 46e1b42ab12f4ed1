package app.main.agri.map.base

/**
 * The map settings that the route planner reads: where the elevation (DSM) tiles under a route come
 * from. Source 4 is a paired mesh device (saved device type 16); any other source is the tile cache
 * that `TileRepository` fills from the cloud. Nothing in the program changes it yet.
 */
object MapSettings {
    @JvmField
    val config = Config()

    class Config {
        @JvmField
        val dsm = Dsm()
    }

    class Dsm {
        @JvmField
        var source: Int = 0
    }
}
