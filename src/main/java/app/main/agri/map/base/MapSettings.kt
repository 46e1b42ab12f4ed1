package app.main.agri.map.base

/**
 * The map settings that route planning reads: the DSM (elevation) source of terrain-following
 * routes. Source 4 takes the elevation from a paired mesh device (a saved device of type 16); any
 * other source uses the downloaded elevation tiles.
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
