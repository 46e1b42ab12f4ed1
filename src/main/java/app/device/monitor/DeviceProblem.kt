package app.device.monitor

/**
 * One reported problem; DeviceProblemStore stores only app.device.module.DeviceProblem instances.
 */
interface DeviceProblem {

    fun getWarmer(): CacheWarmer

    fun getCode(): String

    fun getDetails(): String

    val id: String

    fun getLevel(): Int

    val message: String

    fun getStatus(): Int

    val timestamp: Long
}
