package app.land.model

/**
 * One contract as the contract list shows it (ContractToLandMapper fills it from the stored
 * contract): id is the address, areas are in square metres, updateTime is the update timestamp.
 */
data class LandItem(
    @JvmField var id: String? = null,
    @JvmField var uuid: String? = null,
    @JvmField var name: String? = null,
    @JvmField var address: String? = null,
    @JvmField var crop: String? = null,
    @JvmField var description: String? = null,
    @JvmField var area: Double = 0.0,
    @JvmField var surveyArea: Double = 0.0,
    @JvmField var updateTime: Long = 0
)
