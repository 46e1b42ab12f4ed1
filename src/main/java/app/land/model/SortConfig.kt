package app.land.model

/**
 * The column the land list is ordered by: "create_at" or "modify_at" (the filter popup's two
 * buttons, through LandEditListener).
 */
class SortConfig(var sortKey: String = "create_at") {

    fun orderBy(key: String) {
        sortKey = key
    }
}
